/*
 * Checks one file against one rule and reports whether it matches.
 */
package com.elravan.cleanmaster.entity.rule;

import com.elravan.cleanmaster.entity.filewalk.IFile;

public interface IRuleMatch {
    public boolean match(IFile file, Rule rule);
}
