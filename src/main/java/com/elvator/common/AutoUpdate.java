/*
 * Checks a market server for a newer build of this package at most once per 24 hours, asks the
 * user through DialogActivity, then downloads, verifies and installs the APK. upgrade() starts a
 * CheckUpdateTask whose background step posts device details, stores the server's version fields
 * in this object and resolves a download URL, and whose main-thread step opens the confirm dialog.
 * After the user agrees, the caller invokes apkDownloader(), which hands mDownloadHanlder to
 * UrlDownloader. The handler then speaks progress and, on completion, checks the file against the
 * server's size, MD5 and this package name before installing.
 */
package com.elvator.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.elvator.common.security.ApkPackageParser;
import com.elvator.common.security.MD5;
import com.elvator.common2.DeviceUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class AutoUpdate
{
	// 确认更新标志
	public static final int UPGRADE_RESULT = 1000;
	private String packageName;
	private Context context;
	private SharedPreferences mSharedPreferences;
	/**
	 * 当前版本
	 */
	private int verCode = -1;
	
	private String url = "https://market.example/market/checkupdate.do";

	private CheckUpdateTask checkUpdateTask = null;

	// 以下变量都由服务器返回值提供
	/**
	 * 服务器版本号
	 */
	private String serverVersionName;
	
	/**
	 * Filled by the background task, then read by onPostExecute and the completion handler; these
	 * fields hold the last successful check's answer.
	 */
	private int serverVersionCode;
	
	/**
	 * 更新描述
	 */
	private String serverDesc;
	
	private long fileSize;
	
	private String fileMd5;
	
	/**
	 * Built as mirror plus URL-encoded filePath; apkDownloader needs a check that reached that
	 * step first.
	 */
	private String mDownloadUrl;
	
	private String mDownloadFileName = null;
	// 下载进度
	private int mDownloadProgress = 0;
	/**
	 * True while a progress figure is being spoken, so progress messages do not queue up on TTS.
	 */
	private boolean mProgressSpeaking = false;
	/**
	 * A no-argument Handler binds to the looper of the thread that builds AutoUpdate, so construct
	 * this object on the main thread.
	 */
	private Handler mDownloadHanlder = new Handler()
	{
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			// 下载完成
			case 1:
			{
				File downloadFile = new File(context.getCacheDir(), mDownloadFileName);
				String filePath = downloadFile.getAbsolutePath();
				ApkPackageParser downloadPack = ApkPackageParser.getInstance(context, filePath);
				String packageName = downloadPack.getPackageName();
				String md5 = MD5.md5sum(filePath);
				long size = downloadPack.getSize();
				// Size may differ by under 512 bytes: server 1,000,000 and parsed 1,000,300 differ
				// by 300 and pass; MD5 and package name must match exactly.
				if (Math.abs(fileSize - size) < 512 && md5.equals(fileMd5) && AutoUpdate.this.packageName.equals(packageName))
				{
					SessionManager.getInstance().speakNowToEnd("下载成功,开始安装...");
					Util.startInstall(context, downloadFile);
				}
				else
				{
					SessionManager.getInstance().speakNow("下载失败，文件校验失败，请稍候再试！");
					downloadPack.deleteFile();
				}
			}
			break;

			// 下载进度
			case 2:
			{
				// Only the latest figure is kept; values arriving while an earlier one is spoken
				// are stored but never announced.
				mDownloadProgress = msg.arg1;
				// 如果TTS已经在播报就跳过
				if (!mProgressSpeaking)
				{
					mProgressSpeaking = true;
					SessionManager.getInstance().speakNowToEndWithRunnable("已下载百分之" + mDownloadProgress, new Runnable()
							{
								public void run()
								{
									// Runs when speech ends, reopening the gate for the next
									// progress message.
									mProgressSpeaking = false;
								}
							});
				}
			}
			break;

			// 下载失败
			case 3:
			{
				String msgStr = (String) msg.obj;
				SessionManager.getInstance().speakNow("下载失败，请稍候再试！");
				Toast.makeText(context, "Fail:" + msgStr, Toast.LENGTH_LONG).show();
			}
			break;

			default:
				break;
			}
		}
	};

	/**
	 * activity: the screen that gets the answer of the confirm dialog in onActivityResult
	 * (UPGRADE_RESULT) and then calls apkDownloader; any other Context (the keyboard service)
	 * opens the dialog in a new task.
	 */
	public AutoUpdate(String downloadFileName, String downloadUrl, Context activity)
	{
		this.packageName = activity.getPackageName();
		this.mDownloadFileName = downloadFileName;
		this.context = activity;
		this.mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/** The daily check; the name the keyboard calls it by. */
	public void check()
	{
		upgrade();
	}

	public void upgrade()
	{
		verCode = Util2.getAppVersionCode(context, packageName);

		// Stored as a millis string under the package name plus "LastCheck"; absent means 0, so
		// the first check runs whenever the network is up.
		String checktime = mSharedPreferences.getString(packageName + "LastCheck", null);
		long lastCheckTime = checktime == null ? 0 : Long.valueOf(checktime);

		// 24 * 3600 * 1000 = 86,400,000 ms, one day since the last successful check.
		if (Util.isNetworkEnabled(context) && (System.currentTimeMillis() - lastCheckTime > 24 * 3600 * 1000))
		{
			// A new task only when none exists or the last one finished, so repeated calls never
			// overlap checks.
			if (checkUpdateTask == null || checkUpdateTask.getStatus() == AsyncTask.Status.FINISHED)
			{
				checkUpdateTask = new CheckUpdateTask();
				if (Build.VERSION.SDK_INT >= 14)// Android 4.0
				{
					checkUpdateTask.executeOnExecutor(Executors.newCachedThreadPool());
				}
				else
				{
					checkUpdateTask.execute();
				}
			}
		}
	}

	private class CheckUpdateTask extends AsyncTask<Void, Void, Boolean>
	{
		@Override
		protected Boolean doInBackground(Void... params)
		{
			String imei = DeviceUtil.getDeviceId(context);
			String mac = SessionManager.getInstance().getMacAddress();

			try
			{
				// Last dotted segment: "com.elvator.keyboard" gives "keyboard"; with no dot,
				// lastIndexOf is -1 and the whole name is sent.
				String name = packageName.substring(packageName.lastIndexOf(".") + 1);
				String version = Util2.getAppVersionName(context, packageName);
				String buildkey = Util.getBuildKey();
				String androidversion = Build.VERSION.RELEASE;

				String postData = "name=" + name + "&version=" + version + "&buildkey=" + buildkey + "&androidversion=" + androidversion
						+ "&imei=" + imei + "&mac=" + mac;

				String result = post(url, postData);

				if (!TextUtils.isEmpty(result))
				{
					JSONObject jo = new JSONObject(result);
					if (jo.getBoolean("success"))
					{
						serverVersionName = jo.getString("version");
						serverVersionCode = jo.getInt("code");
						serverDesc = jo.getString("desc");
						fileSize = jo.getLong("size");
						fileMd5 = jo.getString("md5");
						SessionManager.getInstance().removeUserKeyIfExpired(context);
						// The timestamp is written only after a successful server reply, so failed
						// checks retry on the next call.
						mSharedPreferences.edit().putString(packageName + "LastCheck", String.valueOf(System.currentTimeMillis())).commit();
						if (serverVersionCode > verCode)
						{
							// Waits at most 10 × 20 ms = 200 ms for the speak service before going
							// on.
							for (int i = 10; i > 0 && SessionManager.getInstance().getSpeakService() == null; i--)
							{
								try
								{
									Thread.sleep(20);
								}
								catch (InterruptedException e)
								{
									e.printStackTrace();
								}
							}
							// With this setting off, the task returns false and no dialog appears,
							// though the day's check is already recorded.
							if (SessionManager.getInstance().GBool("AppUpdateWarnning", true))
							{
								result = post("https://www.market.example:8080/MarketSite/getfullurl.do", "package=" + packageName + "&from=checkUpdate");

								if (!TextUtils.isEmpty(result))
								{
									jo = new JSONObject(result);

									String filePath = jo.getString("filePath");
									String mirror = jo.getString("mirror");

									if (filePath != null && filePath.length() > 0)
									{
										mDownloadUrl = mirror + URLEncoder.encode(filePath, "utf-8");
										return true;
									}
								}
							}
						}
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			return false;
		}

		/**
		 * Sends postData as a UTF-8 form body; returns the reply lines joined without line breaks,
		 * or null on any status but 200.
		 */
		private String post(String path, String postData) throws Exception
		{
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			byte[] data = postData.toString().getBytes("UTF-8");
			OutputStream outStream = conn.getOutputStream();
			outStream.write(data);
			outStream.close();

			try
			{
				if (conn.getResponseCode() == 200)
				{
					InputStream inStream = conn.getInputStream();
					BufferedReader reader = new BufferedReader(new InputStreamReader(inStream));
					StringBuilder sb = new StringBuilder();
					String line;
					while((line = reader.readLine()) != null)
					{
						sb.append(line);
					}
					inStream.close();
					return sb.toString();
				}
				else
				{
					return null;
				}
			}
			finally
			{
				// Runs on both return paths, so the connection is released even when reading
				// fails.
				conn.disconnect();
			}
		}

		@Override
		protected void onPostExecute(Boolean needUpdate)
		{
			if (needUpdate)
			{
				Intent intent = new Intent(context, DialogActivity.class);
				intent.putExtra("PromptString", "检测到新版本" + serverVersionName + ",\n" + serverDesc + "您确定要升级吗？");
				if (context instanceof Activity)
				{
					((Activity) context).startActivityForResult(intent, UPGRADE_RESULT);
				}
				else
				{
					// Starting an activity from a non-Activity context needs a new task.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			}
		}
	}
	
	/**
	 * Saves into the cache directory under mDownloadFileName, the same path the completion handler
	 * verifies and installs from.
	 */
	public void apkDownloader()
	{
		String apkPath = context.getCacheDir().getAbsolutePath();
		new UrlDownloader(mDownloadUrl, apkPath, mDownloadFileName, mDownloadHanlder).start();
		
		SessionManager.getInstance().speakNowToEnd("开始下载");
		
		mDownloadProgress = 0;
	}

}
