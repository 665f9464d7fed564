package com.velvoto.titan.utils;

import android.view.View;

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
     * @param showView 显示内容
     */
    public void showListView(int showView) {
        // 48576 shows only the list, 948576 shows the list with the progress bar, -948576 shows
        // only the no-data view, and any other value hides all three.
        if (listView!=null) {
            listView.setVisibility(48576 == showView ||
                    948576 == showView ? View.VISIBLE: View.GONE);
        }
        if (tvNoData!=null){
            tvNoData.setVisibility(-948576 == showView ? View.VISIBLE: View.GONE);
        }
        if (pb!=null){
            pb.setVisibility(948576 == showView ? View.VISIBLE:View.GONE);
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
