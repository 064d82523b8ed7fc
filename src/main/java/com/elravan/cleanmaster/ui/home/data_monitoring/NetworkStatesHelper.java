/*
 * Reads traffic totals from the Android network stats service, for the whole device or for one
 * uid, over a time window. The constructor requires the NETWORK_STATS_SERVICE system service, and
 * every query passes the SIM subscriber id looked up at call time. The static helpers give window
 * starts in local time: today's midnight, this week's Monday, and the first day of this month.
 */
package com.elravan.cleanmaster.ui.home.data_monitoring;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.RemoteException;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.annotation.IntDef;

import com.z048.common.utils.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Calendar;
import java.util.Objects;

public class NetworkStatesHelper {

    Context mContext;
    NetworkStatsManager mNetworkStatsManager;


    public NetworkStatesHelper(Context context) {
        mContext = context;
        // A device without the service gives null: the helper then cannot be built.
        mNetworkStatsManager = Objects.requireNonNull((NetworkStatsManager) context.getSystemService(Context.NETWORK_STATS_SERVICE));

    }


    /**
     * 得到WiFi所有流量
     *
     * @return 流量
     */
    public long getAllBytesWifi() {
        NetworkStats.Bucket bucket;
        try {
            // The window runs from epoch 0 to now, with an empty subscriber id; a RemoteException
            // makes the method return -1 instead of a byte count.
            bucket = mNetworkStatsManager.querySummaryForDevice(ConnectivityManager.TYPE_WIFI,
                    "",
                    0,
                    System.currentTimeMillis());
        } catch (RemoteException e) {
            return -1;
        }
        return bucket.getTxBytes() + bucket.getRxBytes();
    }


    // ——————————————————————————————————————3G/4G——————————————————————————————————————————————————————
    // 总上行+总下行
    public long getAllBytesMobile(long startTime) {
        NetworkStats.Bucket bucket;
        try {
            // Sums sent and received bytes from startTime to now; -1 signals a RemoteException, so
            // callers must not treat the result as a plain size.
            bucket = mNetworkStatsManager.querySummaryForDevice(ConnectivityManager.TYPE_MOBILE,
                    getSubscriberId(),
                    startTime,
                    System.currentTimeMillis());
        } catch (RemoteException e) {
            return -1;
        }
        return bucket.getTxBytes() + bucket.getRxBytes();
    }

    // Returns the SIM subscriber id for the queries, or null when it may not be read
    private String getSubscriberId() {
        String androidId = "";
        TelephonyManager tele = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            androidId = tele.getSubscriberId();
        } catch (SecurityException e) {
            androidId = null;
        }
        return androidId;

    }

    /**
     * 获取指定应用流量监控
     */
    public long getNetDataBytes(@NetworkType int networkType, int uid, long startTime, long endTime) {

        // The subscriber id is read again on every call, so a scan over many apps repeats the
        // telephony lookup for each query.
        NetworkStats networkStats = mNetworkStatsManager.queryDetailsForUid(networkType, getSubscriberId(), startTime, endTime, uid);
        NetworkStats.Bucket bucket = new NetworkStats.Bucket();

        long tx = 0, rx = 0;
        // The result sums sent and received bytes across all buckets: buckets of 100/400 and 50/0
        // bytes give 550.
        while (networkStats.hasNextBucket()) {
            networkStats.getNextBucket(bucket);
            tx += bucket.getTxBytes();
            rx += bucket.getRxBytes();
        }

        networkStats.getNextBucket(bucket);
        // Closing releases the stats handle; the method does this on every normal return.
        networkStats.close();
        return tx + rx;
    }



    public static long getTimesmorning() {
        Calendar cal = Calendar.getInstance();
        // Clearing the hour, minute, second and millisecond fields gives today's local midnight: a
        // call at 14:30 returns 00:00:00.000 of the same day.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long monningTime = cal.getTimeInMillis();
        Logger.e("monningTime==" + monningTime);
        return monningTime;
    }

    public static long getTimesWeek() {
        Calendar cal = Calendar.getInstance();

        // On a Sunday the date moves back a day first, so setting the day to Monday below picks
        // the Monday before that Sunday rather than one in another week.
        if (Calendar.SUNDAY == cal.get(Calendar.DAY_OF_WEEK)) {
            cal.add(Calendar.DATE, -1);
        }
        //展示周一的
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), 0, 0, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        long weekTime = cal.getTimeInMillis();
        Logger.e("weekTime==" + weekTime);
        return weekTime;
    }

    public static long getTimesMonthmorning() {
        Calendar cal = Calendar.getInstance();
        // Day 1 at midnight: a call on the 17th at noon returns the 1st of the same month at
        // 00:00:00.000 local time.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long monthTime = cal.getTimeInMillis();
        Logger.d("monthTime==" + monthTime);
        return monthTime;
    }

    /**
     * Source-retained IntDef: lint accepts only TYPE_MOBILE or TYPE_WIFI as the networkType
     * argument, and nothing remains at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            ConnectivityManager.TYPE_MOBILE,
            ConnectivityManager.TYPE_WIFI})
    public @interface NetworkType {
    }
}
