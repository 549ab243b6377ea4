package com.elvator.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Paid (set by the test), the streaming engine transcribes and bills the seconds. */
@Config(instrumentedPackages = "speech.sandbox.PaidVoiceBillingTest")
public class PaidVoiceBillingTest extends VoiceKeyboardTestBase {

    @Test
    public void paidEngineTranscribesAndBillsTheSeconds() throws Exception {
        VoiceEngineHelper.setVoiceEngine(VoiceEngine.DOUBAO.ordinal());
        signIn();
        servers.balance = 100;
        startVoiceInput();
        // The session is over once it is billed; the text is committed on the keyboard's delay.
        waitFor(() -> !servers.deductions().isEmpty(), false);
        waitFor(() -> !run.text().isEmpty(), true);
        assertEquals("语音1000毫秒", run.text());
        assertEquals("1", servers.deductions().get(0).get("model"));
        assertEquals("7", servers.deductions().get(0).get("cloudId"));
        // The recording's seconds, rounded up: at least the two seconds of lead-in and speech.
        assertTrue(Integer.parseInt(servers.deductions().get(0).get("duration")) >= 2);
    }
}
