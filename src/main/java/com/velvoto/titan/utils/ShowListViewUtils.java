package com.velvoto.titan.utils;

import android.view.View;

import com.velvoto.titan.constants.Constants;

public class ShowListViewUtils {

    private View listView;
    private View pb;
    private View tvNoData;

    public ShowListViewUtils(View listView,View pb,View tvNoData) {
        this.listView=listView;
        this.pb=pb;
        this.tvNoData=tvNoData;
    }

    /**
     * 显示的内容界面
     * @param status 显示内容
     */
    public void showListView(int status) {
        // STATUS_THE_DATA shows only the list, STATUS_LOADING shows the list with the progress bar,
        // STATUS_NO_DATA shows only the no-data view, and any other value hides all three.
        if (listView!=null) {
            listView.setVisibility(Constants.STATUS_THE_DATA == status ||
                    Constants.STATUS_LOADING == status ? View.VISIBLE: View.GONE);
        }
        if (tvNoData!=null){
            tvNoData.setVisibility(Constants.STATUS_NO_DATA == status ? View.VISIBLE: View.GONE);
        }
        if (pb!=null){
            pb.setVisibility(Constants.STATUS_LOADING == status ? View.VISIBLE:View.GONE);
        }
    }

    /**
     * 加载中菊花
     * @param isLoading 是否显示
     */
    public void  loading(boolean isLoading){
        if (pb!=null){
            pb.setVisibility(isLoading ? View.VISIBLE: View.GONE);
        }
    }
}
