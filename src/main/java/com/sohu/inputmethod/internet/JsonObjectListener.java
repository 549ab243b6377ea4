/*
 * Callback that receives a parsed JSON object once a request succeeds.
 */
package com.sohu.inputmethod.internet;

import org.json.JSONObject;

public interface JsonObjectListener {
    public void onJsonObjectSuccess(JSONObject jsonObject);
}
