/*
 * Scans the files of each enabled social app from the configured list and reports them as one
 * grouped garbage item per app. For every app, its rule set hands back ordered categories with
 * their rules. Each category becomes a list of sift functions walked over a file tree, and the
 * walk results are merged by key into child groups. Child groups take display names and icons from
 * that key and start as not cleanable. The listener gets one onScanGarbage per app that produced
 * files and one onComplete at the end.
 */
package com.elravan.cleanmaster.entity.garbage.scan;

import android.content.Context;
import android.os.Build;

import com.elravan.cleanmaster.Config;
import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.ImInfo;
import com.elravan.cleanmaster.entity.filewalk.FileTree;
import com.elravan.cleanmaster.entity.filewalk.FileTreeCallback;
import com.elravan.cleanmaster.entity.filewalk.IFile;
import com.elravan.cleanmaster.entity.filewalk.IFileTree;
import com.elravan.cleanmaster.entity.filewalk.ITreeSiftFunction;
import com.elravan.cleanmaster.entity.filewalk.WalkDocumentFile;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.cleanmaster.entity.filewalk.sift.SiftAppsCacheFunction;
import com.elravan.cleanmaster.entity.filewalk.sift.SiftAppsCacheRFunction;
import com.elravan.cleanmaster.entity.filewalk.sift.SiftNormalFunction;
import com.elravan.cleanmaster.entity.garbage.AppSpecialtyChildGarbage;
import com.elravan.cleanmaster.entity.garbage.AppSpecialtyGarbage;
import com.elravan.cleanmaster.entity.garbage.GarbageType;
import com.elravan.cleanmaster.entity.rule.Rule;
import com.elravan.cleanmaster.entity.rule.RuleMatcher;
import com.elravan.cleanmaster.entity.rule.RuleReaper;
import com.z048.common.utils.Logger;
import com.z048.common.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ScannerAppSpecialtyGarbage extends BaseScanGarbage{

    /**
     * Application context set at the start of doScanGarbage and read later by setChildInfo, so a
     * scan has to enter through doScanGarbage first.
     */
    Context mContext;
    List<ImInfo> imInfos;
    @Override
    public void doScanGarbage(ScanGarbageListener listener) {
        mContext = Utils.getApplicationByReflection();
        setListener(listener);
        long t = System.currentTimeMillis();
        // A null or empty list skips the walk entirely, but onComplete below still fires, so the
        // caller still gets its completion signal.
        imInfos = Config.get().getSocialAppList();
        if(imInfos != null && !imInfos.isEmpty()){
            scanGarbages();
        }
        Logger.e("scan AppsSpecialty time:"+(System.currentTimeMillis()-t));
        listener.onComplete(getType());
    }

    private void scanGarbages(){
        if(imInfos.isEmpty()){
            return;
        }

        // Both tree walkers are built once and shared across every app and category: the first
        // category of each app uses fileWalk, all later categories use docWalk.
        IFileTree fileWalk = FileTree.getTreeApi(true);
        IFileTree docWalk = FileTree.getTreeWithFileApi(true);
        
       for(int i =0;i< imInfos.size();i++){
           ImInfo imInfo = imInfos.get(i);
           // Disabled apps are skipped and produce no garbage item at all.
           if(!imInfo.isEnable()){
               continue;
           }
           // The reaper receives the categories in order plus a map from category to its rules;
           // index 0 of that order is treated specially below.
           imInfo.getAppsRule().doScan(new RuleReaper() {
               @Override
               public void reape(List<String> categories, Map<String, List<Rule>> categoryRuleMap) {
                   List<AppSpecialtyChildGarbage> groups = new ArrayList<>();
                   // The LinkedHashMap finds child groups by key, and groups holds the same
                   // children in the order they were first created, which is the order the parent
                   // item gets them.
                   Map<String,AppSpecialtyChildGarbage> maps = new LinkedHashMap<>();

                   for(int j =0;j<categories.size();j++){
                       String category = categories.get(j);
                       List<Rule> rules = categoryRuleMap.get(category);
                       ArrayList<ITreeSiftFunction> siftFunctions = new ArrayList<>();
                       // Only the first category gets the extra sift for cache folders, chosen by
                       // platform level: SiftAppsCacheFunction below Android R,
                       // SiftAppsCacheRFunction from R on, tagged "cache" so its results land
                       // under that key.
                       if(j == 0 ){
                           ITreeSiftFunction siftFunction;
                           if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R){//只有cache用
                               siftFunction=new SiftAppsCacheFunction();
                           }else{
                               siftFunction = new SiftAppsCacheRFunction();
                           }
                           siftFunction.setSiftCategory("cache");
                           siftFunctions.add(siftFunction);
                       }


                       for(int n =0;n< rules.size();n++){
                           Rule rule = rules.get(n);
                           // The copy is needed because the anonymous class below may only capture
                           // effectively final locals, and j changes on each pass.
                           int finalJ = j;
                           SiftNormalFunction siftFunction = new SiftNormalFunction(){
                               // In the first category the "cache" dirs are left to the cache sift
                               @Override
                               public boolean isUnPassDirs(IFileTree api, IFile walkFile, boolean fileOrDir) {
                                   if(finalJ == 0 && walkFile.isDirectory()){
                                       String name = walkFile.getName();
                                       if("cache".equals(name)){
                                           return true;
                                       }
                                   }
                                   return false;
                               }

                               // dirRun and run share the same test: anything flagged by fileOrDir
                               // passes outright, otherwise the item passes only when RuleMatcher
                               // matches it against this rule.
                               @Override
                               public boolean dirRun(IFileTree api, IFile walkFile, boolean fileOrDir) {
                                   if(fileOrDir){
                                       return true;
                                   }
                                   if (RuleMatcher.getInstance().match(walkFile, rule)){
                                       return true;
                                   }
                                   return false;
                               }

                               @Override
                               public boolean run(IFileTree api, IFile walkFile, boolean fileOrDir) {
                                   if(fileOrDir){
                                       return true;
                                   }
                                   if (RuleMatcher.getInstance().match(walkFile, rule)){
                                       return true;
                                   }
                                   return false;
                               }
                           };
                           // Each rule's sift is tagged with the rule name, so a category with
                           // three rules adds three sift functions, plus the cache one when j is
                           // 0.
                           siftFunction.setSiftCategory(rule.getName());
                           siftFunctions.add(siftFunction);
                       }
                       // One callback is shared by all sift functions of this category; it
                       // forwards stop checks and every found file, plain or document, to the
                       // current listener.
                       FileTreeCallback callback =new FileTreeCallback() {
                           @Override
                           public boolean isScanBreak() {
                               ScanGarbageListener listener = getListener();
                               return listener.isBreak();
                           }

                           @Override
                           public void onFileResult(WalkFile walkFile) {
                               getListener().onFileResult(walkFile);
                           }

                           @Override
                           public void onDocumentFileResult(WalkDocumentFile walkFile) {
                               getListener().onFileResult(walkFile);
                           }
                       };
                       for (ITreeSiftFunction siftFunction : siftFunctions){
                           siftFunction.setCallback(callback);
                       }
                       Map<String,List<? extends IFile>> fileMaps;
                       // Category 0 is walked through the tree from getTreeApi, the others through
                       // the tree from getTreeWithFileApi; an empty result map moves straight on
                       // to the next category.
                       if(j == 0){
                           fileMaps  = fileWalk.treesMap(category,siftFunctions);
                       }else{
                           fileMaps = docWalk.treesMap(category,siftFunctions);
                       }
                       if(fileMaps.isEmpty()){
                           continue;
                       }

                       Set<Map.Entry<String, List<? extends IFile>>> entries = fileMaps.entrySet();
                       for (Map.Entry<String,List<? extends IFile>> entry : entries){
                           // Keys seen before are merged: if one category yields "image" with 3
                           // files and a later one yields "image" with 2, one child holds all 5,
                           // the later ones appended through getData(). A new key gets a fresh
                           // ArrayList copy of the walk's list plus its display info.
                           if(!maps.containsKey(entry.getKey())){
                               AppSpecialtyChildGarbage garbage = new AppSpecialtyChildGarbage(new ArrayList<>(entry.getValue()));
                               setChildInfo(entry.getKey(),garbage);
                               maps.put(entry.getKey(),garbage);
                               groups.add(garbage);
                           }else{
                               AppSpecialtyChildGarbage garbage = maps.get(entry.getKey());
                               garbage.getData().addAll(entry.getValue());
                           }
                       }
                   }
                   // An app whose categories all came back empty reports nothing; otherwise one
                   // parent item carrying the app's name and icon goes to the listener.
                   if(!groups.isEmpty()){
                       AppSpecialtyGarbage garbage = new AppSpecialtyGarbage(groups);
                       garbage.setName(imInfo.getName());
                       garbage.setIcon(imInfo.getIcon());
                       getListener().onScanGarbage(garbage);
                   }
               }
           });
       }
    }

    /**
     * Every child is marked not cleanable. Besides that, "cache" keeps its enabled flag untouched,
     * while download, image, video, audio, thumb and emoji are disabled and each given a name and
     * icon. Keys outside this list keep just their category and the cleanable flag. The thumb and
     * emoji names are fixed strings rather than string resources.
     */
    private void setChildInfo(String category, AppSpecialtyChildGarbage garbage){
        garbage.setCategory(category);
        garbage.setCleanable(false);
        if("cache".equals(category)){
            garbage.setName(mContext.getString(R.string.app_junks_files));
            garbage.setIcon(mContext.getDrawable(R.drawable.ic_appclean_appjunks));
        }else  if("download".equals(category)){
            garbage.setName(mContext.getString(R.string.download));
            garbage.setEnable(false);
            garbage.setIcon(mContext.getDrawable(R.drawable.ic_myfiles_download));
        }else  if("image".equals(category)){
            garbage.setName(mContext.getString(R.string.image));
            garbage.setEnable(false);
            garbage.setIcon(mContext.getDrawable(R.drawable.ic_myfiles_photo));
        }else  if("video".equals(category)){
            garbage.setName(mContext.getString(R.string.video));
            garbage.setEnable(false);
            garbage.setIcon(mContext.getDrawable(R.drawable.ic_myfiles_video));
        }else  if("audio".equals(category)){
            garbage.setName(mContext.getString(R.string.audio));
            garbage.setEnable(false);
            garbage.setIcon(mContext.getDrawable(R.drawable.ic_myfiles_music));
        }else  if("thumb".equals(category)){
            garbage.setName("thumbnail");
            garbage.setEnable(false);
            garbage.setIcon(mContext.getDrawable(R.drawable.ic_file_thumb));
        }else  if("emoji".equals(category)){
            garbage.setName("emoji");
            garbage.setEnable(false);
            garbage.setIcon(mContext.getDrawable(R.drawable.ic_myfiles_photo));
        }
    }

    @Override
    public GarbageType getType() {
        return GarbageType.AppSpecial;
    }
}
