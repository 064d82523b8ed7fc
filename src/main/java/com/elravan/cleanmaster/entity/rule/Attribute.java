package com.elravan.cleanmaster.entity.rule;

/**
 * One key/value condition of a Rule, filled from the "attrs" of rule/apps.json by Gson.
 */
public class Attribute {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
