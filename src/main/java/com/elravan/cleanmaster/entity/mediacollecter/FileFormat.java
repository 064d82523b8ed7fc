/*
 * Maps file extensions to the collecter class that claims them and to a format icon. The category
 * key is a collecter's fully qualified class name. DocumentCollecter and ZipCollecter compare it
 * with their own class names in preInit to pick their entries. Format strings are lowercase with
 * no dot, to match the lowercased extension those collecters look up.
 */
package com.elravan.cleanmaster.entity.mediacollecter;

import com.elravan.cleanmaster.R;

public enum FileFormat {
//    文档类
    TXT(DocumentCollecter.class.getName(),"txt",R.drawable.ic_format_txt),
    PDF(DocumentCollecter.class.getName(),"pdf",R.drawable.ic_format_pdf),
    DOC(DocumentCollecter.class.getName(),"doc",R.drawable.ic_format_doc),
    DOCX(DocumentCollecter.class.getName(),"docx",R.drawable.ic_format_doc),
    XLS(DocumentCollecter.class.getName(),"xls",R.drawable.ic_format_x),
    XLSX(DocumentCollecter.class.getName(),"xlsx",R.drawable.ic_format_x),
    PPT(DocumentCollecter.class.getName(),"ppt",R.drawable.ic_format_ppt),
    PPTX(DocumentCollecter.class.getName(),"pptx",R.drawable.ic_format_ppt),
//    压缩包类
    RAR(ZipCollecter.class.getName(),"rar",R.drawable.ic_format_zip),
    ZIP(ZipCollecter.class.getName(),"zip",R.drawable.ic_format_zip),
    CAB(ZipCollecter.class.getName(),"cab",R.drawable.ic_format_zip),
    ISO(ZipCollecter.class.getName(),"iso",R.drawable.ic_format_zip),
    JAR(ZipCollecter.class.getName(),"jar",R.drawable.ic_format_zip),
    ACE(ZipCollecter.class.getName(),"ace",R.drawable.ic_format_zip),
    /**
     * The constant name differs from its format string "7z" because a Java identifier cannot start
     * with a digit; lookups use the format string.
     */
    SZ(ZipCollecter.class.getName(),"7z",R.drawable.ic_format_zip),
    TAR(ZipCollecter.class.getName(),"tar",R.drawable.ic_format_zip),
    GZ(ZipCollecter.class.getName(),"gz",R.drawable.ic_format_zip),
    ARJ(ZipCollecter.class.getName(),"arj",R.drawable.ic_format_zip),
    LZH(ZipCollecter.class.getName(),"lzh",R.drawable.ic_format_zip),
    UUE(ZipCollecter.class.getName(),"uue",R.drawable.ic_format_zip),
    BZTWO(ZipCollecter.class.getName(),"bz2",R.drawable.ic_format_zip),
    Z(ZipCollecter.class.getName(),"z",R.drawable.ic_format_zip),
    /**
     * An empty category key matches no collecter class name, so json files are claimed by neither
     * collecter, while the entry still carries an icon.
     */
    JSON("","json",R.drawable.ic_format_json),
    ;

    String categoryKey;
    String format;
    int icon;

    public int getIcon() {
        return icon;
    }

    public String getFormat() {
        return format;
    }

    public String getCategoryKey() {
        return categoryKey;
    }

    /**
     * Formats should be unique within a category, because indexOf returns the first exact match.
     */
    FileFormat(String categoryKey, String format,int icon) {
        this.categoryKey = categoryKey;
        this.format = format;
        this.icon = icon;
    }
}
