// Stand-in for SmartRefreshLayout 1.0 (com.scwang.smartrefresh.layout), written from the app's calls.
// A View the layout shows above its content while it is pulled down or refreshing.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
