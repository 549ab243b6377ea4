/*
 * Checks that voice revisions rewrite the recognised text: the enabled entry turns 毫秒 into ms,
 * while the disabled entry must leave 语音 unchanged. Both revisions are registered before the
 * engine is chosen and input starts, so they are in place when the result arrives.
 */
package com.elvator.inputmethod;

import static org.junit.Assert.assertEquals;

import com.elvator.inputmethod.correction.CorrectionEntry;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The user's voice correction revisions apply to a result; disabled ones do not. */
@Config(instrumentedPackages = "speech.sandbox.VoiceRevisionTest")
public class VoiceRevisionTest extends VoiceKeyboardTestBase {

    @Test
    public void correctionRevisionsApplyToTheResult() throws Exception {
        VoiceInputRevisionManager.getInstance().addRevision(new CorrectionEntry("毫秒", "ms", true));
        VoiceInputRevisionManager.getInstance().addRevision(new CorrectionEntry("语音", "停用的修正", false));
        VoiceEngineHelper.setVoiceEngine(VoiceEngine.IFLY.ordinal());
        startVoiceInput();
        // Waits only for any text, not a specific string, so the assertion below shows the whole
        // revised result if it differs.
        waitFor(() -> !run.text().isEmpty(), true);
        assertEquals("语音1000ms", run.text());
    }
}
