// Stand-in for SmartRefreshLayout 1.0 (com.scwang.smartrefresh.layout), written from the app's calls.
// What the refresh and load-more listeners are handed: the layout that called them.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
