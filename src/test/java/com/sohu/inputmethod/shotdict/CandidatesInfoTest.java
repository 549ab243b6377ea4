package com.sohu.inputmethod.shotdict;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.List;

public class CandidatesInfoTest {

    /** A source that puts the next words on the tail and reports how many it added. */
    private static class Words implements CandidatesInfo.CandidatesSource {
        int next = 0;

        public int addHead(List<CharSequence> items, int maxNum) {
            return 0;
        }

        public int addTail(List<CharSequence> items, int maxNum) {
            for (int i = 0; i < maxNum; i++) {
                items.add("w" + next++);
            }
            return maxNum;
        }

        public int insert(List<CharSequence> items, int index, int maxNum) {
            return 0;
        }

        public int remove(List<CharSequence> items, int index, int maxNum) {
            return 0;
        }
    }

    /** Words added on the tail keep their ids: id 0 is still the first word. */
    @Test
    public void tailWordsKeepTheirIds() {
        CandidatesInfo info = new CandidatesInfo(4);
        info.setSource(new Words());
        assertEquals(true, info.preparePage(0, true));
        assertEquals("w0", info.getCandidate(0));
        assertEquals(4, info.getCandidateSize());
    }
}
