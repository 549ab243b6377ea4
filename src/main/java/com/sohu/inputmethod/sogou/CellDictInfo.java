/*
 * Plain holder of public string fields for one cell dictionary entry, plus an integer status and a
 * download progress that starts at 0.
 */
package com.sohu.inputmethod.sogou;

public class CellDictInfo {
    public String example;
    public String size;
    public String count;
    public String fileName;
    public String cateName;
    public String name;
    public String author;
    public String downloadUrl;
    public String cellId;
    public String cateId;
    public int status;
    public int progress = 0;
}
