/*
 * Overlay fragment that covers the activity's content while work runs: addFragment places it over
 * android.R.id.content and returns it, and the caller later passes that same instance to remove.
 */
package com.elravan.cleanmaster.ui.fragment;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.elravan.cleanmaster.R;
import com.elravan.kit.base.BaseFragment;

public class LoadingFragment extends BaseFragment {


    /**
     * The context must be an AppCompatActivity; commitAllowingStateLoss lets the transaction
     * proceed even after the activity has saved its state.
     */
    public static LoadingFragment addFragment(Context context) {
        LoadingFragment fragment = new LoadingFragment();
        ((AppCompatActivity) context)
                .getSupportFragmentManager()
                .beginTransaction()
                .add(android.R.id.content, fragment)
                .commitAllowingStateLoss();
        return fragment;
    }

    public static void remove(Context context, LoadingFragment fragment) {

        ((AppCompatActivity) context)
                .getSupportFragmentManager()
                .beginTransaction()
                .remove(fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void initView(View view) {
        // A clickable root consumes touches so they do not reach the views underneath.
        view.setClickable(true);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_loading;
    }
}
