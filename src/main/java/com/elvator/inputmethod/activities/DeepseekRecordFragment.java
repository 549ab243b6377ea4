/*
 * Shows billing records fetched page by page. The first fill finds records null, so it sends a
 * request for page 1 instead of adding rows. DeepseekRecordPostTask appends the page, stores
 * pagination and refreshes, so the next fill lists the records plus a load-more row while another
 * page exists. Load more requests page + 1.
 */
package com.elvator.inputmethod.activities;

import com.alibaba.fastjson.JSON;

import com.elvator.common.CmdItem;
import com.elvator.common.CommonItem;
import com.elvator.intelligentpanel.bean.DMAccount;
import com.elvator.intelligentpanel.bean.Pagination;
import com.elvator.intelligentpanel.bean.RecognizeDeductRecord;
import com.elvator.support.app.AsyncPostDialog;
import com.elvator.support.auth.NewDAuth;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.CommonListFragment;

import java.util.List;

class DeepseekRecordFragment extends CommonListFragment {
    /**
     * Both fields are written by DeepseekRecordPostTask, not by this class.
     */
    Pagination pagination;
    List<RecognizeDeductRecord> records;

    DeepseekRecordFragment(AiPanelSettingsFragment aiPanelSettingsFragment, CommonListActivity activity) {
        super(activity);
    }

    private void loadPage(int page) {
        NewDAuth auth = NewDAuth.getInstance();
        // The account id and token are sent as headers to identify the user. Page and type travel
        // the same way.
        DMAccount account = JSON.parseObject(auth.getAuthAccount(), DMAccount.class);

        AsyncPostDialog postDialog = new AsyncPostDialog(mActivity, null, "加载");
        postDialog.setHeader("cloudId", String.valueOf(account.getId()));
        postDialog.setHeader("cloudToken", auth.getAuthToken());
        postDialog.setHeader("page", String.valueOf(page));
        postDialog.setHeader("type", "DEEPSEEK_V3");
        postDialog.request("http://service.example:8080/dmlive/ocr/getMyRecognizeDeductRecord.do",
                new DeepseekRecordPostTask(this));
    }

    @Override
    public void fillListView(List<CommonItem> commonItems) {
        // After any successful load, records is non-null even if empty, so refreshing never sends
        // the page 1 request again.
        if (records == null) {
            loadPage(1);
        } else {
            commonItems.addAll(records);
            if (pagination != null && pagination.isHasNext()) {
                commonItems.add(new CmdItem(1, "加载更多"));
            }
        }
    }

    @Override
    public String getPromptText() {
        return "计费记录界面";
    }

    @Override
    public void onCmdItemClicked(CmdItem cmdItem) {
        // The load-more row is the only clickable row, and it is added only when pagination is
        // non-null.
        loadPage(pagination.getPage() + 1);
    }
}
