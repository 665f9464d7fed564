/*
 * Shows the detail page for one newspaper or magazine issue whose id arrives as an int intent
 * extra, and drives one action area that moves between subscribe, download (running, queued or
 * paused) and read. The flow runs onCreate, then initView, then initPdfData, whose success path
 * parses ttNews, fills the views, chooses the button state, attaches listeners, loads other issues
 * of the same type, asks for membership and registers the progress receiver. ttNews is shared by
 * nearly every handler. pdfName names the local PDF that checkIsDownLoad inspects and
 * gotoPdfDetail opens. Downloads go through DownloadPdfService's static queue and flags, and
 * progress comes back as broadcasts whose action is the package name plus "download_pdf".
 */
package com.velvoto.titan.activity;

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
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.artifex.mupdfdemo.MuPDFActivity;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.member.MyVipActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.PdfInFor;
import com.velvoto.titan.bean.PdfInForDetail;
import com.velvoto.titan.bean.guess.SuccessBean;
import com.velvoto.titan.db.model.PdfPassWordModel;
import com.velvoto.titan.db.pdf.PdfPassWord;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.service.DownloadPdfService;
import com.velvoto.titan.tools.NoNetWorkManager;
import com.velvoto.titan.utils.PackageUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.FileUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SDUtil;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.GuessBillDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click listeners are attached only inside initPdfDataSuccess after ttNews has been parsed as
 * non-null, so the click paths below read ttNews without null checks. isNeedSubs and onResume are
 * also reachable before then and test for null themselves.
 */
public class BookMsgActivity extends BaseNonPercentActivity {
    /**
     * 布局控件
     */
    private ImageView fengmianImg;
    private TextView tv_pdf_name;
    private TextView pdfQiShu;
    private TextView pdfSize;
    private TextView updataTime;
    private TextView tv_desc;
    private TextView tv_pay;
    private TextView tv_discount;
    private RelativeLayout discount_info_layout;
    private TextView tv_info;
    private TextView tv_option;
    private TextView tv_all_pdf;

