/*
 * Gets an identity token by posting username and password credentials to the token endpoint's
 * /v3/auth/tokens path, and caches it per project id for five hours. Two concurrent maps keyed by
 * project id hold the token and the time it was fetched. A cached entry is used only when both
 * maps hold the id and its age is under EXPIRE_TIME. getCacheToken only reads the cache and
 * returns null on a miss or expiry, while getToken falls back to a network request that refreshes
 * both maps.
 */
package com.huawei.rasr;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.huawei.rasr.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Response;

public class TokenService {
    private static final String TAG = "TokenService";

    /**
     * Five hours in milliseconds: 5 * 60 * 60 * 1000 = 18,000,000, well within int range.
     */
    private static final int EXPIRE_TIME = 5 * 60 * 60 * 1000;

    /**
     * Written together with timeMap only in getToken. The two puts are separate, so readers check
     * that both maps hold the id.
     */
    private static ConcurrentHashMap<String, String> tokenMap = new ConcurrentHashMap<String, String>();

    private static ConcurrentHashMap<String, Long> timeMap = new ConcurrentHashMap<String, Long>();

    public static String getCacheToken(String projectId) {
        long nowTime = System.currentTimeMillis();
        // E.g. a token fetched at time t and read at t + 18,000,000 ms counts as expired, since
        // the test is >=.
        if (!tokenMap.containsKey(projectId) || !timeMap.containsKey(projectId)
                || ((nowTime - timeMap.get(projectId)) >= EXPIRE_TIME)) {
            return null;
        }
        Log.d(TAG, "use token cache");
        return tokenMap.get(projectId);
    }

    /**
     * Two callers that both miss the cache each send a request, and the later put wins. Failures
     * from the HTTP call or a missing token propagate as exceptions.
     */
    public static String getToken(UserInfo userInfo) throws Exception {
        String projectId = userInfo.getProjectId();
        long nowTime = System.currentTimeMillis();
        if (tokenMap.containsKey(projectId) && timeMap.containsKey(projectId)
                && (nowTime - timeMap.get(projectId)) < EXPIRE_TIME) {
            Log.d(TAG, "use token cache");
            return tokenMap.get(projectId);
        } else {
            // The scope names the project by the value passed as serviceRegion.
            JSONObject requestBody = requestBody(userInfo.getUserName(),
                    userInfo.getPassword(), userInfo.getDomainName(),
                    userInfo.getServiceRegion());
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("Content-Type", "application/json; charset=UTF-8");
            Response tokenResp = HttpUtils.post(
                    userInfo.getTokenEndpoint() + "/v3/auth/tokens", headers,
                    requestBody.toJSONString());
            // The token comes from a response header, not the body.
            String token = tokenResp.headers().get("X-Subject-Token");
            if (TextUtils.isEmpty(token)) {
                // The body is read only on failure, so the server's message can go into the log
                // and the exception.
                String message = tokenResp.body().string();
                Log.e(TAG, "Fail to get token, please check the username and password. "
                        + message);
                throw new Exception("获取token失败，" + message);
            }
            // On success only the header is needed, so the body is closed unread. The stored time
            // is nowTime, taken before the request, so the cache lifetime counts from then.
            tokenResp.body().close();
            tokenMap.put(projectId, token);
            timeMap.put(projectId, nowTime);
            return token;
        }
    }

    /**
     * Builds auth with identity (methods holding password, and password.user with name, password
     * and domain.name) and scope.project.name, wrapped in a top-level auth object.
     */
    private static JSONObject requestBody(String userName, String password,
            String domainName, String serviceRegion) {
        JSONObject json_auth = new JSONObject();

        JSONObject identity = new JSONObject();
        JSONArray methods = new JSONArray();
        methods.add("password");
        identity.put("methods", methods);

        JSONObject _password = new JSONObject();

        JSONObject user = new JSONObject();
        user.put("name", userName);
        user.put("password", password);

        JSONObject domain = new JSONObject();
        domain.put("name", domainName);
        user.put("domain", domain);

        _password.put("user", user);
        identity.put("password", _password);

        JSONObject project = new JSONObject();
        JSONObject _project = new JSONObject();

        _project.put("name", serviceRegion);
        project.put("project", _project);

        json_auth.put("identity", identity);
        json_auth.put("scope", project);

        JSONObject json = new JSONObject();
        json.put("auth", json_auth);

        return json;
    }
}
