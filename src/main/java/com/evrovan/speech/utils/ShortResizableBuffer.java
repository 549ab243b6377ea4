/*
 * Resizable buffer whose storage is a short array of the requested length.
 */
package com.evrovan.speech.utils;

public class ShortResizableBuffer extends ResizableBuffer {

    public ShortResizableBuffer(int capacity) {
        super(capacity);
    }

    @Override
    protected Object allocate(int capacity) {
        return new short[capacity];
    }
}
