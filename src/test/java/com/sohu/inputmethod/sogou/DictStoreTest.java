/*
 * Drives the dictionary store screens against a local DictServer stub and the recording
 * ShadowIMEInterface. One test browses categories and opens a province from the location tab. It
 * then downloads a city dictionary that is loaded at once, and a category dictionary that is
 * installed when its list pauses. The other test fills the installed list to 20 and expects the
 * limit toast. setUp reports mounted external storage and a connected Wi-Fi network and clears
 * recorded engine calls.
 */
package com.sohu.inputmethod.sogou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.elvator.inputmethod.R;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;
import com.sohu.inputmethod.settings.SettingManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

import engine.stubs.DictServer;
import engine.stubs.ShadowIMEInterface;

@RunWith(RobolectricTestRunner.class)
public class DictStoreTest {

    private final DictServer server = new DictServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        server.start();
        ShadowIMEInterface.calls.clear();
        app = RuntimeEnvironment.getApplication();
        BaseInterfaceImpl.sBaseInterfaceImplContext = app;
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Polls up to 200 rounds of 50 ms, running the main looper each round, then runs it once more
     * so callbacks posted after the condition turned true still run.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int count(ListView list) {
        // Counts 0 while no adapter is set, so polling can start before the list loads.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    @Test
    public void browseListDownloadAndInstall() throws Exception {
        SogouDictActivity store = Robolectric.buildActivity(SogouDictActivity.class).setup().get();
        ListView categories = store.findViewById(R.id.expression_list);
        await(() -> count(categories) == 2);
        // The stub serves two categories.
        assertEquals(2, count(categories));

        store.findViewById(R.id.tv_tab_lbsdict).performClick();
        ListView provinces = store.findViewById(R.id.cell_list);
        await(() -> provinces != null && count(provinces) == 2);
        assertEquals(2, count(provinces));

        // a province's dictionary downloads and is loaded, and it stays
        provinces.getAdapter().getView(0, null, provinces).performClick();
        LBSDictProActivity province = Robolectric.buildActivity(LBSDictProActivity.class,
                shadowOf(store).getNextStartedActivity()).setup().get();
        ListView cities = province.findViewById(R.id.lbs_dict_pro_list);
        await(() -> count(cities) == 1);
        cities.getAdapter().getView(0, null, cities).findViewById(R.id.lbsdictpro_download_btn).performClick();
        // The city dictionary is saved under its id, 101, in the hot cell dictionary directory.
        File city = new File(Environment.HOT_CELL_DICT_PATH, "101.scel");
        await(() -> ShadowIMEInterface.called("buildExtCellDict"));
        Thread.sleep(200); // the engine's answer is handled on its worker thread
        assertTrue(ShadowIMEInterface.calls.toString(), ShadowIMEInterface.called("buildExtCellDict " + city.getPath()));
        // The saved file's length equals the stub's data, so the download completed.
        assertEquals(server.dict("101").scel().length, city.length());

        // The extras id 2 and a category name open that category's list.
        Intent intent = new Intent(app, CellDictCateListActivity.class).putExtra("id", "2").putExtra("name", "自然科学");
        ActivityController<CellDictCateListActivity> controller =
                Robolectric.buildActivity(CellDictCateListActivity.class, intent).setup();
        CellDictCateListActivity list = controller.get();
        ListView dicts = list.findViewById(R.id.cell_list);
        await(() -> count(dicts) >= 2);
        View row = dicts.getAdapter().getView(0, null, dicts);
        row.findViewById(R.id.cell_download_btn).performClick();

        File scel = new File(Environment.CELL_DICT_PATH, "201.scel");
        // Waits until the file holds all of the stub's bytes.
        await(() -> scel.length() == server.dict("201").scel().length);
        // leaving the list installs what was downloaded
        controller.pause();
        await(() -> ShadowIMEInterface.called("buildCellDict"));
        assertEquals(server.dict("201").scel().length, scel.length());
        assertTrue(ShadowIMEInterface.calls.toString(), ShadowIMEInterface.called("buildCellDict " + scel.getPath()));
    }

    /** With the cell dictionaries at their limit, a province dictionary's download tells the limit. */
    @Test
    public void provinceDownloadAtTheLimitShowsTheTip() throws Exception {
        Environment.initInstance(app);
        new File(Environment.CELL_DICT_PATH).mkdirs();
        StringBuilder installed = new StringBuilder();
        // Creates 20 empty .scel files and builds the installed list "0;1;...;19;" of
        // semicolon-separated ids.
        for (int i = 0; i < 20; i++) {
            new File(Environment.CELL_DICT_PATH, i + ".scel").createNewFile();
            installed.append(i).append(';');
        }
        SettingManager.getInstance(app).setCellInstalledItem(installed.toString(), false, true);
        try {
            // The province extra opens the city list directly, without going through the store.
            LBSDictProActivity province = Robolectric.buildActivity(LBSDictProActivity.class,
                    new Intent(app, LBSDictProActivity.class).putExtra("province", "beijing")).setup().get();
            ListView cities = province.findViewById(R.id.lbs_dict_pro_list);
            await(() -> count(cities) == 1);
            cities.getAdapter().getView(0, null, cities).findViewById(R.id.lbsdictpro_download_btn).performClick();
            // Runs the main looper so the toast posted by the click is shown.
            shadowOf(Looper.getMainLooper()).idle();
            // The latest toast carries the limit message.
            assertEquals(app.getString(R.string.txt_max_celldict_selected), ShadowToast.getTextOfLatestToast());
        } finally {
            // the settings object outlives the test
            SettingManager.getInstance(app).setCellInstalledItem("", false, true);
        }
    }
}
