package com.elravan.cleanmaster.entity.rule;

import java.util.List;

public interface IRule {
    String getName();
    List<Attribute> getAttrs();

    /**
     * 具体使用哪一个规则
     * @return 使用第 0 个
     */
    Attribute getAttribute();
    String getSuggest();
    /**
     * Compared with RuleType values to pick a matcher.
     */
    int getRuleType();

    /**
     * 所属目录 (在哪扫 存放规则的key)
     */
    String getBelong();
}
