/*
 * Keeps one process-wide holder of the Wi-Fi and connectivity system services and fans Wi-Fi
 * broadcasts out to registered listeners. The instance is created lazily on the first get()
 * through the holder class, and it takes the Application from ActivityThread by reflection. Once
 * registerWifiStateReceiver has been called, WifiReceiver turns scan-result, network-state and
 * Wi-Fi-state broadcasts into calls on the two listener lists, which it reads afresh on each
 * broadcast.
 */
package com.elravan.cleanmaster.utils;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class WifiProvider {
    Context context;
    ConnectivityManager ctm;
    WifiManager wifiManager;
    WifiReceiver wifiStateReceiver;
    ScheduledExecutorService scheduledExecutorService;
    /**
     * Thread count for scheduledExecutorService. With one thread, its tasks run one at a time.
     */
    final int mMaxPoolSize = 1;
    List<OnWifiScanResultsListener> onWifiScanResultsListenerList = new ArrayList<>();
    List<OnWifiStateChangedListener> onWifiStateChangedListenerList = new ArrayList<>();
    /**
     * The JVM initializes this holder class only on first access, so DEFAULT_MANAGER is built
     * once, lazily, without explicit locking.
     */
    private static class SingletonHolder {
        private static final WifiProvider DEFAULT_MANAGER = new WifiProvider();
    }

    public static WifiProvider get() {
        return WifiProvider.SingletonHolder.DEFAULT_MANAGER;
    }

    /**
     * Must run once an Application exists. If the reflective lookup returns null, the
     * getSystemService call throws NullPointerException.
     */
    public WifiProvider() {
        context = getApplicationByReflection();
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        ctm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        scheduledExecutorService = Executors.newScheduledThreadPool(mMaxPoolSize);
    }
    /**
     * Calls the static ActivityThread.currentApplication through reflection. Any failure is
     * printed and yields null.
     */
    public static Application getApplicationByReflection() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method currentApplication = activityThread.getMethod("currentApplication");
            return (Application) currentApplication.invoke(null, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean checkWifiIsEnable(){
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    /**
     * Registers at most once, guarded by the null check on wifiStateReceiver, so later calls do
     * nothing. Registration uses the application context, so the receiver isn't tied to any
     * activity.
     */
    void  registerWifiStateReceiver() {
        if (wifiStateReceiver == null){
            wifiStateReceiver = new WifiReceiver();
            //注册IntentFilter
            IntentFilter mIntentFilter = new IntentFilter();
            mIntentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            mIntentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            mIntentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            context.registerReceiver(wifiStateReceiver, mIntentFilter);
        }
    }


    public class WifiReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
                // A null result from getScanResults is replaced by an empty list, so listeners
                // never receive null. When there are no listeners, the null check never runs.
                List<ScanResult> scanResults = wifiManager.getScanResults();
                for (OnWifiScanResultsListener onWifiScanResultListener : onWifiScanResultsListenerList) {
                    if(scanResults == null){
                        scanResults = new ArrayList<>();
                    }
                    onWifiScanResultListener.onScanWifiResults(scanResults);
                }
            }else if(WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)){
                NetworkInfo info =  intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // Only the final DISCONNECTED and CONNECTED states reach listeners; intermediate
                // states such as CONNECTING are ignored. The network info extra must be present,
                // since getState is called on it directly.
                if(info.getState().equals(NetworkInfo.State.DISCONNECTED)
                        || info.getState().equals(NetworkInfo.State.CONNECTED)){
                    for(OnWifiStateChangedListener onWifiStateChangedListener : onWifiStateChangedListenerList){
                        if(info.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                            onWifiStateChangedListener.onWifiDisconnect();
                        }else {
                            onWifiStateChangedListener.onWifiConnect();
                        }
                    }
                }
            }else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)){
                // The default 0 is used when the extra is missing. Only DISABLED and ENABLED are
                // forwarded, so transitional states produce no callback.
                int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                if(state == WifiManager.WIFI_STATE_DISABLED || state == WifiManager.WIFI_STATE_ENABLED) {
                    for (OnWifiStateChangedListener onWifiStateChangedListener : onWifiStateChangedListenerList) {
                        if( state == WifiManager.WIFI_STATE_DISABLED) {
                            onWifiStateChangedListener.onWifiDisabled();
                        }else{
                            onWifiStateChangedListener.onWifiEnabled();
                        }
                    }
                }
            }
        }
    }

    public interface OnWifiScanResultsListener {
        void onScanWifiResults(List<ScanResult> list);
    }

    public interface OnWifiStateChangedListener {
        void onWifiEnabled();
        void onWifiDisabled();
        void onWifiConnect();
        void onWifiDisconnect();
    }
}
