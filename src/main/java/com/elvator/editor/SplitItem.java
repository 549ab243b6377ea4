/*
 * A named set of separator characters shown as a spoken list row: it supplies list text and
 * speech, and getPattern turns the characters into a regex character class.
 */
package com.elvator.editor;

import com.alibaba.fastjson.serializer.PropertyFilter;
import com.elvator.common.ListItem;
import com.elvator.common.Util;

import java.util.regex.Pattern;

public class SplitItem extends ListItem {
    /**
     * Serialisation filter that keeps only name, seperator and valid, so domain is not written.
     */
    public static final PropertyFilter PROPERTY_FILTER = new PropertyFilter() {
        @Override
        public boolean apply(Object object, String name, Object value) {
            return Pattern.matches("^(name|seperator|valid)$", name);
        }
    };

    private String name;
    private String seperator;
    private boolean domain;
    private boolean valid = true;

    public SplitItem() {

    }
    public SplitItem(String name, String seperator, boolean domain) {
        this.name = name;
        this.seperator = seperator;
        this.domain = domain;
    }

    @Override
    protected String getItem() {
        return name;
    }

    public String getName() {
        return name;
    }

    @Override
    protected String getDescription() {
        return (valid?"已启用。":"未启用。") + seperator;
    }

    /**
     * Reads the name, then the enabled state, then each separator character by its spoken symbol
     * name.
     */
    @Override
    protected String getSpeakString() {
        StringBuilder sb = new StringBuilder();
        sb.append(name);
        sb.append(",");
        sb.append(valid?"已启用":"已停用");
        sb.append(",");
        for (int i = 0; i < seperator.length(); i++) {
            sb.append(Util.getSymbolSpeakName(seperator.charAt(i)));
        }
        return sb.toString();
    }

    public String getSeperator() {
        return seperator;
    }

    public boolean isDomain() {
        return domain;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeperator(String seperator) {
        this.seperator = seperator;
    }

    public void setDomain(boolean domain) {
        this.domain = domain;
    }


    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    /**
     * Builds a class matching any separator character or a newline; seperator must not be null,
     * and an empty one gives a class holding only the newline.
     */
    public String getPattern(){
        String split = seperator;
        if (!split.contains("\n")){
            split = split + "\n";
        }
        // Backslash is escaped first so that the backslashes added for later characters are not
        // escaped again; for ",." the class holds comma, escaped dot and newline.
        String[] ss = new String[]{"\\", "$", "(", ")", "*", "+", "-", ".", "[", "]", "?", "^", "{", "}", "|"};
        for (String s : ss) {
            if (split.contains(s)) {
                split = split.replace(s, "\\" + s);
            }
        }
        split = "[" + split + "]";
        return split;
    }
}
