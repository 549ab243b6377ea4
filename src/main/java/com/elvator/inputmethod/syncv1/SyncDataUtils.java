/*
 * Backs up the input method's word dictionary to the cloud and restores it. backup zips the files
 * of the app's "dict" directory in a background task. On success it enforces a size limit, asks
 * for confirmation when the network type is 0, and hands the archive to Sync.upload under
 * SyncType.INPUT_WORD. Failure codes are reported by speech. restore asks Sync.restore for the
 * given vision and unzips the downloaded archive into the sync directory for "dict".
 */
package com.elvator.inputmethod.syncv1;

import android.app.Activity;

import com.elvator.common.SessionManager;
import com.elvator.support.Fusion;
import com.elvator.support.Zip;
import com.elvator.support.app.AsyncTaskDialog;
import com.elvator.support.app.ConfirmDialog;
import com.elvator.support.app.DefaultAsyncTask;
import com.elvator.support.app.FullScreenDialog;
import com.elvator.support.auth.syncv1.Sync;
import com.elvator.support.auth.syncv1.SyncType;
import com.elvator.support.auth.syncv1.SyncUtil;
import com.elvator.support.text.Formatter;

import java.io.File;
import java.io.IOException;

public class SyncDataUtils {

	public static void backup(final Activity activity, final String token) {
		final File dir = new File(
				activity.getFilesDir() + File.separator + "dict");

		// When the dictionary folder is missing or is a plain file, there is nothing to back up:
		// the user is told by speech and no dialog opens.
		if (!dir.exists() || !dir.isDirectory()) {
			SessionManager.getInstance().speakNow("暂时还没有可同步的词库数据！");
		} else {
			// The archive path is fixed, so every backup writes to the same file name under the
			// files directory.
			final File zipFile = new File(
					activity.getFilesDir() + File.separator + "inputmethod_dict.zip");
			AsyncTaskDialog.open(activity, "点明输入法", "准备同步到云端的数据",
					new DefaultAsyncTask() {
						// Returns 200 when the archive is written, -3 with no network, and -1 when
						// zipping throws; onFail speaks a message for -2 and -3, and a generic one
						// for anything else.
						public Integer doInBackground(AsyncTaskDialog dialog) {
							// 检查网络无网络
							if (Fusion.getNetworkType(activity) < 0) {
								return -3;
							} else {
								try {
									Zip.zipFiles(dir.listFiles(), zipFile);
									return 200;
								} catch (IOException e) {
									e.printStackTrace();
								}
								return -1;
							}
						}

						public boolean onSuccess() {
							// The limit is 3 * 1024 * 1024 = 3,145,728 bytes. A larger archive is
							// never uploaded, and either dialog answer only speaks the cancel
							// message.
							if (zipFile.length() > 3 * 1024 * 1024) {
								ConfirmDialog.open(activity,
										"无法备份超过3兆的词库数据",
										new FullScreenDialog.onResultListener() {
											public void onResult(boolean ok) {
												Fusion.syncTTS("取消备份,无法备份超过3兆的词库数据");
											}
										});
							} else {
								// The network is checked again because the connection can change
								// while zipping.
								int type = Fusion.getNetworkType(activity);
								if (type > -1) {
									// Type 0 shows the archive size in a traffic prompt and
									// uploads only if confirmed. Other non-negative types upload
									// directly, and a negative type only shows a toast.
									if (type == 0) {
										ConfirmDialog.open(activity,
												"本次同步备份大概需要"
														+ Formatter
																.formatSize(zipFile
																		.length())
														+ "的流量,确定开始同步吗?",
												new FullScreenDialog.onResultListener() {
													public void onResult(
															boolean ok) {
														if (ok) {
															Sync.upload(
																	activity,
																	token,
																	SyncType.INPUT_WORD,
																	zipFile);
														}
													}
												});
									} else {
										Sync.upload(activity, token,
												SyncType.INPUT_WORD, zipFile);
									}
								} else {
									Fusion.toast(activity, "请检查网络后再试！");
								}
							}
							return true;
						}

						public boolean onFail(int res) {
							if (res == -2) {
								Fusion.syncForceTTS("没有需要同步的数据");
							} else if (res == -3) {
								Fusion.syncForceTTS("当前没有可用的网络连接");
							} else {
								Fusion.syncForceTTS("备份失败,无法访问数据库");
							}
							return true;
						}
					});
		}
	}

	public static void restore(final Activity activity, final String token, final int vision) {
		// The target directory is resolved once, before the download starts.
		final File dir = SyncUtil.syncDir(activity, "dict");

		Sync.restore(activity, token, SyncType.INPUT_WORD, vision, new Sync.IRestoreHandler() {
			// Returns true after reporting an unzip failure by speech and false when extraction
			// succeeds; what the flag changes is up to Sync.restore.
			public boolean onDownload(File zipFile) {
				try {
					Zip.upZipFile(zipFile, dir.getAbsolutePath());
				} catch (Exception e) {
					e.printStackTrace();
					Fusion.syncForceTTS("恢复数据失败,请您稍后再试");
					return true;
				}
				return false;
			}
		});
	}
}
