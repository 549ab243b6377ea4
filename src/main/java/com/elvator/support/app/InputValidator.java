/*
 * Accepts text by its String length, between a minimum and an optional maximum, and describes
 * those limits in the words the input dialog speaks with its prompt.
 */
package com.elvator.support.app;

/**
 * Validator by length: at least minLength characters (1 refuses an empty entry) and at most
 * maxLength (0 or less: no limit).
 */
public class InputValidator implements Validator {

    private final int minLength;
    private final int maxLength;
    private final boolean multiLine;

    public InputValidator() {
        this(1, -1, false);
    }

    public InputValidator(int minLength, int maxLength, boolean multiLine) {
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.multiLine = multiLine;
    }

    @Override
    public String getLimitString() {
        if (maxLength > 0) {
            // Examples: min 6 and max 6 give "请输入6个字符"; min 2 and max 10 give "请输入2到10个字符"; a
            // negative minimum shows as 0.
            return minLength == maxLength ? "请输入" + maxLength + "个字符"
                    : "请输入" + Math.max(minLength, 0) + "到" + maxLength + "个字符";
        }
        return minLength > 0 ? "输入内容不能为空" : "";
    }

    @Override
    public int getMaxLength() {
        return maxLength;
    }

    @Override
    public boolean isMultiLine() {
        return multiLine;
    }

    @Override
    public String isValid(String input) {
        int length = input == null ? 0 : input.length();
        // Checks run in the order empty, too short, too long; null counts as empty, and a minimum
        // of 0 or less accepts empty text.
        if (length == 0 && minLength > 0) {
            return "输入内容不能为空";
        }
        if (length < minLength) {
            return "输入内容不能少于" + minLength + "个字符";
        }
        if (maxLength > 0 && length > maxLength) {
            return "输入内容不能超过" + maxLength + "个字符";
        }
        return null;
    }
}
