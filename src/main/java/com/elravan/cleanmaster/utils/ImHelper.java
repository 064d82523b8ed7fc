/*
 * Builds lists of installed social apps for display, each with package name, label and icon. One
 * overload follows a given rule list and applies saved on/off states from MMKV. The other reads
 * package entries from the bundled im XML resource. Packages that are not installed are skipped in
 * both, so the result holds only apps on the device, in input order.
 */
package com.elravan.cleanmaster.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.ImInfo;
import com.elravan.cleanmaster.entity.rule.AppsRule;
import com.z048.common.utils.AppImageHelper;
import com.z048.common.utils.MmkvUtil;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImHelper {
    /**
     * With no saved states, every rule's package starts enabled; a package absent from a saved map
     * keeps the ImInfo default. The stored value must be a HashMap, or the cast throws before any
     * app is read.
     */
    public static List<ImInfo> getSocialAppList(final Context context, List<AppsRule> appsRules){
        PackageManager packageManager=context.getPackageManager();
        List<ImInfo> imList=new ArrayList<ImInfo>();
        HashMap<String,Boolean> kv= (HashMap<String, Boolean>) MmkvUtil.getSerializable("key_iminfo_state_v2");
        if (kv==null) {
            kv = new HashMap<>();
            for (int i = 0; i < appsRules.size(); i++) {
                kv.put(appsRules.get(i).getPackageName(), true);
            }
        }
        for (int i = 0; i < appsRules.size(); i++) {
            AppsRule appsRule = appsRules.get(i);
            String packageName=appsRule.getPackageName();
            try {

                // Throws for an uninstalled package, and the catch skips that rule: three rules
                // with one app absent give two entries.
                PackageInfo appInfo= packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
                ImInfo imInfo=new ImInfo(packageName);
                if (kv.containsKey(imInfo.getPkg())){
                    imInfo.setEnable(kv.get(imInfo.getPkg()));
                }
                imInfo.setIcon(AppImageHelper.getAppIcon(context,packageName));
                imInfo.setAppsRule(appsRule);
                imInfo.setName(appInfo.applicationInfo.loadLabel(packageManager).toString());
                imList.add(imInfo);
            }catch (Throwable throwable){
                Log.e("Ff","");
            }
        }
        return imList;
    }
    public static List<ImInfo> getSocialAppList(final Context context){
        PackageManager packageManager=context.getPackageManager();
        XmlResourceParser xmlParser = context.getResources().getXml(R.xml.im);
        List<ImInfo> imList=new ArrayList<ImInfo>();
        try {
            int evtType = xmlParser.getEventType();
            // 一直循环，直到文档结束
            while(evtType != XmlPullParser.END_DOCUMENT){
                switch(evtType){
                    case XmlPullParser.START_TAG:
                        String tag = xmlParser.getName();
                        // 如果遇到了im标签
                        if (tag.equalsIgnoreCase("im")){
                            // Attributes are read by position: the first is the package name and
                            // the second goes to the ImInfo constructor, so their order in the XML
                            // matters.
                            String packageName=xmlParser.getAttributeValue(0);
                            try {
                                PackageInfo packageInfo=packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
                                ImInfo im= new ImInfo(packageName, xmlParser.getAttributeValue(1));
                                im.setIcon(AppImageHelper.getAppIcon(context,packageName));
                                im.setName(packageInfo.applicationInfo.loadLabel(packageManager).toString());
                                imList.add(im);
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                }
                evtType = xmlParser.next(); // 将解析器往下移
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            xmlParser.close();
        }
        return imList;
    }
}
