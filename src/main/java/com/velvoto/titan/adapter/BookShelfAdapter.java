/*
 * Binds each bookshelf entry (cover, issue number, size, update time) and shows whether its PDF is
 * already complete on external storage or is downloading, queued or idle, using the static state
 * of DownloadPdfService. Tapping a cover opens the text reader, opens a local PDF in
 * MuPDFActivity, stops or dequeues a download, or starts or queues one. The receiver registered in
 * the constructor gets progress broadcasts and updates only the row kept in downloadingHolder.
 * When a download finishes, the PDF password is fetched and cached, then setuiFininsh rebinds
 * every row. Deleting a book calls the server first, then stops the download, deletes the file and
 * removes its cached password. The owner must call unregister when done with the adapter.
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
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.PdfInFor;
import com.velvoto.titan.db.model.PdfPassWordModel;
import com.velvoto.titan.db.pdf.PdfPassWord;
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
import com.velvoto.titan.view.RoundProgressBar;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述 书架适配器
 */

public class BookShelfAdapter extends CustomRecyclerAdapter<PdfInFor.NewsdatasBean, BookShelfAdapter.HeaderViewHolder, BookShelfAdapter.FooterViewHolder, BookShelfAdapter.ContentViewHolder> {

    /**
     * Mobile-network warning dialog, kept so that repeated taps while it is on screen do not stack
     * more dialogs.
     */
    private AlertDialog mIsPlayDialog;
    /**
     * Delete confirmation dialog, kept so that its cancel button can dismiss it.
     */
    private AlertDialog delectDialog;
    /**
     * Set by register in the constructor and nulled by unregister, so a second unregister does
     * nothing.
     */
    private DownloadReceiver2 mDownloadReceiver;
    /**
     * Last percentage from any broadcast, shared by all rows; reused when the row of the current
     * download is rebound.
     */
    private int mProgress;
    /**
     * isDownloadFinish and finishPid are set together by setuiFininsh and cleared by any broadcast
     * that is not a finish, so onBind can hide the download controls of the item that just
     * finished.
     */
    private boolean isDownloadFinish;
    /**
     * The item and row that progress broadcasts update; they are always set together, and only
     * setuiFininsh clears the row alone.
     */
    private PdfInFor.NewsdatasBean downloadingBean;
    private ContentViewHolder downloadingHolder;
    /**
     * Optional listener that is null-checked before each use and drives a progress UI around the
     * delete request.
     */
    public DeleteBookCallback deleteBookCallback;
    private AlertDialog loadPdfSoDialog;
    /**
     * Toggled through showDeleteBt(), which rebinds every row.
     */
    private boolean showDeleteBt = false;
    /**
     * Only copied into the viewer intent, so a change affects PDFs opened later.
     */
    private boolean isMember = false;
    private int finishPid;

    /**
     * Registering here means each adapter instance holds a receiver on the activity until
     * unregister is called.
     */
    public BookShelfAdapter(EventActivity activity) {
        super(activity);
        //注册广播接收器
        register();
    }

    @Override
    protected HeaderViewHolder getHeaderViewHolder(View headerView) {
        // A null header view yields no header holder; the footer is handled the same way below.
        return headerView == null ? null : new HeaderViewHolder(headerView);
    }

    @Override
    protected FooterViewHolder getFooterViewHolder(View footerView) {
        return footerView == null ? null : new FooterViewHolder(footerView);
    }

