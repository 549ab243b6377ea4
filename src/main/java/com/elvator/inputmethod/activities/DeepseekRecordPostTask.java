package com.elvator.inputmethod.activities;

import b.a.a.a_2;
import b.a.a.m;
import b.a.a.p.b_2;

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
        response = a_2.a(responseData, new m<QueryResponse<RecognizeDeductRecord>>(){}, new b_2[0]
        );
        return response.getCode();
    }

    public boolean onSuccess() {
        if (parent.records == null) parent.records = new ArrayList<>();
        parent.records.addAll(response.getItems());

        parent.pagination = response.getPage();

        parent.refreshFragment();

        return super.onSuccess();
    }

    public boolean onFail() {
        if (response != null && response.getCode() == 50000) {
            Fusion.syncForceTTS("没有找到任何记录");
            parent.mActivity.back();
            return true;
        }
        if (parent.pagination == null) {
            parent.mActivity.back();
        }
        return super.onFail();
    }
}
