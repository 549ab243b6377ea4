/*
 * Checks CommonListActivity's level stack: entering a fragment speaks its title, a row launches an
 * external activity whose result pushes a sub-fragment at level 2, and back() returns to the same
 * fragment object with its rows restored.
 */
package com.elvator.support.ui;

import static com.elvator.support.TestSpeech.click;
import static com.elvator.support.TestSpeech.spoke;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.elvator.common.CmdListItem;
import com.elvator.common.ListTouchFormActivity;
import com.elvator.phoneapp.SpeakServiceForApp;
import com.elvator.support.TestSpeech;
import com.elvator.support.tts.InVoiceByteDanceTTSFragment;
import com.elvator.support.tts.InVoiceEngineSettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import org.robolectric.annotation.Config;
import com.elvator.phoneapp.CompanionTestApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = CompanionTestApplication.class)
public class CommonListActivityTest {

    @Test
    public void entersSpeaksGoesDownAndBackAndForwardsResults() throws Exception {
        SpeakServiceForApp speech = TestSpeech.speech();
        CommonListActivity activity = Robolectric.buildActivity(CommonListActivity.class).setup().get();
        InVoiceEngineSettingsFragment engines = new InVoiceEngineSettingsFragment(activity);
        activity.enter(engines);
        assertTrue(spoke(speech, "语音设置列表界面，") && spoke(speech, "关闭"));
        // The row count is kept to show that back() rebuilds the same list.
        int rows = activity.mItemList.size();

        click(activity, "字节跳动语音");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.bytedance.tts.ByteDanceTtsActivity", started.getComponent().getClassName());
        // Simulates the external screen returning RESULT_OK with a role extra; the activity
        // handles this by entering the ByteDance settings page.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("role", "BV700"));
        assertEquals(2, activity.mCurrentLevel);
        assertTrue(spoke(speech, "字节跳动语音设置界面"));
        assertTrue(activity.getCurrentFragment() instanceof InVoiceByteDanceTTSFragment);
        // The returned role shows as the first row's description.
        assertEquals("BV700", ((CmdListItem) activity.mItemList.get(0)).cmdDes);
        // mLevelList is private, so reflection reads it; entry 1 must hold the page now shown.
        Field field = CommonListActivity.class.getDeclaredField("mLevelList");
        field.setAccessible(true);
        ListTouchFormActivity.Level top = ((ArrayList<ListTouchFormActivity.Level>) field.get(activity)).get(1);
        assertSame(activity.getCurrentFragment(), ((CommonListLevel) top).getCurrentPage());

        activity.back();
        assertEquals(1, activity.mCurrentLevel);
        // assertSame shows the earlier instance is reused, not rebuilt.
        assertSame(engines, activity.getCurrentFragment());
        assertEquals(rows, activity.mItemList.size());
    }
}
