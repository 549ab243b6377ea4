/*
 * Supplies a buffer object that holds at least the requested capacity.
 */
package com.evrovan.speech.utils;

public interface BufferProvider {
    Object getBuffer(final int capacity);
}
