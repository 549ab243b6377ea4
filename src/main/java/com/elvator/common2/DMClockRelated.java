/*
 * Turns a remaining duration in milliseconds into a Chinese hours/minutes/seconds label, or null
 * when nothing remains.
 */
package com.elvator.common2;

public class DMClockRelated {
  public static String getRemainTimeString(long duration, long timestamp, boolean isTiming) {
    if (isTiming) {
      duration -= System.currentTimeMillis() - timestamp;
    }
    if (duration <= 0) {
      return null;
    }
    // Sub-second remainders are dropped, and so are larger units that are zero. For example,
    // 3725000 ms gives h=1, m=2, s=5 and takes the hour form.
    int second = (int)(duration / 1000);
    int h = second / (60 * 60);
    int m = (second % (60 * 60)) / 60;
    int s = second % 60;
    StringBuilder sRemainTime = new StringBuilder();
    if (h > 0) {
      sRemainTime.append(String.format("%d小时%d分%d秒", h, m, s));
    } else if (m > 0) {
      sRemainTime.append(String.format("%d分%d秒", m, s));
    } else {
      sRemainTime.append(String.format("%d秒", s));
    }
    if (!isTiming) {
      sRemainTime.append(",已暂停");
    }
    return sRemainTime.toString();
  }
}
