package com.zalrozo.wanney.library.modules.net_status;

/**
 * Called when the retry view of the empty, error or network-error state is tapped.
 */
public interface OnRetryListener {
    void onRetry();
}
