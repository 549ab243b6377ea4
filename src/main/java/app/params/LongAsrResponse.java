/*
 * Plain record of one long-speech recognition reply, keeping frame bounds, type, recognized text,
 * token and begin and end offsets as given.
 */
package app.params;

/**
 * Long restVoice Asr response
 */

public class LongAsrResponse {
    /**
     * Fields are package-private with no getters, so only code in app.params can read them;
     * toString prints every field for logging.
     */
    int bFrame;
    int eFrame;
    int type;
    String regResult;
    long token;
    long beginOffset;
    long endOffset;

    public LongAsrResponse(int bFrame, int eFrame, int type, String regResult, long token, long beginOffset, long endOffset) {
        this.bFrame = bFrame;
        this.eFrame = eFrame;
        this.type = type;
        this.regResult = regResult;
        this.token = token;
        this.beginOffset = beginOffset;
        this.endOffset = endOffset;
    }

    @Override
    public String toString() {
        return "LongAsrResponse{" +
                "bFrame=" + bFrame +
                ", eFrame=" + eFrame +
                ", type=" + type +
                ", regResult='" + regResult + '\'' +
                ", token=" + token +
                ", beginOffset=" + beginOffset +
                ", endOffset=" + endOffset +
                '}';
    }
}
