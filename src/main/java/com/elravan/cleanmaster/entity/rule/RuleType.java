package com.elravan.cleanmaster.entity.rule;

/**
 * Each type except BLEND (0) is a single bit. RuleMatcher looks types up by exact value and hands
 * combinations of bits to the blend matcher.
 */
public enum  RuleType{
    /**
     * 混合规则
     */
    BLEND(0x00),
    FILE_TYPE(0x01),
    FILE_PATH(0x02),
    FILE_NAME(0x04),
    FILE_SIZE(0x08),
    FILE_CREATE_DATE(0x10),
    DIR_PATH(0x20),
    DIR_NAME(0x40);

    private int value;
    RuleType(int value) {
        this.value = value;
    }
    public int getValue(){
        return  value;
    }
}
