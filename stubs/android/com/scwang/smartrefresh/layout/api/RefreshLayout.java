// Stands in for com.scwang.smartrefresh.layout.api.RefreshLayout (SmartRefreshLayout 1.0.x), the
// interface the app's screens hold their pull-to-refresh layouts as.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setRefreshHeader(RefreshHeader header);

    RefreshLayout setRefreshFooter(RefreshFooter footer);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener);

    /** Closes the open header (or footer) after {@code delayed} ms. */
    RefreshLayout finishRefresh(int delayed);

    /** Closes the open footer (or header) after {@code delayed} ms. */
    RefreshLayout finishLoadmore(int delayed);
}
