/*
 * Binds TTNews items into one of two row types, chosen by the tag fixed at construction: the
 * user's own comments or replies addressed to the user. Both onCreateViewHolder and
 * onBindViewHolder branch on that tag, so each bind method receives the holder class it expects.
 * Own-comment rows show the stored avatar and nickname, a coloured reply prefix, a like count and
 * a one-way like button that updates the item in place. Reply rows show the replier, a highlighted
 * expandable text and a link that opens the matching news screen. Expand states are kept per
 * position and restored on rebind, and row clicks hand the position to the fragment's removal
 * popup.
 */
package com.velvoto.titan.adapter;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.ImagePagerActivity;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.NewsFlashActivity;
import com.velvoto.titan.activity.RecordVideoDetailActivity;
import com.velvoto.titan.activity.VideoDetailActivity;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.fragment.mynews.MyCommentRecordFragment;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.ExpandableTextView;

public class MyCommentRecordFragmentAdapter extends CustomAdapter<TTNews, CustomViewHolder> implements ExpandableTextView.OnExpandListener {

    /**
     * Picks the layout and bind path for every row. MY_COMMENT creates ViewHolder, any other value
     * creates ReplyViewHolder, but only REPLY_ME rows are bound.
     */
    private int tag;
    /**
     * Hosting fragment, used as the Glide lifecycle owner, as the source of the night-mode flag
     * and to show the removal popup.
     */
    private MyCommentRecordFragment mrf;
    /**
     * Read once in the constructor, so an avatar changed later shows only in a newly built
     * adapter.
     */
    private String userIconUrl;
    /**
     * Expand state of the reply text per adapter position. It is written by onExpand and onShrink
     * and read in showSupportText, and a position with no entry counts as state 0.
     */
    private SparseArray<Integer> mPositionsAndStates = new SparseArray<>();
    /**
     * Measured width of the reply text view, shared by all rows. It stays 0 until the first posted
     * measurement runs.
     */
    private int etvWidth;

    public MyCommentRecordFragmentAdapter(EventActivity activity, int tag, MyCommentRecordFragment mrf) {
        super(activity);
        userIconUrl = SPUtils.getInstance().getHeadImgUrl();
        this.tag = tag;
        this.mrf = mrf;
    }

