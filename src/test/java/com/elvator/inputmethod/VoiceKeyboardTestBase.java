package com.elvator.inputmethod;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Looper;

import com.elvator.inputmethod.candidate.BaseGestureHandler;
import com.elvator.phoneapp.CompanionTestApplication;
import com.elvator.support.auth.NewDAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import speech.stubs.FakeMicrophone;
import speech.stubs.VoiceServers;

/**
 * What the voice input tests share: the keyboard on an editor, the fake microphone and
 * the voice servers. The app keeps its keyboard, speech and
 * billing state in process-wide singletons, so each test class names its own (empty)
 * instrumented package: Robolectric then gives it a sandbox of its own, as a fresh process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CompanionTestApplication.class)
public abstract class VoiceKeyboardTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected final VoiceServers servers = new VoiceServers();
    protected KeyboardRun run;

    @Before
    public void setUp() throws Exception {
        servers.start();
        FakeMicrophone.install(FakeMicrophone.writeWav(folder.newFile("speech.wav"), 0.7, 1.0, 4.0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        run = new KeyboardRun();
        run.takeSpoken();
    }

    @After
    public void tearDown() throws Exception {
        FakeMicrophone.uninstall();
        servers.stop();
    }

    /**
     * Starts voice input: action 11 of the current keyboard, what holding # and the menu's
     * "语音输入" item run.
     */
    protected void startVoiceInput() {
        BaseGestureHandler keyboard = KeyboardController.getInstance().getCurrentKeyboard();
        keyboard.handleAction(keyboard, 11);
    }

    /**
     * Runs the main looper until the condition holds. The streaming recognisers time silence by
     * the clock, which the microphone moves on as it records, so for them the looper only runs
     * what is due; the other engines wait on delayed messages and the clock moves with them.
     */
    protected void waitFor(BooleanSupplier condition, boolean moveClock) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 25000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            if (moveClock) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            } else {
                shadowOf(Looper.getMainLooper()).idle();
            }
            Thread.sleep(20);
        }
    }

    protected void signIn() {
        AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
        shadowOf(accounts).addAccount(new Account("listener", "com.elvator.dmaccount"));
        NewDAuth.getInstance().setAuthToken("token-of-listener");
        NewDAuth.getInstance().setAuthAccount("{\"id\":7,\"loginname\":\"listener\"}");
        // The engine keys come from the key server, which hands out none here.
        CloudVoiceInputManager.getInstance().doubaoAppId = "app";
        CloudVoiceInputManager.getInstance().doubaoToken = "token";
        CloudVoiceInputManager.getInstance().qwenApiKey = "key";
    }
}
