package com.elravan.kit.base;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewModel whose values live in LiveData looked up by key, e.g. "ScanProgress". A key's LiveData
 * is made on first use, so a value can be posted before anyone observes it.
 */
public abstract class BaseViewModel extends ViewModel {
    private final Map<String, MutableLiveData<?>> mLiveDatas = new HashMap<>();

    /** Sets the value at once on the main thread; from any other thread it is posted there. */
    public void postValue(String key, Object value) {
        MutableLiveData<Object> liveData = withMutable(key, Object.class);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }

    /** The key's LiveData, or null while nothing has used the key. */
    public synchronized MutableLiveData getMutable(String key) {
        return mLiveDatas.get(key);
    }

    /** The key's LiveData, made when absent. */
    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> withMutable(String key, Class<T> type) {
        MutableLiveData<?> liveData = mLiveDatas.get(key);
        if (liveData == null) {
            liveData = new MutableLiveData<T>();
            mLiveDatas.put(key, liveData);
        }
        return (MutableLiveData<T>) liveData;
    }
}
