/*
 * Keeps up to ten chat sessions as one JSON array in the "intelligentpanel" preferences under
 * chat_history_sessions. Every read parses the whole array and every save rewrites it. saveSession
 * replaces any session with the same id, stamps the current time, sorts newest first and drops the
 * oldest beyond ten. createSession only builds a ChatSession snapshot, which callers must pass to
 * saveSession to store.
 */
package com.elvator.intelligentpanel;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import com.elvator.intelligentpanel.bean.ChatMessageData;
import com.elvator.intelligentpanel.bean.ChatSession;
import com.elvator.intelligentpanel.bean.LifeRecognizerResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

public class ChatSessionStore {

    /**
     * Scans all stored sessions in order and returns null for an empty id or no match. Each call
     * parses the JSON again, so edits to the returned object are not stored until saved.
     */
    public static ChatSession getSessionById(Context context, String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            return null;
        }
        List<ChatSession> sessions = loadSessions(context);
        for (ChatSession session : sessions) {
            if (TextUtils.equals(sessionId, session.getId())) {
                return session;
            }
        }
        return null;
    }

    /**
     * Copies every item into new objects, so later changes to the given lists don't reach the
     * session; null lists become empty.
     */
    public static ChatSession createSession(String sessionId, String title, List<ChatMessageItem> messageItems, List<LifeRecognizerResult> histories) {
        ChatSession session = new ChatSession();
        session.setId(sessionId);
        session.setUpdateTime(System.currentTimeMillis());
        List<ChatMessageData> messages = new ArrayList<ChatMessageData>();
        if (messageItems != null) {
            for (ChatMessageItem item : messageItems) {
                messages.add(new ChatMessageData(item.text, item.useDefaultIcon, item.thinking));
            }
        }
        session.setMessages(messages);
        session.setTitle(buildTitle(title, messages));
        List<LifeRecognizerResult> copiedHistories = new ArrayList<LifeRecognizerResult>();
        if (histories != null) {
            for (LifeRecognizerResult item : histories) {
                LifeRecognizerResult copy = new LifeRecognizerResult();
                copy.setQuestion(item.getQuestion());
                copy.setResult(item.getResult());
                copiedHistories.add(copy);
            }
        }
        session.setHistories(copiedHistories);
        return session;
    }

    public static String generateSessionId() {
        return UUID.randomUUID().toString();
    }

    /**
     * A non-empty given title wins. Otherwise it uses the first non-empty user message, trimmed,
     * with newlines turned into spaces and cut to 30 characters plus "..." when longer, so a
     * 40-character question gives its first 30 characters then "...". With no such message, a
     * default title is returned.
     */
    public static String buildTitle(String currentTitle, List<ChatMessageData> messages) {
        if (!TextUtils.isEmpty(currentTitle)) {
            return currentTitle;
        }
        if (messages != null) {
            for (ChatMessageData item : messages) {
                if (item.isUser && !TextUtils.isEmpty(item.content)) {
                    String title = item.content.trim().replace("\n", " ");
                    return title.length() > 30 ? title.substring(0, 30) + "..." : title;
                }
            }
        }
        return "对话";
    }

    public static List<ChatSession> getRecentSessions(Context context) {
        List<ChatSession> sessions = loadSessions(context);
        Collections.sort(sessions, new Comparator<ChatSession>() {
            @Override
            public int compare(ChatSession o1, ChatSession o2) {
                // Comparing o2 to o1 sorts by update time, descending.
                return Long.compare(o2.getUpdateTime(), o1.getUpdateTime());
            }
        });
        if (sessions.size() > 10) {
            return sessions.subList(0, 10);
        }
        return sessions;
    }

    public static void saveSession(Context context, ChatSession session) {
        // A session without an id is ignored, since the id is the match key.
        if (session == null || TextUtils.isEmpty(session.getId())) {
            return;
        }
        List<ChatSession> sessions = loadSessions(context);
        ChatSession existing = null;
        for (ChatSession item : sessions) {
            if (TextUtils.equals(item.getId(), session.getId())) {
                existing = item;
                break;
            }
        }
        if (existing != null) {
            sessions.remove(existing);
        }
        // The save stamps the current time, so the session just saved sorts first.
        session.setUpdateTime(System.currentTimeMillis());
        sessions.add(0, session);
        Collections.sort(sessions, new Comparator<ChatSession>() {
            @Override
            public int compare(ChatSession o1, ChatSession o2) {
                return Long.compare(o2.getUpdateTime(), o1.getUpdateTime());
            }
        });
        // After the sort the tail holds the oldest sessions, so removing from the end keeps the
        // newest ten.
        while (sessions.size() > 10) {
            sessions.remove(sessions.size() - 1);
        }
        persistSessions(context, sessions);
    }

    private static void persistSessions(Context context, List<ChatSession> sessions) {
        SharedPreferences sp = context.getSharedPreferences("intelligentpanel", Context.MODE_PRIVATE);
        // apply writes to disk asynchronously, but the in-memory preferences update at once, so a
        // following load sees the new list.
        sp.edit().putString("chat_history_sessions", JSON.toJSONString(sessions)).apply();
    }

    private static List<ChatSession> loadSessions(Context context) {
        SharedPreferences sp = context.getSharedPreferences("intelligentpanel", Context.MODE_PRIVATE);
        // A missing key parses as an empty array, and a null parse result is replaced by a new
        // empty list.
        String sessionsInfo = sp.getString("chat_history_sessions", "[]");
        List<ChatSession> sessions = JSON.parseObject(sessionsInfo,
                new TypeReference<List<ChatSession>>() {
                });
        return sessions == null ? new ArrayList<ChatSession>() : sessions;
    }
}
