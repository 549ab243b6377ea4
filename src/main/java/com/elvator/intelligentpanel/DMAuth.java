/*
 * Coordinates cloud-account sign-in and DeepSeek access for the intelligent panel. loginCloud
 * looks for an account of type "com.elvator.dmaccount". With none, it prompts the user or goes
 * straight to the system account chooser. Otherwise it fetches an auth token on a worker thread,
 * stores the token and account name in NewDAuth, and reports the outcome through
 * InputSettings.handler. runAfterLogin wraps this so a task runs at once when logged in, or after
 * a successful token fetch. The "intelligentpanel" preferences, loaded lazily into sp, hold the
 * one-time DeepSeek notice flag and the encoded DeepSeek key.
 */
package com.elvator.intelligentpanel;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.elvator.common.SingtonSettings;
import com.elvator.inputmethod.ConfirmPopuDialog;
import com.elvator.inputmethod.DMIMApplication;
import com.elvator.inputmethod.pinyin.InputSettings;
import com.elvator.intelligentpanel.bean.DMAccount;
import com.elvator.push.DataResponse;
import com.elvator.support.Base64;
import com.elvator.support.Fusion;
import com.elvator.support.Log;
import com.elvator.support.SecretUtil;
import com.elvator.support.app.ConfirmDialog;
import com.elvator.support.auth.NewDAuth;
import com.elvator.support.net.HttpRequest;

public class DMAuth {

	private final static DMAuth INSTANCE = new DMAuth();

	private SharedPreferences sp;

	public static DMAuth getInstance() {
		return INSTANCE;
	}

	/**
	 * Counts as logged in only when NewDAuth says so and the stored login name equals the first
	 * system account's name, so a removed or switched system account reads as logged out.
	 */
	public boolean isLogin() {
		if(NewDAuth.isLogin()) {
			DMAccount account = JSON.parseObject(NewDAuth.getInstance().getAuthAccount(), DMAccount.class);
			Account[] accounts = AccountManager.get(DMIMApplication.mInstance).getAccountsByType("com.elvator.dmaccount");
			if(accounts != null && accounts.length > 0) {
				return TextUtils.equals(accounts[0].name, account.getLoginname());
			}
		}

		return false;
	}

	/**
	 * Receives whether the token fetch succeeded, or false when the user declines the login
	 * prompt.
	 */
	interface getTokenCallback {

		void onResult(boolean success);

	}

	/**
	 * 登陆云服务
	 */
	public void loginCloud(Context context, String loginPrompt, getTokenCallback callback) {
		loginCloud(context, loginPrompt, (String)null, null, callback);
	}
	
	public void loginCloud(Context context, String loginPrompt, getTokenCallback tologinCallback, getTokenCallback callback) {
		loginCloud(context, loginPrompt, (String)null, tologinCallback, callback);
	}
	
	/**
	 * 登录云服务
	 */
	public void loginCloud(Context context, String loginPrompt, String cancelPrompt, getTokenCallback tologinCallback, getTokenCallback callback) {

		AccountManager accountManager = AccountManager.get(context);
		Account[] cloudAccounts = accountManager.getAccountsByType("com.elvator.dmaccount");

		// On this path only tologinCallback is passed on, and it hears only a declined prompt;
		// callback is not invoked here.
		if (cloudAccounts == null || cloudAccounts.length <= 0) {
			tologinWithPrompt(context, loginPrompt, cancelPrompt, tologinCallback);
		} else {
			// Only the first account of the type is used.
			acquireCloudToken(context, cloudAccounts[0], callback);
		}
	}

