package com.elvator.inputmethod;

import static org.junit.Assert.assertTrue;

import com.elvator.inputmethod.pinyin.InputSettings;
import com.elvator.phoneapp.CompanionTestApplication;
import com.sohu.inputmethod.engine.IMEInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import engine.stubs.ShadowIMEInterface;

/** Issue 6, job 1: the Chinese mode drives the input engine through SoftKeyboard's engine wrapper. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CompanionTestApplication.class, qualifiers = "w480dp-h854dp")
public class ChineseEngineTest {

    @Test
    public void chineseModeFeedsTheEngineAndShowsTheRefusal() {
        ShadowIMEInterface.calls.clear();
        KeyboardRun run = new KeyboardRun();
        InputSettings.getInstance().putInt("ChineseInputmode", 2);
        run.setting("Inputmethod", 1, 3); // the Chinese mode, full pinyin
        String s = run.takeSpoken();
        assertTrue(s, s.contains(run.activity.getString(R.string.check_apk_validity)));

        run.press('n');
        run.press('i');
        assertTrue(ShadowIMEInterface.calls.toString(), ShadowIMEInterface.called("handleInput n")
                && ShadowIMEInterface.called("handleInput i"));

        InputSettings.getInstance().putBoolean("AssociatingEnabled", false);
        assertTrue(ShadowIMEInterface.called("setParameter " + IMEInterface.IME_PARAM_PREDICTION + " 0"));
        InputSettings.getInstance().putBoolean("AssociatingEnabled", true);
    }
}
