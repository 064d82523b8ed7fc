/*
 * Declares a walker that turns a path into an entry and collects the entries found below it that
 * sift functions accept. It also exposes mime type, format and cache-directory lookups.
 */
package com.elravan.cleanmaster.entity.filewalk;

import java.util.List;
import java.util.Map;

public interface IFileTree<D extends IFile> {

    /**
     * Both short overloads start from a fresh WalkDeposit and pass 0 and 100 as start and end to
     * the abstract overload.
     */
    default List<D> trees(String Path, ITreeSiftFunction function) {
        return trees(convert(Path), function, new WalkDeposit(), 0, 100);
    }

    default List<D> trees(D file, ITreeSiftFunction function) {
        return trees(file, function, new WalkDeposit(), 0, 100);
    }

    List<D> trees(D dir,ITreeSiftFunction function,WalkDeposit<D> deposit,float start,float end);

    D convert(String path);

    boolean isCacheDirs(String dir);

    String getFileMimeType(String fileName,boolean onlyExtension);

    String getFileFormat(String docFilePath);

    default Map<Object, List<D>> treesMap(String dir,List<ITreeSiftFunction> functions){
        return treesMap(convert(dir),functions,new WalkDeposits());
    }

    /**
     * This default returns null, so the map form yields null unless an implementation overrides
     * it.
     */
    default Map<Object, List<D>> treesMap(D dir,List<ITreeSiftFunction> functions,WalkDeposits<D> deposits){
       return null;
    }

    void setIsSupportProgressUpdate(boolean enable);

}
