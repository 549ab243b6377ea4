/*
 * Turns a touch on a lowercase letter key into that key's label plus the touch's offset from the
 * key centre, scaled to hundredths of the key's width and height. One instance, made on first
 * request, holds a response area for each letter. Each area starts with a zero label and zero
 * bounds.
 */
package com.sohu.inputmethod.shotdict;

import android.util.Log;

public class TouchPointTransfer {
    private static final boolean DEBUG = false;
    private static final String TAG = "TouchPointTransfer";
    public static final int QWERTY_ROW_NUM = 4;
    public static final int TOTAL_CHARACTER_NUM = 26;
    private KeyResponseArea[] mKeysResponse = new KeyResponseArea[TOTAL_CHARACTER_NUM];
    private static TouchPointTransfer gTouchPointTransfer;

    public TouchPointTransfer() {
        for(int i=0; i<TOTAL_CHARACTER_NUM; i++) mKeysResponse[i] = new KeyResponseArea();
    }

    public static TouchPointTransfer getInstance() {
        // Created on the first call; later calls return the same object.
        if(gTouchPointTransfer == null) gTouchPointTransfer = new TouchPointTransfer();
        return gTouchPointTransfer;
    }

    private boolean isValidTouch(int primaryCode) {
        // 97 to 122 are ASCII 'a' to 'z', so uppercase and other codes get null.
        if(primaryCode < 97 || primaryCode > 122) return false; // we only get point touch for letter
        else return true;
    }

    public TouchPointTransferResult getTouchPointTransferResult(int primaryCode, int x, int y) {
        if(!isValidTouch(primaryCode)) return null;
        TouchPointTransferResult r = new TouchPointTransferResult();
        // For example, 'c' (99) maps to slot 2.
        int index = primaryCode - 97;
        LOGD("====index:"+index);
        KeyResponseArea keyResponseArea = mKeysResponse[index];
        r.label = keyResponseArea.label;
        r.relativeX = keyResponseArea.getRelativeXCoordinates(x);
        r.relativeY = keyResponseArea.getRelativeYCoordinates(y);
        return r;
    }

    public class TouchPointTransferResult {
        public char label = 0;
        public int relativeX = 0;
        public int relativeY = 0;
    }

    private class KeyResponseArea {
        public char label = 0;
        public int center_x = 0;
        public int center_y = 0;
        public int left = 0;
        public int right = 0;
        public int top = 0;
        public int bottom = 0;
        public int getRelativeXCoordinates(int x) {
            // For example, centre 50, left 0, right 100 and x 75 give 25. Zero width yields NaN,
            // which rounds to 0.
            return Math.round((float)(x-center_x)/(right-left)*100);
        }
        public int getRelativeYCoordinates(int y) {
            // Divides by top minus bottom.
            return Math.round((float)(y-center_y)/(top-bottom)*100);
        }
    }

    static void LOGD (String msg) {
        // DEBUG is false, so nothing is logged.
        if(DEBUG) Log.i(TAG, msg);
    }
}
