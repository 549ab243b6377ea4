/*
 * Lists the searchable settings entries as enum constants. Each entry passes a display title, a
 * keyword string joined with '、', and a slash-separated navigation path to the constructor.
 */
package com.elvator.inputmethod.settings;

/**
 * 设置选项枚举，构造参数依次为显示标题、搜索关键词、搜索路径
 */
public enum SettingsItem {

    FUZZY_PINYIN("模糊音设置", "输入法、模糊音", "星河设置/更多设置/输入法设置/搜狗个性化设置"),
    RARE_CHAR_DISPLAY("显示生僻字设置", "输入法、生僻字", ""),
    SIMPLIFIED_TRADITIONAL("简繁体设置", "输入法、简体、繁体、简体中文、繁体中文", ""),
    USER_DICT("用户词库设置", "输入法、词库、用户词库", ""),
    /**
     * Its keywords name the double pinyin schemes that appear as separate entries further down.
     */
    DOUBLE_PINYIN_SCHEME("双拼方案设置", "输入法、微软、搜狗、自然码、智能、拼音、++、小贺", ""),
    CELL_DICT("细胞词库设置", "输入法、词库", ""),
    ASSOCIATION_SWITCH("中文输入联想开关", "联想、中文、输入法", ""),
    RESTORE_PERSONALIZATION("一件恢复所有个性化设置", "输入法、恢复、一键恢复、个性化", ""),
    IMPORT_CONTACTS_DICT("导入通讯录词库", "输入法、导入、词库", "星河设置/更多设置/输入法设置搜狗个性化设置/用户词库设置"),
    ADD_CUSTOM_WORD("手动增加自造词", "输入法、自造词、词库", ""),
    RESET_WORD_ORDER("清空用户词并恢复默认词序", "输入法、词序、默认", ""),
    /**
     * Its path ends at the double pinyin scheme page, whose title matches DOUBLE_PINYIN_SCHEME, so
     * the scheme entries after it sit under that page.
     */
    SOGOU_DOUBLE_PINYIN("搜狗双拼", "输入法、双拼、搜狗双拼", "星河设置/更多设置/输入法设置/搜狗个性化设置/双拼方案设置"),
    NATURAL_CODE("自然码", "输入法、双拼、自然码", ""),
    SMART_DOUBLE_PINYIN("智能双拼", "输入法、双拼、智能双拼", ""),
    MICROSOFT_DOUBLE_PINYIN("微软双拼", "输入法、双拼、微软双拼", ""),
    PINYIN_PLUS_PLUS("拼音++", "输入法、双拼、拼音++", ""),
    XIAOHE_DOUBLE_PINYIN("小贺双拼", "输入法、双拼、小贺双拼", ""),
    ZIGUANG_DOUBLE_PINYIN("紫光双拼", "输入法、双拼、紫光双拼", ""),
    /**
     * Its path ends at the cell dictionary page named by CELL_DICT.
     */
    DOWNLOADED_DICT("已下载词库", "输入法、词库、已下载词库", "星河设置/更多设置/输入法设置/搜狗个性化设置/细胞词库设置"),
    NETWORK_DICT("网络词库", "输入法、词库、网络词库", ""),
    S6741("自动计入历史剪贴板", "输入法、剪贴板、历史剪贴板、自动计入", "星河设置/更多设置/输入法设置/更多设置"),
    S6742("历史剪贴板保存条数", "输入法、剪贴板、历史剪贴板、保存条数", "星河设置/更多设置/输入法设置/更多设置");

    SettingsItem(String title, String keyword, String searchPath) {
    }
}
