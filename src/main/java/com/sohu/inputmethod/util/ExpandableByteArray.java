/*
 * Holds a growable byte buffer plus a count of valid bytes. It is created by newInstance with a
 * positive size, or pointed at a caller's array by wrap. ensureCapacity grows only for requests up
 * to 0xa00 bytes and hands off to expandCapacity, which copies the first count bytes into the new
 * array.
 */
package com.sohu.inputmethod.util;

public class ExpandableByteArray
{
    private static final int STEP = 0x200;
    private static final int MAX_POSSIBLE_LENGTH = 0xa00;
    private static final String TAG = "ExpandableByteArray";
    private byte[] backingArray;
    int count;


    private ExpandableByteArray(int size)
    {
        backingArray = new byte[size];
        count = 0;
    }

    private int count()
    {
        return count;
    }
    
    private void expandCapacity(int minimumCapacity)
    {
        // Example: capacity 100 and ensureCapacity(150) passes 612, growth is 152, so 612 wins.
        // Capacity 2000 and a request of 2100 passes 2512, but growth 3002 wins, which exceeds
        // MAX_POSSIBLE_LENGTH.
        int newCapacity = (backingArray.length >> 1) + backingArray.length + 2;
        if (newCapacity < 0)
        {
            if (minimumCapacity < 0) 
            {
                throw new OutOfMemoryError();
            }
            newCapacity = Integer.MAX_VALUE;
        }
        newCapacity = minimumCapacity > newCapacity ? minimumCapacity : newCapacity;
        byte[] newArray = new byte[newCapacity];
        System.arraycopy(backingArray, 0, newArray, 0, count);
        backingArray = newArray;
    }

    public static ExpandableByteArray newInstance(int size)
    {
        if (size <= 0)
        {
            throw new IllegalArgumentException("capacity should be larger than 0");
        }

        return new ExpandableByteArray(size);
    }
    
    public byte[] array()
    {
        return backingArray;
    }
    
    public int capacity()
    {
        return backingArray.length;
    }

    public void ensureCapacity(int minimumCapacity)
    {
        // Requests above MAX_POSSIBLE_LENGTH (2560) or not above the current capacity leave the
        // buffer unchanged, with no error.
        if (minimumCapacity > capacity() && minimumCapacity <= MAX_POSSIBLE_LENGTH)
        {
            expandCapacity(Math.max(capacity() + STEP, minimumCapacity));
        }
    }

    public ExpandableByteArray wrap(byte[] bytes)
    {
        if (bytes == null)
        {
            throw new IllegalArgumentException("backingArray can't be null");
        }

        // Keeps the caller's array itself, so writes through either reference are shared, and
        // counts all of its bytes as valid.
        backingArray = bytes;
        count = bytes.length;

        return this;
    }
}
