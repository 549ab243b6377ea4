/*
 * Drives BaseInterfaceImpl against ShadowIMEInterface, which records each engine call as a string
 * that called() looks up. A fake contacts provider supplies one contact, and a DictServer supplies
 * a cell dictionary file. setUp points the static context at the application, releases the
 * ContactsDictionary singleton and clears recorded calls, so each test sees only its own calls.
 */
package com.sohu.inputmethod.sdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;

import com.sohu.inputmethod.engine.IMEInterface;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.settings.ContactsDictionary;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import engine.stubs.DictServer;
import engine.stubs.ShadowIMEInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BaseInterfaceImplTest {

    /** The phone's contacts: one person. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[] {ContactsContract.Data.CONTACT_ID,
                    ContactsContract.Data.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER});
            c.addRow(new Object[] {1, "张三", "13800000000"});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        BaseInterfaceImpl.sBaseInterfaceImplContext = RuntimeEnvironment.getApplication();
        ContactsDictionary.releaseInstance();
        ShadowIMEInterface.calls.clear();
    }

    /** The settings screens' switches (fuzzy pinyin, traditional, rare characters) reach the engine. */
    @Test
    public void coreSettingsReachTheEngine() {
        BaseInterfaceImpl core = BaseInterfaceImpl.getInstance(RuntimeEnvironment.getApplication());
        core.setCoreParameter(BaseCommons.CORE_SETTING_PARAM.CN_FUZZY, 3);
        core.setCoreParameter(BaseCommons.CORE_SETTING_PARAM.CN_RARE_WORDS_SHOW, true);
        core.setCoreParameter(BaseCommons.CORE_SETTING_PARAM.CN_TRADITIONAL, true);
        // The integer value passes through as is, while true becomes 1.
        assertTrue(ShadowIMEInterface.called("setParameter " + IMEInterface.IME_PARAM_FUZZY + " 3"));
        assertTrue(ShadowIMEInterface.called("setParameter " + IMEInterface.IME_PARAM_ENABLE_CHT + " 1"));
        assertTrue(ShadowIMEInterface.called("setParameter " + IMEInterface.IME_PARAM_RARE_WORDS_SHOW + " 1"));
        // The shadow engine is not reported ready, and the candidate list comes back empty.
        assertFalse(core.isCoreReady());
        assertTrue(core.updateCandidateWords().isEmpty());
    }

    @Test
    public void dictionariesReachTheEngine() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registered under ContactsContract.AUTHORITY so contact queries reach the fake provider.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        BaseInterfaceImpl core = BaseInterfaceImpl.getInstance(app);

        core.learnUserWord("读屏", 4095);
        assertTrue(ShadowIMEInterface.called("learnWord 读屏 4095"));

        CountDownLatch imported = new CountDownLatch(1);
        // Starts at -1. The callback writes import_num on success or -2 otherwise, so a failed
        // assertion tells which path ran, or that neither did.
        int[] num = {-1};
        core.syncContactDict((type, data, code) -> {
            num[0] = code == BaseCommons.RESPONSE_CODE.RESPONSE_SUCCESS ? data.getInt("import_num") : -2;
            imported.countDown();
        });
        // The import finishes on another thread, so this waits up to 10 seconds.
        assertTrue(imported.await(10, TimeUnit.SECONDS));
        // One row in the provider gives one imported contact.
        assertEquals(1, num[0]);
        assertTrue(ShadowIMEInterface.called("learnWord 张三 767"));

        // Clearing the recorded calls leaves only the clear call to check.
        ShadowIMEInterface.calls.clear();
        core.clearContactDict();
        assertTrue(ShadowIMEInterface.called("setParameter " + IMEInterface.IME_PARAM_CLEAR_CONTACT_DICT + " 1"));

        // This server is never started; only its generated dictionary data is used.
        DictServer.Dict physics = new DictServer().dict("201");
        File scel = new File(Environment.CELL_DICT_PATH, "wuli.scel");
        scel.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(scel)) {
            out.write(physics.scel());
        }
        char[] info = new char[2600];
        // getScelInfo returns the word count and fills info with the name's length in info[0],
        // followed by its characters. A 4-character name therefore sits in info[1] to info[4].
        assertEquals(physics.words.size(), IMEInterface.getInstance(app).getScelInfo(scel.getPath().getBytes(), info));
        assertEquals(physics.name, new String(info, 1, info[0]));
        assertTrue(core.loadCellDicts(Collections.singletonList("wuli.scel")));
        // The build happens after loadCellDicts returns, so this polls up to 100 rounds of 50 ms
        // while running the main looper.
        for (int i = 0; i < 100 && !ShadowIMEInterface.called("buildCellDict"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(ShadowIMEInterface.called("buildCellDict " + scel.getPath()));
    }
}
