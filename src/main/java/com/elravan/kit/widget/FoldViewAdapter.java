/*
 * Turns a list of sections into flat RecyclerView rows by walking the sections on every count,
 * type and bind call, so list contents and fold state are never cached as positions. Holders are
 * built by reflection from the subclass's type arguments; binding fills a holder's section, index,
 * data and per-section FoldRelationer before its setData runs. Fold state is a sparse map of
 * overrides over one default, and every change to it refreshes the whole list because any later
 * position can shift.
 */
package com.elravan.kit.widget;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Two-level list: each section S shows a header (holder SH) followed, while the section is
 * expanded, by its items C (holders CH). Used as an anonymous subclass with concrete type
 * arguments: the holders are built from them through their (ViewGroup) constructors. Sections start
 * folded unless setDefalutExpanded() is called; a click on a header folds or unfolds its section.
 * Positions are worked out from the section list on each call, so changes to the shared list show
 * after a notify.
 */
public abstract class FoldViewAdapter<SH extends FoldRecyclerViewHolder<S>, CH extends FoldRecyclerViewHolder<C>, S, C>
        extends RecyclerView.Adapter<FoldRecyclerViewHolder> {
    private static final int TYPE_SECTION = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * Held by reference, not copied; edits by the caller appear after a notify call.
     */
    private final List<S> sectionDataList;
    private boolean defaultExpanded;
    /**
     * Only sections whose fold state was set by a toggle; a missing key means defaultExpanded.
     */
    private final SparseBooleanArray expandedSections = new SparseBooleanArray();
    /**
     * Created per section index on first bind and kept for the adapter's lifetime; an index keeps
     * its relationer even if the list changes.
     */
    private final SparseArray<FoldRelationer> relationers = new SparseArray<>();
    private Constructor<?> sectionConstructor;
    private Constructor<?> itemConstructor;

    public FoldViewAdapter(List<S> sectionDataList) {
        this.sectionDataList = sectionDataList;
    }

    public abstract List<C> getItemListForSection(S section, int sectionIndex);

    public List<S> getSectionDataList() {
        return sectionDataList;
    }

    /**
     * Unfolds every section.
     */
    public void setDefalutExpanded() {
        defaultExpanded = true;
        // Clearing drops earlier toggles so every section now follows the new default.
        expandedSections.clear();
        notifyDataSetChanged();
    }

    public boolean isSectionExpanded(int section) {
        return expandedSections.get(section, defaultExpanded);
    }

    public void toggleSection(int section) {
        // Stores the opposite of the effective state: with no default, the first toggle of a
        // section stores true and the second false.
        expandedSections.put(section, !isSectionExpanded(section));
        notifyDataSetChanged();
    }

    public int getItemCountForSection(int section) {
        List<C> items = getItemListForSection(sectionDataList.get(section), section);
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int s = 0; s < sectionDataList.size(); s++) {
            // Each section adds its header plus, when expanded, its items. Example: sections of 2
            // and 3 items with only the second expanded give 1 + 1 + 3 = 5.
            count += 1 + (isSectionExpanded(s) ? getItemCountForSection(s) : 0);
        }
        return count;
    }

    /**
     * {section, index in the section} of an adapter position; the index is -1 for a header.
     */
    int[] locate(int position) {
        for (int s = 0; s < sectionDataList.size(); s++) {
            // Example with the sections above: position 3 skips header 0 (folded, 0 items), then
            // header 1, leaving 1, which is under 3, so it returns {1, 1}.
            if (position == 0) {
                return new int[]{s, -1};
            }
            position--;
            int n = isSectionExpanded(s) ? getItemCountForSection(s) : 0;
            if (position < n) {
                return new int[]{s, position};
            }
            position -= n;
        }
        // Reached for a position at or past getItemCount().
        throw new IndexOutOfBoundsException("no fold position " + position);
    }

    public boolean isSectionHeader(int position) {
        return locate(position)[1] < 0;
    }

    public int getSectionForPosition(int position) {
        return locate(position)[0];
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeader(position) ? TYPE_SECTION : TYPE_ITEM;
    }

    @NonNull
    @Override
    public FoldRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (sectionConstructor == null) {
            Type[] args = holderTypes();
            sectionConstructor = constructor(args[0]);
            itemConstructor = constructor(args[1]);
        }
        try {
            FoldRecyclerViewHolder holder = (FoldRecyclerViewHolder) (viewType == TYPE_SECTION ? sectionConstructor : itemConstructor).newInstance(parent);
            if (viewType == TYPE_SECTION) {
                holder.itemView.setOnClickListener(v -> {
                    // The position is read at click time because folding another section may have
                    // moved this header since it was bound.
                    int position = holder.getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        toggleSection(getSectionForPosition(position));
                    }
                });
            }
            return holder;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create the holder of view type " + viewType, e);
        }
    }

    private Type[] holderTypes() {
        // Walks up to the class that directly extends FoldViewAdapter; an anonymous subclass with
        // concrete arguments supplies them there, while a type variable in their place later fails
        // the Class cast.
        for (Class<?> c = getClass(); c != FoldViewAdapter.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == FoldViewAdapter.class) {
                return ((ParameterizedType) type).getActualTypeArguments();
            }
        }
        throw new IllegalStateException(getClass().getName() + " gives no holder type arguments");
    }

    private static Constructor<?> constructor(Type type) {
        Class<?> cls = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        try {
            // getDeclaredConstructor also finds non-public constructors, which setAccessible
            // opens; a non-static inner holder class fails here because its constructor also takes
            // the outer instance.
            Constructor<?> constructor = cls.getDeclaredConstructor(ViewGroup.class);
            constructor.setAccessible(true);
            return constructor;
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(cls.getName() + " has no (ViewGroup) constructor", e);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull FoldRecyclerViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[1] < 0) {
            onBindSectionViewHolder((SH) holder, at[0]);
        } else {
            onBindItemViewHolder((CH) holder, at[0], at[1]);
        }
    }

    private FoldRelationer relationer(int section) {
        FoldRelationer relationer = relationers.get(section);
        if (relationer == null) {
            relationer = new FoldRelationer();
            relationers.put(section, relationer);
        }
        return relationer;
    }

    public void onBindSectionViewHolder(SH holder, int section) {
        holder.section = section;
        holder.mPosition = -1;
        holder.expanded = isSectionExpanded(section);
        holder.itemData = sectionDataList.get(section);
        holder.foldRelationer = relationer(section);
        // Replaces the object of whatever header holder was bound to this section before; all
        // fields are set ahead of setData so it can read them.
        holder.foldRelationer.setSectionP(holder.bindRelationer());
        holder.setData(holder.itemData);
    }

    public void onBindItemViewHolder(CH holder, int section, int position) {
        holder.section = section;
        holder.mPosition = position;
        holder.itemData = getItemListForSection(sectionDataList.get(section), section).get(position);
        holder.foldRelationer = relationer(section);
        holder.carrier.bind(section, holder.bindRelationer());
        // A carrier is added once per relationer; a holder recycled into another section is added
        // there too and stays in the old one, where its new getSection() sets it apart.
        holder.foldRelationer.addCarrier(holder.carrier);
        holder.setData(holder.itemData);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull FoldRecyclerViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.onViewAttachedToWindow();
    }
}
