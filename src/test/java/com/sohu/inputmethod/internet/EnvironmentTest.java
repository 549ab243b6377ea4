/*
 * Checks that a theme backed up twice, the second time over its own backup, is still restored
 * after the source file is deleted. THEME_BACKUP_PATH is static, so it points at a temporary
 * folder during the test and is put back in finally.
 */
package com.sohu.inputmethod.internet;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sohu.inputmethod.settings.SettingManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class EnvironmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void themeBackedUpAgainOverItsBackupIsStillRestored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String backupPath = Environment.THEME_BACKUP_PATH;
        try {
            Environment.THEME_BACKUP_PATH = tmp.newFolder("package").getPath() + File.separator;
            File theme = tmp.newFile("blue.sga");
            try (FileOutputStream out = new FileOutputStream(theme)) {
                out.write(new byte[] {1, 2, 3});
            }
            SettingManager.getInstance(app).setThemeSourcePath(theme.getPath(), false, true);

            assertTrue(Environment.backupThemeToData(app));
            // The second backup runs over the first one's files.
            assertTrue(Environment.backupThemeToData(app));
            theme.delete();

            // The restore must recreate the deleted file at its source path.
            assertTrue(Environment.restoreThemeToSdcard(app));
            assertTrue(theme.exists());
        } finally {
            Environment.THEME_BACKUP_PATH = backupPath;
        }
    }
}
