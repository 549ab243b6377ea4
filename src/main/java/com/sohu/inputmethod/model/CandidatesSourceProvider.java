/*
 * Provides five stateless CandidatesSource implementations, each kept as a single shared static
 * instance, that forward candidate requests to the IMEInterface engine. The engine is obtained
 * from BaseInterfaceImpl.sBaseInterfaceImplContext. Only the word source answers addHead and
 * addTail, through the engine's page-up and page-down handlers; the other four return 0. Every
 * remove goes to StringPool.collectGarbage with the total and maxSize. The code and stroke sources
 * also call the two-argument collectGarbage before fetching new entries. restore reaches the
 * engine for the digit, stroke and word sources and does nothing for code and special.
 */
package com.sohu.inputmethod.model;

import com.sohu.inputmethod.engine.IMEInterface;
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;

import java.util.List;

class CandidatesSourceProvider {
    static CandidatesInfo.CandidatesSource codeSource = new CandidateCodeSource();
    static CandidatesInfo.CandidatesSource digitSource = new CandidateDigitSource();
    static CandidatesInfo.CandidatesSource specialSource = new CandidateSpecialSource();
    static CandidatesInfo.CandidatesSource strokeSource = new CandidateStrokeSource();
    static CandidatesInfo.CandidatesSource wordSource = new CandidateWordSource();

    /**
     * Backs codeInfo when applyCodeSource is called; it adds nothing at the head or tail.
     */
    private static class CandidateCodeSource implements CandidatesInfo.CandidatesSource {
        public int addHead(List<CharSequence> list, List<ExtraCandidateInfo> candidatesExtraInfoList, int total) {
            return 0;
        }

        public int addTail(List<CharSequence> list, List<ExtraCandidateInfo> candidatesExtraInfoList, int total) {
            return 0;
        }

        public int insert(List<CharSequence> list, List<ExtraCandidateInfo> candidatesExtraInfoList, int total, int maxSize) {
            // The lists are passed to StringPool.collectGarbage before the engine appends into the
            // same list, and this step precedes the engine call.
            StringPool.collectGarbage(list, candidatesExtraInfoList);
            // The engine receives maxSize and its int return value is passed back unchanged to the
            // caller.
            return IMEInterface.getInstance(BaseInterfaceImpl.sBaseInterfaceImplContext).appendCandidateCodes(list, maxSize);
        }

        public int remove(List<CharSequence> list, List<ExtraCandidateInfo> candidatesExtraInfoList, int total, int maxSize) {
            // Same four-argument StringPool.collectGarbage call as the other four sources' remove.
            return StringPool.collectGarbage(list, candidatesExtraInfoList, total, maxSize);
        }

        /**
         * Empty for this source, so restore leaves the list and engine untouched.
         */
        public void restore(List<CharSequence> list, int orgIndex, int extraIndex) {
        }
    }

    /**
     * Used by wordInfo through applyDigitSource. Unlike the code source, insert does not call
     * StringPool.collectGarbage first.
     */
    private static class CandidateDigitSource implements CandidatesInfo.CandidatesSource {
        public int addHead(List<CharSequence> list, List<ExtraCandidateInfo> candidatesExtraInfoList, int total) {
            return 0;
        }

        public int addTail(List<CharSequence> list, List<ExtraCandidateInfo> candidatesExtraInfoList, int total) {
            return 0;
        }

        public int insert(List<CharSequence> list, List<ExtraCandidateInfo> candidatesExtraInfoList, int total, int maxSize) {
            return IMEInterface.getInstance(BaseInterfaceImpl.sBaseInterfaceImplContext).appendCandidateDigits(list, maxSize);
        }

        public int remove(List<CharSequence> list, List<ExtraCandidateInfo> candidatesExtraInfoList, int total, int maxSize) {
            return StringPool.collectGarbage(list, candidatesExtraInfoList, total, maxSize);
        }

        public void restore(List<CharSequence> list, int orgIndex, int extraIndex) {
            // The original and extra indices are forwarded unchanged to the engine's
            // restoreSourceState.
            IMEInterface.getInstance(BaseInterfaceImpl.sBaseInterfaceImplContext).restoreSourceState(list, orgIndex, extraIndex);
        }
    }

