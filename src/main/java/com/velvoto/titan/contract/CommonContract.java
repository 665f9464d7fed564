package com.velvoto.titan.contract;

/**
 * Callbacks of the common list views (CommonBaseRefreshView and its fragment twin): the refresh
 * and load-more states, and the responses that need a special view (no data, failure, offline).
 */
public final class CommonContract {

    private CommonContract() {
    }

    public interface IRefreshView {
        void startRefresh();
        void finishRefresh();
        void startLoadMore();
        void finishLoadMore();
        void noMoreData();
    }

    public interface IResponseSpecielView {
        void noData();
        void errorRequest();
        void noNetWork();
    }
}
