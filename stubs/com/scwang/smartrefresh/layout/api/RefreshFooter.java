// Stand-in for SmartRefreshLayout 1.0 (com.scwang.smartrefresh.layout), written from the app's calls.
// A View the layout shows below its content while it is pulled up or loading more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
