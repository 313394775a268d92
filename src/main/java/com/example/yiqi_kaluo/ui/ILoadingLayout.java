/*
 * Contract for the header or footer view of a pull-to-refresh list: the owner reports how far the
 * user has pulled through onPull, moves the view through the State values with setState, and reads
 * the current one back with getState.
 */
package com.example.yiqi_kaluo.ui;

public interface ILoadingLayout {

    enum State {
        /**
         * 初始的时候
         */
        NONE,
        /**
         * Reset状态--> 开始状态
         */
        RESET,
        /**
         * 下拉准备刷新
         */
        PULL_TO_REFRESH,
        /**
         * 释放立即刷新
         */
        RELEASE_TO_REFRESH,
        /**
         * 正在刷新
         */
        REFRESHING,

		@Deprecated
        LOADING,

        /**
         * No More Data--> RESET
         */
        NO_MORE_DATA;
    }

    /**
     * @return The height of layout
     */
    int getContentSize();

    /**
     * Callcallback on pull
     *
     * @param scale Percent in release to refresh. 1.0 mean it's prepare to do
     *              refresh when release.
     */
    void onPull(float scale);

    /**
     * Set current state of layout
     *
     * @param state State of layout
     */
    void setState(State state);

    State getState();
}
