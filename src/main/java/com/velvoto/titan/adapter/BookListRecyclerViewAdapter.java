/*
 * Binds purchasable books into list rows and handles taps on each row and on its status icon. A
 * row tap opens the book's detail screen. A status tap opens the reader for paid or free-trial
 * books, resuming from saved progress when there is any. For other books it opens a purchase popup
 * for logged-in users and the login screen for everyone else. Confirming the popup posts a pay
 * request, and a success marks the bean as paid so later binds show the read icon; each tap and
 * purchase is also written to the log database.
 */
package com.velvoto.titan.adapter;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.BookDetailActivity;
import com.velvoto.titan.activity.BookListActivity;
import com.velvoto.titan.activity.BookReadActivity;
import com.velvoto.titan.activity.BuyTGoldActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.BookBean;
import com.velvoto.titan.bean.BuyBookReply;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.PackageUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.GuessBillDialog;

public class BookListRecyclerViewAdapter extends CustomRecyclerAdapter<BookBean.ContentBean.ListBean, BookListRecyclerViewAdapter.HeaderViewHolder, BookListRecyclerViewAdapter.FooterViewHolder, BookListRecyclerViewAdapter.ContentViewHolder> {
    /**
     * Set once in the constructor from the same context the base class keeps, so the context must
     * be a BaseActivity subclass or the cast throws.
     */
    private BaseActivity mActivity;
    /**
     * Points at the popup from the latest showSubscribePop call; subscribeRequest dismisses
     * whichever popup this field holds when the pay reply arrives.
     */
    PopupWindow mSubscribePop;
    /**
     * Kept in a field so the dialog's own left-button callback can reach it and dismiss it.
     */
    private GuessBillDialog billDialog;
    public BookListRecyclerViewAdapter(EventActivity context) {
        super(context);
        mActivity = (BaseActivity) context;
    }

    @Override
    protected HeaderViewHolder getHeaderViewHolder(View view) {
        return view == null ? null : new HeaderViewHolder(view);
    }

    @Override
    protected FooterViewHolder getFooterViewHolder(View view) {
        return view == null ? null : new FooterViewHolder(view);
    }

