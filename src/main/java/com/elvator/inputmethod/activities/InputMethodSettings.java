/*
 * Builds the input method's spoken settings menu as a tree of list screens, where each row opens a
 * nested CommonListFragment, a legacy ListTouchFormActivity level, a dialog or another activity.
 * Every choice is read from and written to the SessionManager key store, and a setting's label and
 * its toggle read it with the same default. The two switchState helpers flip a boolean or a
 * two-valued int setting, rewrite the tapped row's description, announce the change and refresh
 * the screen. The update check makes two HTTP posts in the background, then offers a download
 * whose MD5 must match before it is installed. Other branches page through billing records behind
 * a login and edit a user word list through CommonphrasesProvider.
 */
package com.elvator.inputmethod.activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.elvator.common.CmdListItem;
import com.elvator.common.CommonItem;
import com.elvator.common.ListItem;
import com.elvator.common.ListTouchFormActivity;
import com.elvator.common.SessionManager;
import com.elvator.common.SingtonSettings;
import com.elvator.common.Util;
import com.elvator.common.Util2;
import com.elvator.common2.DeviceUtil;
import com.elvator.inputmethod.KeyboardController;
import com.elvator.inputmethod.R;
import com.elvator.inputmethod.VoiceEngineHelper;
import com.elvator.inputmethod.VoiceEngine;
import com.elvator.inputmethod.candidate.IntelligentPanel;
import com.elvator.intelligentpanel.DMAuth;
import com.elvator.intelligentpanel.bean.DMAccount;
import com.elvator.intelligentpanel.bean.Pagination;
import com.elvator.intelligentpanel.bean.QueryResponse;
import com.elvator.intelligentpanel.bean.RecognizeDeductRecord;
import com.elvator.phoneapp.ISpeakService;
import com.elvator.support.Fusion;
import com.elvator.support.app.AsyncDownloadDialog;
import com.elvator.support.app.AsyncPostDialog;
import com.elvator.support.app.AsyncTaskDialog;
import com.elvator.support.app.ConfirmDialog;
import com.elvator.support.app.DefaultAsyncTask;
import com.elvator.support.app.InputDialog;
import com.elvator.support.app.InputValidator;
import com.elvator.support.auth.NewDAuth;
import com.elvator.support.net.HttpRequest;
import com.elvator.support.ui.CommandListItem;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.CommonListFragment;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Root settings screen. Each row's cmdStrId is a string resource id and onCmdItemClicked switches
 * on the same ids, so a row added in fillListView does nothing until it gets a matching case.
 */
public class InputMethodSettings extends CommonListFragment {
	public InputMethodSettings(CommonListActivity context) {
		super(context);
	}

