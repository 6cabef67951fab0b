// Stand-in for the refresh-layout library's refresh listener (written for this project from its
// callers): called when the user pulls the layout down or the code calls autoRefresh().
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
