package com.elvator.support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elvator.common.CmdListItem;
import com.elvator.phoneapp.SpeakServiceForApp;
import com.elvator.support.ui.CommonListActivity;

import java.util.function.BooleanSupplier;

/**
 * Test helper: the companion's speech stand-in that the app bound at its start (the tests run with
 * CompanionTestApplication), and waits for work.
 */
public final class TestSpeech {

    private TestSpeech() {
    }

    public static SpeakServiceForApp speech() {
        idle();
        return SpeakServiceForApp.installed();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (worker threads post their results there). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** Clicks the row with that title the way a tap on the selected row does. */
    public static void click(CommonListActivity activity, String title) {
        for (int i = 0; i < activity.mItemList.size(); i++) {
            if (title.equals(((CmdListItem) activity.mItemList.get(i)).cmdStr)) {
                activity.mListView.setSelectedPosition(i);
                activity.mListView.clickItemOnScreen();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** True when some spoken text contains the part. */
    public static boolean spoke(SpeakServiceForApp speech, String part) {
        for (String text : speech.getSpokenTexts()) {
            if (text.contains(part)) {
                return true;
            }
        }
        return false;
    }
}
