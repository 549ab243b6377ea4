/*
 * Holds recognized text as a committed buffer plus a queue of pending characters, so a growing
 * result can be revealed one character at a time. updateText ignores empty or unchanged text and
 * lets setText split the new text into a kept prefix and a queued remainder. getCumulativeStrings
 * then appends the queue and returns one snapshot per character. reset empties both under the same
 * lock.
 */
package app.offline.speech;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Vector;

public class TextBuffer {
    private StringBuffer buffer;
    private Vector<Character> chars;

    // Appends each pending character to the buffer and collects the buffer text after every step.
    public ArrayList<String> getCumulativeStrings() {
        if (buffer == null) {
            buffer = new StringBuffer();
        }
        if (chars == null) {
            chars = new Vector<>();
        }
        ArrayList<String> result = new ArrayList<>();
        if (chars != null && chars.size() > 0) {
            for (Character c : chars) {
                String s = String.valueOf(c);
                // String.valueOf on a null Character gives "null", so a null entry appends nothing
                // but still adds a snapshot.
                if (!"null".equals(s)) {
                    buffer.append(s);
                }
                result.add(buffer.toString());
            }
        }
        return result;
    }

    public void setText(String text, boolean replace) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // setText does nothing until chars exists; updateText creates it first.
        if (chars == null) {
            return;
        }
        if (buffer == null) {
            buffer = new StringBuffer();
        }
        if (chars == null) {
            chars = new Vector<>();
        }
        // With an empty buffer the whole text is queued, after any characters that are still
        // pending.
        if (TextUtils.isEmpty(buffer)) {
            char[] textChars = text.toCharArray();
            for (char ch : textChars) {
                chars.add(ch);
            }
        } else {
            // Example: buffer ab and text abcd leave the buffer as ab and queue c and d, giving
            // snapshots abc and abcd; text no longer than the buffer queues nothing and replaces
            // the buffer only when replace is true.
            int length = buffer.length();
            int length2 = text.length();
            chars.clear();
            if (length2 <= length) {
                if (replace) {
                    buffer.delete(0, length);
                    buffer.append(text);
                }
            } else {
                buffer.delete(0, length);
                buffer.append(text.substring(0, length));
                for (int i = length; i < length2; i++) {
                    chars.add(text.charAt(i));
                }
            }
        }
    }

    public ArrayList<String> updateText(String text, boolean replace) {
        if (buffer == null) {
            buffer = new StringBuffer();
        }
        synchronized (this) {
            if (chars == null) {
                chars = new Vector<>();
            }
            if (TextUtils.isEmpty(text)) {
                return null;
            }
            if (text.contentEquals(buffer)) {
                return null;
            }
            setText(text, replace);
            return getCumulativeStrings();
        }
    }

    public void reset() {
        synchronized (this) {
            if (buffer != null) {
                buffer.delete(0, buffer.length());
            }
            if (chars != null) {
                chars.clear();
            }
        }
    }
}
