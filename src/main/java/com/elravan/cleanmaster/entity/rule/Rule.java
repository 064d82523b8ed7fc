/*
 * Holds one rule's name, owning directory, type bits, suggestion and attribute list, read-only
 * through IRule. getAttribute returns the first attribute, or null when the list is null or empty,
 * and RuleMatcher uses getRuleType to choose a matcher.
 */
package com.elravan.cleanmaster.entity.rule;

import java.util.List;

public class Rule implements IRule{
    private String name;
    private String belong;
    private int type;
    private String suggest;

    private List<Attribute> attrs;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<Attribute> getAttrs() {
        return attrs;
    }

    @Override
    public Attribute getAttribute() {
        if (attrs != null && attrs.size()>0){
            return attrs.get(0);
        }
        return null;
    }

    @Override
    public String getSuggest() {
        return suggest;
    }

    @Override
    public int getRuleType() {
        return type;
    }

    @Override
    public String getBelong() {
        return belong;
    }
}
