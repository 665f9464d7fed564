/*
 * Binds a list of PDF issues to rows that show a cover, a name, an issue number, a size and an
 * update time, plus one action area. That area shows a "阅读" (read) button, a "下载" (download)
 * button, a progress ring or a subscribe button, depending on subscription, queue, download and
 * local-file state. Clicks on it dispatch on the button's current text and on DownloadPdfService's
 * static state (sCurrPdfId, sIsStop and the queue) to start, pause, dequeue or open an issue. A
 * receiver registered in the constructor takes progress broadcasts and updates the row held in
 * downloadingHolder and downloadingBean; on finish it fetches and caches the document password and
 * switches that row to read. Hosts must call unregister when done, and releaseResources drops the
 * activity and dialog references.
 */
package com.velvoto.titan.adapter;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.BookMsgActivity;
import com.velvoto.titan.activity.BuyTGoldActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.activity.member.MyVipActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.PdfInFor;
import com.velvoto.titan.db.model.PdfPassWordModel;
import com.velvoto.titan.db.pdf.PdfPassWord;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.service.DownloadPdfService;
import com.velvoto.titan.utils.FileUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.SDUtil;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.GuessBillDialog;
import com.velvoto.titan.view.RoundProgressBar;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：全部pdf列表
 */

public class AllPdfRecyclerViewAdapter extends CustomRecyclerAdapter<PdfInFor.NewsdatasBean,
        AllPdfRecyclerViewAdapter.HeaderViewHolder,
        AllPdfRecyclerViewAdapter.FooterViewHolder,
        AllPdfRecyclerViewAdapter.ContentViewHolder> {
    /**
     * Compared with "11" in every log call to choose between the newspaper-list and magazine-list
     * log ids, so it must be non-null before any click or log is handled.
     */
    private String type_id;

    /**
     * Replaces the value given to the constructor; only log calls made after this use the new
     * value.
     */
    public void setTypeId(String type_id) {
        this.type_id = type_id;
    }

    /**
     * Sent to the MuPDF viewer as the "isMember" extra each time gotoPdfDetail opens a local file.
     */
    private boolean isMember = false;
    /**
     * Same object as the base class's activity, cast to BaseActivity for startActivity(Class) and
     * startIvScreenAnim. Click handlers use it without a null check, so releaseResources, which
     * clears it, belongs at teardown only.
     */
    private BaseActivity mActivity;
    private DownloadReceiver2 mDownloadReceiver;
    /**
     * Last progress percent received from any broadcast, shared by all rows; setTextShow reads it
     * when the downloading row is rebound, so a recycled view shows the current percent instead of
     * zero.
     */
    private int mProgress;
    /**
     * Item of the row the receiver updates. It is always assigned and cleared together with
     * downloadingHolder, which lets the receiver test just this field before using the holder.
     */
    private PdfInFor.NewsdatasBean downloadingBean;
    /**
     * Holder the receiver and setUiFinish draw on. Because holders are recycled, every use first
     * compares its pdfId with the broadcast or request id.
     */
    private AllPdfRecyclerViewAdapter.ContentViewHolder downloadingHolder;
    /**
     * Built once and then reused; later calls only rebind its positive button to the newest row
     * and item.
     */
    private AlertDialog mIsPlayDialog;
    /**
     * Replaced on every showSubscribePop call; dismissed by hideSubscribePop or after a paid
     * subscription succeeds.
     */
    private PopupWindow mSubscribePop;
    /**
     * Kept in a field so that the dialog's own left button can dismiss it.
     */
    private GuessBillDialog billDialog;
    private boolean mIsFreeReadMember = false;

    /**
     * Registers the download receiver right away, so each instance needs a matching unregister
     * call. The cast throws ClassCastException unless the activity is a BaseActivity.
     */
    public AllPdfRecyclerViewAdapter(EventActivity activity, String type_id) {
        super(activity);
        this.mActivity = (BaseActivity) activity;
        this.type_id = type_id;
        register();
    }

    @Override
    protected HeaderViewHolder getHeaderViewHolder(View headerView) {
        // A header holder exists only when the base class supplies a header view.
        return null == headerView ? null : new HeaderViewHolder(headerView);
    }

    @Override
    protected void onBindHeaderViewHolder(CustomRecyclerAdapter.HeaderViewHolder holder, int position) {
    }

    @Override
    protected FooterViewHolder getFooterViewHolder(View footerView) {
        // A footer holder exists only when the base class supplies a footer view.
        return null == footerView ? null : new FooterViewHolder(footerView);
    }

    @Override
    protected void onBindFooterViewHolder(CustomRecyclerAdapter.BottomViewHolder holder, int position) {
    }

    @Override
    protected ContentViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, as RecyclerView requires; the layout must
        // contain every view ContentViewHolder uses.
        return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_readpdf, parent, false));
    }

    /**
     * Row last tapped to open the detail screen. The receiver redraws it when a broadcast carries
     * a setToSub position, so the row reflects a subscription made on that screen.
     */
    ContentViewHolder clickPositionHolder = null;

    @Override
    protected void onBindContentViewHolder(ContentViewHolder holder, final PdfInFor.NewsdatasBean newsdatasBean, final int position) {
        GlideUtils.loadImageView(activity, newsdatasBean.getImgurl(), holder.iv_cover);
        holder.tv_pdf_name.setText(newsdatasBean.getNewspapertype());
        // Builds the issue label; for example, a totalnum of 12 gives "第12期".
        holder.tv_pdf_qishu.setText("第" + newsdatasBean.getTotalnum() + "期");
        // Formats enpdfsize, the same byte count checkLocalHas compares with the length of the
        // local file.
        holder.tv_pdf_size.setText(FileUtils.formetFileSize(newsdatasBean.getEnpdfsize()));
        holder.tv_pdf_updatatime.setText(newsdatasBean.getUpdatetime());

        // Only the value 1 shows the new marker; any other value hides it, which also clears a
        // marker left over from a recycled row.
        if (newsdatasBean.getIs_new() == 1) {
            holder.v_new_pdf.setVisibility(View.VISIBLE);
        } else {
            holder.v_new_pdf.setVisibility(View.GONE);
        }
        // Lets the receiver and the password callback tell whether this recycled holder still
        // shows the item they refer to.
        holder.pdfId = newsdatasBean.getId();
        // Chooses which of the subscribe button, status text, pause icon and progress ring are
        // visible for this item.
        setTextShow(holder, newsdatasBean);
        // The branches are tested in order: text mode, current download, queued, then the button
        // label. The order matters because a downloading row's text is a percent such as "37%",
        // which matches neither label.
        holder.rl_download_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user only gets a PDF_SUB log entry and the login screen; no
                // download state changes.
                if (SPUtils.getInstance().isLogin()) {
                    // The label set by setTextShow or checkLocalHas acts as the row's state: "阅读"
                    // means the issue can be opened and "下载" means it can be downloaded.
                    final String statusStr = holder.tv_download_status.getText().toString().trim();
                    // Text-mode items open the text and image reader only when labelled read; any
                    // other label does nothing, and these items never reach the download branches.
                    if (newsdatasBean.isText_mode()) {
                        if ("阅读".equals(statusStr)) {
                            IntentUtils.openPdfTextImg(activity, "" + newsdatasBean.getId());
                        }
                    } else if (DownloadPdfService.sCurrPdfId == newsdatasBean.getId()) {
                        //暂停下载
                        downloadEvent(newsdatasBean);
                        // Only the static stop flag is set here. The row changes to the stopped
                        // look later, when the receiver gets a broadcast with isStop set.
                        DownloadPdfService.sIsStop = true;
                    } else if (DownloadPdfService.isInQueue(newsdatasBean)) {
                        //暂存的下载队列存在，则去除（这里只是取消加入队列，并不会停止下载，不能操作实际的下载线程）
                        downloadEvent(newsdatasBean);
                        // Removing the item from the queue cancels only the wait, not a running
                        // transfer. checkLocalHas then redraws the row as read or download from
                        // the local file state.
                        DownloadPdfService.removeToQueue(newsdatasBean);
                        checkLocalHas(holder, newsdatasBean, getPdfName(newsdatasBean.getNewspapertype(), newsdatasBean.getUpdatetime()));
                    } else if ("下载".equals(statusStr)) {
                        //开始下载
                        downloadEvent(newsdatasBean);
                        // The download is logged before the network check, so failed attempts are
                        // logged too.
                        NetworkUtils mNetworkUtils = NetworkUtils.getInstance();
                        if (mNetworkUtils.checkConnection(activity)) {
                            // An item that needs no subscription still gets a subscribe request
                            // alongside the download. Its success handler changes the row only if
                            // isNeedSubs is true when the reply arrives.
                            if (!isNeedSubs(newsdatasBean)) {
                                subscribeRequest(newsdatasBean, holder, getPdfName(newsdatasBean.getNewspapertype(), newsdatasBean.getUpdatetime()));
                            }
                            // Downloads start at once on Wi-Fi; on any other connection,
                            // showNetDialog first asks for confirmation.
                            if (mNetworkUtils.isWifi(activity)) {
                                startDownloadService(holder, newsdatasBean);
                            } else {
                                showNetDialog(holder, newsdatasBean);
                            }
                        } else {
                            // No connection: shows a toast that the download failed and asks the
                            // user to check the network; nothing is queued.
                            ToastUtils.getInstance().makeToast("下载失败，请检查网络连接！");
                        }
                    } else if ("阅读".equals(statusStr)) {
                        //打开阅读
                        readEvent(newsdatasBean);
                        if (newsdatasBean.isText_mode() && NetworkUtils.getInstance().checkConnection(activity)) {
                            IntentUtils.openPdfTextImg(mActivity, "" + newsdatasBean.getId());
                        } else if (!TextUtils.isEmpty(newsdatasBean.getUser_pass())) {
                            // A password already on the bean means the local file can be opened at
                            // once.
                            gotoPdfDetail(getPdfName(newsdatasBean.getNewspapertype(), newsdatasBean.getUpdatetime()), newsdatasBean);
                        } else {
                            // Falls back to the locally stored password. A stored non-empty value
                            // is copied onto the bean before opening; a missing or empty entry
                            // starts a network fetch that opens the viewer only on success.
                            PdfPassWord pdfPwd = PdfPassWordModel.getPdfPwd(newsdatasBean.getId());
                            if (pdfPwd != null) {
                                if (!TextUtils.isEmpty(pdfPwd.pwd)) {
                                    newsdatasBean.setUser_pass(pdfPwd.pwd);
                                    gotoPdfDetail(getPdfName(newsdatasBean.getNewspapertype(), newsdatasBean.getUpdatetime()), newsdatasBean);
                                } else {
                                    getPdfPassWord(newsdatasBean, getPdfName(newsdatasBean.getNewspapertype(), newsdatasBean.getUpdatetime()));
                                }
                            } else {
                                getPdfPassWord(newsdatasBean, getPdfName(newsdatasBean.getNewspapertype(), newsdatasBean.getUpdatetime()));
                            }
                        }
                    }
                } else {
                    // Logs the tap as PDF_SUB for the newspaper or magazine list before sending
                    // the user to log in.
                    LogModel.getInstance().putLogToDb(mActivity.getApplicationContext(),
                            type_id.equals("11") ? LogIdEnum.NEWSPAPERLIST_OPERATE : LogIdEnum.MAGAZINELIST_OPERATE,
                            LogValueFactory.createAllnewspaperlistOperateValue(LogValueFactory.ValueEnum.PDF_SUB, newsdatasBean.getId() + "", newsdatasBean.getUpdatetime(), newsdatasBean.getNewspapertype()));
                    mActivity.startActivity(RegisterOrLoginActivity.class);
                }
            }
        });

        holder.tv_subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged before the login check, so taps by logged-out users are recorded too.
                LogModel.getInstance().putLogToDb(mActivity.getApplicationContext(),
                        type_id.equals("11") ? LogIdEnum.NEWSPAPERLIST_OPERATE : LogIdEnum.MAGAZINELIST_OPERATE,
                        LogValueFactory.createAllnewspaperlistOperateValue(LogValueFactory.ValueEnum.PDF_SUB, newsdatasBean.getId() + "", newsdatasBean.getUpdatetime(), newsdatasBean.getNewspapertype()));
                if (SPUtils.getInstance().isLogin()) {
                    // Items that still need a subscription get the paid popup; entitled items send
                    // the subscribe request straight away without it.
                    if (isNeedSubs(newsdatasBean)) {
                        showSubscribePop(holder, newsdatasBean, getPdfName(newsdatasBean.getNewspapertype(), newsdatasBean.getUpdatetime()));
                    } else {
                        subscribeRequest(newsdatasBean, holder, getPdfName(newsdatasBean.getNewspapertype(), newsdatasBean.getUpdatetime()));
                    }
                } else mActivity.startActivity(RegisterOrLoginActivity.class);
            }
        });
        // Opens the detail screen with the item id under "ttNews" and its adapter position under
        // "position", then logs the click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remembered so that a later setToSub broadcast can redraw this row without a full
                // refresh.
                clickPositionHolder = holder;
                Intent intent = new Intent(mActivity, BookMsgActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("ttNews", newsdatasBean.getId());
                bundle.putInt("position", position);
                intent.putExtras(bundle);
                mActivity.startActivity(intent);
                LogModel.getInstance().putLogToDb(mActivity,
                        type_id.equals("11") ? LogIdEnum.NEWSPAPERLIST_NEWSPAPERCLICK : LogIdEnum.MAGAZINELIST_MAGAZINECLICK,
                        LogValueFactory.createNewsPaperMagazineClickValue(newsdatasBean.getId() + "", newsdatasBean.getUpdatetime(), newsdatasBean.getNewspapertype()));
            }
        });
    }


    public class HeaderViewHolder extends CustomRecyclerAdapter.HeaderViewHolder {
        /**
         * Thin wrapper that only satisfies the base adapter's generic header type.
         */
        public HeaderViewHolder(View headerView) {
            super(headerView);
        }
    }

    public class FooterViewHolder extends CustomRecyclerAdapter.BottomViewHolder {
        /**
         * Thin wrapper that only satisfies the base adapter's generic footer type.
         */
        public FooterViewHolder(View footerView) {
            super(footerView);
        }
    }

    /**
     * Gives the base file name shared by the download check and the viewer. For example, type
     * "Morning News" with update time "t1" gives "《Morning News》t1", and ".pdf" is added when the
     * name is used. Changing the format would leave files stored under the old name unrecognised.
     */
    private String getPdfName(String newspapertype, String updatetime) {
        return "《" + newspapertype + "》" + updatetime;
    }

    /**
     * Draws the action area from four cases in priority order: text mode, the item being
     * downloaded now, the item waiting in the queue, and otherwise the local-file check.
     */
    private void setTextShow(ContentViewHolder holder, PdfInFor.NewsdatasBean newsdatasBean) {
        // Text mode still runs checkLocalHasSingle, which can delete stale files. A valid local
        // copy always shows read. Without one, a logged-in entitled user also gets read (the
        // online reader), while a user who needs a subscription or is logged out gets the
        // subscribe button.
        if (newsdatasBean.isText_mode()) {
            boolean pdfShow = checkLocalHasSingle(newsdatasBean, getPdfName(newsdatasBean.getNewspapertype(), newsdatasBean.getUpdatetime()));
            if (SPUtils.getInstance().isLogin()) {
                if (pdfShow) {
                    holder.tv_subscribe.setVisibility(View.GONE);
                    holder.tv_download_status.setTextColor(activity.getResources().getColor(R.color.color_ff8500));
                    holder.rl_download_pdf.setBackgroundResource(R.drawable.shap_bg_readpdf_list_read);
                    holder.iv_pause_download.setVisibility(View.GONE);
                    holder.tv_download_status.setText("阅读");
                    holder.tv_download_status.setVisibility(View.VISIBLE);
                    holder.rl_download_pdf.setVisibility(View.VISIBLE);
                    holder.round_download_layout.setVisibility(View.GONE);
                } else if (isNeedSubs(newsdatasBean)) {
                    holder.tv_subscribe.setVisibility(View.VISIBLE);
                    holder.rl_download_pdf.setVisibility(View.GONE);
                } else {
                    holder.tv_subscribe.setVisibility(View.GONE);
                    holder.tv_download_status.setTextColor(activity.getResources().getColor(R.color.color_ff8500));
                    holder.rl_download_pdf.setBackgroundResource(R.drawable.shap_bg_readpdf_list_read);
                    holder.iv_pause_download.setVisibility(View.GONE);
                    holder.tv_download_status.setText("阅读");
                    holder.tv_download_status.setVisibility(View.VISIBLE);
                    holder.rl_download_pdf.setVisibility(View.VISIBLE);
                    holder.round_download_layout.setVisibility(View.GONE);
                }
            } else {
                if (pdfShow) {
                    holder.tv_subscribe.setVisibility(View.GONE);
                    holder.tv_download_status.setTextColor(activity.getResources().getColor(R.color.color_ff8500));
                    holder.rl_download_pdf.setBackgroundResource(R.drawable.shap_bg_readpdf_list_read);
                    holder.iv_pause_download.setVisibility(View.GONE);
                    holder.tv_download_status.setText("阅读");
                    holder.tv_download_status.setVisibility(View.VISIBLE);
                    holder.rl_download_pdf.setVisibility(View.VISIBLE);
                    holder.round_download_layout.setVisibility(View.GONE);
                } else {
                    holder.tv_subscribe.setVisibility(View.VISIBLE);
                    holder.rl_download_pdf.setVisibility(View.GONE);
                }
            }
        } else if (DownloadPdfService.sCurrPdfId == newsdatasBean.getId()) {
            //等待下载与正在下载
            downloadingHolder = holder;
            downloadingBean = newsdatasBean;
            holder.tv_subscribe.setVisibility(View.GONE);
            holder.tv_download_status.setTextColor(activity.getResources().getColor(R.color.color_ff5d5d));
            //改变背景样式
            holder.rl_download_pdf.setBackgroundResource(R.drawable.shap_bg_readpdf_list_general);
            holder.iv_pause_download.setVisibility(View.GONE);
            holder.tv_download_status.setText(mProgress + "%");
            holder.tv_download_status.setVisibility(View.VISIBLE);
            holder.rl_download_pdf.setVisibility(View.VISIBLE);

            // The row ends in the downloading look: status text hidden, white background, and the
            // ring visible at mProgress with the pause icon.
            holder.iv_pause_download.setVisibility(View.GONE);
            holder.tv_download_status.setVisibility(View.GONE);
            holder.rl_download_pdf.setBackgroundResource(R.drawable.shap_bg_readpdf_list_white);
            holder.round_download_layout.setVisibility(View.VISIBLE);
            holder.round_download_percent.setProgress(mProgress);
            holder.round_download_status.setImageResource(R.mipmap.icon_down_pause);
        } else if (DownloadPdfService.isInQueue(newsdatasBean)) {
            //暂存的下载队列
            holder.tv_subscribe.setVisibility(View.GONE);
            holder.tv_download_status.setTextColor(activity.getResources().getColor(R.color.color_ff5d5d));
            //改变背景样式
            holder.rl_download_pdf.setBackgroundResource(R.drawable.shap_bg_readpdf_list_general);
            holder.tv_download_status.setVisibility(View.GONE);
            holder.iv_pause_download.setVisibility(View.VISIBLE);
            holder.rl_download_pdf.setVisibility(View.VISIBLE);

            // The row ends in the queued look: white background, and the ring at zero with the
            // play icon.
            holder.iv_pause_download.setVisibility(View.GONE);
            holder.rl_download_pdf.setBackgroundResource(R.drawable.shap_bg_readpdf_list_white);
            holder.round_download_layout.setVisibility(View.VISIBLE);
            holder.round_download_percent.setProgress(0);
            holder.round_download_status.setImageResource(R.mipmap.icon_down_play);
        } else {
            // checkLocalHas draws read or download and reports read. The subscribe button replaces
            // it only when the issue is not readable and still needs a subscription, so an
            // entitled item that is not downloaded keeps "下载".
            if (!checkLocalHas(holder, newsdatasBean, getPdfName(newsdatasBean.getNewspapertype(),
                    newsdatasBean.getUpdatetime())) && isNeedSubs(newsdatasBean)) {
                holder.rl_download_pdf.setVisibility(View.GONE);
                holder.tv_subscribe.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Posts userId and newsPaperId to the configured password URL. Only a reply whose type is
     * "success" is used; any other type, a parse error or a failed request leaves the bean and the
     * row unchanged and opens nothing.
     */
    private void getPdfPassWord(final PdfInFor.NewsdatasBean newsdatasBean, final String pdfName) {
        String pdf_pdf_pass = TTApp.getApp().initEntity.getApp().getUrls().getPdf_pdf_pass();
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                pdf_pdf_pass, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String content) {
                        try {
                            JSONObject jsonObject = new JSONObject(content);
                            String type = jsonObject.optString("type");
                            if ("success".equals(type)) {
                                JSONObject jsonContent = jsonObject.optJSONObject("content");
                                String userPass = jsonContent.optString("user_pass");
                                // The password goes on the bean for this session and into the
                                // local table, so later reads skip the network.
                                newsdatasBean.setUser_pass(userPass);
                                PdfPassWord pdfPwd = PdfPassWordModel.getPdfPwd(newsdatasBean.getId());
                                // Reuses the stored record for this id when there is one and
                                // otherwise creates one; pdfId and pwd are written in both cases
                                // before saving.
                                if (pdfPwd == null) pdfPwd = new PdfPassWord();
                                pdfPwd.pdfId = newsdatasBean.getId();
                                pdfPwd.pwd = userPass;
                                PdfPassWordModel.savePdfPwd(pdfPwd);
                                // Opens the viewer only after the password has been stored.
                                gotoPdfDetail(pdfName, newsdatasBean);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed() {

                    }
                }, "userId", SPUtils.getInstance().getUid(), "newsPaperId", String.valueOf(newsdatasBean.getId()));
    }

    /**
     * Records a view log for the item, with the user id when logged in and an empty id otherwise.
     * It then opens the online reader for connected text-mode items and the MuPDF viewer on the
     * local file for all other items.
     */
    private void gotoPdfDetail(String pdfName, PdfInFor.NewsdatasBean newsdatasBean) {
        NetworkUtils.getInstance().upLoadNewsLog(String.valueOf(newsdatasBean.getId()), (SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : ""), 15, 1, activity);
        if (newsdatasBean.isText_mode() && NetworkUtils.getInstance().checkConnection(activity)) {
            IntentUtils.openPdfTextImg(mActivity, "" + newsdatasBean.getId());
        } else {
            // Uri.parse of an absolute path gives a Uri with only a path and no scheme; the file
            // name comes from getPdfName, so it must match the name used at download time.
            Uri uri = Uri.parse(new File(SDUtil.getInstance().getPDF_StorageDirectory(), pdfName +
                    ".pdf").getAbsolutePath());
            Intent intent = new Intent(activity, MuPDFActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            intent.putExtra("horizontalscrolling", true);
            intent.putExtra("isMember", isMember);
            // Sets the viewer's document title to the issue label, for example "第12期".
            intent.putExtra("docname", "第" + newsdatasBean.getTotalnum() + "期");
            try {
                // The bean's password is passed through SecurityUtil.decryptByteDES before use. If
                // that throws, the exception is printed and the viewer still starts, without the
                // "user_pass" extra.
                intent.putExtra("user_pass", SecurityUtil.decryptByteDES(newsdatasBean.getUser_pass()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.startActivity(intent);
        }
    }

    /**
     * Warns that a mobile-data download may incur carrier charges, and offers "继续下载" (continue
     * downloading) or "取消" (cancel).
     */
    private void showNetDialog(final ContentViewHolder holder, final PdfInFor.NewsdatasBean newsdatasBean) {
        if (mIsPlayDialog == null) {
            mIsPlayDialog = new AlertDialog.Builder(activity)
                    .setTitle("网络连接提醒")
                    .setMessage("您现在使用的是运营商网络，继续下载可能会被运营商收取流量费用!")
                    .setPositiveButton("继续下载", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Continue hands the row and item captured on first creation to
                            // startDownloadService.
                            startDownloadService(holder, newsdatasBean);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel only closes the dialog; no download is queued.
                            mIsPlayDialog.dismiss();
                        }
                    })
                    .show();
        } else {
            // When the dialog is reused, its positive button is rebound so that continue acts on
            // the latest row and item, not the ones captured on first creation.
            mIsPlayDialog.setButton(AlertDialog.BUTTON_POSITIVE, "继续下载", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startDownloadService(holder, newsdatasBean);
                }
            });
            // Shown only when not already visible, so a second tap does not stack another show
            // call.
            if (!mIsPlayDialog.isShowing()) {
                mIsPlayDialog.show();
            }
        }
    }

    /**
     * Queues an item and either starts the service, when nothing is downloading, or shows the
     * queued look. It requires write access to external storage.
     */
    private void startDownloadService(ContentViewHolder holder, PdfInFor.NewsdatasBean newsdatasBean) {
        // Without the permission it requests it and returns; the item is not queued and the row is
        // not touched by this call.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //申请WRITE_EXTERNAL_STORAGE权限
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 111);
            return;
        }
        //加入下载队列中
        DownloadPdfService.addToQueue(newsdatasBean);
        //重置停止下载flag
        DownloadPdfService.sIsStop = false;
        // A value of -1 in sCurrPdfId means no download is running; the shared download fields are
        // set first so the receiver's first progress broadcast finds this row.
        if (DownloadPdfService.sCurrPdfId == -1) {
            //如果当前没有下载的则开启任务
            downloadingHolder = holder;
            downloadingBean = newsdatasBean;
            startDownload();
        } else {//显示为等待下载
            // The row ends in the queued look: ring at zero with the play icon and the status text
            // hidden.
            holder.tv_download_status.setVisibility(View.GONE);
            holder.iv_pause_download.setVisibility(View.VISIBLE);
            holder.iv_pause_download.setVisibility(View.GONE);
            holder.rl_download_pdf.setBackgroundResource(R.drawable.shap_bg_readpdf_list_white);
            holder.round_download_layout.setVisibility(View.VISIBLE);
            holder.round_download_percent.setProgress(0);
            holder.round_download_status.setImageResource(R.mipmap.icon_down_play);
        }
    }

    /**
     * 下载队列第0个数据
     */
    private void startDownload() {
        // Takes the head of the queue and does nothing when the queue is empty. The id is written
        // to sCurrPdfId before the service starts, so a rebind in between already treats the item
        // as downloading.
        if (DownloadPdfService.downQueue.size() <= 0) return;
        final PdfInFor.NewsdatasBean newsdatasBean = DownloadPdfService.downQueue.get(0);
        Intent intent = new Intent(activity, DownloadPdfService.class);
        DownloadPdfService.sCurrPdfId = newsdatasBean.getId();
        activity.startService(intent);
    }

    /**
     * Shows a bottom popup with the price as "支付：N T币" (pay N T coins) and a VIP link. Focusable
     * with a background drawable and outside touch enabled, it closes when the user taps outside
     * it.
     */
    private void showSubscribePop(final ContentViewHolder holder, final PdfInFor.NewsdatasBean newsdatasBean, final String pdfName) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.pop_window_bookmsg_subscribe, null);
        final TextView tv_book_cost = view.findViewById(R.id.tv_book_cost);
        TextView tv_vip = view.findViewById(R.id.tv_vip);
        tv_book_cost.setText("支付：" + newsdatasBean.getPay() + "T币");
        // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT.
        mSubscribePop = new PopupWindow(view, -1, -2);
        mSubscribePop.setFocusable(true);
        mSubscribePop.setAnimationStyle(R.style.PopupWindowAnim);
        mSubscribePop.setBackgroundDrawable(new BitmapDrawable());
        mSubscribePop.setOutsideTouchable(true);
        mSubscribePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Reverses the startIvScreenAnim(true) call made before showing, however the popup
                // is closed.
                mActivity.startIvScreenAnim(false);
            }
        });
        tv_book_cost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled until the request answers, so repeated taps cannot send duplicate paid
                // subscriptions; both callbacks enable it again.
                tv_book_cost.setClickable(false);
                subscribeRequest(newsdatasBean, holder, pdfName, tv_book_cost);
            }
        });
        tv_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.startActivity(MyVipActivity.class);
            }
        });
        mActivity.startIvScreenAnim(true);
        mSubscribePop.showAtLocation(holder.tv_subscribe, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Paid subscription from the popup. A reply is acted on only while isNeedSubs is still true.
     * Success marks the bean tb-subscribed, which makes isNeedSubs false for both item types, then
     * redraws the row and closes the popup.
     */
    private void subscribeRequest(final PdfInFor.NewsdatasBean newsdatasBean, final ContentViewHolder holder, final String pdfName, final TextView tv_book_cost) {
        String pdf_subscribe = TTApp.getApp().initEntity.getApp().getUrls().getPdf_subscribe();
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                pdf_subscribe, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String content) {
                        // Re-enables the pay button on any reply, before parsing, so a malformed
                        // reply still frees it.
                        tv_book_cost.setClickable(true);
                        try {
                            JSONObject jsonObject = new JSONObject(content);
                            String type = jsonObject.optString("type");
                            String con = jsonObject.optString("content");
                            if (isNeedSubs(newsdatasBean)) {
                                if ("success".equals(type) && "订阅成功".equals(con)) {
                                    ToastUtils.getInstance().makeToast(con);
                                    newsdatasBean.setIs_tb_subscribe(true);
                                    holder.tv_subscribe.setVisibility(View.GONE);
                                    checkLocalHas(holder, newsdatasBean, pdfName);
                                    if (mSubscribePop != null && mSubscribePop.isShowing()) {
                                        mSubscribePop.dismiss();
                                    }
                                } else if ("error".equals(type) && "T币余额不足".equals(con)) {
                                    billDialog = new GuessBillDialog(mActivity
                                            , new GuessBillDialog.ComfirmListener() {
                                        @Override
                                        public void onClickLeft() {
                                            billDialog.dismiss();
                                        }

                                        @Override
                                        public void onClickRight() {
                                            activity.startActivity(BuyTGoldActivity.class);
                                        }
                                    });
                                    billDialog.setTitle("温馨提示");
                                    billDialog.setContent("T币不足，是否前往购买T币？");
                                    billDialog.setLeftBtn("取消");
                                    billDialog.setRightBtn("确定");
                                    billDialog.setSingle(false);
                                    billDialog.show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed() {
                        tv_book_cost.setClickable(true);
                    }
                }, "userId", SPUtils.getInstance().getUid(), "pdfId", String.valueOf(newsdatasBean.getId()));
    }

    /**
     * Same request without a popup, sent from the subscribe button for entitled items and
     * alongside a new download. Only the success reply is handled, and failure is ignored.
     */
    private void subscribeRequest(final PdfInFor.NewsdatasBean newsdatasBean, final ContentViewHolder holder, final String pdfName) {
        String pdf_subscribe = TTApp.getApp().initEntity.getApp().getUrls().getPdf_subscribe();
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                pdf_subscribe, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String content) {
                        try {
                            JSONObject jsonObject = new JSONObject(content);
                            String type = jsonObject.optString("type");
                            String con = jsonObject.optString("content");
                            if (isNeedSubs(newsdatasBean)) {
                                if ("success".equals(type) && "订阅成功".equals(con)) {
                                    ToastUtils.getInstance().makeToast(con);
                                    newsdatasBean.setIs_tb_subscribe(true);
                                    holder.tv_subscribe.setVisibility(View.GONE);
                                    checkLocalHas(holder, newsdatasBean, pdfName);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed() {

                    }
                }, "userId", SPUtils.getInstance().getUid(), "pdfId", String.valueOf(newsdatasBean.getId()));
    }

    /**
     * Lets the host close the popup; it does nothing when no popup exists or none is showing.
     */
    public void hideSubscribePop() {
        if (mSubscribePop != null && mSubscribePop.isShowing()) {
            mSubscribePop.dismiss();
        }
    }

    /**
     * @param newsdatasBean
     * @param pdfName
     * @return 是否显示为“阅读”状态
     */
    private boolean checkLocalHas(ContentViewHolder holder, PdfInFor.NewsdatasBean newsdatasBean, String pdfName) {
        boolean isRead = false;
        if (newsdatasBean.isText_mode() && NetworkUtils.getInstance().checkConnection(activity)) {
            if (isNeedSubs(newsdatasBean)) {
                holder.tv_subscribe.setVisibility(View.VISIBLE);
                holder.rl_download_pdf.setVisibility(View.GONE);
                holder.tv_download_status.setVisibility(View.GONE);
                holder.round_download_layout.setVisibility(View.GONE);
            } else {
                holder.tv_subscribe.setVisibility(View.GONE);
                holder.tv_download_status.setTextColor(activity.getResources().getColor(R.color.color_ff8500));
                holder.rl_download_pdf.setBackgroundResource(R.drawable.shap_bg_readpdf_list_read);
                holder.iv_pause_download.setVisibility(View.GONE);
                holder.tv_download_status.setText("阅读");
                holder.tv_download_status.setVisibility(View.VISIBLE);
                holder.rl_download_pdf.setVisibility(View.VISIBLE);
                holder.round_download_layout.setVisibility(View.GONE);
                isRead = true;
            }
        } else {
            File helloPDF = new File(Environment.getExternalStorageDirectory()
                    + "/TTPlus/pdf/");
            // Its return value is ignored; the directory used below is built here from the
            // external storage root.
            SDUtil.getInstance().getPDF_StorageDirectory();
            if (!helloPDF.exists()) {
                helloPDF.mkdirs();
            }
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                int newsdatasBeanId = newsdatasBean.getId();
                File orginPDF = new File(helloPDF, newsdatasBeanId + ".pdf");
                File pdfFile = new File(helloPDF, pdfName + ".pdf");
                // A stored file counts as complete only when the saved URL matches either current
                // URL and the file length equals enpdfsize exactly. For example, a 1,000,000-byte
                // file against an enpdfsize of 1,048,576 shows download and the file is kept.
                if (pdfFile.exists()) {
                    String localUrl = SPUtils.getInstance().getPdfUrl("" + newsdatasBeanId);
                    // With no saved URL, the current pdfurl, or enpdfurl when that is empty, is
                    // saved and used, so the URL test passes and only the size decides. Adding ""
                    // turns a null URL into the text "null".
                    if (TextUtils.isEmpty(localUrl)) {
                        if (!TextUtils.isEmpty(newsdatasBean.getPdfurl())) {
                            SPUtils.getInstance().setPdfUrl("" + newsdatasBeanId, newsdatasBean.getPdfurl() + "");
                            localUrl = newsdatasBean.getPdfurl() + "";
                        } else {
                            SPUtils.getInstance().setPdfUrl("" + newsdatasBeanId, newsdatasBean.getEnpdfurl() + "");
                            localUrl = newsdatasBean.getEnpdfurl() + "";
                        }
                    }
                    long sizeLong = pdfFile.length();
                    if ((TextUtils.equals(localUrl, newsdatasBean.getPdfurl() + "") || TextUtils.equals(localUrl, newsdatasBean.getEnpdfurl() + "")) && sizeLong == newsdatasBean.getEnpdfsize()) {
                        //显示“阅读”
                        holder.tv_subscribe.setVisibility(View.GONE);
                        holder.tv_download_status.setTextColor(activity.getResources().getColor(R.color.color_ff8500));
                        holder.rl_download_pdf.setBackgroundResource(R.drawable.shap_bg_readpdf_list_read);
                        holder.iv_pause_download.setVisibility(View.GONE);
                        holder.tv_download_status.setText("阅读");
                        holder.tv_download_status.setVisibility(View.VISIBLE);
                        holder.rl_download_pdf.setVisibility(View.VISIBLE);
                        holder.round_download_layout.setVisibility(View.GONE);
                        isRead = true;
                    } else {
                        //删除有子版本http与本地pdf的名字不一致，说明pdf更新了
                        if (!TextUtils.equals(localUrl, newsdatasBean.getPdfurl() + "") && !TextUtils.equals(localUrl, newsdatasBean.getEnpdfurl() + "")) {
                            pdfFile.delete();
                        }
                        //显示“下载”
                        holder.tv_subscribe.setVisibility(View.GONE);
                        holder.tv_download_status.setTextColor(activity.getResources().getColor(R.color.color_ff5d5d));
                        holder.rl_download_pdf.setBackgroundResource(R.drawable.shap_bg_readpdf_list_general);
                        holder.iv_pause_download.setVisibility(View.GONE);
                        holder.tv_download_status.setText("下载");
                        holder.tv_download_status.setVisibility(View.VISIBLE);
                        holder.rl_download_pdf.setVisibility(View.VISIBLE);
                        holder.round_download_layout.setVisibility(View.GONE);
                    }
                } else {
                    // No file under the readable name but one named by id: the id-named file is
                    // deleted. Both branches then show download.
                    if (orginPDF.exists()) {
                        orginPDF.delete();
                        //显示“下载”
                        holder.tv_subscribe.setVisibility(View.GONE);
                        holder.tv_download_status.setTextColor(activity.getResources().getColor(R.color.color_ff5d5d));
                        holder.rl_download_pdf.setBackgroundResource(R.drawable.shap_bg_readpdf_list_general);
                        holder.iv_pause_download.setVisibility(View.GONE);
                        holder.tv_download_status.setText("下载");
                        holder.tv_download_status.setVisibility(View.VISIBLE);
                        holder.rl_download_pdf.setVisibility(View.VISIBLE);
                        holder.round_download_layout.setVisibility(View.GONE);
                    } else {
                        //显示“下载”
                        holder.tv_subscribe.setVisibility(View.GONE);
                        holder.tv_download_status.setTextColor(activity.getResources().getColor(R.color.color_ff5d5d));
                        holder.rl_download_pdf.setBackgroundResource(R.drawable.shap_bg_readpdf_list_general);
                        holder.iv_pause_download.setVisibility(View.GONE);
                        holder.tv_download_status.setText("下载");
                        holder.tv_download_status.setVisibility(View.VISIBLE);
                        holder.rl_download_pdf.setVisibility(View.VISIBLE);
                        holder.round_download_layout.setVisibility(View.GONE);
                    }
                }
            }
        }
        return isRead;
    }

    /**
     * Same file test and deletions as checkLocalHas but without touching views, so setTextShow can
     * use it for text-mode rows.
     */
    private boolean checkLocalHasSingle(PdfInFor.NewsdatasBean newsdatasBean, String pdfName) {
        boolean isRead = false;
        File helloPDF = new File(Environment.getExternalStorageDirectory()
                + "/TTPlus/pdf/");
        SDUtil.getInstance().getPDF_StorageDirectory();
        if (!helloPDF.exists()) {
            helloPDF.mkdirs();
        }
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            int newsdatasBeanId = newsdatasBean.getId();
            File orginPDF = new File(helloPDF, newsdatasBeanId + ".pdf");
            File pdfFile = new File(helloPDF, pdfName + ".pdf");
            if (pdfFile.exists()) {
                String localUrl = SPUtils.getInstance().getPdfUrl("" + newsdatasBeanId);
                if (TextUtils.isEmpty(localUrl)) {
                    if (!TextUtils.isEmpty(newsdatasBean.getPdfurl())) {
                        SPUtils.getInstance().setPdfUrl("" + newsdatasBeanId, newsdatasBean.getPdfurl() + "");
                        localUrl = newsdatasBean.getPdfurl() + "";
                    } else {
                        SPUtils.getInstance().setPdfUrl("" + newsdatasBeanId, newsdatasBean.getEnpdfurl() + "");
                        localUrl = newsdatasBean.getEnpdfurl() + "";
                    }
                }
                long sizeLong = pdfFile.length();
                if ((TextUtils.equals(localUrl, newsdatasBean.getPdfurl() + "") || TextUtils.equals(localUrl, newsdatasBean.getEnpdfurl() + "")) && sizeLong == newsdatasBean.getEnpdfsize()) {
                    //显示“阅读”
                    isRead = true;
                } else {
                    //删除有子版本http与本地pdf的名字不一致，说明pdf更新了
                    if (!TextUtils.equals(localUrl, newsdatasBean.getPdfurl() + "") && !TextUtils.equals(localUrl, newsdatasBean.getEnpdfurl() + "")) {
                        pdfFile.delete();
                    }
                }
            } else {
                if (orginPDF.exists()) {
                    orginPDF.delete();
                }
            }
        }
        return isRead;
    }

    /**
     * Holds the row's views and the id of the item currently bound to it.
     */
    public class ContentViewHolder extends CustomRecyclerAdapter.ContentViewHolder {
        ImageView iv_cover, iv_pause_download, round_download_status;
        TextView tv_pdf_name, tv_pdf_qishu, tv_pdf_size, tv_pdf_updatatime, tv_subscribe, tv_download_status;
        View v_new_pdf;
        RelativeLayout rl_download_pdf, round_download_layout;
        RoundProgressBar round_download_percent;
        /**
         * Set on every bind; the receiver and setUiFinish callers compare it with an item id
         * because the holder may have been recycled.
         */
        int pdfId;

        public ContentViewHolder(View contentView) {
            super(contentView);
            round_download_percent.setDownloadStatus(mActivity);
        }
    }

    /**
     * Receives broadcasts whose action is the package name with "download_pdf" appended. It reads
     * the id, progress, isFinish, isStop, justNotify and setToSub extras.
     */
    class DownloadReceiver2 extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            int pdfId = intent.getIntExtra("id", -1);
            // Updated from every non-null broadcast, even when no row matches, so a later rebind
            // of the downloading item shows it.
            mProgress = intent.getIntExtra("progress", 0);
            boolean isFinish = intent.getBooleanExtra("isFinish", false);
            boolean isStop = intent.getBooleanExtra("isStop", false);
            boolean justNotify = intent.getBooleanExtra("justNotify", false);
            int setToSub = intent.getIntExtra("setToSub", -1);
            // justNotify triggers only a full refresh; the setToSub and progress handling below
            // are skipped.
            if (justNotify) {
                notifyDataSetChanged();
            } else {
                // setToSub is a position in dataList; only an in-range value marks that item
                // subscribed and redraws the remembered clicked row.
                if (setToSub >= 0 && setToSub < dataList.size()) {
                    dataList.get(setToSub).setIs_subscribe(true);
                    if (clickPositionHolder != null) {
                        setTextShow(clickPositionHolder, dataList.get(setToSub));
                    }
                }
                // Progress reaches the row only when the tracked holder still shows the
                // broadcast's item; for example, a holder recycled to another issue has a
                // different pdfId and is left alone.
                if (downloadingBean != null && downloadingHolder.pdfId == pdfId) {

                    if (downloadingHolder.rl_download_pdf.getVisibility() != View.VISIBLE) {
                        downloadingHolder.rl_download_pdf.setVisibility(View.VISIBLE);
                    }
                    downloadingHolder.tv_download_status.setText(mProgress + "%");
                    downloadingHolder.round_download_percent.setProgress(mProgress);
                    // Any positive progress hides the subscribe button, so a paid row cannot be
                    // offered for subscription mid-download.
                    if (mProgress > 0) {
                        downloadingHolder.tv_subscribe.setVisibility(View.GONE);
                    }
                    if (isStop) {
                        downloadingHolder.tv_subscribe.setVisibility(View.GONE);
                        downloadingHolder.iv_pause_download.setVisibility(View.GONE);
                        downloadingHolder.tv_download_status.setTextColor(activity.getResources().getColor(R.color.color_ff5d5d));
                        downloadingHolder.tv_download_status.setText("下载");
                        downloadingHolder.tv_download_status.setVisibility(View.VISIBLE);
                        downloadingHolder.rl_download_pdf.setBackgroundResource(R.drawable.shap_bg_readpdf_list_general);
                        downloadingHolder.rl_download_pdf.setVisibility(View.VISIBLE);

                        // The row ends in the stopped look: the download area hidden and the ring
                        // at zero with the play icon.
                        downloadingHolder.tv_download_status.setVisibility(View.GONE);
                        downloadingHolder.rl_download_pdf.setVisibility(View.GONE);
                        downloadingHolder.rl_download_pdf.setBackgroundResource(R.drawable.shap_bg_readpdf_list_white);
                        downloadingHolder.tv_subscribe.setVisibility(View.GONE);
                        downloadingHolder.iv_pause_download.setVisibility(View.GONE);
                        downloadingHolder.round_download_layout.setVisibility(View.VISIBLE);
                        downloadingHolder.round_download_percent.setProgress(0);
                        downloadingHolder.round_download_status.setImageResource(R.mipmap.icon_down_play);
                    }
                    if (isFinish) {
                        // On finish the password is fetched and cached, and the row is then
                        // switched to read whether or not the fetch succeeds.
                        getPdfPassWord(downloadingBean);
                    }
                }
            }
        }
    }

    /**
     * Drops references to the activity, the row being downloaded and the dialogs. The receiver
     * stays registered, so unregister has to be called separately.
     */
    public void releaseResources() {
        mActivity = null;
        downloadingHolder = null;
        downloadingBean = null;
        mIsPlayDialog = null;
        mSubscribePop = null;
        billDialog = null;
    }

    private void register() {
        // The action is the package name followed directly by "download_pdf", with no separator;
        // for example, package "a.b" gives "a.bdownload_pdf".
        IntentFilter filter = new IntentFilter(activity.getPackageName() + "download_pdf");
        mDownloadReceiver = new DownloadReceiver2();
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within the app.
        activity.registerReceiver(mDownloadReceiver, filter, android.content.Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Clearing the field after unregistering makes repeated calls do nothing.
     */
    public void unregister() {
        if (mDownloadReceiver != null) {
            activity.unregisterReceiver(mDownloadReceiver);
            mDownloadReceiver = null;
        }
    }

    /**
     * @param newsdatasBean
     * @return 是否需要订阅
     */
    private boolean isNeedSubs(PdfInFor.NewsdatasBean newsdatasBean) {
        if (newsdatasBean == null) return true;
        if (newsdatasBean.getType() == 0) {
            if (newsdatasBean.isIs_subscribe()) return false;
            return (newsdatasBean.isIs_new_member() || newsdatasBean.isIs_tb_subscribe()) ? false : true;
        } else {
            return (newsdatasBean.isIs_tb_subscribe() || newsdatasBean.isIs_year_member()) ? false : true;
        }
    }

    /**
     * Read when the viewer opens, so it must be set before the user taps read.
     */
    public void setIsMember(boolean isMember) {
        this.isMember = isMember;
    }

    public void setIsFreeReadMember(boolean isFreeReadMember) {
        this.mIsFreeReadMember = isFreeReadMember;
    }

    /**
     * Logs PDF_DOWNLOAD for starting, pausing and dequeuing alike; the log does not tell these
     * actions apart.
     */
    public void downloadEvent(PdfInFor.NewsdatasBean newsdatasBean) {
        LogModel.getInstance().putLogToDb(mActivity.getApplicationContext(),
                type_id.equals("11") ? LogIdEnum.NEWSPAPERLIST_OPERATE : LogIdEnum.MAGAZINELIST_OPERATE,
                LogValueFactory.createAllnewspaperlistOperateValue(LogValueFactory.ValueEnum.PDF_DOWNLOAD, newsdatasBean.getId() + "", newsdatasBean.getUpdatetime(), newsdatasBean.getNewspapertype()));
    }

    /**
     * Logs PDF_READ before the item is opened, whichever reader is used.
     */
    public void readEvent(PdfInFor.NewsdatasBean newsdatasBean) {
        LogModel.getInstance().putLogToDb(mActivity.getApplicationContext(),
                type_id.equals("11") ? LogIdEnum.NEWSPAPERLIST_OPERATE : LogIdEnum.MAGAZINELIST_OPERATE,
                LogValueFactory.createAllnewspaperlistOperateValue(LogValueFactory.ValueEnum.PDF_READ, newsdatasBean.getId() + "", newsdatasBean.getUpdatetime(), newsdatasBean.getNewspapertype()));
    }

    /**
     * Variant used when a download finishes: it caches the password but opens nothing.
     */
    private void getPdfPassWord(final PdfInFor.NewsdatasBean newsdatasBean) {
        String pdf_pdf_pass = TTApp.getApp().initEntity.getApp().getUrls().getPdf_pdf_pass();
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                pdf_pdf_pass, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String content) {
                        try {
                            JSONObject jsonObject = new JSONObject(content);
                            String type = jsonObject.optString("type");
                            if ("success".equals(type)) {
                                JSONObject jsonContent = jsonObject.optJSONObject("content");
                                String userPass = jsonContent.optString("user_pass");
                                newsdatasBean.setUser_pass(userPass);
                                PdfPassWord pdfPwd = PdfPassWordModel.getPdfPwd(newsdatasBean.getId());
                                if (pdfPwd == null) pdfPwd = new PdfPassWord();
                                pdfPwd.pdfId = newsdatasBean.getId();
                                pdfPwd.pwd = userPass;
                                PdfPassWordModel.savePdfPwd(pdfPwd);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs in finally, so the row switches to read after success, a
                            // non-success type or a parse error, but only if the tracked holder
                            // still shows this item.
                            if (downloadingHolder != null && downloadingHolder.pdfId == newsdatasBean.getId()) setUiFinish();
                        }
                    }

                    @Override
                    public void failed() {
                        // A failed request also switches the row to read; the stored password, if
                        // any, is then left unchanged.
                        if (downloadingHolder != null && downloadingHolder.pdfId == newsdatasBean.getId()) setUiFinish();
                    }
                }, "userId", SPUtils.getInstance().getUid(), "newsPaperId", String.valueOf(newsdatasBean.getId()));
    }

    /**
     * Draws the tracked holder in the read look; callers check first that it is non-null and still
     * shows the finished item.
     */
    private void setUiFinish() {
        downloadingHolder.tv_subscribe.setVisibility(View.GONE);
        downloadingHolder.iv_pause_download.setVisibility(View.GONE);
        downloadingHolder.tv_download_status.setTextColor(activity.getResources().getColor(R.color.color_ff8500));
        downloadingHolder.tv_download_status.setText("阅读");
        downloadingHolder.tv_download_status.setVisibility(View.VISIBLE);
        downloadingHolder.rl_download_pdf.setBackgroundResource(R.drawable.shap_bg_readpdf_list_read);
        downloadingHolder.rl_download_pdf.setVisibility(View.VISIBLE);
        downloadingHolder.round_download_layout.setVisibility(View.GONE);
    }
}