    /**
     * Special candidates go to wordInfo through applySpecialSource; head and tail additions return
     * 0.
     */
    private static class CandidateSpecialSource implements CandidatesInfo.CandidatesSource {
        public int addHead(List<CharSequence> list, List<ExtraCandidateInfo> candidatesExtraInfoList, int total) {
            return 0;
        }

        public int addTail(List<CharSequence> list, List<ExtraCandidateInfo> candidatesExtraInfoList, int total) {
            return 0;
        }

        public int insert(List<CharSequence> list, List<ExtraCandidateInfo> candidatesExtraInfoList, int total, int maxSize) {
            // Unlike the code, digit and stroke inserts, the extra-info list is passed to the
            // engine as well.
            return IMEInterface.getInstance(BaseInterfaceImpl.sBaseInterfaceImplContext).appendSpecialCandidateWords(list, candidatesExtraInfoList, maxSize);
        }

        public int remove(List<CharSequence> list, List<ExtraCandidateInfo> candidatesExtraInfoList, int total, int maxSize) {
            return StringPool.collectGarbage(list, candidatesExtraInfoList, total, maxSize);
        }

        /**
         * Restore is a no-op here, as in the code source.
         */
        public void restore(List<CharSequence> list, int orgIndex, int extraIndex) {
        }
    }

    /**
     * Shares codeInfo with the code source and mirrors its insert, but uses the engine's stroke
     * append and supports restore.
     */
    private static class CandidateStrokeSource implements CandidatesInfo.CandidatesSource {
        public int addHead(List<CharSequence> list, List<ExtraCandidateInfo> candidatesExtraInfoList, int total) {
            return 0;
        }

        public int addTail(List<CharSequence> list, List<ExtraCandidateInfo> candidatesExtraInfoList, int total) {
            return 0;
        }

        public int insert(List<CharSequence> list, List<ExtraCandidateInfo> candidatesExtraInfoList, int total, int maxSize) {
            // Same collectGarbage-before-append order as CandidateCodeSource.insert.
            StringPool.collectGarbage(list, candidatesExtraInfoList);
            return IMEInterface.getInstance(BaseInterfaceImpl.sBaseInterfaceImplContext).appendCandidateStroke(list, maxSize);
        }

        public int remove(List<CharSequence> list, List<ExtraCandidateInfo> candidatesExtraInfoList, int total, int maxSize) {
            return StringPool.collectGarbage(list, candidatesExtraInfoList, total, maxSize);
        }

        public void restore(List<CharSequence> list, int orgIndex, int extraIndex) {
            IMEInterface.getInstance(BaseInterfaceImpl.sBaseInterfaceImplContext).restoreSourceState(list, orgIndex, extraIndex);
        }
    }

    /**
     * The only source whose addHead and addTail reach the engine, passing the current total for
     * page up and page down.
     */
    private static class CandidateWordSource implements CandidatesInfo.CandidatesSource {
        public int addHead(List<CharSequence> list, List<ExtraCandidateInfo> candidatesExtraInfoList, int total) {
            return IMEInterface.getInstance(BaseInterfaceImpl.sBaseInterfaceImplContext).handlePageUp(list, candidatesExtraInfoList, total);
        }

        public int addTail(List<CharSequence> list, List<ExtraCandidateInfo> candidatesExtraInfoList, int total) {
            return IMEInterface.getInstance(BaseInterfaceImpl.sBaseInterfaceImplContext).handlePageDown(list, candidatesExtraInfoList, total);
        }

        public int insert(List<CharSequence> list, List<ExtraCandidateInfo> candidatesExtraInfoList, int total, int maxSize) {
            // Passes the extra-info list along with maxSize, as the special source does.
            return IMEInterface.getInstance(BaseInterfaceImpl.sBaseInterfaceImplContext).appendCandidateWords(list, candidatesExtraInfoList, maxSize);
        }

        public int remove(List<CharSequence> list, List<ExtraCandidateInfo> candidatesExtraInfoList, int total, int maxSize) {
            return StringPool.collectGarbage(list, candidatesExtraInfoList, total, maxSize);
        }

        public void restore(List<CharSequence> list, int orgIndex, int extraIndex) {
            IMEInterface.getInstance(BaseInterfaceImpl.sBaseInterfaceImplContext).restoreSourceState(list, orgIndex, extraIndex);
        }
    }
}
