/*
 * Starts the launcher, checks its spoken root prompt and the toast for refused permissions, then
 * opens each of six sub-screens by string id, checks its prompt and returns to the root, except
 * for About. From About it follows the privacy terms into the reader. The click and started
 * helpers here are reused by the other screen tests.
 */
package com.elvator.inputmethod.activities;

import static com.elvator.support.TestSpeech.await;
import static com.elvator.support.TestSpeech.idle;
import static com.elvator.support.TestSpeech.spoke;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.elvator.common.CmdListItem;
import com.elvator.common.ContentDetailView;
import com.elvator.inputmethod.R;
import com.elvator.phoneapp.SpeakServiceForApp;
import com.elvator.support.TestSpeech;
import com.elvator.support.ui.CommonListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.permission.PermissionFragment;

import screens.stubs.ScreensServers;
import org.robolectric.annotation.Config;
import com.elvator.phoneapp.CompanionTestApplication;

/** The launcher opens the settings root and walks into each sub-screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CompanionTestApplication.class)
public class MainActivityTest {

	/**
	 * Finds the first CmdListItem with this string id, clicks it and idles; throws AssertionError
	 * when no row matches.
	 */
	static void click(CommonListActivity screen, int cmdStrId) {
		for (int i = 0; i < screen.mItemList.size(); i++) {
			if (screen.mItemList.get(i) instanceof CmdListItem && ((CmdListItem) screen.mItemList.get(i)).cmdStrId == cmdStrId) {
				screen.mListView.setSelectedPosition(i);
				screen.mListView.clickItemOnScreen();
				idle();
				return;
			}
		}
		throw new AssertionError("no row " + cmdStrId);
	}

	/** Waits for the app to start an activity of that class (others, such as the permission request, are passed over). */
	static Intent started(android.app.Activity from, Class<?> type) throws InterruptedException {
		Intent[] found = new Intent[1];
		await(() -> {
			Intent intent;
			while (found[0] == null && (intent = shadowOf(from).getNextStartedActivity()) != null) {
				if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
					found[0] = intent;
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	@Test
	public void launcherWalksIntoEachSubScreen() throws Exception {
		// Stopping in finally frees the servers even when a step of the walk fails.
		ScreensServers servers = ScreensServers.start();
		try {
			walk();
		} finally {
			servers.stop();
		}
	}

	private void walk() throws Exception {
		SpeakServiceForApp speech = TestSpeech.speech();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Lets the posted start-up work run so the root prompt is set and spoken before the
		// checks.
		idle();
		assertEquals("输入法设置界面", main.getCurrentFragment().getPromptText());
		assertTrue(spoke(speech, "输入法设置界面"));

		// The permissions it asked for are refused: the listener says so.
		String[] asked = {android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.READ_CONTACTS};
		((PermissionFragment) main.getFragmentManager().findFragmentByTag("EasyPermission"))
				.onRequestPermissionsResult(100, asked, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
		// Request code 100 with both permissions denied makes the permission listener show this
		// toast.
		assertEquals("权限未允许", ShadowToast.getTextOfLatestToast());

		// rows and prompts are paired by index; the voice-input prompt comes from a resource.
		int[] rows = {R.string.ime_keyboard_settings, R.string.ime_prompt_settings, R.string.ime_voice_input_settings,
				R.string.ai_panel_settings, R.string.ime_other_settings, R.string.ime_about};
		String[] prompts = {"键盘设置界面", "提示设置界面", main.getString(R.string.voice_input_w),
				"智能面板设置界面", "更多设置界面", "关于界面"};
		for (int i = 0; i < rows.length; i++) {
			click(main, rows[i]);
			assertEquals(prompts[i], main.getCurrentFragment().getPromptText());
			assertTrue(prompts[i], spoke(speech, prompts[i]));
			// About is not left, so the loop ends on the About screen that the privacy-terms click
			// below depends on.
			if (rows[i] != R.string.ime_about) {
				main.back();
				idle();
				assertEquals("输入法设置界面", main.getCurrentFragment().getPromptText());
			}
		}

		// About → privacy terms: the page's text opens in the reader.
		click(main, 2); // 隐私条款
		// Builds the privacy screen from the intent the launcher started, skipping any permission
		// activity.
		PrivacyPolicyActivity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class, started(main, PrivacyPolicyActivity.class)).setup().get();
		// The privacy screen hands its page text to ContentDetailView in the ContentDetail extra.
		Intent reader = started(privacy, ContentDetailView.class);
		assertTrue(reader.getStringExtra("ContentDetail").contains("本输入法只在您使用语音输入"));
	}
}
