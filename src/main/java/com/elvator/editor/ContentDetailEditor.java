/*
 * Implements a spoken editor screen, driven by gestures and keys, that opens either a string
 * passed in the launching intent or a text file. It can save back to the file, to a note through a
 * content provider, to the clipboard or to a cloud clip service. Texts over 50000 characters
 * switch to large mode: the whole text lives in largeContent and only a window [windowOffset,
 * windowEnd) of it sits in the DMEditText, so every edit, search and jump must convert between
 * absolute and window-relative offsets and keep both copies in step. Touch actions and key taps
 * funnel into the same navigation methods (navigateLineTo, moveByChar, toggleSelectionMark), which
 * move a one-character selection that acts as the cursor and speak the result; selectionAnchor
 * turns that cursor into a range selection. Menus are stacks of MenuDialog callbacks, and
 * modified, sourceType and clipboardText decide which save or update prompt onBackPressed shows
 * before leaving.
 */
package com.elvator.editor;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.elvator.common.AppRequirement;
import com.elvator.common.CommandItem;
import com.elvator.common.CommonItem;
import com.elvator.common.Config;
import com.elvator.common.DeviceType;
import com.elvator.common.EffectPlayer;
import com.elvator.common.FileExplorer;
import com.elvator.common.GestureThresholds;
import com.elvator.common.SpeakListener;
import com.elvator.common.TouchFormActivity;
import com.elvator.common.gesture.GestureTouchHandler;
import com.elvator.common.scene.VoiceScene;
import com.elvator.dmoption.IFileOperation;
import com.elvator.phoneapp.ISpeakService;
import com.elvator.support.Fusion;
import com.elvator.support.SecretUtil;
import com.elvator.support.app.AsyncPostDialog;
import com.elvator.support.app.AsyncTaskDialog;
import com.elvator.support.app.ConfirmDialog;
import com.elvator.support.app.FullScreenDialog;
import com.elvator.support.app.IAsyncTask;
import com.elvator.support.app.InputDialog;
import com.elvator.support.app.Validator;
import com.elvator.support.auth.ApiResponse;
import com.elvator.support.auth.IDAuthTask;
import com.elvator.support.auth.NewDAuth;
import com.elvator.support.auth.sync.NoteTable;
import com.elvator.support.net.HttpRequest;
import com.elvator.support.ui.CommandListItem;
import com.elvator.support.ui.CommonListFragment;

