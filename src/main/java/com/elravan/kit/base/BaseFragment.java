package com.elravan.kit.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elravan.cleanmaster.R;

/**
 * Fragment base: inflates getLayoutResID, binds the ButterKnife fields and calls initView; the
 * fields are unbound again with the view. mViewModel is made from the VM type argument (none for
 * a raw subclass). A tab host calls onFragmentSelected / onDismissSelected as tabs change.
 */
public abstract class BaseFragment<VM extends BaseViewModel> extends Fragment {
    protected VM mViewModel;
    /** True between initView and the destruction of the view. */
    protected boolean isInit;
    private Unbinder mUnbinder;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) getInstanceBundle(getArguments());
        Class<? extends BaseViewModel> vmClass = BaseApplication.typeArgument(getClass(), BaseViewModel.class);
        if (vmClass != null) mViewModel = (VM) new ViewModelProvider(this).get(vmClass);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResID(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initView(view);
        isInit = true;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
        mUnbinder.unbind();
    }

    @LayoutRes
    public abstract int getLayoutResID();

    public abstract void initView(View view);

    /** Receives the fragment's arguments before the view is made. */
    public void getInstanceBundle(Bundle bundle) {
        // Subclasses read their arguments here.
    }

    /** This fragment became the shown tab: the status bar takes its colour. */
    public void onFragmentSelected() {
        if (getActivity() != null) setCurrentStatusColor(getStatusColor());
    }

    /** This fragment is being hidden for another tab. */
    public void onDismissSelected() {
        // Subclasses pause what only runs while shown.
    }

    /** The host is about to wait on the user (e.g. the exit dialog). */
    public void onWait() {
        // Subclasses release what they show meanwhile.
    }

    public boolean isNightMode() {
        return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    /** True when dark status-bar icons are wanted while this fragment is shown. */
    public boolean isStatusDark() {
        return false;
    }

    @ColorRes
    public int getStatusColor() {
        return R.color.colorPrimary;
    }

    public void setCurrentStatusColor(@ColorRes int colorId) {
        BaseActivity.setStatusBar(requireActivity(), colorId, isStatusDark());
    }

    public void startOtherActivity(Class<?> cls) {
        startActivity(new Intent(getContext(), cls));
    }
}
