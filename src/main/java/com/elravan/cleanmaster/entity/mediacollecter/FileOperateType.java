/*
 * Lists the file actions shown in the UI, each with resource IDs for its background color, icon,
 * text color and label string.
 */
package com.elravan.cleanmaster.entity.mediacollecter;

import com.elravan.cleanmaster.R;

public enum FileOperateType {
    DETAIL(R.color.color32,R.drawable.ic_operate_detail,R.color.color36,R.string.detail),
    SHARE(R.color.color33,R.drawable.ic_operate_share,R.color.color38,R.string.share),
    DELETE(R.color.color35,R.drawable.ic_operate_delete,R.color.color39,R.string.delete),
    SAFE(R.color.color201,R.drawable.ic_app_lock,R.color.color37,R.string.move_to_safe),
    ;

    int bgColor;
    int src;
    int tvColor;
    int label;

    public int getSrc() {
        return src;
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getTvColor() {
        return tvColor;
    }

    public int getLabel() {
        return label;
    }

    /**
     * Parameter order is background color, icon, text color, label. The constants above pass them
     * in that order, while the assignments here follow names rather than position.
     */
    private FileOperateType(int bgColor,int src,int tvColor,int label){
        this.src = src;
        this.label = label;
        this.tvColor = tvColor;
        this.bgColor = bgColor;
    }
}