    private TextView tv_subscribe;
    private RelativeLayout rl_introduction;
    private LinearLayout ll_introduce;
    private ImageView iv_pause_download;
    private RelativeLayout rl_download_pdf;
    private TextView tv_download_status;
    private ImageButton iv_top_left;
    private RelativeLayout rl_history;
    private RelativeLayout loading_progressbar;
    private HorizontalScrollView scroll_view_history;
    private LinearLayout layout_book_list;
    private TextView text_view_no_data;
    /**
     * Non-null only while a receiver is registered. register() and unregister() keep this pairing,
     * so repeated loads never register a second receiver.
     */
    private DownloadReceiver2 mDownloadReceiver;
    /**
     * 变量
     */
    private int pdfId;
    /**
     * Parsed detail response. It stays null until the first successful load and is replaced on
     * each reload.
     */
    private PdfInForDetail ttNews;
    /**
     * Base name of the local PDF, built as "《title》updatetime". checkIsDownLoad and gotoPdfDetail
     * both add ".pdf" to it, so each must build the name the same way.
     */
    private String pdfName;
    private String TAG = getClass().getSimpleName();
    /**
     * A new popup is built on every showSubscribePop call. The paid subscribe path dismisses it on
     * success, and hideSubscribePop closes it on REFRESH.
     */
    private PopupWindow mSubscribePop;
    private TextView tv_top_logo;
    private GuessBillDialog billDialog;
    /**
     * Filled by requestIsMember and passed to the PDF viewer. It stays false until that request
     * succeeds, so a viewer opened before the reply gets false.
     */
    private boolean isMember = false;
    /**
     * List position from the "position" extra. -1 means the screen was not opened with a position,
     * and then no "setToSub" broadcast is sent after a paid subscription.
     */
    private int fromPosition = -1;
    /**
     * Mobile-data warning dialog. downLoadPdf builds it once and shows it again on later calls.
     */
    private AlertDialog mIsPlayDialog;
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_msg);
        // The "ttNews" extra holds only the numeric issue id, and the detail object is fetched
        // from the server.
        pdfId = getIntent().getIntExtra("ttNews", -1);
        fromPosition = getIntent().getIntExtra("position", -1);
        // Views must be bound before initPdfData, because its callbacks touch loading_progressbar
        // and noNetWorkManager right away.
        initView();
        initPdfData();
    }

    /**
     * 绑定控件
     */
    private void initView() {
        tv_top_logo = (TextView) findViewById(R.id.tv_top_logo);
        fengmianImg = (ImageView) findViewById(R.id.readpdf_fengmian);
        tv_pdf_name = (TextView) findViewById(R.id.readpdf_name);
        pdfQiShu = (TextView) findViewById(R.id.readpdf_qishu);
        pdfSize = (TextView) findViewById(R.id.readpdf_size);
        updataTime = (TextView) findViewById(R.id.readpdf_updatatime);
        tv_pay = (TextView) findViewById(R.id.tv_pay);
        tv_discount = (TextView) findViewById(R.id.tv_discount_pay);
        discount_info_layout = (RelativeLayout) findViewById(R.id.discount_info_layout);
        tv_info = (TextView) findViewById(R.id.tv_discount_info);
        tv_option = (TextView) findViewById(R.id.tv_option);
        tv_all_pdf = (TextView) findViewById(R.id.tv_all_pdf);
        tv_desc = (TextView) findViewById(R.id.tv_desc);

        iv_top_left = (ImageButton) findViewById(R.id.iv_top_left);

        layout_book_list = (LinearLayout) findViewById(R.id.layout_book_list);

        tv_subscribe = (TextView) findViewById(R.id.tv_subscribe);
        rl_introduction = (RelativeLayout) findViewById(R.id.rl_introduction);
        ll_introduce = (LinearLayout) findViewById(R.id.ll_introduce);
        iv_pause_download = (ImageView) findViewById(R.id.iv_pause_download);
        rl_download_pdf = (RelativeLayout) findViewById(R.id.rl_download_pdf);
        tv_download_status = (TextView) findViewById(R.id.tv_download_status);
        rl_history = (RelativeLayout) findViewById(R.id.rl_history);
        scroll_view_history = (HorizontalScrollView) findViewById(R.id.scroll_view_history);
        iv_screen = (ImageView) findViewById(R.id.iv_screen);
        loading_progressbar = (RelativeLayout) findViewById(R.id.loading_progressbar);
        text_view_no_data = (TextView) findViewById(R.id.text_view_no_data);
        // The screen overlay starts hidden and is driven only through startIvScreenAnim when
        // popups show or hide.
        iv_screen.setVisibility(View.GONE);

        // The no-network view covers the root layout. Its refresh button reruns the detail
        // request, and its other button opens the offline PDF list.
        noNetWorkManager = new NoNetWorkManager((ViewGroup) findViewById(R.id.bookmsg_root_lyt));
        noNetWorkManager.setNoNetworkCallback(new NoNetWorkManager.NoNetworkCallback() {
            @Override
            public void clickRefresh() {
                initPdfData();
            }

            @Override
            public void clickGotoPdf() {
                IntentUtils.openPdfOffline(BookMsgActivity.this);
            }
        });
    }

    /**
     * 初始化pdf数据
     */
    private void initPdfData() {
        // No request is made while the manager reports its no-network view. The refresh callback
        // above comes back here to retry.
        if (noNetWorkManager.showView()){
            return;
        }
        // Query parameters are added by hand, e.g. pdfId 42 gives
        // "<pdf_one>?userId=<uid>&newspaperId=42".
        String url = TTApp.getApp().initEntity.getApp().getUrls().getPdf_one()
                + "?userId=" + SPUtils.getInstance().getUid()
                + "&newspaperId=" + pdfId;
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String result) {
                // The spinner is hidden before parsing, so it disappears whether the body turns
                // out good or bad.
                loading_progressbar.setVisibility(View.GONE);
                try {
                    JSONObject root = new JSONObject(result);
                    String type = root.optString("type");
                    // Only type "success" counts. optString returns "" for a missing key, so a
                    // body without "type" also goes to failed().
                    if ("success".equals(type)) {
                        initPdfDataSuccess(result);
                    } else {
                        failed();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON is treated like a network failure: the no-network view and a
                    // toast appear.
                    failed();
                }
            }

            @Override
            public void failed() {
                // Showing the no-network view here gives the user the refresh button that retries
                // initPdfData.
                noNetWorkManager.showView(true);
                loading_progressbar.setVisibility(View.GONE);
                ToastUtils.getInstance().makeToast("请求数据失败，请检查网络");
            }
        });
    }

    private void initPdfDataSuccess(String result) {
        // loadFinish is called only when the manager does not report its no-network view.
        if (!noNetWorkManager.showView()){
            noNetWorkManager.loadFinish();
        }
        // The whole body is parsed a second time into the typed bean. The org.json pass above only
        // checked "type".
        ttNews = com.alibaba.fastjson.JSONObject.parseObject(result, PdfInForDetail.class);
        // On the first onResume ttNews is still null, so clickEvent skips logging there. This call
        // records the first page view.
        clickEvent();
        if (ttNews != null) {
            // Type 0 is labeled as a newspaper and keeps the membership banner, and type 1 is
            // labeled as a magazine and hides it. Any other type leaves the title and banner as
            // the layout set them.
            if (ttNews.getContent().getType() == 0) {
                tv_top_logo.setText("报纸");
                discount_info_layout.setVisibility(View.VISIBLE);
            } else if (ttNews.getContent().getType() == 1) {
                tv_top_logo.setText("杂志");
                discount_info_layout.setVisibility(View.GONE);
            }
            // New members see their expiry date with a renew action, and everyone else sees the
            // server's info text with an open-membership action.
            if (ttNews.getContent().isIs_new_member()){
                tv_info.setText("您的会员将在" + ttNews.getContent().getNewMemberExpire() + "过期");
                tv_option.setText("立即续费");
            } else {
                tv_info.setText(ttNews.getContent().getInfo());
                tv_option.setText("去开通");
            }
            text_view_no_data.setVisibility(View.GONE);
            // Example: newspapertype "News" and updatetime "issue5" give pdfName "《News》issue5",
            // so the local file is "《News》issue5.pdf".
            pdfName = "《" + ttNews.getContent().getNewspapertype() + "》" + ttNews.getContent().getUpdatetime();
            fillData();
            // In text mode and online, checkIsDownLoad returns !isNeedSubs() and sets the views
            // itself. The branches below then override that by login state. A logged-out user
            // always gets the subscribe button unless the check returned true.
            if (ttNews.getContent().isText_mode()) {
                boolean isDownLoad = checkIsDownLoad();
                if (SPUtils.getInstance().isLogin()) {
                    if (isDownLoad) {
                        rl_download_pdf.setVisibility(View.VISIBLE);
                        tv_subscribe.setVisibility(View.GONE);
                        tv_download_status.setText("阅读");
                    } else {
                        // Inside the not-readable branch, isNeedSubs() can be false only when
                        // checkIsDownLoad took its offline file path. Then the read label is
                        // forced on.
                        if (isNeedSubs()) {
                            rl_download_pdf.setVisibility(View.GONE);
                            tv_subscribe.setVisibility(View.VISIBLE);
                        } else {
                            rl_download_pdf.setVisibility(View.VISIBLE);
                            tv_subscribe.setVisibility(View.GONE);
                            tv_download_status.setText("阅读");
                        }
                    }
                } else {
                    if (isDownLoad) {
                        rl_download_pdf.setVisibility(View.VISIBLE);
                        tv_subscribe.setVisibility(View.GONE);
                        tv_download_status.setText("阅读");
                    } else {
                        rl_download_pdf.setVisibility(View.GONE);
                        tv_subscribe.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                //非文字模式：按下载状态显示
                if (DownloadPdfService.sCurrPdfId == ttNews.getContent().getId()) {
                    tv_subscribe.setVisibility(View.GONE);
                    tv_download_status.setVisibility(View.VISIBLE);
                    iv_pause_download.setVisibility(View.GONE);
                    rl_download_pdf.setVisibility(View.VISIBLE);
                } else if (DownloadPdfService.isInQueue(reFormPdfInFor(ttNews))) {
                    tv_subscribe.setVisibility(View.GONE);
                    tv_download_status.setVisibility(View.GONE);
                    iv_pause_download.setVisibility(View.VISIBLE);
                    rl_download_pdf.setVisibility(View.VISIBLE);
                } else {
                    // checkIsDownLoad runs first and sets the views as a side effect. When it
                    // returns true, isNeedSubs is not evaluated and the read state it set stays.
                    if (!checkIsDownLoad() && isNeedSubs()) {
                        rl_download_pdf.setVisibility(View.GONE);
                        tv_subscribe.setVisibility(View.VISIBLE);
                    }
                }

            }
            // Listeners are attached only after ttNews is known to be non-null, which every click
            // handler relies on.
            initListener();
            initHistoryBookData();
            requestIsMember();
        } else {
            text_view_no_data.setVisibility(View.VISIBLE);
            text_view_no_data.setText("暂无数据");
        }
        // Runs on both branches. register() unregisters any earlier receiver first, so refreshes
        // and LOGIN_SUCCESS reloads do not stack receivers.
        register();
    }

    private void initListener() {
        tv_subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is logged before the login check, so taps by logged-out users are
                // recorded too.
                subEvent(ttNews);
                if (SPUtils.getInstance().isLogin()) {
                    // A paid issue opens the price popup. One that needs no payment, such as a
                    // member's or an already bought one, is subscribed directly.
                    if (isNeedSubs()) {
                        showSubscribePop();
                    } else {
                        subscribeRequest();
                    }
                } else {
                    startActivity(RegisterOrLoginActivity.class);
                }
            }
        });
        iv_top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_download_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: text mode online opens the text reader whatever the
                // label says. Next the running download is stopped, then a queued one is removed.
                // After that the trimmed label decides between "下载" (download) and "阅读" (read). A
                // progress label such as "下载 37%" matches neither string, so outside the first two
                // cases such a tap does nothing.
                if (SPUtils.getInstance().isLogin()) {
                    String text = tv_download_status.getText().toString().trim();
                    if (ttNews.getContent().isText_mode() && NetworkUtils.getInstance().checkConnection(BookMsgActivity.this)) {
                        IntentUtils.openPdfTextImg(BookMsgActivity.this, "" + ttNews.getContent().getId());
                    } else {
                        if (DownloadPdfService.sCurrPdfId == ttNews.getContent().getId()) {
                            downloadEvent(ttNews);
                            // Only the service's static stop flag is set here. The button changes
                            // when the receiver gets a broadcast with "isStop".
                            DownloadPdfService.sIsStop = true;
                        } else if (DownloadPdfService.isInQueue(reFormPdfInFor(ttNews))) {
                            downloadEvent(ttNews);
                            // A queued issue is removed from the queue. For subscribed issues,
                            // checkIsDownLoad then rebuilds the button from what is on disk.
                            DownloadPdfService.removeToQueue(reFormPdfInFor(ttNews));
                            if (ttNews.getContent().isIs_subscribe()) {
                                checkIsDownLoad();
                            }
                        } else if ("下载".equals(text)) {
                            downloadEvent(ttNews);
                            // Without storage permission the request is made and the tap ends
                            // here. onRequestPermissionsResult repeats the subscribe and download
                            // steps once the user grants it.
                            if (ContextCompat.checkSelfPermission(BookMsgActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(BookMsgActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                            } else {
                                // The subscribe request is sent only when no payment is needed.
                                // Its success branch reacts only while isNeedSubs() is true, so
                                // with unchanged flags the reply leaves the views alone.
                                if (!isNeedSubs()) {
                                    subscribeRequest();
                                }
                                // sCurrPdfId of -1 means nothing is downloading, so the download
                                // starts now, possibly after the mobile-data prompt. Otherwise the
                                // issue is queued and the pause icon is shown.
                                if (DownloadPdfService.sCurrPdfId == -1) {
                                    downLoadPdf();
                                } else {
                                    tv_subscribe.setVisibility(View.GONE);
                                    tv_download_status.setVisibility(View.GONE);
                                    iv_pause_download.setVisibility(View.VISIBLE);
                                    rl_download_pdf.setVisibility(View.VISIBLE);
                                    DownloadPdfService.addToQueue(reFormPdfInFor(ttNews));
                                }
                            }
                        } else if ("阅读".equals(text)) {
                            readEvent(ttNews);
                            if (ttNews.getContent().isText_mode() && NetworkUtils.getInstance().checkConnection(BookMsgActivity.this)) {
                                IntentUtils.openPdfTextImg(BookMsgActivity.this, "" + ttNews.getContent().getId());
                            } else {
                                // The password is found in this order: the detail response, then
                                // the local store by issue id (an empty stored value counts as
                                // missing), then the server. A stored value is copied onto ttNews
                                // so later reads skip the lookups.
                                if (TextUtils.isEmpty(ttNews.getContent().getUser_pass())) {
                                    PdfPassWord pdfPwd = PdfPassWordModel.getPdfPwd(ttNews.getContent().getId());
                                    if (pdfPwd != null){
                                        if (!TextUtils.isEmpty(pdfPwd.pwd)){
                                            ttNews.getContent().setUser_pass(pdfPwd.pwd);
                                            gotoPdfDetail();
                                        } else {
                                            getPdfPassWord();
                                        }
                                    } else {
                                        getPdfPassWord();
                                    }
                                } else {
                                    gotoPdfDetail();
                                }
                            }
                        }
                    }
                } else {
                    // A logged-out tap is logged as a subscribe action before going to login.
                    subEvent(ttNews);
                    startActivity(RegisterOrLoginActivity.class);
                }
            }
        });
        tv_all_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSPAPERDETAIL_ALL,
                        LogValueFactory.createNewspaperdetailAllValue("" + ttNews.getContent().getId(),
                                ttNews.getContent().getUpdatetime(),
                                ttNews.getContent().getNewspapertype()));
                // Type 0 opens the newspaper list through the context field and type 1 opens the
                // magazine list. Both pass typeId as a string, and other types do nothing.
                if (ttNews.getContent().getType() == 0) {
                    Intent intent = new Intent(context, ReadPaperCommonListActivity.class);
                    intent.putExtra("typeId", String.valueOf(ttNews.getContent().getTypeId()));
                    context.startActivity(intent);
                } else if (ttNews.getContent().getType() == 1) {
                    Intent intent = new Intent(BookMsgActivity.this, ReadPdfActivity.class);
                    intent.putExtra("typeId", String.valueOf(ttNews.getContent().getTypeId()));
                    startActivity(intent);
                }
            }
        });
        discount_info_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtils.getInstance().isLogin()) {
                    // The membership tap is logged as "buy" for users who are not yet new members
                    // and as "renew" for those who are.
                    if (!ttNews.getContent().isIs_new_member()) {
                        LogModel.getInstance().putLogToDb(BookMsgActivity.this, LogIdEnum.NEWSPAPERDETAIL_MEMBEROPERATE,
                                LogValueFactory.createNewsPaperDetailMemberOperateValue("operatetype", "buy"));
                    } else {
                        LogModel.getInstance().putLogToDb(BookMsgActivity.this, LogIdEnum.NEWSPAPERDETAIL_MEMBEROPERATE,
                                LogValueFactory.createNewsPaperDetailMemberOperateValue("operatetype", "renew"));
                    }
                    // typeId 11 goes to the VIP page, and every other typeId goes to the year-card
                    // page.
                    if (ttNews.getContent().getTypeId() == 11) {
                        startActivity(MyVipActivity.class);
                    } else {
                        startActivity(YearCardActivity.class);
                    }
                } else {
                    startActivity(RegisterOrLoginActivity.class);
                }
            }
        });

    }

    /**
     * Fetches the issue's password, saves it on ttNews and in the local store, then opens the
     * reader. A non-success type or a failed request ends silently, and the user stays on this
     * page.
     */
    private void getPdfPassWord() {
        String url = TTApp.getApp().initEntity.getApp().getUrls().getPdf_pdf_pass();
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    String type = object.optString("type");
                    if ("success".equals(type)){
                        JSONObject content = object.optJSONObject("content");
                        String user_pass = content.optString("user_pass");
                        ttNews.getContent().setUser_pass(user_pass);

                        PdfPassWord pdfPwd = PdfPassWordModel.getPdfPwd(ttNews.getContent().getId());
                        // An existing row for this issue id is reused, so a second fetch updates
                        // the stored password instead of adding a row.
                        if (pdfPwd == null){
                            pdfPwd = new PdfPassWord();
                        }
                        pdfPwd.pdfId = ttNews.getContent().getId();
                        pdfPwd.pwd = user_pass;

                        PdfPassWordModel.savePdfPwd(pdfPwd);

                        gotoPdfDetail();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed() {

            }
        }, "userId", SPUtils.getInstance().getUid(),"newsPaperId",String.valueOf(ttNews.getContent().getId()));
    }

    /**
     * 进入pdf内容界面
     */
    private void gotoPdfDetail() {
        // Reports the read to the server with the uid, or an empty string when logged out, before
        // any viewer opens.
        NetworkUtils.getInstance().upLoadNewsLog(String.valueOf(ttNews.getContent().getId()),
                SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 15, 1, this);
        // Text mode online opens the server-side text reader. Otherwise the local file named
        // pdfName + ".pdf" is opened, the same name that checkIsDownLoad tests for.
        if (ttNews.getContent().isText_mode() && NetworkUtils.getInstance().checkConnection(BookMsgActivity.this)) {
            IntentUtils.openPdfTextImg(BookMsgActivity.this, "" + ttNews.getContent().getId());
        } else {
            Uri uri = Uri.parse(new File(SDUtil.getInstance().getPDF_StorageDirectory(), pdfName + ".pdf").getAbsolutePath());
            Intent intent = new Intent(BookMsgActivity.this, MuPDFActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            intent.putExtra("horizontalscrolling", true);
            intent.putExtra("isMember", isMember);
            // The document title is the issue number label "第N期", e.g. totalnum 12 gives "第12期".
            intent.putExtra("docname", "第" + ttNews.getContent().getTotalnum() + "期");
            try {
                // The stored password is in DES-encrypted form and is decrypted before being
                // handed over. If decryption throws, the extra is left out and the viewer still
                // starts.
                intent.putExtra("user_pass", SecurityUtil.decryptByteDES(ttNews.getContent().getUser_pass()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(intent);
        }
    }

    /**
     * 订阅pop
     */
    private void showSubscribePop() {
        View popview = LayoutInflater.from(BookMsgActivity.this).inflate(R.layout.pop_window_bookmsg_subscribe, null);
        TextView tv_book_cost = (TextView) popview.findViewById(R.id.tv_book_cost);
        TextView tv_vip = (TextView) popview.findViewById(R.id.tv_vip);
        // The price shown is getPay(), while the page's price label uses getPay_show().
        tv_book_cost.setText("支付：" + ttNews.getContent().getPay() + "T币");

        mSubscribePop = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mSubscribePop.setFocusable(true);
        mSubscribePop.setAnimationStyle(R.style.PopupWindowAnim);
        // A background drawable lets outside touches and the back key dismiss the popup.
        mSubscribePop.setBackgroundDrawable(new BitmapDrawable());
        mSubscribePop.setOutsideTouchable(true);
        // Dismissing in any way reverses the screen animation started just before showAtLocation.
        mSubscribePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                startIvScreenAnim(false);
            }
        });
        tv_book_cost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cost button is disabled until the reply arrives, which blocks duplicate paid
                // requests. Both callbacks re-enable it.
                tv_book_cost.setClickable(false);
                subscribeRequest(tv_book_cost);
            }
        });
        tv_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MyVipActivity.class);
            }
        });

        //启动动画
        startIvScreenAnim(true);
        mSubscribePop.showAtLocation(tv_subscribe, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 订阅请求，以T币
     */
    private void subscribeRequest(final TextView tv_book_cost) {
        String url = TTApp.getApp().initEntity.getApp().getUrls().getPdf_subscribe();
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String result) {
                tv_book_cost.setClickable(true);
                try {
                    JSONObject object = new JSONObject(result);
                    String type = object.optString("type");
                    String content = object.optString("content");
                    // The reply is acted on only if the issue still needs a subscription. Success
                    // needs type "success" and content exactly "订阅成功".
                    if (isNeedSubs()) {
                        if ("success".equals(type) && "订阅成功".equals(content)) {
                            ToastUtils.getInstance().makeToast(content);
                            // Setting is_tb_subscribe makes isNeedSubs() false for both types.
                            // checkIsDownLoad then replaces the subscribe button with download or
                            // read.
                            ttNews.getContent().setIs_tb_subscribe(true);
                            tv_subscribe.setVisibility(View.GONE);
                            checkIsDownLoad();
                            mSubscribePop.dismiss();
                            if (fromPosition != -1) {
                                // The action matches this screen's own receiver filter, so
                                // DownloadReceiver2 gets this broadcast too. It carries no "id"
                                // extra, so the receiver reads -1 and updates nothing unless the
                                // issue id is -1.
                                Intent intent = new Intent(getPackageName() + "download_pdf");
                                intent.putExtra("setToSub", fromPosition);
                                sendBroadcast(intent);
                            }
                            EventPost.post(EventType.LOGIN_SUCCESS, ReadPdfActivity.class);
                        } else if ("error".equals(type) && "T币余额不足".equals(content)) {
                            // The insufficient-balance dialog appears only while this activity is
                            // in the foreground. The check uses its full class name as a string,
                            // so renaming or moving the class changes the result.
                            if (!PackageUtils.isForeground(BookMsgActivity.this, "com.velvoto.titan.activity.BookMsgActivity")) {
                                return;
                            }
                            billDialog = new GuessBillDialog(BookMsgActivity.this, new GuessBillDialog.ComfirmListener() {
                                @Override
                                public void onClickLeft() {
                                    billDialog.dismiss();
                                }

                                @Override
                                public void onClickRight() {
                                    startActivity(BuyTGoldActivity.class);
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
        }, "userId", SPUtils.getInstance().getUid(), "pdfId", String.valueOf(ttNews.getContent().getId()));
    }

    /**
     * Same request as the popup variant, but without button locking, popup dismissal, list
     * broadcast or the insufficient-balance dialog.
     */
    private void subscribeRequest() {
        String url = TTApp.getApp().initEntity.getApp().getUrls().getPdf_subscribe();
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    String type = object.optString("type");
                    String content = object.optString("content");
                    if (isNeedSubs()) {
                        if ("success".equals(type) && "订阅成功".equals(content)) {
                            ToastUtils.getInstance().makeToast(content);
                            ttNews.getContent().setIs_tb_subscribe(true);
                            tv_subscribe.setVisibility(View.GONE);
                            checkIsDownLoad();

                            EventPost.post(EventType.LOGIN_SUCCESS, ReadPdfActivity.class);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed() {

            }
        }, "userId", SPUtils.getInstance().getUid(), "pdfId", String.valueOf(ttNews.getContent().getId()));
    }

    /**
     * 隐藏订阅pop
     */
    public void hideSubscribePop() {
        if (mSubscribePop != null && mSubscribePop.isShowing()) {
            mSubscribePop.dismiss();
        }
    }

    /**
     * 注册广播
     */
    private void register() {
        // Any earlier receiver is dropped first, which keeps registration to one receiver per
        // activity.
        unregister();
        // The package name and suffix are joined with no separator, e.g. package "a.b" gives
        // action "a.bdownload_pdf".
        IntentFilter filter = new IntentFilter(getPackageName() + "download_pdf");
        mDownloadReceiver = new DownloadReceiver2();
        registerReceiver(this.mDownloadReceiver, filter);
    }

    /**
     * 取消广播
     */
    private void unregister() {
        if (mDownloadReceiver != null) {
            unregisterReceiver(this.mDownloadReceiver);
            this.mDownloadReceiver = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps the receiver from outliving the activity. The dialog references
        // are dropped afterwards.
        unregister();
        mIsPlayDialog = null;
        billDialog = null;
    }

    /**
     * 请求是否是会员
     */
    private void requestIsMember() {
        String url = TTApp.getApp().initEntity.getApp().getUrls().getMember_benefit_check()
                + "?userId=" + SPUtils.getInstance().getUid() + "&code=L001";
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String result) {
                SuccessBean successBean = JsonParserUtils.parserSuccessData(result);
                if ("success".equals(successBean.getType())) {
                    // Boolean.valueOf gives true only for "true" in any case. Any other content,
                    // null included, makes isMember false.
                    isMember = Boolean.valueOf(successBean.getContent());
                }
            }

            @Override
            public void failed() {

            }
        });
    }

    /**
     * 下载pdf
     */
    private void downLoadPdf() {
        // On Wi-Fi the issue is queued and the service starts. On mobile data the user must
        // confirm first, and with no connection only a toast appears.
        boolean connection = NetworkUtils.getInstance().checkConnection(this);
        if (connection) {
            boolean isWifi = NetworkUtils.getInstance().isWifi(this);
            if (isWifi) {
                DownloadPdfService.addToQueue(reFormPdfInFor(ttNews));
                startDownLoadService();
            } else {
                if (mIsPlayDialog == null) {
                    mIsPlayDialog = new AlertDialog.Builder(this)
                            .setTitle("网络连接提醒")
                            .setMessage("您现在使用的是运营商网络，继续下载可能会被运营商收取流量费用!")
                            .setPositiveButton("继续下载", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The bean is rebuilt from ttNews when the button is pressed,
                                    // so a reused dialog queues whatever issue ttNews holds at
                                    // that moment.
                                    DownloadPdfService.addToQueue(reFormPdfInFor(ttNews));
                                    startDownLoadService();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mIsPlayDialog.dismiss();
                                }
                            }).show();
                } else if (!mIsPlayDialog.isShowing()) {
                    mIsPlayDialog.show();
                }
            }
        } else {
            ToastUtils.getInstance().makeToast("下载失败，请检查网络连接！");
        }
    }

    /**
     * 开启下载服务
     */
    private void startDownLoadService() {
        Intent intent = new Intent(BookMsgActivity.this, DownloadPdfService.class);
        // The stop flag is cleared before starting, so an earlier stop tap does not cancel the new
        // download.
        DownloadPdfService.sIsStop = false;
        startService(intent);
    }

    /**
     * 请求数据
     */
    private void initHistoryBookData() {
        // Only page "0" of issues with the same typeId is requested, and failures leave the
        // history row as the layout set it.
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls().getPdf_all(), new RequestUrlCallback<String>() {
            @Override
            public void success(String result) {
                initDataSuccess(result);
            }

            @Override
            public void failed() {

            }
        }, "pagenum", "0", "typeId", "" + ttNews.getContent().getTypeId());
    }

    /**
     * 请求数据成功
     *
     * @param result
     */
    private void initDataSuccess(String result) {
        PdfInFor pdfInFor = JSON.parseObject(result, PdfInFor.class);
        List<PdfInFor.NewsdatasBean> mPdfList = pdfInFor.getNewsdatas();
        // More than one item is required because the list includes the current issue, which
        // historyBook skips. With one item nothing else would show, so the row is hidden.
        if (mPdfList != null && mPdfList.size() > 1) {
            historyBook(mPdfList);
        } else {
            scroll_view_history.setVisibility(View.GONE);
            rl_history.setVisibility(View.GONE);
        }
    }

    /**
     * 历史杂志
     *
     * @param pdfBook
     */
    private void historyBook(final List<PdfInFor.NewsdatasBean> pdfBook) {
        // Old thumbnails are cleared so a reload does not duplicate the row.
        layout_book_list.removeAllViews();
        if ((pdfBook != null) && (pdfBook.size() > 0)) {
            for (int i = 0; i < pdfBook.size(); i++) {
                final PdfInFor.NewsdatasBean finalOthers = pdfBook.get(i);
                // The issue on screen is left out of its own history row.
                if (finalOthers.getId() != ttNews.getContent().getId()) {
                    View view = View.inflate(this, R.layout.list_item_book_msg, null);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Each cover gets a 10dp left margin and a 10dp bottom margin, converted to
                    // pixels.
                    layoutParams.setMargins(DensityUtils.dip2px(10), DensityUtils.dip2px(0),
                            0, DensityUtils.dip2px(10));
                    view.setLayoutParams(layoutParams);
                    ImageView iv_book = (ImageView) view.findViewById(R.id.iv_book);
                    iv_book.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    TextView tv_qishu = (TextView) view.findViewById(R.id.tv_qishu);
                    tv_qishu.setText(finalOthers.getUpdatetime());
                    GlideUtils.loadImageView(this, finalOthers.getThumbnail(), iv_book);

                    layout_book_list.addView(view);

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSPAPERDETAIL_PREVIOUSNEWSPAPER,
                                    LogValueFactory.createNewspaperdetailPreviousnewspaperValue("" + ttNews.getContent().getId(),
                                            ttNews.getContent().getUpdatetime(),
                                            ttNews.getContent().getNewspapertype(),
                                            "" + finalOthers.getId(),
                                            finalOthers.getUpdatetime(),
                                            finalOthers.getNewspapertype()));
                            // Opens a new instance of this activity for the tapped issue. No
                            // "position" extra is passed, so fromPosition is -1 there.
                            Intent intent = new Intent(BookMsgActivity.this, BookMsgActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("ttNews", finalOthers.getId());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                }
            }
        }
    }

    /**
     * 填充数据
     */
    private void fillData() {
        GlideUtils.loadRoundedCornersImageView(BookMsgActivity.this, ttNews.getContent().getThumbnail(),
                fengmianImg, R.mipmap.loding_img_1_1, 5);
        tv_pdf_name.setText(ttNews.getContent().getNewspapertype());
        pdfQiShu.setText("第" + String.valueOf(ttNews.getContent().getTotalnum()) + "期");
        // The displayed size comes from enpdfsize, the same value checkIsDownLoad compares with
        // the local file's length.
        pdfSize.setText(FileUtils.formetFileSize(ttNews.getContent().getEnpdfsize()));
        updataTime.setText(ttNews.getContent().getUpdatetime());
        // With no description, both the introduction header and its body are hidden.
        if (!TextUtils.isEmpty(ttNews.getContent().getNewspaper_describe())) {
            tv_desc.setText(ttNews.getContent().getNewspaper_describe());
        } else {
            rl_introduction.setVisibility(View.GONE);
            ll_introduce.setVisibility(View.GONE);
        }
        tv_pay.setText(ttNews.getContent().getPay_show() + "T币");
        // Newspapers (type 0) show no member price, and every other type shows the discounted
        // price.
        if (ttNews.getContent().getType() == 0) {
            tv_discount.setText("");
        } else {
            tv_discount.setText("会员价: " + ttNews.getContent().getPay_discount_show() + "T币");
        }
    }

    /**
     * 是否需要订阅
     */
    private boolean isNeedSubs() {
        // With no data loaded yet, a subscription is assumed to be needed.
        if (ttNews == null) {
            return true;
        } else {
            if (ttNews.getContent().isIs_subscribe()) {
                return false;
            } else {
                // A per-issue subscription always frees the issue. Newspapers are also freed by
                // new membership or a coin purchase. Other types are freed by a coin purchase or a
                // year membership. Example: a type 1 issue with only is_new_member true still
                // returns true.
                if (ttNews.getContent().getType() == 0) {
                    if (ttNews.getContent().isIs_new_member() || ttNews.getContent().isIs_tb_subscribe()) {
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    if (ttNews.getContent().isIs_tb_subscribe() || ttNews.getContent().isIs_year_member()) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a view on every return to the page after the first load.
        clickEvent();
        if (ttNews != null) {
            // Rechecks the file only when no subscription is needed, so the subscribe button stays
            // for unpaid issues. This picks up downloads finished or membership bought while away.
            if (!isNeedSubs()) {
                checkIsDownLoad();
            }
        }
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    private void clickEvent() {
        // Does nothing until ttNews exists. The first view is logged from initPdfDataSuccess
        // instead.
        if (ttNews != null)
            LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSPAPERDETAIL_VIEW,
                    LogValueFactory.createNewspaperdetailViewValue("" + ttNews.getContent().getId(), ttNews.getContent().getUpdatetime(), ttNews.getContent().getNewspapertype()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    /**
     * 检查是否下载
     */
    private boolean checkIsDownLoad() {
        // Returns true when the issue can be read now and sets the action views to match. Text
        // mode online depends only on subscription and not on any file.
        if (ttNews.getContent().isText_mode() && NetworkUtils.getInstance().checkConnection(this)) {
            if (isNeedSubs()) {
                tv_subscribe.setVisibility(View.VISIBLE);
                rl_download_pdf.setVisibility(View.GONE);
                tv_download_status.setVisibility(View.GONE);
                return false;
            } else {
                tv_subscribe.setVisibility(View.GONE);
                iv_pause_download.setVisibility(View.GONE);
                rl_download_pdf.setVisibility(View.VISIBLE);
                tv_download_status.setVisibility(View.VISIBLE);
                tv_download_status.setText("阅读");
                return true;
            }
        }
        // Without mounted external storage it returns false and leaves the views as they were.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return false;
        }
        // The directory is created if missing, so the existence checks below never fail on a
        // missing parent.
        File file = new File(Environment.getExternalStorageDirectory() + "/TTPlus/pdf/");
        if (!file.exists()) {
            file.mkdirs();
        }
        File file2 = new File(file, ttNews.getContent().getId() + ".pdf");
        File file3 = new File(file, pdfName + ".pdf");
        // The file counts as complete only if the cached URL for pdfId equals one of the issue's
        // current URLs and its length equals enpdfsize. The first check seeds the cache from
        // pdfurl, or from enpdfurl when pdfurl is empty.
        if (file3.exists()) {
            String url = SPUtils.getInstance().getPdfUrl("" + pdfId);
            if (TextUtils.isEmpty(url)) {
                if (!TextUtils.isEmpty(ttNews.getContent().getPdfurl())) {
                    SPUtils.getInstance().setPdfUrl("" + pdfId, "" + ttNews.getContent().getPdfurl());
                    url = "" + ttNews.getContent().getPdfurl();
                } else {
                    SPUtils.getInstance().setPdfUrl("" + pdfId, "" + ttNews.getContent().getEnpdfurl());
                    url = "" + ttNews.getContent().getEnpdfurl();
                }
            }

            long pdfFileSize = file3.length();
            if ((TextUtils.equals(url, "" + ttNews.getContent().getPdfurl())
                    || TextUtils.equals(url, "" + ttNews.getContent().getEnpdfurl()))
                    && pdfFileSize == ttNews.getContent().getEnpdfsize()) {
                tv_subscribe.setVisibility(View.GONE);
                iv_pause_download.setVisibility(View.GONE);
                rl_download_pdf.setVisibility(View.VISIBLE);
                tv_download_status.setText("阅读");
                return true;
            } else {
                // The file is deleted only when the cached URL matches neither current URL. A size
                // mismatch alone keeps it.
                if (!TextUtils.equals(url, "" + ttNews.getContent().getPdfurl())
                        && !TextUtils.equals(url, "" + ttNews.getContent().getEnpdfurl())){
                    file3.delete();
                }
                tv_subscribe.setVisibility(View.GONE);
                rl_download_pdf.setVisibility(View.VISIBLE);
                iv_pause_download.setVisibility(View.GONE);
                tv_download_status.setVisibility(View.VISIBLE);
                tv_download_status.setText("下载");
                return false;
            }
        } else if (file2.exists()) {
            file2.delete();

            tv_subscribe.setVisibility(View.GONE);
            rl_download_pdf.setVisibility(View.VISIBLE);
            iv_pause_download.setVisibility(View.GONE);
            tv_download_status.setVisibility(View.VISIBLE);

            tv_download_status.setText("下载");
            return false;
        } else {
            tv_subscribe.setVisibility(View.GONE);
            rl_download_pdf.setVisibility(View.VISIBLE);
            iv_pause_download.setVisibility(View.GONE);
            tv_download_status.setText("下载");
            tv_download_status.setVisibility(View.VISIBLE);
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The storage grant repeats the download tap's steps. A logged-out user is sent to login,
        // and a denial only shows a toast.
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (SPUtils.getInstance().isLogin()) {
                    if (!isNeedSubs()) {
                        subscribeRequest();
                    }
                    downLoadPdf();
                } else {
                    startActivity(new Intent(this, RegisterOrLoginActivity.class));
                }
            } else {
                ToastUtils.getInstance().makeToast("要使用该功能，请手动开启权限");
            }
        }
    }

    /**
     * Updates the action area from the service's progress broadcasts. It ignores text-mode issues
     * and broadcasts for other ids.
     */
    class DownloadReceiver2 extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if (ttNews.getContent().isText_mode()) {
                return;
            }

            int id = intent.getIntExtra("id", -1);
            // progress is 0 to 100, e.g. 37 shows "下载 37%".
            int progress = intent.getIntExtra("progress", 0);//0-100
            boolean isFinish = intent.getBooleanExtra("isFinish", false);//是否pdf已经下载完毕
            boolean isStop = intent.getBooleanExtra("isStop", false);
            if (id == ttNews.getContent().getId()) {
                // The first progress broadcast for a queued issue swaps the pause icon for the
                // status label.
                if (iv_pause_download.getVisibility() == View.VISIBLE) {
                    iv_pause_download.setVisibility(View.GONE);
                    tv_download_status.setVisibility(View.VISIBLE);
                }
                if (rl_download_pdf.getVisibility() == View.GONE) {
                    rl_download_pdf.setVisibility(View.VISIBLE);
                }
                tv_download_status.setText("下载 " + progress + "%");
                // The stop check runs before the finish check, so if both flags are set the read
                // label wins.
                if (isStop) {
                    tv_download_status.setText("下载");
                }
                if (isFinish) {
                    tv_download_status.setText("阅读");
                }
            }
        }
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        // POPUP_SHOW and POPUP_HIDE drive the screen animation. LOGIN_SUCCESS reloads all details,
        // since the subscription flags depend on the user. REFRESH closes the price popup and
        // rechecks the file.
        switch (message.getType()) {
            case POPUP_SHOW:
                startIvScreenAnim(true);
                break;
            case POPUP_HIDE:
                startIvScreenAnim(false);
                break;
            case LOGIN_SUCCESS:
                initPdfData();
                break;
            case REFRESH:
                hideSubscribePop();
                checkIsDownLoad();
                break;
        }
    }

    /**
     * 点击下载
     *
     * @param pdfDetail
     */
    public void downloadEvent(PdfInForDetail pdfDetail) {
        event(pdfDetail, LogValueFactory.ValueEnum.PDF_DOWNLOAD);
    }

    /**
     * 点击阅读
     *
     * @param pdfDetail
     */
    public void readEvent(PdfInForDetail pdfDetail) {
        event(pdfDetail, LogValueFactory.ValueEnum.PDF_READ);
    }

    /**
     * 点击订阅
     *
     * @param pdfDetail
     */
    public void subEvent(PdfInForDetail pdfDetail) {
        event(pdfDetail, LogValueFactory.ValueEnum.PDF_SUB);
    }

    /**
     * 记录pdf操作
     *
     * @param pdfDetail
     * @param value
     */
    public void event(PdfInForDetail pdfDetail, LogValueFactory.ValueEnum value) {
        LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSPAPERDETAIL_OPERATE,
                LogValueFactory.createNewspaperdetailOperateValue(
                        value,
                        "" + pdfDetail.getContent().getId(),
                        pdfDetail.getContent().getUpdatetime(),
                        pdfDetail.getContent().getNewspapertype()));
    }

    /**
     * Copies the detail fields into the list bean type that DownloadPdfService's queue methods
     * take. Each call builds a new object.
     */
    private PdfInFor.NewsdatasBean reFormPdfInFor(PdfInForDetail pdf) {
        PdfInFor.NewsdatasBean newsdatasBean = new PdfInFor.NewsdatasBean();

        newsdatasBean.setId(pdf.getContent().getId());
        newsdatasBean.setImgurl(pdf.getContent().getImgurl());
        newsdatasBean.setThumbnail(pdf.getContent().getThumbnail());
        newsdatasBean.setTotalnum(pdf.getContent().getTotalnum());
        newsdatasBean.setSize(pdf.getContent().getSize());
        newsdatasBean.setEnpdfsize(pdf.getContent().getEnpdfsize());
        newsdatasBean.setUpdatetime(pdf.getContent().getUpdatetime());
        newsdatasBean.setSummary(pdf.getContent().getSummary());
        newsdatasBean.setDesc(pdf.getContent().getDesc());
        newsdatasBean.setPdfurl(pdf.getContent().getPdfurl());
        newsdatasBean.setEnpdfurl(pdf.getContent().getEnpdfurl());
        newsdatasBean.setNewspapertype(pdf.getContent().getNewspapertype());
        newsdatasBean.setShare(pdf.getContent().getShare());
        newsdatasBean.setIs_subscribe(pdf.getContent().isIs_subscribe());
        newsdatasBean.setIs_member(pdf.getContent().isIs_member());
        newsdatasBean.setNewspaper_describe(pdf.getContent().getNewspaper_describe());
        newsdatasBean.setInfo(pdf.getContent().getInfo());
        newsdatasBean.setPay(pdf.getContent().getPay());
        newsdatasBean.setDir((List) pdf.getContent().getDir());
        newsdatasBean.setUser_pass(pdf.getContent().getUser_pass());
        newsdatasBean.setIs_tb_subscribe(pdf.getContent().isIs_tb_subscribe());
        newsdatasBean.setIs_new_member(pdf.getContent().isIs_new_member());
        newsdatasBean.setIs_year_member(pdf.getContent().isIs_year_member());
        newsdatasBean.setPay_discount_show(pdf.getContent().getPay_discount_show());
        newsdatasBean.setPay_show(pdf.getContent().getPay_show());
        newsdatasBean.setTypeId(pdf.getContent().getTypeId());
        newsdatasBean.setType(pdf.getContent().getType());
        newsdatasBean.setIs_new(pdf.getContent().getIs_new());
        newsdatasBean.setTitle(pdf.getContent().getTitle());
        newsdatasBean.setModifytime(pdf.getContent().getModifytime());

        return newsdatasBean;
    }
}