    @Override
    protected ContentViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_booklist, parent, false));
    }

    @Override
    protected void onBindHeaderViewHolder(CustomRecyclerAdapter.HeaderViewHolder holder, int position) {

    }

    @Override
    protected void onBindFooterViewHolder(CustomRecyclerAdapter.BottomViewHolder holder, int position) {

    }

    @Override
    protected void onBindContentViewHolder(ContentViewHolder holder, final BookBean.ContentBean.ListBean bean, int position) {
        // Loads the cover with rounded corners through the project's image helper, using the
        // activity context the base adapter stores.
        GlideUtils.loadRoundedCornersImageView(activity, bean.getImage(), holder.book_img, 1);
        holder.book_title.setText(bean.getBook_name());
        holder.book_author.setText(bean.getAuthor_name());
        holder.book_desc.setText(bean.getIntro_text());
        // Picks one of three icons: paid == 1 shows the read icon, otherwise isFree_try() shows
        // the trial icon, and anything else shows the buy icon. The status click handler below
        // tests the same conditions in the same order.
        if(bean.getPaid() == 1){
            holder.book_status.setImageResource(R.mipmap.tab_yuedu);
        }else if(bean.isFree_try()){
            holder.book_status.setImageResource(R.mipmap.tab_shidu);
        }else{
            holder.book_status.setImageResource(R.mipmap.tab_goumai);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, BookDetailActivity.class);
                intent.putExtra("book_id", String.valueOf(bean.getId()));
                mActivity.startActivity(intent);
                // Logs the click only after the detail screen has been started, with the id turned
                // into a string to match the intent extra.
                LogModel.getInstance().putLogToDb(mActivity, LogIdEnum.BOOKLIST_BOOKCLICK,
                        LogValueFactory.createBookListClickValue(String.valueOf(bean.getId()), bean.getBook_name(), bean.getAuthor_name()));
            }
        });
        holder.book_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Paid and free-trial books both go straight to the reader; only the log value
                // tells them apart.
                if (bean.getPaid() == 1 || bean.isFree_try()) {
                    if(bean.getPaid() == 1){
                        LogModel.getInstance().putLogToDb(mActivity, LogIdEnum.BOOKLIST_OPERATE,
                                LogValueFactory.createBookListButtonClickValue(LogValueFactory.ValueEnum.BOOK_READ, String.valueOf(bean.getId()), bean.getBook_name(), bean.getAuthor_name()));
                    }else{
                        LogModel.getInstance().putLogToDb(mActivity, LogIdEnum.BOOKLIST_OPERATE,
                                LogValueFactory.createBookListButtonClickValue(LogValueFactory.ValueEnum.BOOK_TRYREAD, String.valueOf(bean.getId()), bean.getBook_name(), bean.getAuthor_name()));
                    }
                    String chapterId = null, sectionId = null;
                    // Saved progress is stored per book id as "chapter,section"; for example
                    // "12,3" gives chapterId "12" and sectionId "3".
                    String readProgressStr = SPUtils.getInstance().getReadBookProgress(String.valueOf(bean.getId()));
                    if (readProgressStr != null && !readProgressStr.equals("")) {
                        String[] chapter_section = readProgressStr.split(",");
                        // Any other shape, such as "12" or "12,3,4", leaves both ids null, so the
                        // reader is started with no position extras.
                        if (chapter_section.length == 2) {
                            chapterId = chapter_section[0];
                            sectionId = chapter_section[1];
                        }
                    }
                    Intent intent = new Intent(mActivity, BookReadActivity.class);
                    intent.putExtra("book_id", String.valueOf(bean.getId()));
                    if (chapterId != null && sectionId != null) {
                        intent.putExtra("chapterId", chapterId);
                        intent.putExtra("sectionId", sectionId);
                    }
                    intent.putExtra("book_name", bean.getBook_name());
                    // The price is passed as text even though the reader gets it from a numeric
                    // getter.
                    intent.putExtra("book_price", String.valueOf(bean.getAmount()));
                    intent.putExtra("author_name", bean.getAuthor_name());
                    mActivity.startActivity(intent);
                } else {
                    // Users who are not logged in are sent to login instead of the popup, because
                    // the pay request needs the stored user id.
                    if(SPUtils.getInstance().isLogin())
                        showSubscribePop(bean, holder);
                    else
                        mActivity.startActivity(RegisterOrLoginActivity.class);
                }
            }
        });
    }

    private void showSubscribePop(final BookBean.ContentBean.ListBean bean, ContentViewHolder holder) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.pop_window_bookmsg_subscribe, null);
        final TextView tv_book_cost = (TextView) view.findViewById(R.id.tv_book_cost);
        TextView tv_title = (TextView) view.findViewById(R.id.dialog_title);
        tv_title.setText("购买");
        // Shows the book's amount in T coins on the button that confirms the purchase.
        tv_book_cost.setText("支付：" + bean.getAmount() + "T币");
        mSubscribePop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mSubscribePop.setFocusable(true);
        mSubscribePop.setAnimationStyle(R.style.PopupWindowAnim);
        // A non-null background together with outside-touchable lets a tap outside the popup
        // dismiss it, which then runs the dismiss listener.
        mSubscribePop.setBackgroundDrawable(new BitmapDrawable());
        mSubscribePop.setOutsideTouchable(true);
        mSubscribePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the screen animation started before showAtLocation, so every way of
                // closing the popup restores the screen.
                mActivity.startIvScreenAnim(false);
            }
        });
        tv_book_cost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled until the request returns; both callbacks in subscribeRequest turn it
                // back on, so repeated taps cannot send duplicate pay requests.
                tv_book_cost.setClickable(false);
                subscribeRequest(tv_book_cost, bean, holder);
            }
        });
        mActivity.startIvScreenAnim(true);
        // The anchor cast means this popup only works when the host activity is a
        // BookListActivity.
        mSubscribePop.showAtLocation(((BookListActivity) mActivity).mRecyclerView, Gravity.BOTTOM, 0, 0);
    }

    private void subscribeRequest(final View buy_view, final BookBean.ContentBean.ListBean bean, final ContentViewHolder holder) {

        // The pay path and the base address both come from the init entity held by the app, so
        // that entity must already be loaded.
        final String requestUrl = TTApp.getApp().initEntity.getApp().getUrls().getBook_pay();
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), requestUrl, new RequestUrlCallback<String>() {
            @Override
            public void success(String json) {
                // Re-enabled before parsing, so the button works again even if the reply cannot be
                // parsed.
                buy_view.setClickable(true);
                try {
                    BuyBookReply buyBookReply = JSONObject.parseObject(json, BuyBookReply.class);
                    if ("success".equals(buyBookReply.getType())) {
                        if (buyBookReply.getContent().getMsg() != null)
                            ToastUtils.getInstance().makeToast(buyBookReply.getContent().getMsg());
                        // Updating the bean as well as the icon matters: after a rebind the row
                        // still shows the read icon, and a status tap opens the reader.
                        bean.setPaid(1);
                        holder.book_status.setImageResource(R.mipmap.tab_yuedu);
                        mSubscribePop.dismiss();
                        LogModel.getInstance().putLogToDb(mActivity, LogIdEnum.BOOKLIST_OPERATE,
                                LogValueFactory.createBookListButtonClickValue(LogValueFactory.ValueEnum.BOOK_BUY, String.valueOf(bean.getId()), bean.getBook_name(), bean.getAuthor_name()));
                    } else if ("error".equals(buyBookReply.getType())) {
                        // If the list screen is no longer in front, the reply is ignored and the
                        // popup is not dismissed here.
                        if (!PackageUtils.isForeground(mActivity, "com.velvoto.titan.activity.BookListActivity"))
                            return;
                        // Only this exact error text offers the coin-purchase dialog; any other
                        // error message is simply shown as a toast.
                        if ("T币不足".equals(buyBookReply.getErrMsg())) {
                            billDialog = new GuessBillDialog(mActivity, new GuessBillDialog.ComfirmListener() {
                                @Override
                                public void onClickLeft() {
                                    billDialog.dismiss();
                                }

                                @Override
                                public void onClickRight() {
                                    // Opening the coin store does not dismiss the dialog; only the
                                    // left button does.
                                    mActivity.startActivity(BuyTGoldActivity.class);
                                }
                            });
                            billDialog.setTitle("温馨提示");
                            billDialog.setContent("T币不足，是否前往购买T币？");
                            billDialog.setLeftBtn("取消");
                            billDialog.setRightBtn("确定");
                            billDialog.setSingle(false);
                            billDialog.show();
                        } else
                            ToastUtils.getInstance().makeToast(buyBookReply.getErrMsg());
                        mSubscribePop.dismiss();
                    }
                } catch (Exception e) {
                    // A reply that fails to parse, or has a null content, is only printed; the
                    // popup stays open with its button enabled again.
                    e.printStackTrace();
                }
            }

            @Override
            public void failed() {
                buy_view.setClickable(true);
            }
        }, "userId", SPUtils.getInstance().getUid(), "bookId", String.valueOf(bean.getId()));
    }

    /**
     * The view fields are read by onBindContentViewHolder and filled through the base holder
     * class.
     */
    public class ContentViewHolder extends CustomRecyclerAdapter.ContentViewHolder {
        ImageView book_img;
        RelativeLayout book_item_layout;
        TextView book_title;
        TextView book_author;
        TextView book_desc;
        ImageView book_status;

        public ContentViewHolder(View itemView) {
            super(itemView);
        }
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
}
