package com.elvator.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.InputType;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import com.elvator.inputmethod.activities.CommonphrasesProvider;
import com.elvator.phoneapp.CompanionTestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Issue 7, job 6: the quick-action list (a long press above the keys), the common phrases panel
 * and the emoticon panel, driven by the touches and keys SoftKeyboard receives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CompanionTestApplication.class, qualifiers = "w480dp-h854dp")
public class EditPanelTest {

	/** Letters on the fixed layout; a long press above its keys opens the quick-action list. */
	private static KeyboardRun start(String pkg, String text) {
		KeyboardRun run = new KeyboardRun(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_DONE, pkg);
		run.keyCentre('英');
		run.press('英');
		run.editor.setText(text);
		run.editor.setSelection(text.length());
		run.takeSpoken();
		return run;
	}

	/** Opens the list, steps down to the item whose label starts with the given text and runs it. */
	private static String choose(KeyboardRun run, String label) {
		run.swipe(240, 20, 240, 20, 1, 1800);
		String s = run.takeSpoken();
		System.out.println("OPEN " + s);
		for (int i = 0; i < 25 && !s.replace("[n1]", "").startsWith("[dm25]" + label); i++) {
			run.key(KeyEvent.KEYCODE_DPAD_DOWN);
			s = run.takeSpoken();
			System.out.println("  " + s);
		}
		run.key(KeyEvent.KEYCODE_DPAD_CENTER);
		s = run.takeSpoken();
		System.out.println("RAN " + s + " text=" + run.text());
		return s;
	}

	@Test
	public void copyDeletePasteAndUndo() {
		KeyboardRun run = start("com.example.notes", "你好世界");
		choose(run, "复制全部");
		choose(run, "全部删除");
		choose(run, "粘贴");
		run.keyCentre('编');
		run.press('编');
		run.press('\u1b09');
		run.press('\u1b02');
		run.press('\u1b02');
		System.out.println("sel " + run.takeSpoken());
		run.press('\u1b11');
		System.out.println("cut " + run.takeSpoken() + " " + run.text());
		run.press('\u1b15');
		System.out.println("undo " + run.takeSpoken() + " " + run.text());
	}

	@Test
	public void appendCopy() {
		KeyboardRun run = start("com.example.notes", "甲乙丙");
		run.setting("AlphaInputmode", 1, 4);
		System.out.println("mode " + run.takeSpoken() + KeyboardController.getInstance().getCurrentKeyboard());
		choose(run, "复制全部");
		run.editor.setSelection(2);
		choose(run, "选择复制开始点");
		run.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		System.out.println("right " + run.takeSpoken() + " " + run.editor.getSelectionStart() + "-" + run.editor.getSelectionEnd());
		choose(run, "追加复制");
		System.out.println("clip " + com.elvator.inputmethod.UndoHistory.getInstance().getClipboardText(run.keyboard));
	}

	@Test
	public void smsCode() {
		android.provider.Settings.System.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(), "dm_verification_code", "4821");
		android.provider.Settings.System.putLong(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(), "dm_verification_time", System.currentTimeMillis());
		KeyboardRun run = start("com.example.notes", "码");
		choose(run, "粘贴短信验证码");
		for (int i = 0; i < 6; i++) { KeyboardRun.idle(500); try { Thread.sleep(500); } catch (InterruptedException e) {} }
		System.out.println("sms " + run.takeSpoken() + " " + run.text());
	}

	@Test
	public void phrasesAndEmoticons() {
		CommonphrasesProvider.addCommonphrase("马上到");
		KeyboardRun run = start("com.tencent.mobileqq", "好");
		choose(run, "常用短语");
		for (int i = 0; i < 3; i++) { run.key(KeyEvent.KEYCODE_DPAD_DOWN); System.out.println(" p " + run.takeSpoken()); }
		run.key(KeyEvent.KEYCODE_DPAD_CENTER);
		System.out.println("phrase " + run.takeSpoken() + " " + run.text());
		choose(run, "QQ表情符");
		for (int i = 0; i < 2; i++) { run.key(KeyEvent.KEYCODE_DPAD_DOWN); System.out.println(" e " + run.takeSpoken()); }
		run.key(KeyEvent.KEYCODE_DPAD_CENTER);
		System.out.println("emo " + run.takeSpoken() + " " + run.text());
		run.keyCentre('编');
		run.press('编');
		run.takeSpoken();
		run.press('\u1b00');
		System.out.println("del " + run.takeSpoken() + " " + run.text());
	}
}
