/*
 * Maps each scan category to the results class that handles it, and creates a fresh instance of
 * that class on request.
 */
package com.elravan.cleanmaster.entity.image;

public enum MediaGarbageFloder {
    APPDATASVIDEO(AppDataVideoResults.class),
    APPDATAS(AppDataImageResults.class),
    BACKUP(BackupComplexResults.class),
    DOWNLOAD(DownloadComplexResults.class),
    SCREENSHOTS(ScreenImageResults.class),
    CLIPS(ClipsVideoResults.class),
    BIG(BigComplexResults.class),
    FUZZY(FuzzyImageResults.class),
    DUPLICATE(DuplicateComplexResults.class),
    CAMERA(CameraComplexResults.class),
    ALL(AllComplexResults.class);

    Class type;

    private MediaGarbageFloder(Class type) {
        this.type = type;
    }

    <T extends IMediaGarbageResults> T getResults() {
        try {
            // Uses the no-argument constructor, which runs prepare. Any failure is printed and
            // yields null, so callers must check the result.
            return (T) this.type.newInstance();
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }
}
