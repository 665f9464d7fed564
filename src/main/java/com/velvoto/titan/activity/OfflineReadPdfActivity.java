/*
 * Screen that lists PDFs cached for offline reading, with an edit mode for deleting several at
 * once. The list comes from the OfflinePdfModel singleton and is pushed into OfflineReadPdfAdapter
 * through setDatas, after which showRightTv sets the edit button and the empty page to match the
 * item count. While the model is still checking its files the list stays unfilled, and a
 * CHECK_FINISH event fills it later. The adapter reports its mode and selection state through
 * statusChange, and changeRightTvAndBottom turns that into labels and the bottom delete bar.
 * setLisitener dereferences adapter, so init must have created it first.
 */
package com.velvoto.titan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.base.BaseFmActivity;
import com.velvoto.titan.adapter.OfflineReadPdfAdapter;
import com.velvoto.titan.autolayout.utils.AutoUtils;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.db.pdf.PdfPassWord;
import com.velvoto.titan.model.OfflinePdfModel;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.IntentUtils;

import java.util.List;

public class OfflineReadPdfActivity extends BaseFmActivity {

    private TextView topRightTv;
    private TextView checkingTv;
    private RecyclerView recyclerView;
    private TextView allTv;
    private TextView deleteTv;
    private ProgressBar progressBar;
    private Button cacheMoreBtn;
    private View noDataLyt;
    private OfflineReadPdfAdapter adapter;
    private ImageView bottomFadeIv;
    private View bottomLyt;

    @Override
    protected void onNotifyThisClass(EventMessage event) {
        // Only CHECK_FINISH is handled; other event types pass through the switch with no effect.
        switch (event.getType()){
            case CHECK_FINISH:
                // The checking notice is hidden in either case. If the adapter exists, the list is
                // simply refilled; otherwise init(null) builds the whole screen, and that fills
                // the list once isCheck() returns false.
                checkingTv.setVisibility(View.GONE);
                if(adapter != null){
                    adapter.setDatas(OfflinePdfModel.getInstance().getPdfList());
                    showRightTv();
                }else {
                    init(null);
                }
                break;
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_offline_read_pdf);
    }

