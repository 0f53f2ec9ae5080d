package com.zalrozo.airbnk_guest.views.bindRecycle;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one row: initView finds the row's views once, onBindData fills them for itemData,
 * and onClick gets taps on the row (rootView) and on any view the subclass hands this to.
 */
public abstract class XViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected Context mContext;
    protected T itemData;
    protected View rootView;

    public XViewHolder(View rootView, RecyclerView.Adapter adapter) {
        super(rootView);
        this.rootView = rootView;
        this.mContext = rootView.getContext();
        rootView.setOnClickListener(this);
        initView(rootView);
    }

    void bindData(T data) {
        itemData = data;
        onBindData(data);
    }

    protected abstract void initView(View rootView);

    protected abstract void onBindData(T data);
}
