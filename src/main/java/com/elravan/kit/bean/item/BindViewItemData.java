package com.elravan.kit.bean.item;

/**
 * An item whose look depends on current data: the holder calls onViewBind() each time it binds the
 * item, and then shows getItemTag() (nothing when null).
 */
public abstract class BindViewItemData extends ItemData {
    private ItemTag itemTag;

    public BindViewItemData(int id, String title, Class cls, String[] permissions) {
        super(id, title, cls, permissions);
    }

    public abstract void onViewBind();

    public ItemTag getItemTag() {
        return itemTag;
    }

    public void setItemTag(ItemTag itemTag) {
        this.itemTag = itemTag;
    }
}
