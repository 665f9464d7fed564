/*
 * Fragment base that delays content work until the fragment both has its activity created and is
 * marked visible by setUserVisibleHint. The first time both hold, onFirstVisibleToUser decides
 * whether onVisibleToUser also runs; later visible hints call onVisibleToUser directly, and hidden
 * hints call onInvisibleToUser. The first-visible flag is saved with the instance state, so a
 * recreated fragment does not repeat first-time work.
 */
package com.velvoto.titan.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.velvoto.titan.base.event.EventFragment;

public abstract class LazyLoadingFragment extends EventFragment {

    /**
     * 是否初始化完成
     */
    private boolean isCanLoading = false;

    /**
     * 是否是第一次加载
     */
    private boolean isFirstVisibleToUser = true;

    private boolean isVisibleToUser = false;

    private final static String IS_FIRST_VISIBLE_KEY = "isfirstVisiable";

    /**
     * Incremented on each onActivityCreated call and exposed through count().
     */
    private int count = 0;

    /**
     * One minute in milliseconds.
     */
    protected long MINUTE = 60 * 1000;
    protected boolean jump = false;
    protected boolean isStartPage = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(IS_FIRST_VISIBLE_KEY, isFirstVisibleToUser);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // A bundle without the key restores false, treating the fragment as already shown
            // once.
            isFirstVisibleToUser = savedInstanceState.getBoolean(IS_FIRST_VISIBLE_KEY, false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        onVisibleChanged(isVisibleToUser);
    }

    private void onVisibleChanged(boolean isVisible) {
        // Hints that arrive before onActivityCreated are ignored here; onActivityCreated re-runs
        // this with the current hint. The decision reads getUserVisibleHint, which
        // super.setUserVisibleHint has already updated, not the parameter.
        if (isCanLoading) {
            if (getUserVisibleHint()) {
                if (isFirstVisibleToUser) {
                    // If this returns false, onVisibleToUser is skipped but the flag is still
                    // cleared, so the next visible hint calls onVisibleToUser directly.
                    if (onFirstVisibleToUser()) {
                        isStartPage = true;
                        onVisibleToUser();
                    }
                    isFirstVisibleToUser = false;
                } else {
                    isStartPage = true;
                    onVisibleToUser();
                    isFirstVisibleToUser = false;
                }
            } else {
                onInvisibleToUser();
                isStartPage = false;
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        count++;
        // Must be set before onVisibleChanged, or a visible hint given earlier would never trigger
        // loading.
        isCanLoading = true;
        onVisibleChanged(getUserVisibleHint());
    }


    protected void changeJump() {
        // Resets jump on a background thread about 500 ms after the call.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                jump = false;
            }
        }).start();
    }

    protected String getCommentNumListUrl(String oldUrl) {
        // Replaces everything from the last dot: "a/b/list.json" becomes "a/b/list_info.json". A
        // URL with no dot makes substring(0, -1) throw.
        int endIndex = oldUrl.lastIndexOf(".");
        String temp = oldUrl.substring(0, endIndex);
        return temp + "_info.json";
    }

    /**
     * 是否是第一次呈现给用户看
     */
    protected final boolean isFirstVisibleToUser() {
        return isFirstVisibleToUser;
    }

    /**
     * 是否可以加载数据
     */
    protected final boolean isCanLoading() {
        return isCanLoading;
    }

    protected final int count() {
        return count;
    }

    public @Nullable
    abstract View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 第一次呈现给用户时调用
     * 返回true那么随后会调用onVisibleToUser()，返回false则这一次不调用
     */
    protected abstract boolean onFirstVisibleToUser();

    /**
     * 呈现给用户
     */
    protected abstract void onVisibleToUser();

    /**
     * 不呈现给用户
     */
    protected abstract void onInvisibleToUser();
}
