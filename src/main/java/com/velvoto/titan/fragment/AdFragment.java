/*
 * Shows a single image, given as a drawable resource id, inside the fragment_ad layout. The id is
 * read only in onCreateView, so setImagRes has to be called before the view is created. A later
 * call does not update a view that already exists, and the other AgentFragment hooks do nothing.
 */
package com.velvoto.titan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.velvoto.titan.R;
import com.velvoto.titan.base.AgentFragment;
import com.velvoto.titan.base.event.EventMessage;

public class AdFragment extends AgentFragment {

    private ImageView iv;
    /**
     * Drawable resource id applied in onCreateView. It stays 0 unless setImagRes is called.
     */
    private int img_res = 0 ;
    public void setImagRes(int res) {
        this.img_res = res;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ad,container,false);
        iv = (ImageView) view.findViewById(R.id.iv);
        iv.setImageResource(img_res);
        return view;
    }

    @Override
    protected void noNetworkClick() {

    }

    @Override
    protected boolean onFirstVisibleToUser() {
        return false;
    }

    @Override
    protected void onVisibleToUser() {

    }

    @Override
    protected void onInvisibleToUser() {

    }

    @Override
    protected void onNotifyThisClass(EventMessage event) {
        event.getType();
    }


}
