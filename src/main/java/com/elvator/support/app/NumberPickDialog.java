package com.elvator.support.app;

import android.content.Context;

import com.elvator.support.Fusion;

/**
 * Picks a number between min and max. Fling up / down (or the arrow keys) step the value, each
 * step goes through promptValue(); right fling (Enter) takes the value, left fling (Back) cancels.
 */
public class NumberPickDialog extends FullScreenDialog {

    public interface onNumberPickListener {
        void onResult(int number);
    }

    private final String mPrompt;
    private final int mMin;
    private final int mMax;
    private int mValue;
    private final onNumberPickListener mListener;

    public NumberPickDialog(Context context, String prompt, int min, int max, int current, onNumberPickListener listener) {
        super(context);
        mPrompt = prompt;
        mMin = min;
        mMax = max;
        mValue = Math.max(min, Math.min(max, current));
        mListener = listener;
        setOnResultListener(ok -> {
            if (ok && mListener != null) {
                mListener.onResult(mValue);
            }
        });
        updateText();
    }

    public int getValue() {
        return mValue;
    }

    private void updateText() {
        setText(mPrompt + "\n" + mValue);
    }

    @Override
    protected String getEnteringText() {
        return mPrompt + "，上划增加，下划减少，范围" + mMin + "到" + mMax;
    }

    /** Called on every change with the new value; speaks it. */
    protected void promptValue(String value) {
        Fusion.syncForceTTS(value);
    }

    private void step(int delta) {
        int value = mValue + delta;
        if (value < mMin || value > mMax) {
            Fusion.syncForceTTS(value < mMin ? "已经是最小值" + mMin : "已经是最大值" + mMax);
            return;
        }
        mValue = value;
        updateText();
        promptValue(String.valueOf(mValue));
    }

    @Override
    public void onFlingUp() {
        step(1);
    }

    @Override
    public void onFlingDown() {
        step(-1);
    }
}
