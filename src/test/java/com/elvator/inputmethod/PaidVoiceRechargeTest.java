/*
 * Selects the QWEN engine and signs in without setting a balance, then starts voice input and
 * waits, with the clock moving, until the balance prompt is spoken. Afterwards no recorder may
 * have been opened and no deduction may have reached the servers.
 */
package com.elvator.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import speech.stubs.FakeMicrophone;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Signed in with balance 0, the recharge prompt is spoken and nothing is recorded. */
@Config(instrumentedPackages = "speech.sandbox.PaidVoiceRechargeTest")
public class PaidVoiceRechargeTest extends VoiceKeyboardTestBase {

    @Test
    public void paidEngineWithNoBalanceAsksForRechargeAndDoesNotRecord() throws Exception {
        VoiceEngineHelper.setVoiceEngine(VoiceEngine.QWEN.ordinal());
        signIn();
        startVoiceInput();
        waitFor(() -> run.spoken().toString().contains("点币余额不足"), true);
        assertTrue(run.takeSpoken().contains("点币余额不足。是否去充值？"));
        // Zero recorders shows that the balance check ends the session before the microphone is
        // opened.
        assertEquals(0, FakeMicrophone.recorders());
        assertTrue(servers.deductions().isEmpty());
    }
}
