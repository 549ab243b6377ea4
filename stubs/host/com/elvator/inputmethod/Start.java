package com.elvator.inputmethod;

import android.text.InputType;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import com.elvator.phoneapp.CompanionTestApplication;
import com.elvator.phoneapp.SpeakServiceForApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start example (README "Start"): Robolectric stands in for the phone. The companion's
 * speech stand-in is bound by the app's own start, SoftKeyboard is created with its input view,
 * input starts on an editor, and the keys and touches of -Dkeys are handed to it; what was spoken
 * and what the editor holds are printed. With -Dactivity=<class> an activity of the manifest is
 * launched instead, and -Dfile=<path> opens the content editor on a file as its host does; there
 * the key:, long:, swipe: and wait: items of -Dkeys go through the activity's window. Not a test: the default
 * test run does not pick it up (name).
 *
 * -Dkeys: items separated by spaces:
 *   key:NAME       a hardware key (KeyEvent.KEYCODE_NAME, e.g. key:DEL, key:ENTER, key:2)
 *   long:NAME      the key held for 1.2 s
 *   tap:X,Y        a tap on the touch overlay
 *   swipe:X1,Y1,X2,Y2   a finger drawn from one point to the other
 *   press:C        a tap on the key of the current fixed layout that types C (e.g. press:英)
 *   wait:MS        time passes
 * -Dfield: text (default), number, phone, password.
 * -Dpanel=<folder>: the AI panel's update server answers from the files of that folder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CompanionTestApplication.class)
public class Start {

	@Test
	public void run() throws Exception {
		String activity = System.getProperty("activity", "");
		String file = System.getProperty("file", "");
		if (!activity.isEmpty() || !file.isEmpty()) {
			KeyboardRun.idle();
			SpeakServiceForApp speech = SpeakServiceForApp.installed();
			android.app.Activity shown;
			if (file.isEmpty()) {
				shown = screens.stubs.ActivityRun.launch(activity, speech, System.out);
			} else {
				// the content editor opened as its host (an activity) opens it
				android.app.Activity host = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
				com.elvator.editor.ContentDetailEditor.openFile(host, new java.io.File(file));
				shown = screens.stubs.ActivityRun.launch(
						org.robolectric.Shadows.shadowOf(host).getNextStartedActivity(), speech, System.out);
			}
			screens.stubs.ActivityRun.keys(shown, System.getProperty("keys", ""), speech, System.out);
			return;
		}
		// -Dpanel=<folder>: the AI panel's update server answers from the files of that folder
		String panel = System.getProperty("panel", "");
		editor.stubs.PanelUpdateServer panelServer = panel.isEmpty() ? null
				: editor.stubs.PanelUpdateServer.start(new java.io.File(panel));
		String field = System.getProperty("field", "text");
		int inputType = "number".equals(field) ? InputType.TYPE_CLASS_NUMBER
				: "phone".equals(field) ? InputType.TYPE_CLASS_PHONE
				: "password".equals(field) ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
				: InputType.TYPE_CLASS_TEXT;
		KeyboardRun run = new KeyboardRun(inputType, EditorInfo.IME_ACTION_DONE, "com.example.notes");
		System.out.println("spoke: " + run.takeSpoken());
		for (String item : System.getProperty("keys", "").trim().split("\\s+")) {
			if (item.isEmpty()) {
				continue;
			}
			String[] kv = item.split(":", 2);
			String arg = kv.length > 1 ? kv[1] : "";
			switch (kv[0]) {
				case "key":
					run.key(keyCode(arg));
					break;
				case "long":
					run.longKey(keyCode(arg), 1200);
					break;
				case "tap": {
					String[] p = arg.split(",");
					run.tap(Float.parseFloat(p[0]), Float.parseFloat(p[1]));
					break;
				}
				case "swipe": {
					String[] p = arg.split(",");
					run.swipe(Float.parseFloat(p[0]), Float.parseFloat(p[1]), Float.parseFloat(p[2]),
							Float.parseFloat(p[3]), 12, 300);
					break;
				}
				case "press": {
					float[] c = run.keyCentre(arg.charAt(0));
					if (c == null) {
						System.out.println("no key " + arg + " on this layout");
						continue;
					}
					run.tap(c[0], c[1]);
					break;
				}
				case "wait":
					KeyboardRun.idle(Long.parseLong(arg));
					break;
				default:
					System.out.println("unknown item " + item);
					continue;
			}
			System.out.println(item + " -> spoke: " + run.takeSpoken());
		}
		System.out.println("mode: " + KeyboardController.getInstance().getCurrentKeyboard().getName());
		System.out.println("editor: " + run.text());
		if (panelServer != null) {
			panelServer.stop();
		}
	}

	private static int keyCode(String name) {
		int code = KeyEvent.keyCodeFromString("KEYCODE_" + name);
		if (code == KeyEvent.KEYCODE_UNKNOWN) {
			throw new IllegalArgumentException("no key " + name);
		}
		return code;
	}
}
