/*
 * Holds one integer identifier constant, referenced through its field name.
 */
package app.resources;

public final class EmojiIds {
    public static final int emoji = 2131689472;
}
