package com.elravan.kit.bean.item;

/**
 * Short badge text shown on an item, e.g. the garbage size found by the last scan.
 */
public class ItemTag {
    private final String text;

    public ItemTag(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
