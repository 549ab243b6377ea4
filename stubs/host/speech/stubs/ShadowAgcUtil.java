package speech.stubs;

import com.sohu.inputmethod.voice.AgcUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native automatic gain control "SogouAgc_v1" under Robolectric (registered in
 * robolectric.properties): gain is needed when the loudest sample of the first half second is
 * below an eighth of full scale, and then each block is scaled so that its loudest sample
 * reaches half of full scale.
 */
@Implements(AgcUtil.class)
public class ShadowAgcUtil {
    private static final int QUIET_PEAK = 32767 / 8;
    private static final int TARGET_PEAK = 32767 / 2;

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static int initAgc(int sampleRate, int lookAheadMs) {
        return 0;
    }

    @Implementation
    protected static int CheckInfo(int status, short[] in, int samples, float lastDataPercent,
                                   float maxDataProbability, int[] detectInfo) {
        detectInfo[0] = peak(in, samples) < QUIET_PEAK ? 1 : 0;
        return 0;
    }

    @Implementation
    protected static int agcProcess(int status, short[] in, int samples, short[] out, int[] outLength) {
        int count = Math.min(samples, out.length);
        int peak = peak(in, count);
        double gain = peak == 0 ? 1 : Math.max(1, (double) TARGET_PEAK / peak);
        for (int i = 0; i < count; i++) {
            out[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(in[i] * gain)));
        }
        outLength[0] = count;
        return 0;
    }

    private static int peak(short[] data, int count) {
        int peak = 0;
        for (int i = 0; i < count && i < data.length; i++) {
            peak = Math.max(peak, Math.abs(data[i]));
        }
        return peak;
    }
}
