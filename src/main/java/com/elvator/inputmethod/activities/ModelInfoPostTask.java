/*
 * Reads the engine descriptions from the response and opens VoiceInputSettingsFragment's engine
 * settings with them on both success and failure. The default text is used whenever the response
 * cannot be read.
 */
package com.elvator.inputmethod.activities;

import com.elvator.support.app.AsyncPostDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

class ModelInfoPostTask extends AsyncPostDialog.DefaultAsyncPostTask {
    final VoiceInputSettingsFragment parent;
    private String qianwenDesc = "每使用三次扣除一个点币";
    private String doubaoDesc = "每使用三次扣除一个点币";

    ModelInfoPostTask(VoiceInputSettingsFragment parent) {
        this.parent = parent;
    }

    @Override
    public int handleResponse(String responseData) {
        try {
            JSONObject object = new JSONObject(responseData);
            String str = object.getString("object");
            // For example, "千问：甲豆包：乙" yields "甲" and "乙". A non-matching string or any parse
            // exception leaves the defaults in place.
            Matcher matcher = Pattern.compile("^千问：(.+)豆包：(.+)$").matcher(str);
            if (matcher.matches()) {
                qianwenDesc = matcher.group(1);
                doubaoDesc  = matcher.group(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns 200 whatever the body held, even after an exception.
        return 200;
    }

    @Override
    public boolean onFail() {
        parent.showEngineSettings(qianwenDesc, doubaoDesc);
        return true;
    }

    @Override
    public boolean onSuccess() {
        parent.showEngineSettings(qianwenDesc, doubaoDesc);
        return true;
    }
}
