/*
 * Walks the voice-engine settings tree inside a CommonListActivity, clicking rows by their labels
 * and checking what each choice writes to the invoice_preference SharedPreferences. Each click
 * assumes the previous step left the right level showing, and back() pops one level, so the order
 * of the steps matters. A fake TTS service is registered with the package manager so the
 * third-party branch has an engine to list.
 */
package com.elvator.support.tts;

import static com.elvator.support.TestSpeech.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import com.elvator.support.TestSpeech;
import com.elvator.support.app.NumberPickDialog;
import com.elvator.support.ui.CommonListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Config;
import com.elvator.phoneapp.CompanionTestApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = CompanionTestApplication.class)
public class InVoiceEngineSettingsTest {

    /**
     * Assumes the latest dialog is a NumberPickDialog: one upward fling steps the value and a
     * right fling confirms it; the test expects 11 for speeds and 6 for volume after that single
     * step.
     */
    private static void pickUpOnce() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPickDialog) dialog).onFlingUp();
        ((NumberPickDialog) dialog).onFlingRight();
    }

    @Test
    public void engineSettingsAndSubScreensStoreTheirChoices() {
        TestSpeech.speech();
        CommonListActivity activity = Robolectric.buildActivity(CommonListActivity.class).setup().get();
        // The getInt default of -1 tells an unwritten key apart from a stored value.
        SharedPreferences prefs = activity.getSharedPreferences("invoice_preference", Context.MODE_PRIVATE);
        activity.enter(new InVoiceEngineSettingsFragment(activity));

        click(activity, "单语音");
        assertEquals(InVoiceEngine.SingleVoice.ordinal(), prefs.getInt("invoice_ordinal", -1));
        click(activity, "发音速度");
        pickUpOnce();
        assertEquals(11, prefs.getInt("invoice_speed", -1));
        click(activity, "数字读法");
        click(activity, "按号码读");
        // The number-reading choice is stored as the value 2 here.
        assertEquals(2, prefs.getInt("invoice_number", -1));
        activity.back();

        click(activity, "双语音");
        click(activity, "英文发音设置");
        click(activity, "发音音量");
        pickUpOnce();
        assertEquals(6, prefs.getInt("invoice_en_volume", -1));
        activity.back();
        // The two backs leave the English settings and the double-voice page, returning to the
        // engine list.
        activity.back();

        // A system TTS engine is installed: choosing third-party voice lists its settings.
        ResolveInfo engine = new ResolveInfo();
        engine.serviceInfo = new ServiceInfo();
        engine.serviceInfo.packageName = "com.example.tts";
        engine.serviceInfo.name = "com.example.tts.Service";
        engine.serviceInfo.applicationInfo = new ApplicationInfo();
        engine.nonLocalizedLabel = "示例语音";
        // The package manager now resolves the TTS_SERVICE action to this engine, and
        // nonLocalizedLabel gives its row a name.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent("android.intent.action.TTS_SERVICE"), engine);
        click(activity, "第三方语音");
        click(activity, "发音速度");
        pickUpOnce();
        assertEquals(11, prefs.getInt("invoice_third_speed", -1));
        // The engine rows only preview on a tap; a right fling chooses one.
        click(activity, "发音角色");
        activity.mListView.setSelectedPosition(0);
        // Selecting position 0 and then flinging right on the current fragment chooses the engine,
        // which a plain tap does not.
        activity.getCurrentFragment().onRightFling();
        assertEquals("com.example.tts", prefs.getString("invoice_tts_engine_package", null));
        assertEquals(InVoiceEngine.ThirdVoice.ordinal(), prefs.getInt("invoice_ordinal", -1));

        activity.back();
        click(activity, "关闭");
        // Closing stores Off and finishes the activity.
        assertEquals(InVoiceEngine.Off.ordinal(), prefs.getInt("invoice_ordinal", -1));
        assertTrue(activity.isFinishing());
    }
}
