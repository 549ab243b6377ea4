package com.elvator.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.provider.Settings;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import com.elvator.inputmethod.activities.CommonphrasesProvider;
import com.elvator.phoneapp.CompanionTestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The quick-action list (a long press above the keys), the edit panel's keys, the
 * common phrases panel and the emoticon panel, driven by the touches and keys SoftKeyboard gets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CompanionTestApplication.class, qualifiers = "w480dp-h854dp")
public class EditPanelTest {

	/** Letters on the fixed layout, over a field holding text with the cursor at its end. */
	private static KeyboardRun start(String pkg, String text) {
		KeyboardRun run = new KeyboardRun(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_DONE, pkg);
		run.keyCentre('英');
		run.press('英');
		run.editor.setText(text);
		run.editor.setSelection(text.length());
		run.takeSpoken();
		return run;
	}

	/** Opens the quick-action list, steps down to the item whose label starts so and runs it. */
	private static String choose(KeyboardRun run, String label) {
		run.hold(240, 20, 1800);
		String s = run.takeSpoken();
		assertTrue(s, s.endsWith("快捷操作列表"));
		for (int i = 0; i < 12 && !s.replace("[n1]", "").startsWith("[dm25]" + label); i++) {
			run.key(KeyEvent.KEYCODE_DPAD_DOWN);
			s = run.takeSpoken();
		}
		assertTrue(s, s.replace("[n1]", "").startsWith("[dm25]" + label));
		run.key(KeyEvent.KEYCODE_DPAD_CENTER);
		return run.takeSpoken();
	}

	private static void panel(KeyboardRun run) {
		run.keyCentre('编');
		run.press('编');
		run.takeSpoken();
	}

	private static String clipboard(KeyboardRun run) {
		return UndoHistory.getInstance().getClipboardText(run.keyboard);
	}

	@Test
	public void copyDeletePasteCutAndUndo() {
		KeyboardRun run = start("com.example.notes", "你好世界");
		assertTrue(choose(run, "复制全部").endsWith("已复制:[n1]你好世界"));
		assertEquals("你好世界", clipboard(run));
		assertTrue(choose(run, "全部删除").endsWith("已删除"));
		assertEquals("", run.text());
		assertTrue(choose(run, "粘贴").endsWith("已粘贴"));
		assertEquals("你好世界", run.text());
		// The edit panel: select from the character before the cursor, widen it twice, cut, undo.
		panel(run);
		run.press('\u1b09'); // 选择
		run.press('\u1b02'); // 左移
		run.press('\u1b02');
		run.press('\u1b11'); // 剪切
		assertTrue(run.takeSpoken().endsWith("已剪切"));
		assertEquals("你", run.text());
		assertEquals("好世界", clipboard(run));
		run.press('\u1b15'); // 撤销
		assertEquals("你好世界", run.text());
	}

	/** The Chinese mode opens the list by the same long press. */
	@Test
	public void chineseModeOpensTheList() {
		KeyboardRun run = start("com.example.notes", "你好");
		run.press('中');
		run.takeSpoken();
		assertTrue(choose(run, "复制全部").endsWith("已复制:[n1]你好"));
	}

	/** In a gesture mode the list offers selecting; append copy adds the selection to the clip. */
	@Test
	public void appendCopyAddsTheSelection() {
		KeyboardRun run = start("com.example.notes", "甲乙丙");
		run.setting("AlphaInputmode", 1, 4); // letters by swipe
		run.takeSpoken();
		choose(run, "复制全部");
		run.editor.setSelection(2);
		assertTrue(choose(run, "选择复制开始点").endsWith("已选择乙"));
		assertTrue(choose(run, "追加复制").endsWith("已追加复制:[n1]乙"));
		assertEquals("甲乙丙\n乙", clipboard(run));
	}

	/** A code the companion stored in the last ten minutes is offered and typed in. */
	@Test
	public void pastesTheSmsCode() throws InterruptedException {
		ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
		Settings.System.putString(cr, "dm_verification_code", "4821");
		Settings.System.putLong(cr, "dm_verification_time", System.currentTimeMillis());
		KeyboardRun run = start("com.example.notes", "码");
		choose(run, "粘贴短信验证码：4821");
		for (int i = 0; i < 6 && !run.text().equals("码4821"); i++) {
			Thread.sleep(500); // typed a digit each half second on a thread of its own
			KeyboardRun.idle(100);
		}
		assertEquals("码4821", run.text());
	}

	@Test
	public void insertsAPhraseAndAnEmoticonDeletedWhole() {
		KeyboardRun run = start("com.tencent.mobileqq", "好");
		CommonphrasesProvider.addCommonphrase("马上到");
		assertTrue(choose(run, "常用短语").endsWith("常用短语列表"));
		run.key(KeyEvent.KEYCODE_DPAD_DOWN);
		String phrase = run.takeSpoken().replaceAll("\\[dm25\\]|\\[p2000\\].*", "");
		run.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(run.takeSpoken().contains("短语已插入"));
		assertEquals("好" + phrase, run.text());
		run.editor.setText("好");
		run.editor.setSelection(1);
		assertTrue(choose(run, "QQ表情符").contains("QQ表情选择界面"));
		run.key(KeyEvent.KEYCODE_DPAD_DOWN);
		run.key(KeyEvent.KEYCODE_DPAD_DOWN);
		run.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals("好/撇嘴", run.text());
		panel(run);
		run.press('\u1b00'); // 删除
		assertTrue(run.takeSpoken().endsWith("删除撇嘴表情"));
		assertEquals("好", run.text());
	}
}