	/**
	 * Asks the bound speak service first and reads the system setting (1 means evaluation) only
	 * when no service is bound. The result starts as true, so a RemoteException or a missing
	 * setting leaves the answer true.
	 */
	private boolean isEvaluationVer(Context c) {
		boolean isEval = true;
		ISpeakService service = SessionManager.getInstance().getISpeakService();
		if(service != null) {
			try {
				isEval = service.IsEvalVersion();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} else {
			try {
				isEval = Settings.System.getInt(c.getContentResolver(), "com.elvator.setting.EvaluationVersion") == 1;
			} catch (Settings.SettingNotFoundException e) {
				e.printStackTrace();
			}
		}
		return isEval;
	}

	@Override
	public void fillListView(List<CommonItem> messageList) {
		// The AI panel row is shown only when the companion phone app package is installed; every
		// other row is always listed, in the order given here.
		if (Util.isAppInstalled(mActivity, "com.elvator.phoneapp")) {
			messageList.add(new CmdListItem(R.string.ai_panel_settings, mActivity.getString(R.string.ai_panel_settings)));
		}
		messageList.add(new CmdListItem(R.string.ime_keyboard_settings, mActivity.getString(R.string.ime_keyboard_settings)));
		messageList.add(new CmdListItem(R.string.ime_prompt_settings, mActivity.getString(R.string.ime_prompt_settings)));
		messageList.add(new CmdListItem(R.string.ime_voice_input_settings, mActivity.getString(R.string.ime_voice_input_settings)));
		messageList.add(new CmdListItem(R.string.ime_commonphrases_settings, mActivity.getString(R.string.ime_commonphrases_settings)));
		messageList.add(new CmdListItem(R.string.ime_sougou_settings, mActivity.getString(R.string.ime_sougou_settings)));
		messageList.add(new CmdListItem(R.string.ime_other_settings, mActivity.getString(R.string.ime_other_settings)));
		messageList.add(new CmdListItem(R.string.check_update, mActivity.getString(R.string.check_update)));
		messageList.add(new CmdListItem(R.string.ime_about, mActivity.getString(R.string.ime_about)));
	}

	@Override
	public void onCmdItemClicked(CmdListItem item) {
		// The AI panel, update and about rows act directly; every other case first logs its own
		// analytics event through MobclickAgent and then opens its screen.
		switch (item.cmdStrId) {
		case R.string.ai_panel_settings:
			enterAiPanelSettings();
			break;
		case R.string.check_update:
			enterCheckUpdate();
			break;
		case R.string.ime_about:
			enterAbout();
			break;
		case R.string.ime_commonphrases_settings:
			MobclickAgent.onEvent(mActivity, "shurf_4");
			// Opens the phrases screen by explicit component name. Any exception thrown while
			// starting it ends in the toast plus the spoken message instead of a crash.
			try {
			      ComponentName comp = new ComponentName("com.elvator.inputmethod", "com.elvator.inputmethod.activities.CommonphrasesSettings");
			      Intent in = new Intent(Intent.ACTION_VIEW);
			      in.setComponent(comp);
			      // NEW_TASK lets the start succeed from any context, and SINGLE_TOP reuses the
			      // activity if it is already on top of its task.
			      in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			      mActivity.startActivity(in);
			} catch(Exception e) {
					Toast.makeText(mActivity, "您尚未安装新版星语输入法, 请从星语市场上免费下载安装", Toast.LENGTH_LONG).show();
					SessionManager.getInstance().speakNowToEnd("您尚未安装新版星语输入法, 请从星语市场上免费下载安装");
					e.printStackTrace();
			}
			break;
		case R.string.ime_keyboard_settings:
			MobclickAgent.onEvent(mActivity, "shurf_1");
			enterKeyboardSettings();
			break;
		case R.string.ime_other_settings:
			MobclickAgent.onEvent(mActivity, "shurf_6");
			enterOtherSettings();
			break;
		case R.string.ime_prompt_settings:
			MobclickAgent.onEvent(mActivity, "shurf_2");
			enterPromptSettings();
			break;
		case R.string.ime_sougou_settings :
			MobclickAgent.onEvent(mActivity, "shurf_5");
			// Opens a separate activity in the current task, not a nested list level.
			Intent intent = new Intent(mActivity, SettingsLauncher.class);
			mActivity.startActivity(intent);
			break;
		case R.string.ime_voice_input_settings:
			MobclickAgent.onEvent(mActivity, "shurf_3");
			enterVoiceInputSettings();
			break;
		default:
			break;
		}
	}

	/**
	 * The engine is stored as an int under "ai_panel_engine" with default 0; the row label shows
	 * the first engine name for 0 and the second for any other value.
	 */
	private void enterAiPanelSettings() {
		mActivity.enter(new CommonListFragment(mActivity) {
			@Override
			public void fillListView(List<CommonItem> list) {
				int engine = SessionManager.getInstance().GInt("ai_panel_engine", 0);
				list.add(new CmdListItem(0, "智能面板引擎", engine == 0 ? "Vivo 多模态大模型" : "DeepSeek 大模型"));
				list.add(new CmdListItem(1, "Deepseek引擎使用计费记录"));
			}

			@Override
			public void onCmdItemClicked(CmdListItem item) {
				// Row 0 opens the engine chooser; row 1 opens the billing records, but only once
				// the user is logged in.
				switch (item.cmdStrId) {
				case 0:
					mActivity.enter(new CommonListFragment(mActivity) {
						@Override
						public void fillListView(List<CommonItem> list) {
							list.add(new CmdListItem(0, "Vivo 多模态大模型: 轻量级大模型，响应快，免费使用（vivo 友情赞助。）"));
							list.add(new CmdListItem(1, "DeepSeek 大模型: 文本能力强，适合处理复杂文本内容，使用需扣除一定的点币"));
						}

						@Override
						public void onCmdItemClicked(CmdListItem item) {
							// Choosing engine 1 while logged out chains login, then the
							// paid-engine prompt, and setEngine(1) runs only from that prompt's
							// callback. Engine 0, or engine 1 while already logged in, is saved at
							// once with no prompt.
							if (item.cmdStrId == 1 && !DMAuth.getInstance().isLogin()) {
								DMAuth.getInstance().runAfterLogin(mActivity, "DeepSeek 引擎为付费大模型，使用需登录星语账号。", () -> {
									DMAuth.getInstance().showDeepSeekPrompt(mActivity, () -> setEngine(1));
								});
							} else {
								setEngine(item.cmdStrId);
							}
						}

						// Persists the choice, confirms it aloud and pops back to the AI panel
						// screen, whose fillListView then shows the new engine label.
						private void setEngine(int engine) {
							SessionManager.getInstance().PInt("ai_panel_engine", engine);
							Fusion.syncForceTTS("设置成功");
							mActivity.back();
						}

						@Override
						public String getPromptText() {
							return "智能面板引擎选择界面";
						}
					});
					break;
				case 1:
					// The records screen is entered only from the login callback, so syncRecords
					// can read a stored account and token.
					DMAuth.getInstance().runAfterLogin(mActivity, "查看Deepseek引擎使用计费记录，需登录星语账号。", () -> {
						enterDeductRecords();
					});
					break;
				default:
					break;
				}
			}

			// Lazy paged list: recognizeDeductRecords stays null until the first page arrives. The
			// first fillListView starts page 1 and shows nothing; onSuccess creates the list,
			// appends the page, stores the pagination and refreshes, so fillListView runs again
			// and lists the records plus "加载更多" while the server reports a next page.
			private void enterDeductRecords() {
				mActivity.enter(new CommonListFragment(mActivity) {
					// Accumulates all pages loaded so far, in load order; null means no page has
					// arrived yet.
					private List<RecognizeDeductRecord> recognizeDeductRecords;
					// Pagination of the last page loaded; its page number drives "load more" and
					// its hasNext flag decides whether that row appears.
					private Pagination currentPagination;

					@Override
					public void fillListView(List<CommonItem> items) {
						if (recognizeDeductRecords == null) {
							syncRecords(1);
						} else {
							items.addAll(recognizeDeductRecords);
							if (currentPagination != null && currentPagination.isHasNext()) {
								items.add(new CmdListItem(1, "加载更多"));
							}
						}
					}

					@Override
					public void onCmdItemClicked(CmdListItem item) {
						// The load-more row is the only command row this screen adds, so any click
						// asks for the page after the last one loaded; with page 2 loaded it
						// requests page 3 and appends it after the existing records.
						syncRecords(currentPagination.getPage() + 1);
					}

					// Builds the account from the JSON stored by NewDAuth. Account id, token, page
					// number and record type all travel as HTTP headers; the post has no form
					// fields.
					private void syncRecords(int pageNum) {
						NewDAuth auth = NewDAuth.getInstance();
						DMAccount account = JSON.parseObject(auth.getAuthAccount(), DMAccount.class);
						AsyncPostDialog dialog = new AsyncPostDialog(mActivity, null, "加载");
						dialog.setHeader("cloudId", String.valueOf(account.getId()));
						dialog.setHeader("cloudToken", auth.getAuthToken());
						dialog.setHeader("page", String.valueOf(pageNum));
						dialog.setHeader("type", "DEEPSEEK_V3");
						dialog.request("http://life.example:8080/dmlive/ocr/getMyRecognizeDeductRecord.do", new AsyncPostDialog.DefaultAsyncPostTask() {
							private QueryResponse<RecognizeDeductRecord>  queryResponse;

							@Override
							public int handleResponse(String response) throws Exception {
								// Keeps the parsed response in a field so onSuccess and onFail can
								// read it, and returns the server's code to the dialog task.
								queryResponse = JSON.parseObject(response, new TypeReference<QueryResponse<RecognizeDeductRecord>>() {});
								return queryResponse.getCode();
							}

							@Override
							public boolean onSuccess() {
								// The list is created here on the first successful page and only
								// appended to afterwards, so earlier pages stay in front.
								if (recognizeDeductRecords == null) {
									recognizeDeductRecords = new ArrayList<>();
								}
								recognizeDeductRecords.addAll(queryResponse.getItems());
								currentPagination = queryResponse.getPage();
								refreshFragment();
								return super.onSuccess();
							}

							@Override
							public boolean onFail() {
								// Code 50000 is handled as an empty result: the screen announces
								// no records, leaves, and returns true without calling the default
								// handling.
								if (queryResponse != null && queryResponse.getCode() == 50000) {
									Fusion.syncForceTTS("没有找到任何记录");
									mActivity.back();
									return true;
								}
								// Any other failure closes the screen only when no page has ever
								// loaded; a failed load-more keeps the records already shown.
								if (currentPagination == null) {
									mActivity.back();
								}
								return super.onFail();
							}
						});
					}

					@Override
					public String getPromptText() {
						return "计费记录界面";
					}
				});
			}

			@Override
			public String getPromptText() {
				return "智能面板设置界面";
			}
		});
	}

	/**
	 * Activity, package name and AI panel are captured here, before the background task starts, so
	 * the task body uses fixed values.
	 */
	private void enterCheckUpdate() {
		final CommonListActivity activity = mActivity;
		final String packageName = mActivity.getPackageName();
		// Null whenever the keyboard controller is not running, in which case the panel update
		// step is skipped.
		final IntelligentPanel intelligentPanelInputMethod = KeyboardController.getInstance() == null ? null : KeyboardController.getInstance().gestureKeyboard;
		AsyncTaskDialog.open(mActivity, null, "检查更新", new DefaultAsyncTask() {
			// serverVersionCode doubles as a status flag for onFail: -1 means the check failed or
			// no download URL was obtained, and a value of 0 or more means the server answered and
			// no newer version exists.
			int serverVersionCode = -1;
			String serverVersionName, serverDesc, mDownloadUrl;
			long fileSize;
			String fileMd5;

			@Override
			public Integer doInBackground(AsyncTaskDialog context) {
				try {
					if (intelligentPanelInputMethod != null) {
						// The panel's fetchUpdate runs on the background thread before the app
						// check; onFail later reads the panel's getUpdateInfo.
						intelligentPanelInputMethod.fetchUpdate();
					}
					HttpRequest request = HttpRequest.post("https://market.example/market/checkupdate.do");
					// Sends only the last segment of the package name: "com.elvator.inputmethod"
					// becomes "inputmethod". With no dot, lastIndexOf gives -1 and the whole name
					// is sent.
					request.form("name", packageName.substring(packageName.lastIndexOf(".") + 1));
					request.form("version", Util2.getAppVersionName(activity, packageName));
					request.form("buildkey", Util.getBuildKey());
					request.form("androidversion", String.valueOf(Build.VERSION.RELEASE));
					request.form("imei", DeviceUtil.getDeviceId(activity));
					request.form("mac", SessionManager.getInstance().getMacAddress());
					request.ok();
					String response = request.body();
					// 解析
					if (!TextUtils.isEmpty(response)) {
						JSONObject jo = new JSONObject(response);
						// getBoolean and the getters below throw JSONException when a key is
						// missing; the catch at the end turns that into the -1 result.
						boolean success = jo.getBoolean("success");
						if (success) {
							serverVersionName = jo.getString("version");
							serverVersionCode = jo.getInt("code");
							serverDesc = jo.getString("desc");
							fileSize = jo.getLong("size");
							fileMd5 = jo.getString("md5");
							// Example: server code 120 against installed 118 goes on to fetch the
							// download URL. Against installed 120, serverVersionCode stays 120,
							// the method returns -1, and onFail reports the app as up to date.
							if (serverVersionCode > Util2.getAppVersionCode(activity, packageName)) {
								// 正常升级
								serverVersionCode = -1; // 未取得下载地址时按检查失败处理
								request = HttpRequest.post("https://www.company.example:8080/DMMarketSite/getfullurl.do"); // 从服务端取得正式的download-url
								request.form("package", packageName);
								request.form("from", "checkUpdate");
								request.ok();
								response = request.body();
								// 解析
								if (!TextUtils.isEmpty(response)) {
									jo = new JSONObject(response);
									String filePath = jo.getString("filePath");
									String mirror = jo.getString("mirror");
									if (filePath != null && filePath.length() > 0) {
										// The whole path is URL-encoded and appended to the mirror
										// prefix, which is used unchanged.
										filePath = URLEncoder.encode(filePath, "utf-8");
										mDownloadUrl = mirror + filePath;
										// 200 is the only success code; every other path,
										// including exceptions, falls through to -1 and lands in
										// onFail.
										return 200;
									}
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return -1;
			}

			@Override
			public boolean onSuccess() {
				// Reached only after a newer version and a download URL were found; the server's
				// description is shown as the changelog.
				String msg = "检测到星语输入法有新版本，您确定要升级吗？\n升级日志：" + serverDesc;
				ConfirmDialog.open(InputMethodSettings.this.mActivity, msg, (res) -> {
					if (res) {
						// Downloads into the app cache directory under a fixed file name.
						File file = new File(activity.getCacheDir(), "dminputmethod.apk");
						new AsyncDownloadDialog(InputMethodSettings.this.mActivity, null, "下载新版本").download(mDownloadUrl, "apk", file,
								new AsyncDownloadDialog.DefaultAsyncDownloadTask() {
									// 升级下载完毕时
									@Override
									public boolean onSuccess(File file) {
										// The package is installed only when the server gave an
										// MD5 and the file's MD5 matches it, ignoring case and
										// surrounding spaces. An empty expected value, an
										// unreadable file (md5Hex returns null) or a mismatch
										// deletes the file and announces the failure.
										String actualMd5 = md5Hex(file);
										if (TextUtils.isEmpty(fileMd5) || actualMd5 == null || !actualMd5.equalsIgnoreCase(fileMd5.trim())) {
											file.delete();
											Fusion.syncForceTTS("安装包校验失败，请重新下载");
											return true;
										}
										Fusion.syncForceTTS("下载成功,开始安装...");
										Util.startInstall(activity, file);
										return true;
									}
								}, true);
					}
				});
				return true;
			}

			@Override
			public boolean onFail(int code) {
				// Tells apart "server answered, nothing newer" (0 or more) from a failed check or
				// a failed URL fetch (-1).
				if (serverVersionCode >= 0) {
					// The panel is looked up again here, not taken from the captured field, so
					// this is the controller's current keyboard at the time onFail runs.
					IntelligentPanel mFixedAiPanelIM = KeyboardController.getInstance() == null ? null : KeyboardController.getInstance().gestureKeyboard;
					if (mFixedAiPanelIM != null) {
						String intelligentUpdateInfo = mFixedAiPanelIM.getUpdateInfo();
						if (!TextUtils.isEmpty(intelligentUpdateInfo)) {
							intelligentUpdateInfo = "智能面板更新:\n" + intelligentUpdateInfo;
							String finalIntelligentUpdateInfo = intelligentUpdateInfo;
							// The spoken prompt is the info text, the ok label, a comma and the
							// cancel label; the cancel label is empty, so the prompt ends with
							// that comma. The ok label depends on SingtonSettings.isForNormalUser.
							ConfirmDialog confirmDialog = new ConfirmDialog(activity, intelligentUpdateInfo) {

								@Override
								public String optPromptText() {
									return finalIntelligentUpdateInfo + optOkText() + "," + optCancelText();
								}

								@Override
								public String optEnteringText() {
									return optPromptText();
								}

								@Override
								public String optOkText() {
									return SingtonSettings.isForNormalUser() ? "确定" : "右划确定";
								}

								@Override
								protected String onOkText() {
									return "";
								}

								@Override
								public String optCancelText() {
									return "";
								}
							};
							// The stored panel update info is cleared only when the user confirms;
							// dismissing leaves it as it was.
							confirmDialog.setOnResultListener(res -> {
								if (res) {
									mFixedAiPanelIM.saveUpdateInfo("");
								}
							});
							confirmDialog.show();
							// Returns true on every path, whether it shows the panel dialog or
							// speaks a status line.
							return true;
						} else {
							Fusion.syncForceTTS("已是最新版本!");
						}
					} else {
						Fusion.syncForceTTS("已是最新版本!");
					}
				} else {
					Fusion.syncForceTTS("检查更新失败，请检查网络");
				}
				return true;
			}
		});
	}

	/**
	 * Streams the file in 8 KiB chunks into an MD5 digest and renders the 16 bytes as 32 lowercase
	 * hex digits. The & 0xff stops negative bytes from sign-extending, so byte -1 prints as "ff".
	 * Any exception yields null, which the caller treats as a mismatch.
	 */
	private static String md5Hex(File file) {
		try (InputStream in = new FileInputStream(file)) {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1) {
				digest.update(buffer, 0, read);
			}
			StringBuilder sb = new StringBuilder();
			for (byte b : digest.digest()) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private void enterAbout() {
		mActivity.enter(new CommonListFragment(mActivity) {
			@Override
			public void fillListView(List<CommonItem> list) {
				// The version row cannot be clicked; its spoken form swaps each "." for "点", so
				// "2.3.1" is read as "2点3点1".
				list.add(new CmdListItem(0, "版本号", Util2.getAppVersionName(mActivity, mActivity.getPackageName())) {
					@Override
					public boolean isClickable() {
						return false;
					}
					
					@Override
					protected String getSpeakString() {
						return String.format("%s,[n1]%s", cmdStr, cmdDes.replace(".", "点"));
					}
				});
				// Row ids run 2, 3, 1, 4 in display order; onCmdItemClicked dispatches by id, not
				// position, so reordering rows does not change what they open.
				list.add(new CmdListItem(2, "隐私条款"));
				list.add(new CmdListItem(3, "软件使用许可"));
				list.add(new CmdListItem(1, "ICP备案编号", "苏ICP备00000000号-0A") {
					@Override
					public boolean isClickable() {
						return false;
					}
					@Override
					protected String getSpeakString() {
						return String.format("%s,[n1]%s", cmdStr, cmdDes);
					}
				});
				list.add(new CmdListItem(4, "联系我们"));
			}
			
			@Override
			public void onCmdItemClicked(CmdListItem item) {
				if (item.cmdStrId == 1) {
					// The two document links add the current time in milliseconds as a query
					// value, so each open requests a different URL.
					PrivacyPolicyActivity.start(mActivity, "http://beian.miit.gov.cn/");
				} else if (item.cmdStrId == 2){
					PrivacyPolicyActivity.start(mActivity, "https://docs.example/privacy/input-method.html?t=" + System.currentTimeMillis());
				} else if (item.cmdStrId == 3){
					PrivacyPolicyActivity.start(mActivity, "https://docs.example/privacy/input-method-license.html?t=" + System.currentTimeMillis());
				} else if (item.cmdStrId == 4) {
					mActivity.enter(new CommonListFragment(mActivity) {
						@Override
						public void fillListView(List<CommonItem> list) {
							// Address and directions rows cannot be clicked; the phone row stays
							// clickable and prefixes its spoken text with "[n1]".
							list.add(new CommandListItem(R.string.list_about_address, mActivity.getString(R.string.list_about_address), "示例市示例区示例路1号示例大厦101室") {
								@Override
								public boolean isClickable() {
									return false;
								}
							});
							list.add(new CommandListItem(R.string.list_about_address_detail, mActivity.getString(R.string.list_about_address_detail), "乘坐示例公交线路至“示例站”下车即到") {
								@Override
								public boolean isClickable() {
									return false;
								}
							});
							list.add(new CommandListItem(R.string.list_item_agent_400_agent, mActivity.getString(R.string.list_item_agent_400_agent), "4000000000") {
								@Override
								protected String getSpeakString() {
									return "[n1]" + super.getSpeakString();
								}
							});
							list.add(new CommandListItem(R.string.list_about_intro, mActivity.getString(R.string.list_about_intro), "http://www.company.example"));
						}

						@Override
						public String getPromptText() {
							return "联系我们界面";
						}
					});
				}
			}

			@Override
			public String getPromptText() {
				return "关于界面";
			}
		});
	}

	private void enterOtherSettings() {
		mActivity.enter(new CommonListFragment(mActivity) {
			// Returns false only for the two listed build keys and true elsewhere; fillListView
			// and the toggle both use it as the default, so label and stored state agree.
			private boolean getFirstOpenInputMethodDefault() {
				return !"Lenovo_LenovoA588t_LenovoA588t".equals(Util.getBuildKey()) && !"alps_TM1_ratech72_wet_rlk_lca".equals(Util.getBuildKey());
			}
			
			@Override
			public void fillListView(List<CommonItem> list) {
				list.add(new CmdListItem(R.string.autoopeninputmethod, mActivity.getString(R.string.autoopeninputmethod), 
						SessionManager.getInstance().GBool("FirstOpenInputMethod", getFirstOpenInputMethodDefault()) ? "开启" : "关闭"));
				list.add(new CmdListItem(R.string.key_settings, mActivity.getString(R.string.key_settings)));
				// "CandidateSelectMode" defaults to 2: 2 shows the touch label and intro, and any
				// other value shows the slide label and intro text.
				String cmdModeStr = mActivity.getString(SessionManager.getInstance().GInt("CandidateSelectMode", 2) == 2
						? R.string.candidate_select_touch : R.string.candidate_select_slide);
				String introduction =  "：单指在上半屏左右拖动选择候选字，左滑删除已输入的字符，右滑收起键盘";
				if (SessionManager.getInstance().GInt("CandidateSelectMode", 2) != 2) {
					introduction =  "：单指在上半屏左滑或右滑选择候选字，双指左滑删除已输入的字符，双指右滑或双击上半屏收起键盘";
				}
				CmdListItem item = new CmdListItem(R.string.candidate_mode, mActivity.getString(R.string.candidate_mode) + introduction, cmdModeStr);
				
				item.setSwitchable(true);
				list.add(item);
				
				// The stored distance is treated as 1-based: a stored 3 reads index 2 of the label
				// array, which is mid_distance.
				int idx = SessionManager.getInstance().GInt("CharacterSelectionDistance", 2);
				list.add(new CmdListItem(R.string.character_select_distance, mActivity.getString(R.string.character_select_distance), mActivity.getString(alphaSelectSistanceOptionStrIds[idx - 1])));
			}
			
			// Stored values and labels are parallel arrays shared by both distance items; entry i
			// of one matches entry i of the other.
			private final int[] alphaSelectSistanceOptions = new int[] {1, 2, 3, 4, 5};
			private final int[] alphaSelectSistanceOptionStrIds = new int[] {R.string.extrasmall_distance, R.string.small_distance, R.string.mid_distance, R.string.big_distance, R.string.extrabig_distance};
			// These field initializers run in source order, so they must stay below the two arrays
			// they read; moved above them, they would receive null arrays.
			SubSettingItem alphaSelectDistanceItem = new SubSettingItem(R.string.alpha_select_distance, 1, 2, "AlphaSelectionDistance", alphaSelectSistanceOptionStrIds, 
					alphaSelectSistanceOptions, null, R.string.alpha_select_distance_w, "");
			
			SubSettingItem characterSelectDistanceItem = new SubSettingItem(R.string.character_select_distance, 1, 2, "CharacterSelectionDistance", alphaSelectSistanceOptionStrIds, 
					alphaSelectSistanceOptions, null, R.string.character_select_distance_w, "");
				
			@Override
			public void onCmdItemClicked(CmdListItem item) {
				switch (item.cmdStrId) {
				case R.string.alpha_select_distance:
					alphaSelectDistanceItem.enter(mActivity);
					break;
				case R.string.autoopeninputmethod:
					InputMethodSettings.this.switchState("FirstOpenInputMethod", getFirstOpenInputMethodDefault(), this, item);
					break;
				case R.string.candidate_mode:
					// Default index 1 means values[1] = 2, the same default fillListView uses. 2
					// switches to 1 (slide) and 1 switches to 2 (touch); detailedIntro is
					// recomputed afterwards from the newly stored value.
					InputMethodSettings.this.switchState("CandidateSelectMode", 1, new int[] {1, 2}, 
							new int[]{R.string.candidate_select_slide, R.string.candidate_select_touch}, this, item);
					item.detailedIntro = SessionManager.getInstance().GInt("CandidateSelectMode", 2) == 2
							? "单指在上半屏左右拖动选择候选字，左滑删除已输入的字符，右滑收起键盘"
							: "单指在上半屏左滑或右滑选择候选字，双指左滑删除已输入的字符，双指右滑或双击上半屏收起键盘";
					break;
				case R.string.character_select_distance:
					characterSelectDistanceItem.enter(mActivity);
					break;
				case R.string.key_settings:
					// Key settings go through a legacy ListTouchFormActivity level rather than a
					// fragment, with keyItemPrepare passed for both of its last two arguments.
					ListTouchFormActivity.Level level = new ListTouchFormActivity.Level(null, keyIMItemClick, keyItemPrepare, keyItemPrepare);
					level.setStrings(mActivity.getString(R.string.key_settings), "" + mActivity.getString(R.string.key_settings));
					mActivity.notifyNewLevelEnter(mActivity, level);
					break;
				default:
					break;
				}
			}
			
			// Rebuilds mActivity.mItemList from scratch with six switchable rows. Defaults are
			// true for every key except "DrawDelete", which is false; keyIMItemClick reads with
			// the same defaults, so a changed default must change in both places.
			ListTouchFormActivity.IdsPrepareInterface keyItemPrepare = new ListTouchFormActivity.IdsPrepareInterface() {
				@Override
				public void doSomethingWithItemList() {
					mActivity.mItemList.clear();
					CmdListItem aiPanelItem = new CmdListItem(R.string.hidden_ai_panel, mActivity.getString(R.string.hidden_ai_panel), mActivity.getString(
							(SessionManager.getInstance().GBool("DrawAiPanel", true) ? R.string.show : R.string.hidden)));
					aiPanelItem.setSwitchable(true);
					mActivity.mItemList.add(aiPanelItem);
					
					CmdListItem deleteItem = new CmdListItem(R.string.hidden_delete
							, mActivity.getString(R.string.hidden_delete), mActivity.getString(
							(SessionManager.getInstance().GBool("DrawDelete", false) ? R.string.show : R.string.hidden)));
					deleteItem.setSwitchable(true);
					mActivity.mItemList.add(deleteItem);

					CmdListItem spaceItem = new CmdListItem(R.string.hidden_space
							, mActivity.getString(R.string.hidden_space), mActivity.getString(
							(SessionManager.getInstance().GBool("DrawSpace", true) ? R.string.show : R.string.hidden)));
					spaceItem.setSwitchable(true);
					mActivity.mItemList.add(spaceItem);
					
					CmdListItem enterItem = new CmdListItem(R.string.hidden_enter
							, mActivity.getString(R.string.hidden_enter), mActivity.getString(
							(SessionManager.getInstance().GBool("DrawEnter", true) ? R.string.show : R.string.hidden)));
					enterItem.setSwitchable(true);
					mActivity.mItemList.add(enterItem);
					
					CmdListItem leftRightItem = new CmdListItem(R.string.hidden_left_right
							, mActivity.getString(R.string.hidden_left_right), mActivity.getString(
							(SessionManager.getInstance().GBool("DrawLeftRight", true) ? R.string.show : R.string.hidden)));
					leftRightItem.setSwitchable(true);
					mActivity.mItemList.add(leftRightItem);
					
					CmdListItem emotionItem = new CmdListItem(R.string.hidden_emotion
							, mActivity.getString(R.string.hidden_emotion), mActivity.getString(
							(SessionManager.getInstance().GBool("DrawEmotion", true) ? R.string.show : R.string.hidden)));
					emotionItem.setSwitchable(true);
					mActivity.mItemList.add(emotionItem);
				}
			};
			
			AdapterView.OnItemClickListener keyIMItemClick = new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The position indexes mItemList as built by keyItemPrepare. Each case reads
					// the flag with its list default, stores the opposite, announces it, saves to
					// file, rebuilds the rows and tells the adapter to redraw.
					switch (((CmdListItem) mActivity.mItemList.get(position)).cmdStrId) {
					case R.string.hidden_ai_panel:
						if (SessionManager.getInstance().GBool("DrawAiPanel", true)) {
							SessionManager.getInstance().PBool("DrawAiPanel", false);
							SessionManager.getInstance().speakNowToEnd("已隐藏智能面板");
						}
						else {
							SessionManager.getInstance().PBool("DrawAiPanel", true);
							SessionManager.getInstance().speakNowToEnd("已显示智能面板"); 
						}
						SessionManager.getInstance().saveToFile();
						keyItemPrepare.doSomethingWithItemList();
						mActivity.mListAdapter.notifyDataSetChanged();
						break;
					case R.string.hidden_delete:
						if (SessionManager.getInstance().GBool("DrawDelete", false)) {
							SessionManager.getInstance().PBool("DrawDelete", false);
							SessionManager.getInstance().speakNowToEnd("已隐藏删除键");
						}
						else {
							SessionManager.getInstance().PBool("DrawDelete", true);
							SessionManager.getInstance().speakNowToEnd("已显示删除键"); 
						}
						SessionManager.getInstance().saveToFile();
						keyItemPrepare.doSomethingWithItemList();
						mActivity.mListAdapter.notifyDataSetChanged();
						break;
					case R.string.hidden_emotion:
						if (SessionManager.getInstance().GBool("DrawEmotion", true)) {
							SessionManager.getInstance().PBool("DrawEmotion", false);
							SessionManager.getInstance().speakNowToEnd("已隐藏QQ或微信表情按钮");
						}
						else {
							SessionManager.getInstance().PBool("DrawEmotion", true);
							SessionManager.getInstance().speakNowToEnd("已显示QQ或微信表情按钮"); 
						}
						SessionManager.getInstance().saveToFile();
						keyItemPrepare.doSomethingWithItemList();
						mActivity.mListAdapter.notifyDataSetChanged();
						break;
					case R.string.hidden_enter:
						if (SessionManager.getInstance().GBool("DrawEnter", true)) {
							SessionManager.getInstance().PBool("DrawEnter", false);
							SessionManager.getInstance().speakNowToEnd("已隐藏回车键");
						}
						else {
							SessionManager.getInstance().PBool("DrawEnter", true);
							SessionManager.getInstance().speakNowToEnd("已显示回车键"); 
						}
						SessionManager.getInstance().saveToFile();
						keyItemPrepare.doSomethingWithItemList();
						mActivity.mListAdapter.notifyDataSetChanged();
						break;
					case R.string.hidden_left_right:
						if (SessionManager.getInstance().GBool("DrawLeftRight", true)) {
							SessionManager.getInstance().PBool("DrawLeftRight", false);
							SessionManager.getInstance().speakNowToEnd("已隐藏左移右移键");
						}
						else {
							SessionManager.getInstance().PBool("DrawLeftRight", true);
							SessionManager.getInstance().speakNowToEnd("已显示左移右移键"); 
						}
						SessionManager.getInstance().saveToFile();
						keyItemPrepare.doSomethingWithItemList();
						mActivity.mListAdapter.notifyDataSetChanged();
						break;
					case R.string.hidden_space:
						if (SessionManager.getInstance().GBool("DrawSpace", true)) {
							SessionManager.getInstance().PBool("DrawSpace", false);
							SessionManager.getInstance().speakNowToEnd("已隐藏空格键");
						}
						else {
							SessionManager.getInstance().PBool("DrawSpace", true);
							SessionManager.getInstance().speakNowToEnd("已显示空格键"); 
						}
						SessionManager.getInstance().saveToFile();
						keyItemPrepare.doSomethingWithItemList();
						mActivity.mListAdapter.notifyDataSetChanged();
						break;	
					default:
						break;
					}
				}
			};

			@Override
			public String getPromptText() {
				return "更多设置界面";
			}
		});
	}

	private void enterPromptSettings() {
		// One-time migration: -1 means "letter_prompting" was never set, so it is seeded from
		// "QPPrompt" when Inputmethod is 1, from "SPPrompt" when it is 2, or 0 otherwise. Example:
		// Inputmethod 2 with SPPrompt 1 stores 1, and later visits skip this block.
		if (SessionManager.getInstance().GInt("letter_prompting", -1) == -1) {
			int inputmethod = SessionManager.getInstance().GInt("Inputmethod", 1);
			int letterPrompting = 0;
			if (inputmethod == 1) {
				letterPrompting = SessionManager.getInstance().GInt("QPPrompt", 0);
			} else if (inputmethod == 2) {
				letterPrompting = SessionManager.getInstance().GInt("SPPrompt", 0);
			}
			SessionManager.getInstance().PInt("letter_prompting", letterPrompting);
		}
		mActivity.enter(new CommonListFragment(mActivity) {
			// Seven row ids but five SubSettingItems: explain_alpha and explain_symbol have no
			// sub-setting and open their own pages instead.
			private int[] promptSettings = new int[]{R.string.letter_prompting, R.string.mwprompt, R.string.inputsubmiteffect, R.string.speak_for_more_words, R.string.explanationch
					, R.string.explain_alpha, R.string.explain_symbol};
			private SubSettingItem[] subSettingItems = new SubSettingItem[] {
					new SubSettingItem(R.string.letter_prompting, 1, 0, "letter_prompting", new int[]{R.string.promptchinese, R.string.promptalpha}, new int[]{0, 1}, null, R.string.letter_prompting_w, ""),
					new SubSettingItem(R.string.mwprompt, 0, 0, "MWPrompt", new int[]{R.string.open, R.string.close}, null, new boolean[]{true, false}, R.string.mwprompt_w, ""),
					new SubSettingItem(R.string.inputsubmiteffect, 1, 2, "InputSubmitEffect", new int[]{R.string.speak_effect, R.string.sound_effect}, new int[]{1, 2}, null, R.string.inputsubmiteffect_w, ""),
					new SubSettingItem(R.string.speak_for_more_words, 0, 0, "SpeakDetailForWords", new int[]{R.string.open, R.string.close}, null, new boolean[]{true, false}, R.string.speak_for_more_words_w, ""),
					new SubSettingItem(R.string.explanationch, 1, 2, "ExplanationChV1", new int[]{R.string.explanationch_all, R.string.explanationch_prompt_only, R.string.explanationch_explain_only}, new int[]{0, 1, 2}, null, R.string.explanationch_w, "")
			};
			
			@Override
			public void fillListView(List<CommonItem> list) {
				SubSettingItem.addItems(mActivity, promptSettings, subSettingItems);
				for (CommonItem listItem : list) {
					if (listItem instanceof CmdListItem) {
						CmdListItem cmdListItem = (CmdListItem)listItem;
						// Marks the two rows toggled in place by the int switchState as
						// switchable; the other rows open sub-pages or use the boolean toggle.
						if (cmdListItem.cmdStrId == R.string.letter_prompting || cmdListItem.cmdStrId == R.string.inputsubmiteffect) {
							cmdListItem.setSwitchable(true);
						}
					}
				}
			}
			
			@Override
			public void onCmdItemClicked(CmdListItem item) {
				switch (item.cmdStrId) {
				case R.string.explain_alpha:
					InputMethodSettings.this.enterExplainAlpha();
					break;
				case R.string.explain_symbol:
					InputMethodSettings.this.enterExplainSymbol();
					break;
				case R.string.explanationch:
					// Picks the SubSettingItem by the row's position in the list model, which
					// relies on rows matching subSettingItems in order: explanationch is fifth in
					// both.
					subSettingItems[getListModel().indexOf(item)].enter(mActivity);
					break;
				case R.string.inputsubmiteffect:
					// Default index 1 means an unset key counts as 2, so the first click stores 1
					// and shows speak_effect.
					InputMethodSettings.this.switchState("InputSubmitEffect", 1, new int[]{1, 2}, new int[]{R.string.speak_effect, R.string.sound_effect}, this, item);
					break;
				case R.string.letter_prompting:
					// Default index 0 means an unset key counts as 0 (promptchinese), so the first
					// click stores 1 and shows promptalpha.
					InputMethodSettings.this.switchState("letter_prompting", 0, new int[]{0, 1}, new int[]{R.string.promptchinese, R.string.promptalpha}, this, item);
					break;
				case R.string.mwprompt:
					InputMethodSettings.this.switchState("MWPrompt", true, this, item);
					break;
				case R.string.speak_for_more_words:
					InputMethodSettings.this.switchState("SpeakDetailForWords", true, this, item);
					break;
				default:
					break;
				}
			}

			@Override
			public String getPromptText() {
				return "提示设置界面";
			}
		});
	}

	private void enterExplainAlpha() {
		mActivity.enter(new CommonListFragment(mActivity) {
			@Override
			public void fillListView(List<CommonItem> list) {
				// Both flags default to true, and onCmdItemClicked toggles them with the same
				// default, so the shown state and the toggle agree for unset keys.
				boolean explainAlphaCaseSensitive = SessionManager.getInstance().GBool("ExplainAlphaCaseSensitive", true);
				list.add(new CmdListItem(0, "大小写提示", explainAlphaCaseSensitive ? "开启" : "关闭"));
				
				boolean explainAlphaIndex = SessionManager.getInstance().GBool("ExplainAlphaIndex", true);
				list.add(new CmdListItem(1, "字母序号", explainAlphaIndex ? "开启" : "关闭"));
			}

			@Override
			public void onCmdItemClicked(CmdListItem item) {
				if (item.cmdStrId == 0) {
					InputMethodSettings.this.switchState("ExplainAlphaCaseSensitive", true, this, item);
				} else {
					InputMethodSettings.this.switchState("ExplainAlphaIndex", true, this, item);
				}
			}
			
			@Override
			public String getPromptText() {
				return "英文字母播报方式设置界面";
			}
		});
	}

	private void enterExplainSymbol() {
		mActivity.enter(new CommonListFragment(mActivity) {
			@Override
			public void fillListView(List<CommonItem> list) {
				// Both punctuation flags default to true in the label and in the toggle below.
				boolean explainSymbolCnEnSensitive = SessionManager.getInstance().GBool("ExplainSymbolCnEnSensitive", true);
				list.add(new CmdListItem(0, "中英文提示", explainSymbolCnEnSensitive ? "开启" : "关闭"));
				
				boolean notExplainSymbol = SessionManager.getInstance().GBool("NotExplainSymbol", true);
				list.add(new CmdListItem(1, "不朗读逗号句号等常用标点", notExplainSymbol ? "开启" : "关闭"));
			}

			@Override
			public void onCmdItemClicked(CmdListItem item) {
				if (item.cmdStrId == 0) {
					InputMethodSettings.this.switchState("ExplainSymbolCnEnSensitive", true, this, item);
				} else {
					InputMethodSettings.this.switchState("NotExplainSymbol", true, this, item);
				}
			}

			@Override
			public String getPromptText() {
				return "标点符号播报方式设置界面";
			}
		});
	}

	/**
	 * Reads with the given default, stores the negation, sets the row to the open or close string,
	 * speaks "已" plus it, refreshes and saves to file. Example: an unset key with default true is
	 * stored as false and announced as closed.
	 */
	private void switchState(String keyString, boolean defaultValue, CommonListFragment fragment, CmdListItem item) {
		boolean newValue = !SessionManager.getInstance().GBool(keyString, defaultValue);
		SessionManager.getInstance().PBool(keyString, newValue);
		item.cmdDes = fragment.getActivity().getString(newValue ? R.string.open : R.string.close);
		SessionManager.getInstance().speakNowToEnd("已" + item.cmdDes);
		fragment.refreshModel();
		SessionManager.getInstance().saveToFile();
	}
	
	// defaultValue is an index into values; the stored value toggles between values[0] and values[1]
	private void switchState(String key, int defaultValue, int[] values, int[] cmdDesIds, CommonListFragment fragment, CmdListItem item) {
		// Trace with values {1, 2} and default index 1: an unset key reads 2, which differs from
		// values[0], so 1 is stored and cmdDesIds[0] is shown. A stored value outside the pair,
		// such as 5, also switches to values[0].
		int value = SessionManager.getInstance().GInt(key, values[defaultValue]);
		value = value == values[0] ? values[1] : values[0];
		SessionManager.getInstance().PInt(key, value);
		int cmdDesIndex = value == values[0] ? 0 : 1;
		item.cmdDes = fragment.getActivity().getString(cmdDesIds[cmdDesIndex]);
		SessionManager.getInstance().speakNowToEnd("切换为" + item.cmdDes);
		fragment.refreshModel();
	}

	private void enterVoiceInputSettings() {
		mActivity.enter(new CommonListFragment(mActivity) {
			// The index into this array is what gets stored under "voiceinputSymbolMode"; the mode
			// page writes its row index i.
			private String[] voiceinputSymbolMode = {"智能标点", "无标点", "句末无标点", "空格替代"};

			@Override
			public String getPromptText() {
				return mActivity.getString(R.string.voice_input_w);
			}

			@Override
			public void fillListView(List<CommonItem> list) {
				VoiceEngine engine = VoiceEngineHelper.getVoiceEngine(getActivity());
				// The engine row is inserted at position 0 so it stays first; it is marked
				// switchable because a click toggles the engine in place.
				CmdListItem methodItem = new CmdListItem(R.string.voice_input_method, mActivity.getString(R.string.voice_input_method), engine.getLabel());
				methodItem.setSwitchable(true);
				list.add(0, methodItem);
				int nameResid = VoiceEngineHelper.getLanguageResId(engine);
				list.add(new CmdListItem(R.string.msc_language, mActivity.getString(R.string.msc_language), 
						mActivity.getString(nameResid)));
				
				int no = SessionManager.getInstance().GInt("voiceinputSymbolMode", 0);
				list.add(new CmdListItem(R.string.msc_symbol, "语音输入标点模式", voiceinputSymbolMode[no]));
				boolean isSpeakPunctuationOpen = SessionManager.getInstance().GBool("voiceinput_speak_punctuation", true);
				list.add(new CmdListItem(R.string.voiceinput_speak_punctuation, mActivity.getString(R.string.voiceinput_speak_punctuation) , isSpeakPunctuationOpen ? "开启" : "关闭"));
			}

			@Override
			public void onCmdItemClicked(CmdListItem item) {
				switch (item.cmdStrId) {
				case R.string.msc_language:
					// The language page is refused while VoiceEngine.VIVO is active; every other
					// engine may open it.
					if (VoiceEngineHelper.getVoiceEngine(getActivity()) == VoiceEngine.VIVO) {
						Fusion.syncTTS("vivo语音仅支持普通话！");
						return;
					}
					enterMscLanguageSettings();
					break;
				case R.string.msc_symbol:
					mActivity.enter(new CommonListFragment(mActivity) {
						@Override
						public void fillListView(List<CommonItem> list) {
							for (int i = 0; i < voiceinputSymbolMode.length; i++) {
								list.add(new CmdListItem(i, voiceinputSymbolMode[i]));
							}
						}

						@Override
						public void onCmdItemClicked(CmdListItem item) {
							SessionManager.getInstance().PInt("voiceinputSymbolMode", item.cmdStrId);
							Fusion.syncForceTTS("设置成功");
							mActivity.back();
						}
						
						@Override
						public String getPromptText() {
							return "语音输入标点模式列表界面";
						}
					});
					break;
				case R.string.user_words_management:
					enterUserWordsManagement();
					break;
				// Toggles between two engines only: VIVO switches to IFLY, and any other engine
				// switches to VIVO. The choice is stored by enum ordinal.
				case R.string.voice_input_method: {
					VoiceEngine engine;
					if (VoiceEngineHelper.getVoiceEngine(getActivity()) == VoiceEngine.VIVO) {
						engine = VoiceEngine.IFLY;
					} else {
						engine = VoiceEngine.VIVO;
					}
					VoiceEngineHelper.setVoiceEngine(engine.ordinal());
					Fusion.syncForceTTS("已切换为" + engine.getLabel());
					refreshFragment();
					break;
				}
				case R.string.voiceinput_speak_punctuation:
					// The spoken confirmation is based on the old value: a flag that was on is
					// turned off and announced as closed.
					boolean isSpeakPunctuationOpen = SessionManager.getInstance().GBool("voiceinput_speak_punctuation", true);
					SessionManager.getInstance().PBool("voiceinput_speak_punctuation", !isSpeakPunctuationOpen);
					Fusion.syncTTS(isSpeakPunctuationOpen ? "已关闭" : "已开启");
					refreshFragment();
					break;
				default:
					break;
				}
			}

			@SuppressWarnings("deprecation")
			private void enterUserWordsManagement() {
				mActivity.enter(new CommonListFragment(mActivity) {
					@Override
					public void fillListView(List<CommonItem> list) {
						// Column 0 is the row id used as cmdStrId and column 1 the word. The "添加"
						// row, with id -1, is put at the top only while fewer than 100 words
						// exist, matching the 100-entry limit in the prompt text.
						Cursor cursor = CommonphrasesProvider.queryUserwords();
						while (cursor.moveToNext()) {
							int id = cursor.getInt(0);
							String word = cursor.getString(1);
							list.add(new CmdListItem(id, word));
						}
						if (cursor.getCount() < 100) {
							list.add(0, new CmdListItem(-1, "添加"));
						}
						cursor.close();
					}

					@Override
					public void onCmdItemClicked(CmdListItem item) {
						if (item.cmdStrId != -1) {
							enterUserWordOpt(item.cmdStrId, item.cmdStr);
						} else {
							InputDialog.openInput(this, "请输入修正词", null, 1, new InputValidator(1, 8, false){
								@Override
								public String isValid(String input) {
									String result = super.isValid(input);
									if (TextUtils.isEmpty(result) && !Pattern.matches("^[\u4e00-\u9fa5]+$", input)) {
										result = "内容不能包含非汉字字符";
									}
									return result;
								}
								
								@Override
								public String getLimitString() {
									return super.getLimitString() + "并且只能包含汉字";
								}
							}, new InputDialog.IInputHandler() {
								@Override
								public void onInput(String input) {
									// refreshListView re-runs fillListView, which queries the
									// provider again, so the new word appears and the add row
									// disappears once 100 are reached.
									CommonphrasesProvider.addUserword(input);
									refreshListView();
									Fusion.syncForceTTS("添加成功");
								}
							});
						}
					}
					
					// The edit dialog is prefilled with the current word; editing and deleting
					// (after confirmation) both leave this page, so the list screen refills on
					// return.
					private void enterUserWordOpt(final int wordId, final String word) {
						mActivity.enter(new CommonListFragment(mActivity) {
							@Override
							public void fillListView(List<CommonItem> list) {
								list.add(new CmdListItem(0, "修改"));
								list.add(new CmdListItem(1, "删除"));
							}

							@SuppressWarnings("deprecation")
							@Override
							public void onCmdItemClicked(CmdListItem item) {
								switch (item.cmdStrId) {
								case 0:
									InputDialog.openInput(this, "请输入修正词", word, 1, new InputValidator(1, 8, false){
										@Override
										public String isValid(String input) {
											String result = super.isValid(input);
											if (TextUtils.isEmpty(result) && !Pattern.matches("^[\u4e00-\u9fa5]+$", input)) {
												result = "内容不能包含非汉字字符";
											}
											return result;
										}
										
										@Override
										public String getLimitString() {
											return super.getLimitString() + "并且只能包含汉字";
										}
									}, new InputDialog.IInputHandler() {
										@Override
										public void onInput(String input) {
											CommonphrasesProvider.updateUserword(wordId, input);
											Fusion.syncForceTTS("修改成功");
											mActivity.back();
										}
									});
									break;
								case 1:
									ConfirmDialog.open(mActivity, "确定要删除该修正词吗？", bIsOK -> {
										if (bIsOK) {
											CommonphrasesProvider.deleteUserword(wordId);
											Fusion.syncForceTTS("删除成功");
											mActivity.back();
										}
									});
									break;
								default:
									break;
								}
							}

							@Override
							public String getPromptText() {
								return "修正操作界面";
							}
						});
					}

					@Override
					public String getPromptText() {
						return "修正列表，最多可添加100条";
					}
				});
			}

			@SuppressWarnings("unused")
			private void enterEngineSettings() {
				mActivity.enter(new CommonListFragment(mActivity) {
					@Override
					public void fillListView(List<CommonItem> list) {
						for (VoiceEngine engine : VoiceEngine.values()) {
							if (engine != VoiceEngine.BAIDU){
								list.add(new CmdListItem(engine.ordinal(), engine.getLabel()));
							}
						}
					}

					@Override
					public void onCmdItemClicked(CmdListItem item) {
						VoiceEngineHelper.setVoiceEngine(VoiceEngine.values()[item.cmdStrId].ordinal());
						SessionManager.getInstance().speakNowToEnd("设置成功");
						mActivity.back();
					}

					@Override
					public String getPromptText() {
						return "语音引擎设置界面";
					}
				});
			}
			
			private void enterMscLanguageSettings() {
				mActivity.enter(new CommonListFragment(mActivity) {
					@Override
					public void fillListView(List<CommonItem> list) {
						list.addAll(VoiceEngineHelper.getLanguageOptions(mActivity));
					}

					@Override
					public void onCmdItemClicked(CmdListItem item) {
						// The chosen row's cmdStrId, supplied by
						// VoiceEngineHelper.getLanguageOptions, is stored directly as
						// "MscLanguage".
						SessionManager.getInstance().PInt("MscLanguage", item.cmdStrId);
						SessionManager.getInstance().speakNowToEnd("设置成功");
						mActivity.notifyBackToPreviousLevel(mActivity);
					}

					@Override
					public String getPromptText() {
						return "语音输入语言设置界面";
					}
				});
			}
		});
	}

	@Override
	public String getPromptText() {
		return "输入法设置界面";
	}

	private void enterKeyboardSettings() {
		mActivity.enter(new CommonListFragment(mActivity) {
			// Labels and stored values are parallel but not sequential: the third number label,
			// hand_writing_mangwen, stores 4, and the fourth, input_mode_fixed_keyboard, stores 2.
			SubSettingItem numInputModeItem = new SubSettingItem(R.string.number_input_mode, 1, 2, "Inputmode", new int[] { R.string.input_mode_touch, R.string.hand_writing_number, 
					R.string.hand_writing_mangwen, R.string.input_mode_fixed_keyboard }, new int[] {0, 1, 4, 2}, null, R.string.numberinputmodeset_w, "");
			SubSettingItem alphaInputModeItem = new SubSettingItem(R.string.alpha_input_mode, 1, 2, "AlphaInputmode", new int[] {R.string.input_mode_touch, 
					R.string.input_mode_fixed_keyboard, R.string.hand_writing_mangwen, R.string.hand_writing_alpha}, new int[] {0, 2, 4, 3}, null, R.string.alpha_input_mode_set_w, "");
			SubSettingItem symbolInputModeItem = new SubSettingItem(R.string.symbol_input_mode, 1, 2, "SymbolInputmode", new int[] {R.string.input_mode_touch, 
					R.string.input_mode_fixed_keyboard, R.string.hand_writing_puncture}, new int[] {0, 2, 1}, null, R.string.symbol_input_mode_set_w, "");
			SubSettingItem extensionInputModeItem = new SubSettingItem(R.string.extension_input_mode, 1, 2, "ExtensionInputMode", new int[] {R.string.input_mode_touch, 
					R.string.input_mode_fixed_keyboard, R.string.hand_writing_number, R.string.hand_writing_mangwen}, 
					new int[] {0, 2, 1, 4}, null, R.string.extension_input_mode_set_w, "");
			// Row ids and SubSettingItems are parallel arrays handed to SubSettingItem.addItems
			// together, so they must keep the same order and length.
			int[] allInputModeStrIds = new int[] {
					R.string.number_input_mode, R.string.alpha_input_mode, R.string.symbol_input_mode, R.string.extension_input_mode};
			SubSettingItem[] allInputModeItems = new SubSettingItem[] {numInputModeItem, alphaInputModeItem, symbolInputModeItem, extensionInputModeItem}; 
			
			private String getChineseInputmodeDes() {
				// Defaults to 7 (fixed intelligent) on Elvator keyboard devices and 2 (full
				// keyboard) elsewhere. Values not listed, such as 1, 4 or 6, return null.
				int inputMode = SessionManager.getInstance().GInt("ChineseInputmode", 
						Util.isElvatorKeyboardDevice() ? 7 : 2);
				String cmdDes = null;
				switch (inputMode) {
				case 2:
					cmdDes = mActivity.getString(R.string.input_mode_full_keyboard);
					break;
				case 3:
					cmdDes = mActivity.getString(R.string.hand_writing_alpha);
					break;
				case 5:
					cmdDes = mActivity.getString(R.string.input_mode_touch_intelligent);
					break;
				case 7:
					cmdDes = mActivity.getString(R.string.input_mode_fixed_intelligent);
					break;
				case 0:
					int keyLayout = SessionManager.getInstance().GInt("Inputmethod", 1);
					// Mode 0 gets the 26-key touch label when Inputmethod is 1 or 2 and the plain
					// touch label otherwise.
					cmdDes = (keyLayout == 1 || keyLayout == 2) ? mActivity.getString(R.string.input_mode_touch_26) : mActivity.getString(R.string.input_mode_touch);
					break;
				}
				return cmdDes;
			}
			
			private String getChineseInputDes() {
				// Combines method and mode labels. Example: Inputmethod 1 with ChineseInputmode 5
				// gives the quanpin label, a comma and touch_intelligent. Methods 3 and 5 use a
				// fixed second label, 4 has none, and unknown values give null.
				int inputMethodMode = SessionManager.getInstance().GInt("Inputmethod", 1);
				String cmdDes = null;
				switch (inputMethodMode) {
				case 0:
					int bfChineseInputmode = SessionManager.getInstance().GInt("BFChineseInputmode", 2);
					if (bfChineseInputmode == 0) {
						cmdDes = mActivity.getString(R.string.input_method_banfang) + "," + mActivity.getString(R.string.input_mode_touch);
					} else if (bfChineseInputmode == 1) {
						cmdDes = mActivity.getString(R.string.input_method_banfang) + "," + mActivity.getString(R.string.hand_writing_number);
					} else if (bfChineseInputmode == 2) {
						cmdDes = mActivity.getString(R.string.input_method_banfang) + "," + mActivity.getString(R.string.input_mode_fixed_keyboard);
					}
					break;
				case 1:
					cmdDes = mActivity.getString(R.string.input_method_quanpin) + "," + getChineseInputmodeDes();
					break;
				case 2:
					cmdDes = mActivity.getString(R.string.input_method_shuangpin) + "," + getChineseInputmodeDes();
					break;
				case 3:
					cmdDes = mActivity.getString(R.string.input_method_triditional_manwen) + "," + mActivity.getString(R.string.hand_writing_mangwen);
					break;
				case 4:
					cmdDes = mActivity.getString(R.string.input_method_zhuyin);
					break;
				case 5:
					cmdDes = mActivity.getString(R.string.input_method_triditional_manwen) + "," + mActivity.getString(R.string.input_method_6p);
					break;
				default:
					break;
				}
				return cmdDes;
			}
				
			@Override
			public void fillListView(List<CommonItem> list) {
				SubSettingItem.addItems(mActivity, allInputModeStrIds, allInputModeItems);
				// The Chinese method row goes in at position 1, after the first input mode row.
				list.add(1, new CmdListItem(R.string.chinese_input_method, mActivity.getString(R.string.chinese_input_method), getChineseInputDes()));
			}

			@Override
			public void onCmdItemClicked(CmdListItem item) {
				switch (item.cmdStrId) {
				case R.string.alpha_input_mode:
					alphaInputModeItem.enter(mActivity);
					break;
				case R.string.chinese_input_method:
					enterKeyboardChineseInputSettings();
					break;
				case R.string.extension_input_mode:
					extensionInputModeItem.enter(mActivity);
					break;
				case R.string.number_input_mode:
					numInputModeItem.enter(mActivity);
					break;
				case R.string.symbol_input_mode:
					symbolInputModeItem.enter(mActivity);
					break;
				default:
					break;
				}
			}
			
			private void enterKeyboardChineseInputSettings() {
				mActivity.enter(new CommonListFragment(mActivity) {
					// Set when a method row is chosen but written to "Inputmethod" only when a
					// mode is picked on the next level, so backing out without a choice leaves the
					// stored method unchanged.
					private int currentInputmethod = 0;
					int[] chineseinputItems = new int[]{
							R.string.input_method_triditional_manwen,
							R.string.input_method_banfang,
							R.string.input_method_quanpin,
							R.string.input_method_shuangpin,
							R.string.input_method_zhuyin
					};
					
					int[] triditional_manwens = new int[]{
							R.string.hand_writing_mangwen,
							R.string.input_method_6p
					};
					
					int[] bf_inputmodes = new int[]{
							R.string.input_mode_touch,
							R.string.hand_writing_number,
							R.string.input_mode_fixed_keyboard
					};
					
					int[] qpsp_intputmodes = new int[]{
							R.string.input_mode_touch_26,
							R.string.input_mode_touch_intelligent,
							R.string.input_mode_full_keyboard,
							R.string.input_mode_fixed_intelligent,
							R.string.hand_writing_alpha
					};
					
					// Shared by quanpin and shuangpin; the value written depends on
					// currentInputmethod. The mode codes 3, 7, 2, 0 and 5 match the cases read by
					// getChineseInputmodeDes, and both touch labels map to 0. After saving it
					// returns two levels, to the keyboard settings screen.
					private AdapterView.OnItemClickListener qpspinputmodesOnClick = new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							SessionManager.getInstance().PInt("Inputmethod", currentInputmethod);
							switch (((CmdListItem) mActivity.mItemList.get(position)).cmdStrId) {
							case R.string.hand_writing_alpha:
								SessionManager.getInstance().PInt("ChineseInputmode", 3);
								break;
							case R.string.input_mode_fixed_intelligent:
								SessionManager.getInstance().PInt("ChineseInputmode", 7);
								break;
							case R.string.input_mode_full_keyboard:
								SessionManager.getInstance().PInt("ChineseInputmode", 2);
								break;
							case R.string.input_mode_touch_26:
							case R.string.input_mode_touch:
								SessionManager.getInstance().PInt("ChineseInputmode", 0);
								break;
							case R.string.input_mode_touch_intelligent:
								SessionManager.getInstance().PInt("ChineseInputmode", 5);
								break;
							default:
								break;
							}
							SessionManager.getInstance().speakNowToEnd("设置成功");
							mActivity.notifyBackToPreviousLevel(mActivity, 2);
						}
					};
					
					@Override
					public String getPromptText() {
						return mActivity.getString(R.string.chineseinputmethodset_w);
					}

					@Override
					public void fillListView(List<CommonItem> list) {
						for (int iCmd : chineseinputItems) {
							list.add(new CmdListItem(iCmd, mActivity.getString(iCmd)));
						}
					}

					@Override
					public void onCmdItemClicked(CmdListItem item) {
						ListTouchFormActivity.Level level;
						switch (item.cmdStrId) {
						case R.string.input_method_banfang:
							currentInputmethod = 0;
							// Banfang modes map touch to 0, handwriting number to 1 and fixed
							// keyboard to 2 under "BFChineseInputmode", the same values
							// getChineseInputDes reads.
							level = new ListTouchFormActivity.Level(bf_inputmodes, new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
									SessionManager.getInstance().PInt("Inputmethod", currentInputmethod);
									switch (((CmdListItem) mActivity.mItemList.get(position)).cmdStrId) {
									case R.string.input_mode_fixed_keyboard:
										SessionManager.getInstance().PInt("BFChineseInputmode", 2);
										break;
									case R.string.hand_writing_number:
										SessionManager.getInstance().PInt("BFChineseInputmode", 1);
										break;
									case R.string.input_mode_touch:
										SessionManager.getInstance().PInt("BFChineseInputmode", 0);
										break;								
									}
									SessionManager.getInstance().speakNowToEnd("设置成功");
									mActivity.notifyBackToPreviousLevel(mActivity, 2);
								}
							}, null, null);
							level.setStrings(mActivity.getString(R.string.input_method_banfang_w), mActivity.getString(R.string.input_method_banfang_w));
							mActivity.notifyNewLevelEnter(mActivity, level);
							break;
						case R.string.input_method_quanpin:
							currentInputmethod = 1;
							level = new ListTouchFormActivity.Level(qpsp_intputmodes, qpspinputmodesOnClick, null, null);
							level.setStrings(mActivity.getString(R.string.input_method_quanpin_s), mActivity.getString(R.string.input_method_quanpin_s));
							mActivity.notifyNewLevelEnter(mActivity, level);
							break;
						case R.string.input_method_shuangpin:
							currentInputmethod = 2;
							level = new ListTouchFormActivity.Level(qpsp_intputmodes, qpspinputmodesOnClick, null, null);
							level.setStrings(mActivity.getString(R.string.input_method_shuangpin_s), mActivity.getString(R.string.input_method_shuangpin_s));
							mActivity.notifyNewLevelEnter(mActivity, level);
							break;
						case R.string.input_method_triditional_manwen:
							// This branch writes "Inputmethod" directly as 3 or 5 from the chosen
							// row and does not use currentInputmethod.
							level = new ListTouchFormActivity.Level(triditional_manwens, new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
									switch (((CmdListItem) mActivity.mItemList.get(position)).cmdStrId) {
									case R.string.hand_writing_mangwen:
										SessionManager.getInstance().PInt("Inputmethod", 3);
										break;
									case R.string.input_method_6p:
										SessionManager.getInstance().PInt("Inputmethod", 5);
										break;
									}
									SessionManager.getInstance().speakNowToEnd("设置成功");
									mActivity.notifyBackToPreviousLevel(mActivity, 2);
								}
							}, null, null);
							level.setStrings(mActivity.getString(R.string.input_method_triditional_manwen_s), mActivity.getString(R.string.input_method_triditional_manwen_s));
							mActivity.notifyNewLevelEnter(mActivity, level);
							break;
						case R.string.input_method_zhuyin:
							// Zhuyin has no mode sub-level: it stores 4 and goes back one level
							// instead of two.
							SessionManager.getInstance().PInt("Inputmethod", 4);
							SessionManager.getInstance().speakNowToEnd("设置成功");
							mActivity.notifyBackToPreviousLevel(mActivity);
							break;
						default:
							break;
						}
					}
					
				});
			}

			@Override
			public String getPromptText() {
				return "键盘设置界面";
			}
		});
	}
}
