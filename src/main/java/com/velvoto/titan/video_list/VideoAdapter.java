/*
 * Backs a RecyclerView of video cards: each content row binds one TTNews to a player, title,
 * author, comment count, duration and share button, and an optional single footer row follows the
 * content. The list is filled through refresh or appendData, and both redraw every row. A tap on
 * the player's start control goes to the callback given through setClick. A tap on the text area
 * logs the view and opens VideoDetailActivity. A tap on share shows a popup and logs which
 * platform is chosen. The row type comes from comparing the position with the header, content and
 * footer counts.
 */
package com.velvoto.titan.video_list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.VideoDetailActivity;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.PopupWindowUtils;
import com.velvoto.titan.utils.SPUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import fm.jiecao.jcvideoplayer_lib.OnVideoClickListener;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Fragment fragment;
    /**
     * Called from every player's start tap, and update does not check it for null, so it must be
     * set through setClick before any row can be started.
     */
    private onClick click;

    /**
     * Set only through addFooterView, which also sets mBottomCount to 1.
     */
    private View footerView;
    /** 列表头的个数 */
    private int mHeaderCount = 0;
    /** 列表底部的个数 */
    private int mBottomCount = 0;
    private List<TTNews> list;
    /**
     * Player size in pixels, computed once from the screen width in the constructor and applied in
     * every VideoViewHolder.
     */
    private int viewWidth, viewHeight;

    public final static int ITEM_TYPE_HEADER = 0; // header 布局类型
    public final static int ITEM_TYPE_CONTENT = 1; // content 布局类型
    public final static int ITEM_TYPE_BOTTOM = 2; // bottom 布局类型
    /** 当前播放视频位置标记 */
    public int playPosition = -1;

    protected final EventActivity activity;

    public VideoAdapter(EventActivity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        list = new ArrayList<>();
        // Screen width less 30dp, which matches the 15dp left and right margins that the holder
        // sets on the player.
        viewWidth = this.activity.getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dip2px(30);
        // Integer division runs before the multiply, so the height is rounded down in steps of 9:
        // a width of 990 gives 990 / 16 = 61, then 61 * 9 = 549 instead of 556.875.
        viewHeight = viewWidth / 16 * 9;
    }

    /**
     * Any index outside the list yields null instead of an exception.
     */
    public TTNews getItem(int pos) {
        try {
            return list.get(pos);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        //  根据不同的类型创建不同的 ViewHolder
        if (type == ITEM_TYPE_BOTTOM) {
            // The footer type only occurs when mBottomCount is 1, and addFooterView sets that
            // together with a non-null footerView.
            return getFooterViewHolder(footerView);
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
        // The tag receives a separate VideoViewHolder built on the same view, not the instance
        // returned below.
        itemView.setTag(new VideoViewHolder(itemView));
        return new VideoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BottomViewHolder) {
            onBindFooterViewHolder((BottomViewHolder) holder, position);
        } else {
            // Every non-footer holder is cast to VideoViewHolder. The position is used directly as
            // a list index, which holds only while mHeaderCount stays 0.
            update((VideoViewHolder) holder, position);
        }
    }

    public void update(final VideoViewHolder holder, final int position) {
        final TTNews ttNews = list.get(position);
        holder.tv_title.setText(ttNews.title);

        // Visibility is set in both branches because holders are recycled and may still carry the
        // hidden state from an earlier row.
        if (holder.video_player.currentState != 0 && holder.video_player.currentScreen != -1) {
            holder.tv_title.setVisibility(View.GONE);
            holder.tv_video_duration.setVisibility(View.GONE);
        } else {
            holder.tv_title.setVisibility(View.VISIBLE);
            holder.tv_video_duration.setVisibility(View.VISIBLE);
        }

        holder.video_player.setAllControlsVisible(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE,
                View.VISIBLE, View.GONE);
        // The listener keeps the position from this bind and passes it, with the player and
        // holder, to the callback set by setClick.
        holder.video_player.setOnVideoClickListener(new OnVideoClickListener() {
            @Override
            public void onVideoClickToStart() {
                click.onclick(position, holder.video_player, holder);
            }
        });

        // On Wi-Fi the imgurl field is loaded as the player thumbnail; otherwise the thumbnail
        // field is used.
        if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
            GlideUtils.loadRoundedCornersImageView(fragment, ttNews.imgurl,
                    holder.video_player.thumbImageView, 4);
        } else {
            GlideUtils.loadRoundedCornersImageView(fragment,
                    ttNews.thumbnail, holder.video_player.thumbImageView, 4);
        }
        GlideUtils.loadCircleImageView(fragment, ttNews.authorHeadImage, holder.iv_aughor_icon);
        holder.tv_author_name.setText(ttNews.authorName);
        // Appending an empty string turns the number into text, because an int passed to setText
        // would be read as a string resource id.
        holder.tv_comment_num.setText(ttNews.commentnum + "");

        //视频時長
        double videoDuration = ttNews.videoDuration;
        if (videoDuration > 0) {
            // The duration is treated as minutes and converted to milliseconds: 2.5 becomes 2.5 *
            // 60 * 1000 = 150000.
            long duration = (long) (videoDuration * 60 * 1000);
            DateFormedUtils.getTime_Duration_HH_MM(holder.tv_video_duration, duration);
        } else {
            // Hiding the label here overrides the VISIBLE set above, so a row with no duration
            // never shows it.
            holder.tv_video_duration.setVisibility(View.GONE);
        }

        // Uses the holder's current adapter position, which can differ from the bind-time position
        // kept by the start listener.
        holder.video_player.setPosition(holder.getAdapterPosition());

        holder.layout_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogModel.getInstance().putLogToDb(activity, LogIdEnum.VIDEOCHANNEL_DETAIL, LogValueFactory.createVideochannelDetailValue(ttNews.id, ttNews.title));
                // An empty user id is sent when nobody is logged in.
                NetworkUtils.getInstance().upLoadNewsLog(ttNews.id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 7,
                        1, activity);
                // The 4G play flag is stored statically on VideoDetailActivity, so it has to be
                // set before the launch call below.
                VideoDetailActivity.setPlayStatus(ttNews.allow4GPlay);
                LogUtils.logE("VideoListLayoutFragment", "allow4GPlay = " + ttNews.allow4GPlay);
                VideoDetailActivity.toVideoDetailActivity(activity, ttNews.id, ttNews.detailurl, ttNews.videourl, ttNews.superVideourl, ttNews.standardVideourl, ttNews.title, ttNews.summary, ttNews.thumbnail, ttNews.authorName, ttNews.authorHeadImage, ttNews.autohrDescription, ttNews.authorId,
                        ttNews.authorSubscribe, ttNews.authorAuthentication);
            }
        });

        holder.iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupWindowUtils popupWindowUtils = new PopupWindowUtils(activity, 1);
                popupWindowUtils.setShareContent(ttNews.title, ttNews.summary, ttNews.imgurl, ttNews.shareurl, null, ttNews.id);
                popupWindowUtils.getSharePopupWindow(holder.iv_share);
                EventPost.post(EventType.POPUP_SHOW, VideoListLayoutFragment.class);
                // Each platform callback only writes a share log entry for this item that names
                // the chosen platform.
                popupWindowUtils.setSharePlatformClickListener(new PopupWindowUtils.OnSharePlatformClickListener() {
                    @Override
                    public void onWeChatClick() {
                        LogModel.getInstance().putLogToDb(activity, LogIdEnum.VIDEOCHANNEL_SHARE, LogValueFactory.createVideochannelShareValue(ttNews.id, ttNews.title, LogValueFactory.ValueEnum.SHARE_WEIXIN));
                    }

                    @Override
                    public void onQQClick() {
                        LogModel.getInstance().putLogToDb(activity, LogIdEnum.VIDEOCHANNEL_SHARE, LogValueFactory.createVideochannelShareValue(ttNews.id, ttNews.title, LogValueFactory.ValueEnum.SHARE_QQ));
                    }

                    @Override
                    public void onFriendCircleClick() {
                        LogModel.getInstance().putLogToDb(activity, LogIdEnum.VIDEOCHANNEL_SHARE, LogValueFactory.createVideochannelShareValue(ttNews.id, ttNews.title, LogValueFactory.ValueEnum.SHARE_WEIXIN_CRICLE));
                    }

                    @Override
                    public void onWeiboClick() {
                        LogModel.getInstance().putLogToDb(activity, LogIdEnum.VIDEOCHANNEL_SHARE, LogValueFactory.createVideochannelShareValue(ttNews.id, ttNews.title, LogValueFactory.ValueEnum.SHARE_WEIBO));
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        // With 10 items and a footer this gives 0 + 10 + 1 = 11 rows.
        return mHeaderCount + getContentItemCount() + mBottomCount;
    }

    protected int getContentItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        //  根据 Position 来确定 ViewHolder 的类型
        int contentItemCount = getContentItemCount();

        // The header type is returned only for positions below mHeaderCount, so with the count at
        // 0 no header row exists.
        if (mHeaderCount != 0 && position < mHeaderCount) {
            //头部View
            return ITEM_TYPE_HEADER;
        }
        // Any position past the content is the footer: with 10 items and mBottomCount 1, position
        // 10 is the footer and positions 0 to 9 are content.
        if (mBottomCount != 0 && position >= (mHeaderCount + contentItemCount)) {
            //底部View
            return ITEM_TYPE_BOTTOM;
        }

        return ITEM_TYPE_CONTENT;
    }

    protected BottomViewHolder getFooterViewHolder(View footerView) {
        if (footerView == null) {
            return null;
        }
        return new BottomViewHolder(footerView);
    }

    /**
     * Clearing first and then reusing appendData makes a refresh a single change notification.
     */
    public void refresh(List<TTNews> newList) {
        list.clear();
        appendData(newList);
    }

    public void appendData(List<TTNews> newList) {
        // Items are added in order after any existing ones, and a null newList throws from addAll.
        list.addAll(newList);
        // Redraws every row rather than only the inserted range.
        notifyDataSetChanged();
    }

    public void clearDataList() {
        // The footer count is left unchanged, so a footer row remains after clearing.
        list.clear();
        notifyDataSetChanged();
    }

    public void setClick(onClick click) {
        this.click = click;
    }

    /**
     * A null view is ignored. A second call replaces the footer view, since the count never goes
     * above 1.
     */
    protected void addFooterView(View footerView) {
        if (null != footerView) {
            this.footerView = footerView;
            mBottomCount = 1;
        }
    }

    /**
     * Empty hook for subclasses to fill the footer row.
     */
    protected void onBindFooterViewHolder(BottomViewHolder holder, int position) {

    }

    public interface onClick {
        void onclick(int position, JCVideoPlayerStandard videoPlayer, VideoViewHolder holder);
    }

    public TTNews getLastItem() {
        // Returns null on an empty list; otherwise it returns the most recently appended item.
        if (list == null || list.size() == 0) {
            return null;
        }
        return list.get(list.size() - 1);
    }

    /**
     * Non-static so it can read the adapter's viewWidth and viewHeight when sizing the player.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public int position;
        public TextView tv_title, tv_author_name, tv_comment_num, tv_video_duration;
        public ImageView iv_aughor_icon, iv_share;
        public JCVideoPlayerStandard video_player;
        public View layout_msg;

        public VideoViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            iv_aughor_icon = (ImageView) itemView.findViewById(R.id.iv_aughor_icon);
            tv_author_name = (TextView) itemView.findViewById(R.id.tv_author_name);
            tv_comment_num = (TextView) itemView.findViewById(R.id.tv_comment_num);
            iv_share = (ImageView) itemView.findViewById(R.id.iv_share);
            layout_msg = itemView.findViewById(R.id.layout_msg);
            tv_video_duration = (TextView) itemView.findViewById(R.id.tv_video_duration);
            video_player = (JCVideoPlayerStandard) itemView.findViewById(R.id.video_player);
            // This field is static on the player class, so setting it here affects every player,
            // not only this one.
            JCVideoPlayerStandard.WIFI_TIP_DIALOG_SHOWED = true;
            // FrameLayout parameters assume the player's parent in item_video is a FrameLayout.
            // The two 15dp margins add up to the 30dp subtracted from viewWidth.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(viewWidth, viewHeight);
            params.leftMargin = DensityUtils.dip2px(15);
            params.rightMargin = DensityUtils.dip2px(15);
            video_player.setLayoutParams(params);
        }
    }

    public static class BottomViewHolder extends RecyclerView.ViewHolder {

        public BottomViewHolder(View itemView) {
            super(itemView);
            try {
                // Failures while binding views by id are printed, and the holder is still created.
                InitViewByIdUtils.init(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
