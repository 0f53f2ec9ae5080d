/*
 * Every constructor leads to the three-argument one, so a list built in code or inflated from XML
 * always starts with a vertical LinearLayoutManager and its own empty sectioned adapter.
 */
package com.zalrozo.airbnk_guest.views.bindRecycle;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list that comes with its own XRecyclerViewAdapter; screens bind their sections to
 * getAdapter().
 */
public class XRecyclerView extends RecyclerView {

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
        // The cast in getAdapter depends on this adapter staying in place; setting a different
        // adapter type would make that cast throw ClassCastException.
        setAdapter(new XRecyclerViewAdapter());
    }

    @Override
    public XRecyclerViewAdapter getAdapter() {
        return (XRecyclerViewAdapter) super.getAdapter();
    }
}
