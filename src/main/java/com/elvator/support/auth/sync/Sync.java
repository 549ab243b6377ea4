/*
 * Talks to the cloud backup server through three actions, list, upload and download, each
 * addressed by url() with the account token and the type name as query parameters. list() runs on
 * the caller's thread and throws when the HTTP status or the JSON code is not 200. upload() and
 * restore() do their network work in the background of an AsyncTaskDialog and speak the outcome
 * through Fusion. restore() saves the download in the cache folder, hands it to an IRestoreHandler
 * and then deletes it.
 */
package com.elvator.support.auth.sync;

import android.app.Activity;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elvator.support.Fusion;
import com.elvator.support.app.AsyncTaskDialog;
import com.elvator.support.app.IAsyncTask;
import com.elvator.support.net.HttpRequest;

import java.io.File;
import java.util.List;

/**
 * The cloud backup: upload a zip of a type, list the backups of a type, download one by id. The
 * server answers JSON {"code":200,...}; the token identifies the signed-in account.
 */
public class Sync {

    /** The backup server (a placeholder host; the JVM's proxy settings point it elsewhere). */
    public static String SERVER = "https://sync.example:8080/cloud/sync/";

    /**
     * Called from restore's success step with the downloaded zip. Returning true skips the spoken
     * success message. The zip is deleted as soon as this returns, so the handler must be done
     * with the file by then.
     */
    public interface IRestoreHandler {
        /** The backup is downloaded; true when a failure was already reported. */
        boolean onDownload(File zip);
    }

    /**
     * A null token is sent as an empty value. For example, url("list.do", "abc", INPUT_WORD) gives
     * SERVER + "list.do?token=abc&type=INPUT_WORD". upload and restore parse the result again to
     * append their own parameters.
     */
    private static String url(String action, String token, SyncType type) {
        return Uri.parse(SERVER + action).buildUpon()
                .appendQueryParameter("token", token == null ? "" : token)
                .appendQueryParameter("type", type.name())
                .build().toString();
    }

    /**
     * Returns -1 when the body parses to null. fastjson's getIntValue gives 0 when the body has no
     * "code" field.
     */
    private static int code(String body) {
        JSONObject object = JSON.parseObject(body);
        return object == null ? -1 : object.getIntValue("code");
    }

    /** The backups of the type, newest last. Runs on the caller's thread. */
    public static List<SyncFile> list(String token, SyncType type) throws Exception {
        HttpRequest request = HttpRequest.get(url("list.do", token, type));
        request.connectTimeout(15000);
        request.readTimeout(15000);
        // http-request's ok() is true only for status 200, so any other status throws before the
        // body is read.
        if (!request.ok()) {
            throw new Exception("HTTP " + request.code());
        }
        JSONObject object = JSON.parseObject(request.body());
        if (object.getIntValue("code") != 200) {
            throw new Exception("code " + object.getIntValue("code"));
        }
        // Each element of "items" is mapped onto SyncFile through its setters, in the server's
        // order (newest last).
        return JSON.parseArray(object.getString("items"), SyncFile.class);
    }

    /**
     * The background result is the server's JSON code, or -1 when the HTTP status is not 200. The
     * outcome is only spoken; the caller gets nothing back.
     */
    public static void upload(final Activity activity, final String token, final SyncType type, final File zip) {
        AsyncTaskDialog.open(activity, null, "上传备份", new IAsyncTask() {
            @Override
            public Integer doInBackground(AsyncTaskDialog dialog) {
                String address = Uri.parse(url("upload.do", token, type)).buildUpon()
                        .appendQueryParameter("name", zip.getName()).build().toString();
                HttpRequest request = HttpRequest.post(address);
                request.connectTimeout(15000);
                // The read timeout is 30 s, twice list's, because the request carries the whole
                // zip.
                request.readTimeout(30000);
                request.contentType("application/zip");
                request.send(zip);
                if (!request.ok()) {
                    return -1;
                }
                return code(request.body());
            }

            @Override
            public boolean onSuccess() {
                Fusion.syncForceTTS("备份成功");
                return true;
            }

            @Override
            public boolean onFail(int status) {
                Fusion.syncForceTTS("备份失败,请您稍后再试");
                return true;
            }

            @Override
            public void onCanceled() {
            }
        });
    }

    /**
     * The cache file name joins the type and the id; for example, id 7 of INPUT_WORD becomes
     * sync_INPUT_WORD_7.zip.
     */
    public static void restore(final Activity activity, final String token, final SyncType type, final int id,
                               final IRestoreHandler handler) {
        final File zip = new File(activity.getCacheDir(), "sync_" + type.name() + "_" + id + ".zip");
        AsyncTaskDialog.open(activity, null, "下载备份", new IAsyncTask() {
            @Override
            public Integer doInBackground(AsyncTaskDialog dialog) {
                String address = Uri.parse(url("download.do", token, type)).buildUpon()
                        .appendQueryParameter("id", String.valueOf(id)).build().toString();
                HttpRequest request = HttpRequest.get(address);
                request.connectTimeout(15000);
                request.readTimeout(30000);
                if (!request.ok()) {
                    return -1;
                }
                // The body is written to the file only after the 200 check, and is not parsed. The
                // fixed 200 that follows matches the success code that list checks.
                request.receive(zip);
                return 200;
            }

            @Override
            public boolean onSuccess() {
                // The handler runs before the file is deleted, because it reads the zip.
                boolean reported = handler.onDownload(zip);
                zip.delete();
                if (!reported) {
                    Fusion.syncForceTTS("恢复数据成功");
                }
                return true;
            }

            @Override
            public boolean onFail(int status) {
                // On failure, any partly written zip is removed.
                zip.delete();
                Fusion.syncForceTTS("恢复数据失败,请您稍后再试");
                return true;
            }

            @Override
            public void onCanceled() {
            }
        });
    }
}
