package com.elravan.kit.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Loading scene that a ToolBarActivity lays over its screen (bindTransitions) until
 * endTransitions, which calls end() and removes it.
 */
public abstract class BaseTransitions extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Touches stop here instead of reaching the screen underneath.
        view.setClickable(true);
        return view;
    }

    /** Stops the scene's animations before it is removed. */
    public abstract void end();
}
