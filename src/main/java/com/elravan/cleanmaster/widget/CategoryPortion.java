/*
 * Holds one ring segment for CategoriesView: a colour resource id and a size that only counts
 * relative to the sum of all segments.
 */
package com.elravan.cleanmaster.widget;

public class CategoryPortion {
    int color;
    long portion;

    public CategoryPortion(int color) {
        this(color, 0);
    }

    public CategoryPortion(int color, long portion) {
        this.color = color;
        this.portion = portion;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * The value is widened to double so that CategoriesView divides in floating point.
     */
    public double getPortion() {
        return portion;
    }

    public void setPortion(long portion) {
        this.portion = portion;
    }
}
