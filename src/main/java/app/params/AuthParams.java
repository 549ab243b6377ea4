/*
 * Carries a user id, token, app key and signature exactly as passed to the constructor; there are
 * no setters, so the values never change afterwards.
 */
package app.params;

public class AuthParams {
    private String userId;
    private String token;
    private String appKey;
    private String sign;

    public AuthParams(String userId, String token, String appKey, String sign) {
        this.userId = userId;
        this.token = token;
        this.appKey = appKey;
        this.sign = sign;
    }

    public String getSign() {
        return sign;
    }

    public String getUserId() {
        return userId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getToken() {
        return token;
    }
}
