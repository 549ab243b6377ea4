/*
 * Holds one parsed server frame. AsrClient.parseResponse fills in only the fields the frame
 * carries, leaving the rest at 0, false or null.
 */
package speech.asr;

import android.annotation.SuppressLint;

public class AsrResponse {
    /**
     * Set only from an error frame, type 15; AsrClient treats any nonzero value as a failure.
     */
    public int code;
    public int event;
    public boolean isLastPackage;
    public String payloadMsg;
    public int payloadSequence;
    public int payloadSize;

    public int getCode() {
        return this.code;
    }

    public String getPayloadMsg() {
        return this.payloadMsg;
    }

    @Override
    @SuppressLint({"DefaultLocale"})
    public String toString() {
        return String.format("AsrResponse{code=%d, event=%d, isLastPackage=%s, payloadSequence=%d, payloadSize=%d, payloadMsg='%s'}", Integer.valueOf(this.code), Integer.valueOf(this.event), Boolean.valueOf(this.isLastPackage), Integer.valueOf(this.payloadSequence), Integer.valueOf(this.payloadSize), this.payloadMsg);
    }
}
