// Stand-in for com.z048.common.livedatas.SingleLiveData (outside code that cannot be had): a
// MutableLiveData for one-off results.
package com.z048.common.livedatas;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * An observer gets only the values set after it started observing, never an older one, so a
 * result is not replayed to a screen that observes later. Observe before starting the work.
 */
public class SingleLiveData<T> extends MutableLiveData<T> {
    private int version;

    @Override
    public void setValue(T value) {
        version++;
        super.setValue(value);
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        final int since = version;
        super.observe(owner, value -> {
            if (version > since) observer.onChanged(value);
        });
    }
}
