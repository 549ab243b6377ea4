package com.elvator.common;

import android.content.Context;

public class DisplayUtil {

    /**
     * 根据屏幕密度将PX转换为DP
     *
     * @param context 上下文
     * @param px 像素值
     * @return 四舍五入后的DP值
     */
    public static int pxToDp(Context context, int px) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest: 100 px at density 1.5 gives 67.
        return (int) (px / scale + 0.5f);
    }
}
