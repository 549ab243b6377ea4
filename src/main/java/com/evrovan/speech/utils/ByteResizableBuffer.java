/*
 * Resizable buffer whose storage is a byte array of the requested length.
 */
package com.evrovan.speech.utils;

public class ByteResizableBuffer extends ResizableBuffer {

    public ByteResizableBuffer(int capacity) {
        super(capacity);
    }

    @Override
    protected Object allocate(int capacity) {
        return new byte[capacity];
    }
}
