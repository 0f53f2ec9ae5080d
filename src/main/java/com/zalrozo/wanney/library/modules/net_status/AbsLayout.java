/*
 * Base for lazily inflated layouts. initLayout wraps a layout resource in a new ViewStub, which
 * getLayoutVs returns to subclasses, and setView stores a content view that subclasses fill
 * through setData.
 */
package com.zalrozo.wanney.library.modules.net_status;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;

public abstract class AbsLayout {

    protected ViewStub mLayoutVs;
    protected View mContentView;
    protected void initLayout(int mLayoutResId, Context context) {
        // Creates a new, uninflated stub on each call; getLayoutVs returns null until this has
        // run.
        mLayoutVs = new ViewStub(context);
        mLayoutVs.setLayoutResource(mLayoutResId);
    }

    protected ViewStub getLayoutVs(){

        return mLayoutVs;
    }

    protected void setView(View view) {
        this.mContentView = view;
    }

    protected abstract void setData(Object... data);


}
