/*
 * Exercises EffectPlayer's clipboard helpers and the effect calls on the app's Robolectric
 * application. The text appends are checked through both EffectPlayer.getClipText and
 * Util2.getClipboardContent. The effect calls are checked through the ids that the installed
 * SpeakServiceForApp records.
 */
package com.elvator.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.elvator.phoneapp.CompanionTestApplication;
import com.elvator.phoneapp.SpeakServiceForApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Clipboard set, append and read, and effects played by the speech service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CompanionTestApplication.class)
public class ClipboardEffectsTest {

	@Test
	public void clipboardAndEffects() {
		shadowOf(Looper.getMainLooper()).idle();
		Context context = RuntimeEnvironment.getApplication();
		EffectPlayer.appendToClipboard("第一段", context); // empty clipboard: just the text
		assertEquals("第一段", EffectPlayer.getClipText(context));
		// Appending to a clipboard that already holds text adds a newline before the new part,
		// giving "第一段\n第二段".
		EffectPlayer.copyWithAppend("第二段", context);
		EffectPlayer.appendToClipboard("", context); // nothing to append
		assertEquals("第一段\n第二段", Util2.getClipboardContent(context));
		// copyText replaces the content instead of appending to it.
		EffectPlayer.copyText("新内容", context);
		assertEquals("新内容", EffectPlayer.getClipText(context));

		EffectPlayer.play(EffectPlayer.EffectType.EFFECT_TYPE_LINE_SWITCH);
		Util2.speakEffect(Util2.EffectType.EFFECT_BACK);
		// Both effect APIs, EffectPlayer.play and Util2.speakEffect, reach the same speech
		// service, which records the ids in call order.
		assertEquals(List.of(3, 48), SpeakServiceForApp.installed().getEffects());
	}
}
