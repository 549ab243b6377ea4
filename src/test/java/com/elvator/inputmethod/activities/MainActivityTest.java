package com.elvator.inputmethod.activities;

import static com.elvator.support.TestSpeech.idle;
import static com.elvator.support.TestSpeech.spoke;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageManager;

import com.elvator.common.CmdListItem;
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

/** Issue 9, job 1: the launcher opens the settings root and walks into each sub-screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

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

	@Test
	public void launcherWalksIntoEachSubScreen() {
		SpeakServiceForApp speech = TestSpeech.bind();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		assertEquals("输入法设置界面", main.getCurrentFragment().getPromptText());
		assertTrue(spoke(speech, "输入法设置界面"));

		// The permissions it asked for are refused: the listener says so.
		String[] asked = {android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.READ_CONTACTS};
		((PermissionFragment) main.getFragmentManager().findFragmentByTag("EasyPermission"))
				.onRequestPermissionsResult(100, asked, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
		assertEquals("权限未允许", ShadowToast.getTextOfLatestToast());

		int[] rows = {R.string.ime_keyboard_settings, R.string.ime_prompt_settings, R.string.ime_voice_input_settings,
				R.string.ai_panel_settings, R.string.ime_other_settings, R.string.ime_about};
		String[] prompts = {"键盘设置界面", "提示设置界面", main.getString(R.string.voice_input_w),
				"智能面板设置界面", "更多设置界面", "关于界面"};
		for (int i = 0; i < rows.length; i++) {
			click(main, rows[i]);
			assertEquals(prompts[i], main.getCurrentFragment().getPromptText());
			assertTrue(prompts[i], spoke(speech, prompts[i]));
			main.back();
			idle();
			assertEquals("输入法设置界面", main.getCurrentFragment().getPromptText());
		}
	}
}
