/*
 * Enumerates garbage categories as int bit flags: single kinds use one bit, and the combined
 * categories General, Ai, More and Latch_Other build their value from earlier constants. getName()
 * maps six single kinds to localized labels from the application's string resources and gives an
 * empty string for every other constant.
 */
package com.elravan.cleanmaster.entity.garbage;

import com.elravan.cleanmaster.R;
import com.elravan.kit.base.BaseApplication;

public enum GarbageType {
    Cache(1 << 0),//缓存1
    Uninstall(1 << 1),//残留2
    RootLogJunks(1 << 13),//Root残留8192
    Ad(1 << 2),//广告4
    Apk(1 << 3),//安装包8
    Memory(1 << 4),//内存16
    AppSpecial(1 << 1 | 1 << 2),//应用专清6
    LargeFile(1<<6),//大文件64
    Download(1<<7),//下载128
    RecycleBin(1<<8),//回收站256
    Photo(1 << 9),//相片512
    ScreenShots(1 << 10),//截图1024
    Video(1 << 11),//视频2048
    Audio(1 << 12),//音频4096
    RepeatFile(1<<13),//重复文件
    /**
     * Enum constants are initialized in declaration order, so combined constants must come after
     * the ones they read. General adds 1+2+8192+4+8+16 = 8223; since these bits don't overlap, the
     * sum equals a bitwise OR.
     */
    General(Cache.getValue() + Uninstall.getValue()
            + RootLogJunks.getValue() + Ad.getValue()
            + Apk.getValue() + Memory.getValue()),
    /**
     * OR keeps shared bits once: AppSpecial (6) already holds Uninstall's bit 2, so
     * 6|64|8|2|128|256 = 464.
     */
    Ai(AppSpecial.getValue() | LargeFile.getValue()
            | Apk.getValue() | Uninstall.getValue() |
            Download.getValue() | RecycleBin.getValue()),
    More(Apk.getValue() + Photo.getValue() + ScreenShots.getValue()
            + Video.getValue() + Audio.getValue()),
    Latch_Other(Uninstall.getValue() + RootLogJunks.getValue() + Ad.getValue() + Apk.getValue());

    public int getValue() {
        return value;
    }

    private int value;

    GarbageType(int type) {
        this.value = type;

    }

    public static String getName(GarbageType type) {
        switch (type) {
            case Cache:
                return BaseApplication.getInstance().getString(R.string.app_junks_files);
            case RootLogJunks:
                return BaseApplication.getInstance().getString(R.string.cache_files);
            case Ad:
                return BaseApplication.getInstance().getString(R.string.ad_files);
            case Apk:
                return BaseApplication.getInstance().getString(R.string.obsolete_apk);
            case Memory:
                return BaseApplication.getInstance().getString(R.string.free_memory);
            case Uninstall:
                return BaseApplication.getInstance().getString(R.string.residual_files);
            // Combined categories and the newer single kinds have no label here and get an empty
            // string.
            default:
                return "";
        }
    }
}