import lib.io.keys.KeyHandler;
import lib.json.parse.JsonParser;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContentDetailEditor extends TouchFormActivity implements DMEditText.EditActionListener,
		DialogInterface.OnDismissListener {
	/**
	 * Row id of the note being edited; -1 means no note, and saveAsNote then inserts a new row and
	 * stores the id taken from the returned Uri.
	 */
	private int noteId;
	/**
	 * Data Uri from the launching intent; when it is set and currentFile cannot be read,
	 * loadFileAsync asks EditorUtils.resolveFile for a readable replacement.
	 */
	private Uri fileUri;

	/**
	 * File the text was loaded from and is saved to. It is null for plain string content and after
	 * a file with the temporary suffix has been read and deleted; hasFile and the leave and back
	 * prompts test it.
	 */
	private File currentFile;
	/**
	 * Encoding detected while loading; saveToFile encodes with it so the file keeps its encoding,
	 * and falls back to the platform default when it is null.
	 */
	private String charset;
	/**
	 * Id of the prompt currently spoken by speakPrompt, or -1 when none is pending; together with
	 * lastSpokenText it stops the same edge prompt being queued again while it is still playing.
	 */
	private int speakTaskId;
	private String lastSpokenText;

	/**
	 * Full text in large mode. The DMEditText holds only the slice from windowOffset to windowEnd,
	 * so saves, searches and whole-text edits read this builder instead of the view.
	 */
	private StringBuilder largeContent;
	/**
	 * Absolute offset in largeContent of the first character shown in the editor; adding it to a
	 * window index gives an absolute position. It stays 0 outside large mode, so sums that include
	 * it also hold there.
	 */
	private int windowOffset;
	private int windowEnd;
	/**
	 * Created lazily by getPositionStoreInstance; onPause saves the cursor only once it exists,
	 * that is after a file was loaded or the history list was opened.
	 */
	private PositionStore positionStore;

	/**
	 * Text of the last line spoken by manual line navigation; the copy-last-read menu entries
	 * offer it, and moving by character clears it.
	 */
	private String lastRead;

	/**
	 * Clip id and type from the launching intent when sourceType is 2; updateCloud uses type 0 for
	 * the local clip provider, and 1 and 2 for the cloud post, each with its own length limit.
	 */
	private int clipId;

	private int clipType;
	/**
	 * Remote-file interface obtained through optionConnection; while it is bound, saveToFile
	 * writes through it instead of opening the file itself, and onDestroy unbinds only while it is
	 * non-null.
	 */
	private IFileOperation speakService;
	/**
	 * Connection to the external speech service: on connect the interface is registered with
	 * Config and the reader is rebuilt; on disconnect the registration is cleared with the default
	 * context.
	 */
	private ServiceConnection speakConnection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			Config.getInstance().attachService(null, GestureThresholds.defaultContext, speakConnection);
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			Config.getInstance().attachService(ISpeakService.Stub.asInterface(service), ContentDetailEditor.this,
					speakConnection);
			reader = new TextReader(false);
		}
	};
	/**
	 * Splits the editor text into words, sentences and lines and holds reading settings such as
	 * text size; it is rebuilt whenever those settings may have changed (onResume with
	 * needRefresh, speech service connect).
	 */
	TextReader reader;
	DMEditText editText;

	/**
	 * Set from the RequestResult extra; when true, leaving returns the text to the caller with
	 * RESULT_OK instead of offering to save.
	 */
	private boolean returnResult = false;
	/**
	 * True once the loaded content exceeded 50000 characters; from then on every content operation
	 * must choose largeContent over the editor text.
	 */
	private boolean largeMode = false;
	/**
	 * Window-relative index of the fixed end of a range selection, or -1 when not selecting; the
	 * moving end is the cursor that getCursorPosition returns.
	 */
	private int selectionAnchor = -1;
	/**
	 * Set by text changes reported through onTextChanged and by whole-text edits; cleared after a
	 * successful save, so the leave prompts appear only for unsaved changes.
	 */
	private boolean modified = false;
	/**
	 * Set after opening the settings or teleprompter screen, so that onResume rebuilds the reader
	 * and reapplies the text size on return.
	 */
	private boolean needRefresh = false;
	/**
	 * Suppresses the re-announcement in onResume, both for the first resume and for the resume
	 * that follows a save-location result.
	 */
	private boolean firstResume = true;
	/**
	 * True after line navigation and false after character moves; while it is true, moveBackward
	 * deletes the whole sentence at the cursor instead of one character.
	 */
	private boolean wordMode = false;
	/**
	 * Origin of the text: -1 for a file or already saved, 0 for new empty text, 1 for the
	 * clipboard editor, 2 for a clip passed with a clipboard_type extra. onBackPressed and the
	 * edit menu choose their save or update action from it.
	 */
	private int sourceType = -1;
	/**
	 * Clipboard text as last synced. Comparing it with the editor text tells whether the clip was
	 * edited, and syncClipboard deletes the provider entry holding this content before copying the
	 * new text.
	 */
	private String clipboardText = null;
	/**
	 * File name used when a directory comes back for request codes 3 and 5; it is package-visible
	 * so helper classes in this package can set it.
	 */
	String defaultFileName;
	/**
	 * Intent for the option service bound in onCreate; its package is set on this one shared
	 * static instance each time an editor is created.
	 */
	private static final Intent DOWNLOAD_INTENT = new Intent(
			"com.elvator.SystemOptionService.fordownload");

	/**
	 * Turns raw key downs and ups into the taps and long presses delivered to the listener
	 * installed by registerKeyHandler.
	 */
	private KeyHandler keyHandler = new KeyHandler();
	/**
	 * Keeps speakService in step with the binding to the option service.
	 */
	private final ServiceConnection optionConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			speakService = IFileOperation.Stub.asInterface(service);
		}

		@Override
		public void onServiceDisconnected(ComponentName className) {
			speakService = null;
		}
	};
	/**
	 * Guards onSelectionChanged against re-entry, because the loadWindow and setSelection calls
	 * inside it raise further selection changes.
	 */
	private boolean switchingWindow = false;
	/**
	 * Speech id of the current continuous-reading utterance; taskListener reacts only to this id.
	 */
	private int pendingTaskId = -1;
	/**
	 * Drives continuous reading. When the utterance with pendingTaskId finishes (state 0),
	 * navigateLineTo speaks the next line with this same listener, so reading goes on line by line
	 * until the end is reached or another utterance replaces the id.
	 */
	private SpeakListener taskListener = new SpeakListener() {
		@Override
		public void onStateChanged(int speakID, int state) {
			if (pendingTaskId == speakID) {
				if (state == 0) {
					navigateLineTo(1, true);
				}
			}
		}
	};
	/**
	 * Time of the back press that left input mode; any further back press within 1000 ms is
	 * ignored, so one gesture does not also leave the screen.
	 */
	private long lastBackTime = -1;

	/*
	 * 文本转音频，大文件修改后先写入临时文件
	 */
	private void convertToAudio() {
		// Both branches hand the text to an external text-to-audio activity. In large mode without
		// a selection a file path is sent: the loaded file, or a copy of largeContent in a folder
		// on external storage flagged as temporary when modified. Otherwise the selected or whole
		// editor text goes in the content extra. A failed start falls through to a spoken install
		// prompt.
		Exception error;
		if (!isSelectionMode() && largeMode) {
			File f = currentFile;
			boolean isTempFile = false;
			if (modified) {
				try {
					File file2 = new File(
							Environment.getExternalStorageDirectory(),
							"音频转换");
					file2.mkdir();
					f = new File(file2, currentFile.getName());
					FileWriter writer = new FileWriter(f);
					writer.append(largeContent);
					writer.flush();
					writer.close();
					isTempFile = true;
				} catch (Exception e) {
					Fusion.syncTTS("文本保存失败！");
					e.printStackTrace();
					return;
				}
			}
			try {
				// 第一个是包名，第二个是清单文件的activity的名字
				Intent intent = new Intent();
				intent.setClassName("com.elvator.toolbox",
						"com.elvator.texttoaudio.TextToAudioActivity");
				intent.putExtra("path", f.getAbsolutePath());
				intent.putExtra("tempfile", isTempFile);
				startActivity(intent);
				return;
			} catch (Exception e) {
				error = e;
			}
		} else {
			String content = isSelectionMode() ? getSelectedText().toString() : editText.getText().toString();
			try {
				// 第一个是包名，第二个是清单文件的activity的名字
				Intent intent = new Intent();
				intent.setClassName("com.elvator.toolbox",
						"com.elvator.texttoaudio.TextToAudioActivity");
				intent.putExtra("content", content);
				startActivity(intent);
				return;
			} catch (Exception e) {
				error = e;
			}
		}
		Fusion.syncTTS("请安装新版示例工具箱后再试！");
		error.printStackTrace();
	}

	/**
	 * Starts a new editor for a file; its onCreate reads the ContentFile extra and loads the file
	 * in the background.
	 */
	public static void openFile(Context context, File file) {
		Intent intent = new Intent(context, ContentDetailEditor.class);
		intent.putExtra("ContentFile", file.getAbsolutePath());
		intent.putExtra("EnterString", "文档编辑器界面");
		context.startActivity(intent);
	}

	/**
	 * Starts an editor for a string; onCreate treats an empty string as new text (sourceType 0)
	 * and offers the keyboard.
	 */
	public static void openContent(Context context, String content,
			String enterString) {
		Intent intent = new Intent(context, ContentDetailEditor.class);
		intent.putExtra("ContentDetail", content);
		intent.putExtra("EnterString", enterString);
		context.startActivity(intent);
	}

	/*
	 * 显示文件历史
	 */
	private void showHistoryMenu(final MenuDialog menu) {
		// An empty store only speaks a notice and pushes nothing; otherwise HistoryMenuCallbacks
		// runs the history list on the same menu stack.
		final PositionStore store = getPositionStoreInstance();
		if (store.isEmpty()) {
			Fusion.syncTTS("没有打开历史记录");
			return;
		}

		menu.push(new HistoryMenuCallbacks(this, store, menu));
	}

	/**
	 * A null path clears all history, any other path removes only that entry. After confirming,
	 * the menu goes back one level, and once more when the store is now empty, so an empty history
	 * list is not left open.
	 */
	void confirmDeleteHistory(final MenuDialog menu,
			final PositionStore store, final String path) {
		ConfirmDialog.open(
				this,
				path != null ? "确定要删除该条历史记录吗？" : "确定要清空所有文件历史吗？",
				new FullScreenDialog.onResultListener() {
					@Override
					public void onResult(boolean ok) {
						if (ok) {
							if (path != null) {
								store.removeHistory(path);
							} else {
								store.clearHistory();
							}
							menu.onBackPressed();
							if (store.isEmpty()) {
								menu.onBackPressed();
							}
							Fusion.syncForceTTS(path != null ? "已删除" : "已清空");
						}
					}
				});
	}

	/**
	 * 根据提取到的关键信息来执行响应的操作
	 * 
	 * @param menu
	 */
	private void showActionMenu(final MenuDialog menu, final String key) {
		// A null menu means the action menu was opened straight from the word at the cursor, so it
		// is shown as a new dialog with an extra start-selection entry; otherwise it is pushed on
		// the existing menu. The key is classified by whole-string regexes: phone (11 digits
		// starting with 1 and 3–9, a landline with optional area code, or 5–6 digits), URL, email,
		// or dmrc plus 8 digits. Only matching actions are listed, followed by the copy and share
		// entries that every key gets.
		final boolean isNew = menu == null;
		final boolean isPhoneNumber = Pattern
				.matches(
						"((1[3-9][0-9])\\d{8})|((\\(?(\\d{3,4})\\)?[- ]?)?(\\d{3,4})[- ]?(\\d{4,5}))|(\\d{5,6})",
						key);
		final boolean isUrl = Pattern
				.matches(
						"(((http://|https://|www\\.)([\\w-]+\\.)+[\\w-]+(/[\\w-./?%#&=+_]*)?)|(([A-Za-z0-9_]+\\.)+(com|cn)(/[\\w-./?%#&=+_]*)?))",
						key);
		final boolean isEmail = Pattern.matches(
				"[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)*@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+", key);
		final boolean isDMRC = Pattern.matches("(dmrc\\d{8})", key);
		MenuDialog.Callbacks callbacks = new MenuDialog.Callbacks() {

			@Override
			public void onMenuCreate(List<CommonItem> entries) {
				if (isNew) {
					entries.add(new CommandItem(-1, getString(R.string.selection_start)));
				}
				if (isUrl) {
					entries.add(new CommandListItem(3, getBrowserName() + "打开", key));
					entries.add(new CommandListItem(8, "选择浏览器打开", key));
				}
				if (isPhoneNumber) {
					entries.add(new CommandListItem(2, "拨打电话", key));
					entries.add(new CommandListItem(4, "发短信", key));
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						entries.add(new CommandListItem(5, "加微信好友", key));
					}
					entries.add(new CommandListItem(9, "添加联系人", key));
				}
				if (isEmail) {
					entries.add(new CommandListItem(7, "发送邮件", key));
				}
				if(isDMRC){
					entries.add(new CommandListItem(10, "远程控制", key));
				}
				entries.add(new CommandListItem(0, "替换复制", key));
				entries.add(new CommandListItem(1, "追加复制", key));
				entries.add(new CommandListItem(6, "分享", key));
			}

			@Override
			public void onMenuComplete(final MenuDialog menu, final CommandItem item) {
				// The numbers are the CommandListItem ids set in onMenuCreate; -1 is the
				// start-selection entry that exists only for a new dialog.
				switch (item.cmdStrId) {
				case -1:
					menu.dismiss();
					toggleSelectionAnchor();
					break;
				case 0:
				case 1:
					EditorUtils.copy(ContentDetailEditor.this, key, item.cmdStrId == 1);
					break;
				case 2: {
					// When the dialer app checked here is installed it receives the number through
					// its own action; otherwise the standard call intent is tried, and any failure
					// is ignored.
					if (GestureThresholds.isInstalled(ContentDetailEditor.this, "com.elvator.phonepackage")) {
						Intent intent = new Intent(
								"com.elvator.phonepackage.makephonecall");
						intent.putExtra("PhoneNumber", key);
						startActivity(intent);
						break;
					}
					try {
						Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + key));
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					} catch (Exception ex) {
					}
					break;
				}
				case 3:
				case 8: {
					String url = key;
					if (!Pattern.matches("^http.+$", url)) {
						url = "https://" + url;
					}
					Uri uri = Uri.parse(url);
					String browserPkg = getDefaultBrowserPackage();
					final Intent it = new Intent(Intent.ACTION_VIEW, uri);
					it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// Id 3 opens directly in the preferred browser; id 8 lists every activity that
					// can view the URL and opens the chosen one.
					if (item.cmdStrId == 3) {
						if (GestureThresholds.isInstalled(ContentDetailEditor.this, browserPkg)) {
							it.setPackage(browserPkg);
							startActivity(it);
						} else {
							Fusion.syncTTS("您尚未安装" + getBrowserName());
						}
					} else {
						MenuDialog.showMenu(ContentDetailEditor.this, "浏览器选择界面",
								new MenuDialog.Callbacks() {
									@Override
									public void onItemClick(MenuDialog currentMenu, CommonItem item2) {
										AppItem bItem = (AppItem) item2;
										it.setPackage(bItem.packageName);
										startActivity(it);
									}

									@Override
									public void onMenuCreate(List<CommonItem> entries) {
										PackageManager pm = getPackageManager();
										// Fallback flag for when the reflective lookup of
										// PackageManager.MATCH_ALL fails; when the field exists
										// its value is used instead.
										int fakeFlag = 64;
										try {
											fakeFlag = PackageManager.class
													.getDeclaredField("MATCH_ALL").getInt(null);
										} catch (Throwable e) {
										}
										List<ResolveInfo> resolves = pm.queryIntentActivities(it,
												fakeFlag);
										for (ResolveInfo resolve : resolves) {
											CharSequence title = resolve.loadLabel(pm);
											Drawable icon = resolve.loadIcon(pm);
											String packageName = resolve.activityInfo.packageName;
											entries.add(new AppItem(title, icon, packageName));
										}
									}

									@Override
									public String onCreateListTitle() {
										return "浏览器选择界面，选中一个浏览器，右滑可设为默认，点击直接使用对应浏览器打开。";
									}

									// Starring a browser asks for confirmation, then stores its
									// package as the default that getDefaultBrowserPackage reads.
									@Override
									public void onItemStarred(CommonItem currentItem) {
										if (currentItem == null) {
											Fusion.syncTTS("请选中一个浏览器后再试！");
											return;
										}
										final AppItem bItem = (AppItem) currentItem;
										ConfirmDialog
												.open(ContentDetailEditor.this,
														"是否确定将" + bItem.label
																+ "设为默认浏览器？确定后，下次可在链接操作界面直接点击浏览，及可使用默认浏览器打开。",
														new FullScreenDialog.onResultListener() {
															@Override
															public void onResult(boolean result) {
																if (result) {
																	setDefaultBrowser(bItem.packageName);
																	Fusion.syncTTS("设置成功");
																}
															}
														});
									}
								}, ContentDetailEditor.this);
					}
					break;
				}
				case 4: {
					if (GestureThresholds.isInstalled(ContentDetailEditor.this, "com.elvator.phonepackage")) {
						Intent intent = new Intent("com.elvator.phonepackage.sendsms");
						intent.putExtra("PhoneNumber", key);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						break;
					}
					try {
						Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + key));
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					} catch (Exception ex) {
					}
					break;
				}
				case 5:
					Config.getInstance().startAction("MM_ADD_FRIEND", key, null);
					break;
				case 6:
					shareText(key);
					break;
				case 7: {
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.putExtra(Intent.EXTRA_EMAIL, new String[] { key });
					intent.setType("text/plain");
					startActivity(Intent.createChooser(intent, "选择邮件应用"));
					break;
				}
				case 9: {
					int versionCode = EffectPlayer.getVersionCode(ContentDetailEditor.this, "com.elvator.phonepackage");
					// Only versions of the phone app above this version code are sent the
					// add-contact action; older ones get an install prompt.
					if (versionCode > 4573) {
						InputDialog.openInput(ContentDetailEditor.this, "请输入联系人姓名", null, null,
								1, InputDialog.DefaultValidator, new InputDialog.IInputHandler() {
									@Override
									public void onInput(String inputText) {
										try {
											Intent intent = new Intent("com.elvator.action.addcontact");
											intent.setPackage("com.elvator.phonepackage");
											intent.putExtra("PhoneNumber", key);
											intent.putExtra("name", inputText);
											startActivity(intent);
										} catch (Exception e) {
											Fusion.syncTTS("请安装新版示例通讯后再试!");
										}
									}
								});
					} else {
						Fusion.syncTTS("请安装新版示例通讯后再试!");
					}
					break;
				}
				case 10:
					try {
						Intent intent2 = new Intent("com.elvator.phonepapp.action.viewdmrc");
						intent2.setPackage("com.elvator.phoneapp");
						intent2.putExtra("dmrc", key);
						intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent2);
					} catch (Exception e) {
						Fusion.syncTTS("请安装新版示例安卓后再试!");
					}
					break;
				default:
					break;
				}
			}

			@Override
			public String onCreateListTitle() {
				return "提取结果操作界面";
			}
		};
		if (menu != null) {
			menu.push(callbacks);
		} else {
			MenuDialog.showMenu(this, "快捷操作菜单", callbacks, this);
		}
	}

	/*
	 * 拆分编辑菜单，支持多选
	 */
	protected void showMultiSelectMenu(final MenuDialog menu,
			final List<CommandItem> items) {
		// Shows the split pieces, each carrying its absolute start offset in cmdStrId. In normal
		// mode, tapping a piece opens an editor for it and writes the edit back in place. The
		// switch key toggles a multi-select mode with an extra select-all entry, and confirm then
		// replaces the whole text with the selected pieces joined by newlines.
		MenuDialog.Callbacks menuCallbacks = new MenuDialog.Callbacks() {
			// multiMode belongs to this menu instance. allItem has id -1, which onMenuComplete
			// uses to tell it apart from pieces, whose ids are text offsets of 0 or more.
			boolean multiMode = false;
			CommandItem allItem = new CommandItem(-1, "全部选中") {
				@Override
				protected String getItem() {
					return isMultiSelected() ? "取消全部选中" : "全部选中";
				}

				@Override
				protected String getSpeakString() {
					return getItem();
				}
			};

			// Sets every piece's selected state and makes the pieces selectable only while
			// multiMode is on.
			private void selectAll(boolean all) {
				for (int i = 0; i < items.size(); ++i) {
					final CommandItem item = items.get(i);
					item.setMultiSelected(all);
					item.setMultiSelectable(multiMode);
				}
			}

			@Override
			public void onMenuComplete(final MenuDialog menu,
					final CommandItem item) {
				if (multiMode) {
					boolean flag = !item.isMultiSelected();
					item.setMultiSelected(flag);
					if (item.cmdStrId == -1) {
						selectAll(flag);
						Config.getInstance().speak(
								flag ? "已全部选中" : "已取消全部选中");
					} else {
						Config.getInstance().speak(
								(flag ? "已选中" : "取消选中")
										+ item.cmdStr + "," + item.cmdDes);
						// 检验是否所有项都勾选了
						boolean isAll = false;
						// The select-all entry is checked only when this tap selected a piece and
						// every piece is now selected; any deselect clears it.
						if (flag) {
							isAll = true;
							for (int i = 0; i < items.size(); ++i) {
								final CommandItem i0 = items.get(i);
								if (!i0.isMultiSelected()) {
									isAll = false;
									break;
								}
							}
						}
						allItem.setMultiSelected(isAll);
					}
					menu.refresh();
				} else {
					InputDialog.setBackConfirm(true);
					InputDialog.openInput(ContentDetailEditor.this, "", null, item.cmdStr,
							1, new Validator() {
								@Override
								public int getMaxLength() {
									return -1;
								}

								@Override
								public String isValid(String input) {
									return null;
								}

								@Override
								public boolean isMultiLine() {
									return true;
								}

								@Override
								public String getLimitString() {
									return null;
								}
							}, new InputDialog.IInputHandler() {
								@Override
								public void onInput(String inputText) {
									// After the piece is replaced in the text, later pieces'
									// offsets shift by the length change so their cmdStrId still
									// points at their text; for example, changing a 4-char piece
									// at 10 to 6 chars moves a piece at 20 to 22.
									String oldStr = item.cmdStr;
									item.cmdStr = inputText;
									replaceAt(oldStr, inputText, item.cmdStrId);
									int offset = inputText.length()
											- oldStr.length();
									for (CommandItem i : items) {
										if (i.cmdStrId > item.cmdStrId) {
											i.cmdStrId += offset;
										}
									}
									menu.refresh();
								}
							});
				}
			}

			@Override
			public String onCreateListTitle() {
				return "拆分编辑界面";
			}

			@Override
			public void onMenuCreate(List<CommonItem> items2) {
				if (multiMode) {
					items2.add(allItem);
				}
				items2.addAll(items);
			}

			@Override
			public void onSwitchPressed() {
				multiMode = !multiMode;
				selectAll(false);
				Fusion.syncTTS(multiMode ? "切换为多选模式" : "退出多选模式");
				menu.refresh();
			}

			@Override
			public void onConfirmPressed() {
				if (multiMode) {
					StringBuilder newSB = new StringBuilder();
					boolean selected = false;
					for (CommandItem i : items) {
						if (i.isMultiSelected()) {
							newSB.append(i.cmdStr);
							newSB.append("\n");
							selected = true;
						}
					}
					if (!selected) {
						Fusion.syncTTS("您还未选中任何内容");
						return;
					}
					// In large mode the builder is swapped and scrollToPosition(0) then loads its
					// first window; otherwise the editor text is replaced directly.
					if (largeMode) {
						largeContent = newSB;
					} else {
						editText.setText(newSB);
					}
					modified = true;
					scrollToPosition(0);
				}
				menu.dismiss();
			}

			@Override
			public void onTeleprompter() {
				showTeleprompter(items);
				menu.dismiss();
			}

		};
		menu.push(menuCallbacks);
	}

	/**
	 * 查找或替换文本
	 * 
	 * @param menu
	 */
	private void searchText(final MenuDialog menu, final boolean isMulti) {
		// Asks for a non-empty search string; SearchInputHandler receives the replace flag and the
		// current menu.
		InputDialog.setBackConfirm(false);
		InputDialog.openInput(this, "请输入查找的内容", null, null,
				1, new Validator() {

					@Override
					public int getMaxLength() {
						return -1;
					}

					@Override
					public String isValid(String input) {
						if (Fusion.isEmpty(input)) {
							return "输入内容不能为空";
						}
						return null;
					}

					@Override
					public boolean isMultiLine() {
						return false;
					}

					@Override
					public String getLimitString() {
						return "";
					}
				}, new SearchInputHandler(this, isMulti, menu));
	}

	/**
	 * Speaks the match count and pushes the result list; isMulti, which is true for replace, makes
	 * each result show its selected state.
	 */
	void showSearchResults(MenuDialog menu, boolean isMulti, String s, String newS) {
		final List<CommandItem> items = findOccurrences(isMulti, s, newS);
		if (items.isEmpty()) {
			Config.getInstance().speak("没有找到" + s);
			return;
		}
		Config.getInstance().speakNotice("共找到" + items.size() + "条结果。");
		menu.push(new SearchResultCallbacks(this, isMulti, items, s, newS, menu));
	}

	/**
	 * isSave marks a save to a newly chosen location and asks before overwriting an existing file;
	 * finish closes the screen after a successful write. The free-space check compares the usable
	 * bytes of the parent folder, or of its parent when that folder does not exist yet, with the
	 * character count of the text. On success modified is cleared, the file becomes currentFile
	 * and sourceType becomes -1, so later back presses need no prompt.
	 */
	@SuppressLint("NewApi")
	void saveToFile(final File file, boolean isSave, boolean finish) {
		if (isSave && file.exists()) {
			ConfirmDialog.open(this, file.getName() + "已经存在,请确认是否覆盖",
					new OverwriteResultListener(this, file, finish, isSave));
			return;
		}

		try {
			File pFile = file.getParentFile();
			File spaceFile = !pFile.isDirectory() ? pFile.getParentFile() : pFile;
			if (spaceFile.getUsableSpace() < (largeMode ? largeContent : editText.getText()).length()) {
				Fusion.syncForceTTS("保存失败,存储空间不足");
				if (finish)
					return;
			} else {
				// When the option service is bound, the text is encoded once with the load charset
				// and streamed through its remote-file calls in chunks of up to 1025 bytes;
				// otherwise missing parent folders are created and a Writer is used.
				if (speakService != null) {
					int length;
					byte[] buffer = new byte[1025];
					String content = (largeMode ? largeContent : editText
							.getText()).toString();
					ByteArrayInputStream stream = new ByteArrayInputStream(
							charset != null ? content.getBytes(charset) : content.getBytes());
					int id = speakService.openRemoteFile(file.getAbsolutePath(), false);
					while ((length = stream.read(buffer)) != -1) {
						speakService.writeRemoteFile(id, buffer, 0, length);
					}
					speakService.closeRemoteFile(id);
					stream.close();
				} else {
					if (!pFile.exists()) {
						pFile.mkdirs();
					}
					Writer writer = charset != null
							? new OutputStreamWriter(new FileOutputStream(file), charset)
							: new FileWriter(file);

					writer.append(largeMode ? largeContent : editText.getText());

					writer.flush();
					writer.close();
				}
				// The longer message, telling where the file went, is spoken only for a new file
				// placed under the notes folder.
				Fusion.syncForceTTS(currentFile != file
						&& pFile.getAbsolutePath().contains("/示例记事") ? "保存成功, 文件被保存在根目录、示例记事目录下"
						: "保存成功");
				modified = false;
				currentFile = file;
				sourceType = -1;
				if (currentFile == null) {
					if (noteId != -1) {
						noteId = -1;
					}
				}
				if (finish) {
					finish();
				} else {
					mEnterString = "文档编辑器界面";
				}
				if (finish) {
					return;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Fusion.syncForceTTS("保存失败");
		} finally {
			if (!finish) {
				resetEnterString();
			}
		}
	}

	/**
	 * Runs action at once unless a file or note backs the text and the text is modified. In that
	 * case it asks whether to save, saves to the file or the note on yes, and runs action
	 * afterwards either way.
	 */
	private void confirmBeforeLeave(final Runnable action) {
		if ((currentFile != null || noteId != -1) && modified) {
			ConfirmDialog dialog = new ConfirmDialog(this,
					"当前内容已经被修改，确定保存吗？保存后，原有内容将被覆盖，不可撤销。") {
				@Override
				public String optOkText() {
					return "右划保存";
				}

				@Override
				public String optCancelText() {
					return "左划放弃";
				}
			};
			dialog.setOnResultListener(new FullScreenDialog.onResultListener() {
				@Override
				public void onResult(boolean result) {
					if (result) {
						if (currentFile != null) {
							saveToFile(currentFile, false, false);
						} else {
							saveAsNote(null, false);
						}
					}
					action.run();
				}
			});
			dialog.show();
		} else {
			action.run();
		}
	}

	/**
	 * Skips a prompt equal to one still playing. The listener clears both fields on any state
	 * change of that utterance, so the same edge prompt can be spoken again once it ends; repeated
	 * swipes past the end queue it only once.
	 */
	protected void speakPrompt(String prompt) {
		if (!TextUtils.equals(prompt, lastSpokenText) || speakTaskId == -1) {
			lastSpokenText = prompt;
			speakTaskId = Config.getInstance().speakWithListener(0, prompt, new SpeakListener() {
				@Override
				public void onStateChanged(int speakID, int state) {
					if (speakID == speakTaskId) {
						speakTaskId = -1;
						lastSpokenText = null;
					}
				}
			});
		}
	}

	/**
	 * Replaces oldStr at each given offset; the offsets must be ascending absolute offsets into
	 * the unchanged text, and each is shifted by the length change of the earlier replacements.
	 * For example, with old "ab", new "xyz" and offsets 0 and 5, the first replace adds 1, so the
	 * second starts at 6. At least one offset is required, because the first is used to scroll
	 * there.
	 */
	void replaceAt(String oldStr, String newString,
			int... indexes) {
		int offset = 0;
		for (int i = 0; i < indexes.length; ++i) {
			int start = indexes[i] + offset;
			int end = start + oldStr.length();
			if (largeMode) {
				largeContent.replace(start, end, newString);
			} else {
				editText.getText().replace(start, end, newString);
			}
			offset += newString.length() - oldStr.length();
		}
		modified = true;
		scrollToPosition(indexes[0]);
		Config.getInstance().speakNotice("已替换");
	}

	/**
	 * A non-null title creates a full new note row (category, creation time, title, not deleted);
	 * content and the modification time in seconds are always written. An existing noteId updates
	 * that row; otherwise the Uri returned by the insert supplies the new id. If the provider call
	 * throws, the values go to an external note-saving activity with request code 4, whose result
	 * sets noteId in onActivityResult.
	 */
	@SuppressLint("NewApi")
	void saveAsNote(String title, boolean finish) {
		Uri uri = NoteTable.getContentUri(this);
		ContentResolver resolver = getContentResolver();
		ContentValues values = new ContentValues();

		int time = (int)(new Date().getTime() / 1000);
		if (title != null) {
			values.put("category", "未分组");
			values.put("cdate", time);
			values.put("title", title);
			values.put("del", 0);
		}
		values.put("content", editText.getText().toString());
		values.put("mdate", time);

		try {
			if (noteId != -1) {
				resolver.update(uri, values, "id=" + noteId, null);
			} else {
				uri = resolver.insert(uri, values);
				noteId = Integer.valueOf(uri.getLastPathSegment());
			}
			modified = false;
			sourceType = -1;
			if (finish) {
				finish();
				Fusion.syncForceTTS("已保存,");
			} else {
				mEnterString = "记事编辑器界面";
				Fusion.syncForceTTS("已保存," + mEnterString);
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				Intent intent = new Intent();
				String packageName = GestureThresholds.isInstalled(this,
						"com.elvator.toolbox") ? "com.elvator.toolbox"
						: "com.elvator.notepad";
				intent.setClassName(packageName, "com.elvator.notepad.NoteSaveActivity");
				intent.putExtra("note", values);
				intent.putExtra("id", noteId);
				startActivityForResult(intent, 4);
				modified = false;
				sourceType = -1;
				if (finish) {
					finish();
				} else {
					mEnterString = "记事编辑器界面";
					Fusion.syncForceTTS("已保存,");
				}
			} catch (Exception e1) {
				e1.printStackTrace();
				Fusion.syncTTS("保存失败，请在设置中允许示例记事自启动后再试!");
			}
		}
	}

	/**
	 * With a selection, opens a multi-line input prefilled with the selected text. The offset a is
	 * captured before the dialog, so the answer replaces that same range in the window and, in
	 * large mode, at windowOffset + a in largeContent, moving windowEnd by the length change
	 * (replacing 5 chars with 8 moves it by 3). Without a selection, the view is switched to text
	 * input and the soft keyboard is requested.
	 */
	private void editSelection(boolean needPrompt) {
		if (isSelectionMode()) {
			final String s = getSelectedText().toString();
			final int a = editText.getSelectionStart();
			InputDialog.setBackConfirm(true);
			InputDialog.openInput(this, "选区编辑界面", null, s, 1,
					new Validator() {

						@Override
						public int getMaxLength() {
							return -1;
						}

						@Override
						public String isValid(String input) {
							return null;
						}

						@Override
						public boolean isMultiLine() {
							return true;
						}

						@Override
						public String getLimitString() {
							return null;
						}
					}, new InputDialog.IInputHandler() {
						@Override
						public void onInput(String inputText) {
							Editable editable = editText.getText();
							editable.replace(a, a + s.length(), inputText);
							if (largeMode) {
								largeContent.replace(windowOffset + a,
										windowOffset + a + s.length(),
										inputText);
								windowEnd = windowEnd - s.length()
										+ inputText.length();
							}
							editText.setSelection(a, a + 1);
							selectionAnchor = -1;
							Fusion.syncForceTTS("编辑完成");
						}
					});
		} else {
			Fusion.syncForceTTS("进入编辑状态。");
			if (!needPrompt && EffectPlayer.isBlindInputOn(this)) {
				Config.getInstance().announce("中文输入");
			}
			editText.setInputType(InputType.TYPE_CLASS_TEXT);

			InputMethodManager imm = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Focus and the keyboard are requested in a post delayed by 100 ms; showSoftInput is
			// called only when the manager reports the view as active.
			editText.postDelayed(() -> {
				editText.requestFocus();
				// 显示软键盘
				if (imm.isActive(editText)) {
					imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
				}
			}, 100);
		}
	}

	/**
	 * Cursor move with vibration and the line-switch sound.
	 */
	private void moveCursor(final boolean isNext, final int index) {
		moveCursorInWindow(isNext, index, true);
	}

	/**
	 * index is window-relative. In large mode, coming within 5000 chars of a window edge that has
	 * more text beyond it slides the window so the cursor gets about 10000 chars of room ahead,
	 * with a span of at most 50000; index and selectionAnchor are shifted by the change in offset.
	 * For example, window 0..50000 of 120000 with index 46000 moving forward gives the new window
	 * 6000..56000, and index becomes 40000.
	 */
	private void moveCursorInWindow(boolean isNext, int index,
			boolean needSound) {
		if (largeMode) {
			int target = windowOffset + index;
			if (isNext) {
				if (windowEnd < largeContent.length() && windowEnd - target < 5000) {
					int newEnd = Math.min(largeContent.length(), target + 10000);
					int lowest = newEnd - 50000;
					int newStart = Math.max(0, lowest);
					if (isSelectionMode()) {
						newStart = Math.max(0,
								Math.min(selectionAnchor - 10000, lowest));
					}
					int delta = windowOffset - newStart;

					loadWindow(newStart, newEnd);
					index += delta;

					if (isSelectionMode()) {
						selectionAnchor += delta;
					}
				}
			} else if (windowOffset > 0 && target - windowOffset < 5000) {
				int newStart = Math.max(0, target - 10000);
				int highest = newStart + 50000;
				int newEnd = Math.min(largeContent.length(), highest);
				if (isSelectionMode()) {
					newEnd = Math.min(largeContent.length(),
							Math.max(selectionAnchor + 10000, highest));
				}
				int delta = windowOffset - newStart;

				loadWindow(newStart, newEnd);
				index += delta;

				if (isSelectionMode()) {
					selectionAnchor += delta;
				}
			}
		}
		// The cursor is a one-character selection; in range mode the selection spans anchor and
		// index inclusive, so anchor 10 and index 7 select 7 to 11.
		if (isSelectionMode()) {
			if (selectionAnchor >= index) {
				editText.setSelection(index, selectionAnchor + 1);
			} else {
				editText.setSelection(selectionAnchor, index + 1);
			}
		} else {
			editText.setSelection(index, index + 1);
		}
		if (needSound) {
			GestureThresholds.vibrate(mContext);
			EffectPlayer.play(EffectPlayer.EffectType.EFFECT_TYPE_LINE_SWITCH);
		}
	}

	/**
	 * Asks for a note title (isTitle) or a file name; back only closes the dialog and re-announces
	 * the screen. SaveNameResultListener receives the label, the mode and the finish flag to carry
	 * out the save.
	 */
	private void saveWithTitle(final boolean isTitle, final boolean finish) {
		String s = isTitle ? "标题" : "文件名";
		final InputDialog inputDialog = new InputDialog(this, "请输入" + s
				+ "，如果不输入，将截取文本内容最长前70个字作为" + s + "。") {
			@Override
			public void onBackPressed() {
				Fusion.syncForceTTS("返回");
				dismiss();
				resetEnterString();
			}
		};
		inputDialog.setCancelText(null);
		inputDialog.setInput("");
		inputDialog.setValidator(new Validator() {
			@Override
			public int getMaxLength() {
				return 0;
			}

			@Override
			public String isValid(String input) {
				return null;
			}

			@Override
			public boolean isMultiLine() {
				return false;
			}

			@Override
			public String getLimitString() {
				return null;
			}
		});
		inputDialog.setInputType(1);
		inputDialog.setOnResultListener(new SaveNameResultListener(this, inputDialog, s, isTitle, finish));
		inputDialog.show();
	}

	private boolean navigateLine(final int offset) {
		return navigateLineTo(offset, false);
	}

	/*
	 * 按行移动
	 */
	private boolean navigateLineTo(final int offset, final boolean isSpeak) {
		// offset is the line step, negative for up; reader.findLine returns the target line's
		// start and end, or -1 when there is none. Lines the reader marks skippable are stepped
		// over by moving silently and recursing. In manual mode the line is spoken and stored in
		// lastRead; with isSpeak it is spoken with taskListener, which calls back here with offset
		// 1 to continue. Returns whether the cursor moved, which the drag handler uses to reset
		// its start point.
		if (offset == 0) {
			return false;
		}
		final int currentPos = getCursorPosition();
		final int[] indices = reader.findLine(editText, currentPos, offset);
		if (indices[0] == -1) {
			String endPrompt = ",已到末尾";
			if (!isSpeak) {
				// At the edge in manual mode, any rest text the reader returns for the cursor is
				// spoken first, and the start or end prompt follows when that finishes (state 0);
				// any other state clears the prompt tracking instead.
				final CharSequence seq = reader.getRestText(editText, currentPos);
				if (TextUtils.isEmpty(seq)) {
					speakPrompt(offset <= 0 ? ",已到开头" : endPrompt);
				} else {
					// 播放完成后，播放到头或者到尾提示。
					speakTaskId = Config.getInstance().speakInSceneWithListener(VoiceScene.DMEditer,
							seq.toString(), (id, state) -> {
							if (state == 0) {
								speakPrompt(offset > 0 ? ",已到末尾" : ",已到开头");
							} else {
								speakTaskId = -1;
								lastSpokenText = null;
							}
						});
				}
			} else {
				Fusion.syncTTS(",已到末尾");
			}
			return false;
		}
		if (!isSpeak) {
			wordMode = true;
		}
		// The line text is read from the window before moving, so the skip test and the speech use
		// the same range.
		String s = editText.getText().subSequence(indices[0], indices[1]).toString();
		if (reader.isSkippable(s)) {
			moveCursorInWindow(offset > 0, indices[0], false);
			return navigateLineTo(offset, isSpeak);
		}
		moveCursorInWindow(offset > 0, indices[0], !isSpeak);
		if (isSpeak) {
			pendingTaskId = Config.getInstance().speakInSceneWithListener(VoiceScene.DMEditer, s, taskListener);
		} else {
			lastRead = s;
			Config.getInstance().speakInScene(VoiceScene.DMEditer, s);
		}
		return true;
	}

	/**
	 * Delete handler. Outside range mode it first picks what to delete: after line navigation
	 * (wordMode), the sentence at the cursor, or the one before a collapsed caret; otherwise the
	 * current one-character selection, or the character before a collapsed caret. In range mode
	 * the selection itself is deleted. At the very start it only speaks a prompt.
	 */
	private void moveBackward() {
		if (!isSelectionMode()) {
			int start = editText.getSelectionStart();
			int end = editText.getSelectionEnd();
			if (wordMode) {
				if (start == end) {
					if (start == 0) {
						Fusion.syncTTS("到开头");
						return;
					}
					start -= 1;
				}
				int[] indices = reader.findSentence(editText, start);
				if (indices[0] == -1) {
					Fusion.syncTTS("到开头");
					return;
				}
				editText.setSelection(indices[0], indices[1]);
			} else {
				if (end <= start) {
					if (start <= 0) {
						Fusion.syncTTS("到开头");
						return;
					}
					editText.setSelection(start - 1, start);
				}
			}
		}
		deleteChar();
	}

	/*
	 * 编辑文本菜单
	 */
	private void showEditMenu(MenuDialog menu) {
		// Whole-text cleanup operations; find and replace go to searchText instead. Each cleanup
		// rebuilds the text with a regex, and in large mode replaces largeContent and reloads the
		// first window; it then marks the text modified and jumps to the start.
		menu.push(new MenuDialog.Callbacks() {
			@Override
			public void onMenuCreate(List<CommonItem> entries) {
				entries.add(new CommandItem(R.string.find, getString(R.string.find)));
				entries.add(new CommandItem(R.string.replace, getString(R.string.replace)));
				entries.add(new CommandItem(R.string.rm_spaces, getString(R.string.rm_spaces)));
				entries.add(new CommandItem(R.string.rm_headtail_spaces, getString(R.string.rm_headtail_spaces)));
				entries.add(new CommandItem(R.string.rm_excessive_wrap, getString(R.string.rm_excessive_wrap)));
				entries.add(new CommandItem(R.string.rm_all_wrap, getString(R.string.rm_all_wrap)));
				entries.add(new CommandItem(R.string.rm_words, getString(R.string.rm_words)));
				entries.add(new CommandItem(R.string.rm_punctuations, getString(R.string.rm_punctuations)));
			}

			@Override
			public void onMenuComplete(final MenuDialog menu, CommandItem item) {
				int id = item.cmdStrId;
				if (id == R.string.replace || id == R.string.find) {
					searchText(menu, id == R.string.replace);
					return;
				}
				// 删除多处
				if (id == R.string.rm_headtail_spaces) {
					// Collapses any spaces, ASCII or ideographic, around a run of newlines into a
					// single newline, then trims such spaces at both ends; "  a \n\n  b  " becomes
					// "a\nb". A text made only of spaces is left unchanged, because neither loop
					// finds a non-space.
					String regex = "[ \u3000]*\\n+[ \u3000]*";
					if (largeMode) {
						String newString = Pattern
								.compile(regex)
								.matcher(largeContent)
								.replaceAll("\n");

						int start = 0;
						for (int i = 0; i < newString.length(); ++i) {
							char ch = newString.charAt(i);
							if (ch != ' ' && ch != '\u3000') {
								start = i;
								break;
							}
						}
						int end = newString.length();
						for (int i = newString.length() - 1; i >= 0; --i) {
							char ch = newString.charAt(i);
							if (ch != ' ' && ch != '\u3000') {
								end = i + 1;
								break;
							}
						}
						newString = newString.substring(start, end);
						largeContent.replace(0, largeContent.length(),
								newString);
						loadWindow(0,
								Math.min(largeContent.length(), 50000));
					} else {
						Editable editable = editText.getText();
						String newString = Pattern
								.compile(regex)
								.matcher(editable)
								.replaceAll("\n");

						int start = 0;
						for (int i = 0; i < newString.length(); ++i) {
							char ch = newString.charAt(i);
							if (ch != ' ' && ch != '\u3000') {
								start = i;
								break;
							}
						}
						int end = newString.length();
						for (int i = newString.length() - 1; i >= 0; --i) {
							char ch = newString.charAt(i);
							if (ch != ' ' && ch != '\u3000') {
								end = i + 1;
								break;
							}
						}
						newString = newString.substring(start, end);
						editable.replace(0, editable.length(), newString);
					}
				} else if (id == R.string.rm_excessive_wrap) {
					if (largeMode) {
						String newString = Pattern
								.compile("\\n+")
								.matcher(largeContent).replaceAll("\n");
						largeContent
								.replace(0, largeContent.length(), newString);
						loadWindow(0,
								Math.min(largeContent.length(), 50000));
					} else {
						Editable editable = editText.getText();
						String newString = Pattern
								.compile("\\n+")
								.matcher(editable)
								.replaceAll("\n");
						editable.replace(0, editable.length(), newString);
					}
				} else {
					// 剩余的删除类型
					String regex;
					if (id == R.string.rm_spaces) {
						regex = "[ \u3000]";
					} else if (id == R.string.rm_words) {
						regex = "[a-zA-Z]";
					} else if (id == R.string.rm_punctuations) {
						regex = "[\\p{P}<>`~\\$\uffe5\\^=]";
					} else if (id == R.string.rm_all_wrap) {
						regex = "\\n+";
					} else {
						// Any other id leaves both the text and the modified flag untouched.
						return;
					}
					if (largeMode) {
						String newString = Pattern
								.compile(regex)
								.matcher(largeContent).replaceAll("");
						largeContent
								.replace(0, largeContent.length(), newString);
						loadWindow(0,
								Math.min(largeContent.length(), 50000));
					} else {
						Editable editable = editText.getText();
						String newString = Pattern
								.compile(regex)
								.matcher(editable)
								.replaceAll("");
						editable.replace(0, editable.length(), newString);
					}
				}
				modified = true;
				scrollToPosition(0);
				Fusion.syncTTS("已删除");
				menu.dismiss();
			}

			@Override
			public String onCreateListTitle() {
				return "快捷编辑界面";
			}
		});
	}

	/**
	 * Replaces the current selection in the window, leaves range mode and restores the normal
	 * highlight. In large mode the same range is replaced in largeContent and windowEnd shrinks by
	 * the removed length; every caller in this class passes an empty string.
	 */
	private void replaceSelection(String string) {
		final int start = editText.getSelectionStart();
		final int end = editText.getSelectionEnd();
		selectionAnchor = -1;
		editText.setSelection(start);
		editText.setHighlightColor(-16724992);
		editText.getText().replace(start, end, string);
		if (largeMode) {
			largeContent.replace(windowOffset + start, windowOffset + end,
					string);
			windowEnd -= end - start;
		}
		modified = true;
	}

	/**
	 * With no items, the whole text is split by the reader's current split asynchronously, and the
	 * teleprompter starts at the piece that contains the absolute cursor (or -1 when none does),
	 * with request code 6 so its returned focusIndex moves the cursor. With items, it starts on
	 * them with -1 for both the index and the code.
	 */
	private void showTeleprompter(List<CommandItem> items) {
		if (EditorUtils.isBusy()) {
			return;
		}
		if (items == null) {
			CharSequence content = largeMode ? largeContent : editText.getText();
			String splitPattern = reader.getCurrentSplit().getPattern();
			reader.split(this, content, splitPattern,
					new CommonListFragment.RefreshRequestHandler() {
						@Override
						public void onRefreshRequest(Object item) {
							@SuppressWarnings("unchecked")
							List<CommandItem> items2 = (List<CommandItem>) item;
							// Pieces carry their start offset in cmdStrId, so the piece whose
							// range [start, start + length) holds pos is the one under the cursor.
							int pos = windowOffset + getCursorPosition();
							int splitIndex = -1;
							for (int i = 0; i < items2.size(); ++i) {
								CommandItem item2 = items2.get(i);
								int start = item2.cmdStrId;
								int end = start + item2.cmdStr.length();
								if (pos >= start && pos < end) {
									splitIndex = i;
									break;
								}
							}
							TeleprompterActivity.start(ContentDetailEditor.this, reader, items2,
									splitIndex, 6);
							needRefresh = true;
						}
					});
		} else {
			TeleprompterActivity.start(this, reader, items, -1, -1);
			needRefresh = true;
		}
	}

	/**
	 * Removes the clip provider entry holding the previous text (a failure is only logged), copies
	 * the current text, and records it in clipboardText so the back prompt no longer sees a
	 * change.
	 */
	private void syncClipboard(boolean finish) {
		try {
			Uri uri = Uri.parse("content://com.elvator.inputmethod/clips");
			getContentResolver().delete(uri, "content=?", new String[] { clipboardText });
		} catch (Exception e) {
			e.printStackTrace();
		}
		String content = editText.getText().toString();
		EffectPlayer.copyText(content, this);
		Fusion.syncForceTTS("更新成功。");
		clipboardText = content;
		if (finish) {
			finish();
		}
	}

	/**
	 * Order of checks: a press within 1 s of leaving input mode is ignored; while input is active
	 * it only leaves input mode; a caller expecting a result gets the text back; a modified file
	 * or note asks whether to save; new text asks for a save type; an edited clip asks to update
	 * the clipboard (1) or the cloud clip (2); otherwise the screen closes.
	 */
	@Override
	public void onBackPressed() {
		if (Math.abs(SystemClock.elapsedRealtime() - lastBackTime) < 1000) {
			return;
		}
		if (editText.isInputActive()) {
			lastBackTime = SystemClock.elapsedRealtime();
			editText.setInputType(InputType.TYPE_NULL);
		} else {
			// If returning the result throws, the other checks below still run.
			if (returnResult) {
				try {
					Intent intent = new Intent();
					intent.putExtra("ContentDetail", editText.getText()
							.toString());
					setResult(RESULT_OK, intent);
					finish();
					return;
				} catch (Exception e) {
				}
			}
			if ((currentFile != null || noteId != -1) && modified) {
				ConfirmDialog dialog = new ConfirmDialog(this,
						"当前内容已经被修改，确定保存吗？保存后，原有内容将被覆盖，不可撤销。") {
					@Override
					public String optOkText() {
						return "右划保存";
					}

					@Override
					public String optCancelText() {
						return "左划放弃";
					}
				};
				dialog.setOnResultListener(new FullScreenDialog.onResultListener() {
					@Override
					public void onResult(boolean result) {
						if (result) {
							if (currentFile != null) {
								saveToFile(currentFile, false, true);
							} else {
								saveAsNote(null, true);
							}
						} else {
							finish();
						}
					}
				});
				dialog.show();
			} else if (sourceType == 0 && !TextUtils.isEmpty(editText.getText())) {
				ConfirmDialog.open(this, "您已经对内容进行了修改，是否现在保存?",
						new FullScreenDialog.onResultListener() {
							@Override
							public void onResult(boolean result) {
								if (result) {
									MenuDialog.showMenu(ContentDetailEditor.this,
											"请选择保存类型", new MenuDialog.Callbacks() {
												@Override
												public void onMenuCreate(
														List<CommonItem> items) {
													items.add(new CommandItem(
															R.string.save_to_file,
															getString(R.string.save_to_file)));
													items.add(new CommandItem(
															R.string.save_as_note,
															getString(R.string.save_as_note)));
												}

												@Override
												public void onMenuComplete(
														MenuDialog menu,
														CommandItem item) {
													menu.setOnDismissListener(null);
													menu.dismiss();

													int id = item.cmdStrId;
													if (id == R.string.save_to_file) {
														saveWithTitle(false, true);
													} else if (id == R.string.save_as_note) {
														// 保存为记事
														if (!AppRequirement.check(ContentDetailEditor.this,
																4120, true))
															return;
														saveWithTitle(true, true);
													}
												}

												@Override
												public String onCreateListTitle() {
													return "保存类型选择界面";
												}
											}, ContentDetailEditor.this);
								} else {
									ContentDetailEditor.this.finish();
								}
							}
						});
			} else if ((sourceType == 1 || sourceType == 2)
					&& !TextUtils.equals(clipboardText, editText.getText())) {
				ConfirmDialog ccdialog = new ConfirmDialog(this,
						"您对剪贴板内容进行了修改，是否更新？") {
					@Override
					public String optOkText() {
						return DeviceType.isKeyboardDevice() ? "更新" : "右划更新";
					}

					@Override
					protected String onOkText() {
						return "更新";
					}

				};
				ccdialog.setOnResultListener(new FullScreenDialog.onResultListener() {
					@Override
					public void onResult(boolean result) {
						if (result) {
							if (sourceType == 1) {
								syncClipboard(true);
							} else {
								updateCloud(true);
							}
						} else {
							finish();
						}
					}
				});
				ccdialog.show();
			} else {
				Fusion.syncForceTTS("返回");
				super.onBackPressed();
			}
		}
	}

	/**
	 * Binds the option service, binds the speech service only when none is registered and both
	 * packages are available, and reads the launch extras. ContentDetail fills the editor at once,
	 * ContentFile loads a file in the background; with neither, or with a missing file, the
	 * activity finishes before any handler is registered.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dmeditor_view);
		DOWNLOAD_INTENT.setPackage("com.elvator.dmoption");
		bindService(DOWNLOAD_INTENT, optionConnection, BIND_AUTO_CREATE);
		editText = (DMEditText) findViewById(R.id.text);
		reader = new TextReader(false);
		Intent intent = getIntent();
		if (Config.getInstance().getBoundService() == null) {
			if (GestureThresholds.isAvailable(this, getPackageName())
					&& GestureThresholds.isAvailable(this, "com.elvator.phoneapp")) {
				Intent serviceIntent = new Intent("com.elvator.phoneapp.SpeakServiceForApp");
				serviceIntent.setPackage("com.elvator.phoneapp");
				bindService(serviceIntent, speakConnection, Context.BIND_AUTO_CREATE);
			}
		}
		if (intent.hasExtra("EnterString")) {
			mEnterString = intent.getStringExtra("EnterString");
		}

		noteId = intent.getIntExtra("NoteId", -1);

		returnResult = intent.getBooleanExtra("RequestResult", false);

		// The text size comes from the TextSize extra (14 if the extra exists but is not a float),
		// otherwise from the reader settings.
		float textSize = intent.hasExtra("TextSize") ? intent.getFloatExtra(
				"TextSize", 14) : reader.getTextSize();
		editText.setTextSize(textSize);
		if (intent.hasExtra("ContentDetail")) {
			String content = intent.getStringExtra("ContentDetail");
			editText.setText(content);
			announceCurrentText();

			// Empty content is new text: sourceType 0 and the keyboard is offered. Non-empty text
			// counts as clipboard content when the enter string names the clipboard editor screen,
			// and a clipboard_type extra overrides this with sourceType 2 plus the clip's id and
			// type.
			if (TextUtils.isEmpty(content)) {
				sourceType = 0;
				editText.setInputType(InputType.TYPE_CLASS_TEXT);

				InputMethodManager imm = (InputMethodManager) this
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(editText, 0);
			} else if (TextUtils.equals("剪贴板编辑器界面", mEnterString)) {
				sourceType = 1;
				clipboardText = content;
			}
			if (intent.hasExtra("clipboard_type")) {
				sourceType = 2;
				clipboardText = content;
				clipId = intent.getIntExtra("_id", -1);
				clipType = intent.getIntExtra("clipboard_type", -1);
			}
		} else if (intent.hasExtra("ContentFile")) {
			final String path = intent.getStringExtra("ContentFile");
			final File file = new File(path);
			if (!file.isFile()) {
				Fusion.syncForceTTS("文件不存在!");
				finish();
				return;
			}
			this.currentFile = file;
			fileUri = intent.getData();
			loadFileAsync();
		} else {
			finish();
			return;
		}
		registerTouchHandler();
		registerKeyHandler();
		editText.setEditActionListener(this);
	}

	@Override
	protected void onDestroy() {
		if (speakService != null) {
			unbindService(optionConnection);
		}

		super.onDestroy();
	}

	/**
	 * Menus opened with this activity as dismiss listener re-announce the screen when they close;
	 * handlers that start another flow clear the listener before dismissing to avoid that.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		resetEnterString();
	}

	/**
	 * Keys go to keyHandler and still pass to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		keyHandler.onKeyDown(keyCode, event);
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The soft right key also leaves input mode.
		if (KeyEvent.KEYCODE_SOFT_RIGHT == event.getKeyCode()) {
			editText.setInputType(InputType.TYPE_NULL);
		}
		keyHandler.onKeyUp(keyCode, event);
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Stores the window bounds and cursor for the current file, so a later load restores the same
	 * window and position.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (currentFile != null && positionStore != null) {
			int pos = getCursorPosition();
			positionStore.savePosition(currentFile, windowOffset, windowEnd, pos);
		}
	}

	/**
	 * Rebuilds the reader when settings may have changed, and re-announces the screen name on
	 * every resume except the suppressed ones.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (needRefresh) {
			reader = new TextReader(false);
			editText.setTextSize(reader.getTextSize());
			needRefresh = false;
		}
		if (!firstResume) {
			resetEnterString();
		}
		firstResume = false;
	}

	/**
	 * Browser chooser entry; label is both the shown and the spoken text, and packageName is the
	 * package the view intent is pinned to.
	 */
	private class AppItem extends CommonItem {
		private final String label;
		private final Drawable icon;
		private final String packageName;

		private AppItem(CharSequence label, Drawable icon, String packageName) {
			this.label = label.toString();
			this.icon = icon;
			this.packageName = packageName;
		}

		@Override
		protected String getItem() {
			return label;
		}

		@Override
		protected String getSpeakString() {
			return label;
		}

		@Override
		public Drawable getIcon() {
			return icon;
		}
	}

	private List<CommandItem> findOccurrences(final boolean isMulti, String s, String newS) {
		List<CommandItem> results = new ArrayList<CommandItem>();
		List<Integer> positions = new ArrayList<Integer>();

		Editable editable = editText.getText();
		StringBuilder content = largeMode ? largeContent : new StringBuilder(
				editable);
		int from = 0;
		for (;;) {
			int pos = content.indexOf(s, from);
			if (pos != -1) {
				positions.add(pos);
				from = pos + s.length();
			} else {
				break;
			}
		}
		if (positions.isEmpty()) {
			return results;
		} else {
			int size = content.length();
			// 按行统计
			Matcher matcher = Pattern.compile("\n").matcher(content);
			int line = 1;
			int catchedEnd = 0;
			int lineEnd = 0;
			// catchedEnd is the start of the current line and lineEnd the index just past its
			// newline.
			while (matcher.find()) {
				lineEnd = matcher.end();
				for (final int pos : positions) {
					if (pos >= catchedEnd && pos < lineEnd) {
						final int delta = pos - catchedEnd + 1;
						final int lineN = line;
						// 向前找
						int beforeStart = Math.max(0, pos - 20);
						for (int i = pos - 1; i >= beforeStart; --i) {
							if (content.subSequence(i, i + 1).toString()
									.matches("[\\p{P}\\n]")) {
								beforeStart = i + 1;
								break;
							}
						}
						// 向后找截至词尾
						int afterEnd = Math.min(size, pos + s.length() + 20);
						for (int i = pos + s.length(); i < afterEnd; ++i) {
							if (content.subSequence(i, i + 1).toString()
									.matches("[\\p{P}\\n]")) {
								afterEnd = i + 1;
								break;
							}
						}

						// At least one char before and one after the match is kept when available,
						// even if a mark sits right next to it.
						CharSequence beforeStr = "";
						if (pos != 0) {
							int start = Math.max(0, Math.min(beforeStart,
									pos - 1));
							beforeStr = content.subSequence(start, pos);
						}
						CharSequence afterStr = "";
						if (pos + s.length() != size) {
							afterStr = content.subSequence(
									Math.min(size - 1, pos + s.length()),
									Math.min(size, Math.max(pos + s.length()
											+ 1, afterEnd)));
						}
						final String mid = s;
						final String cmdStr = beforeStr + mid + afterStr;
						results.add(new CommandItem(pos, "第" + line + "行第"
								+ delta + "字", cmdStr) {
							@Override
							protected String getDescription() {
								if (isMulti) {
									return cmdDes
											+ (isMultiSelected() ? " [已选中]"
													: " [未选中]");
								} else {
									return cmdDes;
								}
							}

							@Override
							protected String getSpeakString() {
								// The spoken form uses 航 where the display uses 行, the same swap
								// made for spoken line labels elsewhere in this class.
								return "[n2]第" + lineN + "航第" + delta
										+ "字。" + getDescription();
							}
						});
					}
				}
				line++;
				catchedEnd = lineEnd;
			}
			// 处理最后一行
			if (lineEnd <= size - 1) {
				for (final int pos : positions) {
					if (pos >= catchedEnd && pos < size) {
						final int delta = pos - catchedEnd + 1;
						final int lineN = line;
						// 向前找
						int beforeStart = Math.max(0, pos - 4);
						for (int i = pos - 1; i >= beforeStart; --i) {
							if (content.subSequence(i, i + 1).toString()
									.matches("\\p{P}")) {
								beforeStart = i + 1;
								break;
							}
						}
						// 向后找截至词尾
						int afterEnd = Math.min(size, pos + s.length() + 4);
						for (int i = pos + s.length(); i < afterEnd; ++i) {
							if (content.subSequence(i, i + 1).toString()
									.matches("\\p{P}")) {
								afterEnd = i + 1;
								break;
							}
						}

						CharSequence beforeStr = "";
						if (pos != 0) {
							int start = Math.max(0, Math.min(beforeStart,
									pos - 1));
							beforeStr = content.subSequence(start, pos);
						}
						CharSequence afterStr = "";
						if (pos + s.length() != size) {
							afterStr = content.subSequence(
									Math.min(size - 1, pos + s.length()),
									Math.min(size, Math.max(pos + s.length()
											+ 1, afterEnd)));
						}
						final String mid = s;
						final String cmdStr = beforeStr + mid + afterStr;
						results.add(new CommandItem(pos, "第" + lineN + "行第"
								+ delta + "字", cmdStr) {
							@Override
							protected String getDescription() {
								if (isMulti) {
									return cmdDes
											+ (isMultiSelected() ? " [已选中]"
													: " [未选中]");
								} else {
									return cmdDes;
								}
							}

							@Override
							protected String getSpeakString() {
								return "[n2]第" + lineN + "航第" + delta
										+ "字。" + getDescription();
							}
						});
					}
				}
			}
		}
		return results;
	}

	/**
	 * In range mode the cursor is the selection end away from the anchor: the start when it lies
	 * before the anchor, otherwise the last selected char (end - 1). With anchor 10 and selection
	 * 10..15 it is 14.
	 */
	private int getCursorPosition() {
		if (isSelectionMode()) {
			int start = editText.getSelectionStart();
			int end = editText.getSelectionEnd();
			if (start < selectionAnchor) {
				return start;
			} else {
				return end - 1;
			}
		} else {
			return editText.getSelectionStart();
		}
	}

	/**
	 * pos is absolute. In large mode a 50000-char window is loaded with pos about 25000 into it,
	 * clamped at both ends, and pos is made window-relative: pos 70000 in a 120000-char text loads
	 * 45000..95000 and selects index 25000.
	 */
	void scrollToPosition(int pos) {
		if (largeMode) {
			int start = Math.max(0, pos - 25000);
			loadWindow(start, Math.min(largeContent.length(), start + 50000));
			pos -= start;
		}

		editText.setSelection(pos, pos + 1);
	}

	/**
	 * Copies largeContent[start, end) into the editor and records the bounds; callers pass
	 * absolute bounds with end no greater than the length of largeContent.
	 */
	private void loadWindow(int start, int end) {
		windowOffset = start;
		windowEnd = end;
		CharSequence window = largeContent.subSequence(windowOffset, windowEnd);
		Editable e = editText.getEditableText();
		e.replace(0, e.length(), window);
	}

	/**
	 * Lists the reader's valid split kinds by index. Choosing one makes it the current split,
	 * splits the text asynchronously and opens the pieces in showMultiSelectMenu; a null menu
	 * starts a new MenuDialog with these callbacks.
	 */
	private void showSplitMenu(MenuDialog menu) {
		// 显示拆分菜单
		MenuDialog.Callbacks callback = new MenuDialog.Callbacks() {
			@Override
			public String onCreateListTitle() {
				return "拆分编辑界面";
			}

			@Override
			public void onMenuComplete(final MenuDialog menu, CommandItem item) {
				int splitId = item.cmdStrId;
				String splitPattern = reader.getSplits().get(splitId).getPattern();
				reader.selectSplit(splitId);
				CharSequence content = largeMode ? largeContent : editText
						.getText();
				reader.split(ContentDetailEditor.this, content, splitPattern,
						new CommonListFragment.RefreshRequestHandler() {
							@Override
							public void onRefreshRequest(Object item) {
								@SuppressWarnings("unchecked")
								List<CommandItem> items = (List<CommandItem>) item;
								showMultiSelectMenu(menu, items);
							}
						});
			}

			@Override
			public void onMenuCreate(List<CommonItem> entries) {
				List<SplitItem> splits = reader.getSplits();
				for (int i = 0; i < splits.size(); ++i) {
					SplitItem item = splits.get(i);
					if (item.isValid()) {
						// Index 1 is the line split; its spoken label swaps 行 for 航 as elsewhere.
						if (i == 1) {
							entries.add(new CommandItem(i, "按行拆分") {
								@Override
								protected String getSpeakString() {
									return "按航拆分";
								}
							});
						} else {
							entries.add(new CommandItem(i, item.getName() + "拆分"));
						}
					}
				}
			}
		};
		if (menu == null) {
			new MenuDialog(this, callback);
		} else {
			menu.push(callback);
		}
	}

	private void setDefaultBrowser(final String pkg) {
		Config.getInstance().setPreference("dm_default_browser", pkg);
	}

	/**
	 * Writes the edited clip back to where it came from. Types 1 and 2 post to the cloud clip
	 * service after length checks of 300 and 5000 chars; on success the text becomes clipboardText
	 * and is returned to the caller. Type 0 updates the local clip provider row by id and does the
	 * same only when a row changed.
	 */
	private void updateCloud(final boolean finish) {
		final String content = editText.getText().toString();
		if (clipType != 0) {
			// 云短语或者云剪贴板
			int len = content.length();
			if (clipType == 2 && len > 5000) {
				Fusion.syncTTS("同步失败，内容超出长度，云剪贴板最大长度为5000字!");
				return;
			}
			if (clipType == 1 && len > 300) {
				Fusion.syncTTS("同步失败，内容超出长度，云短语最大长度为300字!");
				return;
			}
			AsyncPostDialog asyncPostTask = new AsyncPostDialog(this,
					null, "更新");
			asyncPostTask.setHeader("content", content);
			asyncPostTask.setHeader("id", String.valueOf(clipId));
			asyncPostTask.setHeader("type", clipType == 1 ? "SENTENCE" : "CLIP");
			asyncPostTask.setHeader("token",
					NewDAuth.getInstance().getAuthToken());
			asyncPostTask.setHeader("temp", String.valueOf(System.currentTimeMillis()));
			// secret_key is computed from the headers present at this point, so it is set after
			// all the others.
			asyncPostTask.setHeader("secret_key",
					SecretUtil.getSecrectKey(this, asyncPostTask.getHeaders()));
			asyncPostTask.request("https://cloud.example:8080/api/cloud/addorupdateclip.do",
					new AsyncPostDialog.IAsyncPostTask() {

						@Override
						public boolean onSuccess() {
							clipboardText = content;
							Intent intent = new Intent();
							intent.putExtra("ContentDetail", content);
							setResult(RESULT_OK, intent);
							if (finish) {
								finish();
							}
							return false;
						}

						@Override
						public boolean onFail() {
							return false;
						}

						@Override
						public int handleResponse(String response) {
							ApiResponse resp = JsonParser.parse(response,
									ApiResponse.class);
							return resp.getCode();
						}
					});
		} else {
			// 剪贴板
			ContentValues values = new ContentValues();
			values.put("content", content);
			Uri resolverUri = Uri
					.parse("content://com.elvator.inputmethod/clips");

			if (getContentResolver().update(resolverUri, values,
					"id=" + clipId, null) > 0) {
				clipboardText = content;
				Fusion.syncForceTTS("更新成功");
				Intent intent2 = new Intent();
				intent2.putExtra("ContentDetail", content);
				setResult(RESULT_OK, intent2);
				if (finish) {
					finish();
				}
			}
		}
	}

	/**
	 * Falls back to a fixed label when the package has no application name.
	 */
	private String getBrowserName() {
		String packageName = getDefaultBrowserPackage();
		String label = Fusion.getApplicationName(this, packageName);
		if (label == null) {
			label = "示例浏览器";
		}
		return label;
	}

	/*
	 * 内容提取菜单
	 */
	private void showExtractMenu(MenuDialog menu) {
		// Offers extraction of phone numbers, URLs, emails, ID card numbers, bank card numbers and
		// dmrc codes from the full text. Hits are listed with their absolute offset and text, and
		// choosing one opens showActionMenu for it on the same menu stack.
		MenuDialog.Callbacks cb = new MenuDialog.Callbacks() {
			@Override
			public String onCreateListTitle() {
				return "提取内容界面";
			}

			@Override
			public void onMenuComplete(MenuDialog menu, CommandItem item) {
				// 身份证、银行卡号、电话
				String idCardRegex = "(([1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12][0-9]|3[01])\\d{3}[0-9xX])|([1-9]{1})(\\d{18}|\\d{15})|(((1[3-9][0-9])\\d{8})|((\\(?(\\d{3,4})\\)?[- ]?)?(\\d{3,4})[- ]?(\\d{4,5}))|(\\d{5,6})))";
				// 网址
				String webRegex = "(((http://|https://|www\\.)([\\w-]+\\.)+[\\w-]+(/[\\w-./?%#&=+_]*)?)|(([A-Za-z0-9_]+\\.)+(com|cn)(/[\\w-./?%#&=+_]*)?))";
				// 邮箱
				String emailRegex = "[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)*@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+";
				// 远程控制
				String remoteCode = "(dmrc\\d{8})";
				// 提取身份证、银行卡号或电话时需要再次校验
				String validerRegex = null;
				// ID, bank card and phone share one combined regex, so a second whole-string check
				// with validerRegex keeps only matches of the requested kind; an 11-digit
				// phone-shaped match, for example, is dropped when extracting ID numbers. The
				// other kinds use their own regex and no second check.
				String regex = idCardRegex;
				final int cmdId = item.cmdStrId;
				if (cmdId == R.string.extract_url) {
					regex = webRegex;
				} else if (cmdId == R.string.extract_email) {
					regex = emailRegex;
				} else if (cmdId == R.string.extract_dmrc_code) {
					regex = remoteCode;
				} else if (cmdId == R.string.extract_id) {
					validerRegex = "[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12][0-9]|3[01])\\d{3}[0-9xX]";
				} else if (cmdId == R.string.extract_bank_num) {
					validerRegex = "([1-9]{1})(\\d{18}|\\d{15})";
				} else if (cmdId == R.string.extract_tel) {
					validerRegex = "((1[3-9][0-9])\\d{8})|((\\(?(\\d{3,4})\\)?[- ]?)?(\\d{3,4})[- ]?(\\d{4,5}))|(\\d{5,6})";
				}

				Pattern pattern = Pattern
						.compile(regex);
				Editable editable = editText.getText();
				Matcher matcher = pattern
						.matcher(largeMode ? largeContent : editable);
				final ArrayList<CommandItem> results = new ArrayList<CommandItem>();
				while (matcher.find()) {
					final String found = matcher.group();
					if (validerRegex != null) {
						if (!Pattern.matches(validerRegex, found)) {
							continue;
						}
					}
					CommandItem cmdItem = new CommandItem();
					cmdItem.cmdStrId = matcher.start();
					cmdItem.cmdStr = found;
					results.add(cmdItem);
				}
				if (results.isEmpty()) {
					Fusion.syncTTS("提取不到相关内容");
					return;
				}
				menu.push(new MenuDialog.Callbacks() {
					@Override
					public void onMenuCreate(List<CommonItem> entries) {
						entries.addAll(results);
					}

					@Override
					public void onMenuComplete(MenuDialog menu, CommandItem items) {
						String text = items.cmdStr;
						showActionMenu(menu, text);
					}

					@Override
					public String onCreateListTitle() {
						return "提取结果界面";
					}
				});
			}

			@Override
			public void onMenuCreate(List<CommonItem> entries) {
				entries.add(new CommandItem(R.string.extract_tel, getString(R.string.extract_tel)));
				entries.add(new CommandItem(R.string.extract_url, getString(R.string.extract_url)));
				entries.add(new CommandItem(R.string.extract_email, getString(R.string.extract_email)));
				entries.add(new CommandItem(R.string.extract_id, getString(R.string.extract_id)));
				entries.add(new CommandItem(R.string.extract_bank_num,
						getString(R.string.extract_bank_num)));
				entries.add(new CommandItem(R.string.extract_dmrc_code,
						getString(R.string.extract_dmrc_code)));
			}
		};
		menu.push(cb);

	}

	/**
	 * Offers the text through a chooser to any app that accepts plain text.
	 */
	private void shareText(final String str) {
		Intent intent = new Intent("android.intent.action.SEND");
		intent.putExtra("android.intent.extra.TEXT", str);
		intent.setType("text/plain");
		startActivity(Intent.createChooser(intent, "选择分享途径"));
	}

	/**
	 * The stored preference is used only while that package is installed; otherwise the built-in
	 * browser package is returned.
	 */
	private String getDefaultBrowserPackage() {
		String result = Config.getInstance().getPreference("dm_default_browser", "com.elvator.browser");
		if (!GestureThresholds.isInstalled(this, result)) {
			result = "com.elvator.browser";
		}
		return result;
	}

	/**
	 * Sends the request in AsyncTaskDialog's background step with 10 s timeouts, joins every tgt
	 * field of the JSON reply in order, and reports 200 or -1. On success the translation is
	 * copied to the clipboard and spoken; an empty result speaks a failure message.
	 */
	private void translate(String input) {
		AsyncTaskDialog.open(this, null, "翻译", new IAsyncTask() {
			private String result;
			final Pattern pattern = Pattern.compile("\"tgt\":\"(.+?)\"");
			private int speakId = -1;

			@Override
			public Integer doInBackground(AsyncTaskDialog dialog) {
				try {
					HttpRequest request = HttpRequest
							.get("http://fanyi.youdao.com/translate?&doctype=json&type=AUTO&i="
									+ URLEncoder.encode(input, "UTF-8"));
					request.connectTimeout(10000);
					request.readTimeout(10000);
					if (request.ok()) {
						String body = request.body();
						Matcher m = pattern.matcher(body);
						StringBuilder builder = new StringBuilder();
						while (m.find()) {
							builder.append(m.group(1));
						}
						result = builder.toString();
						return 200;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return -1;
			}

			@Override
			public boolean onSuccess() {
				if (!TextUtils.isEmpty(result)) {
					EffectPlayer.copyText(result, ContentDetailEditor.this);
					// When translate_mode is 0, it is set to 1 only while this utterance plays and
					// restored once the listener sees a state change for it.
					int prevValue = Config.getInstance().getIntPreference("translate_mode", 1);
					if(prevValue == 0){
						Config.getInstance().setIntPreference("translate_mode", 1);
						speakId = Config.getInstance().speakWithListener(0, "。" + result, new SpeakListener() {
							@Override
							public void onStateChanged(int speakID, int state) {
								if (speakId == speakID) {
									Config.getInstance().setIntPreference("translate_mode", prevValue);
								}
							}
						});
					}else{
						Fusion.syncTTS(result);
					}
				} else {
					Fusion.syncForceTTS("翻译失败");
				}
				return true;
			}

			@Override
			public boolean onFail(int reason) {
				return false;
			}

			@Override
			public void onCanceled() {
			}
		});
	}

	private PositionStore getPositionStoreInstance() {
		if (positionStore == null) {
			positionStore = new PositionStore();
		}
		return positionStore;
	}

	/**
	 * Offsets are window-relative, as are all selection indexes of the view.
	 */
	private CharSequence getSelectedText() {
		return editText.getText().subSequence(editText.getSelectionStart(),
				editText.getSelectionEnd());
	}

	private boolean hasFile() {
		return currentFile != null;
	}

	private boolean isSelectionMode() {
		return selectionAnchor != -1;
	}

	/**
	 * Reads the whole file on a background thread, then on the main thread fills the editor,
	 * enters large mode above 50000 chars with the first 50000 shown, records the file in the
	 * history and restores a saved window and cursor. A read failure speaks a message and finishes
	 * the activity.
	 */
	@SuppressLint("NewApi")
	private void loadFileAsync() {
		AsyncTask<Void, Integer, Boolean> task = new AsyncTask<Void, Integer, Boolean>() {
			private StringBuilder content = new StringBuilder();

			@Override
			protected Boolean doInBackground(Void... params) {
				try {
					// A file opened through a Uri but not readable by its path is replaced by the
					// file EditorUtils.resolveFile returns, if there is one.
					if (fileUri != null) {
						if (!currentFile.canRead()) {
							File targetFile = EditorUtils.resolveFile(ContentDetailEditor.this,
									fileUri, currentFile.getName());
							if (targetFile != null) {
								currentFile = targetFile;
							}
						}
					}
					charset = GestureThresholds.detectCharset(currentFile);
					InputStreamReader isr = new InputStreamReader(
							new FileInputStream(currentFile), charset);
					BufferedReader bufferedReader = new BufferedReader(isr);
					char[] buffer = new char[1024];
					int read;
					while ((read = bufferedReader.read(buffer)) > 0) {
						content.append(buffer, 0, read);
					}
					bufferedReader.close();
					// A file with this temporary suffix only carries content: it is deleted after
					// reading and currentFile is cleared, so the text is treated as unsaved text,
					// not as a file.
					if (currentFile.getAbsolutePath().endsWith(
							"contentdetail.temp")) {
						currentFile.delete();
						currentFile = null;
					}
					return true;
				} catch (Exception e) {
					e.printStackTrace();
				}
				return false;
			}

			@Override
			protected void onPostExecute(Boolean success) {
				if (success) {

					// windowOffset stays 0 and windowEnd becomes 50000 for the first window.
					if (content.length() > 50000) {
						largeMode = true;
						largeContent = content;
						windowEnd = 50000;
						editText.append(content, 0, 50000);
					} else {
						editText.append(content);
					}
					editText.setSelection(0, 0);

					if (currentFile != null) {
						PositionStore store = getPositionStoreInstance();
						store.addHistory(currentFile.getAbsolutePath());
						int[] entry = store.getPosition(currentFile);
						if (entry != null) {
							int start = entry[0], end = entry[1], pos = entry[2];
							// A saved window is reloaded only when it has a positive start, a
							// positive length and still fits in the text; the cursor is restored
							// only when it lies inside what is shown.
							if (start > 0) {
								if (end > start) {
									if (largeContent != null) {
										if (largeContent.length() >= end) {
											loadWindow(start, end);
										}
									}
								}
							}
							if (editText.length() > pos) {
								editText.setSelection(pos, pos + 1);
							}
						}
					}
					announceCurrentText();
				} else {
					Fusion.syncForceTTS("读取文件失败");
					finish();
				}
			};
		};
		// From API 14 the task runs on a new cached thread pool instead of the default serial
		// executor; older versions use execute.
		if (Build.VERSION.SDK_INT >= 14) {
			task.executeOnExecutor(Executors.newCachedThreadPool());
		} else {
			task.execute();
		}
	}

	/**
	 * Taps: up and down move by line, left and right by character, delete runs moveBackward, and
	 * center or enter speaks. Long presses: left opens the settings, up and down change the reader
	 * level, right reads to the end, and center or enter opens the selection menu.
	 */
	private void registerKeyHandler() {
		keyHandler.setKeyListener(new KeyHandler.KeyListener() {
			@SuppressLint("HandlerLeak")
			private Handler handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					switch(msg.what) {
					case KeyEvent.KEYCODE_DPAD_CENTER:
					case KeyEvent.KEYCODE_ENTER: {
						if (isSelectionMode()) {
							speakSelection();
						} else {
							speakCurrentChar();
						}
						break;
					}
					}
				}
			};
			@Override
			public boolean onKeyTap(int keyCode) {
				switch(keyCode) {
				case KeyEvent.KEYCODE_DPAD_UP:
				case KeyEvent.KEYCODE_DPAD_DOWN: {
					navigateLine(keyCode == KeyEvent.KEYCODE_DPAD_UP ? -1 : 1);
					break;
				}
				case KeyEvent.KEYCODE_DPAD_LEFT:
				case KeyEvent.KEYCODE_DPAD_RIGHT: {
					moveByChar(keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? -1 : 1);
					break;
				}
				case KeyEvent.KEYCODE_DPAD_CENTER:
				case KeyEvent.KEYCODE_ENTER: {
					// 一秒内连按两次进入编辑
					if (handler.hasMessages(keyCode)) {
						handler.removeMessages(keyCode);
						editSelection(false);
					} else {
						handler.sendEmptyMessageDelayed(keyCode, 1000);
					}
					break;
				}
				case KeyEvent.KEYCODE_DEL: {
					moveBackward();
					break;
				}
				}
				return false;
			}
			@Override
			public boolean onKeyLongPress(int keyCode, KeyEvent event) {
				switch(keyCode) {
				case KeyEvent.KEYCODE_DPAD_LEFT: {
					DMEditorSettings.open(ContentDetailEditor.this, false);
					needRefresh = true;
					break;
				}
				case KeyEvent.KEYCODE_DPAD_UP:
				case KeyEvent.KEYCODE_DPAD_DOWN: {
					reader.adjustLevel(keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? 1 : -1);
					break;
				}
				case KeyEvent.KEYCODE_DPAD_RIGHT: {
					readToEnd();
					break;
				}
				case KeyEvent.KEYCODE_DPAD_CENTER:
				case KeyEvent.KEYCODE_ENTER: {
					toggleSelectionMark();
					break;
				}
				}
				return false;
			}
		});
	}

	/**
	 * Maps GestureTouchHandler action codes to the same commands as the keys, and turns a drag
	 * (action 25) into stepwise cursor moves.
	 */
	private void registerTouchHandler() {
		GestureTouchHandler touchHandler = new GestureTouchHandler(this,
				editText) {
			private int startX, startY, curX, curY;
			private boolean vertLocked, horzLocked;

			@Override
			protected void dispatchAction(int action, MotionEvent e) {
				switch (action) {
				case -8: {
					showTeleprompter((List<CommandItem>)null);
					break;
					}
				case -9: {
					moveBackward();
					break;
				}
				case -10:
				case -11: {
					reader.adjustLevel(action == -10 ? 1 : -1);
					break;
				}
				case -13: {
					DMEditorSettings.open(ContentDetailEditor.this, false);
					needRefresh = true;
					break;
				}
				case -14: {
					break;
				}
				case 1:
					navigateLine(-1);
					break;
				case 2: {
					navigateLine(1);
					break;
				}
				case 3: {
					onBackPressed();
					break;
				}
				case 4: {
					readToEnd();
					break;
				}
				case 20: {
					if (isSelectionMode()) {
						speakSelection();
					} else {
						speakCurrentChar();
					}
					break;
				}
				case 21: {
					// Editing through this gesture is offered only while an enter string is set.
					if (!TextUtils.isEmpty(mEnterString)) {
						editSelection(false);
					}
					break;
				}
				case 23: {
					toggleSelectionMark();
					break;
				}
				// Each time action 25 arrives, the drag steps once the pointer has moved more than
				// 50 px along its main axis. The first axis that moves locks the drag until the
				// finger lifts, and the start point is reset only after a successful move, so a
				// long drag steps once per 50 px.
				case 25: {
					curX = (int) e.getX();
					curY = (int) e.getY();
					if (Math.abs(curY - startY) < Math.abs(curX - startX)
							&& Math.abs(curX - startX) > 50) {
						if (!vertLocked) {
							horzLocked = true;
							if (moveByChar(curX > startX ? 1 : -1)) {
								startX = curX;
							}
						}
					} else if (Math.abs(curY - startY) > Math.abs(curX - startX)
							&& Math.abs(curY - startY) > 50) {
						if (!horzLocked) {
							vertLocked = true;
							if (navigateLine(curY > startY ? 1 : -1)) {
								startY = curY;
							}
						}
					}
					break;
				}
				}
			}

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					startX = (int) event.getX();
					startY = (int) event.getY();
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					vertLocked = horzLocked = false;
				}
				return super.onTouch(v, event);
			}
		};
		touchHandler.setEnabled(false);
		touchHandler.setLongPressEnabled(true);
	}

	/**
	 * delta is the step, and the target is checked against the window text. Carriage returns are
	 * stepped over silently. When the cursor lands on the first or last char of a word the reader
	 * finds, the whole word is spoken; otherwise the char is described. Returns true only when the
	 * cursor moved.
	 */
	private boolean moveByChar(final int delta) {
		if (delta == 0) {
			return false;
		}
		final int position = getCursorPosition() + delta;
		if (position >= editText.getText().length()) {
			speakPrompt("已到末尾,共" + editText.getText().length() + "个字符");
			return false;
		} else if (position >= 0) {
			wordMode = false;
			lastRead = null;
			final char ch = editText.getText().charAt(position);
			if (ch == '\r') {
				moveCursorInWindow(delta > 0, position, false);
				return moveByChar(delta);
			}
			moveCursor(delta > 0, position);
			if (!isSelectionMode()) {
				final int start = editText.getSelectionStart();
				final int[] word = reader.findWord(editText, start);
				if (word[0] != -1) {
					if (start == word[0] || start == word[1] - 1) {
						String str = editText.getText()
								.subSequence(word[0], word[1])
								.toString();
						Config.getInstance().speakInScene(VoiceScene.DMEditer, str);
						return true;
					}
				}
			}
			Config.getInstance().speakInScene(VoiceScene.DMEditer, GestureThresholds.describeChar(ch));
			return true;
		} else {
			speakPrompt("已到开头");
			return false;
		}
	}

	private void speakSelection() {
		if (isSelectionMode()) {
			Config.getInstance().speakInScene(VoiceScene.DMEditer, getSelectedText().toString());
		}
	}

	/**
	 * Speaks a symbol description when describeSymbol has one for the char; otherwise it asks the
	 * speech service, through an intent, to speak the char with an explanation.
	 */
	private void speakCurrentChar() {
		final int position = getCursorPosition();
		if (position < editText.getText().length()) {
			final char ch = editText.getText().charAt(position);
			String s = GestureThresholds.describeSymbol(ch, true, true, true);
			if (s != null) {
				Config.getInstance().speakInScene(VoiceScene.DMEditer, s);
			} else {
				Intent speakIntent = Config.createSpeakIntent();
				speakIntent.putExtra("speakNowWithExplanation", String.valueOf(ch));
				speakIntent.putExtra("MainVoiceScene", VoiceScene.DMEditer.name());
				startService(speakIntent);
			}
		}
	}

	/**
	 * Cuts mEnterString just after its first 界面 marker, dropping any text appended after the
	 * screen name, then announces it; a 7-char name ending in the marker and followed by extra
	 * text keeps its first 7 chars. A marker at index 0, or no marker, leaves it unchanged.
	 */
	private void resetEnterString() {
		if (mEnterString != null) {
			int index = mEnterString.indexOf("界面");
			if (index > 0) {
				mEnterString = mEnterString.substring(0, index + 2);
			}
		}
		Config.getInstance().announce(mEnterString);
	}

	/**
	 * Leaves range mode, speaks from the caret to the end of the sentence around it, and lets
	 * taskListener continue line by line; when no sentence is found it speaks the end prompt.
	 */
	private void readToEnd() {
		if (isSelectionMode()) {
			toggleSelectionAnchor();
		}
		int startPos = editText.getSelectionStart();
		int[] indices = reader.findSentence(editText, startPos);
		if (indices[0] != -1) {
			final CharSequence seq = editText.getText().subSequence(
					Math.max(indices[0], startPos), indices[1]);
			pendingTaskId = Config.getInstance().speakInSceneWithListener(VoiceScene.DMEditer,
					seq.toString(), taskListener);
		} else {
			Fusion.syncTTS(",已到末尾");
		}
	}

	/**
	 * Speaks the screen name and up to 5000 chars from the cursor, through the registered speech
	 * service when there is one, otherwise through Config.speakVia.
	 */
	private void announceCurrentText() {
		final CharSequence c = editText.getText();
		final int pos = getCursorPosition();
		CharSequence seq = c
				.subSequence(pos, Math.min(c.length(), pos + 5000));
		if (Config.getInstance().getSpeakService() != null) {
			Config.getInstance().speakInScene(VoiceScene.DMEditer, mEnterString + "：" + seq);
		} else {
			Config.getInstance().speakVia(this, mEnterString + "：" + seq);
		}
	}

	/**
	 * Posts the editor text as a new cloud clip; large mode and texts over 5000 chars are refused
	 * before any request is made.
	 */
	private void syncToCloudClipboard() {
		if (largeMode || editText.getText().length() > 5000) {
			Fusion.syncTTS("同步失败，内容超出长度，云剪贴板最大长度为5000字!");
			return;
		}
		AsyncPostDialog asyncPostTask = new AsyncPostDialog(this, null,
				"同步到云剪贴板");
		asyncPostTask.setHeader("content", editText.getText()
				.toString());
		asyncPostTask.setHeader("type", "CLIP");
		asyncPostTask.setHeader("token",
				NewDAuth.getInstance().getAuthToken());
		asyncPostTask.setHeader("temp",
				String.valueOf(System.currentTimeMillis()));
		asyncPostTask.setHeader("secret_key",
				SecretUtil.getSecrectKey(this, asyncPostTask.getHeaders()));
		asyncPostTask.request("https://cloud.example:8080/api/cloud/addorupdateclip.do",
				new AsyncPostDialog.IAsyncPostTask() {

					@Override
					public boolean onSuccess() {
						return false;
					}

					@Override
					public boolean onFail() {
						return false;
					}

					@Override
					public int handleResponse(String response) {
						ApiResponse resp = JsonParser.parse(response,
								ApiResponse.class);
						return resp.getCode();
					}
				});
	}

	/**
	 * Speaks a description of the selected text, then removes it through replaceSelection.
	 */
	private void deleteChar() {
		final int start = editText.getSelectionStart();
		final int end = editText.getSelectionEnd();
		CharSequence seq = editText.getText().subSequence(start, end);
		Fusion.syncTTS("删除" + GestureThresholds.describeText(seq.toString()));
		replaceSelection("");
	}

	/**
	 * Outside range mode, a cursor on the first or last char of a word opens the action menu for
	 * that word. Otherwise it shows the range menu or the main edit menu, computing the absolute
	 * cursor position and line counts first for the count entry and the line jump.
	 */
	private void toggleSelectionMark() {
		if (!isSelectionMode()) {
			int position = editText.getSelectionStart();
			final int[] word = reader.findWord(editText, position);
			if (word[0] != -1) {
				if (position == word[0] || position == word[1] - 1) {
					String str = editText.getText()
							.subSequence(word[0], word[1]).toString();
					showActionMenu(null, str);
					return;
				}
			}
		}
		final CharSequence editable = largeMode ? largeContent : editText.getText();
		final int pos = windowOffset + editText.getSelectionEnd();
		// locateLine returns the total line count and the cursor's line index, used by the count
		// entry and by the range check of the line jump.
		final int[] location = EditorUtils.locateLine(editable, pos);
		final int totalLines = location[0];
		final int lineIndex = location[1];

		final String menuName = isSelectionMode() ? "选区菜单" : "超级编辑菜单";
		MenuDialog
				.showMenu(this,
						menuName,
						new MenuDialog.Callbacks() {
							@Override
							public void onMenuCreate(List<CommonItem> entries) {
								if (isSelectionMode()) {
									entries.add(new CommandItem(
											R.string.copy_selection,
											getString(R.string.copy_selection)));
									entries.add(new CommandItem(
											R.string.copy_selection_with_append,
											getString(R.string.copy_selection_with_append)));
									entries.add(new CommandItem(
											R.string.shear_selection,
											getString(R.string.shear_selection)));
									entries.add(new CommandItem(
											R.string.del_selection,
											getString(R.string.del_selection)));
									entries.add(new CommandItem(
											R.string.edit_selection,
											getString(R.string.edit_selection)));
									entries.add(new CommandItem(
											R.string.texttoaudio_selection,
											getString(R.string.texttoaudio_selection)));
									entries.add(new CommandItem(
											R.string.super_search_selection,
											getString(R.string.super_search_selection)));
									entries.add(new CommandItem(
											R.string.share_selection,
											getString(R.string.share_selection)));
									entries.add(new CommandItem(
											R.string.cn_en_traslate_selection,
											getString(R.string.cn_en_traslate_selection)));
									entries.add(new CommandItem(
											R.string.quit_selection,
											getString(R.string.quit_selection)));
								} else {
									entries.add(new CommandItem(
											R.string.selection_start,
											getString(R.string.selection_start)));
									if (pos != 0) {
										entries.add(new CommandItem(
												R.string.selection_from_head,
												getString(R.string.selection_from_head)));
									}
									if (editable.length() != pos) {
										entries.add(new CommandItem(
												R.string.selection_to_end,
												getString(R.string.selection_to_end)));
									}
									entries.add(new CommandItem(
											R.string.copy_all,
											getString(R.string.copy_all)));
									entries.add(new CommandItem(
											R.string.copy_all_with_append,
											getString(R.string.copy_all_with_append)));
									if (!TextUtils.isEmpty(lastRead)) {
										entries.add(new CommandItem(
												R.string.copy_lastread,
												getString(R.string.copy_lastread)));
										entries.add(new CommandItem(
												R.string.copy_lastread_with_append,
												getString(R.string.copy_lastread_with_append)));
									}
									if (hasFile()) {
										entries.add(new CommandItem(
												R.string.open_file,
												getString(R.string.open_file)));
										entries.add(new CommandItem(
												R.string.open_history,
												getString(R.string.open_history)));
										entries.add(new CommandItem(
												R.string.save,
												getString(R.string.save)));
										entries.add(new CommandItem(
												R.string.save_as,
												getString(R.string.save_as)));
									} else {
										// Update entries appear only when the clip text was
										// edited; sourceType decides between the local and the
										// cloud update.
										if (!TextUtils.equals(clipboardText,
												editText.getText())) {
											if (sourceType == 1) {
												entries.add(new CommandItem(
														R.string.update_clipboard,
														getString(R.string.update_clipboard)));
											} else if (sourceType == 2) {
												entries.add(new CommandItem(
														R.string.update_cloudclipboard,
														getString(R.string.update_cloudclipboard)));
											}
										}
										entries.add(new CommandItem(
												R.string.save_to_file,
												getString(R.string.save_to_file)));
									}
									// Without a note, the text can be saved as a new one; with a
									// note, it can be saved again or synced to the cloud
									// clipboard.
									if (noteId == -1) {
										entries.add(new CommandItem(
												R.string.save_as_note,
												getString(R.string.save_as_note)));
									} else {
										entries.add(new CommandItem(
												R.string.save_note,
												getString(R.string.save_note)));
										entries.add(new CommandItem(
												R.string.save_cloudclipboard,
												getString(R.string.save_cloudclipboard)));
									}
									entries.add(new CommandItem(
											R.string.edit,
											getString(R.string.edit)));
									entries.add(new CommandItem(
											R.string.texttoaudio,
											getString(R.string.texttoaudio)));
									entries.add(new CommandItem(
											R.string.quit_edit,
											getString(R.string.quit_edit)));
									entries.add(new CommandItem(
											R.string.split_edit,
											getString(R.string.split_edit)));
									entries.add(new CommandItem(
											R.string.teleprompter,
											getString(R.string.teleprompter)));
									entries.add(new CommandItem(
											R.string.extract_content,
											getString(R.string.extract_content)));
									entries.add(new CommandItem(
											R.string.cn_en_traslate,
											getString(R.string.cn_en_traslate)));
									entries.add(new CommandItem(
											R.string.share,
											getString(R.string.share)));
									entries.add(new CommandItem(
											R.string.line_switch,
											getString(R.string.line_switch)) {
										@Override
										public String getSpeakString() {
											return "跳转到航";
										}
									});
									entries.add(new CommandItem(
											R.string.word_switch,
											getString(R.string.word_switch)));
									entries.add(new CommandItem(
											R.string.count_line_charater,
											"共" + totalLines + "行，"
													+ editable.length() + "字，当前第"
													+ lineIndex + "行，第" + pos
													+ "字") {
										@Override
										public String getSpeakString() {
											return "共" + totalLines + "航，"
													+ editable.length() + "字，当前第"
													+ lineIndex + "航，第" + pos
													+ "字";
										}
									});
									final String clipContent = EffectPlayer.getClipText(ContentDetailEditor.this);
									if (!TextUtils.isEmpty(clipContent)) {
										entries.add(new CommandItem(
												R.string.clipboard_report,
												getString(R.string.clipboard_report),
												clipContent));
									}
								}
							}

							@Override
							public String onCreateListTitle() {
								return menuName;
							}

							@Override
							public void onMenuComplete(final MenuDialog menu,
									CommandItem item) {
								int result = item.cmdStrId;
								if (result == R.string.selection_start
										|| result == R.string.quit_selection) {
									toggleSelectionAnchor();
								} else if (result == R.string.selection_from_head
										|| result == R.string.selection_to_end) {
									// In large mode a selection to the head or to the end must fit
									// in one window, so spans of 50000 chars or more are refused.
									// After selecting, the anchor is set to the selection start
									// and the menu is rebuilt through toggleSelectionMark, which
									// now shows the range menu.
									int end = editText.getSelectionEnd();
									int start = editText.getSelectionStart();
									if (item.cmdStrId == R.string.selection_from_head) {
										if (largeMode) {
											if (windowOffset + end >= 50000) {
												Fusion.syncTTS("内容太长, 不能选择");
												return;
											}
										}
										end += windowOffset;
										scrollToPosition(0);
										editText.setSelection(0, end);
									} else {
										if (largeMode) {
											if (largeContent.length()
													- (windowOffset + end) >= 50000) {
												Fusion.syncTTS("内容太长, 不能选择");
												return;
											}
										}
										scrollToPosition((largeMode ? largeContent
												.length() : editText
												.length()) - 1);
										editText.setSelection(start,
												editText.length());
									}
									selectionAnchor = editText
											.getSelectionStart();
									editText.setHighlightColor(-65536);
									menu.dismiss();
									toggleSelectionMark();
									return;
								} else if (result == R.string.copy_selection
										|| result == R.string.copy_selection_with_append) {
									CharSequence content = getSelectedText();
									// The text is read before leaving range mode, because
									// toggleSelectionAnchor collapses the selection.
									toggleSelectionAnchor();

									EditorUtils.copy(ContentDetailEditor.this, content,
											item.cmdStrId == R.string.copy_selection_with_append);
								} else if (result == R.string.copy_lastread
										|| result == R.string.copy_lastread_with_append) {
									EditorUtils.copy(ContentDetailEditor.this, lastRead,
											item.cmdStrId == R.string.copy_lastread_with_append);
								} else if (result == R.string.copy_all
										|| result == R.string.copy_all_with_append) {
									// 复制全部文本到剪贴板
									if (largeMode) {
										Fusion.syncTTS("内容太长");
										return;
									}
									EditorUtils.copy(ContentDetailEditor.this, editable,
											item.cmdStrId == R.string.copy_all_with_append);
								} else if (result == R.string.shear_selection) {
									final String string = getSelectedText()
											.toString();
									replaceSelection("");
									EffectPlayer.copyText(string, ContentDetailEditor.this);
									Fusion.syncForceTTS("已剪切");
								} else if (result == R.string.del_selection) {
									replaceSelection("");
									Fusion.syncForceTTS("已删除");
								} else if (result == R.string.edit_selection
										|| result == R.string.edit) {
									menu.setOnDismissListener(null);
									editSelection(true);
								} else if (result == R.string.texttoaudio_selection
										|| result == R.string.texttoaudio) {
									// Starts as true, so a failed query of the speech service also
									// gets the commercial-edition message and no conversion.
									boolean isDMTTSInstalled = true;
									try {
										isDMTTSInstalled = Config.getInstance().getSpeakService()
												.isFreeEdition();
									} catch (Exception ex) {
										ex.printStackTrace();
									}
									if (isDMTTSInstalled) {
										Fusion.syncTTS("文本转音频功能需商业版示例软件支持，请联系400-000-0000"
												+ "或授权销售代理商购买软件商业版，即可享受更多精彩功能。");
									} else {
										menu.setOnDismissListener(null);
										convertToAudio();
									}
								} else if (result == R.string.quit_edit) {
									if (EditorUtils.isBusy()) {
										return;
									}
									showEditMenu(menu);
									return;
								} else if (result == R.string.split_edit) {
									if (EditorUtils.isBusy()) {
										return;
									}
									showSplitMenu(menu);
									return;
								} else if (result == R.string.open_file) {
									confirmBeforeLeave(new Runnable() {
										@Override
										public void run() {
											Intent intent = new Intent(
													getApplication(),
													FileExplorer.class);

											String lastFolder = Config.getInstance().getPreference(
													"super_editor_last_folder",
													(String) null);
											if (lastFolder != null) {
												intent.putExtra("TargetPath",
														lastFolder);
											}
											intent.putExtra("InvokeType", 2);

											startActivityForResult(intent, 2);
										}
									});
								} else if (result == R.string.save) {
									menu.setOnDismissListener(null);
									saveToFile(currentFile, false, false);
								} else if (result == R.string.open_history) {
									confirmBeforeLeave(new Runnable() {
										@Override
										public void run() {
											showHistoryMenu(menu);
										}
									});
									return;
								} else if (result == R.string.update_clipboard) {
									menu.setOnDismissListener(null);
									menu.dismiss();
									syncClipboard(false);
									return;
								} else if (result == R.string.update_cloudclipboard) {
									menu.setOnDismissListener(null);
									menu.dismiss();
									updateCloud(false);
									return;
								} else if (result == R.string.save_as
										|| result == R.string.save_to_file) {
									menu.setOnDismissListener(null);
									menu.dismiss();
									saveWithTitle(false, false);
									return;
								} else if (result == R.string.save_as_note) {
									// 保存为记事
									if (!AppRequirement.check(ContentDetailEditor.this,
											4120, true)) {
										return;
									}
									if (editable.length() > 50000) {
										Fusion.syncTTS("内容过长无法保存!");
										return;
									}

									menu.setOnDismissListener(null);
									menu.dismiss();
									saveWithTitle(true, false);
									return;
								} else if (result == R.string.save_note) {
									menu.setOnDismissListener(null);
									menu.dismiss();
									saveAsNote(null, false);
									return;
								} else if (result == R.string.save_cloudclipboard) {
									if (!NewDAuth.isLogin()) {
										NewDAuth.getInstance().loginCloud(
												ContentDetailEditor.this,
												getPackageName(),
												new IDAuthTask() {

													@Override
													public void postTask(
															Context context,
															int result,
															String msg) {
														if (result == 200) {
															syncToCloudClipboard();
														} else {
															Fusion.syncTTS("您需要登陆一个示例账户,之后才能进行同步");
														}
													}

													@Override
													public int runAfter(
															Context context,
															AsyncTaskDialog asyncTaskDialog,
															String oper) {
														return 200;
													}
												});
									} else {
										syncToCloudClipboard();
									}
									return;
								} else if (result == R.string.teleprompter) {
									menu.setOnDismissListener(null);
									menu.dismiss();
									showTeleprompter((List<CommandItem>)null);
									return;
								} else if (result == R.string.extract_content) {
									if (EditorUtils.isBusy()) {
										return;
									}
									showExtractMenu(menu);
									return;
								} else if (result == R.string.line_switch) {
									InputDialog.setBackConfirm(false);
									InputDialog.openInput(
											ContentDetailEditor.this,
											"请输入跳转到的行数",
											null,
											null,
											3,
											new Validator() {
												@Override
												public int getMaxLength() {
													return 0;
												}

												@Override
												public String isValid(
														String input) {
													if (TextUtils
															.isEmpty(input)) {
														return "内容不能为空";
													}
													try {
														int value = Integer
																.valueOf(input);
														if (value >= 1
																&& value <= totalLines) {
															return null;
														}
														return "航数超过范围";
													} catch (Exception ex) {
														return "输入不合法";
													}
												}

												@Override
												public boolean isMultiLine() {
													return false;
												}

												@Override
												public String getLimitString() {
													return "输入范围1到"
															+ totalLines;
												}
											}, new InputDialog.IInputHandler() {
												@Override
												public void onInput(
														String inputText) {
													int value = Integer
															.valueOf(inputText);
													Matcher matcher = Pattern
															.compile("\n")
															.matcher(editable);
													int catchedEnd = 0;
													while (value > 1
															&& matcher.find()) {
														value--;
														catchedEnd = matcher.end();
													}
													scrollToPosition(catchedEnd);
													menu.dismiss();
													Fusion.syncForceTTS("跳转成功");
												}
											});
									return;
								} else if (result == R.string.word_switch) {
									InputDialog.setBackConfirm(false);
									final int textSize = largeMode ? largeContent
											.length() : editText.getText()
											.length();
									InputDialog.openInput(
											ContentDetailEditor.this,
											"请输入跳转到的字数",
											null,
											null,
											3,
											new Validator() {
												@Override
												public int getMaxLength() {
													return 0;
												}

												@Override
												public String isValid(
														String input) {
													if (TextUtils
															.isEmpty(input)) {
														return "内容不能为空";
													}
													try {
														int value = Integer
																.valueOf(input);
														if (value >= 1
																&& value <= textSize) {
															return null;
														}
														return "字数超过范围";
													} catch (Exception ex) {
														return "输入不合法";
													}
												}

												@Override
												public boolean isMultiLine() {
													return false;
												}

												@Override
												public String getLimitString() {
													return "输入范围1到"
															+ textSize;
												}
											}, new InputDialog.IInputHandler() {
												@Override
												public void onInput(
														String inputText) {
													final int value = Integer
															.valueOf(inputText);
													// Char numbers are entered 1-based, while offsets
													// are 0-based.
													scrollToPosition(value - 1);
													menu.dismiss();
													Fusion.syncForceTTS("跳转成功");
												}
											});
									return;
								} else if (result == R.string.cn_en_traslate_selection
										|| result == R.string.cn_en_traslate) {
									if (EditorUtils.isBusy()) {
										return;
									}
									CharSequence content = editText.getText();
									if (isSelectionMode()) {
										content = getSelectedText();
										toggleSelectionAnchor();
									}
									// A selection is taken and range mode left before the
									// 1000-char limit is checked.
									if (content.length() > 1000) {
										Fusion.syncTTS("内容超过1000字,无法翻译");
										return;
									}
									translate(content.toString());
								} else if (result == R.string.super_search_selection
										|| result == R.string.share_selection) {
									String str = getSelectedText().toString();
									toggleSelectionAnchor();
									Fusion.syncTTS("");
									if (result == R.string.super_search_selection) {
										Config.getInstance().startAction("SUPER_EDITOR", str, null);
									} else {
										shareText(str);
									}
								} else if (result == R.string.share) {
									if (largeMode) {
										Fusion.syncTTS("内容太长无法分享，请保存到文件发送文件分享！");
										return;
									}
									shareText(editable.toString());
								} else if (result == R.string.count_line_charater
										|| result == R.string.clipboard_report) {
									return;
								}
								menu.dismiss();
							}
						}, ContentDetailEditor.this);
	}

	/**
	 * Leaving range mode collapses to a one-char cursor near the moving end and restores the
	 * normal highlight; entering records the cursor start as the anchor and switches to the
	 * selection highlight.
	 */
	private void toggleSelectionAnchor() {
		if (isSelectionMode()) {
			int position = getCursorPosition();
			if (position > selectionAnchor) {
				position--;
			}
			selectionAnchor = -1;
			editText.setHighlightColor(-16724992);
			Fusion.syncTTS("已取消选中");
			editText.setSelection(position, position + 1);
		} else {
			selectionAnchor = editText.getSelectionStart();
			editText.setHighlightColor(-65536);
			Fusion.syncTTS("已设置起始点");
		}
	}

	/**
	 * Copies the edited window back into largeContent and recomputes windowEnd from the new window
	 * length: a window 10000..60000 edited to 50010 chars gives windowEnd 60010.
	 */
	@Override
	public void onEditCommitted() {
		if (largeMode) {
			Editable editable = editText.getText();
			largeContent.replace(windowOffset, windowEnd, editable.toString());
			windowEnd = windowOffset + editable.length();
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		modified = true;
	}

	/**
	 * In large mode, a collapsed caret at index 0 of a later window reloads the first 50000 chars,
	 * and a caret at the end of the window loads the last 50000 chars and puts the caret at 50000.
	 */
	@Override
	public void onSelectionChanged(int selStart, int selEnd) {
		if (largeMode && !switchingWindow) {
			if (selStart == selEnd) {
				switchingWindow = true;
				if (selStart == 0 && windowOffset > 0) {
					loadWindow(0, 50000);
					editText.setSelection(0);
				} else if (selEnd == editText.getText().length()) {
					loadWindow(largeContent.length() - 50000,
							largeContent.length());
					editText.setSelection(50000);
				}
				switchingWindow = false;
			}
		}
	}

	/**
	 * Request codes: 2 is the file picker, 3 and 5 the save location (5 closes after saving), 4
	 * the external note save, 6 the teleprompter focus.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent i) {
		if (resultCode == RESULT_OK) {
			if (requestCode == 2) {
				final String filePathName = i.getStringExtra("FilePathName");
				File file = new File(filePathName);
				// A .txt file opens in a new editor instance and this one finishes; other files go
				// to an external viewer as pdf or msword, through a FileProvider Uri with a read
				// grant from API 24.
				if (filePathName.toLowerCase(Locale.ENGLISH).endsWith(".txt")) {
					Config.getInstance().setPreference(
							"super_editor_last_folder", file.getParent());
					openFile(this, file);
					finish();
				} else {
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setPackage("com.elvator.phoneapp");
						Uri uri = null; 
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {  
							intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//Granting Temporary Permissions to a URI 
							uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
						} else {
							uri = Uri.fromFile(file);
						}
						intent.setDataAndType(uri, filePathName.toLowerCase(Locale.ENGLISH).endsWith(".pdf") ? "application/pdf" : "application/msword");
						intent.putExtra("url", file.getAbsolutePath());
						intent.putExtra("title", file.getName());
						intent.putExtra("isLocal", true);
						startActivity(intent);
						finish();
					} catch (Exception e) {
						Config.getInstance().speak("请安装新版示例安卓后再试！");
						e.printStackTrace();
					}
				}
			} else if (requestCode == 3 || requestCode == 5) {
				final String filePathName = i.getStringExtra("FilePathName");
				if (filePathName != null) {
					// onActivityResult runs before the next onResume, so this keeps that resume
					// from announcing the screen name on top of the save result.
					firstResume = true;
					File file = new File(filePathName);
					if (file.isDirectory()) {
						saveToFile(new File(file, defaultFileName), true,
								requestCode == 5);
					} else {
						Fusion.syncForceTTS("无法写入选择的目录");
					}
				}
			} else if (requestCode == 4) {
				int id = i.getIntExtra("noteId", -1);
				if (id != -1) {
					noteId = id;
				}
			} else if (requestCode == 6) {
				int targetPos = i.getIntExtra("focusIndex", -1);
				if (targetPos != -1) {
					scrollToPosition(targetPos);
				}
			}
		}
	}

	
}
