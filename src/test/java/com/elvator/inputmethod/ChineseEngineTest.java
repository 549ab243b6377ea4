package com.elvator.inputmethod;

import static org.junit.Assert.assertTrue;

import com.elvator.inputmethod.pinyin.InputSettings;
import com.elvator.phoneapp.CompanionTestApplication;
import com.sohu.inputmethod.engine.IMEInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Issue 6, job 1: the Chinese mode drives the input engine through SoftKeyboard's engine wrapper. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CompanionTestApplication.class, qualifiers = "w480dp-h854dp",
        shadows = ChineseEngineTest.RecordingEngine.class)
public class ChineseEngineTest {

    /** Records what reaches the engine's natives. */
    @Implements(IMEInterface.class)
    public static class RecordingEngine {
        static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

        @Implementation
        protected int handleInputNative(int ime, int key, int initialInput) {
            calls.add("key " + (char) key);
            return 0;
        }

        @Implementation
        protected int setParameter(int key, int value) {
            calls.add("setParameter " + key + " " + value);
            return 0;
        }
    }

    @After
    public void tearDown() {
        // the engine singleton keeps the shadow it was built with: no later test may meet it
        IMEInterface.releaseInstance();
    }

    @Before
    public void setUp() {
        IMEInterface.releaseInstance();
        RecordingEngine.calls.clear();
    }

    @Test
    public void chineseModeFeedsTheEngineAndShowsTheRefusal() {
        KeyboardRun run = new KeyboardRun();
        String s = run.takeSpoken();
        assertTrue(s, s.contains(run.activity.getString(R.string.check_apk_validity)));

        run.press('6');
        run.press('4');
        assertTrue(RecordingEngine.calls.toString(), RecordingEngine.calls.containsAll(List.of("key 6", "key 4")));

        InputSettings.getInstance().putBoolean("AssociatingEnabled", false);
        String calls = RecordingEngine.calls.toString();
        assertTrue(calls, calls.contains("setParameter " + IMEInterface.IME_PARAM_PREDICTION + " 0"));
        InputSettings.getInstance().putBoolean("AssociatingEnabled", true);
    }
}
