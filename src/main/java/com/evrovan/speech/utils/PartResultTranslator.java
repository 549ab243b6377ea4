package com.evrovan.speech.utils;

/**
 * Picks the part of a growing recognition text that is ready for translation. A partial gives
 * the finished clauses not handed out yet; a final gives everything not handed out yet.
 */
public class PartResultTranslator {
    private static final String CLAUSE_ENDS = "。！？，；,.!?;";
    private static String handedOut = "";

    public static synchronized void reset() {
        handedOut = "";
    }

    public static synchronized String extractTranslatable(String text, boolean isFinal) {
        if (text == null) {
            return "";
        }
        if (!text.startsWith(handedOut)) {
            handedOut = "";
        }
        String rest = text.substring(handedOut.length());
        int end = rest.length();
        if (!isFinal) {
            end = 0;
            for (int i = rest.length() - 1; i >= 0; i--) {
                if (CLAUSE_ENDS.indexOf(rest.charAt(i)) >= 0) {
                    end = i + 1;
                    break;
                }
            }
        }
        String piece = rest.substring(0, end);
        handedOut += piece;
        return piece;
    }
}
