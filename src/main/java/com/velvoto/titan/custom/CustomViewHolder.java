/*
 * Row wrapper for CustomAdapter that holds the inflated row view. Its constructor passes itself
 * and that view to InitViewByIdUtils.init and only prints any exception that step throws.
 */
package com.velvoto.titan.custom;

import android.view.View;

import com.velvoto.titan.utils.InitViewByIdUtils;

/**
 * 列表项布局封装器基类
 */

public class CustomViewHolder {

    public final View itemView;

    public CustomViewHolder(View itemView) {
        this.itemView = itemView;
        try {
            InitViewByIdUtils.init(this, this.itemView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
