/*
 * Holds a device id plus an optional prefix and suffix.
 */
package app.params;

public class SessionKey {
    public String id;
    public String suffix;
    public String prefix;

    public SessionKey(String id) {
        this.id = id;
    }

    public SessionKey(String id, String prefix, String suffix) {
        this(id);
        this.prefix = prefix;
        this.suffix = suffix;
    }

    /**
     * After the one-argument constructor both parts are null, and string concatenation then yields
     * null_null.
     */
    public String composeKey() {
        return prefix + "_" + suffix;
    }

    public String getId() {
        return id;
    }
}
