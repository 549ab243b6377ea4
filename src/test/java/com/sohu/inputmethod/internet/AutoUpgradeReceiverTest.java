/*
 * Sends AutoUpgradeReceiver actions straight to onReceive and checks the effects: requests
 * recorded by a local DictServer stub, a saved upgrade time in SettingManager, and alarms
 * scheduled through Robolectric's AlarmManager shadow. setUp points BaseInterfaceImpl's static
 * context at the test application and turns HttpClients.useEncryptWall off. tearDown turns the
 * flag back on and stops the server, because both the flag and the context are static and outlive
 * the test.
 */
package com.sohu.inputmethod.internet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;
import com.sohu.inputmethod.settings.SettingManager;
import com.sohu.inputmethod.settings.internet.StatisticsData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

import engine.stubs.DictServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AutoUpgradeReceiverTest {
    /**
     * JUnit builds a new test object for each test, so each test gets its own stub.
     */
    private final DictServer server = new DictServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        server.start();
        app = RuntimeEnvironment.getApplication();
        BaseInterfaceImpl.sBaseInterfaceImplContext = app;
        HttpClients.useEncryptWall = false;
    }

    @After
    public void tearDown() throws Exception {
        HttpClients.useEncryptWall = true;
        server.stop();
    }

    /**
     * Polls up to 200 times with 50 ms sleeps, about 10 seconds, running the main looper each
     * round so posted callbacks progress. Returns the first non-empty list, or the last lookup,
     * possibly empty, on timeout.
     */
    private List<RecordedRequest> await(String path) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<RecordedRequest> got = server.requestsTo(path);
            if (!got.isEmpty()) {
                return got;
            }
            Thread.sleep(50);
        }
        return server.requestsTo(path);
    }

    @Test
    public void hotDictUpgradePostsStatisticsAndAppliesAnswer() throws Exception {
        Intent intent = new Intent(app, AutoUpgradeReceiver.class).setAction(AutoUpgradeReceiver.AUTO_UPGRADE_HOTDICT);
        new AutoUpgradeReceiver().onReceive(app, intent);

        List<RecordedRequest> posts = await("/flow/keyupdate");
        assertEquals(1, posts.size());
        assertEquals("POST", posts.get(0).getMethod());
        // The body holds at least one key=value pair.
        assertTrue(posts.get(0).getBody().readUtf8().contains("="));
        // The answer is applied after the request, so this waits up to 100 rounds of 50 ms for the
        // upgrade time to leave 0.
        for (int i = 0; i < 100 && SettingManager.getInstance(app).getHotDictLatestUpgradeTime() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(SettingManager.getInstance(app).getHotDictLatestUpgradeTime() > 0);
    }

    @Test
    public void dailyAlarmFiresAndSchedulesTheAlivePingback() {
        StatisticsData.releaseInstance();
        // Releasing StatisticsData and getting it anew makes it schedule its daily alarm, which
        // the next lines read back.
        StatisticsData.getInstance(app);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        Intent daily = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(AutoUpgradeReceiver.STATISTICSDATA_ONEDAY_TIME_UP, daily.getAction());

        // Clearing the list makes the next alarm found the one the receiver schedules.
        alarms.getScheduledAlarms().clear();
        new AutoUpgradeReceiver().onReceive(app, daily);
        Intent alive = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(AutoUpgradeReceiver.AUTO_UPGRADE_ALIVE, alive.getAction());
    }

    @Test
    public void alivePingbackIsSent() throws Exception {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // A connected Wi-Fi network is reported so the receiver sees connectivity.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Intent intent = new Intent(app, AutoUpgradeReceiver.class).setAction(AutoUpgradeReceiver.AUTO_UPGRADE_ALIVE);
        new AutoUpgradeReceiver().onReceive(app, intent);

        assertFalse(await("/alive.gif").isEmpty());
    }
}
