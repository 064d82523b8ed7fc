/*
 * Runs garbage scans and deletions on RxJava IO threads and hands the results to the UI. Results
 * go out through SingleLiveData fields, through named values set with postValue or getMutable, and
 * through LiveEventBus channels. Each scan builds a ScannerGarbage and attaches a
 * ScanGarbageListener that feeds found items into the shared GarbageCount and reads the volatile
 * break flag; the result is then posted on the main thread. The general scan runs two scans at
 * once and joins them with a CountDownLatch. Clean methods call clean on each selected item, count
 * deletions through progress listeners, and save the remaining size in Config's GarbageScanResult.
 */
package com.elravan.cleanmaster.ui.home.garbage;

import android.content.Context;
import android.util.Log;

import com.elravan.cleanmaster.Config;
import com.elravan.cleanmaster.app.AccumulateMgrs;
import com.elravan.cleanmaster.db.GarbageScanResult;
import com.elravan.cleanmaster.entity.ImInfo;
import com.elravan.cleanmaster.entity.OnProgressListener;
import com.elravan.cleanmaster.entity.filewalk.IFile;
import com.elravan.cleanmaster.entity.garbage.AppSpecialtyGarbage;
import com.elravan.cleanmaster.entity.garbage.GarbageSet;
import com.elravan.cleanmaster.entity.garbage.GarbageType;
import com.elravan.cleanmaster.entity.garbage.IGarbage;
import com.elravan.cleanmaster.entity.garbage.LargeFileGarbage;
import com.elravan.cleanmaster.entity.garbage.scan.ScanGarbageListener;
import com.elravan.cleanmaster.entity.garbage.scan.ScannerGarbage;
import com.elravan.cleanmaster.entity.rule.AppsRuleHelper;
import com.elravan.cleanmaster.utils.CustomNotificationBuilder;
import com.elravan.cleanmaster.utils.ImHelper;
import com.elravan.cleanmaster.utils.MainRemoteViews;
import com.elravan.cleanmaster.utils.NotificationMgr;
import com.elravan.kit.base.BaseViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.z048.common.livedatas.SingleLiveData;
import com.z048.common.utils.Logger;
import com.z048.common.utils.MmkvUtil;
import com.z048.common.utils.StringUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class GarbageViewModel extends BaseViewModel {
	/**
	 * LiveEventBus channel key; the shared listener posts the ordinal of each finished scan type
	 * here.
	 */
	public String scanOrdinal = "ScanOrdinal";
	/**
	 * LiveEventBus channel key; cleanGeneralGarbage posts true here once per counted deletion,
	 * plus one catch-up post.
	 */
	public String deleteOrdinal = "DeleteOrdinal";


	/**
	 * Tally that listeners on IO threads and cleanGeneralGarbage both write to. startScanGeneral,
	 * scannSingle and scannAppsSpecialty replace it; otherwise it must come from setGarbageCount
	 * before any callback or clean runs.
	 */
	private GarbageCount mGarbageCount;
	/**
	 * stopScan sets this flag and each scan start clears it. Every scan listener's isBreak returns it.
	 */
	private volatile boolean mIsBreak;
	private SingleLiveData mNotifyerLiveData;

	public void doClean(List<GarbageSet> cleanableGarbage) {
		Log.e("ff", "");
	}

	/**
	 * Call this before deleteLargeFiles. Until then the notifier is null, and
	 * cleanLargeFiles posts to it.
	 */
	public void setNotifyerLiveData() {
		mNotifyerLiveData = new SingleLiveData();
	}

	public SingleLiveData getNotifyerLiveData() {
		return mNotifyerLiveData;
	}


	public void setGarbageCount(GarbageCount garbageCount) {
		this.mGarbageCount = garbageCount;
	}

	public GarbageCount getGarbageCount() {
		return mGarbageCount;
	}

	/**
	 * One listener serves every startScan call, so both scans in startScanGeneral write into the
	 * same GarbageCount and mCurrentDir. It posts no LiveData; callers poll getCurrentDir and
	 * getScanGarbage instead.
	 */
	private ScanGarbageListener mScanGarbageListener = new ScanGarbageListener() {
		private String mCurrentDir;

		@Override
		public float getProgress() {
			return 0;
		}

		/**
		 * 扫描目录变化时调用
		 *
		 * @param dirPath
		 */
		@Override
		public void onScanDirChange(String dirPath) {
			// Only kept for getCurrentDir to return; nothing is posted here.
			mCurrentDir = dirPath;
		}

		/**
		 * 扫描到一项垃圾时调用
		 *
		 * @param scanGarbage
		 */
		@Override
		public void onScanGarbage(IGarbage scanGarbage) {
			mGarbageCount.add(scanGarbage);
		}

		@Override
		public void onComplete(GarbageType type) {
			Log.e("type>>", type.name());
			// General completions are not announced; every other type posts its ordinal after a 50
			// ms delay.
			if (type != GarbageType.General) {
				LiveEventBus.get(scanOrdinal).postDelay(type.ordinal(), 50);
			}
		}

		@Override
		public boolean isBreak() {
			return mIsBreak;
		}

		@Override
		public String getCurrentDir() {
			return mCurrentDir;
		}

		@Override
		public String[] getScanGarbage() {
			return mGarbageCount.getTotalGarbageUnitSize();
		}
	};


	/**
	 * Used by the general and single-type scans; scannAppsSpecialty posts to the named
	 * "ScanResult" value instead.
	 */
	private SingleLiveData<List<GarbageSet>> mScanResultLiveData = new SingleLiveData<>();


	private SingleLiveData<String> mScanPathLiveData = new SingleLiveData<>();

	private SingleLiveData<String[]> mScanSizeLiveData = new SingleLiveData<>();

	private SingleLiveData<String> mSelectedLiveData = new SingleLiveData<>();


	public SingleLiveData<List<GarbageSet>> getScanResultLiveData() {
		return mScanResultLiveData;
	}

	public SingleLiveData<String> getScanPathLiveData() {
		return mScanPathLiveData;
	}

	public SingleLiveData<String[]> getScanSizeLiveData() {
		return mScanSizeLiveData;
	}

	public SingleLiveData<String> getSelectedLiveData() {
		return mSelectedLiveData;
	}


	/**
	 * Resets the tally, starts the Cache and Latch_Other scans in parallel, and posts one merged
	 * list once both have finished.
	 */
	public void startScanGeneral() {
		Logger.e("startScanGeneral");
		List<GarbageSet> list = new ArrayList<>();
		mGarbageCount = new GarbageCount();

		// The count of 2 matches the two startScan calls below; a third scan would also need a
		// higher count, or the wait would end before that scan's results arrive.
		CountDownLatch countDownLatch = new CountDownLatch(2); //最大数为2
		// With addFirst true, Cache results go to the front of the list even when they arrive
		// after Latch_Other.
		startScan(GarbageType.Cache, countDownLatch, list, true);
		// addFirst is false, so Latch_Other results are appended after the Cache results.
		startScan(GarbageType.Latch_Other, countDownLatch, list, false);

		// The wait blocks an IO thread, not the main thread. mergeScanResult fills the list on the
		// main thread, and each countDown happens-before the await returns, so those additions are
		// visible here.
		Observable.just(true)
				.map(o -> {
					// 等待两次扫描都完成
					countDownLatch.await();
					// If a scan neither finishes nor fails, the await never returns and nothing is
					// posted.
					return list;
				})  //做了转换
				.subscribeOn(Schedulers.io()) // 在工作线程中执行这个操作
				.observeOn(AndroidSchedulers.mainThread()) // 在主线程中更新UI
				.subscribe(data -> {
					Log.e("adsasasas", "============");
					// Posts the fully merged list once.
					postGeneralScanResult(data);
				});
	}

	/**
	 * Posts the merged list and stores the total size under General.
	 */
	public void postGeneralScanResult(List<GarbageSet> garbageSet) {
		mScanResultLiveData.postValue(garbageSet);

		// The size comes from the tally fed by onScanGarbage, not from the sets in the merged
		// list.
		long sum = mGarbageCount.getTotalGarbageSize();
		Log.e("totalGarbageSize>>>>", sum + ",size===" + garbageSet.size());
		GarbageScanResult garbageScanResult = Config.get().getGarbageScanResult();
		// Saving is skipped when Config holds no GarbageScanResult.
		if (garbageScanResult != null) {
			garbageScanResult.saveSannGeneralGarbageInfo(GarbageType.General, sum);
		}
	}


	/**
	 * Scans one type on an IO thread and hands its result to mergeScanResult on the main thread.
	 * On error it passes null, so the latch is counted down in both cases.
	 */
	public void startScan(GarbageType garbageType
			, CountDownLatch countDownLatch
			, List<GarbageSet> list
			, boolean addFirst) {


		// Clearing the flag here lets a new scan run after an earlier stopScan.
		mIsBreak = false;
		ScannerGarbage scannerGarbage = new ScannerGarbage();
		scannerGarbage.setListener(mScanGarbageListener);

		Observable.just(garbageType)
				.map(new Function<GarbageType, List<GarbageSet>>() {
					@Override
					public List<GarbageSet> apply(GarbageType garbageType) throws Throwable {
						return scannerGarbage.scan(garbageType);
					}
				})  //做了转换
				.subscribeOn(Schedulers.io()) // 在工作线程中执行这个操作
				.observeOn(AndroidSchedulers.mainThread()) // 在主线程中更新UI
				.subscribe(result -> {
					mergeScanResult(garbageType, addFirst, list, countDownLatch, result);
				}, throwable -> mergeScanResult(garbageType, addFirst, list, countDownLatch, null));
	}

	/**
	 * A null result skips the merge. It still counts down, so the waiting thread in
	 * startScanGeneral is released.
	 */
	public void mergeScanResult(GarbageType garbageType, boolean addFirst, List<GarbageSet> list, CountDownLatch countDownLatch, List<GarbageSet> result) {
		// Example: Cache returns [A,B] and Latch_Other returns [C]. If Latch_Other lands first,
		// the list becomes [C], then [A,B,C]. If Cache lands first, it becomes [A,B], then
		// [A,B,C]. The order is the same either way.
		if (result != null) {
			Logger.e("latch result>>" + result.size() + " ,type>>" + garbageType.toString());
			if (!result.isEmpty()) {
				if (addFirst) {
					list.addAll(0, result);
				} else {
					list.addAll(result);
				}
			}
		}
		// This runs even for null or empty results; skipping it would leave startScanGeneral
		// waiting forever.
		countDownLatch.countDown();
	}


	/**
	 * Scans one type with its own listener. The listener posts the unit-size tally to
	 * mScanSizeLiveData for every item or file found and forwards progress to "ScanProgress".
	 */
	public void scannSingle(GarbageType garbageType) {
		mIsBreak = false;
		ScannerGarbage scannerGarbage = new ScannerGarbage();
		mGarbageCount = new GarbageCount();
		scannerGarbage.setListener(new ScanGarbageListener() {
			@Override
			public void onComplete(GarbageType type) {
				Log.e("ff", "");
			}

			/**
			 * 扫描目录变化时调用
			 *
			 * @param dirPath
			 */
			@Override
			public void onScanDirChange(String dirPath) {
				Log.e("ff", "");
			}

			/**
			 * 扫描到一项垃圾时调用
			 *
			 * @param scanGarbage
			 */
			@Override
			public void onScanGarbage(IGarbage scanGarbage) {
				mGarbageCount.add(scanGarbage);
				getScanSizeLiveData().postValue(mGarbageCount.getTotalGarbageUnitSize());
			}

			/**
			 * 扫描到一个文件时调用
			 *
			 * @param scanGarbage
			 */
			@Override
			public void onFileResult(IFile scanGarbage) {
				mGarbageCount.add(scanGarbage);
				getScanSizeLiveData().postValue(mGarbageCount.getTotalGarbageUnitSize());
			}

			/**
			 * 扫描过程中检查是否停止扫描
			 */
			@Override
			public boolean isBreak() {
				return mIsBreak;
			}

			/**
			 * 扫描进度变化时调用
			 *
			 * @param progress
			 */
			@Override
			public void onProgress(float progress) {
				// Progress is dropped while getMutable returns null for this key.
				if (getMutable("ScanProgress") != null) {
					getMutable("ScanProgress").postValue(progress);
				}
			}

			@Override
			public String getCurrentDir() {
				return null;
			}

			@Override
			public float getProgress() {
				return 0;
			}
		});

		Observable.just(garbageType)
				.map(new Function<GarbageType, GarbageSet>() {
					@Override
					public GarbageSet apply(GarbageType type) throws Throwable {
						return scannerGarbage.scannSingle(type);
					}
				})  //做了转换
				.subscribeOn(Schedulers.io()) // 在工作线程中执行这个操作
				.observeOn(AndroidSchedulers.mainThread()) // 在主线程中更新UI
				.subscribe(garbageSet -> postSingleScanResult(garbageType, garbageSet));
	}

	/**
	 * Wraps a non-empty set in a one-item list. A null or empty result posts an empty list and
	 * stores size 0. Example: a set with cleanable size 1024 posts a list of one set and stores
	 * 1024.
	 */
	public void postSingleScanResult(GarbageType garbageType, GarbageSet garbageSet) {
		List<GarbageSet> garbageSetList = new ArrayList<>();
		Logger.e("GarbageSet size::" + garbageSetList.size());
		long sum = 0;
		if (garbageSet != null && garbageSet.getGarbageSet() != null && !garbageSet.getGarbageSet().isEmpty()) {
			garbageSetList.add(garbageSet);

			for (GarbageSet item : garbageSetList) {
				sum += item.getCleanableSize();
			}
		}
		mScanResultLiveData.postValue(garbageSetList);
		// Stored under the scanned type, replacing any earlier size saved for that type.
		Config.get().getGarbageScanResult().setGarbageSize(garbageType, sum);
	}

	/**
	 * Scans app-specific garbage. Only onFileResult adds to the tally; onScanGarbage items are
	 * ignored.
	 */
	public void scannAppsSpecialty(GarbageType garbageType, List<ImInfo> infos) {
		mIsBreak = false;
		ScannerGarbage scannerGarbage = new ScannerGarbage();
		mGarbageCount = new GarbageCount();
		scannerGarbage.setListener(new ScanGarbageListener() {
			@Override
			public void onComplete(GarbageType type) {
				Log.e("ff", "");
			}

			/**
			 * 扫描目录变化时调用
			 *
			 * @param dirPath
			 */
			@Override
			public void onScanDirChange(String dirPath) {
				Log.e("ff", "");
			}

			/**
			 * 扫描到一项垃圾时调用
			 *
			 * @param scanGarbage
			 */
			@Override
			public void onScanGarbage(IGarbage scanGarbage) {
				Log.e("ff", "");
			}

			/**
			 * 扫描到一个文件时调用
			 *
			 * @param scanGarbage
			 */
			@Override
			public void onFileResult(IFile scanGarbage) {
				mGarbageCount.add(scanGarbage);
				getScanSizeLiveData().postValue(mGarbageCount.getTotalGarbageUnitSize());
			}

			/**
			 * 扫描过程中检查是否停止扫描
			 */
			@Override
			public boolean isBreak() {
				return mIsBreak;
			}

			/**
			 * 扫描进度变化时调用
			 *
			 * @param progress
			 */
			@Override
			public void onProgress(float progress) {
				if (getMutable("ScanProgress") != null) {
					getMutable("ScanProgress").postValue(progress);
				}
			}

			@Override
			public String[] getScanGarbage() {
				return mGarbageCount.getTotalGarbageUnitSize();
			}

			@Override
			public String getCurrentDir() {
				return null;
			}

			@Override
			public float getProgress() {
				return 0;
			}
		});

		Observable.just(garbageType)
				.map(new Function<GarbageType, GarbageSet>() {
					@Override
					public GarbageSet apply(GarbageType type) throws Throwable {
						//检查开关状态
						Map<String, Boolean> tempMap = new HashMap<>();
						for (ImInfo imInfo : infos) {
							tempMap.put(imInfo.getPkg(), imInfo.isEnable());
						}
						MmkvUtil.put("key_iminfo_state_v2", tempMap);
						return scannerGarbage.scannSingle(type);
					}
				})  //做了转换
				.subscribeOn(Schedulers.io()) // 在工作线程中执行这个操作
				.observeOn(AndroidSchedulers.mainThread()) // 在主线程中更新UI
				.subscribe(data -> postAppsSpecialtyScanResult(data));
	}

	public void postAppsSpecialtyScanResult(GarbageSet garbageSet) {
		// Goes to the named "ScanResult" value rather than mScanResultLiveData.
		postValue("ScanResult", garbageSet);
	}


	/**
	 * Sums the cleanable size of every set not marked cleanNone and posts it formatted. Example:
	 * sets of 300 and 700 bytes, the second cleanNone, gives a formatted 300.
	 */
	public void recomputeSize(List<GarbageSet> datas) {
		long sum = 0;
		for (GarbageSet temp : datas) {
			if (!temp.isCleanNone()) {
				sum += temp.getCleanableSize();
			}
		}
		getSelectedLiveData().postValue(StringUtil.formatFileSize(sum));
	}

	@Override
	protected void onCleared() {
		super.onCleared();
	}

	public void stopScan() {
		mIsBreak = true;
	}


	/**
	 * Runs cleanGeneralGarbage on an IO thread. The subscriber gets no items; progress reaches the
	 * UI through LiveEventBus and the saved scan result.
	 */
	public void deleteGeneralFiles(List<GarbageSet> data, int totalValue) {
		Observable.create(emitter -> cleanGeneralGarbage(data, totalValue, emitter)
		).subscribeOn(Schedulers.io()) // 在工作线程中执行这个操作
				.observeOn(AndroidSchedulers.mainThread()) // 在主线程中更新UI
				.subscribe();
	}

	/**
	 * Cleans every item in sets not marked cleanNone and tracks whether all sets were fully
	 * selected. The remaining size is the stored general size minus the cleaned size, floored at
	 * 0. When everything was selected, 0 is saved instead.
	 */
	public void cleanGeneralGarbage(List<GarbageSet> cleanableGarbage, int totalValue, ObservableEmitter emitter) {
		//都是耗时操作
		boolean isCleanAllItems = true;
		long totalCleanLength = 0;

		GarbageScanResult garbageScanResult = Config.get().getGarbageScanResult();
		long totalGeneralGarbageSize = 0;
		if (garbageScanResult != null) {
			totalGeneralGarbageSize = garbageScanResult.getGeneralGarbageSize();
		}
		OnProgressListener onProgressListener = new OnProgressListener() {
			@Override
			public void onCleanByLengthProgress(long progress) {
				// Both clean callbacks count one deletion per call, whatever progress value they
				// receive.
				mGarbageCount.addDeletedNumber();
				LiveEventBus.get(deleteOrdinal).post(true);
			}

			@Override
			public void onScanProgress(float scanProgress) {
				Log.e("ff", "");
			}

			@Override
			public void onCleanCountProgress(int progress) {
				mGarbageCount.addDeletedNumber();
				LiveEventBus.get(deleteOrdinal).post(true);
			}
		};

		for (GarbageSet garbageSet : cleanableGarbage) {
			if (!garbageSet.isCleanNone()) {
				// Any set that is partly selected or unselected means not everything was cleaned,
				// so the computed remainder is saved instead of 0.
				if (garbageSet.isCleanSome()) {
					isCleanAllItems = false;
				}
				// Adds the selected cleanable size before cleaning, so the total reflects the
				// selection, not what clean actually removed.
				totalCleanLength += garbageSet.getCleanableSize();
				for (IGarbage garbage : garbageSet.getGarbageSet()) {
					garbage.setProgressListener(onProgressListener);
					garbage.clean();
				}
			} else {
				isCleanAllItems = false;
			}
		}

		// Forces the count to totalValue and posts once more so the UI reaches its final count.
		// Example: totalValue 10 after 7 callbacks gives a supplement of 3, the count becomes 10,
		// and there is one extra post.
		if (mGarbageCount.getDeletedNumber() != totalValue) {
			int supplement = totalValue - mGarbageCount.getDeletedNumber();
			Logger.e("deleteOrdinal 补发数量>>" + supplement);
			mGarbageCount.setDeletedNumber(totalValue);
			LiveEventBus.get(deleteOrdinal).post(true);
		}

		// Example: stored size 5000 and cleaned size 6000 give -1000, which is floored to 0.
		long last = totalGeneralGarbageSize - totalCleanLength;
		last = last < 0 ? 0 : last;
		Logger.e("cleanGarbage 剩余==" + (isCleanAllItems ? 0 : last) + " ,isCleanAllItems==" + isCleanAllItems);
		Config.get().getGarbageScanResult().saveCleanGeneralGarbageInfo(isCleanAllItems ? 0 : last);
		// Any failure while updating the notification is caught, so accumulateGarbageInfo below
		// still runs.
		try {
			// update remote view
			CustomNotificationBuilder customNotificationBuilder = NotificationMgr.get().getMainBuilder();
			if (customNotificationBuilder != null) {
				((MainRemoteViews) customNotificationBuilder.getRemoteViews()).setCleans(isCleanAllItems ? 0 : last);
			}
		} catch (Throwable e) {
			Log.e("ff", "");
		}
		// Accumulates the selected size, not the remainder.
		AccumulateMgrs.get().accumulateGarbageInfo(totalCleanLength);
	}


	/**
	 * Runs cleanLargeFiles on an IO thread; the notifier must already be set.
	 */
	public void deleteLargeFiles(LargeFileGarbage files) {
		Observable.create(emitter -> cleanLargeFiles(files, emitter)
		).subscribeOn(Schedulers.io()) // 在工作线程中执行这个操作
				.observeOn(AndroidSchedulers.mainThread()) // 在主线程中更新UI
				.subscribe();
	}

	public void cleanLargeFiles(LargeFileGarbage files, ObservableEmitter emitter) {
		//都是耗时操作
		files.clean();
		// Posting null signals that clean has returned.
		getNotifyerLiveData().postValue(null);
	}

	public void deleteAppsSpecialtyGarbage(List<AppSpecialtyGarbage> cleanableGarbage) {
		Observable.create(emitter -> cleanAppsSpecialtyGarbage(cleanableGarbage, emitter)
		).subscribeOn(Schedulers.io()) // 在工作线程中执行这个操作
				.observeOn(AndroidSchedulers.mainThread()) // 在主线程中更新UI
				.subscribe();
	}

	/**
	 * Cleans each app's garbage in list order. The counts every item reports are summed into one
	 * running total posted as "CleanProgress", and "CleanResult" true is posted after the last
	 * item.
	 */
	public void cleanAppsSpecialtyGarbage(List<AppSpecialtyGarbage> cleanableGarbage, ObservableEmitter emitter) {
		//都是耗时操作
		Integer[] cleaned = new Integer[1];
		cleaned[0] = 0;
		for (int i = 0; i < cleanableGarbage.size(); i++) {
			AppSpecialtyGarbage appSpecialtyGarbage = cleanableGarbage.get(i);
			appSpecialtyGarbage.setProgressListener(new OnProgressListener() {
				@Override
				public void onScanProgress(float scanProgress) {
					Log.e("ff", "");
				}

				@Override
				public void onCleanCountProgress(int progress) {
					// Example: the first item reports 3 and the second reports 2, so
					// "CleanProgress" receives 3, then 5.
					cleaned[0] += progress;
					postValue("CleanProgress", cleaned[0]);
				}
			});

			appSpecialtyGarbage.clean();
		}
		postValue("CleanResult", true);
	}


	/**
	 * Returns the same listener that startScan attaches, so polling it reads the shared tally and
	 * current directory.
	 */
	public ScanGarbageListener getScanGarbageListener() {
		return mScanGarbageListener;
	}


	/**
	 * Builds the social app list on an IO thread from rules loaded with the context, then posts it
	 * as "ScanImsResult".
	 */
	public void scanIms(Context context) {
		Observable.just(context)
				.map(new Function<Context, List<ImInfo>>() {
					@Override
					public List<ImInfo> apply(Context object) throws Throwable {
						return ImHelper.getSocialAppList(context, AppsRuleHelper.getAppRules(object));
					}
				})  //做了转换
				.subscribeOn(Schedulers.io()) // 在工作线程中执行这个操作
				.observeOn(AndroidSchedulers.mainThread()) // 在主线程中更新UI
				.subscribe(data -> postScanImsResult(data));
	}

	public void postScanImsResult(List<ImInfo> imInfos) {
		postValue("ScanImsResult", imInfos);
	}
}
