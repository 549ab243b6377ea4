/*
 * Sends pingback data by wrapping it in a PingbackController and posting a background request of
 * type 55 to BackgroundService. One shared instance is created lazily with double-checked locking,
 * and the context from the first call is kept for every later call. sendEventPingbackNow builds a
 * query string from an event id and parameters; the three sendPingbackNow overloads pass a url
 * index and key, plus optional parameters or zipped key bytes, straight to the controller. Each
 * call builds its own controller and request, so nothing is batched or retried here.
 */
package com.sohu.inputmethod.sogou;

import android.content.Context;

import com.evrovan.encryptwall.SogouUrlEncrypt;

import com.sohu.inputmethod.internet.BackgroundService;
import com.sohu.inputmethod.internet.Request;
import com.sohu.inputmethod.settings.internet.PingbackController;

import java.util.HashMap;
import java.util.Map;

public class PingbackSender {
    private Context mContext;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private volatile static PingbackSender mPingbackSender;

    public static final String EVENT_MAIN_SKIN_CLICK             = "mainSkinClick"; // 换肤按钮点击
    public static final String EVENT_MAIN_SKIN_DOWNLOAD          = "mainSkinDownload"; // 皮肤下载按钮点击
    public static final String EVENT_MAIN_EXP_CLICK              = "mainExpClick"; // 表情按钮点击
    public static final String EVENT_MAIN_EXP_DOWNLOAD           = "mainExpDownload"; // 表情下载按钮点击
    public static final String EVENT_EXP_SHOP_RANK_CLICK             = "expShopRankClick"; //  表情商店排行榜点击个数
    public static final String EVENT_EXP_SHOP_RANK_DOWNLOAD          = "expShopRankDownload"; //  表情商店排行榜表情下载个数
    public static final String EVENT_EXP_SHOP_RANK_DETAIL_DOWNLOAD   = "expShopRankDetailDownload"; //  表情商店排行榜表情专辑下载个数
    public static final String EVENT_EXP_SHOP_BANNER_CLICK           = "expShopBannerClick"; //  表情商店主题专辑点击个数
    public static final String EVENT_EXP_SHOP_BANNER_DOWNLOAD        = "expShopBannerDownload"; //  表情商店主题专辑表情下载个数
    public static final String EVENT_EXP_SHOP_BANNER_DETAIL_DOWNLOAD = "expShopBannerDetailDownload"; //  表情商店主题专辑专辑下载个数

    public static final String EVENT_NATIVE_CRASH    = "nativeCrash"; // native crash 统计
    public static final String EVENT_ANR_CRASH       = "anrCrash"; // anr crash 统计

    private PingbackSender(Context ctx) {
        mContext = ctx;
    }

    /**
     * ctx is used only on the first call; later calls return the existing instance and ignore
     * their argument.
     */
    public static PingbackSender getInstance(Context ctx) {
        if (null == mPingbackSender) {
            synchronized (PingbackSender.class) {
                if (null == mPingbackSender) {
                    mPingbackSender = new PingbackSender(ctx);
                }
            }
        }
        return mPingbackSender;
    }
    // 直接发送数据到服务器，不经过 sharepreference
    public void sendEventPingbackNow(String eventId, HashMap<String, String> params) {
        // A null id sends nothing, while an empty id still sends "eventId=".
        if (null == eventId) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("eventId=");
        sb.append(eventId);

        // Keys and values are appended without URL encoding, in HashMap iteration order; for id
        // nativeCrash and {a=1} the data is "eventId=nativeCrash&a=1", and a null value appears as
        // "null".
        if (null != params && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append("&");
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(entry.getValue());
            }
        }

        String data = sb.toString();
        // Event pingbacks always use url index 128, while the other methods take the index from
        // the caller.
        PingbackController pbController = new PingbackController(
                mContext,
                128,
                data,
                null,
                null);
        Request r = Request.Builder.build(55,
                null,
                null,
                null,
                pbController,
                null,
                false);
        r.setBackgroud(true);
        // Only this method and the zipKeys variant attach a SogouUrlEncrypt. The key and
        // key-with-params variants send without one.
        r.setSogouEncrypt(new SogouUrlEncrypt());
        BackgroundService.getInstance(mContext).postRequest(r);
    }

    /**
     * Same request setup as the event method but without an encryptor; the controller gets the url
     * index and key directly.
     */
    public void sendPingbackNow(int urlIndex, String key) {
        PingbackController pbController = new PingbackController(mContext, urlIndex, key);
        Request r = Request.Builder.build(55,
                null,
                null,
                null,
                pbController,
                null,
                false);
        r.setBackgroud(true);
        BackgroundService.getInstance(mContext).postRequest(r);
    }

    public void sendPingbackNow(int urlIndex, String key, Map<String, String> params) {
        PingbackController pbController = new PingbackController(mContext, urlIndex, key, params);
        Request r = Request.Builder.build(55,
                null,
                null,
                null,
                pbController,
                null,
                false);
        r.setBackgroud(true);
        BackgroundService.getInstance(mContext).postRequest(r);
    }

    public void sendPingbackNow(int urlIndex, String key, byte[] zipKeys) {
        PingbackController pbController = new PingbackController(mContext, urlIndex, key, zipKeys);
        Request r = Request.Builder.build(55,
                null,
                null,
                null,
                pbController,
                null,
                false);
        r.setBackgroud(true);
        r.setSogouEncrypt(new SogouUrlEncrypt());
        BackgroundService.getInstance(mContext).postRequest(r);
    }
}
