/*
 * Checks the argument order of inPage: with 20 words, pages of 8, and page starts added at 8 and
 * 16, index 10 lies in page 1, which runs from 8 up to 16.
 */
package com.sohu.inputmethod.model;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class CandidatesInfoTest {

    /** inPage takes the page first, as CandidatesInfo declares it. */
    @Test
    public void inPageTakesPageThenIndex() {
        List<CharSequence> words = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            words.add("w" + i);
        }
        CandidatesInfo info = CandidatesInfo.createStringInfo(8).setCandidates(words, null);
        info.addItemToPageStart(8);
        info.addItemToPageStart(16);
        assertTrue(info.inPage(1, 10));
    }
}
