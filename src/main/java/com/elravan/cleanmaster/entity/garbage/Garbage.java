/*
 * Base implementation of IGarbage that stores the payload passed to the constructor plus the
 * display and selection state every kind of garbage shares: name, subtitle, icon, size text,
 * suggestion, the enable and cleanable flags, the whitelist flag and the progress listener. Being
 * abstract, it leaves clean(), getGarbageNumber() and getSize() to subclasses, which usually also
 * override getType(), since it returns null here.
 */
package com.elravan.cleanmaster.entity.garbage;

import com.elravan.cleanmaster.entity.OnProgressListener;

public abstract class Garbage<T,Icon> implements  IGarbage<T,Icon>{
    private String name;
    private String subText;
    private OnProgressListener listener;
    private String unitSize;
    private SuggestType suggestType;
    private boolean enable = true;
    /**
     * Defaults to true, so a new entry counts as selected for cleaning until told otherwise.
     */
    private boolean cleanable = true;
    private boolean isWhited = false;

    private Icon icon;

    public OnProgressListener getListener() {
        return listener;
    }
    private T data;
    public Garbage(T data) {
        this.data = data;
    }
    @Override
    public T getData() {
        return data;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Icon getIcon() {
        return icon;
    }

    @Override
    public void setIcon(Icon icon) {
        this.icon = icon;
    }
    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public SuggestType getSuggestType() {
        return suggestType;
    }

    @Override
    public void setSuggestType(SuggestType suggestType) {
        this.suggestType = suggestType;
    }

    @Override
    public String getUnitSize() {
        return unitSize;
    }

    @Override
    public void setUnitSize(String unitSize) {
        this.unitSize = unitSize;
    }

    @Override
    public boolean isWhited() {
        return isWhited;
    }

    @Override
    public void setWhited(boolean whited) {
        isWhited = whited;
    }

    @Override
    public void setEnable(boolean enable) {
        this.enable = enable;
    }
    @Override
    public boolean isEnable() {
        return enable;
    }
    @Override
    public void setCleanable(boolean cleanable) {
        this.cleanable = cleanable;
    }

    @Override
    public boolean isCleanable() {
        // A whitelisted entry never reports itself cleanable, whatever setCleanable() stored;
        // clearing the whitelist flag brings the stored value back.
        if (isWhited){
            return false;
        }
        return cleanable;
    }

    @Override
    public String getSubText() {
        return subText;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }

    @Override
    public void setProgressListener(OnProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public GarbageType getType() {
        return null;
    }

}
