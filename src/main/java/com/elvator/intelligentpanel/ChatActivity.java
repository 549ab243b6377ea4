/*
 * Runs one chat session on a list screen, either restored from storage by id or started fresh with
 * the intent's question asked at once. ask checks busy and, for the paid engine, login and usage
 * confirmation. send then adds the question and an empty answer row and runs the request on a
 * worker thread, posting each piece to onAnswer on the UI thread. onAnswerEnd speaks the rest,
 * records the exchange and saves the session. messageItems backs the list, and a copy of histories
 * goes with each request as context.
 */
package com.elvator.intelligentpanel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.elvator.common.CommonItem;
import com.elvator.inputmethod.pinyin.InputSettings;
import com.elvator.intelligentpanel.bean.ChatMessageData;
import com.elvator.intelligentpanel.bean.ChatSession;
import com.elvator.intelligentpanel.bean.LifeRecognizerResult;
import com.elvator.support.Fusion;
import com.elvator.support.app.InputDialog;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.CommonListFragment;
import com.garletro.ai.DeepSeekChatGPT;

import java.util.ArrayList;
import java.util.List;

import app.aichat.VivoChatClient;

/**
 * 智能面板对话界面：把问题发给智能面板设置中选择的引擎（ai_panel_engine 为 1 时是 DeepSeek，否则是
 * Vivo），边收边显示并朗读回答，结束后保存到对话历史。右划继续提问。
 */
public class ChatActivity extends CommonListActivity {
    private static final String EXTRA_TEXT = "text";
    private static final String EXTRA_QUESTION = "question";
    private static final String EXTRA_CONTENT = "content";
    private static final String EXTRA_SESSION = "sessionId";

    /**
     * Fixed in onCreate and reused as the save key on every save.
     */
    private String sessionId;
    private String title;
    private final List<ChatMessageItem> messageItems = new ArrayList<ChatMessageItem>();
    private final List<LifeRecognizerResult> histories = new ArrayList<LifeRecognizerResult>();
    private CommonListFragment chatFragment;
    /**
     * Set by send and cleared by onAnswerEnd; while set, new questions are refused with a spoken
     * notice.
     */
    private boolean busy;
    /**
     * Collects the current answer; onAnswerEnd removes it when it stays empty.
     */
    private ChatMessageItem answerItem;
    /**
     * Reasoning row for the current answer, made on the first reasoning piece.
     */
    private ChatMessageItem thinkingItem;
    /**
     * Answer text received but not yet spoken because no sentence end followed it.
     */
    private final StringBuilder unspoken = new StringBuilder();
    /**
     * Cost of the current answer, written on the worker thread and stored with the history entry.
     */
    private int money;

    public static void openNewChat(Context context, String text, String question, String content) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(EXTRA_TEXT, text);
        intent.putExtra(EXTRA_QUESTION, question);
        intent.putExtra(EXTRA_CONTENT, content);
        // The new-task flag lets these starters be called from a service or other non-Activity
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void start(Context context, String text, String question) {
        openNewChat(context, text, question, null);
    }

    public static void openSession(Context context, String sessionId) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(EXTRA_SESSION, sessionId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        ChatSession session = ChatSessionStore.getSessionById(this, intent.getStringExtra(EXTRA_SESSION));
        // A null lookup result starts a new session whose title comes from the content extra.
        if (session != null) {
            sessionId = session.getId();
            title = session.getTitle();
            for (ChatMessageData data : session.getMessages()) {
                messageItems.add(new ChatMessageItem(data.content, data.isUser, data.isThinking));
            }
            if (session.getHistories() != null) {
                histories.addAll(session.getHistories());
            }
        } else {
            sessionId = ChatSessionStore.generateSessionId();
            title = intent.getStringExtra(EXTRA_CONTENT);
        }
        chatFragment = new CommonListFragment(this) {
            @Override
            public void fillListView(List<CommonItem> itemList) {
                itemList.addAll(messageItems);
            }

            @Override
            public String getPromptText() {
                return TextUtils.isEmpty(title) ? "对话界面，右划继续提问" : title + "对话界面，右划继续提问";
            }

            @Override
            public void onRightFling() {
                askInput(null);
            }
        };
        enter(chatFragment);
        // Only a new chat asks at once: a question extra is sent with the text, otherwise the user
        // is prompted and the text is attached to what they type.
        if (session == null) {
            String question = intent.getStringExtra(EXTRA_QUESTION);
            String text = intent.getStringExtra(EXTRA_TEXT);
            if (question != null) {
                ask(question, text);
            } else {
                askInput(text);
            }
        }
    }

    private void askInput(final String text) {
        InputDialog.openInput(this, "请输入您的问题或要求", null, null, 1, InputDialog.DefaultValidator,
                input -> ask(input, text));
    }

    private boolean isDeepSeek() {
        return InputSettings.getInstance().getInt("ai_panel_engine", 0) == 1;
    }

