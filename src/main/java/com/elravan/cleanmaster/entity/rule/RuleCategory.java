/*
 * Holds string constants naming rule categories as interface fields.
 */
package com.elravan.cleanmaster.entity.rule;

public interface RuleCategory {
    String CACHE = "cache";
    String EMOJI = "emoji";
    String IMAGE = "image";
    String THMUB = "thumb";
}
