/*
 * Shows two kinds of cache, the image disk cache and the PDF files under TTPlus/pdf on external
 * storage, and lets the user pick which to delete with one button. onCreate measures the image
 * cache, then lists the PDFs into the adapter, each one preselected, then shows the total. The
 * byte counts mSystemSelectedSize and mPdfSelectedSize feed allSelectedSize. Each checkbox change,
 * row tap or deletion recomputes these counts through setPdfCacheSize and setAllClearCacheNum.
 * After a clear, a refresh event is posted to SettingActivity, as it is on back navigation.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.ClearCacheAdapter;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.FileInfo;
import com.velvoto.titan.db.model.PdfPassWordModel;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class ClearCacheActivity extends BaseNonPercentActivity {


    //一键清理按钮
    private TextView tv_one_button_clear;

    // PDF缓存展开箭头
    private ImageView iv_show_more;

    //顶部选择框
    private RelativeLayout rl_seletor_pdf_clear_cache;

    /**
     * Row for the image cache; tapping it toggles cb_system_cache.
     */
    private RelativeLayout rl_seletor_system_clear_cache;

    //选择系统全部按钮
    private CheckBox cb_system_cache;

    //选择PDF全部按钮
    private CheckBox cb_pdf_cache;

    /**
     * Big number for the total to clear; its unit goes in tv_unit.
     */
    private TextView tv_all_clear_cache_num;

    private TextView tv_unit;

    /**
     * Pattern "#0.00" gives two decimals with at least one integer digit, so 0 shows as "0.00".
     */
    private DecimalFormat df;

    /**
     * Whether the PDF list is expanded; the header row toggles it.
     */
    private boolean showRecyclerView=false;

    private LinearLayout layout_header;

    private RecyclerView recycler_pdf_cache;

    private ClearCacheAdapter adapter;

    /**
     * Bytes the one-button clear would remove: the PDF selection plus the image cache only while
     * its checkbox is checked.
     */
    private long allSelectedSize;

    /**
     * Size of the image disk folder, or 0 if measuring failed; it is zeroed after a clear.
     */
    private long mSystemSelectedSize;

    /**
     * Sum of fileSize over the selected PDF items, rebuilt from zero by setPdfCacheSize.
     */
    private long mPdfSelectedSize;

    private TextView tv_seletor_pdf_cache_size;

    private TextView tv_seletor_system_cache_size;

    private ImageView iv_divider;

    private TextView tv_top_logo;
    private LinearLayout layout_top_left;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view fields are never given a value with findViewById in this class, so they must be
        // set up by the init call below, and that call needs the inflated layout.
        setContentView(R.layout.activity_clear_cache);
        //必须在 setContentView() 之后调用
        try {
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Must exist before the first call to formatSize or formatAllClearCache.
        df = new DecimalFormat("#0.00");
        initView();
        initListener();
        // The image size is read before the total is computed. initPdfCache only refreshes the
        // total when PDFs exist, so the explicit setAllClearCacheNum after it covers the empty
        // case.
        setSystemCacheSize();
        initPdfCache();
        setAllClearCacheNum();
        // setChecked fires the listener only when the state changes, so the PDF items set to
        // selected in initPdfCache are not cleared here unless the box was checked.
        cb_pdf_cache.setChecked(false);
    }

    private void initView() {
        tv_top_logo.setText("清理缓存");
        layout_top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Notifies the settings screen before closing, the same event that onBackPressed
                // and a finished clear send.
                EventPost.post(EventType.NOTIFY_REFRESH, SettingActivity.class);
                finish();
            }
        });
        layout_header.setBackgroundResource(R.color.white);
        recycler_pdf_cache.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ClearCacheAdapter();
        recycler_pdf_cache.setAdapter(adapter);
    }

    private void initListener() {

        cb_system_cache.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setAllClearCacheNum();
            }
        });

        cb_pdf_cache.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                // With no PDF items there is nothing to select, so the "select all" box changes
                // nothing.
                if (adapter.getDataList() == null || adapter.getDataList().size() <= 0) {
                    return;
                } else {
                    if (isChecked) {
                        for (FileInfo info : adapter.getDataList()) {
                            info.seleted=true;
                        }
                    } else {
                        for (FileInfo info : adapter.getDataList()) {
                            info.seleted=false;
                        }
                    }

                   // Every row's check state may have changed, so the whole list is redrawn, then
                   // the size and the three-state icon are recomputed.
                   adapter.notifyDataSetChanged();
                    setPdfCacheSize();
                    setPdfSeletedButtonstate();
                }

            }
        });

        adapter.setOnItemClickLitener(new ClearCacheAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(FileInfo info, int position) {

                // Flips one item; only that row is redrawn, and the totals are rebuilt from the
                // full list.
                info.seleted = !info.seleted;

                adapter.notifyItemChanged(position);

                setPdfCacheSize();
                setPdfSeletedButtonstate();
            }
        });


        rl_seletor_system_clear_cache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggling the box fires its listener, which updates the total.
                cb_system_cache.setChecked(!cb_system_cache.isChecked());
            }
        });

        rl_seletor_pdf_clear_cache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expands or collapses the PDF list. The arrow is rebuilt at 18x11 dp with an 11
                // dp right margin when open, and at 10x17 dp with a 15 dp margin when closed. The
                // divider and row background switch with it.
                showRecyclerView = !showRecyclerView;
                recycler_pdf_cache.setVisibility(showRecyclerView?View.VISIBLE:View.GONE);
                rl_seletor_pdf_clear_cache.setBackgroundResource(showRecyclerView?R.drawable.shap_clear_cache_pdf:R.drawable.shap_clear_cache_system);
                iv_divider.setVisibility(showRecyclerView?View.VISIBLE:View.GONE);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(showRecyclerView?18:10), showRecyclerView?DensityUtils.dip2px(11):DensityUtils.dip2px(17));
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                layoutParams.setMargins(0,0,showRecyclerView?DensityUtils.dip2px(11):DensityUtils.dip2px(15),0);
                iv_show_more.setLayoutParams(layoutParams);
                iv_show_more.setImageResource(showRecyclerView?R.mipmap.ic_clear_cache_open:R.mipmap.ic_clear_cache_close);
            }
        });

        tv_one_button_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The log entry is written on every tap, even when nothing is selected.
                LogModel.getInstance().putLogToDb(context, LogIdEnum.CLEARCACHEDETAIL_ONEBUTTONCLEAR, null);
                // allSelectedSize leaves out the image cache when its box is unchecked, so a
                // checked box alone with no selected PDFs reports 0 and nothing is cleared.
                if (allSelectedSize <= 0) {
                    ToastUtils.getInstance().makeToast("选中的缓存数量为0");
                    return;
                } else {

                    if (cb_system_cache.isChecked()) {
                        // The image cache is wiped, and its count and label are zeroed before the
                        // box is unchecked. The box's listener then recomputes the total without
                        // the old size.
                        GlideUtils.clearImageDiskCache(context);
                        mSystemSelectedSize = 0;
                        tv_seletor_system_cache_size.setText("0.00B");

                        // PDFs are deleted only if some selected bytes remain. Otherwise only the
                        // three-state icon is refreshed.
                        if (mPdfSelectedSize > 0) {
                            deletePdfCache();
                            mPdfSelectedSize = 0;

                        }else {
                            setPdfSeletedButtonstate();
                        }

                        cb_system_cache.setChecked(false);
                    } else {
                        if (mPdfSelectedSize > 0) {
                            deletePdfCache();
                            mPdfSelectedSize = 0;

                        }else {
                            setPdfSeletedButtonstate();
                        }
                    }
                }


                // Reached only after a real clear; the early return above skips it.
                ToastUtils.getInstance().makeToast("清理完成");
                tv_all_clear_cache_num.setText("0.00");

                // The settings refresh is sent 200 ms later on the main thread, not at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventPost.post(EventType.NOTIFY_REFRESH, SettingActivity.class);
                    }
                }, 200);

            }
        });
    }

    /**
     * Picks the PDF box background from how many items are selected. For example, 0 of 3 gives the
     * normal icon, 3 of 3 the "all" icon, and 2 of 3 the partial icon. An empty list matches the
     * first case.
     */
    private void setPdfSeletedButtonstate() {
        ArrayList<FileInfo> seletorPdf=new ArrayList<>();
        for (FileInfo info : adapter.getDataList()) {
            if (info.seleted) {
                seletorPdf.add(info);
            }
        }

        if (seletorPdf.size() == 0) {
            cb_pdf_cache.setBackgroundResource(R.mipmap.ic_clear_cache_normal);
        } else if (seletorPdf.size()==adapter.getDataList().size()) {
            cb_pdf_cache.setBackgroundResource(R.mipmap.ic_clear_cache_checked_all);

        }else if (seletorPdf.size() < adapter.getDataList().size()) {
            cb_pdf_cache.setBackgroundResource(R.mipmap.ic_clear_cache_checked);
        }


    }

    /**
     * Selected items are first gathered into a separate list and then removed, so the data list is
     * not changed while it is being iterated.
     */
    private void deletePdfCache() {

        ArrayList<String> mdeletePdfFileList = new ArrayList<String>();
        ArrayList<FileInfo> deleted = new ArrayList<>();

        for (int i = 0; i < adapter.getDataList().size(); i++) {
            FileInfo info = adapter.getDataList().get(i);

            if (info.seleted) {
                mdeletePdfFileList.add(info.fileName);
                deleted.add(info);
            }
        }

        for (FileInfo info : deleted) {
            adapter.getDataList().remove(info);
        }

        adapter.notifyDataSetChanged();

        // With no PDFs left the expand arrow is hidden, but it keeps its space.
        if (adapter.getDataList().size() == 0) {
            iv_show_more.setVisibility(View.INVISIBLE);
        }

        // The adapter is updated at once, while the files are removed on a background thread, so
        // the screen does not wait for disk I/O.
        deleteFile(mdeletePdfFileList);
        tv_seletor_pdf_cache_size.setText("0.00B");

        setPdfSeletedButtonstate();
        // No selected items remain, so this sets mPdfSelectedSize to 0 and refreshes the total.
        setPdfCacheSize();
    }

    private void deleteFile(final ArrayList<String> mdeletePdfFileList) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                for (String path : mdeletePdfFileList) {

                    // Names are stored without an extension, so ".pdf" is added back: "report"
                    // becomes TTPlus/pdf/report.pdf. The password record for that same file name
                    // is removed only if the file was there and was a regular file.
                    File file = new File(Environment.getExternalStorageDirectory() + "/TTPlus/pdf/", path + ".pdf");
                    if (file.isFile() && file.exists()) {
                        file.delete();
                        PdfPassWordModel.deletedPdfPwdForName(path + ".pdf");
                    }
                }

            }

        }).start();

    }

    private void initPdfCache() {
        File file = new File(Environment.getExternalStorageDirectory() + "/TTPlus/pdf/");
        if (!file.exists()) {
        }

        // listFiles returns null when the path is missing or is not a directory. That case falls
        // into the else branch below, just as an empty folder does.
        File[] files = file.listFiles();

        if (files != null && files.length > 0){

            ArrayList<FileInfo> dataList = new ArrayList<>();
            for (File listFile : files) {
                // Matches only names that end with ".pdf".
                if (listFile.getName().endsWith(".pdf")){
                    try {
                        FileInfo one=new FileInfo();

                        // Drops the 4-character ".pdf" suffix, so "report.pdf" is stored as
                        // "report".
                        String substring = listFile.getName().substring(0, listFile.getName().length() - 4);
                        one.fileName = substring;
                        one.fileSize = listFile.length();
                        // Every PDF starts selected, so the first total includes all of them.
                        one.seleted = true;

                        dataList.add(one);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }

            // setPdfCacheSize also refreshes the grand total.
            adapter.resetDataList(dataList);
            setPdfCacheSize();

        } else {
            iv_show_more.setVisibility(View.GONE);
            cb_pdf_cache.setBackgroundResource(R.mipmap.ic_clear_cache_normal);
            // With nothing to expand, the PDF header ignores taps.
            rl_seletor_pdf_clear_cache.setClickable(false);
        }
    }

    private void setSystemCacheSize() {
        try {
            // Only Glide's default disk cache folder inside the app cache dir is counted. On
            // failure the old value, 0 at startup, is kept.
            mSystemSelectedSize = GlideUtils.getFolderSize(new File(context.getCacheDir() + "/image_manager_disk_cache"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The label text comes from a separate GlideUtils call, not from the number measured
        // above.
        tv_seletor_system_cache_size.setText(GlideUtils.getCacheSize(context));

    }

    private void setPdfCacheSize() {
        mPdfSelectedSize = 0;

        // An empty or null list leaves the PDF size at 0 and disables the header row.
        if (adapter.getDataList() == null||adapter.getDataList().size() <= 0) {
            cb_pdf_cache.setBackgroundResource(R.mipmap.ic_clear_cache_normal);
            rl_seletor_pdf_clear_cache.setClickable(false);
        } else {

            for (FileInfo info : adapter.getDataList()) {
                if (info.seleted) {
                    mPdfSelectedSize = mPdfSelectedSize + info.fileSize;
                }
            }
            tv_seletor_pdf_cache_size.setText(formatSize(mPdfSelectedSize));
        }

        setAllClearCacheNum();
    }

    private void setAllClearCacheNum() {
        allSelectedSize=0;

        // The image cache counts only while its box is checked, but the PDF selection always
        // counts.
        if (cb_system_cache.isChecked()) {
            allSelectedSize= allSelectedSize+mSystemSelectedSize;
        }
        allSelectedSize= allSelectedSize+mPdfSelectedSize;
        formatAllClearCache();
    }

    // 格式化

    private void formatAllClearCache() {

        // Scales by powers of 1024 into the number and the unit label. For example, 1536 bytes is
        // 1536/1024 = 1.5, shown as "1.50" with "KB", and 500 bytes shows "500.00" with "B".
        if (allSelectedSize < 1024) {
            tv_all_clear_cache_num.setText(df.format(allSelectedSize));
            tv_unit.setText("B");
        } else if (allSelectedSize >= 1024 && allSelectedSize < 1024*1024) {
            tv_all_clear_cache_num.setText(df.format((double)allSelectedSize / 1024));
            tv_unit.setText("KB");
        } else if (allSelectedSize >= 1024*1024 && allSelectedSize< 1024 * 1024 * 1024) {
            tv_all_clear_cache_num.setText(df.format((double)allSelectedSize / (1024 * 1024)));
            tv_unit.setText("MB");
        } else {
            tv_all_clear_cache_num.setText(df.format((double)allSelectedSize / (1024 * 1024 * 1024)));
            tv_unit.setText("GB");
        }
    }

    /**
     * Uses the same thresholds as formatAllClearCache but joins the unit to the number. For
     * example, 3 * 1024 * 1024 bytes gives "3.00MB".
     */
    private String formatSize(long size) {
        String s = null;

        if (size < 1024) {
            s = df.format(size) + "B";
        } else if (size >= 1024 && size < 1024*1024) {
            s = df.format((double)size / 1024) + "KB";
        } else if (size >= 1024*1024&& size < 1024*1024*1024) {
            s = df.format((double)size / (1024 * 1024)) + "MB";
        } else {
            s = df.format((double)size / (1024 * 1024 * 1024)) + "GB";
        }

        return s;
    }

    @Override
    protected void onNotifyThisClass(EventMessage msg) {

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, which finishes the activity, so the settings screen
        // refreshes on back just as it does through the top-left button.
        EventPost.post(EventType.NOTIFY_REFRESH, SettingActivity.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page start to MobclickAgent under the simple class name, matched by
        // onPageEnd in onPause.
        MobclickAgent.onPageStart(this.getClass().getSimpleName()); // 统计页面，以类名作为页面名称
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName()); //结束页面统计;
        MobclickAgent.onPause(this);
    }
}
