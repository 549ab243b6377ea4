package com.elvator.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.elvator.inputmethod.correction.CorrectionEntry;
import com.elvator.phoneapp.CompanionTestApplication;
import com.elvator.support.auth.NewDAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import speech.stubs.FakeMicrophone;
import speech.stubs.VoiceServers;

/** Voice input from the keyboard (issue 8): the engines, their results and their billing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CompanionTestApplication.class)
public class VoiceInputTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final VoiceServers servers = new VoiceServers();
    private KeyboardRun run;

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

    /** Holding # starts voice input on the current keyboard (11 repeats of the key). */
    private void holdPound() {
        for (int i = 0; i < 11; i++) {
            run.keyboard.onKeyDown(KeyEvent.KEYCODE_POUND, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_POUND));
        }
        run.keyboard.onKeyUp(KeyEvent.KEYCODE_POUND, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_POUND));
    }

    /**
     * Runs the main looper until the condition holds. The streaming recognisers time silence by
     * the clock, which the microphone moves on as it records, so for them the looper only runs
     * what is due; the other engines wait on delayed messages and the clock moves with them.
     */
    private void waitFor(BooleanSupplier condition, boolean moveClock) throws InterruptedException {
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

    @Test
    public void defaultEngineCommitsTheRecognisedSpeech() throws Exception {
        VoiceEngineHelper.setVoiceEngine(VoiceEngine.IFLY.ordinal());
        holdPound();
        waitFor(() -> !run.text().isEmpty() && run.speech.getEffects().contains(45), true);
        assertEquals("语音1000毫秒", run.text());
        // The start and end sounds of voice input, after the first-use prompt.
        assertTrue(run.speech.getEffects().toString(), run.speech.getEffects().contains(44));
        String spoken = run.takeSpoken();
        assertTrue(spoken, spoken.contains("请听到提示音后开始讲话"));
    }

    @Test
    public void correctionRevisionsApplyToTheResult() throws Exception {
        VoiceInputRevisionManager.getInstance().addRevision(new CorrectionEntry("毫秒", "ms", true));
        VoiceInputRevisionManager.getInstance().addRevision(new CorrectionEntry("语音", "停用的修正", false));
        VoiceEngineHelper.setVoiceEngine(VoiceEngine.IFLY.ordinal());
        holdPound();
        waitFor(() -> !run.text().isEmpty(), true);
        assertEquals("语音1000ms", run.text());
    }

    @Test
    public void vendorEngineRecognisesThroughItsSdk() throws Exception {
        VoiceEngineHelper.setVoiceEngine(VoiceEngine.VIVO.ordinal());
        holdPound();
        waitFor(() -> !run.text().isEmpty(), true);
        assertEquals("语音1000毫秒。", run.text());
    }

    private void signIn() {
        AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
        shadowOf(accounts).addAccount(new Account("listener", "com.elvator.dmaccount"));
        NewDAuth.getInstance().setAuthToken("token-of-listener");
        NewDAuth.getInstance().setAuthAccount("{\"id\":7,\"loginname\":\"listener\"}");
        // The engine keys come from the key server, which hands out none here.
        CloudVoiceInputManager.getInstance().doubaoAppId = "app";
        CloudVoiceInputManager.getInstance().doubaoToken = "token";
        CloudVoiceInputManager.getInstance().qwenApiKey = "key";
    }

    @Test
    public void paidEngineWithoutSignInOffersTheDefaultEngine() throws Exception {
        VoiceEngineHelper.setVoiceEngine(VoiceEngine.DOUBAO.ordinal());
        holdPound();
        waitFor(() -> run.spoken().toString().contains("需登录"), true);
        String spoken = run.takeSpoken();
        assertTrue(spoken, spoken.contains("使用豆包大模型语音输入需登录晨星账号！"));
        assertTrue(spoken, spoken.contains("切换为搜狗内置语音输入"));
        assertEquals(0, FakeMicrophone.recorders());
    }

    @Test
    public void paidEngineWithNoBalanceAsksForRechargeAndDoesNotRecord() throws Exception {
        VoiceEngineHelper.setVoiceEngine(VoiceEngine.QWEN.ordinal());
        signIn();
        holdPound();
        waitFor(() -> run.spoken().toString().contains("点币余额不足"), true);
        assertTrue(run.takeSpoken().contains("点币余额不足。是否去充值？"));
        assertEquals(0, FakeMicrophone.recorders());
        assertTrue(servers.deductions().isEmpty());
    }

    @Test
    public void paidEngineTranscribesAndBillsTheSeconds() throws Exception {
        VoiceEngineHelper.setVoiceEngine(VoiceEngine.DOUBAO.ordinal());
        signIn();
        servers.balance = 100;
        holdPound();
        waitFor(() -> !run.text().isEmpty() && !servers.deductions().isEmpty(), false);
        assertEquals("语音1000毫秒", run.text());
        assertEquals("1", servers.deductions().get(0).get("model"));
        assertEquals("7", servers.deductions().get(0).get("cloudId"));
    }
}
