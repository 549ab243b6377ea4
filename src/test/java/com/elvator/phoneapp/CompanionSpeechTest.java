/*
 * Checks how SessionManager and SpeakComponent use the companion's speech service. An utterance
 * reaches the service with its id, text, queue mode and voice type. Its end callback runs only
 * when the main looper is idled, and it runs on that looper. The second test gives SpeakComponent
 * a SpeakServiceForApp subclass whose speakIndependentBd returns 1 and then 0, to see how a
 * refused id is reported.
 */
package com.elvator.phoneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elvator.common.SessionManager;
import com.elvator.common.SpeakComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The app binds the companion's speech service at start and speaks through it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CompanionTestApplication.class)
public class CompanionSpeechTest {

	@Test
	public void startBindsServiceAndUtteranceEndsOnMainThread() {
		shadowOf(Looper.getMainLooper()).idle();
		SpeakServiceForApp speech = SpeakServiceForApp.installed();
		final List<String> ends = new ArrayList<String>();

		int id = SessionManager.getInstance().speakNowToEnd(SessionManager.VOICE_TYPE_MAIN, "你好",
				(utteranceId, finishCode) -> ends.add(utteranceId + "/" + finishCode + "/"
						+ (Looper.myLooper() == Looper.getMainLooper())));

		SpeakServiceForApp.Utterance u = speech.lastUtterance();
		assertEquals(id, u.id);
		// Only the end of the text is compared, so anything put before it still passes.
		assertTrue(u.text, u.text.endsWith("你好"));
		assertEquals(SessionManager.QUEUE_UNINTERRUPTIBLE, u.queueMode);
		assertEquals(SessionManager.VOICE_TYPE_MAIN, u.instance);
		// The end is not reported during the call; the idle below delivers it with FINISH_NORMAL
		// on the main thread.
		assertTrue(ends.isEmpty());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of(id + "/" + SessionManager.FINISH_NORMAL + "/true"), ends);
	}

	/** Once the service took a speaker's speech, a refused one (id 0) reports its listener invalid. */
	@Test
	public void refusedSpeakerSpeechAfterASuccessReportsItsListenerInvalid() {
		final int[] next = {1};
		SpeakComponent speaker = new SpeakComponent();
		speaker.setSpeakService(new SpeakServiceForApp() {
			@Override
			public int speakIndependentBd(String name, String text, int pauseStatus, ISpeakCallback callback) {
				// Post-decrement returns the old value, so the first call gets 1 and the second
				// gets 0.
				return next[0]--; // 1, then 0
			}
		}, RuntimeEnvironment.getApplication(), null);
		final List<String> ends = new ArrayList<String>();
		speaker.speakIndependentBd("a", "1", SessionManager.QUEUE_ADD, (id, code) -> ends.add("1:" + id));
		speaker.speakIndependentBd("a", "2", SessionManager.QUEUE_ADD, (id, code) -> ends.add("2:" + id + "/" + code));
		shadowOf(Looper.getMainLooper()).idle();
		// Only the second, refused call reports, with INVALID_UTERANCE_ID and code 10; the
		// accepted first call reports nothing here.
		assertEquals(List.of("2:" + SpeakComponent.INVALID_UTERANCE_ID + "/10"), ends);
	}
}
