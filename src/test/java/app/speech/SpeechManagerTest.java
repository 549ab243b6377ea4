package app.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.sohu.inputmethod.settings.SettingManager;

import speech.stubs.FakeMicrophone;
import speech.stubs.VoiceServers;

/** The built-in recogniser from the microphone to the final text, through its own entry point. */
@RunWith(RobolectricTestRunner.class)
public class SpeechManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final VoiceServers server = new VoiceServers();

    @Before
    public void setUp() throws Exception {
        server.start();
        SettingManager.getInstance(RuntimeEnvironment.getApplication()).setSpeechAreaIndex(0, false, true);
        FakeMicrophone.install(FakeMicrophone.writeWav(folder.newFile("speech.wav"), 0.3, 1.0, 4.0));
    }

    @After
    public void tearDown() throws Exception {
        FakeMicrophone.uninstall();
        server.stop();
    }

    /** Starts a session and waits for the first final result; events holds the other calls. */
    private List<String> listen(final List<String> events) {
        final List<String> results = new ArrayList<>();
        SpeechManager.getInstance(RuntimeEnvironment.getApplication()).startWithListener(new SpeechListener() {
            @Override public void onStart() { events.add("stopped"); }
            @Override public void onProgress(float volume) { }
            @Override public void onResult(String text, boolean isFinal) { }
            @Override public void onCandidates(List<String> candidates) { results.addAll(candidates); }
            @Override public void onEnd() { events.add("recording"); }
            @Override public void onError(String error) { events.add("error " + error); }
        });
        long deadline = System.currentTimeMillis() + 20000;
        while (results.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return results;
    }

    private Map<String, String> lastQuery() {
        List<Map<String, String>> queries = server.queries();
        return queries.get(queries.size() - 1);
    }

    @Test
    public void recognisesOneUtteranceOnTheShortLine() {
        List<String> events = new ArrayList<>();
        assertEquals(Collections.singletonList("语音1000毫秒"), listen(events));
        assertTrue(events.toString(), events.contains("recording"));
        assertEquals("speechreco", lastQuery().get("cmd"));
        assertEquals("0", lastQuery().get("area"));
    }

    @Test
    public void speechAreaSelectsCantoneseSceneAndEnglishLongLine() {
        Context context = RuntimeEnvironment.getApplication();
        SettingManager.getInstance(context).setSpeechAreaIndex(2, false, true);
        assertEquals(Collections.singletonList("语音1000毫秒"), listen(new ArrayList<>()));
        assertEquals("1", lastQuery().get("area"));
        assertEquals("1059", lastQuery().get("v"));

        SettingManager.getInstance(context).setSpeechAreaIndex(1, false, true);
        assertEquals(Collections.singletonList("语音1000毫秒"), listen(new ArrayList<>()));
        SpeechManager.getInstance(context).stop();
        // The long line (app id 1023) has no cmd, carries a token and area 2.
        assertEquals("1023", lastQuery().get("v"));
        assertEquals("2", lastQuery().get("area"));
        assertTrue(lastQuery().containsKey("token"));
    }
}
