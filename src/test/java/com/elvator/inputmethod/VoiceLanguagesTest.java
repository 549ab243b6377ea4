package com.elvator.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elvator.inputmethod.pinyin.InputSettings;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

/** The voice language setting selects the Cantonese scene and the English long line. */
@Config(instrumentedPackages = "speech.sandbox.VoiceLanguagesTest")
public class VoiceLanguagesTest extends VoiceKeyboardTestBase {

    private Map<String, String> speakOnce(int language, String expectedText) throws Exception {
        InputSettings.getInstance().putInt("MscLanguage", language);
        startVoiceInput();
        waitFor(() -> run.text().equals(expectedText), true);
        assertEquals(expectedText, run.text());
        List<Map<String, String>> queries = servers.queries();
        return queries.get(queries.size() - 1);
    }

    @Test
    public void languageSelectsTheSceneAndTheLine() throws Exception {
        VoiceEngineHelper.setVoiceEngine(VoiceEngine.IFLY.ordinal());
        // Cantonese: scene 1 on the short line (app id 1059).
        Map<String, String> query = speakOnce(1, "语音1000毫秒");
        assertEquals("1", query.get("area"));
        assertEquals("1059", query.get("v"));
        // English: the long line (app id 1023), which carries a token and no command.
        query = speakOnce(3, "语音1000毫秒语音1000毫秒");
        assertEquals("1023", query.get("v"));
        assertEquals("2", query.get("area"));
        assertTrue(query.containsKey("token"));
    }
}