    /**
     * DeepSeek 为付费引擎：未登录先要求登录，首次使用先确认扣除点币，再发送。
     */
    void ask(final String question, final String text) {
        if (busy) {
            Fusion.syncTTS("正在回答，请稍候");
            return;
        }
        if (isDeepSeek()) {
            final AccountLoginManager manager = AccountLoginManager.getInstance();
            // send runs only inside the login callback and then the usage-confirmation callback.
            manager.loginThenRun(this, "DeepSeek 引擎为付费大模型，使用需登录晓风账号。", null, null,
                    () -> manager.confirmDeepSeekUsage(this, () -> send(question, text)));
        } else {
            send(question, text);
        }
    }

    private void send(final String question, final String text) {
        busy = true;
        money = 0;
        unspoken.setLength(0);
        final boolean deepSeek = isDeepSeek();
        // Text follows the question on a new line, e.g. "Sum up" and "abc" give "Sum up\nabc";
        // this is the shown row and the stored question.
        final String fullQuestion = TextUtils.isEmpty(text) ? question : question + "\n" + text;
        // Copied so the worker sees the exchanges up to now even after histories grows.
        final List<LifeRecognizerResult> history = new ArrayList<LifeRecognizerResult>(histories);
        messageItems.add(new ChatMessageItem(fullQuestion, true));
        thinkingItem = null;
        answerItem = new ChatMessageItem("", false);
        messageItems.add(answerItem);
        chatFragment.refreshListView();
        Fusion.syncForceTTS("正在思考");
        new Thread(() -> {
            boolean ok;
            try {
                if (deepSeek) {
                    new DeepSeekChatGPT().deepseekGPT(history, fullQuestion, new DeepSeekChatGPT.IMessageListener() {
                        @Override
                        public void onReceiver(String msgContent) {
                            runOnUiThread(() -> onAnswer(msgContent, false));
                        }

                        @Override
                        public void onTokenExpends(int count) {
                            // Rounds tokens up to whole thousands: 1 to 1000 give 1, 1001 gives 2,
                            // 0 gives 0; the last reported count is kept.
                            money = (count + 999) / 1000;
                        }
                    });
                } else {
                    // This client gets text and question separately; a piece of type reasoning
                    // goes to the thinking row.
                    new VivoChatClient().requestCompletion(this, text, history, question,
                            (message, type) -> runOnUiThread(() -> onAnswer(message, "reasoning".equals(type))));
                }
                // Only means no exception was thrown; an empty answer is still caught in
                // onAnswerEnd.
                ok = true;
            } catch (Exception e) {
                e.printStackTrace();
                ok = false;
            }
            final boolean success = ok;
            // Queued after the pieces this thread posted before the client returned, so those are
            // applied first.
            runOnUiThread(() -> onAnswerEnd(fullQuestion, success));
        }).start();
    }

    private void onAnswer(String piece, boolean thinking) {
        if (thinking) {
            if (thinkingItem == null) {
                thinkingItem = new ChatMessageItem("", false, true);
                // Inserting at answerItem's index puts the reasoning row directly above the answer
                // row.
                messageItems.add(messageItems.indexOf(answerItem), thinkingItem);
            }
            thinkingItem.text += piece;
        } else {
            answerItem.text += piece;
            unspoken.append(piece);
            int end = -1;
            // Speaks up to the last sentence end and keeps the tail. E.g. "ab!cd": '!' at 2 gives
            // end 3, "ab!" is spoken and "cd" kept.
            for (int i = unspoken.length() - 1; i >= 0; i--) {
                if ("。！？!?；;\n".indexOf(unspoken.charAt(i)) != -1) {
                    end = i + 1;
                    break;
                }
            }
            if (end > 0) {
                Fusion.syncTTS(unspoken.substring(0, end));
                unspoken.delete(0, end);
            }
        }
        chatFragment.refreshListView();
    }

    private void onAnswerEnd(String fullQuestion, boolean success) {
        busy = false;
        // A failure or empty answer drops the answer row and saves nothing; the question row and
        // any reasoning row stay.
        if (!success || TextUtils.isEmpty(answerItem.text)) {
            messageItems.remove(answerItem);
            chatFragment.refreshListView();
            Fusion.syncTTS(success ? "没有获取到回答" : "请求失败，请检查网络后重试");
            return;
        }
        // Speaks a tail that never reached a sentence end.
        if (unspoken.length() > 0) {
            Fusion.syncTTS(unspoken.toString());
            unspoken.setLength(0);
        }
        LifeRecognizerResult result = new LifeRecognizerResult();
        result.setQuestion(fullQuestion);
        result.setResult(answerItem.text);
        result.setMoney(money);
        histories.add(result);
        // The whole session, rows and histories, is saved after each answer under the same
        // sessionId.
        ChatSessionStore.saveSession(this, ChatSessionStore.createSession(sessionId, title, messageItems, histories));
    }
}
