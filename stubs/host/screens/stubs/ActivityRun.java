/*
 * The start example's activity mode (issue 9, PLAN "Host and start"): builds an activity of the
 * manifest by its class name through Robolectric, lets its work finish, and prints what it spoke
 * and the rows of its list. The speech service stand-in must be bound before.
 */
package screens.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.elvator.common.CommonItem;
import com.elvator.common.ListTouchFormActivity;
import com.elvator.phoneapp.SpeakServiceForApp;

import org.robolectric.Robolectric;

import java.io.PrintStream;

public final class ActivityRun {

	private ActivityRun() {
	}

	@SuppressWarnings("unchecked")
	public static Activity launch(String className, SpeakServiceForApp speech, PrintStream out) throws Exception {
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(className);
		Activity activity = Robolectric.buildActivity(type).setup().get();
		for (int i = 0; i < 50; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		for (String text : speech.getSpokenTexts()) {
			out.println("spoke: " + text);
		}
		if (activity instanceof ListTouchFormActivity) {
			for (CommonItem item : ((ListTouchFormActivity) activity).mItemList) {
				out.println("row: " + item.getDfCommonSpeakString(activity));
			}
		}
		return activity;
	}
}
