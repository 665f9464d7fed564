/*
 * Shows both faces of a single star card full screen inside a DraggableFlipView and lets the user
 * flip the card or save the visible face to the gallery. The card bean arrives as the Serializable
 * extra "detailListBean", and its two 640 images are loaded through Glide into the front and back
 * ImageViews. Saving picks the view and URL from the flip listener's currentView(), where 0 means
 * the front.
 */
package com.velvoto.titan.activity.starcard;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseNonPercentActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.starcard.StarCradDetailListBean;
import com.velvoto.titan.utils.BitmapUtil;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.SDUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.reversal.DraggableFlipView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

public class StarCardBigActivity extends BaseNonPercentActivity implements View.OnClickListener {
    private ImageView ivTopReversal;
    private LinearLayout layoutTopLeft;
    private ImageView ivStarSave;
    private ImageView imageBack;
    private ImageView imageFront;
    private StarCradDetailListBean detailListBean;
    private DraggableFlipView dfView;
    private ImageView currentImageView;
    private String currentImageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_big);
        // initView must run first because initData loads images into the views it finds, and
        // setListener attaches to those same views.
        initView();
        initData();
        setListener();
    }

    private void initView() {
        ivTopReversal = (ImageView) findViewById(R.id.iv_top_reversal);
        ivStarSave = (ImageView) findViewById(R.id.iv_star_save);
        imageBack = (ImageView) findViewById(R.id.image_back);
        imageFront = (ImageView) findViewById(R.id.image_front);
        layoutTopLeft = (LinearLayout)findViewById(com.allwin.sport.R.id.layout_top_left);
        // The back arrow drawable is tinted white before it is set as the background.
        findViewById(R.id.iv_top_left).setBackground(BitmapUtil.tintDrawable(getResources().getDrawable(R.mipmap.top_arrow_back_red),
                ColorStateList.valueOf(Color.WHITE)));
        dfView = (DraggableFlipView) findViewById(R.id.df_View);
    }



    private void setListener() {
        ivStarSave.setOnClickListener(this);
        layoutTopLeft.setOnClickListener(this);
        ivTopReversal.setOnClickListener(this);
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {

    }

    private void initData() {
        // If the extra is absent, detailListBean is null and the next line throws.
        detailListBean = (StarCradDetailListBean) getIntent().getSerializableExtra("detailListBean");
        GlideUtils.loadSquareImageView(this,detailListBean.getImage_one_640(),imageFront);
        GlideUtils.loadSquareImageView(this,detailListBean.getImage_two_640(),imageBack);
    }

    private void saveBitmap(){


        // A currentView() of 0 selects the front (image one); any other value selects the back
        // (image two).
        if (dfView.mFlipListener.currentView() == 0){
            currentImageUrl = detailListBean.getImage_one_640();
            currentImageView = imageFront;
        }else {
            currentImageUrl = detailListBean.getImage_two_640();
            currentImageView = imageBack;
        }

        // A URL carrying a suffix after ".jpg@" is cut at the first '@'; for example "a.jpg@640w"
        // becomes "a.jpg" before it is passed along with the bitmap.
        if (currentImageUrl.contains(".jpg@")){
            currentImageUrl = currentImageUrl.split("@")[0];
        }
        SDUtil sdUtil = new SDUtil(StarCardBigActivity.this);
        try {
            // Only IOException is caught, so the cast requires the chosen view to hold a
            // BitmapDrawable.
            sdUtil.saveImageToGallery(StarCardBigActivity.this,((BitmapDrawable) currentImageView.getDrawable()).getBitmap(),currentImageUrl);
            ToastUtils.getInstance().makeToast("保存成功",true);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.getInstance().makeToast("保存失败",true);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.allwin.sport.R.id.layout_top_left) {
            finish();
        } else if (id == R.id.iv_top_reversal) {
            // The flip button starts the same animation that a drag on the view triggers through
            // its gesture detector.
            dfView.mDragGestureDetector.onStartAnima();
        } else if (id == R.id.iv_star_save) {
            saveBitmap();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

}
