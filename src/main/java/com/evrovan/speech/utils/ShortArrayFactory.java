package com.evrovan.speech.utils;

/** Hands out a new short[] for every chunk, so chunks may be kept by their listeners. */
public class ShortArrayFactory implements BufferProvider {
    @Override
    public Object getBuffer(final int capacity) {
        return new short[capacity];
    }
}
