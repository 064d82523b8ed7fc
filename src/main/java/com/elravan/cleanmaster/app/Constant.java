/*
 * Static, mutable fields that screens use to hand data to each other. Nothing here is
 * synchronized, and each field keeps its default of null, false or 0 until some caller assigns it.
 */
package com.elravan.cleanmaster.app;

import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.cleanmaster.entity.garbage.LargeData;
import com.elravan.cleanmaster.entity.image.IMediaGarbageResults;
import com.elravan.cleanmaster.entity.mediacollecter.IImageDivider;
import com.elravan.cleanmaster.entity.notificaion.NotificationGarbageSet;
import com.elravan.kit.net.StaticInfo;

import java.util.List;

public class Constant {
    public static StaticInfo mStaticInfo;
    public static NotificationGarbageSet notificationGarbageSet;

    //压缩页面成功
    public static boolean isSlimmingSuccessful = false;

    public static LargeData currentCollationData = null;
    public static IMediaGarbageResults constantFileIImageResults;
    public static IImageDivider constantIImageDivider;
    public static int constantIImageDividerCounts;
    public static boolean iImageDividerDeleted;
    public static List<WalkFile> slimmingImgs;
    /**
     * Asset name of the Lottie animation shown while files are being moved.
     */
    public static final String FILES_MOVING_LOTTIE = "put_lock.json";
}
