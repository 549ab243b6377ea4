package com.evrovan.speech.utils;

/** Hands out a new byte[] for every chunk, so chunks may be kept by their listeners. */
public class ByteArrayFactory implements BufferProvider {
    @Override
    public Object getBuffer(final int capacity) {
        return new byte[capacity];
    }
}
