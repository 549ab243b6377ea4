/*
 * Selects the DOUBAO engine without calling signIn, presses the voice key and waits, with the
 * clock moving, until the sign-in notice is spoken. The spoken text must hold both the notice and
 * the offer to switch engines, and the fake microphone must have opened no recorder.
 */
package com.elvator.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import speech.stubs.FakeMicrophone;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** A paid engine without sign-in offers to switch to the default engine. */
@Config(instrumentedPackages = "speech.sandbox.PaidVoiceSignInTest")
public class PaidVoiceSignInTest extends VoiceKeyboardTestBase {

    @Test
    public void paidEngineWithoutSignInOffersTheDefaultEngine() throws Exception {
        VoiceEngineHelper.setVoiceEngine(VoiceEngine.DOUBAO.ordinal());
        run.press('语'); // the Chinese layout's voice key
        waitFor(() -> run.spoken().toString().contains("需登录"), true);
        String spoken = run.takeSpoken();
        assertTrue(spoken, spoken.contains("使用豆包大模型语音输入需登录晨星账号！"));
        assertTrue(spoken, spoken.contains("切换为搜狗内置语音输入"));
        assertEquals(0, FakeMicrophone.recorders());
    }
}
