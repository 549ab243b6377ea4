package com.evrovan.http;

import android.util.JsonReader;

import org.json.JSONTokener;

/**
 * Base for response parsers: subclasses must implement parseJson for a JSONTokener, the reader and
 * string variants return true without parsing, and the constants label parse and download
 * outcomes.
 */
public abstract class JsonHandler {
    public static final int PARSE_OK = 1;
    public static final int PARSE_FAILED = 2;
    public static final int NO_JSON_HANDLER = 3;
    public static final int NO_RESPONSE_STR = 4;
    public static final int DOWNLOAD_SUCCESS = 5;
    public static final int DOWNLOAD_FAIL = 6;

    public boolean parseJson(JsonReader reader){
        return true;
    };

    public boolean parseJson(String json){
        return true;
    };

    public abstract boolean parseJson(JSONTokener jsonTokener);
}
