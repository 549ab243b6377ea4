/*
 * Builds a client identifier string from the IMEI and account user id held by SettingManager, each
 * preceded by a URL-encoded "||" separator.
 */
package app.voice.util;

import android.content.Context;

import com.sohu.inputmethod.settings.SettingManager;

import java.net.URLEncoder;

/**
 * 客户端ID构建器
 */
public class ClientIdBuilder {

    /**
     * 构建客户端ID
     * @param context 上下文
     * @param isTapOrVibrate 未使用
     * @return 客户端ID字符串
     */
    public static String buildClientId(Context context, boolean isTapOrVibrate) {
        StringBuilder clientIdBuilder = new StringBuilder();
        // A null context yields an empty string.
        if (context == null) {
            return clientIdBuilder.toString();
        } else {
            clientIdBuilder.append("");
            String imei = SettingManager.getInstance(context).getIMEI();
            String account = SettingManager.getInstance(context).getAccountUserId();

            // The one-argument URLEncoder.encode uses the platform default charset, and "||"
            // becomes "%7C%7C". IMEI "123" with no account gives "%7C%7C123%7C%7C".
            String urlEncodedSplit = URLEncoder.encode("||");
            clientIdBuilder.append(urlEncodedSplit);
            // Null values are appended as empty text, so both separators are always present.
            clientIdBuilder.append(imei == null ? "" : imei);
            clientIdBuilder.append(urlEncodedSplit);
            clientIdBuilder.append(account == null ? "" : account);
        }
        return clientIdBuilder.toString();
    }
}
