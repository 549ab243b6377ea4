/*
 * Exercises the support dialogs on a plain Activity: confirm, input with validation, number
 * picking, background tasks, form posts and downloads. Flings, Back and Enter key events act for
 * the user. Answers are gathered in lists passed as callbacks, and spoken prompts are read from
 * the companion's speech service. Each test gets its own MockWebServer for the network cases. Work
 * off the main thread is awaited with TestSpeech.await, which idles the main looper between polls.
 */
package com.elvator.support.app;

import static com.elvator.support.TestSpeech.await;
import static com.elvator.support.TestSpeech.spoke;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.elvator.phoneapp.SpeakServiceForApp;
import com.elvator.support.TestSpeech;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.robolectric.annotation.Config;
import com.elvator.phoneapp.CompanionTestApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = CompanionTestApplication.class)
public class DialogsTest {
    private SpeakServiceForApp speech;
    private Activity activity;
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        speech = TestSpeech.speech();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void confirmAnswersOkAndCancelAlsoWithoutAnActivity() {
        List<Boolean> answers = new ArrayList<>();
        // Opened on the activity and accepted at once, the first dialog answers true.
        ConfirmDialog.open(activity, "确定要删除吗？", "删除", answers::add).onFlingRight();
        // Built on the Application rather than an Activity, this dialog must use an overlay
        // window; Back answers false and closes it.
        ConfirmDialog dialog = new ConfirmDialog(RuntimeEnvironment.getApplication(), "点币余额不足。是否去充值？",
                "去充值", "", "右划去充值，左划返回", answers::add);
        dialog.show();
        assertTrue(dialog.isShowing());
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, dialog.getWindow().getAttributes().type);
        dialog.onBackPressed();
        assertEquals(List.of(true, false), answers);
        assertFalse(dialog.isShowing());
        assertTrue(spoke(speech, "确定要删除吗？"));
        assertTrue(spoke(speech, "删除"));
    }

    /** One press of Enter: key-down and key-up. */
    private static void enter(FullScreenDialog dialog) {
        // Pending layout runs first so the dialog takes the key events.
        TestSpeech.idle(); // the dialog is laid out
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void inputRefusesEmptyAndTooLongEntries() {
        List<String> inputs = new ArrayList<>();
        // The validator here bounds the input to 1 through 8 characters, and the callback receives
        // accepted text only.
        InputDialog dialog = InputDialog.openInput(activity, "请输入修正词", null, "", 1,
                new InputValidator(1, 8, false), inputs::add);
        enter(dialog);
        // Enter on empty input speaks the empty notice exactly once, so one press (key-down plus
        // key-up) must not validate twice.
        assertEquals(1, speech.getSpokenTexts().stream().filter(t -> t.contains("输入内容不能为空")).count());
        dialog.setInput("一二三四五六七八九");
        dialog.onFlingRight();
        // Nine characters exceed the limit of 8, so the notice is spoken and the dialog stays
        // open.
        assertTrue(spoke(speech, "输入内容不能超过8个字符"));
        assertTrue(dialog.isShowing());
        dialog.setInput("修正词");
        enter(dialog);
        assertEquals(List.of("修正词"), inputs);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void numberPickStepsWithinRangeAndReportsTheValue() {
        List<Integer> picked = new ArrayList<>();
        List<String> previews = new ArrayList<>();
        // The range is 1 to 3, starting at 2, with promptValue overridden to record previews. Up
        // gives 3. A second up stays at 3 and speaks the maximum notice without a preview. Down
        // gives 2, and right reports 2 and closes the dialog.
        NumberPickDialog dialog = new NumberPickDialog(activity, "请设置音量", 1, 3, 2, picked::add) {
            @Override
            protected void promptValue(String value) {
                previews.add(value);
            }
        };
        dialog.show();
        dialog.onFlingUp();
        dialog.onFlingUp();
        dialog.onFlingDown();
        dialog.onFlingRight();
        assertEquals(List.of("3", "2"), previews);
        assertEquals(List.of(2), picked);
        assertTrue(spoke(speech, "已经是最大值3"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backgroundTaskReportsSuccessAndFailure() throws Exception {
        List<String> results = new ArrayList<>();
        // The two tasks run off the main thread in no fixed order, so results is checked with
        // containsAll.
        AsyncTaskDialog.open(activity, null, "检查更新", new DefaultAsyncTask() {
            @Override
            public Integer doInBackground(AsyncTaskDialog dialog) {
                return 200;
            }

            @Override
            public boolean onSuccess() {
                results.add("ok");
                return true;
            }
        });
        AsyncTaskDialog.open(activity, null, "备份", new DefaultAsyncTask() {
            @Override
            public Integer doInBackground(AsyncTaskDialog dialog) {
                // Status -3 goes to onFail, and the spoken failure is the title 备份 followed by 失败.
                return -3;
            }

            @Override
            public boolean onFail(int status) {
                results.add("fail " + status);
                return false;
            }
        });
        await(() -> results.size() == 2);
        assertTrue(results.containsAll(List.of("ok", "fail -3")));
        assertTrue(spoke(speech, "备份失败"));
    }

    @Test
    public void postSendsTheFieldsAndHandsOnTheAnswer() throws Exception {
        // Queued answers are served in order: the body with 200 goes to the first post, and the
        // 500 goes to the bare request below.
        server.enqueue(new MockResponse().setBody("{\"code\":200}"));
        server.enqueue(new MockResponse().setResponseCode(500));
        List<String> results = new ArrayList<>();
        AsyncPostDialog post = new AsyncPostDialog(activity, null, "更新");
        // The values set here go out as a URL-encoded UTF-8 form body, as the body assert shows.
        post.setHeader("content", "你好");
        post.setHeader("type", "CLIP");
        post.request(server.url("/api/clip.do").toString(), new AsyncPostDialog.DefaultAsyncPostTask() {
            @Override
            public int handleResponse(String body) {
                // handleResponse turns the body into a status, and 200 leads on to onSuccess.
                return body.contains("200") ? 200 : -1;
            }

            @Override
            public boolean onSuccess() {
                results.add("ok");
                return true;
            }
        });
        await(() -> results.size() == 1);
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("content=%E4%BD%A0%E5%A5%BD&type=CLIP", request.getBody().readUtf8());

        // With a default task, the 500 answer leads to the title followed by 失败 being spoken.
        new AsyncPostDialog(activity, null, "加载").request(server.url("/x").toString(),
                new AsyncPostDialog.DefaultAsyncPostTask());
        await(() -> spoke(speech, "加载失败"));
    }

    @Test
    public void downloadWritesTheFile() throws Exception {
        server.enqueue(new MockResponse().setBody("APK-BYTES"));
        File target = new File(activity.getCacheDir(), "dminputmethod.apk");
        List<File> done = new ArrayList<>();
        // The body is written to target in the cache directory, and the file is handed to
        // onSuccess once done.
        new AsyncDownloadDialog(activity, null, "下载新版本").download(server.url("/a.apk").toString(), "apk", target,
                new AsyncDownloadDialog.DefaultAsyncDownloadTask() {
                    @Override
                    public boolean onSuccess(File file) {
                        done.add(file);
                        return true;
                    }
                }, true);
        await(() -> done.size() == 1);
        assertEquals("APK-BYTES", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
    }
}
