/*
 * Decides whether a scanned file matches cleaning rules. A shared instance, created on the first
 * getInstance call, fills a map from RuleType values to inner matcher objects. The list overload
 * stops at the first matching rule, and the single-rule overload picks a matcher from that map.
 * The matchers are inner classes, so the blend matcher reuses the same map and the type matcher
 * reuses the shared FileFinder; some matchers read only the first attribute, others scan every
 * attribute by key.
 */
package com.elravan.cleanmaster.entity.rule;

import android.text.TextUtils;
import android.util.Log;

import com.elravan.cleanmaster.entity.filewalk.FileFinder;
import com.elravan.cleanmaster.entity.filewalk.FileTree;
import com.elravan.cleanmaster.entity.filewalk.IFile;
import com.elravan.cleanmaster.utils.FileUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands each rule to the matcher registered under its exact type value, or to the blend
 * matcher when its type combines several bits.
 */
public class RuleMatcher implements IRuleMatch {
    private static RuleMatcher ruleMatcher;
    /**
     * Filled once by init; each key maps to one matcher instance that is reused for every call.
     */
    Map<Integer, IRuleMatch> ruleMatchMap = new HashMap<>();
    FileTree fileTree = new FileFinder(false);
    /**
     * init runs before the instance is returned, so the map is full on first use.
     */
    public  static RuleMatcher getInstance(){
        if (ruleMatcher == null){
            ruleMatcher = new RuleMatcher();
            ruleMatcher.init();
        }
        return ruleMatcher;
    }

    /**
     * Keys are RuleType values: 0, 1, 2, 4, 8, 0x10, 0x20, 0x40. Any other type value goes to the
     * blend matcher.
     */
    private void init(){
        ruleMatchMap.put(RuleType.FILE_TYPE.getValue(),new FileTypeRule());
        ruleMatchMap.put(RuleType.FILE_PATH.getValue(),new FilePathRule());
        ruleMatchMap.put(RuleType.FILE_NAME.getValue(),new FileNameRule());
        ruleMatchMap.put(RuleType.FILE_SIZE.getValue(),new FileSizeRule());
        ruleMatchMap.put(RuleType.FILE_CREATE_DATE.getValue(),new FileCreateDateRule());
        ruleMatchMap.put(RuleType.DIR_PATH.getValue(),new DirPathRule());
        ruleMatchMap.put(RuleType.DIR_NAME.getValue(),new DirNameRule());
        // BLEND sits under 0, so a rule of type 0 reaches the blend matcher directly; with no bits
        // set it runs no sub-matcher and returns false.
        ruleMatchMap.put(RuleType.BLEND.getValue(),new BlendRuleMatcher());

    }

