/*
 * Puts a file in the document category when its lowercased extension matches one of the FileFormat
 * entries whose category key is this class's name, and stores the matching FileFormat as the
 * file's source. preInit builds that entry list from the FileCollecter constructor, so the list is
 * ready before filter can run.
 */
package com.elravan.cleanmaster.entity.mediacollecter;

import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.cleanmaster.smasher.Traverser;

import java.util.ArrayList;
import java.util.List;

public class DocumentCollecter extends FileCollecter {
    List<FileFormat> fileFormats;

    @Override
    public FileType getFileType() {
        return FileType.DOCUMENT;
    }

    @Override
    public boolean filter(WalkFile walkFile) {
        String fileFormat = Traverser.getFileFormat(walkFile.getPath());
        if (fileFormat==null) return false;
        boolean isDocument = false;
        // Lowercasing lets an extension returned as "PDF" match the "pdf" entry, since the format
        // strings are lowercase.
        int index = indexOf(fileFormats,fileFormat.toLowerCase());
        if (index>=0) isDocument = true;

        if (isDocument){
            walkFile.setSource(fileFormats.get(index));
        }
        return isDocument;
    }

    /**
     * Linear search by exact format string; it returns the first matching position, or -1 when
     * none matches.
     */
    int indexOf(List<FileFormat> fileFormats,String format){
        for (int i = 0; i < fileFormats.size(); i++) {
            if (fileFormats.get(i).getFormat().equals(format)) return i;
        }
        return -1;
    }

    @Override
    protected void preInit() {
        // The field has no initializer, which keeps this assignment: an initializer would run
        // after the super constructor and overwrite it. For this class the eight entries TXT
        // through PPTX are selected.
        fileFormats = new ArrayList<>();
        for (int i = 0; i < FileFormat.values().length; i++) {
            if (this.getClass().getName().equals(FileFormat.values()[i].getCategoryKey())){
                fileFormats.add(FileFormat.values()[i]);
            }
        }
    }
}
