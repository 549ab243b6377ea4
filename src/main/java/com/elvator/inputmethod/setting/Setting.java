/*
 * Enum of input-method settings, each carrying a display name, a keyword string separated by "、"
 * and a slash-separated navigation path. A constant with an empty path borrows the path of the
 * nearest earlier constant that has one, so declaration order decides each setting's effective
 * path.
 */
package com.elvator.inputmethod.setting;

import android.text.TextUtils;

public enum Setting {
    FuzzyPinyin("模糊音设置", "输入法、模糊音", "点明设置/更多设置/输入法设置/搜狗个性化设置"),
    ShowRareChars("显示生僻字设置", "输入法、生僻字", ""),
    SimplifiedTraditional("简繁体设置", "输入法、简体、繁体、简体中文、繁体中文", ""),
    UserDictionary("用户词库设置", "输入法、词库、用户词库", ""),
    DoublePinyinScheme("双拼方案设置", "输入法、微软、搜狗、自然码、智能、拼音、++、小贺", ""),
    CellDictionary("细胞词库设置", "输入法、词库", ""),
    AssociationSwitch("中文输入联想开关", "联想、中文、输入法", ""),
    RestoreAllPersonalization("一件恢复所有个性化设置", "输入法、恢复、一键恢复、个性化", ""),
    ImportContactDictionary("导入通讯录词库", "输入法、导入、词库", "点明设置/更多设置/输入法设置/搜狗个性化设置/用户词库设置"),
    AddCustomWord("手动增加自造词", "输入法、自造词、词库", ""),
    ClearUserWordsResetOrder("清空用户词并恢复默认词序", "输入法、词序、默认", ""),
    SogouDoublePinyin("搜狗双拼", "输入法、双拼、搜狗双拼", "点明设置/更多设置/输入法设置/搜狗个性化设置/双拼方案设置"),
    NaturalCode("自然码", "输入法、双拼、自然码", ""),
    SmartDoublePinyin("智能双拼", "输入法、双拼、智能双拼", ""),
    MicrosoftDoublePinyin("微软双拼", "输入法、双拼、微软双拼", ""),
    PinyinPlusPlus("拼音++", "输入法、双拼、拼音++", ""),
    XiaoHeDoublePinyin("小贺双拼", "输入法、双拼、小贺双拼", ""),
    ZiguangDoublePinyin("紫光双拼", "输入法、双拼、紫光双拼", ""),
    DownloadedDictionary("已下载词库", "输入法、词库、已下载词库", "点明设置/更多设置/输入法设置/搜狗个性化设置/细胞词库设置"),
    NetworkDictionary("网络词库", "输入法、词库、网络词库", ""),
    ;

    /**
     * Every constant passes all three strings. An empty path means "inherit", not "no path".
     */
    Setting(String name, String searchKeys, String path) {
        this.name = name;
        this.searchKeys = searchKeys;
        this.path = path;
    }

    private String name;
    private String searchKeys;
    private String path;

    public String getName() {
        return name;
    }

    public String getSearchKeys() {
        return searchKeys;
    }

    /**
     * Walks backwards from this constant's ordinal to the first non-empty path. Example:
     * NaturalCode (ordinal 12) has "", so index 11, SogouDoublePinyin, supplies its path. If no
     * earlier constant has a path, the empty path is returned unchanged. Reordering or inserting
     * constants changes which path is inherited.
     */
    public String getPath() {
        if(TextUtils.isEmpty(path)) {
            int index = this.ordinal();
            Setting[] settings = Setting.values();
            for (int i = index - 1; i >= 0; i--) {
                String str = settings[i].path;
                if(!TextUtils.isEmpty(str)) {
                    return str;
                }
            }
        }
        return path;
    }
}
