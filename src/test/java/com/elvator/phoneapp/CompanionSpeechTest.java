package com.elvator.phoneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elvator.common.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
		assertTrue(u.text, u.text.endsWith("你好"));
		assertEquals(SessionManager.QUEUE_UNINTERRUPTIBLE, u.queueMode);
		assertEquals(SessionManager.VOICE_TYPE_MAIN, u.instance);
		assertTrue(ends.isEmpty());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of(id + "/" + SessionManager.FINISH_NORMAL + "/true"), ends);
	}
}