    @Override
    protected void init(Bundle mSavedInstanceState) {
        recyclerView = (RecyclerView) findViewById(R.id.offline_pdf_recycler);
        allTv = (TextView) findViewById(R.id.offline_pdf_all_tv);
        deleteTv = (TextView) findViewById(R.id.offline_pdf_delete_tv);
        topRightTv = (TextView) findViewById(R.id.tv_top_right);
        checkingTv = (TextView) findViewById(R.id.offline_checking_tv);
        bottomLyt = findViewById(R.id.offline_pdf_delete_lyt);
        progressBar = (ProgressBar) findViewById(R.id.offline_progress_bar);
        cacheMoreBtn = (Button) findViewById(R.id.offline_cache_pdf_btn);
        noDataLyt = findViewById(R.id.offline_pdf_no_data_lyt);
        bottomFadeIv = (ImageView) findViewById(R.id.offline_pdf_fade_iv);

        TextView titleTv = (TextView) findViewById(R.id.tv_top_logo);
        titleTv.setText("本地报刊");

        topRightTv.setTextSize(AutoUtils.getPercentWidthSize(10));
        topRightTv.setText("编辑");
        topRightTv.setTextColor(0xff007aff);

        // The cache-more button opens an online screen, so it is shown only while a network is
        // connected; onResume and status 1 check this again.
        if(!NetworkUtils.isNetworkConnected()){
            cacheMoreBtn.setVisibility(View.GONE);
        }

        // The null check keeps an existing adapter, along with its data and mode, if init runs
        // again.
        if(adapter == null){
            adapter = new OfflineReadPdfAdapter(context);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // When isCheck() is true the model is still checking, so the list is left empty and the
        // checking notice is shown until CHECK_FINISH arrives.
        if(!OfflinePdfModel.getInstance().isCheck()){
            adapter.setDatas(OfflinePdfModel.getInstance().getPdfList());
            showRightTv();
        }else {
            checkingTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setLisitener(Bundle mSavedInstanceState) {
        findViewById(com.allwin.sport.R.id.layout_top_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In status 2 the top-left button leaves edit mode by setting status 1 instead of
                // closing the screen.
                if(adapter.getCurrentStatus() == 2){
                    adapter.setStatus(1);
                }else {
                    finish();
                }
            }
        });

        cacheMoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogModel.getInstance().putLogToDb(context, LogIdEnum.LOCALNEWSPAPERLIST_CACHEMORE, null);
                Intent intent = new Intent(OfflineReadPdfActivity.this, ReadPdfActivity.class);
                intent.putExtra("show_all_tab", "1");
                startActivity(intent);
            }
        });


        adapter.setItemClickLisitener(new OfflineReadPdfAdapter.ItemClickOrCheckLisitener() {
            @Override
            public void itemClick(PdfPassWord pdfPassWord) {
                IntentUtils.openPdfDetail(mActivity, pdfPassWord);
            }
            @Override
            public void itemCheck(PdfPassWord pdfPassWord) {
                // After each check toggle the delete label shows how many items are checked; for
                // example, three checked items give "删除 (3)".
                deleteTv.setText("删除 (" + adapter.getcheckList().size() + ")");
            }
        });
        adapter.setOfflineStatusChangeLisitener(new OfflineReadPdfAdapter.OfflineStatusChangeLisitener() {
            @Override
            public void statusChange(int status) {
                // Every status the adapter reports is sent here, so the toolbar and the bottom bar
                // follow the adapter's mode.
                changeRightTvAndBottom(status);
            }
        });

        //点击编辑键，可以进入编辑模式
        topRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogModel.getInstance().putLogToDb(context, LogIdEnum.LOCALNEWSPAPERLIST_EDIT, null);
                // The label is not changed here; changeRightTvAndBottom sets it from the status
                // the adapter reports back.
                adapter.changeStatus();
            }
        });
        //点击选择全部和取消全部，这个按钮主要是选中或者全不选中
        allTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A delete-select status of 3 is the one for which changeRightTvAndBottom shows
                // "取消全选", so a press in that status clears the selection; any other status selects
                // all.
                if(adapter.getCurrentDeleteSelectStatus() == 3){
                    adapter.cancelSelectAll();
                }else {
                    adapter.selectAll();
                }
            }
        });
        //点击删除功能，删除已经选中的检选列表
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress bar stays visible until deleteFinish runs. OfflinePdfModel does the
                // deletion, using the adapter's checked list.
                progressBar.setVisibility(View.VISIBLE);
                List<PdfPassWord> list = adapter.getcheckList();
                OfflinePdfModel.getInstance().deletePdfs(list, new OfflinePdfModel.DeleteCallback() {
                    @Override
                    public void deleteFinish() {
                        // The callback may arrive on a worker thread, and views may only be
                        // touched on the main thread. The list is then reloaded from the model and
                        // the edit button and the empty page are updated.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                                adapter.setDatas(OfflinePdfModel.getInstance().getPdfList());
                                showRightTv();
                            }
                        });

                    }

                    @Override
                    public void deleteFailed(List<PdfPassWord> failedList) {

                    }
                });
            }
        });
    }

    /**
     * 显示右上角编辑按钮，无数据时禁用并显示空页面
     */
    private void showRightTv(){
        // A null adapter counts as empty. With no items the edit button is disabled and drawn in
        // the same blue at alpha 0x66 (102 of 255, about 40%), and the empty page is shown; that
        // branch does not reset the button text.
        if(adapter == null || adapter.getItemCount() == 0){
            topRightTv.setEnabled(false);
            topRightTv.setTextColor(0x66007AFF);
            noDataLyt.setVisibility(View.VISIBLE);
        }else {
            topRightTv.setText("编辑");
            topRightTv.setEnabled(true);
            topRightTv.setTextColor(0xff007aff);
            noDataLyt.setVisibility(View.GONE);
        }
        // Visibility is set after either branch, so callers never need to show the button
        // separately.
        topRightTv.setVisibility(View.VISIBLE);
    }

    /**
     * 根据不同的状态，显示不同的界面，比如编辑状态时显示选择 取消全选
     */
    private void changeRightTvAndBottom(int status){
        // Statuses 1 and 2 are the normal and edit modes of the list. Statuses 3 to 5 only change
        // the select-all label: 3 gives "取消全选", and 4 or 5 give "选择全部". Other values change
        // nothing.
        switch (status){
            case 1:
                // Leaving edit mode shows cache-more again only when a network is connected, the
                // same rule that init and onResume use.
                if(NetworkUtils.isNetworkConnected()){
                    cacheMoreBtn.setVisibility(View.VISIBLE);
                }
                topRightTv.setText("编辑");
                bottomLyt.setVisibility(View.GONE);
                bottomFadeIv.setVisibility(View.GONE);
                break;
            case 2:
                cacheMoreBtn.setVisibility(View.GONE);
                topRightTv.setText("取消");
                bottomLyt.setVisibility(View.VISIBLE);
                bottomFadeIv.setVisibility(View.VISIBLE);
                // The count is refreshed on entering edit mode, so the label does not carry a
                // number from an earlier edit session.
                deleteTv.setText("删除 (" + adapter.getcheckList().size() + ")");
                break;
            case 3:
                allTv.setText("取消全选");
                break;
            case 4:
            case 5:
                allTv.setText("选择全部");
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In edit mode (status 2) back is consumed and passed to changeStatus instead of closing
        // the screen; the top-left button handles the same case with setStatus(1).
        if(keyCode == KeyEvent.KEYCODE_BACK && adapter.getCurrentStatus() == 2){
            adapter.changeStatus();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Connectivity is checked again on every resume, since it may have changed while the
        // screen was in the background.
        if(!NetworkUtils.isNetworkConnected()){
            cacheMoreBtn.setVisibility(View.GONE);
        }else {
            cacheMoreBtn.setVisibility(View.VISIBLE);
        }
        // Reloading on resume makes PDFs that were cached or removed elsewhere, for example on the
        // cache-more screen, show up on return. The adapter is null only if init has not run.
        if(adapter != null) {
            adapter.setDatas(OfflinePdfModel.getInstance().getPdfList());
            showRightTv();
        }
    }
}
