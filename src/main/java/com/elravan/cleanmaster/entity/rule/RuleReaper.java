/*
 * Callback that receives AppsRule's scan directories and their per-directory rule lists.
 */
package com.elravan.cleanmaster.entity.rule;

import java.util.List;
import java.util.Map;

public interface RuleReaper {
    void reape(List<String> scannedDirs, Map<String, List<Rule>> scanResult);
}
