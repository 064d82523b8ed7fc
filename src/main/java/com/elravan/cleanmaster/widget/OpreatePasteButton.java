/*
 * Provides a card with an icon and a number ticker, plus a hook through which the host supplies
 * the browsed files and their parent. pasteFiles runs paste on an IO thread. On the main thread it
 * then shows the icon, hides the ticker and disables the icon. The Boolean that paste returns is
 * not read by that consumer.
 */
package com.elravan.cleanmaster.widget;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class OpreatePasteButton extends CardView {

    ImageView mIvIcon;
    TickerView mTickerView;
    IBrowseFileDatas mIBrowseFileDatas;

    public OpreatePasteButton(Context context) {
        this(context, null);
    }

    public OpreatePasteButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OpreatePasteButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_paste, this);
        mIvIcon = findViewById(R.id.icon);
        mTickerView = findViewById(R.id.number);
        // The number character list lets the ticker animate digit changes.
        mTickerView.setCharacterLists(TickerUtils.provideNumberList());
        setLayoutTransition(new LayoutTransition());
        mIvIcon.setOnClickListener(v -> {
           Log.e("ff","");
        });
    }

    /**
     * Must be set before pasteFiles runs, because paste calls getBrowseDatas on it from the IO
     * thread.
     */
    public void setIBrowseFileDatas(IBrowseFileDatas iBrowseFileDatas) {
        mIBrowseFileDatas = iBrowseFileDatas;
    }

    void pasteFiles(List<WalkFile> walkFileList) {
        Observable.just(walkFileList).map(new Function<List<WalkFile>, Boolean>() {
            @Override
            public Boolean apply(List<WalkFile> walkFileList) throws Throwable {
                return paste(walkFileList);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Throwable {
                // Runs on the main thread after paste returns, whatever the result.
                mIvIcon.setVisibility(VISIBLE);
                mTickerView.setVisibility(INVISIBLE);
                mIvIcon.setEnabled(false);
            }
        });
    }

    boolean paste(List<WalkFile> walkFileList) {
        mIBrowseFileDatas.getBrowseDatas();
        return false;
    }

    /**
     * Implemented by the host to supply the files currently being browsed and their parent path.
     */
    public interface IBrowseFileDatas {
        List<WalkFile> getBrowseDatas();
        String getParent();
    }
}