    @Override
    protected ContentViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, because the list attaches the row itself.
        return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_bookshelf, parent, false));
    }

    /**
     * Forgets the tracked row and item, so broadcasts are ignored until a row with the service's
     * current id is bound again.
     */
    public void switchData() {
        downloadingHolder = null;
        downloadingBean = null;
    }


    @Override
    protected void onBindHeaderViewHolder(CustomRecyclerAdapter.HeaderViewHolder holder, int position) {

    }

    @Override
    protected void onBindFooterViewHolder(CustomRecyclerAdapter.BottomViewHolder holder, int position) {

    }

    @Override
    protected void onBindContentViewHolder(ContentViewHolder holder, final PdfInFor.NewsdatasBean newsdatasBean, final int position) {

        GlideUtils.loadImageView(activity, newsdatasBean.getImgurl(), holder.iv_book);

        // For example, a totalnum of 12 shows as "第12期".
        holder.tv_book_qishu.setText("第" + newsdatasBean.getTotalnum() + "期");
        holder.tv_book_size.setText(FileUtils.formetFileSize(newsdatasBean.getSize()));
        holder.tv_time.setText(newsdatasBean.getUpdatetime());
        holder.pdfId = newsdatasBean.getId();
        // Also the local file name: a paper type X with update time T gives "《X》T", stored as
        // "《X》T.pdf", and the same name is checked, opened and deleted below.
        final String pdfName = "《" + newsdatasBean.getNewspapertype() + "》" + newsdatasBean.getUpdatetime();

        // The row of the active download becomes the broadcast target even when its file already
        // counts as local.
        if (DownloadPdfService.sCurrPdfId == newsdatasBean.getId()) {
            downloadingHolder = holder;
            downloadingBean = newsdatasBean;
        }
        boolean isLocal = checkLocalHas(newsdatasBean, pdfName);
        // Download controls stay visible while the file is not complete locally, except for the
        // item whose download just finished and whose password fetch has run.
        if (!isLocal && (!isDownloadFinish || finishPid != (newsdatasBean.getId()))) {
            holder.iv_background.setVisibility(View.VISIBLE);
            holder.rl_download_pdf.setVisibility(View.VISIBLE);
            holder.rl_download_pdf.setVisibility(View.INVISIBLE);
            holder.download_percent_begin.setVisibility(View.VISIBLE);
            // Three states follow: the active download shows its progress and a pause icon, a
            // queued item shows a play icon, and any other item shows the start icon.
            if (newsdatasBean.getId() == DownloadPdfService.sCurrPdfId) {
                downloadingHolder = holder;
                downloadingBean = newsdatasBean;
                holder.iv_pause_download.setVisibility(View.GONE);
                holder.tv_download_status.setText(mProgress + "%");
                holder.tv_download_status.setVisibility(View.VISIBLE);
                holder.download_percent_begin.setVisibility(View.GONE);
                holder.download_percent_layout.setVisibility(View.VISIBLE);
                holder.download_percent_progressbar.setProgress(mProgress);
                holder.download_percent_status.setImageResource(R.mipmap.icon_down_pause);
                holder.download_percent_progressbar.setDownloading(true);
            } else if (DownloadPdfService.isInQueue(newsdatasBean)) {
                holder.iv_pause_download.setVisibility(View.VISIBLE);
                holder.tv_download_status.setVisibility(View.GONE);
                holder.iv_pause_download.setVisibility(View.GONE);
                holder.download_percent_begin.setVisibility(View.GONE);
                holder.download_percent_layout.setVisibility(View.VISIBLE);
                holder.download_percent_status.setImageResource(R.mipmap.icon_down_play);
                holder.download_percent_progressbar.setDownloading(false);
            } else {
                holder.tv_download_status.setText("下载");
                holder.iv_pause_download.setVisibility(View.GONE);
                holder.tv_download_status.setVisibility(View.VISIBLE);
                holder.tv_download_status.setVisibility(View.GONE);
                holder.download_percent_begin.setVisibility(View.VISIBLE);
            }
        } else {
            holder.iv_background.setVisibility(View.GONE);
            holder.rl_download_pdf.setVisibility(View.GONE);
            holder.download_percent_layout.setVisibility(View.GONE);
            holder.download_percent_begin.setVisibility(View.GONE);
        }

        // Text-mode items never show download controls; their online-read badge shows only while
        // no complete local PDF exists.
        if (newsdatasBean.isText_mode()) {
            holder.download_layout.setVisibility(View.GONE);
            if (isLocal) {
                holder.online_read_layout.setVisibility(View.GONE);
            } else {
                holder.online_read_layout.setVisibility(View.VISIBLE);
            }
        } else {
            holder.download_layout.setVisibility(View.VISIBLE);
            holder.online_read_layout.setVisibility(View.GONE);
        }

        if (showDeleteBt) holder.iv_delete_book.setVisibility(View.VISIBLE);
        else holder.iv_delete_book.setVisibility(View.GONE);

        holder.iv_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text mode with a network connection opens the online text reader before any
                // local check, so a text-mode item without a network falls through to the PDF
                // branches.
                if (newsdatasBean.isText_mode() && NetworkUtils.getInstance().checkConnection(activity)) { //文字模式有网络
                    // The log carries the user id when logged in and an empty id otherwise.
                    NetworkUtils.getInstance().upLoadNewsLog(String.valueOf(newsdatasBean.getId()), SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 15, 1, activity);
                    IntentUtils.openPdfTextImg(activity, newsdatasBean.getId() + "");

                } else if (checkLocalHas(newsdatasBean, pdfName)) { //pdf
                    toLookPdf(newsdatasBean, pdfName);
                } else if(DownloadPdfService.sCurrPdfId == newsdatasBean.getId()){
                    DownloadPdfService.sIsStop = true;
                } else if (DownloadPdfService.isInQueue(newsdatasBean)) {
                    DownloadPdfService.removeToQueue(newsdatasBean);
                    holder.iv_pause_download.setVisibility(View.GONE);
                    holder.tv_download_status.setVisibility(View.VISIBLE);
                    holder.tv_download_status.setText("下载");
                    holder.download_percent_begin.setVisibility(View.VISIBLE);
                    holder.tv_download_status.setVisibility(View.GONE);
                } else if (DownloadPdfService.sCurrPdfId == -1) {
                    if (NetworkUtils.getInstance().checkConnection(activity)) {
                        if (NetworkUtils.getInstance().isWifi(activity)) {
                            //下载
                            startDownloadService(holder, newsdatasBean);
                        } else {
                            //显示是否继续下载
                            showNetDialog(holder, newsdatasBean);
                        }
                    } else {
                        ToastUtils.getInstance().makeToast("下载失败，请检查网络连接！");
                    }
                } else {
                    DownloadPdfService.addToQueue(newsdatasBean);
                    holder.tv_download_status.setVisibility(View.GONE);
                    holder.iv_pause_download.setVisibility(View.VISIBLE);
                    holder.iv_pause_download.setVisibility(View.GONE);
                    holder.download_percent_begin.setVisibility(View.GONE);
                    holder.download_percent_layout.setVisibility(View.VISIBLE);
                    holder.download_percent_status.setImageResource(R.mipmap.icon_down_play);
                    holder.download_percent_progressbar.setDownloading(false);
                }
            }
        });
        holder.iv_delete_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The remove endpoint comes from the app's init data, with userId and pdfId
                // appended as query parameters.
                String deleteUrl = TTApp.getApp().initEntity.getApp().getUrls().getPdf_sub_remove() + "?userId=" + SPUtils.getInstance().getUid() + "&pdfId=" + newsdatasBean.getId();
                // Passes the position captured at bind time, which the success handler later
                // removes from dataList.
                showDeleteDialog(newsdatasBean, position, pdfName, deleteUrl);
            }
        });
    }

    /**
     * Logs the view, builds a MuPDFActivity intent for the named local file, then adds the
     * password either from the local store or after fetching it.
     */
    private void toLookPdf(PdfInFor.NewsdatasBean newsdatasBean, String pdfName) {

        NetworkUtils.getInstance().upLoadNewsLog(String.valueOf(newsdatasBean.getId()), SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 15, 1, activity);

        Uri uri;
        File file = new File(SDUtil.getInstance().getPDF_StorageDirectory(), pdfName + ".pdf");
        // The absolute path is parsed as a Uri with no scheme.
        uri = Uri.parse(file.getAbsolutePath());
        Intent intent = new Intent(activity, MuPDFActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        intent.putExtra("horizontalscrolling", true);
        intent.putExtra("isMember", isMember);

        intent.putExtra("docname", "第" + newsdatasBean.getTotalnum() + "期");

        try {
            // A stored, non-empty password is passed through SecurityUtil.decryptByteDES before
            // the viewer starts. A missing or empty one goes to getPdfPassWord, which opens the
            // viewer from its callback.
            PdfPassWord pdfPassWord = PdfPassWordModel.getPdfPwd(newsdatasBean.getId());
            if (pdfPassWord == null) {
                getPdfPassWord(newsdatasBean, intent);
            } else {
                if (TextUtils.isEmpty(pdfPassWord.pwd)) {
                    getPdfPassWord(newsdatasBean, intent);
                } else {
                    newsdatasBean.setUser_pass(pdfPassWord.pwd);
                    intent.putExtra("user_pass", SecurityUtil.decryptByteDES(newsdatasBean.getUser_pass()));
                    activity.startActivity(intent);
                }
            }
        } catch (Exception e) {
            // Catches only failures in the lookup, decryption or start done here; errors in the
            // asynchronous fetch are handled in its own callback.
            e.printStackTrace();
            ToastUtils.getInstance().makeToast("pdf文件异常,请重新下载");
        }
    }

    /**
     * Queues and starts the download only when write permission is granted.
     */
    private void startDownloadService(ContentViewHolder holder, PdfInFor.NewsdatasBean newsdatasBean) {
        //判断是否有读写权限
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //申请WRITE_EXTERNAL_STORAGE权限
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 111);
            // When permission is missing, the item is not queued and the user has to tap again
            // once permission is granted.
            return;
        }
        // The stop flag is cleared and the row is remembered before the service starts, so its
        // first broadcasts reach this row.
        DownloadPdfService.addToQueue(newsdatasBean);
        DownloadPdfService.sIsStop = false;
        downloadingHolder = holder;
        downloadingBean = newsdatasBean;
        startDownload();
    }

    /**
     * Starts the service for the head of the queue; an empty queue does nothing.
     */
    private void startDownload() {
        if (DownloadPdfService.downQueue.size() <= 0) return;
        PdfInFor.NewsdatasBean newsdatasBean = DownloadPdfService.downQueue.get(0);
        Intent intent = new Intent(activity, DownloadPdfService.class);
        // sCurrPdfId is set before the service starts, so a rebind in between already marks that
        // row as downloading.
        DownloadPdfService.sCurrPdfId = newsdatasBean.getId();
        activity.startService(intent);
    }

    private void showNetDialog(final ContentViewHolder holder, final PdfInFor.NewsdatasBean newsdatasBean) {
        // A new warning is built unless one is already showing.
        if (mIsPlayDialog == null || !mIsPlayDialog.isShowing()) {
            mIsPlayDialog = new AlertDialog.Builder(activity)
                    .setTitle("网络连接提醒")
                    .setMessage("您现在使用的是运营商网络，继续下载可能会被运营商收取流量费用!")
                    .setPositiveButton("继续下载", new DialogInterface.OnClickListener() {
                        // Goes through the permission check again before queuing.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //继续下载
                            startDownloadService(holder, newsdatasBean);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mIsPlayDialog.dismiss();
                        }
                    }).show();
        } else {
            if (!mIsPlayDialog.isShowing()) {
                mIsPlayDialog.show();
            }
        }
    }

    /**
     * Does nothing while the list is empty. On confirm, it shows the callback's progress UI and
     * sends a GET request to deleteUrl. Every outcome ends with cancelDeleteDialog.
     */
    private void showDeleteDialog(final PdfInFor.NewsdatasBean newsdatasBean, final int position, final String pdfName, final String deleteUrl) {
        if (dataList == null || dataList.size() == 0) return;
        delectDialog = new AlertDialog.Builder(activity)
                .setTitle("系统提示")
                .setMessage("确认从我的书架移除该报刊？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (deleteBookCallback != null) deleteBookCallback.showDeleteDialog();
                        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), deleteUrl, new RequestUrlCallback<String>() {
                            @Override
                            public void success(String s) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String type = jsonObject.optString("type");
                                    String content = jsonObject.optString("content");
                                    // Only the exact pair type "success" and content "操作成功" counts
                                    // as removed; any other reply just toasts its content.
                                    if ("success".equals(type) && "操作成功".equals(content)) {
                                        ToastUtils.getInstance().makeToast(content);
                                        // The item is removed by its bind-time position, so the
                                        // list must not have shifted since that row was bound.
                                        dataList.remove(position);
                                        // The active download gets only the stop flag, while a
                                        // queued one is taken out of the queue.
                                        if (DownloadPdfService.isInQueue(newsdatasBean)) {
                                            if (DownloadPdfService.sCurrPdfId == newsdatasBean.getId()) {
                                                DownloadPdfService.sIsStop = true;
                                            } else {
                                                DownloadPdfService.removeToQueue(newsdatasBean);
                                            }
                                        }

                                        File file = new File(SDUtil.getInstance().getPDF_StorageDirectory(), pdfName + ".pdf");
                                        // The cached password is removed only when the file was
                                        // actually deleted; if the file is missing, its password
                                        // entry stays.
                                        if (file.delete()) {
                                            PdfPassWordModel.deletedPdfPwd(newsdatasBean.getId());
                                        }
                                        // Rebinding everything also refreshes the positions
                                        // captured by the remaining rows.
                                        notifyDataSetChanged();
                                        if (deleteBookCallback != null) deleteBookCallback.cancelDeleteDialog();
                                    } else {
                                        ToastUtils.getInstance().makeToast(content);
                                        if (deleteBookCallback != null) deleteBookCallback.cancelDeleteDialog();
                                    }
                                } catch (JSONException e) {
                                    // A reply that is not valid JSON is treated like a failed
                                    // request.
                                    e.printStackTrace();
                                    if (deleteBookCallback != null) deleteBookCallback.cancelDeleteDialog();
                                    ToastUtils.getInstance().makeToast("删除失败！请稍后重试！");
                                }
                            }

                            @Override
                            public void failed() {
                                if (deleteBookCallback != null) deleteBookCallback.cancelDeleteDialog();
                                ToastUtils.getInstance().makeToast("删除失败！请稍后重试！");
                            }
                        });
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delectDialog.dismiss();
                    }
                }).show();
    }

    //检查本地是否有该PDF
    private boolean checkLocalHas(PdfInFor.NewsdatasBean newsdatasBean, String pdfName) {
        // Counts a PDF as local only when the named file exists and matches the stored download
        // url and the expected size. The directory is created if missing, even before the mount
        // check.
        String FilePath = Environment.getExternalStorageDirectory() + "/TTPlus/pdf/";
        File mDirectory = new File(FilePath);
        if (!mDirectory.exists()) {
            mDirectory.mkdirs();
        }

        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);//判断sd卡是否存在
        // If external storage is not mounted, no file counts as local.
        if (!sdCardExist) return false;

        int newsPaperId = newsdatasBean.getId();

        // Only the name-based file counts; a file named by id is deleted whenever the named file
        // is missing.
        File newPdf = new File(mDirectory, newsPaperId + ".pdf");
        File oldPdf = new File(mDirectory, pdfName + ".pdf");
        boolean isCanRead = false;
        // The url recorded per id when the file was first found is compared with the item's
        // current urls; appending "" turns a null url into the text "null".
        String url = SPUtils.getInstance().getPdfUrl(newsPaperId + "");
        if (oldPdf.exists()) {
            long length = oldPdf.length();

            // On the first check after a download, the item's pdfurl is recorded, or enpdfurl when
            // pdfurl is empty.
            if (TextUtils.isEmpty(url)) {
                if (!TextUtils.isEmpty(newsdatasBean.getPdfurl())) {
                    SPUtils.getInstance().setPdfUrl(newsPaperId + "", newsdatasBean.getPdfurl() + "");
                    url = newsdatasBean.getPdfurl() + "";
                } else {
                    SPUtils.getInstance().setPdfUrl(newsPaperId + "", newsdatasBean.getEnpdfurl() + "");
                    url = newsdatasBean.getEnpdfurl() + "";
                }
            }

            // Example: a stored url equal to pdfurl with a 1000-byte file and an enpdfsize of 1000
            // gives true. With 999 bytes it gives false and keeps the partial file. A stored url
            // matching neither current url deletes the file.
            if (TextUtils.equals(url, newsdatasBean.getPdfurl() + "") || TextUtils.equals(url, newsdatasBean.getEnpdfurl() + "")) {
                isCanRead = length == newsdatasBean.getEnpdfsize();
            } else {
                oldPdf.delete();
                return false;
            }
        } else {
            if (newPdf.exists()) newPdf.delete();
            return false;
        }
        return isCanRead;
    }

    //注册广播
    private void register() {
        // Only broadcasts whose action is the package name followed by "download_pdf" reach the
        // receiver.
        IntentFilter intentFilter = new IntentFilter(activity.getPackageName() + "download_pdf");
        mDownloadReceiver = new DownloadReceiver2();
        activity.registerReceiver(mDownloadReceiver, intentFilter);
    }

    //解注册广播接收
    public void unregister() {
        // The null check makes repeated calls harmless.
        if (mDownloadReceiver != null) {
            activity.unregisterReceiver(mDownloadReceiver);
            mDownloadReceiver = null;
        }
    }

    //下载接收器
    class DownloadReceiver2 extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // mProgress is updated before the id check, so broadcasts for other items also change
            // the value shown when the active row is rebound.
            if (intent == null) return;
            //获取newspaperId
            int newsPaperId = intent.getIntExtra("id", -1);
            mProgress = intent.getIntExtra("progress", 0);
            boolean isFinish = intent.getBooleanExtra("isFinish", false);
            boolean isStop = intent.getBooleanExtra("isStop", false);
            boolean justNotify = intent.getBooleanExtra("justNotify", false);

            // justNotify skips all per-row work and rebinds every row.
            if (justNotify) {
                notifyDataSetChanged();
                return;
            }

            if (downloadingHolder == null) {
                return;
            }
            // downloadingBean is non-null here because it is always set together with
            // downloadingHolder.
            if (downloadingBean.getId() != newsPaperId) {
                return;
            }

            downloadingHolder.tv_download_status.setText(mProgress + "%");
            downloadingHolder.download_percent_progressbar.setProgress(mProgress);
            downloadingHolder.download_percent_begin.setVisibility(View.GONE);
            downloadingHolder.download_percent_progressbar.setVisibility(View.VISIBLE);
            downloadingHolder.download_percent_status.setImageResource(R.mipmap.icon_down_pause);
            downloadingHolder.download_percent_status.setVisibility(View.VISIBLE);

            // A stop overrides the progress look just set and brings back the start icon.
            if (isStop) {
                downloadingHolder.download_percent_begin.setVisibility(View.VISIBLE);
                downloadingHolder.download_percent_progressbar.setVisibility(View.GONE);
                downloadingHolder.download_percent_status.setImageResource(R.mipmap.icon_down_play);
                downloadingHolder.download_percent_status.setVisibility(View.GONE);
            }

            if (isFinish) {
                // A null intent makes the fetch only cache the password without opening the
                // viewer; its callbacks then call setuiFininsh.
                getPdfPassWord(downloadingBean, null);
            } else {
                isDownloadFinish = false;
                finishPid = -1;
            }
        }
    }

    /**
     * Called after every password request, successful or not, whether or not it opens the viewer.
     */
    private void setuiFininsh() {
        downloadingHolder = null;
        isDownloadFinish = true;
        // finishPid keeps the finished id so onBind hides that row's controls even before
        // checkLocalHas sees the file.
        if (downloadingBean != null) finishPid = downloadingBean.getId();
        notifyDataSetChanged();
    }

    /**
     * Rebinds all rows so each delete button follows the new flag.
     */
    public void showDeleteBt(Boolean isShow) {
        this.showDeleteBt = isShow;
        notifyDataSetChanged();
    }

    public class HeaderViewHolder extends CustomRecyclerAdapter.HeaderViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);

        }
    }

    public class FooterViewHolder extends CustomRecyclerAdapter.BottomViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);

        }
    }

    public class ContentViewHolder extends CustomRecyclerAdapter.ContentViewHolder {
        ImageView iv_book;
        ImageView iv_pause_download;
        RelativeLayout rl_download_pdf;
        ImageView iv_delete_book;
        TextView tv_book_qishu;
        TextView tv_download_status;
        TextView tv_book_size;
        TextView tv_time;
        ImageView iv_background;
        RelativeLayout download_layout;
        RelativeLayout online_read_layout;
        RelativeLayout download_percent_layout;
        ImageView download_percent_begin;
        RoundProgressBar download_percent_progressbar;
        ImageView download_percent_status;
        int pdfId;

        public ContentViewHolder(View itemView) {
            super(itemView);
            // The field is read right after super(), so the base constructor must already have
            // bound the views.
            download_percent_progressbar.setDownloadStatus(activity);
        }
    }

    /**
     * Sends a POST request with userId and newsPaperId. On a "success" reply it stores
     * content.user_pass as the password record for this id, reusing the existing record if there
     * is one. With an intent, it also adds the decrypted password, logs the view and opens the
     * viewer.
     */
    private void getPdfPassWord(final PdfInFor.NewsdatasBean bean, final Intent intent) {

        String url = TTApp.getApp().initEntity.getApp().getUrls().getPdf_pdf_pass();

        RequestUrlCallback<String> callback = new RequestUrlCallback<String>() {
            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String type = jsonObject.optString("type");
                    if ("success".equals(type)) {
                        // A reply without a content object makes optString throw, which the
                        // general catch handles.
                        JSONObject content = jsonObject.optJSONObject("content");
                        String user_pass = content.optString("user_pass");
                        bean.setUser_pass(user_pass);
                        PdfPassWord pdfPassWord = PdfPassWordModel.getPdfPwd(bean.getId());
                        if (pdfPassWord == null) {
                            pdfPassWord = new PdfPassWord();
                        }
                        pdfPassWord.pdfId = bean.getId();
                        pdfPassWord.pwd = user_pass;
                        PdfPassWordModel.savePdfPwd(pdfPassWord);
                        if (intent != null) {
                            intent.putExtra("user_pass", SecurityUtil.decryptByteDES(bean.getUser_pass()));

                            NetworkUtils.getInstance().upLoadNewsLog(String.valueOf(bean.getId()), SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 15, 1, activity);
                            activity.startActivity(intent);

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (intent != null) {
                        ToastUtils.getInstance().makeToast("pdf文件异常,请重新下载");
                    }
                } finally {
                    // The finally block makes every parsed or unparsed reply end the finished
                    // state and rebind the rows.
                    setuiFininsh();
                }
            }

            @Override
            public void failed() {
                // Failures after a download are silent; only a failed open shows the toast.
                if (intent != null) {
                    ToastUtils.getInstance().makeToast("pdf文件异常,请重新下载");
                }
                setuiFininsh();
            }
        };
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, callback, "userId", SPUtils.getInstance().getUid(), "newsPaperId", String.valueOf(bean.getId()));
    }

    public void setIsMember(boolean isMember) {
        this.isMember = isMember;
    }

    /**
     * showDeleteDialog is called when the delete request starts, and cancelDeleteDialog is called
     * on every outcome of that request.
     */
    public interface DeleteBookCallback {
        void showDeleteDialog();

        void cancelDeleteDialog();
    }

    public void setDeleteBookCallback(DeleteBookCallback deleteBookCallback) {
        this.deleteBookCallback = deleteBookCallback;
    }
}
