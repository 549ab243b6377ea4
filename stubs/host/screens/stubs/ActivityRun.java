/*
 * The start example's activity mode: builds an activity of the
 * manifest by its class name through Robolectric, lets its work finish, and prints what it spoke
 * and the rows of its list. The speech service stand-in must be bound before. With an intent (as a
 * host starts the activity, e.g. the content editor's openFile) it is built from that intent, and
 * keys(...) hands it hardware keys and flings through its window.
 */
package screens.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.elvator.common.CommonItem;
import com.elvator.common.ListTouchFormActivity;
import com.elvator.phoneapp.SpeakServiceForApp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.PrintStream;
import java.time.Duration;

public final class ActivityRun {

	private ActivityRun() {
	}

	@SuppressWarnings("unchecked")
	public static Activity launch(String className, SpeakServiceForApp speech, PrintStream out) throws Exception {
		return launch(new Intent(RuntimeEnvironment.getApplication(), Class.forName(className)), speech, out);
	}

	@SuppressWarnings("unchecked")
	public static Activity launch(Intent intent, SpeakServiceForApp speech, PrintStream out) throws Exception {
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		settle();
		for (String text : speech.getSpokenTexts()) {
			out.println("spoke: " + text);
		}
		if (activity instanceof ListTouchFormActivity) {
			for (CommonItem item : ((ListTouchFormActivity) activity).mItemList) {
				out.println("row: " + item.getDfCommonSpeakString(activity));
			}
		}
		speech.clearRecords();
		return activity;
	}

	/**
	 * Hands the activity the key:NAME, long:NAME and swipe:X1,Y1,X2,Y2 items of keys (a fling of
	 * 120 ms) through its window, printing what each spoke; wait:MS lets time pass.
	 */
	public static void keys(Activity activity, String keys, SpeakServiceForApp speech, PrintStream out) throws Exception {
		for (String item : keys.trim().split("\\s+")) {
			String[] kv = item.split(":", 2);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			long t = SystemClock.uptimeMillis();
			if (kv.length < 2) {
				continue;
			} else if (kv[0].equals("swipe")) {
				String[] p = kv[1].split(",");
				float x1 = Float.parseFloat(p[0]), y1 = Float.parseFloat(p[1]);
				float x2 = Float.parseFloat(p[2]), y2 = Float.parseFloat(p[3]);
				activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
				for (int d = 10; d <= 120; d += 10) {
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
					activity.dispatchTouchEvent(MotionEvent.obtain(t, t + d, d < 120 ? MotionEvent.ACTION_MOVE
							: MotionEvent.ACTION_UP, x1 + (x2 - x1) * d / 120f, y1 + (y2 - y1) * d / 120f, 0));
				}
			} else if (kv[0].equals("key") || kv[0].equals("long")) {
				int code = KeyEvent.keyCodeFromString("KEYCODE_" + kv[1]);
				activity.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, code, 0));
				if (kv[0].equals("long")) {
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
				}
				activity.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_UP, code, 0));
			} else if (kv[0].equals("wait")) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(kv[1])));
			} else {
				continue;
			}
			settle();
			out.println(item + " -> spoke: " + String.join(" | ", speech.getSpokenTexts()));
			speech.clearRecords();
		}
		out.println("finished: " + activity.isFinishing());
	}

	private static void settle() throws InterruptedException {
		for (int i = 0; i < 50; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
