/*
 * Builds the request body for a cloud input query from a CloudRequestInfo plus device, settings
 * and statistics state. parseRequestBody creates the device and client-info sections through the
 * two private helpers, copies the context entries, the input string and the correction string, and
 * fills the keyboard environment flags. It then stamps the format version and a fixed env string
 * on the body. splitString turns an apostrophe-separated list of numbers into little-endian 16-bit
 * byte pairs.
 */
package com.sohu.inputmethod.sogou.cloud;

import android.content.Context;
import android.os.Bundle;

import com.sohu.inputmethod.cloud.CloudRequestInfo;
import com.sohu.inputmethod.engine.IMEInterface;
import com.sohu.inputmethod.internet.NetWorkSettingInfoManager;
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;
import com.sohu.inputmethod.settings.SettingManager;
import com.sohu.inputmethod.settings.internet.StatisticsData;
import com.sohu.inputmethod.sogou.cloud.nano.CloudAssocData;
import com.sohu.inputmethod.util.SDKUtil;

import java.util.Arrays;

/**
 * 组装云输入请求的协议数据
 */
public class CloudInputProtocolParser {

    private static final boolean DEBUG = false;
    private static final String TAG = "CloudAssocProtocolParser";

    /**
     * Written into every request body as formatVersion.
     */
    private static final int FORMAT_VERSION = 10;

    /**
     * durtot is the total duration as a decimal string, end minus begin; with begin 1000 and end
     * 4500 it is "3500", and it is "0" whenever end is not after begin.
     */
    private static void initClientInfo(CloudAssocData.ClientInfo clientInfo,
            Context context) {
        SettingManager settingManager = SettingManager.getInstance(context);
        long duration = 0;
        if (StatisticsData.mDurTotalEnd > StatisticsData.mDurTotalBegin) {
            duration = StatisticsData.mDurTotalEnd - StatisticsData.mDurTotalBegin;
        }
        clientInfo.durtot = Long.toString(duration);
        clientInfo.extVer = settingManager.getCloudDownloadExtraDictWordVer();
    }

    private static void initDevice(CloudAssocData.Device device, Context context) {
        device.h = SettingManager.getInstance(context)
        .getAndroidID();
        device.platform = 1;
        device.netType = NetWorkSettingInfoManager.getNetworkType(context);
        // Only the exact value "wifi" is replaced by the code "999"; every other network type is
        // sent unchanged.
        if (device.netType.equals("wifi")){
            device.netType = "999";
        }
        // The chained assignment sets both v and r to the version name, and the next statement
        // overwrites r with the channel, so r ends up holding the channel.
        device.v = device.r = SettingManager.getInstance(context)
        .getVersionName();
        device.r = SettingManager.getInstance(context)
        .getChannel();
        // The keyboard type is looked up from the real IME mode that SDKUtil derives from the
        // current mode.
        device.keyboard = IMEInterface.getKeyboardType(SDKUtil.getRealIMEMode(BaseInterfaceImpl
                .getInstance(context).getCurrentIMEMode()));

        device.imei = SettingManager.getInstance(context).getIMEI();
        device.imsi = SettingManager.getInstance(context).getIMSI();
        device.ip = SettingManager.getInstance(context).getDeviceIp();
    }

    public static CloudAssocData.ClientRequestBody parseRequestBody(CloudRequestInfo cloudRequestInfo,
            Context context, Bundle bundleExtra) {
        CloudAssocData.ClientRequestBody body = new CloudAssocData.ClientRequestBody();
        body.device = new CloudAssocData.Device();
        CloudInputProtocolParser.initDevice(body.device, context);
        body.clientInfo = new CloudAssocData.ClientInfo();
        CloudInputProtocolParser.initClientInfo(body.clientInfo, context);
        // A null context list leaves body.data null; an empty array gives a zero-length data
        // array.
        if (cloudRequestInfo.getpContext() != null) {
            body.data = new CloudAssocData.Data[cloudRequestInfo.getpContext().length];
            for (int i = 0; i < body.data.length; i++) {
                CloudAssocData.Data data = new CloudAssocData.Data();
                data.py = cloudRequestInfo.getpContext()[i].getSzPyId();
                data.word = cloudRequestInfo.getpContext()[i].getSzWord();
                // isWhole takes the value returned by isbHalfCommit for that entry.
                data.isWhole = cloudRequestInfo.getpContext()[i].isbHalfCommit();
                body.data[i] = data;
            }
        } else {
            body.data = null;
        }
        // copyOfRange over the full length copies every element, so the string is built from the
        // whole input array.
        body.input = new String(Arrays.copyOfRange(
                cloudRequestInfo.getSzInputString(), 0,
                cloudRequestInfo.getSzInputString().length));
        CloudAssocData.InputEnv inputEnv = new CloudAssocData.InputEnv();
        inputEnv.querySpeller = new String(Arrays.copyOfRange(
                cloudRequestInfo.getSzCorrectStr(), 0,
                cloudRequestInfo.getSzCorrectStr().length));
        body.inputEnv = inputEnv;
        CloudAssocData.KeyboardEnv keyboardEnv = new CloudAssocData.KeyboardEnv();
        keyboardEnv.isFreeCloud = cloudRequestInfo.isbIsSendFreeCloud();
        keyboardEnv.nFuzzyInfo = cloudRequestInfo.getnFuzzyInfo();

        keyboardEnv.inputMode = new CloudAssocData.InputMode();
        keyboardEnv.inputMode.keyboardType = SDKUtil.assembleKeyboardType(context);
        keyboardEnv.inputMode.inputType =
            SDKUtil.assembleInputType(context);

        // Only the lowest bit counts: a value of 3 sends true and 2 sends false.
        keyboardEnv.useTra = (cloudRequestInfo.getcIsTradition() & 1) == 1;
        keyboardEnv.hybrid = cloudRequestInfo.isbIsCloudHybrid();
        // The mask keeps the low 8 bits as 0 to 255, so a byte value of -1 is sent as 255.
        keyboardEnv.spScheme = 0xff & cloudRequestInfo.getcSpScheme();
        keyboardEnv.useAsso = cloudRequestInfo.isbCloudLegend();
        keyboardEnv.isSearchBar = cloudRequestInfo.isbInSearchBox();
        keyboardEnv.lx = SettingManager.getInstance(context).isSmartSearchMode();

        body.keyboardEnv = keyboardEnv;
        // The version and env are set last, after every section of the body has been filled.
        body.formatVersion = FORMAT_VERSION;
        body.env = "com.tencent.mobileqq";
        return body;
    }


    /**
     * Each apostrophe-separated number becomes two bytes, low byte first; "1'300" yields {1, 0,
     * 44, 1}, because 300 is 0x012C. Any piece that is not an integer makes parseInt throw.
     */
    private static byte[] splitString(String s) {
        String[] split = s.split("'");
        byte[] ret = new byte[split.length * 2];
        for (int i = 0; i < split.length; i++) {
            int tmp = Integer.parseInt(split[i]);
            ret[i * 2] = (byte) (tmp & 0x000000ff);
            ret[i * 2 + 1] = (byte) ((tmp >> 8) & 0x000000ff);
        }
        return ret;
    }
}
