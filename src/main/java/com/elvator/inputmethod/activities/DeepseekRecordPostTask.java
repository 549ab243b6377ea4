/*
 * Parses a billing-record response for DeepseekRecordFragment. handleResponse keeps the parsed
 * object and returns its code. onSuccess appends the page's items to the parent, stores its
 * pagination and refreshes. onFail handles the no-records code and leaves an empty screen.
 */
package com.elvator.inputmethod.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;

import com.elvator.intelligentpanel.bean.QueryResponse;
import com.elvator.intelligentpanel.bean.RecognizeDeductRecord;
import com.elvator.support.Fusion;
import com.elvator.support.app.AsyncPostDialog;

import java.util.ArrayList;

class DeepseekRecordPostTask extends AsyncPostDialog.DefaultAsyncPostTask {

    private QueryResponse<RecognizeDeductRecord> response;
    final DeepseekRecordFragment parent;

    DeepseekRecordPostTask(DeepseekRecordFragment parent) {
        this.parent = parent;
    }

    public int handleResponse(String responseData) {
        response = JSON.parseObject(responseData, new TypeReference<QueryResponse<RecognizeDeductRecord>>(){}, new Feature[0]
        );
        return response.getCode();
    }

    public boolean onSuccess() {
        if (parent.records == null) parent.records = new ArrayList<>();
        parent.records.addAll(response.getItems());

        // Pagination is stored only on success, so after a failed first request it stays null.
        parent.pagination = response.getPage();

        parent.refreshFragment();

        return super.onSuccess();
    }

    public boolean onFail() {
        // Code 50000 is treated as "no records": announce, close the screen, and skip the base
        // failure handling. response is null if nothing was parsed.
        if (response != null && response.getCode() == 50000) {
            Fusion.syncForceTTS("没有找到任何记录");
            parent.mActivity.back();
            return true;
        }
        // Null pagination means no page has loaded yet, so the blank screen is closed. A later
        // page failure keeps the records already shown.
        if (parent.pagination == null) {
            parent.mActivity.back();
        }
        return super.onFail();
    }
}