	/**
	 * 获取Token
	 * 
	 * @param account
	 */
	private void acquireCloudToken(Context context, Account account, getTokenCallback callback) {
		AccountManager accountManager = AccountManager.get(context);
		Bundle options = new Bundle();
		options.putString("applicant", context.getPackageName());
		// The future gets an empty callback and no handler, and its result is awaited on a
		// separate thread because getResult blocks until the account manager answers.
		final AccountManagerFuture<Bundle> future = accountManager.getAuthToken(
				account, "com.elvator.dmaccount", options, true, (result) -> {
				}, null);

		new Thread(() -> {
			boolean success = false;
			String token;
			try {
				Bundle bnd = future.getResult();
				token = bnd.getString("authtoken");
				String accountName = bnd.getString("account");
				bnd.getString("result");
				// An empty token leaves success false, so the callback receives false and NewDAuth
				// is left untouched.
				if (!Fusion.isEmpty(token)) {
					NewDAuth.getInstance().setAuthToken(token);
					NewDAuth.getInstance().setAuthAccount(accountName);
					success = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			final boolean isOk = success;
			// The result is handed back through InputSettings.handler rather than on the worker
			// thread.
			InputSettings.handler.post(() -> {
				callback.onResult(isOk);
			});
		}).start();
	}

	private void loginPrompt(Context context, String loginPrompt, String cancelPrompt, getTokenCallback callback) {

		// A null cancel text falls back to "取消" in both dialog variants.
		if (cancelPrompt == null) {
			cancelPrompt = "取消";
		}

		// Activities get a ConfirmDialog whose labels depend on SingtonSettings.isForNormalUser,
		// for example "去登录" versus the swipe hint "右划去登录". Other contexts get a ConfirmPopuDialog
		// whose swipe-hint text is fixed.
		if (context instanceof Activity) {
			String cancelp = cancelPrompt;
			ConfirmDialog dialog = new ConfirmDialog(context, loginPrompt) {
				@Override
				public String optPromptText() {
					// The spoken prompt is the login prompt followed by the ok and cancel labels,
					// e.g. loginPrompt + "去登录,取消" for a normal user with the default cancel text.
					return loginPrompt + optOkText() + "," + optCancelText();
				}

				@Override
				public String optEnteringText() {
					return optPromptText();
				}

				@Override
				public String optOkText() {
					return SingtonSettings.isForNormalUser() ? "去登录" : "右划去登录";
				}

				@Override
				public String optCancelText() {
					return SingtonSettings.isForNormalUser() ? cancelp : "左划" + cancelp;
				}

				@Override
				protected String onOkText() {
					return "去登录";
				}
			};

			dialog.setOnResultListener(ok -> {
				if (ok) {
					// Accepting opens the chooser without calling callback; only a refusal reports
					// false.
					tologin(context);
				} else if (callback != null) {
					callback.onResult(false);
				}
			});

			dialog.show();
		} else {
			ConfirmPopuDialog dialog = new ConfirmPopuDialog(context, loginPrompt, "去登录", cancelPrompt, "右划去登录，左划" + cancelPrompt, ok -> {
				if (ok) {
					tologin(context);
				} else if (callback != null) {
					callback.onResult(false);
				}
			});
			dialog.show();
		}
	}

	private void tologinWithPrompt(Context context, String loginPrompt, String cancelPrompt, getTokenCallback callback) {
		// A null or empty prompt skips the dialog and opens the chooser directly.
		if (TextUtils.isEmpty(loginPrompt)) {
			tologin(context);
		} else {
			loginPrompt(context, loginPrompt, cancelPrompt, callback);
		}
	}

	private void tologin(Context context) {
		String[] accountType = {"com.elvator.dmaccount"};

		// The chooser is restricted to the cloud account type, and the same string is passed as
		// the auth token type for a newly added account.
		Intent intent =
				AccountManager.newChooseAccountIntent(null, null,
						accountType, false, null, "com.elvator.dmaccount", null,
						new Bundle());
		if(!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//前面服务调用这个方法启动activity需要加这个flag不然会报错
		}
		context.startActivity(intent);
	}

	public void runAfterLogin(Context context, String loginPrompt, Runnable afterLoginTask) {
		// When already logged in, the task runs on the calling thread; after a fresh fetch it runs
		// from the handler post. It is dropped when the fetch fails.
		if(!isLogin()) {
			loginCloud(context, loginPrompt, ok -> {
				if(ok) {
					afterLoginTask.run();
				}
			});
		} else {
			afterLoginTask.run();
		}
	}

	/**
	 * Same as above, but also takes the cancel text and a callback that hears a declined login
	 * prompt.
	 */
	public void runAfterLogin(Context context, String loginPrompt, String cancelPrompt, getTokenCallback callback, Runnable afterLoginTask) {
		if(!isLogin()) {
			loginCloud(context, loginPrompt, cancelPrompt, callback, ok -> {
				if(ok) {
					afterLoginTask.run();
				}
			});
		} else {
			afterLoginTask.run();
		}
	}

	public void showDeepSeekPrompt(Context context, Runnable afterLoginTask) {
		if(sp == null) {
			sp = context.getSharedPreferences("intelligentpanel", Context.MODE_PRIVATE);
		}
		// The notice shows until it is answered once. Any answer stores false and runs the task,
		// so later calls go straight to the task.
		boolean showDeepSeekPrompt = sp.getBoolean("showDeepSeekPrompt", true);
		if(showDeepSeekPrompt) {
			if(context instanceof Activity) {
				ConfirmDialog dialog = new ConfirmDialog(context, "DeepSeek 为付费大模型，提供了更加强大的文本处理能力，更拟人化的内容生成，使用需扣除一定点币。") {
					@Override
					public String optPromptText() {
						return "DeepSeek 为付费大模型，提供了更加强大的文本处理能力，更拟人化的内容生成，使用需扣除一定点币。" + optOkText() + "," + optCancelText();
					}

					@Override
					public String optEnteringText() {
						return optPromptText();
					}

					@Override
					public String optOkText() {
						return SingtonSettings.isForNormalUser() ? "确定" : "右划" + "确定";
					}

					@Override
					public String optCancelText() {
						// With an empty cancel label, the spoken prompt ends with the ok label and
						// a trailing comma.
						return "";
					}

					@Override
					protected String onOkText() {
						return "";
					}
				};

				dialog.setOnResultListener(ok -> {
					sp.edit().putBoolean("showDeepSeekPrompt", false).commit();
					afterLoginTask.run();
				});

				dialog.show();
			} else {
				ConfirmPopuDialog dialog = new ConfirmPopuDialog(context,
						"DeepSeek 为付费大模型，提供了更加强大的文本处理能力，更拟人化的内容生成，使用需扣除一定点币。",
						 "确定", "", "右划" + "确定", ok -> {
					sp.edit().putBoolean("showDeepSeekPrompt", false).commit();
					afterLoginTask.run();
				});
				dialog.show();
			}
		} else {
			afterLoginTask.run();
		}
	}

	public String getRecognizerEngineSettingByDeepSeek(Context context) {
		if(sp == null) {
			sp = context.getSharedPreferences("intelligentpanel", Context.MODE_PRIVATE);
		}

		// The key is fetched from the server only when none is cached; after that the stored value
		// is reused.
		String deepSeekAppKey = sp.getString("deepseekAppKey", "");

		if (TextUtils.isEmpty(deepSeekAppKey)) {
			HttpRequest h_req = HttpRequest
					.get("http://api.vendor.example:8080/dmlive/ocr/getRecognizerEngineSettingByDeepSeek.do");
			h_req.ok();

			DataResponse<String> data = JSON.parseObject(h_req.body(),
					new TypeReference<DataResponse<String>>() {
					});

			// The stored value is the encoded form, so decoding runs on every call.
			deepSeekAppKey = data.getObject();
			sp.edit().putString("deepseekAppKey", deepSeekAppKey).commit();
		}
		Log.e("Util_", "======deepseekAppKey loaded");

		// Each Base64-decoded byte is XORed with the secret byte at the same index and the single
		// salt byte. For example, 0x41 with secret 0x10 and salt 0x03 gives 0x52. secretBytes must
		// be at least as long as the decoded key.
		byte saltByte = SecretUtil.getSaltValue();

		// The secret bytes are loaded lazily through getSecretBytes the first time they are
		// needed.
		if (SecretUtil.secretBytes == null) {
			SecretUtil.getSecretBytes(context);
		}

		// 用密钥与盐值异或还原 AppKey
		byte[] temp = Base64.decode(deepSeekAppKey);
		byte[] dest = new byte[temp.length];

		for (int i = 0; i < temp.length; i++) {
			dest[i] = (byte) (temp[i] ^ SecretUtil.secretBytes[i] ^ saltByte);
		}

		// Decoded with the platform default charset, which is UTF-8 on Android.
		return new String(dest);
	}

}
