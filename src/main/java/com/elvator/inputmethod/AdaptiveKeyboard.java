/*
 * Android Keyboard subclass that reads its keys and rows from an XML layout and changes two
 * things. Each row's default height is recomputed from shared configuration. Each key is an
 * OffsetKey, whose hit test shifts touches for the cancel key. The base Keyboard constructor
 * parses the XML and calls both factory hooks during that parse.
 */
package com.elvator.inputmethod;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;

import com.elvator.common.Config;
import com.elvator.common.GestureThresholds;
import com.elvator.inputmethod.pinyin.InputSettings;

public class AdaptiveKeyboard extends Keyboard {

    public AdaptiveKeyboard(Context context, int xmlLayoutResId) {
        super(context, xmlLayoutResId);
    }

    @Override
    protected Key createKeyFromXml(Resources res, Row parent, int x, int y,
            XmlResourceParser parser) {
        return new OffsetKey(res, parent, x, y, parser);
    }

    @Override
    protected Row createRowFromXml(Resources res, XmlResourceParser parser) {
        Row row = super.createRowFromXml(res, parser);

        // Takes the larger of the configured key height minus the gesture offset and half the
        // settings key height. For example, 120 - 20 = 100 against 90 / 2 = 45 gives 100, so the
        // half acts as a floor.
        row.defaultHeight = Math.max(
                Config.getInstance().getKeyHeight() - GestureThresholds.heightOffset,
                InputSettings.getInstance().getKeyHeight() / 2);
        return row;
    }

    static class OffsetKey extends Keyboard.Key {

        public OffsetKey(Resources res, Row parent, int x, int y,
                XmlResourceParser parser) {
            super(res, parent, x, y, parser);
        }

        @Override
        public boolean isInside(int x, int y) {
            // Only for the cancel key, the touch y is lowered by 10 before the base test, so a
            // touch at y=110 is tested as 100; every other key tests y unchanged.
            return super.isInside(x, codes[0] == Keyboard.KEYCODE_CANCEL ? y - 10 : y);
        }
    }
}
