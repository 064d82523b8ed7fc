package com.elravan.kit.base;

import androidx.appcompat.widget.Toolbar;

import com.elravan.cleanmaster.R;

/**
 * Screen with a toolbar (id toolbar): the title goes to it and its navigation button closes the
 * screen. A subclass may also cover its layout with a transition (bindTransitions) while it
 * loads; endTransitions removes it.
 */
public abstract class ToolBarActivity<VM extends BaseViewModel> extends BaseActivity<VM> {
    protected Toolbar toolbar;
    private BaseTransitions mTransitions;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getTitle());
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        toolbar.setTitle(title);
    }

    /** The transition shown over the screen from the start, or null for none. */
    public BaseTransitions bindTransitions() {
        return null;
    }

    /** The transition still shown, or null once it has ended. */
    public BaseTransitions getTransitions() {
        return mTransitions;
    }

    @Override
    public void initView() {
        mTransitions = bindTransitions();
        if (mTransitions != null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, mTransitions)
                    .commitAllowingStateLoss();
        }
    }

    public void endTransitions() {
        BaseTransitions transitions = mTransitions;
        if (transitions == null) return;
        // Cleared first: end() may cancel an animation whose end listener calls this again.
        mTransitions = null;
        transitions.end();
        getSupportFragmentManager().beginTransaction().remove(transitions).commitAllowingStateLoss();
    }
}
