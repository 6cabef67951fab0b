// Stand-in for the refresh-layout library's RefreshLayout type (written for this project from its
// callers). The app only receives it as the argument of OnRefreshListener.onRefresh.
package com.scwang.smartrefresh.layout.api;

/**
 * Empty here, while the library's RefreshLayout declares the layout's control methods, such as
 * finishRefresh.
 */
public interface RefreshLayout {
}
