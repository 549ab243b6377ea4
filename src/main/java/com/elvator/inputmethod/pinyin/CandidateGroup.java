/*
 * Pairs a list of pinyin entries with a text label; both are kept as passed in and the getters
 * return those same references.
 */
package com.elvator.inputmethod.pinyin;

import java.util.List;

public class CandidateGroup {
    private List<PinyinHelper.PinyinEntry> items;
    private String label;
    
    public CandidateGroup(List<PinyinHelper.PinyinEntry> items, String label) {
        this.items = items;
        this.label = label;
    }
    
    public List<PinyinHelper.PinyinEntry> getItems() {
        return items;
    }
    
    public String getLabel() {
        return label;
    }
}
