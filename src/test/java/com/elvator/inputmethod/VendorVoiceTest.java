/*
 * Selects the VIVO engine, starts voice input and waits, with the clock moving, until text reaches
 * the field; unlike the default engine's result, this one ends in a full stop.
 */
package com.elvator.inputmethod;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The vendor SDK engine through its stand-in. */
@Config(instrumentedPackages = "speech.sandbox.VendorVoiceTest")
public class VendorVoiceTest extends VoiceKeyboardTestBase {

    @Test
    public void vendorEngineRecognisesThroughItsSdk() throws Exception {
        VoiceEngineHelper.setVoiceEngine(VoiceEngine.VIVO.ordinal());
        startVoiceInput();
        waitFor(() -> !run.text().isEmpty(), true);
        assertEquals("语音1000毫秒。", run.text());
    }
}