    /**
     * Rules are tried in list order and the first match ends the loop; an empty list returns
     * false.
     */
    public boolean match(IFile file, List<Rule> rules){
        for (Rule rule : rules) {
            if (match(file, rule)){
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean match(IFile file, Rule rule){
        // The lookup is by exact value; a type with no entry, e.g. 0x05, goes to the blend matcher.
        IRuleMatch iRuleMatch = ruleMatchMap.get(rule.getRuleType());
        if (iRuleMatch == null)
            iRuleMatch = ruleMatchMap.get(RuleType.BLEND.getValue());
        if (iRuleMatch != null)
            return iRuleMatch.match(file, rule);
        return false;
    }

    /**
     * Example: type 0x05 has the FILE_TYPE and FILE_NAME bits, so FileTypeRule and FileNameRule
     * both run on the same rule and attribute list, and the file matches only if both return true.
     * A bit with no RuleType, such as 0x80, runs nothing, so a rule of type 0x80 returns false.
     */
    public class BlendRuleMatcher implements IRuleMatch{

        public BlendRuleMatcher() {
            Log.e("ff", "");
        }

        @Override
        public boolean match(IFile file, Rule rule) {
            // every flagged sub-rule must match, and at least one must run
            boolean checked = false;
            for (RuleType value : RuleType.values()) {
                if (value == RuleType.BLEND)
                    continue;
                if ((rule.getRuleType() & value.getValue()) != 0){
                    IRuleMatch iRuleMatch = ruleMatchMap.get(value.getValue());
                    if (iRuleMatch != null){
                        boolean atomCheck = iRuleMatch.match(file, rule);
                        if (!atomCheck){
                            return false;
                        }
                        checked = true;
                    }
                }
            }
            return checked;
        }
    }

    /**
     * Matches directories only, by the first attribute value: the name must equal the value
     * ignoring case, or the lowercased name must end with the value as written. Value "cache"
     * matches "WebCache", but value "Cache" does not.
     */
    public class DirNameRule implements IRuleMatch{

        public DirNameRule() {
            Log.e("ff", "");
        }

        @Override
        public boolean match(IFile file, Rule rule) {
            boolean v = false;
            if (file.isDirectory()){
                Attribute attribute = rule.getAttribute();
                if (attribute != null){
                    String targetDirName = attribute.getValue();
                    if (TextUtils.isEmpty(targetDirName))
                        return false;
                    v = targetDirName.equalsIgnoreCase(file.getName()) || file.getName().toLowerCase().endsWith(targetDirName);
                }
            }
            return v;
        }
    }

    /**
     * Matches a directory whose whole path equals the first attribute value ignoring case; there
     * is no prefix test, and an empty or null value never matches.
     */
    public class DirPathRule implements IRuleMatch{

        public DirPathRule() {
            Log.e("ff", "");
        }

        @Override
        public boolean match(IFile file, Rule rule) {
            if (file.isDirectory()){
                Attribute attribute = rule.getAttribute();
                if (attribute != null){
                    String dir = attribute.getValue();
                    if(TextUtils.isEmpty(dir))
                        return false;

                    return file.getPath().equalsIgnoreCase(dir);
                }
            }

            return false;
        }
    }

    /**
     * Compares file.lastModified() with the "date" attribute. The key "date" is matched ignoring
     * case, "compare" exactly; a compare value of "more" in any case means at least the date, and
     * any other value means at most. Both bounds are inclusive, and when several date attributes
     * appear the last one wins.
     */
    public class FileCreateDateRule implements IRuleMatch {

        public FileCreateDateRule() {
            Log.e("ff", "");
        }

        @Override
        public boolean match(IFile file, Rule rule) {
            boolean v = false;
            if (!file.isDirectory() && rule.getAttrs() != null){
                // With no date attribute the target stays -1, so a "more" rule matches every file
                // whose lastModified is at least -1.
                long targetDate = -1;
                boolean largerOrSmaller = true; //true more false less
                for (Attribute attribute : rule.getAttrs()) {
                    if ("date".equalsIgnoreCase(attribute.getKey())){
                        // A non-numeric value makes Long.valueOf throw NumberFormatException,
                        // which propagates out of match.
                        targetDate = Long.valueOf(attribute.getValue());
                        continue;
                    }
                    if ("compare".equals(attribute.getKey())){
                        if ("more".equalsIgnoreCase(attribute.getValue())){
                            largerOrSmaller = true;
                        }else {
                            largerOrSmaller = false;
                        }
                    }
                }
                long lastModified = file.lastModified();

                if (largerOrSmaller){
                    if (lastModified >= (targetDate))
                        v = true;
                }else {
                    if (lastModified <= (targetDate))
                        v = true;
                }
            }
            return v;
        }
    }

    /**
     * Matches a regular file whose name equals the first attribute value ignoring case; a null
     * value gives false.
     */
    public class FileNameRule implements IRuleMatch {

        public FileNameRule() {
            Log.e("ff", "");
        }

        @Override
        public boolean match(IFile file, Rule rule) {
            if (!file.isDirectory()){
                Attribute attribute = rule.getAttribute();
                if (attribute != null){
                    return file.getName().equalsIgnoreCase(attribute.getValue());
                }
            }
            return false;
        }
    }

    /**
     * Like FileNameRule, but the value must equal the file's whole path.
     */
    public class FilePathRule implements IRuleMatch{

        public FilePathRule() {
            Log.e("ff", "");
        }

        @Override
        public boolean match(IFile file, Rule rule) {
            if (!file.isDirectory()){
                Attribute attribute = rule.getAttribute();
                if (attribute != null){
                    return file.getPath().equalsIgnoreCase(attribute.getValue());
                }
            }
            return false;
        }
    }

    /**
     * Same shape as FileCreateDateRule, comparing file.length() with "size". With size 1048576 and
     * compare "more", lengths 2000000 and 1048576 match and 1000 does not; with "less", 1048576
     * and 1000 match.
     */
    public class FileSizeRule implements IRuleMatch {

        public FileSizeRule() {
            Log.e("ff", "");
        }

        @Override
        public boolean match(IFile file, Rule rule) {
            boolean v = false;
            if (!file.isDirectory() && rule.getAttrs() != null){
                long targetSize = -1;
                boolean largerOrSmaller = true; //true more false less
                for (Attribute attribute : rule.getAttrs()) {
                    if ("size".equalsIgnoreCase(attribute.getKey())){
                        targetSize = Long.valueOf(attribute.getValue());
                        continue;
                    }
                    if ("compare".equals(attribute.getKey())){
                        if ("more".equalsIgnoreCase(attribute.getValue())){
                            largerOrSmaller = true;
                        }else {
                            largerOrSmaller = false;
                        }
                    }
                }
                long length = file.length();

                if (largerOrSmaller){
                    if (length >= (targetSize))
                        v = true;
                }else {
                    if (length <= (targetSize))
                        v = true;
                }
            }
            return v;
        }
    }

    /**
     * Unlike the blend matcher, attributes are alternatives: the first one that matches returns
     * true. Keys other than the three handled here are ignored, and directories or rules without
     * attributes never match.
     */
    public class FileTypeRule implements IRuleMatch{

        public FileTypeRule() {
            Log.e("ff", "");
        }

        @Override
        public boolean match(IFile file, Rule rule) {
            if (!file.isDirectory() && rule.getAttrs() != null){
                for (Attribute attribute : rule.getAttrs()) {
                    if ("ExtensionName".equals(attribute.getKey())){
                        if (matchExtensionName(file, attribute.getValue()))
                            return true;
                        continue;
                    }
                    if ("MimeTypeFront".equals(attribute.getKey())){
                        // An IOException from either detection path is logged, and the loop moves
                        // on to the next attribute.
                        try {
                            if (matchMagicNumber(file, attribute.getValue(), false))
                                return true;

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }
                    if ("MimeTypeFurther".equals(attribute.getKey())){
                        try {
                            if (matchMagicNumber(file, attribute.getValue(), true)){
                                return true;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }
                }
            }
            return false;
        }

        /**
         * A case-sensitive suffix test with the dot added: value "log" matches "a.log" but not
         * "a.LOG" or "catalog".
         */
        private boolean matchExtensionName(IFile file, String value){
           return file.getName().endsWith("." + value);
        }

        /**
         * When further is true the FileFinder detects the type from the path; otherwise FileUtils
         * guesses it from the name. The check is a substring test, so "image" matches "image/png".
         */
        private boolean matchMagicNumber(IFile file, String value, boolean further) throws IOException {
            String mimeType;
            if (further){
                 mimeType = fileTree.getFileMimeType(file.getPath(), further);
            }else {
                mimeType = FileUtils.getMIMEType(file.getName());
            }
            return mimeType.contains(value);
        }
    }
}
