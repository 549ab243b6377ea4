/*
 * Drives SentencesAsrExecutor with a recording dispatcher and checks which parts it sends for two
 * short sentences. The dispatcher keeps the part keys sorted, so the check does not depend on the
 * order in which the executor sends them.
 */
package app.speech.protocol;

import static org.junit.Assert.assertEquals;

import app.params.AudioChunk;
import app.speech.callback.TaskCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class SentencesAsrExecutorTest {

    /** Records each sent part as "sentence id/part number". */
    private static class Parts implements AsrRequestDispatcher {
        /**
         * A TreeSet keeps the keys sorted; string order works here because ids 10 and 20 both have
         * two digits.
         */
        final Set<String> sent = new TreeSet<String>();

        @Override
        public int getPackageCountForDuration(long durationMs) {
            return 20;
        }

        @Override
        public int getPackageSize() {
            return 1500;
        }

        @Override
        public void reset() {
        }

        @Override
        public synchronized void sendSentence(AudioChunk audioChunk, TaskCallback taskCallback) {
            sent.add(audioChunk.getSentenceId() + "/" + audioChunk.getPartSeq());
        }
    }

    /** In short mode each sentence opens with its own part 0 and numbers its parts from 1. */
    @Test
    public void secondShortSentenceOpensAnewSentence() throws Exception {
        Parts parts = new Parts();
        SentencesAsrExecutor executor = new SentencesAsrExecutor(parts, 1, 1);
        byte[] frame = new byte[40];
        executor.pushAudio(1, null, 10, 10, frame, true, false, false);
        executor.pushAudio(1, null, 11, 11, frame, false, true, false);
        executor.pushAudio(1, null, 20, 20, frame, true, false, false);
        executor.pushAudio(1, null, 21, 21, frame, false, true, false);
        // Polls up to 40 times at 50 ms, about two seconds, until four parts have arrived, because
        // sending happens off the test thread.
        for (int i = 0; i < 40 && parts.sent.size() < 4; i++) {
            Thread.sleep(50);
        }
        synchronized (parts) {
            assertEquals("[10/0, 10/1, 20/0, 20/1]", parts.sent.toString());
        }
    }
}