    @Override
    protected CustomViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        if (tag == MyCommentRecordFragment.MY_COMMENT) {//我的评论
            return new ViewHolder(inflater.inflate(R.layout.list_item_comment, parent, false));
        } else {//回复我的
            return new ReplyViewHolder(inflater.inflate(R.layout.item_my_news_reply_me, parent, false));
        }
    }

    @Override
    protected void onBindViewHolder(CustomViewHolder holder, final TTNews ttNews, final int position) {
        //添加我的评论
        if (tag == MyCommentRecordFragment.MY_COMMENT) {
            // The cast matches because onCreateViewHolder built a ViewHolder for the same tag
            // value.
            addMyCommentDatas(ttNews, (ViewHolder) holder);
            //添加回复我的新闻
        } else if (tag == MyCommentRecordFragment.REPLY_ME) {
            addReplyMyDatas(ttNews, (ReplyViewHolder) holder, position);
        }
    }

    /**
     * 添加回复我的数据
     */
    private void addReplyMyDatas(final TTNews ttNews, ReplyViewHolder holder, final int position) {
        // The avatar and name here are the replier's, taken from the item.
        GlideUtils.loadCircleImageView(mrf, ttNews.icon, holder.iv_reply_icon);
        holder.tv_reply_name.setText(ttNews.nick_name);
        CommonUtils.showMemberIcon(ttNews.n_member_type_id, holder.iv_member_icon, holder.tv_reply_name,
                R.color.color_888888, R.color.color_ff9900, activity);
        showSupportText(holder, ttNews, position);

        // showTodayTime runs after this line with the same timestamp and view, so any text it sets
        // replaces this formatted date.
        holder.tv_reply_time.setText(DateFormedUtils.getTime_MM_dd_HH_MM(ttNews.comment_time));
        CommonUtils.showTodayTime(ttNews.comment_time, holder.tv_reply_time, 1);
        // A deleted item only swaps the label text; the click listener below is still attached.
        if (ttNews.deleted == 1) {
            holder.tv_reply_my_news.setText("该内容已不存在");
        } else {
            holder.tv_reply_my_news.setText(ttNews.title);
        }
        // The label_type string selects the target screen, and unknown values do nothing.
        // Comparing with the literal first means a null label_type falls through. The same id is
        // sent as a String extra for the flash and recorded-video screens but as an Integer for
        // the image pager.
        holder.tv_reply_my_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(ttNews.label_type)) {    //快讯
                    Intent intent = new Intent(activity, NewsFlashActivity.class);

                    intent.putExtra("jump_id", String.valueOf(ttNews.newsId));
                    activity.startActivity(intent);
                } else if ("2".equals(ttNews.label_type)) {//直接打开连接
                    activity.startActivity(NewsDetailActivity.class, "detailurl", ttNews.detail);
                } else if ("4".equals(ttNews.label_type)) {//图片新闻
                    Intent intent = new Intent(activity, ImagePagerActivity.class);
                    intent.putExtra("jump_id", Integer.valueOf(ttNews.newsId));
                    activity.startActivity(intent);
                } else if ("5".equals(ttNews.label_type)) {//视频新闻
                    VideoDetailActivity.toVideoDetailActivity(activity, Integer.valueOf(ttNews.newsId));
                } else if ("15".equals(ttNews.label_type)) {//录制视频新闻
                    Intent intent = new Intent(activity, RecordVideoDetailActivity.class);
                    intent.putExtra("ttNewsId", String.valueOf(ttNews.newsId));
                    activity.startActivity(intent);
                }
            }
        });
        holder.rl_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time. removeItem refreshes every row, so these
                // listeners are rebuilt with current positions.
                mrf.showRemoveCommentPopupWindow(v, position);
            }
        });
    }

    /**
     * 添加我的评论
     */
    private void addMyCommentDatas(final TTNews ttNews, ViewHolder holder) {
        // Own-comment rows always show the signed-in user's avatar and nickname, not values from
        // the item.
        GlideUtils.loadCircleImageView(mrf, userIconUrl, holder.iv_author_icon);
        holder.tv_author_name.setText(SPUtils.getInstance().getNickName());
        CommonUtils.showMemberIcon(ttNews.n_member_type_id, holder.iv_member_icon, holder.tv_author_name,
                R.color.color_888888, R.color.color_ff9900, activity);

        //内容已删除
        if (ttNews.deleted == 1) {
            holder.tv_title.setText("该内容已不存在");
        } else {
            holder.tv_title.setText(ttNews.title);
        }
        // An empty or null tousername gives plain text; otherwise a coloured reply prefix is
        // added.
        setCommentContent(ttNews.tousername, ttNews.content, holder.tv_content);
        CommonUtils.showTodayTime(ttNews.time, holder.tv_time, 1);
        //点赞数量小于0，则设置为0
        if (ttNews.likenum < 0) {
            holder.tv_up_num.setText("0");
        } else {
            holder.tv_up_num.setText(String.valueOf(ttNews.likenum));
        }
        //标题点击跳转事件
        holder.tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ttNews.type.equals("1")) {//快讯
                    Intent intent = new Intent(activity, NewsFlashActivity.class);
                    intent.putExtra("jump_id", String.valueOf(ttNews.news_id));
                    activity.startActivity(intent);
                } else if (ttNews.type.equals("2")) {//普通新闻直接打开连接
                    activity.startActivity(NewsDetailActivity.class, "detailurl", ttNews.detail);
                } else if (ttNews.type.equals("3")) {//不跳转
                } else if (ttNews.type.equals("4")) {//图片新闻
                    Intent intent = new Intent(activity, ImagePagerActivity.class);
                    intent.putExtra("jump_id", ttNews.news_id);
                    activity.startActivity(intent);
                } else if (ttNews.type.equals("5")) {//视频新闻
                    if (ttNews.news_id >= 0) {
                    VideoDetailActivity.toVideoDetailActivity(activity,ttNews.news_id);
                    } else {
                        VideoDetailActivity.toVideoDetailActivity(activity, ttNews.id + "", ttNews.detailurl,
                                ttNews.videourl, ttNews.superVideourl, ttNews.standardVideourl, ttNews.title, ttNews.summary,
                                ttNews.thumbnail, ttNews.authorName, ttNews.authorHeadImage, ttNews.autohrDescription,
                                ttNews.authorId, ttNews.authorSubscribe, ttNews.authorAuthentication);
                    }
                } else if (ttNews.type.equals("15")) {//录制视频新闻
                    Intent intent = new Intent(activity, RecordVideoDetailActivity.class);
                    intent.putExtra("ttNewsId", String.valueOf(ttNews.news_id));
                    activity.startActivity(intent);
                }
            }
        });

        // The box state comes from the model, so a recycled row shows the right state.
        holder.cb_up.setChecked(ttNews.is_like != 0);
        final CheckBox cbUp = holder.cb_up;
        final TextView tvUpNum = holder.tv_up_num;
        // Liking is one-way. An unliked item gets likenum + 1, a network like request, an
        // animation and is_like = 1, all on the model so rebinds keep it. An already liked item
        // only shows a toast. notifyDataSetChanged then rebinds every row.
        holder.layout_like_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ttNews.is_like == 0) {
                    ttNews.likenum = ttNews.likenum + 1;
                    NetworkUtils.getInstance().sendLikeUnlike(String.valueOf(ttNews.id), true);
                    cbUp.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.like_anim));
                    cbUp.setChecked(true);
                    ttNews.is_like = 1;
                } else {
                    ToastUtils.getInstance().makeToast("已赞");
                }
                tvUpNum.setText(String.valueOf(ttNews.likenum));
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 设置回复的元素
     *
     * @param replyName 回复的姓名
     * @param replay    回复的内容
     * @param view      要设置的元素
     */
    private void setCommentContent(String replyName, String replay, TextView view) {
        // Night mode picks the body colour from mrf.isNight in both branches.
        if (replyName == null || "".equals(replyName)) {
            view.setText(replay);
            view.setTextColor(activity.getResources().getColor(
                    !mrf.isNight ? R.color.text_color_tv_comment : R.color.night_color_text));
        } else {
            // This string and its length are only logged; the displayed text is assembled
            // separately in the builder.
            String comment = "回复" + replyName + "：" + replay;
            LogUtils.logE(TAG, comment);
            LogUtils.logE(TAG, "" + comment.length());
            SpannableStringBuilder commentBuilder = new SpannableStringBuilder();
            commentBuilder.append("回复");
            // "回复" is two characters, so the name span starts at index 2. For example, the name
            // "Al" is coloured over 2..4 with color_324663.
            commentBuilder.setSpan(new ForegroundColorSpan(
                    activity.getResources().getColor(
                            !mrf.isNight ? R.color.text_color_tv_comment : R.color.night_color_text)),
                    0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            commentBuilder.append(replyName + "：");
            commentBuilder.setSpan(new ForegroundColorSpan(
                    activity.getResources().getColor(R.color.color_324663)),
                    2, replyName.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            commentBuilder.append(replay);
            // The body span begins at name length + 2, the index of the full-width colon.
            commentBuilder.setSpan(new ForegroundColorSpan(
                    activity.getResources().getColor(
                            !mrf.isNight ? R.color.text_color_tv_comment : R.color.night_color_text)
            ), replyName.length() + 2, replyName.length() + 2 + replay.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            view.setText(commentBuilder);
        }
    }

    /**
     * 移除条目
     * @param position 条目位置
     */
    public void removeItem(int position) {
        LogUtils.logE(TAG, "remove position = " + position);
        LogUtils.logE(TAG, "remove list.size = " + dataList.size());
        // Out-of-range positions are ignored, but the list still refreshes.
        if (position >= 0 && position < dataList.size()) {
            dataList.remove(position);
        }
        LogUtils.logE(TAG, "remove list.size = " + dataList.size());
        // A full refresh rather than an item removal, so every row rebinds with its new position.
        notifyDataSetChanged();
    }

    /**
     * 显示文字
     */
    private void showSupportText( final ReplyViewHolder viewHolder, TTNews ttNews, final int position) {
        // The text reads replier comment + "//" + the user's nickname + "：" + the user's original
        // comment.
        String content = ttNews.comment_content + "//" + SPUtils.getInstance().getNickName() + "："
                + ttNews.p_comment_content;     //回复的主要内容

        int mContentColonEnd = ttNews.comment_content.length();             //颜色开始位置（用户名之前）
        // The highlight runs from the end of the reply over "//", the nickname and the colon,
        // which is nickname length + 3. For example, reply "ok" and nickname "Bo" give
        // "ok//Bo：yes" with a span over 2..7, that is "//Bo：".
        int mColonEnd = ttNews.comment_content.length()
                + SPUtils.getInstance().getNickName().length() + 3;     //颜色结束位置（用户名之后）
        // Each newline becomes one space, so the length and the span offsets above stay valid.
        if (content.contains("\n")) {       //去除回复内容中的回车符
            content = content.replace("\n", " ");
        }

        // The width is read only after layout, through post. Rows bound before that pass 0 to
        // updateForRecyclerView.
        if (etvWidth == 0) {
            viewHolder.tv_reply_content.post(new Runnable() {
                @Override
                public void run() {
                    etvWidth = viewHolder.tv_reply_content.getWidth();
                }
            });
        }

        SpannableString spannableString = new SpannableString(content);
        // A fixed ARGB colour that does not follow night mode.
        spannableString.setSpan(new ForegroundColorSpan(0xFF0566C7), mContentColonEnd, mColonEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The tag is how onExpand and onShrink find the position whose state they save.
        viewHolder.tv_reply_content.setTag(position);   //记录位置，用于保存展开状态
        viewHolder.tv_reply_content.setExpandListener(this);
        Integer savedState = mPositionsAndStates.get(position);
        viewHolder.tv_reply_content.updateForRecyclerView(spannableString, etvWidth, savedState == null ? 0 : savedState);

    }

    @Override
    public void onExpand(ExpandableTextView view) {
        // instanceof is already false for null; a view without an Integer tag saves nothing.
        Object tmp = view.getTag();
        if (tmp != null && tmp instanceof Integer) {
            mPositionsAndStates.put((Integer) tmp, view.getExpandState());
        }
    }

    @Override
    public void onShrink(ExpandableTextView view) {
        // Same as onExpand: the view's current state is stored under its tagged position.
        Object tmp = view.getTag();
        if (tmp != null && tmp instanceof Integer) {
            mPositionsAndStates.put((Integer) tmp, view.getExpandState());
        }
    }

    /**
     * Holder for own-comment rows. The constructor reads these fields right after super(itemView)
     * without assigning them, so it relies on the base holder having filled them.
     */
    public class ViewHolder extends CustomViewHolder {

        public LinearLayout layout_top;
        public ImageView iv_author_icon;
        public ImageView iv_member_icon;
        public TextView tv_author_name;
        public TextView tv_content;
        public TextView tv_time;
        public ImageView iv_line;
        public TextView tv_reply;
        public LinearLayout layout_like_click;
        public CheckBox cb_up;
        public TextView tv_up_num;
        public TextView tv_title;

        public ViewHolder( View itemView) {
            super(itemView);
            // tv_title is hidden first and shown again only in the MY_COMMENT branch.
            layout_top.setVisibility(View.GONE);
            tv_title.setVisibility(View.GONE);
            if (tag == MyCommentRecordFragment.REPLY_ME) {
                tv_reply.setVisibility(View.VISIBLE);
                cb_up.setVisibility(View.GONE);
                tv_up_num.setVisibility(View.GONE);
                layout_like_click.setVisibility(View.GONE);
                tv_title.setVisibility(View.GONE);
            } else if (tag == MyCommentRecordFragment.MY_COMMENT) {
                tv_reply.setVisibility(View.GONE);
                cb_up.setVisibility(View.VISIBLE);
                tv_up_num.setVisibility(View.VISIBLE);
                layout_like_click.setVisibility(View.VISIBLE);
                tv_title.setVisibility(View.VISIBLE);
            }

            //根据夜间非夜间设置背景颜色
            itemView.setBackgroundColor(activity.getResources().getColor(!mrf.isNight ? R.color.white : R.color.night_color_bg));
            //设置字体颜色
            tv_time.setTextColor(activity.getResources().getColor(
                    !mrf.isNight ? R.color.color_b3b3b3 : R.color.night_color_zhuang_shi));
            tv_up_num.setTextColor(activity.getResources().getColor(
                    !mrf.isNight ? R.color.color_b3b3b3 : R.color.night_color_zhuang_shi));
            iv_line.setBackgroundColor(activity.getResources().getColor(
                    !mrf.isNight ? R.color.simple_eeeeee : R.color.night_color_line));
            tv_title.setBackgroundColor(activity.getResources().getColor(
                    !mrf.isNight ? R.color.color_f3f3f3 : R.color.night_color_list));
            tv_title.setTextColor(activity.getResources().getColor(
                    !mrf.isNight ? R.color.text_color_777777 : R.color.color_888888));
            tv_reply.setTextColor(activity.getResources().getColor(
                    !mrf.isNight ? R.color.text_color_aaaaaa : R.color.night_color_text));
            tv_reply.setBackgroundResource(
                    !mrf.isNight ? R.drawable.tv_reply_me_comment_shape : R.drawable.tv_reply_me_comment_night_shape);

        }

    }

    /**
     * Holder for reply rows. It does no styling at creation; all content and listeners are set in
     * addReplyMyDatas.
     */
    public class ReplyViewHolder extends CustomViewHolder {
        public ImageView iv_reply_icon;
        public ImageView iv_member_icon;
        public TextView tv_reply_name;
        public ExpandableTextView tv_reply_content;
        public TextView tv_reply_time;
        public TextView tv_reply_my_news;
        public RelativeLayout rl_reply;

        public ReplyViewHolder( View itemView) {
            super(itemView);
        }
    }
}
