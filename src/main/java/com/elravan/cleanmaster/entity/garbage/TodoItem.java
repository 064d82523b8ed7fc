/*
 * Holds the data for one to-do or scan entry. Its label is either a title string or string
 * resource ids for name and subtitle. It also carries an icon resource id, an untyped payload and
 * scanning/completed flags that callers toggle as work progresses.
 */
package com.elravan.cleanmaster.entity.garbage;

public class TodoItem {
    /**
     * The only constructor that sets subTitleId; the others leave it at 0.
     */
    public TodoItem(int nameId,int subTitleId,int icon,Object data){
        this.data = data;
        this.subTitleId = subTitleId;
        this.nameId = nameId;
        this.icon = icon;
    }
    public TodoItem(int nameId,int icon,Object data){
        this.nameId = nameId;
        this.icon = icon;
        this.data = data;
    }
    /**
     * The title-based constructors leave nameId at 0, so callers must decide whether to read the
     * title or the resource id.
     */
    public TodoItem(String title, int icon, Object data){
        this.title = title;
        this.icon = icon;
        this.data = data;
    }

    /**
     * Leaves data null.
     */
    public TodoItem(String title, int icon){
        this.title = title;
        this.icon = icon;
    }
    /**
     * Untyped payload: readers must know what the creator stored and cast it.
     */
    private Object data;
    private String title;
    private int icon;
    private int subTitleId;
    private int nameId;
    /**
     * Both flags start false and are changed only through their setters.
     */
    private boolean isScanning;
    private boolean isCompeleted;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getNameId() {
        return nameId;
    }

    public int getSubTitleId() {
        return subTitleId;
    }

    public void setSubTitleId(int subTitleId) {
        this.subTitleId = subTitleId;
    }

    public void setNameId(int nameId) {
        this.nameId = nameId;
    }

    public boolean isScanning() {
        return isScanning;
    }

    public void setScanning(boolean scanning) {
        isScanning = scanning;
    }

    public boolean isCompeleted() {
        return isCompeleted;
    }

    public void setCompeleted(boolean compeleted) {
        isCompeleted = compeleted;
    }
}
