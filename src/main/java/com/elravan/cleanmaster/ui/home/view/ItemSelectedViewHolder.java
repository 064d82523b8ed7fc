/*
 * Base class for foldable list rows with a check image whose selected state mirrors the item's
 * data. A tap flips the state, writes it back through itemCheck, reports it to a
 * CheckCountCallback host and then tells the section header to recount. The section header can
 * push a state down through itemCheckNotify. An activated check blocks toggling and sends the tap
 * to activatedClick instead. Subclasses supply itemCheck and getDataChecked.
 */
package com.elravan.cleanmaster.ui.home.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.kit.widget.FoldRecyclerViewHolder;
import com.elravan.kit.widget.FoldRelationer;

public abstract class ItemSelectedViewHolder<D> extends FoldRecyclerViewHolder<D> implements ItemCheckedNotifyer {
    @BindView(R.id.check)
    public ImageView check;

    Context context;

    public ItemSelectedViewHolder(ViewGroup parent, int item) {
        super(parent, item);
        context = parent.getContext();
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        // Re-reads the checked state from the data each time the row returns, because the data may
        // have changed while the row was off screen.
        setCheckUI();
    }

    @Override
    public void setData(D d) {
        check.setOnClickListener(checkClicker);
        setCheckUI();
    }

    public void itemSelectedViewHolder(View v) {
        if (check.isActivated()) {
            activatedClick();
        } else {
            // The new state is the inverse of the data's state, not of the view's state.
            notifySelectedState(!getDataChecked());
            notifySection();
        }
    }

    public void notifySection() {
        FoldRelationer foldRelationer = getFoldRelationer();
        // The cast assumes that the section holder returns a SectionCheckedNotifyer from
        // bindRelationer, as SectionCheckedViewHolder does.
        if (foldRelationer != null && foldRelationer.getSectionP() != null) {
            ((SectionCheckedNotifyer) foldRelationer.getSectionP()).sectionCheckNotify();
        }
    }

    void notifySelectedState(boolean checked) {
        check.setSelected(checked);
        itemCheck(getItemData(), checked);
        // The count callback fires only when the row's Context implements CheckCountCallback, and
        // otherwise it is skipped.
        if (context instanceof CheckCountCallback) {
            ((CheckCountCallback) context).countCallback(getItemData(), checked);
        }
    }

    void setCheckUI() {
        // An activated check keeps its own look and is never overwritten from the data.
        if (check != null && !check.isActivated())
            check.setSelected(getDataChecked());
    }

    public void activatedClick() {
    }


    public abstract void itemCheck(D d, boolean checked);

    public abstract boolean getDataChecked();

    public View.OnClickListener checkClicker = this::itemSelectedViewHolder;

    @Override
    public ItemCheckedNotifyer bindRelationer() {
        return this;
    }

    @Override
    public void itemCheckNotify(boolean checked) {
        // Skips the update when the state is unchanged. The section is deliberately not notified
        // here, so a push from the header does not bounce back up to it.
        if (!check.isActivated() && checked != check.isSelected()) {
            check.setSelected(checked);
            itemCheck(getItemData(), checked);
        }
    }
}
