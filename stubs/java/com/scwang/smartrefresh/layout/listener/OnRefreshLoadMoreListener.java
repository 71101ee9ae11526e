// Stand-in for SmartRefreshLayout 1.x OnRefreshLoadMoreListener.
package com.scwang.smartrefresh.layout.listener;

/** Both listeners in one. */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
