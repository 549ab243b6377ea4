package com.elvator.inputmethod.candidate;

/**
 * Punctuation lookup table for 9-key Chinese input.
 * Maps digit codes starting with '8' to full-width punctuation symbols.
 */
public class PunctuationTable {

    static class PunctuationEntry {
        String code;
        String symbol;
        PunctuationEntry(String symbol, String code) {
            this.code = code;
            this.symbol = symbol;
        }
    }

    /**
     * Codes overlap as prefixes: "82" is a prefix of "826", "823" and "828282". Array order is the
     * order in which matches are returned.
     */
    static PunctuationEntry[] punctuations = {
        new PunctuationEntry("，", "82"),
        new PunctuationEntry("。", "826"),
        new PunctuationEntry("、", "81"),
        new PunctuationEntry("；", "86"),
        new PunctuationEntry("\u3000", "88"),        // 空格
        new PunctuationEntry("：", "85"),
        new PunctuationEntry("？", "823"),
        new PunctuationEntry("！", "862"),
        new PunctuationEntry("‘", "848"),        // 单引号左
        new PunctuationEntry("’", "884"),        // 单引号右
        new PunctuationEntry("“", "845"),        // 双引号左
        new PunctuationEntry("”", "854"),        // 双引号右
        new PunctuationEntry("《", "846"),
        new PunctuationEntry("》", "864"),
        new PunctuationEntry("（", "856"),
        new PunctuationEntry("）", "865"),
        new PunctuationEntry("…","828282"),
        new PunctuationEntry("—","8666")};

    /**
     * Find all punctuation symbols whose code starts with the given digit string.
     * @param digitStr digits typed so far, e.g. "82" for comma
     * @return comma-separated list of matching symbols, or "" if none
     */
    public static String findSymbolsByPrefix(String digitStr) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < punctuations.length; i++) {
            // An empty digitStr matches every entry.
            if (punctuations[i].code.startsWith(digitStr)) {
                // Each match is followed by an ASCII ",". So "82" yields "，,。,？,…," with a
                // trailing separator. The full-width "，" symbol never collides with it.
                sb.append(punctuations[i].symbol).append(",");
            }
        }
        return sb.toString();
    }
}
