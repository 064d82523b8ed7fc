/*
 * Loads the AppsRule list from JSON text: the copy cached in MMKV under APPS_RULE if present,
 * otherwise the asset rule/apps.json, whose text is cached before parsing. The callback overload
 * runs the same load on the io scheduler and delivers the list on the Android main thread. Empty
 * text or a failed asset read gives an empty immutable list.
 */
package com.elravan.cleanmaster.entity.rule;

import android.content.Context;
import android.text.TextUtils;

import com.z048.common.utils.FileUtil;
import com.z048.common.utils.GsonTools;
import com.z048.common.utils.Logger;
import com.z048.common.utils.MmkvUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public class AppsRuleHelper {
    /**
     * A new key leaves earlier cached text unused, so the asset is read again.
     */
    private final static String APPS_RULE = "apps_rule_v_3";

    public static List<AppsRule> getAppRules(Context context){
        String decompressString;
        List<AppsRule>list;
        String rules = MmkvUtil.getString(APPS_RULE);
        // Cached text takes priority, so a changed asset is not read while text is stored under
        // the key.
        if (!TextUtils.isEmpty(rules))
            return onGetRule(rules);
        try {
            InputStream inputStream = context.getAssets().open("rule/apps.json");
            if (inputStream == null) {
                return onGetRule(null);
            }

            decompressString = FileUtil.inputStream2String(inputStream);
            MmkvUtil.put(APPS_RULE, decompressString);
            list = onGetRule(decompressString);

            return list;

        } catch (Exception e) {
            e.printStackTrace();
            return onGetRule(null);
        }
    }

    public static void getAppRules(Context context, Consumer<List<AppsRule>> consumer){
        Observable.just(context).map(context1 -> {
            return AppsRuleHelper.getAppRules(context);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    /**
     * A non-empty string goes to GsonTools, and a null result from it is passed on as is; null or
     * empty input returns Collections.emptyList().
     */
    private static List<AppsRule> onGetRule(String decompressString) {
        Logger.e("RuleMatcher onGetRule=%s", decompressString);
        List<AppsRule> ruleList;
        if (!TextUtils.isEmpty(decompressString)) {
            ruleList = GsonTools.getDatas(decompressString, AppsRule.class);
            if (ruleList != null)
                Logger.e("RuleMatcher ruleList.size=%d", ruleList.size());
            return ruleList;
        } else {
            Logger.e("RuleMatcher 未配置任何专清规则");
            return Collections.emptyList();
        }
    }


}
