/*
 * Owns one FrameLayout that stacks the content view and up to four state layouts, and shows one of
 * them at a time. The constructor reads the Builder once and keeps every view in a final field, so
 * the set of layouts is fixed after build. Every public show call goes through show(StatusLayout).
 * That method hides the content only when the chosen state has a layout, and it hides every other
 * state. Retry taps in the empty, error and network-error layouts all go to the one listener given
 * to the builder.
 */
package com.zalrozo.wanney.library.modules.net_status;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Switches a screen between its content and the loading, empty, error and network-error states.
 * The content is inflated at once; each state layout only the first time it is shown. Built with
 * newBuilder(context)....build(); getRootLayout() is the view to add to the screen.
 */
public class StatusLayoutManager {

    private final FrameLayout rootLayout;
    private final View contentView;
    private final StatusLayout loadingLayout;
    private final StatusLayout emptyDataLayout;
    private final StatusLayout errorLayout;
    private final StatusLayout netWorkErrorLayout;

    private StatusLayoutManager(Builder builder) {
        Context context = builder.context;
        rootLayout = new FrameLayout(context);
        // MATCH_PARENT in both directions, so the root fills whatever container it is added to.
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Inflating against rootLayout without attaching lets the XML's layout params apply. The
        // builder must be given a content layout, because an id of 0 cannot be inflated.
        contentView = LayoutInflater.from(context).inflate(builder.contentLayoutResId, rootLayout, false);
        // The content is added first, so the state stubs added after it sit above it in the
        // FrameLayout's drawing order.
        rootLayout.addView(contentView);
        // Loading gets retry id 0 and no listener, so a tap on it never triggers a retry.
        loadingLayout = addStatusLayout(context, builder.loadingLayoutResId, 0, null);
        emptyDataLayout = addStatusLayout(context, builder.emptyDataLayoutResId, builder.emptyDataRetryViewId, builder.onRetryListener);
        errorLayout = addStatusLayout(context, builder.errorLayoutResId, builder.errorRetryViewId, builder.onRetryListener);
        netWorkErrorLayout = addStatusLayout(context, builder.netWorkErrorLayoutResId, builder.netWorkErrorRetryViewId, builder.onRetryListener);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public View getRootLayout() {
        return rootLayout;
    }

    public void showContent() {
        show(null);
    }

    public void showLoading() {
        show(loadingLayout);
    }

    public void showEmptyData() {
        show(emptyDataLayout);
    }

    public void showError() {
        show(errorLayout);
    }

    public void showNetWorkError() {
        show(netWorkErrorLayout);
    }

    /**
     * Shows one state layout, or the content when status is null (or its layout was not given).
     */
    private void show(StatusLayout status) {
        // A state without a layout counts as no state, so showError() with no errorView falls back
        // to showing the content.
        boolean hasStatus = status != null && status.hasLayout();
        contentView.setVisibility(hasStatus ? View.GONE : View.VISIBLE);
        // Every state is visited so that any state shown earlier is hidden. The requested one is
        // picked by reference.
        for (StatusLayout layout : new StatusLayout[]{loadingLayout, emptyDataLayout, errorLayout, netWorkErrorLayout}) {
            if (layout == status && hasStatus) {
                layout.show();
            } else {
                // hide does nothing on a layout that was never shown, so unused stubs stay
                // uninflated.
                layout.hide();
            }
        }
    }

    /**
     * A StatusLayout object is made even for id 0, so the four fields are never null and show and
     * hide can be called on each without checks.
     */
    private StatusLayout addStatusLayout(Context context, int layoutResId, int retryViewId, OnRetryListener listener) {
        StatusLayout layout = new StatusLayout(context, layoutResId, retryViewId, listener);
        if (layout.hasLayout()) {
            // Only the stub goes into the tree here; its real layout is inflated the first time it
            // is shown.
            rootLayout.addView(layout.getLayoutVs());
        }
        return layout;
    }

    /**
     * One state layout in a ViewStub; its retry view, when it has one, calls the retry listener.
     */
    private static class StatusLayout extends AbsLayout {

        private final int layoutResId;
        private final int retryViewId;
        private final OnRetryListener onRetryListener;

        StatusLayout(Context context, int layoutResId, int retryViewId, OnRetryListener onRetryListener) {
            this.layoutResId = layoutResId;
            this.retryViewId = retryViewId;
            this.onRetryListener = onRetryListener;
            // With id 0, initLayout is skipped, so no stub is made and hasLayout stays false.
            if (layoutResId != 0) {
                initLayout(layoutResId, context);
            }
        }

        boolean hasLayout() {
            return layoutResId != 0;
        }

        void show() {
            // A null mContentView means the stub has not been inflated yet. The check lets inflate
            // run only once, because a ViewStub cannot be inflated a second time.
            if (mContentView == null) {
                setView(getLayoutVs().inflate());
                // Retry id 0, or a layout that lacks that id, gives null and no click wiring.
                View retryView = retryViewId != 0 ? mContentView.findViewById(retryViewId) : null;
                if (retryView != null && onRetryListener != null) {
                    retryView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onRetryListener.onRetry();
                        }
                    });
                }
            }
            // This runs on every show, not only the first, so it undoes an earlier hide.
            mContentView.setVisibility(View.VISIBLE);
        }

        void hide() {
            if (mContentView != null) {
                mContentView.setVisibility(View.GONE);
            }
        }

        /**
         * Pairs of (TextView id, text) for the shown layout.
         */
        @Override
        protected void setData(Object... data) {
            // Before the first show there are no views, so the data is dropped and not kept for
            // later.
            if (mContentView == null) {
                return;
            }
            // For example, setData(R.id.tip, "No data", R.id.btn, 3) sets the text to "No data"
            // and then "3". An odd last item is ignored. Each even item must be an Integer, or the
            // cast throws.
            for (int i = 0; i + 1 < data.length; i += 2) {
                View view = mContentView.findViewById((Integer) data[i]);
                // Views that are not TextViews are skipped; a Button is a TextView subclass, so it
                // counts.
                if (view instanceof TextView) {
                    ((TextView) view).setText(String.valueOf(data[i + 1]));
                }
            }
        }
    }

    /**
     * Every id defaults to 0, which means not given; contentView is the only one build needs.
     */
    public static class Builder {
        private final Context context;
        private int contentLayoutResId;
        private int loadingLayoutResId;
        private int emptyDataLayoutResId;
        private int errorLayoutResId;
        private int netWorkErrorLayoutResId;
        private int emptyDataRetryViewId;
        private int errorRetryViewId;
        private int netWorkErrorRetryViewId;
        private OnRetryListener onRetryListener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder contentView(int layoutResId) {
            contentLayoutResId = layoutResId;
            return this;
        }

        public Builder loadingView(int layoutResId) {
            loadingLayoutResId = layoutResId;
            return this;
        }

        public Builder emptyDataView(int layoutResId) {
            emptyDataLayoutResId = layoutResId;
            return this;
        }

        public Builder errorView(int layoutResId) {
            errorLayoutResId = layoutResId;
            return this;
        }

        public Builder netWorkErrorView(int layoutResId) {
            netWorkErrorLayoutResId = layoutResId;
            return this;
        }

        public Builder emptyDataRetryViewId(int viewId) {
            emptyDataRetryViewId = viewId;
            return this;
        }

        public Builder errorRetryViewId(int viewId) {
            errorRetryViewId = viewId;
            return this;
        }

        public Builder netWorkErrorRetryViewId(int viewId) {
            netWorkErrorRetryViewId = viewId;
            return this;
        }

        public Builder onRetryListener(OnRetryListener listener) {
            onRetryListener = listener;
            return this;
        }

        /**
         * Each call inflates a new content view and adds new stubs, so two builds give two
         * independent managers.
         */
        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
