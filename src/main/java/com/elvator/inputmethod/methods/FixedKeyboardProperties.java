/*
 * Holds the measured layout of a fixed on-screen keyboard and resolves touch coordinates to the
 * key under them. Callers set sizes through the setters and append keys with addAlphaObject. The
 * container rectangle is handed out by reference so its bounds can be set from outside.
 * getAlphaObject tests the clipboard key first and the listed keys second. The clipboard key is a
 * static object, so every instance shares it and the state set through setClipboardRectAndText.
 */
package com.elvator.inputmethod.methods;

import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import com.elvator.common.Util;

import java.util.ArrayList;

public class FixedKeyboardProperties {

    private int alphaWidth, alphaHeight, fiveWayAlphaHeight, mKeyboardTopY;

    /**
     * Starts inverted (left and top at MAX_VALUE, right and bottom at MIN_VALUE), so it is empty
     * and Rect.contains reports no hit until its bounds are set. getAlphaArrayContainer returns
     * this same instance for that purpose.
     */
    private final Rect alphaArrayContainer = new Rect(Integer.MAX_VALUE, Integer.MAX_VALUE,
            Integer.MIN_VALUE, Integer.MIN_VALUE);
    private final ArrayList<AlphaObject> allAlphaObjects = new ArrayList<AlphaObject>();
    /**
     * Static, so setting its rectangle or text through one FixedKeyboardProperties instance
     * changes it for all of them.
     */
    private static final AlphaObject clipboardAlphaObject = new AlphaObject(
            new RectF(), '\u1b16');

    public void dump() {
        Util.Log("UtilDebug", "alphaWidth:" + alphaWidth);
        Util.Log("UtilDebug", "alphaHeight:" + alphaHeight);
        Util.Log("UtilDebug", "fiveWayAlphaHeight:" + fiveWayAlphaHeight);
        Util.Log("UtilDebug", "mKeyboardTopY:" + mKeyboardTopY);
        Util.Log("UtilDebug", "alphaArrayContainer:" + alphaArrayContainer);
        for (AlphaObject ao : allAlphaObjects) {
            Util.Log("UtilDebug", "AlphaObject:" + ao.toString());
        }
    }

    public int getAlphaWidth() {
        return alphaWidth;
    }

    public void setAlphaWidth(int alphaWidth) {
        this.alphaWidth = alphaWidth;
    }

    public int getAlphaHeight() {
        return alphaHeight;
    }

    public void setAlphaHeight(int alphaHeight) {
        this.alphaHeight = alphaHeight;
    }

    public int getFiveWayAlphaHeight() {
        return fiveWayAlphaHeight;
    }

    public void setFiveWayAlphaHeight(int fiveWayAlphaHeight) {
        this.fiveWayAlphaHeight = fiveWayAlphaHeight;
    }

    public int getmKeyboardTopY() {
        return mKeyboardTopY;
    }

    public void setmKeyboardTopY(int mKeyboardTopY) {
        this.mKeyboardTopY = mKeyboardTopY;
    }

    /**
     * Returns the list field itself, so changes made by the caller take part in later hit tests.
     */
    public ArrayList<AlphaObject> getAllAlphaObjects() {
        return allAlphaObjects;
    }

    public void addAlphaObject(AlphaObject alphaObject) {
        allAlphaObjects.add(alphaObject);
    }

    public Rect getAlphaArrayContainer() {
        return alphaArrayContainer;
    }

    public AlphaObject getClipboardAlphaObject() {
        return clipboardAlphaObject;
    }

    /**
     * The text is compared with mMapString before mMapString is overwritten. As a result, passing
     * the same text twice shows the key the first time and hides it the second: "abc" then "abc"
     * gives mShow true, then false. Empty or null text always hides it.
     */
    public void setClipboardRectAndText(float left, float top, float right, float bottom, String text) {
        clipboardAlphaObject.mRect.set(left, top, right, bottom);
        clipboardAlphaObject.mStringDisplayA = "粘贴";
        clipboardAlphaObject.mSpeakText = clipboardAlphaObject.mStringDisplayA + ":" + text;
        if (TextUtils.isEmpty(text) || TextUtils.equals(text, clipboardAlphaObject.mMapString)) {
            clipboardAlphaObject.mShow = false;
        } else {
            clipboardAlphaObject.mShow = true;
        }
        clipboardAlphaObject.mMapString = text;
    }

    /**
     * The clipboard key wins over any key beneath it when shown. Otherwise the first listed key
     * whose rectangle holds the point is returned, so overlapping keys resolve in insertion order.
     * Points outside alphaArrayContainer skip the scan and give null.
     */
    public AlphaObject getAlphaObject(int hitX, int hitY) {

        if (clipboardAlphaObject.mShow && clipboardAlphaObject.mRect.contains(hitX, hitY)) {
            return clipboardAlphaObject;
        }

        if (alphaArrayContainer.contains(hitX, hitY)) {
            for (AlphaObject alphaObject : allAlphaObjects) {
                if (alphaObject.mRect.contains(hitX, hitY)) {
                    return alphaObject;
                }
            }
        }
        return null;
    }

}
