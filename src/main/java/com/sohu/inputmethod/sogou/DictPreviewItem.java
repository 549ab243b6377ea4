/*
 * Data holder for one installed dictionary row. type is one of TYPE_CELL, TYPE_LBS or
 * TYPE_SHORTCUT, set with fileName at construction; the other fields are display text filled in
 * later.
 */
package com.sohu.inputmethod.sogou;

public class DictPreviewItem {
    public static final int TYPE_CELL = 0;
    public static final int TYPE_LBS = 1;
    public static final int TYPE_SHORTCUT = 2;
    
    public String kind;
    public String size;
    public String brief;
    public String title;
    public String itemNum;
    public String fileName; // 安装后的文件名
    public long modifyTime;
    

    public int type;
    
    public DictPreviewItem(String fileName, int type) {
        this.fileName = fileName;
        this.type = type;
    }
    
}
