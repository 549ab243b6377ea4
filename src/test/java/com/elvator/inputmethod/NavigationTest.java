package com.elvator.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.InputType;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import com.elvator.phoneapp.CompanionTestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Cursor navigation and reading (NavigationMode's moves, as the edit panel's keys
 * and the centre key run them). In QQ the moves set the selection themselves (no key events,
 * whose cursor moves need a measured text layout that the host lacks).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CompanionTestApplication.class, qualifiers = "w480dp-h854dp")
public class NavigationTest {

	@Test
	public void movesByCharacterAndLineAndReads() {
		KeyboardRun run = new KeyboardRun(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_DONE, "com.tencent.mobileqq");
		run.editor.setText("ab\ncd");
		run.editor.setSelection(5);
		run.keyCentre('编');
		run.press('编');
		assertTrue(run.takeSpoken().contains("编辑面板"));
		run.press('\u1b02'); // 左移: says the character now before the cursor
		assertTrue(run.takeSpoken().endsWith("小写c"));
		assertEquals(4, run.editor.getSelectionStart());
		run.press('\u1b01'); // 开头
		assertTrue(run.takeSpoken().endsWith("到开头"));
		assertEquals(0, run.editor.getSelectionStart());
		run.press('\u1b03'); // 右移
		assertTrue(run.takeSpoken().endsWith("小写a"));
		assertEquals(1, run.editor.getSelectionStart());
		run.press('\u1b05'); // 下移: first to the end of this line, then to the next line
		run.press('\u1b05');
		assertTrue(run.takeSpoken().endsWith("cd"));
		assertEquals(5, run.editor.getSelectionStart());
		run.press('\u1b12'); // 字数
		assertTrue(run.takeSpoken().endsWith("2航，5字"));
		run.key(KeyEvent.KEYCODE_DPAD_CENTER); // reads the whole content
		String s = run.takeSpoken();
		assertTrue(s, s.contains("小写a小写b") && s.endsWith("5个字符"));
	}
}
