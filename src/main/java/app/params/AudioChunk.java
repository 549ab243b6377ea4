/*
 * Holds one slice of audio for a recognition request: its sentence id, part sequence, flag bits,
 * audio bytes and begin and end offsets, all fixed at construction.
 */
package app.params;

public class AudioChunk {
    private final long sentenceId;
    private final int partSeq;
    private final int flag;
    private final byte[] data;
    private final long beginOffset;
    private final long endOffset;

    public AudioChunk(long sentenceId, int partSeq, int flag, byte[] data, int status, long beginOffset, long endOffset){
        this.sentenceId = sentenceId;
        this.partSeq = partSeq;
        this.flag = flag;
        // Null audio becomes an empty array, so getData never returns null and callers can take
        // its length directly.
        this.data = data == null ? new byte[0] : data;
        this.beginOffset = beginOffset;
        this.endOffset = endOffset;
    }
    
    public int getPartSeq() {
        return partSeq;
    }

    public long getSentenceId() {
        return sentenceId;
    }

    public long getBeginOffset() {
        return beginOffset;
    }

    public long getEndOffset() {
        return endOffset;
    }
    
    public byte[] getData(){
        return data;
    }

    /**
     * Flag bits are tested independently: value 4 marks a manual stop and value 2 a sentence end,
     * so a flag of 6 is both.
     */
    public boolean isManualStop() {
        return (flag & 4) != 0;
    }

    public boolean isSentenceEnd() {
        return (flag & 2) != 0;
    }

    @Override
    public String toString(){
        return "sentenceID:" + sentenceId + ",mPartSeq:"+partSeq+",mFlag:"+flag;
    }

}
