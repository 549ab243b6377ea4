/*
 * Keeps one reusable buffer that only grows; a larger request replaces it with a new allocation of
 * exactly that size, and old contents are not copied.
 */
package com.evrovan.speech.utils;

public abstract class ResizableBuffer implements BufferProvider {

    private int capacity;
    private Object buffer;

    public ResizableBuffer(int capacity) {
        this.capacity = capacity;
        this.buffer = allocate(capacity);
    }

    @Override
    public Object getBuffer(final int capacity) {
        // Built with 320, a request for 160 returns the 320 buffer, while 640 allocates a new one.
        if (this.capacity >= capacity) {
            return buffer;
        } else {
            buffer = allocate(capacity);
            this.capacity = capacity;
            return buffer;
        }
    }

    protected abstract Object allocate(int capacity);
}
