/*
 * Loads the rules asynchronously, then calls doScan with a null reaper on each, which returns
 * without scanning.
 */
package com.elravan.cleanmaster.entity.rule;

import android.content.Context;

public class AppsScannerUseDemo {
    public void doScan(Context context){

        AppsRuleHelper.getAppRules(context, appsRules -> {
            for (AppsRule appsRule : appsRules) {
                appsRule.doScan(null);
            }
        });

    }
}
