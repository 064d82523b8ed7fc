/*
 * A layout that checks connectivity in two stages, one after the other, and animates a connector
 * image while each stage runs. The first stage checks for a Wi-Fi or Ethernet link. The second
 * pings configured hosts to test internet reach. The stages sit in stationViews, and setSuccess
 * moves from one to the next by advancing stationIndex and currentStationView. One shared runnable
 * draws the animation frames into whichever stage is current. The listener gets true once both
 * stages pass, or false from the first stage that fails.
 */
package com.elravan.kit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gimocleaner.vr.R;
import com.z048.common.bean.PingEntity;
import com.z048.common.utils.NetWorkUtils;
import com.z048.common.utils.PingUtils;
import com.z048.common.utils.ResourceUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class NetWorkCheckView extends ConstraintLayout {

    /**
     * connectingIndex cycles through 1 to 7, so the frames ic_connection_1 to ic_connection_7 are
     * shown in turn.
     */
    public static final int CONNECTING_MAX = 7;

    public interface NetworkCheckResultListener {
        void onNetworkCheckResult(boolean isConnectedToInternet);
    }

    ImageView station1View;
    ImageView station2View;
    ImageView station3View;

    ImageView connecting1View;
    ImageView connecting2View;

    private int connectingIndex = 1;
    private NetworkCheckResultListener listener;

    /**
     * The runnable re-posts itself before drawing, so it repeats every 500 ms until
     * removeCallbacks is called. For example, at index 7 it shows frame 7 and wraps back to 1.
     */
    Runnable playConnectingAnimateRunnable = new Runnable() {
        @Override
        public void run() {
            postDelayed(this, 500);
            if (currentStationView != null)
                currentStationView.cv
                        .setImageResource(ResourceUtil.getDrableId(getContext(),
                                "ic_connection_" + connectingIndex));

            connectingIndex++;
            if (connectingIndex > CONNECTING_MAX) {
                connectingIndex = 1;
            }
        }
    };

    public NetWorkCheckView(Context context) {
        super(context);
        init(context);
    }

    public NetWorkCheckView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NetWorkCheckView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The layout is inflated into this view, so findViewById below resolves its child ids.
        LayoutInflater.from(context).inflate(R.layout.view_network_check, this);
        station1View = findViewById(R.id.station1View);
        station2View = findViewById(R.id.station2View);
        station3View = findViewById(R.id.station3View);
        connecting1View = findViewById(R.id.connecting1View);
        connecting2View = findViewById(R.id.connecting2View);

        // Stage order is fixed here: index 0 is the link check, using station2View and
        // connecting1View, and index 1 is the internet check, using station3View and
        // connecting2View.
        stationViews[0] = new ToWifiStationView(station2View, connecting1View);
        stationViews[1] = new ToInternetStationView(station3View, connecting2View);
        currentStationView = stationViews[stationIndex];
    }

    /**
     * Only the current stage is started here; the later stage is started from setSuccess.
     */
    public void start() {
        if (currentStationView != null) {
            currentStationView.startCheck();
        }
    }

    StationView currentStationView;
    StationView[] stationViews = new StationView[2];
    private int stationIndex = 0;

    private abstract class StationView {

        private ImageView sv;
        private ImageView cv;

        public StationView(ImageView sv, ImageView cv) {
            this.sv = sv;
            this.cv = cv;
        }

        public void stopConnectingAnimate() {
            removeCallbacks(playConnectingAnimateRunnable);
        }

        /**
         * Existing callbacks are removed before posting, so repeated calls never leave two copies
         * of the runnable posted, which would double the frame rate.
         */
        public void playConnectingAnimate() {
            stopConnectingAnimate();
            post(playConnectingAnimateRunnable);
        }

        /**
         * stationIndex is incremented before the outer isComplete check. After the second stage it
         * becomes 2, which is at least the length of 2, so the listener gets true instead of
         * another stage starting.
         */
        public void setSuccess() {
            sv.setActivated(true);
            cv.setImageResource(R.drawable.ic_connection_success);
            stationIndex++;
            connectingIndex = 0;
            if (!NetWorkCheckView.this.isComplete()) {
                currentStationView = stationViews[stationIndex];
                start();
            } else if (listener != null) {
                listener.onNetworkCheckResult(true);
            }
        }

        /**
         * stationIndex is not advanced, so calling start again re-runs the stage that failed.
         */
        public void setFail() {
            sv.setActivated(false);
            cv.setImageResource(R.drawable.ic_connection_fail);
            if (listener != null) {
                listener.onNetworkCheckResult(false);
            }
        }

        public void startCheck() {
            playConnectingAnimate();
        }

        public boolean isComplete() {
            return false;
        }
    }

    /**
     * This is true once stationIndex has moved past the last entry in stationViews.
     */
    public boolean isComplete() {
        return stationIndex >= stationViews.length;
    }


    public class ToWifiStationView extends StationView {

        public ToWifiStationView(ImageView sv, ImageView cv) {
            super(sv, cv);
        }

        @Override
        public void startCheck() {
            super.startCheck();
            // The context only seeds the chain. The check runs on an io thread, and the result
            // comes back on the main thread, where the views are changed.
            Observable.just(NetWorkCheckView.this.getContext())
                    .map(__ -> checkToWifi())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(connected -> {
                        stopConnectingAnimate();
                        // Anything other than a non-null true counts as a failure.
                        if (connected != null && connected) {
                            setSuccess();
                        } else {
                            setFail();
                        }
                    });
        }

        /**
         * check to wifi or ethernet
         */
        private boolean checkToWifi() throws InterruptedException {
            // A link counts only if the network is open. Wi-Fi is accepted directly; otherwise
            // Ethernet is tested.
            boolean connected = false;
            if (NetWorkUtils.isNetworkOpen(NetWorkCheckView.this.getContext())) {
                if (!NetWorkUtils.isWifiConnect(NetWorkCheckView.this.getContext())) {
                    connected = NetWorkUtils.isEthernetConnect(NetWorkCheckView.this.getContext());
                } else {
                    connected = true;
                }
            }
            // The io thread sleeps for two seconds before returning, so this stage always takes at
            // least that long.
            Thread.sleep(2000);
            return connected;
        }
    }

    public class ToInternetStationView extends StationView {

        public ToInternetStationView(ImageView sv, ImageView cv) {
            super(sv, cv);
        }

        @Override
        public void startCheck() {
            super.startCheck();
            Observable.just(NetWorkCheckView.this.getContext())
                    .map(__ -> checkToInternet())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(connected -> {
                        stopConnectingAnimate();
                        if (connected != null && connected) {
                            setSuccess();
                        } else {
                            setFail();
                        }
                    });
        }

        /**
         * check if connect to internet
         */
        private boolean checkToInternet() {
            // The hosts are tried in array order, and the loop stops at the first that answers; an
            // empty array yields false.
            String[] urls = getResources().getStringArray(R.array.network_ping_urls);
            for (String url : urls) {
                if (ping(url)) {
                    return true;
                }
            }
            return false;
        }

        private boolean ping(String url) {
            // The outcome is read from isSuccess on the entity that PingUtils.ping returns.
            PingEntity entity = PingUtils.ping(new PingEntity(
                    url, 3, 5, new StringBuffer()));
            return entity.isSuccess();
        }

    }

    /**
     * With no listener set, results are dropped; the stage images still update.
     */
    public void setListener(NetworkCheckResultListener listener) {
        this.listener = listener;
    }
}
