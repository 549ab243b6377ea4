/*
 * Holds one immutable chunk of audio that belongs to a sentence: an id, a part sequence number, a
 * flag bit set, the raw bytes, the sentence length in samples, a timestamp and a token. The flags
 * combine by bitwise OR, and each is* method tests one bit. A single part can therefore be both
 * the beginning and the end of a sentence.
 */
package com.evrovan.speech.entity;

public class VoiceSentence {
    private final long mSentenceID;
    private final int mPartSeq;
    private final int mFlag;
    private final byte[] mVoiceData;
    private final int mSentenceLengthInSamples;
    private final long mTimeStamp;
    private final long mToken;



    /**
     * Separate bits 1, 2 and 4; for example, flag 3 makes isSentenceBegin and isSentenceEnd true
     * and isManualEnd false.
     */
    public static final int FLAG_SENTENCE_BEGIN = 0x1;
    public static final int FLAG_SENTENCE_END = 0x02;
    public static final int FLAG_MANUAL_END = 0x04;


    public VoiceSentence(long sentenceID, int partSeq, int flag, byte[] voiceData, int sentenceLengthInSamples,
                         long timeStamp, long token) {

        mSentenceID = sentenceID;
        mPartSeq = partSeq;
        mFlag = flag;
        // A null buffer becomes an empty array, so getVoiceData never returns null. A non-null
        // array is stored by reference, not copied, so the caller's later writes show through
        // here.
        mVoiceData = (voiceData == null) ? new byte[0] : voiceData;
        mSentenceLengthInSamples = sentenceLengthInSamples;
        mTimeStamp = timeStamp;
        mToken = token;

    }

    public int getFlag() {
        return mFlag;
    }

    public int getPartSeq() {
        return mPartSeq;
    }

    public long getSentenceID() {
        return mSentenceID;
    }

    public int getSentenceLengthInSamples() {
        return mSentenceLengthInSamples;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public long getToken() {
        return mToken;
    }

    public byte[] getVoiceData() {
        return mVoiceData;
    }

    public boolean isManualEnd() {
        return (mFlag & FLAG_MANUAL_END) != 0;
    }

    public boolean isSentenceBegin() {
        return (mFlag & FLAG_SENTENCE_BEGIN) != 0;
    }

    public boolean isSentenceEnd() {
        return (mFlag & FLAG_SENTENCE_END) != 0;
    }

    @Override
    public String toString() {
        // Omits the audio bytes, length, timestamp and token.
        return "sentenceID:" + mSentenceID + ",mPartSeq:" + mPartSeq + ",mFlag:" + mFlag;
    }

}
