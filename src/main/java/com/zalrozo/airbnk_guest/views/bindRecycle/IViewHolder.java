package com.zalrozo.airbnk_guest.views.bindRecycle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One kind of row of an XRecyclerViewAdapter: its layout and how to make its view holder.
 */
public abstract class IViewHolder {

    protected abstract XViewHolder create(View rootView, RecyclerView.Adapter adapter);

    public abstract int getLayout();
}
