/*
 * Runs the intelligent panel from the keyboard to ChatActivity against local chat and update
 * servers. It covers asking, hearing and showing the answer, and reopening it from history. It
 * also covers taking a daily update of festivals and commands, and the failure paths without keys
 * or without sign-in. setUp idles first so the speech service the app binds at start is installed
 * before it is read. tearDown resets the engine choice and NewDAuth so later tests start unsigned
 * with the default engine. Answers come from worker threads, so tests poll with short sleeps and
 * main-looper idles until the expected state appears or a loop bound is reached.
 */
package com.elvator.intelligentpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;

import com.elvator.inputmethod.KeyboardController;
import com.elvator.inputmethod.KeyboardRun;
import com.elvator.inputmethod.pinyin.InputSettings;
import com.elvator.intelligentpanel.bean.ChatSession;
import editor.stubs.ChatServers;
import editor.stubs.PanelUpdateServer;
import com.elvator.phoneapp.CompanionTestApplication;
import com.elvator.phoneapp.SpeakServiceForApp;
import com.elvator.support.app.FullScreenDialog;
import com.elvator.support.auth.NewDAuth;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = CompanionTestApplication.class)
public class ChatActivityTest {
	private Application app;
	private SpeakServiceForApp speech;
	private ChatServers servers;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		idle(); // the app binds the speech service
		speech = SpeakServiceForApp.installed();
		servers = ChatServers.start();
	}

	@After
	public void tearDown() throws Exception {
		InputSettings.getInstance().setInt("ai_panel_engine", 0);
		NewDAuth.getInstance().setAuthToken(null);
		NewDAuth.getInstance().setAuthAccount(null);
		servers.stop();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String spoken() {
		// Joins every spoken text and strips bracketed markers made of dm and digits, so the
		// checks compare only the words.
		return String.join("", speech.getSpokenTexts()).replaceAll("\\[dm\\d+\\]", "");
	}

	/**
	 * Takes the next started activity not yet consumed, asserts its class, and builds it from that
	 * intent so the extras reach it.
	 */
	private <T extends android.app.Activity> T next(Class<T> type) {
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	@Config(qualifiers = "w480dp-h854dp")
	public void thePanelAsksSpeaksAndShowsTheStreamedAnswerAndReopensItFromHistory() throws Exception {
		// the vendor's key pair is not part of the app; the test provides one
		app.getSharedPreferences("intelligentpanel", Context.MODE_PRIVATE).edit()
				.putString("vivoAppId", "test-app").putString("vivoAppKey", "test-key").commit();
		// The run types into a text field of another package that already holds text; the key
		// press must start an activity whose text extra is that content.
		KeyboardRun run = new KeyboardRun(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_DONE, "com.example.notes",
				"今天天气很好");
		KeyboardController.getInstance().switchToMode(8);
		KeyboardRun.idle(500);
		run.press('\u2b00');
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals("今天天气很好", started.getStringExtra("text"));
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, started).setup().get();
		// Runs at most 500 rounds of 10 ms, about 5 s, idling each time; the loop stops as soon as
		// a recent session is stored.
		for (int i = 0; i < 500 && ChatSessionStore.getRecentSessions(app).isEmpty(); i++) {
			Thread.sleep(10);
			idle();
		}
		idle();
		// The expected answer is the one ChatServers gives for the question extra plus the fixed
		// suffix, so the request has to carry exactly that text.
		String answer = ChatServers.answer(started.getStringExtra("question") + "\n请不要返回“我是vivo看见”等回答前缀！");
		assertTrue(spoken(), spoken().endsWith(answer));
		ChatMessageItem shown = (ChatMessageItem) chat.mItemList.get(chat.mItemList.size() - 1);
		assertEquals(answer, shown.text);

		ChatHistoryActivity.launch(app);
		ChatHistoryActivity history = next(ChatHistoryActivity.class);
		assertEquals(1, history.mItemList.size());
		assertEquals(started.getStringExtra("content"), ((ChatSession) history.mItemList.get(0)).getTitle());
		// Clicking the first history row must start a ChatActivity with two rows, the second
		// holding the same answer.
		history.mListView.performItemClick(null, 0, 0);
		ChatActivity reopened = next(ChatActivity.class);
		assertEquals(2, reopened.mItemList.size());
		assertEquals(answer, ((ChatMessageItem) reopened.mItemList.get(1)).text);
	}

	@Test
	public void theDailyUpdateStoresNewerFestivalsAndCommandsThatThePanelLists() throws Exception {
		// the update server offers versions above the built-in 20
		File folder = Files.createTempDirectory("panel").toFile();
		// Formatting today's date as MM-dd puts the test festival on whatever day the test runs.
		String today = new SimpleDateFormat("MM-dd", Locale.ROOT).format(new Date());
		// Both version files say 21, above the built-in 20, so the panel takes both data sets.
		write(folder, "festivalsvc", "21");
		write(folder, "festivalsdata", "[{\"name\":\"测试节\",\"date\":\"" + today
				+ "\",\"lunar\":false,\"beforeDays\":0,\"afterays\":0,\"question\":\"请写一句测试节祝福：\"}]");
		write(folder, "vc", "21");
		write(folder, "data", "[{\"content\":\"节日祝福\",\"name\":\"节\",\"textMaxLen\":-1,\"textMinLen\":-1,\"question\":\"\"}]");
		PanelUpdateServer panel = PanelUpdateServer.start(folder);
		try {
			KeyboardRun run = new KeyboardRun(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_DONE, "com.example.notes",
					"今天天气很好");
			run.press('\u2605'); // ★ opens the panel, which fetches its update
			SharedPreferences prefs = app.getSharedPreferences("intelligentpanel", Context.MODE_PRIVATE);
			// Polls for up to about 5 s without idling; the stored command list is the sign that
			// the update has finished.
			for (int i = 0; i < 500 && !prefs.contains("intelligent_item_json"); i++) {
				Thread.sleep(10); // the command list is stored last
			}
			// the first command key holds the new list's placeholder, filled from the new festival list
			run.press('\u2b00');
			// The content 测试节祝福 shows that both the new command list and the new festival list
			// were applied.
			assertEquals("测试节祝福", shadowOf(app).getNextStartedActivity().getStringExtra("content"));
		} finally {
			panel.stop();
		}
	}

	/**
	 * Writes the text as UTF-8 to a file of that name in the folder PanelUpdateServer serves.
	 */
	private static void write(File folder, String name, String text) throws Exception {
		Files.write(new File(folder, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void withoutTheVendorKeysNothingIsSignedAndTheFailureIsSpoken() throws Exception {
		// No key pair is written here, so the request fails: the failure is spoken, one row stays
		// and no session is saved.
		ChatActivity.openNewChat(app, null, "写一句问候", null);
		ChatActivity chat = next(ChatActivity.class);
		for (int i = 0; i < 300 && !spoken().contains("请求失败"); i++) {
			Thread.sleep(10);
			idle();
		}
		assertTrue(spoken(), spoken().contains("请求失败，请检查网络后重试"));
		assertEquals(1, chat.mItemList.size());
		assertTrue(ChatSessionStore.getRecentSessions(app).isEmpty());
	}

	@Test
	public void thePaidEngineAsksForSignInThenForThePoints() throws Exception {
		// Engine 1 takes the paid path; tearDown sets it back to 0.
		InputSettings.getInstance().setInt("ai_panel_engine", 1);
		ChatActivity.openNewChat(app, "今天天气很好", "请润色下面的文本", "文本润色");
		ChatActivity chat = next(ChatActivity.class);
		assertTrue(spoken(), spoken().contains("DeepSeek 引擎为付费大模型，使用需登录晓风账号。"));
		((FullScreenDialog) ShadowDialog.getLatestDialog()).onFlingRight();
		// Accepting the sign-in dialog must start the account chooser.
		assertTrue(shadowOf(chat).getNextStartedActivity().getComponent().getClassName().contains("ChooseTypeAndAccount"));

		// signed in through the companion's account screen, the user asks again
		AccountManager.get(app).addAccount("com.elvator.dmaccount", null, null, null, null, null, null);
		speech.clearRecords();
		chat.ask("请润色下面的文本", "今天天气很好");
		for (int i = 0; i < 300 && !spoken().contains("点币"); i++) {
			Thread.sleep(10);
			idle();
		}
		assertTrue(spoken(), spoken().contains("DeepSeek 为付费大模型，提供了更加强大的文本处理能力，更拟人化的内容生成，使用需扣除一定点币。"));
		// Once signed in, the ask stops at the points notice and adds no row.
		assertTrue(chat.mItemList.isEmpty());
	}
}
