package com.elravan.kit.bean.item;

import android.content.Context;

import com.elravan.kit.bean.item.action.ItemAction;
import com.elravan.kit.bean.item.action.StartActivity;

/**
 * One entry of the home grid/list, the toolbox or the settings. An entry made with an activity
 * class opens it (through its permissions, if any); otherwise its action is set with setAction.
 */
public class ItemData {
    private final int id;
    private final String title;
    private String subTitle;
    private int icon;
    private int endIcon;
    private String bundle;
    private boolean vipNormal;
    private final String[] permissions;
    private ItemAction action;

    public ItemData(int id, String title) {
        this(id, title, null, null);
    }

    public ItemData(int id, String title, Class cls) {
        this(id, title, cls, null);
    }

    public ItemData(int id, String title, Class cls, String[] permissions) {
        this.id = id;
        this.title = title;
        this.permissions = permissions;
        if (cls != null) {
            action = new StartActivity(cls);
        }
    }

    /**
     * Runs the item's action; an item without one does nothing.
     */
    public static void click(Context context, ItemData data) {
        if (data.getAction() != null) {
            data.getAction().perform(context, data);
        }
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    /**
     * Drawable id drawn at the end of the entry; 0 for none.
     */
    public int getEndIcon() {
        return endIcon;
    }

    public String getBundle() {
        return bundle;
    }

    /**
     * A value handed to the started activity as the "bundle" extra.
     */
    public void setBundle(String bundle) {
        this.bundle = bundle;
    }

    /**
     * Marks the entry as a normal VIP function (the holder may badge it).
     */
    public void setVipNormal() {
        vipNormal = true;
    }

    /**
     * Runtime permissions the target needs; null when none.
     */
    public String[] getPermissions() {
        return permissions;
    }

    public ItemAction getAction() {
        return action;
    }

    public void setAction(ItemAction action) {
        this.action = action;
    }
}
