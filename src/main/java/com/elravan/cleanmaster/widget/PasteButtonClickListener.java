package com.elravan.cleanmaster.widget;

import android.util.Log;
import android.view.View;

/**
 * Shared stateless instance; does what OpreatePasteButton's icon click does (paste mode is not
 * wired yet).
 */
public final class PasteButtonClickListener implements View.OnClickListener {

    public static final PasteButtonClickListener INSTANCE = new PasteButtonClickListener();

    private PasteButtonClickListener() {
    }

    @Override
    public final void onClick(View it) {
        Log.e("ff", "");
    }
}
