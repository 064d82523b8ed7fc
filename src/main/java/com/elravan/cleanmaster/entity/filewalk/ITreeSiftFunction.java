/*
 * Declares a per-entry test for a tree walk. dirRun and isUnPassDirs default to false, and the
 * category hooks default to doing nothing and returning null.
 */
package com.elravan.cleanmaster.entity.filewalk;

public interface ITreeSiftFunction<D extends IFile> {

    default boolean dirRun(IFileTree tree,D file,boolean parentTag){return false;}

    default boolean isUnPassDirs(IFileTree tree,D file,boolean parentTag){return false;}

    boolean run(IFileTree tree,  D tFile, boolean parentTag);

    void setCallback(FileTreeCallback callback);

    FileTreeCallback getCallback();

    default void setSiftCategory(String methodCategory){}

    default String getSiftCategory(){return null;}

}
