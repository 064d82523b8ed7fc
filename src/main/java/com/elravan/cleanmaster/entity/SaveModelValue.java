package com.elravan.cleanmaster.entity;

/**
 * One row of a saving-mode dialog: a label with either a value text (read-only summary) or an
 * option value that can be chosen (screen timeout in seconds).
 */
public class SaveModelValue {
    private final String label;
    private String valueText;
    private int value;
    private boolean selected;

    public SaveModelValue(String label, String valueText) {
        this.label = label;
        this.valueText = valueText;
    }

    /**
     * An option row; it starts selected when value equals the model's current value.
     */
    public SaveModelValue(String label, int value, int current) {
        this.label = label;
        this.value = value;
        this.selected = value == current;
    }

    public String getLabel() {
        return label;
    }

    public String getValueText() {
        return valueText;
    }

    public int getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
