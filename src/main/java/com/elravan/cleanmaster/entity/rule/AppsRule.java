/*
 * Holds one app's rules and scan directories, as parsed by AppsRuleHelper. On doScan it builds a
 * map from each directory to the rules that apply there, then hands both to a RuleReaper.
 */
package com.elravan.cleanmaster.entity.rule;

import com.z048.common.utils.DirectoryUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用规则
 */
public class AppsRule {
    private String packageName;
   List<Rule> rules;
    private List<String> scanDirs;
    Map<String, List<Rule>> stringRuleMap = new HashMap<>();

    public String getPackageName() {
        return packageName;
    }

    public List<Rule> getRules() {
        return rules;
    }

    /**
     * A "%s" in a directory is replaced with the storage root, so "%s/foo" becomes "<root>/foo",
     * and scanDirs is changed in place. The app's Android/data folder goes first unless it is
     * already listed. A rule with a null belong joins every directory; any other rule joins only
     * the directory whose final string equals its belong.
     */
    private void init(){
        // A later scan of the same app starts its dir-to-rules map again.
        stringRuleMap.clear();
        String rootDir = DirectoryUtils.getExternalStorageDirectory();
        if (scanDirs == null)
            scanDirs = new ArrayList<>();
        else {
            for (int i = 0; i < scanDirs.size(); i++) {
                if (scanDirs.get(i).contains("%s")){
                    scanDirs.set(i, String.format(scanDirs.get(i), rootDir));
                }
            }
        }
        String noRuleDir = rootDir + "/Android/data/" + packageName;
        if (!scanDirs.contains(noRuleDir))
            scanDirs.add(0, noRuleDir);
        for (String s : scanDirs) {
            List<Rule> rules = stringRuleMap.get(s);
            if (rules == null){
                rules = new ArrayList<>();
                stringRuleMap.put(s, rules);
            }
            for (Rule rule : this.rules) {
                if (rule.getBelong() == null || s.equals(rule.getBelong()))
                    rules.add(rule);
            }
        }
    }


    /**
     * A null reaper returns before init, so nothing is built.
     */
    public void doScan(RuleReaper ruleReaper){
        if (ruleReaper != null){
            init();
            ruleReaper.reape(scanDirs, stringRuleMap);
        }
    }
}
