/*
 * Shows the saved chat sessions as a spoken list and reopens a session when the user picks it.
 * launch checks first and opens the screen only when history exists and a network is connected.
 */
package com.elvator.intelligentpanel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elvator.common.CommonItem;
import com.elvator.intelligentpanel.bean.ChatSession;
import com.elvator.support.Fusion;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.CommonListFragment;

import java.util.List;

public class ChatHistoryActivity extends CommonListActivity {

    public static void launch(Context context) {
        // Each failed check is spoken instead of opening the screen. Because history is checked
        // first, with no history and no network only the no-history message plays.
        if (ChatSessionStore.getRecentSessions(context).isEmpty()) {
            Fusion.syncForceTTS("暂无对话历史");
        } else if (Fusion.getNetworkType(context) == -1) {
            Fusion.syncForceTTS("网络未连接");
        } else {
            Intent i = new Intent(context, ChatHistoryActivity.class);
            // NEW_TASK lets launch be called from a non-Activity context.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enter(new CommonListFragment(this) {
            @Override
            public void fillListView(List<CommonItem> itemList) {
                // The store is read again, so the list shows at most ten sessions, newest first,
                // including any saved after launch.
                List<ChatSession> sessions = ChatSessionStore.getRecentSessions(mActivity);
                if (sessions.isEmpty()) {
                    Fusion.syncForceTTS("暂无对话历史");
                }
                itemList.addAll(sessions);
            }

            @Override
            public String getPromptText() {
                return "对话历史界面";
            }

            @Override
            public void onDataItemClicked(CommonItem item) {
                // Every row added comes from the session list, so the cast holds; the session is
                // reopened by its id.
                ChatSession session = (ChatSession) item;
                ChatActivity.openSession(mActivity, session.getId());
            }
        });
    }
}
