package com.elravan.kit.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.util.List;

/**
 * Adapter over a list. Used as a subclass, e.g. new RecyclerViewAdapter&lt;LogViewHolder,
 * String&gt;(list) {}: rows are made from the VH type argument through its (ViewGroup)
 * constructor, or, when getItemViewLayoutId gives a layout, by getViewHolder on that inflated
 * layout.
 */
public abstract class RecyclerViewAdapter<VH extends RecyclerViewHolder<D>, D> extends RecyclerView.Adapter<VH> {
    private List<D> mDatas;
    private OnItemClickedListener<D> mOnItemClickedListener;

    public RecyclerViewAdapter(List<D> datas) {
        mDatas = datas;
    }

    /** 0 (the default) makes rows through the holder's (ViewGroup) constructor. */
    @LayoutRes
    public int getItemViewLayoutId(int viewType) {
        return 0;
    }

    /** Row for a view inflated from getItemViewLayoutId; by default the holder's (View) constructor. */
    public VH getViewHolder(View view, int viewType) {
        return newHolder(View.class, view);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = getItemViewLayoutId(viewType);
        if (layoutId != 0) {
            return getViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false), viewType);
        }
        return newHolder(ViewGroup.class, parent);
    }

    @SuppressWarnings("unchecked")
    private VH newHolder(Class<?> parameterType, Object argument) {
        Class<?> holderClass = BaseApplication.typeArgument(getClass(), RecyclerViewHolder.class);
        try {
            Constructor<?> constructor = holderClass.getDeclaredConstructor(parameterType);
            constructor.setAccessible(true);
            return (VH) constructor.newInstance(argument);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + holderClass, e);
        }
    }

    /**
     * The listener is attached before setData, so a holder that sets its own row click in setData
     * keeps it.
     */
    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (mOnItemClickedListener != null) {
            holder.itemView.setOnClickListener(v ->
                    mOnItemClickedListener.onItemClicked(v, holder.getItemData(), holder.mPosition));
        }
        holder.bindData(getData(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public D getData(int position) {
        return mDatas.get(position);
    }

    public List<D> getDatas() {
        return mDatas;
    }

    /** Replaces the list and redraws. */
    public void setDatas(List<D> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    /** Rows already shown are rebound so they get the listener too. */
    public void setOnItemClickedListener(OnItemClickedListener<D> listener) {
        mOnItemClickedListener = listener;
        notifyDataSetChanged();
    }
}
