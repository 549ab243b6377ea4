package com.elvator.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import speech.stubs.FakeMicrophone;

import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Voice input with the default (built-in) engine from the keyboard. */
@Config(instrumentedPackages = "speech.sandbox.VoiceInputTest")
public class VoiceInputTest extends VoiceKeyboardTestBase {

    @Test
    public void defaultEngineCommitsTheRecognisedSpeech() throws Exception {
        VoiceEngineHelper.setVoiceEngine(VoiceEngine.IFLY.ordinal());
        startVoiceInput();
        waitFor(() -> !run.text().isEmpty() && run.speech.getEffects().contains(45), true);
        assertEquals("语音1000毫秒", run.text());
        // The start and end sounds of voice input, and the result read out.
        assertTrue(run.speech.getEffects().toString(), run.speech.getEffects().contains(44));
        assertTrue(run.speech.getEffects().toString(), run.speech.getEffects().contains(45));
        assertTrue(run.takeSpoken().contains("语音1000毫秒"));

        // A session that hears only silence ends when the user ends it (Enter, as the upper-half tap).
        FakeMicrophone.install(FakeMicrophone.writeWav(folder.newFile("silence.wav"), 0, 0, 0));
        startVoiceInput();
        waitFor(() -> FakeMicrophone.recorders() > 0, true);
        run.key(KeyEvent.KEYCODE_ENTER);
        waitFor(() -> run.speech.getEffects().contains(45), true);
        assertTrue(run.takeSpoken().contains("没有检测到有效声音"));
    }
}
