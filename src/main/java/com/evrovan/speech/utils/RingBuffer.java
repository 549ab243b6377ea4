package com.evrovan.speech.utils;

import java.lang.reflect.Array;

/**
 * Fixed-capacity FIFO of shorts or bytes; the zero value picks the element type. A write beyond
 * the free room drops the oldest samples.
 */
public class RingBuffer {
    private final Object buffer;
    private final int capacity;
    private int head = 0;
    private int size = 0;

    public RingBuffer(int capacity, Object zero) {
        this.capacity = capacity;
        this.buffer = zero instanceof Short ? new short[capacity] : new byte[capacity];
    }

    public synchronized int size() {
        return size;
    }

    public synchronized void write(Object data, int offset, int length) {
        for (int i = 0; i < length; i++) {
            int tail = (head + size) % capacity;
            Array.set(buffer, tail, Array.get(data, offset + i));
            if (size < capacity) {
                size++;
            } else {
                head = (head + 1) % capacity;
            }
        }
    }

    /** Returns how many elements were read. */
    public synchronized int read(Object out, int offset, int length) {
        int n = Math.min(length, size);
        for (int i = 0; i < n; i++) {
            Array.set(out, offset + i, Array.get(buffer, head));
            head = (head + 1) % capacity;
        }
        size -= n;
        return n;
    }
}
