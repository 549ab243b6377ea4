/*
 * Callback that receives a single int value through onInt.
 */
package com.elvator.common;

public interface IntListener {
    public void onInt(int index);
}
