/*
 * Tracks paging for a ZListView: current page, page size (10 by default), total item count with a
 * derived page count, and flags for a running load-more or refresh. When data arrives,
 * returnUpdateStatus ends whichever operation the flags mark as running and passes the counts to
 * the list footer.
 */
package com.lu.news.entity;

import com.lu.news.view.zlist.widget.ZListView;

import java.io.Serializable;

/**
 * 下拉刷新的工具类
 */

public class Pager implements Serializable {
    private static final long serialVersionUID = 1L;
    public final int PAGE_INIT = 1;
    public boolean isLoading = false;
    public boolean isRefresh = false;
    private Integer pageNo = PAGE_INIT;
    private Integer pageSize = 10;
    private Integer total = 0;
    private Integer totalPageNum = 0;
    private long refreshTime;

    private void returnLoadMore(ZListView zListView) {
        isLoading = false;
        zListView.stopLoadMore();
    }

    public void returnRefresh(ZListView zListView) {
        isRefresh = false;
        zListView.stopRefresh();
    }

    /**
     * The flags are checked separately, so if both are set both the load-more and refresh
     * indicators stop before the footer is updated.
     */
    public void returnUpdateStatus(ZListView zListView, int totalSize) {
        if (isLoading) {
            returnLoadMore(zListView);
        }
        if (isRefresh) {
            returnRefresh(zListView);
        }
        zListView.updateFooter(totalSize, pageSize, total);
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public long getRefreshTime() {
        return refreshTime;
    }

    public Integer getTotal() {
        return total;
    }

    public Integer getTotalPageNum() {
        return totalPageNum;
    }

    private void setTotalPageNum(Integer totalPageNum) {
        this.totalPageNum = totalPageNum;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setRefreshTime(long refreshTime) {
        this.refreshTime = refreshTime;
    }

    public void setTotal(Integer total) {
        this.total = total;
        // With a page size of zero the page count keeps its old value. Otherwise the count rounds
        // up, with a minimum of one: total 25 and size 10 gives 2 + 1 = 3 pages, and totals 0 and
        // 5 both give 1. setPageSize does not redo this, so it takes effect only at the next
        // setTotal.
        if (this.pageSize != 0) {
            this.setTotalPageNum((total / this.pageSize >= 1 ?
                    (total / this.pageSize + (total % this.pageSize == 0 ? 0 : 1)) : 1));
        }
    }

}
