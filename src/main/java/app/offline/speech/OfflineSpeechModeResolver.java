/*
 * Maps settings to a speech mode: 1 when the offline switch is off; otherwise the stored mode if
 * it is 1 or 2, and 3 for any other value (for example, 0 gives 3).
 */
package app.offline.speech;

import android.content.Context;

import com.sohu.inputmethod.settings.SettingManager;

public class OfflineSpeechModeResolver {
    public static int resolveMode(Context context) {
        if (SettingManager.getInstance(context).getOfflineSpeechSwitch()) {
            int mode = OfflineSpeechConfig.getInstance(context).getSpeechMode();
            if (mode == 2) {
                return 2;
            } else if (mode == 1) {
                return 1;
            } else return 3;
        }
        return 1;
    }
}
