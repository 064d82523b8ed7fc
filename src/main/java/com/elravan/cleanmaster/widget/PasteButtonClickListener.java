package com.elravan.cleanmaster.widget;

import android.view.View;

/**
 * Shared stateless instance. Every click goes to OpreatePasteButton.handlePaste with the clicked
 * view.
 */
public final class PasteButtonClickListener implements View.OnClickListener {

    public static final PasteButtonClickListener INSTANCE = new PasteButtonClickListener();

    private PasteButtonClickListener() {
    }

    @Override
    public final void onClick(View it) {
        OpreatePasteButton.handlePaste(it);
    }
}
