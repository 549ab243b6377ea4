/*
 * Holds shared constants for launch modes and brightness levels, and reads screen brightness
 * limits from the platform. The brightness maximum comes from a PowerManager field read by
 * reflection. The slider bounds come from framework integer resources looked up by name at run
 * time.
 */
package com.elvator.common2;

import android.content.Context;
import android.os.PowerManager;

import java.lang.reflect.Field;

public class DMSettingsRelated {
  static public final String DM_SETTINGS_LAUNCH_MODE = "LaunchMode";
  static public final int MODE_LAUNCH_SETTINGS = 1;
  static public final int MODE_ADJUST_VOLUME = 2;
  static public final int MODE_ADJUST_SPEED = 3;
  static public final int MODE_ADJUST_MEDIA_VOLUME = 4;
  static public final int MODE_ADJUST_RING_VOLUME = 5;
  static public final int MODE_ADJUST_SCREEN_BRIGHTNESS = 6;
  static public final int MODE_CHECK_CONFIGRURATION = 7;
  
  /**
   * Ten fixed levels are numbered 1 to 10, and 11 selects the system setting.
   */
  static public final int SCREEN_BRIGHTNESS_1 = 1;
  static public final int SCREEN_BRIGHTNESS_2 = 2;
  static public final int SCREEN_BRIGHTNESS_3 = 3;
  static public final int SCREEN_BRIGHTNESS_4 = 4;
  static public final int SCREEN_BRIGHTNESS_5 = 5;
  static public final int SCREEN_BRIGHTNESS_6 = 6;
  static public final int SCREEN_BRIGHTNESS_7 = 7;
  static public final int SCREEN_BRIGHTNESS_8 = 8;
  static public final int SCREEN_BRIGHTNESS_9 = 9;
  static public final int SCREEN_BRIGHTNESS_10 = 10;
  static public final int SCREEN_BRIGHTNESS_SYSTEM = 11;
  
  public static String getPreBrightness() {
    return "ScreenBrightnessValue_V2";
  }
  
  // 通过反射读取PowerManager.BRIGHTNESS_ON，失败时返回-1
  public static int getBrightnessOn() {
    int ret = -1;
    try {
      Field f = PowerManager.class.getField("BRIGHTNESS_ON");
      f.setAccessible(true);
      ret = (int) f.get(null);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return ret;
  }
  
  public static float getBrightnessScale() {
    // Caps the maximum at 255 and scales it to the 0..1 range, so a maximum of 255 yields 1.0.
    return Math.min(getBrightnessOn(), 255) / 255f;
  }

  public static int getBrightnessSettingMaximum(final Context context) {
    // getIdentifier returns 0 when the framework lacks the resource, and getInteger then throws
    // Resources.NotFoundException to the caller.
    int maxCfgId = context.getResources().getIdentifier(
        "config_screenBrightnessSettingMaximum", "integer", "android");
    return context.getResources().getInteger(maxCfgId);
  }

  public static int getBrightnessSettingMinimum(final Context context) {
    int minCfgId = context.getResources().getIdentifier(
        "config_screenBrightnessSettingMinimum", "integer", "android");
    // The reported minimum is raised to at least 8, so a configured 1 reads as 8.
    return Math.max(context.getResources().getInteger(minCfgId), 8);
  }
}
