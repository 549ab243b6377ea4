/*
 * Parses a voice-input billing response for VoiceDeductRecordFragment. handleResponse stores the
 * page info and returns the response code. onSuccess appends the items and refreshes the parent.
 * onFail handles the no-records code and closes the screen when nothing has loaded.
 */
package com.elvator.inputmethod.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;

import com.elvator.intelligentpanel.bean.InputVoiceDeductRecord;
import com.elvator.intelligentpanel.bean.QueryResponse;
import com.elvator.support.Fusion;
import com.elvator.support.app.AsyncPostDialog;

import java.util.ArrayList;

class VoiceDeductPostTask extends AsyncPostDialog.DefaultAsyncPostTask {

    private QueryResponse<InputVoiceDeductRecord> response;
    final VoiceDeductRecordFragment parent;

    VoiceDeductPostTask(VoiceDeductRecordFragment parent) {
        this.parent = parent;
    }

    public int handleResponse(String responseData) {
        response = JSON.parseObject(responseData, new TypeReference<QueryResponse<InputVoiceDeductRecord>>(){}, new Feature[0]
        );
        // Set before the code is checked, so the failure path below sees this response's page
        // value, not only pages from earlier successes.
        parent.pagination = response.getPage();
        return response.getCode();
    }

    public boolean onSuccess() {
        if (parent.records == null) parent.records = new ArrayList<>();
        // Items are appended, so each load-more page adds to the rows already shown.
        parent.records.addAll(response.getItems());

        parent.refreshFragment();

        return super.onSuccess();
    }

    public boolean onFail() {
        // Code 1000 means "no records" here: announce, close the screen, and bypass the base
        // failure handling.
        if (response != null && response.getCode() == 1000) {
            Fusion.syncForceTTS("没有找到任何记录");
            parent.mActivity.back();
            return true;
        }
        // Null pagination, which can come from this failing response, closes the screen. Otherwise
        // the loaded records stay visible.
        if (parent.pagination == null) {
            parent.mActivity.back();
        }
        return super.onFail();
    }
}
