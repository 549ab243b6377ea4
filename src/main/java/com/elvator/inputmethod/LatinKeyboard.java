/*
 * Supplies a Keyboard whose keys give the cancel key a shifted touch area and whose rows all take
 * a height computed from the screen size.
 */
package com.elvator.inputmethod;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;

import com.elvator.common.SessionManager;
import com.elvator.common.Util;
import com.elvator.inputmethod.common.IMSessionManager;

public class LatinKeyboard extends Keyboard {

    public LatinKeyboard(Context context, int xmlLayoutResId) {
        super(context, xmlLayoutResId);
    }

    public LatinKeyboard(Context context, int xmlLayoutResId,
                         int width, int height) {
        super(context, xmlLayoutResId, 0, width, height);
    }

    /**
     * With a CharSequence third argument this resolves to Keyboard's constructor taking
     * characters, a column count and horizontal padding, which builds one key per character from
     * the template layout.
     */
    public LatinKeyboard(Context context, int xmlLayoutResId,
                         CharSequence modeId, int width, int height) {

        super(context, xmlLayoutResId, modeId, width, height);
    }

    @Override
    protected Key createKeyFromXml(Resources res, Row parent, int x, int y,
                                   XmlResourceParser parser) {
        return new LatinKey(res, parent, x, y, parser);
    }

    static class LatinKey extends Keyboard.Key {
        public LatinKey(Resources res, Keyboard.Row parent, int x, int y,
                        XmlResourceParser parser) {
            super(res, parent, x, y, parser);
        }

        // The cancel key's touch area is shifted down by 10 pixels.
        @Override
        public boolean isInside(int x, int y) {
            // Only codes[0] is checked. Example: a cancel key spanning y 100 to 200 accepts
            // touches from 110 to 210.
            return super.isInside(x, codes[0] == Keyboard.KEYCODE_CANCEL ? y - 10 : y);
        }
    }

    @Override
    protected Row createRowFromXml(Resources res, XmlResourceParser parser) {
        Row row = super.createRowFromXml(res, parser);
        // Row default height is the larger of the area below Util.mInputAreaStartY and half the
        // screen; if both managers report a screen height of 1920 and the start is 1200, max(720,
        // 960) gives 960.
        row.defaultHeight = Math.max(
                SessionManager.getInstance().getScreenHeight()
                        - Util.mInputAreaStartY, IMSessionManager
                        .getInstance().getScreenHeight() / 2);
        return row;
    }

}
