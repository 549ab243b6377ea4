/*
 * Finds the device's external storage roots and answers a few device-specific questions. The
 * storage lookup tries four sources in order: the volume list obtained reflectively from
 * StorageManager, a fixed list of candidate mount paths that exist on disk, the app's external
 * files directories with the app-specific suffix cut off, and Environment's default directory. The
 * first-root, mounted-check and folder-creation helpers all go through that chain. The remaining
 * methods classify the device by Build fields, detect an active or ringing call from audio mode
 * and telephony state, and read the telephony device id.
 */
package com.elvator.common2;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.telephony.TelephonyManager;

import com.elvator.common.Util;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DeviceUtil {

  public static File getExternalStorageDirectory(Context context) {
    String[] sPaths = getAllExternalStorageDirectories(context, true);
    if (sPaths != null) {
      // Index 0 is the first root the chain found, ahead of any later volumes or candidates.
      return new File(sPaths[0]);
    }
    return Environment.getExternalStorageDirectory();
  }
  
  public static boolean sdcardMounted(Context context) {
    String[] sPaths = getAllExternalStorageDirectories(context, true);
    return (sPaths != null && sPaths.length > 0);
  }
  
  public static void createDMFolderIfNonExist(Context context) {
    if (sdcardMounted(context)) {
      // The folder "elvator" goes under the first storage root. The mkdirs result is not checked.
      File dir = new File(getExternalStorageDirectory(context).getAbsolutePath() + "/elvator");
      if (!dir.exists()) {
        dir.mkdirs();
      }
    }
  }
  
  /**
   * Describes one reflected volume. mountPoint is the getVolumePaths entry at the same index and
   * mountPath is the volume's own getPath result. description stays null when getDescription is
   * absent.
   */
  public static class ExternalStorageItem {
    String description;
    String mountPoint;
    String mountPath;
    
    public ExternalStorageItem(String mountPoint, String mountPath, String description) {
      this.description = description;
      this.mountPoint = mountPoint;
      this.mountPath = mountPath;
    }
  }
  
  /**
   * Returns null rather than an empty list whenever nothing usable is found, and that null is what
   * sends the caller to its fallbacks.
   */
  static List<ExternalStorageItem> getExternalStorageDirectoryList(Context context, boolean isMediaMount) {
    if (context == null) {
      return null;
    }
    
    StorageManager mStorageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
    if (mStorageManager == null) {
      return null;
    }
    
    ArrayList<ExternalStorageItem> mExternalStorageItems = null;
    try {
      Method mMethodGetPaths = mStorageManager.getClass().getMethod("getVolumePaths");
      String[] mPaths = mMethodGetPaths != null ? (String[]) mMethodGetPaths.invoke(mStorageManager) : null;
      Method mMethodGetVolumeList = mStorageManager.getClass().getMethod("getVolumeList");
      Object[] mVolumeList = mMethodGetVolumeList != null ? (Object[]) mMethodGetVolumeList.invoke(mStorageManager) : null;
      if (mVolumeList == null || mVolumeList.length <= 0 || mPaths == null || mPaths.length <= 0) {
        return null;
      }
      
      Class<?> mStorageVolumeClazz = Class.forName("android.os.storage.StorageVolume");
      
      Method mMethodGetDescription = null;
      // getDescription()可能不存在，此时保持为空
      try {
        mMethodGetDescription = mStorageVolumeClazz.getMethod("getDescription");
      } catch (Exception e) {
      }
      Method mMethodGetPath = null;
      try {
        mMethodGetPath = mStorageVolumeClazz.getMethod("getPath");
      } catch (Exception e) {
        
      }

      // Paths and volumes are paired by index, and only up to the shorter array, so extra entries
      // in either are ignored.
      for (int i = 0, size = Math.min(mVolumeList.length, mPaths.length); i < size; i++) {
        Object mStorageVolume = mVolumeList[i];
        if (mExternalStorageItems == null) {
          mExternalStorageItems = new ArrayList<ExternalStorageItem>();
        }
        
        String description = mMethodGetDescription != null ? (String) mMethodGetDescription.invoke(mStorageVolume) : null;
        String path = mMethodGetPath != null ? (String) mMethodGetPath.invoke(mStorageVolume) : null;
        if (path == null || !new File(path).exists()) {
          continue;
        }
        mExternalStorageItems.add(new ExternalStorageItem(mPaths[i], path, description));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    
    if (mExternalStorageItems != null && mExternalStorageItems.size() > 0) {
      return mExternalStorageItems;
    }
    
    return null;
  }
  
  /**
   * These candidate mount points are probed in this order when reflection yields nothing, and each
   * one that exists is returned in the same order.
   */
  private static final String[] allSDCardNames = { "/mnt/sdcard", "/mnt/sdcard/sdcard2", "/mnt/sdcard2", "/mnt/extrasd_bind", 
    "/mnt/sdcard/external_sd", "/mnt/extSdCard", "/mnt/extsd", "/mnt/usbhost1", "/storage/sdcard1" };
  public static String[] getAllExternalStorageDirectories(Context context, boolean isMediaMount) {
    List<ExternalStorageItem> mExternalStorageItems = getExternalStorageDirectoryList(context, isMediaMount);
    if (mExternalStorageItems != null) {
      String[] sPaths = new String[mExternalStorageItems.size()];
      for (int i = 0; i < sPaths.length; i++) {
        sPaths[i] = mExternalStorageItems.get(i).mountPath;
      }
      return sPaths;
    }
    
    ArrayList<String> sExistPath = new ArrayList<String>();
    for (String sPath : allSDCardNames) {
      if (new File(sPath).exists()) {
        sExistPath.add(sPath);
      }
    }

    if (sExistPath.size() > 0) {
      String[] sPaths = new String[sExistPath.size()];
      for (int i = 0; i < sPaths.length; i++) {
        sPaths[i] = sExistPath.get(i);
      }
      return sPaths;
    }
    
    // 由应用外部文件目录推出存储根目录
    sExistPath.clear();
    // Null entries are skipped, because the platform reports an unavailable volume as null here.
    File[] files = context.getExternalFilesDirs(null);
    for (File file : files) {
      if (file == null) {
        continue;
      }
      // Strips the app-specific part. For example,
      // /storage/emulated/0/Android/data/<package>/files becomes /storage/emulated/0/ with its
      // trailing slash kept.
      sExistPath.add(file.getAbsolutePath().replace("Android/data/" + context.getPackageName() + "/files", ""));
    }
    if (sExistPath.size() > 0) {
      String[] sPaths = new String[sExistPath.size()];
      for (int i = 0; i < sPaths.length; i++) {
        sPaths[i] = sExistPath.get(i);
      }
      return sPaths;
    }
    
    // This is the last resort. With a non-null context, every path out of this method returns a
    // non-empty array, so callers can read index 0.
    return new String[] { Environment.getExternalStorageDirectory().getAbsolutePath() };
  }
  
  static public boolean isSpecialDevice() {
    // Build fields joined with underscores form the key that is matched exactly below. The other
    // checks use prefixes of the lowercased manufacturer, the model or the product.
    String sKey = Build.MANUFACTURER + "_" + Build.MODEL + "_" + Build.PRODUCT;
	boolean is3688 = Build.MANUFACTURER.toLowerCase(Locale.ENGLISH).startsWith("lenovo") || Build.MANUFACTURER.toLowerCase(Locale.ENGLISH).startsWith("yusun");
	is3688 = is3688 || Build.MODEL.startsWith("W708&W706");
	is3688 = is3688 || Build.PRODUCT.startsWith("huaqin73cu_gb");
	is3688 = is3688 || Build.MODEL.startsWith("ZTE-U V881");
    is3688 = is3688 || Build.MODEL.startsWith("T80");
	is3688 = is3688 || sKey.equalsIgnoreCase("Bird_HTC Desire HD_bird73_gb");
	return is3688;
  }
  
  /**
   * A call counts as active when the audio mode is in-call or ringtone, or when telephony reports
   * any state other than idle. One exact build key also treats mode value 4 as a call.
   */
  static public boolean isCallState(Context context) {
  	AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
  	TelephonyManager telMag = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
  	
  	int audioState = -1;
    audioState = audioManager.getMode();
  	if ((Build.MANUFACTURER + "_" + Build.MODEL + "_" + Build.PRODUCT).equals("HUAWEI_HUAWEI G610-T00_G610-T00")
  			&& audioState == 4) {
  		return true;
  	}
  	return (audioState == AudioManager.MODE_IN_CALL || audioState == AudioManager.MODE_RINGTONE
  			|| telMag.getCallState() != TelephonyManager.CALL_STATE_IDLE);
  }
  
  /**
   * Runs the same test with a build key supplied by the caller, except that MODE_IN_COMMUNICATION
   * also counts as a call here.
   */
  static public boolean isCallState(AudioManager audioManager, TelephonyManager telMag, String sKey) {
  	int audioState = -1;
    audioState = audioManager.getMode();
  	if (sKey.equals("HUAWEI_HUAWEI G610-T00_G610-T00") && audioState == 4) {
  		return true;
  	}
  	return (audioState == AudioManager.MODE_IN_CALL || audioState == AudioManager.MODE_RINGTONE || audioState == AudioManager.MODE_IN_COMMUNICATION
  			|| telMag.getCallState() != TelephonyManager.CALL_STATE_IDLE);
  }
  
  static public boolean isZte603() {
    // True only for one exact build key returned by Util.getBuildKey().
    return "ZTE_ZTE BA603_P809S10".equals(Util.getBuildKey());
  }
  
  /**
   * The cast and the call share one try block, so any exception from either leaves the result
   * null.
   */
  public static String getDeviceId(final Context context) {
    String deviceId = null;
    try {
      deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
    } catch (Exception e) {
      // 无权限等异常时返回空
    }
    return deviceId;
  }
}
