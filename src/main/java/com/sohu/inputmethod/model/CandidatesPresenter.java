/*
 * Static holder for the shared CandidatesInfo instances. The word, code and code-symbol infos are
 * built once in the static initializer. The symbol and symbol-category infos are built on first
 * request and dropped again by the recycle methods. The apply methods swap which CandidatesSource
 * the word or code info draws from, using the shared instances in CandidatesSourceProvider.
 */
package com.sohu.inputmethod.model;

import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;

public class CandidatesPresenter {
    private static CandidatesInfo codeInfo;
    private static CandidatesInfo codeSymbolInfo;
    private static CandidatesInfo symbolCategoryInfo = null;
    private static CandidatesInfo symbolInfo = null;
    private static CandidatesInfo wordInfo;

    static {
        // The page size is read from BaseInterfaceImpl.mPageSize once, when the class initialises.
        wordInfo = CandidatesInfo.createWordInfo(BaseInterfaceImpl.mPageSize);
        codeInfo = CandidatesInfo.createCodeInfo(32);
        codeSymbolInfo = CandidatesInfo.createStringInfo(32);
        // Runs during class initialisation, so StringPool is set up before any caller can reach
        // these infos.
        initStringPool();
    }

    private CandidatesPresenter() {
        // Throwing here blocks construction even through reflection.
        throw new AssertionError("CandidatesPresenter can not be created!!!");
    }

    public static void applyCodeSource() {
        // Code and stroke sources both target codeInfo, so the later apply call wins.
        codeInfo.setSource(CandidatesSourceProvider.codeSource);
    }

    public static void applyDigitSource() {
        wordInfo.setSource(CandidatesSourceProvider.digitSource);
    }

    public static void applySpecialSource() {
        wordInfo.setSource(CandidatesSourceProvider.specialSource);
    }

    public static void applyStrokeSource() {
        codeInfo.setSource(CandidatesSourceProvider.strokeSource);
    }

    public static void applyWordSource() {
        wordInfo.setSource(CandidatesSourceProvider.wordSource);
    }

    public static CandidatesInfo getCodeInfo() {
        return codeInfo;
    }

    public static CandidatesInfo getCodeSymbolInfo() {
        return codeSymbolInfo;
    }

    public static CandidatesInfo getSymbolCategoryInfo() {
        if (symbolCategoryInfo == null) {
            // Built lazily with capacity 16, and rebuilt after recycleSymbolCategoryInfo has set
            // the field to null.
            symbolCategoryInfo = CandidatesInfo.createStringInfo(16);
        }
        return symbolCategoryInfo;
    }

    public static CandidatesInfo getSymbolInfo() {
        if (symbolInfo == null) {
            symbolInfo = CandidatesInfo.createStringInfo(16);
        }
        return symbolInfo;
    }

    public static CandidatesInfo getWordInfo() {
        return wordInfo;
    }

    private static void initStringPool() {
        StringPool.initStringPool();
    }

    public static void recycleSymbolCategoryInfo() {
        if (symbolCategoryInfo != null) {
            // Reset empties the instance before the reference is dropped, so a caller still
            // holding it sees an empty list. The next getSymbolCategoryInfo builds a fresh one.
            symbolCategoryInfo.reset();
            symbolCategoryInfo = null;
        }
    }

    public static void recycleSymbolInfo() {
        // Same pattern as recycleSymbolCategoryInfo: empty the instance, then let getSymbolInfo
        // create a new one.
        if (symbolInfo != null) {
            symbolInfo.reset();
            symbolInfo = null;
        }
    }
}
