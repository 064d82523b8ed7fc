/*
 * Base class for section header rows in a fold list. A tap on the header check goes to
 * onCheckClick. notifyItems pushes a checked state down to every item of this section through the
 * fold relationer. bindRelationer hands items a SectionNotifyer, cached per section, through which
 * they report changes back. When that notifier fires, the header recounts itself if it still shows
 * that section, and otherwise it recounts the data captured for the old section.
 */
package com.elravan.cleanmaster.ui.home.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elravan.cleanmaster.R;
import com.elravan.kit.widget.FoldRecyclerViewHolder;
import com.elravan.kit.widget.FoldRelationCarrier;
import com.elravan.kit.widget.FoldRelationer;

import java.util.HashMap;
import java.util.Map;

public abstract class SectionCheckedViewHolder<D> extends FoldRecyclerViewHolder<D> {
    public Context context;
    public View check;
    /**
     * Keyed by section number. One notifier per section lives as long as this holder.
     */
    Map<Integer, SectionCheckedNotifyer> sectionCheckedNotifyerMap = new HashMap<>();

    public SectionCheckedViewHolder(ViewGroup parent, int item) {
        super(parent, item);
        context = itemView.getContext();
        check = itemView.findViewById(R.id.check);
    }

    @Override
    public SectionCheckedNotifyer bindRelationer() {
        if(!sectionCheckedNotifyerMap.containsKey(section)) {
            SectionNotifyer sectionNotifyer = new SectionNotifyer<D>() {
                @Override
                public void sectionCheckNotify() {
                    super.sectionCheckNotify();
                    // Inside the anonymous class, getSection refers to the notifier's own section.
                    // For example, a notifier made for section 2 on a holder now showing section 5
                    // takes the else branch.
                    if (SectionCheckedViewHolder.this.getSection() == getSection()) {
                        SectionCheckedViewHolder.this.sectionCheckNotify();
                    } else {
                        // Works on the data captured when the notifier was created, and the
                        // returned count is not used here.
                        getChildItemCheckedCount(getData());
                    }
                }
            };
            sectionNotifyer.setSection(section);
            // The data is captured once, so later binds of the same section reuse this first item
            // data.
            sectionNotifyer.setData(getItemData());
            sectionCheckedNotifyerMap.put(section, sectionNotifyer);
        }
        return sectionCheckedNotifyerMap.get(section);
    }


    public abstract void sectionCheckNotify();

    public void notifyItems(boolean checked) {
        FoldRelationer foldRelationer = getFoldRelationer();
        if (foldRelationer != null) {
            // Entries in the item list can be null, so each entry is checked before use.
            for (int j = 0; j < foldRelationer.getItemSparse().size(); j++) {
                if (foldRelationer.getItemSparse().get(j) != null)
                    if (((FoldRelationCarrier) foldRelationer.getItemSparse().get(j)).getSection() == getSection())
                        ((ItemCheckedNotifyer) ((FoldRelationCarrier) (foldRelationer.getItemSparse().get(j))).getItemC()).itemCheckNotify(checked);
            }
        }
    }

    @Override
    public void setData(D d) {
        if (check != null) {
            check.setOnClickListener(v -> {
                onCheckClick();
            });
        }
    }

    public abstract void onCheckClick();

    public abstract int getChildItemCheckedCount(D data);
}
