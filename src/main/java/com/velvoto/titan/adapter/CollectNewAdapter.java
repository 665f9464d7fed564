/*
 * Backs a ListView of collected news items, wrapping each CollectNews in a MessageItem and
 * choosing one of three row layouts from the item's type field. getView inflates or reuses a row,
 * then hands it to one bind method per layout. Each bind method fills text and images, marks the
 * title selected when the hosting BaseActivity reports the id as read, wires the row click to open
 * a detail screen, and wires the swipe-menu delete button. Deleting removes the item on the server
 * for logged-in users and from the local database for guests, then refreshes the list. The
 * activity must be a BaseActivity, because every bind and click casts it.
 */
package com.velvoto.titan.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.ImagePagerActivity;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.VideoDetailActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.CollectNews;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.DbUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.SwipeMenuLayout;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏资讯列表的适配器
 */

public class CollectNewAdapter extends BaseAdapter {

    /**
     * Row view types returned by getItemViewType, kept in the range 1 to 3.
     */
    private static final int TYPE_1 = 1;// 普通资讯
    private static final int TYPE_2 = 2;// 标签为4
    private static final int TYPE_3 = 3;// 标签为5
    /**
     * Stored as a plain Activity but cast to BaseActivity during binding and clicks; release sets
     * it to null.
     */
    private Activity activity;
    /**
     * Rows in display order: replaced by setList and shrunk by deletes. release sets it to null
     * when it had rows, which getCount treats as zero rows.
     */
    private List<MessageItem> datas;
    private LayoutInflater inflater;

    /**
     * Caches the views of the article row so that getView can reuse them through the row's tag
     * instead of looking them up on every bind.
     */
    class ViewHolder {
        Button btnDelete;// 删除按钮
        SwipeMenuLayout small_layout;// 滑动菜单布局

        TextView tv_title;// 资讯题目
        ImageView iv_title;// 概述图
        RelativeLayout rl_content_layout;//  主内容布局
        TextView tv_author_name;// 作者姓名
        TextView tv_comment_num;// 评论数
        TextView tv_publish_time;// 发布时间

        ViewHolder(View convertView) {
            btnDelete = (Button) convertView.findViewById(R.id.btnDelete);
            tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            iv_title = (ImageView) convertView.findViewById(R.id.iv_title);
            tv_author_name = (TextView) convertView.findViewById(R.id.tv_author_name);
            tv_comment_num = (TextView) convertView.findViewById(R.id.tv_comment_num);
            tv_publish_time = (TextView) convertView.findViewById(R.id.tv_publish_time);
            small_layout = (SwipeMenuLayout) convertView.findViewById(R.id.small_layout);
            rl_content_layout = (RelativeLayout) convertView.findViewById(R.id.rl_content_layout);
        }
    }

    /**
     * Holder for the gallery row. Besides its views, it keeps the news object bound last, which
     * lets a late picture-list response detect that the row now shows another item.
     */
    class ViewHolderPic {
        Button btnDelete;// 删除按钮
        SwipeMenuLayout small_layout;// 滑动菜单布局

        TextView tv_title;// 资讯题目
        ImageView iv_1;// 左概述图
        ImageView iv_2;// 中概述图
        ImageView iv_3;// 右概述图
        TextView tv_pics_count;// 图片数量
        RelativeLayout rl_content_layout;//  主内容布局
        /**
         * Compared by reference in the success callback of addPicDatas, and replaced on every
         * bind.
         */
        TTNews bound;// 当前绑定的资讯

        public ViewHolderPic(View convertView) {
            iv_1 = (ImageView) convertView.findViewById(R.id.iv_1);
            iv_2 = (ImageView) convertView.findViewById(R.id.iv_2);
            iv_3 = (ImageView) convertView.findViewById(R.id.iv_3);
            btnDelete = (Button) convertView.findViewById(R.id.btnDelete);
            tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            tv_pics_count = (TextView) convertView.findViewById(R.id.tv_pics_count);
            small_layout = (SwipeMenuLayout) convertView.findViewById(R.id.small_layout);
            rl_content_layout = (RelativeLayout) convertView.findViewById(R.id.rl_content_layout);
        }
    }

    /**
     * Holder for the video row, with the same title, author, comment and time fields as the
     * article row, plus play and duration views.
     */
    class ViewHolderVideo {
        Button btnDelete;// 删除按钮
        SwipeMenuLayout small_layout;// 滑动菜单布局

        TextView tv_title;// 资讯题目
        ImageView iv_title;// 概述图
        ImageView iv_play;// 播放状态图
        TextView tv_video_duration;// 视频时长
        RelativeLayout rl_content_layout;//  主内容布局
        TextView tv_author_name;// 作者姓名
        TextView tv_comment_num;// 评论数
        TextView tv_publish_time;// 发布时间

        public ViewHolderVideo(View convertView) {
            iv_play = (ImageView) convertView.findViewById(R.id.iv_play);
            tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            btnDelete = (Button) convertView.findViewById(R.id.btnDelete);
            iv_title = (ImageView) convertView.findViewById(R.id.iv_title);
            tv_comment_num = (TextView) convertView.findViewById(R.id.tv_comment_num);
            tv_author_name = (TextView) convertView.findViewById(R.id.tv_author_name);
            tv_publish_time = (TextView) convertView.findViewById(R.id.tv_publish_time);
            small_layout = (SwipeMenuLayout) convertView.findViewById(R.id.small_layout);
            tv_video_duration = (TextView) convertView.findViewById(R.id.tv_video_duration);
            rl_content_layout = (RelativeLayout) convertView.findViewById(R.id.rl_content_layout);
        }
    }

    /**
     * The inflater is built from the application context, while the activity itself is kept for
     * starting screens and for read-state lookups.
     */
    public CollectNewAdapter(Activity activity) {
        datas = new ArrayList<>();
        this.activity = activity;
        Context context = activity.getApplicationContext();
        inflater = LayoutInflater.from(context);
    }

    /**
     * 释放界面及数据
     */
    public void release() {
        // After release, getCount returns 0 in both cases, because datas is set to null when it
        // had rows and left as an empty list otherwise.
        if (activity != null) {
            activity = null;
        }
        if (datas != null && datas.size() > 0) {
            datas.clear();
            datas = null;
        }
        inflater = null;
    }

    @Override
    public int getCount() {
        return (datas != null && datas.size() > 0) ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the MessageItem wrapper, not the CollectNews inside it.
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Four slots; the types actually returned are 1, 2 and 3, each below 4, as ListView requires
     * for recycling by type.
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the raw item type to a layout: 4 gives the gallery row, 5 gives the video row, and
        // 2 or any other value gives the article row. For example, type 7 falls to TYPE_1.
        int type = datas.get(position).getMap().type;
        switch (type) {
            case 2:
                return TYPE_1;
            case 4: // 图片新闻
                return TYPE_2;
            case 5: // 视频新闻
                return TYPE_3;
            default:
                return TYPE_1;// 其他标签
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder viewHolder = null;
        ViewHolderPic viewPic = null;
        ViewHolderVideo viewVideo = null;
        // The type is worked out first because both the inflation and the cast of the tag depend
        // on it. ListView only hands back a convertView made for the same view type, so the holder
        // cast below matches the layout.
        int type = getItemViewType(position);
        if (convertView == null) { // 没有可复用的视图时创建,否则直接使用缓存的视图
            switch (type) {
                case TYPE_1:
                    // Passing parent with attachToRoot false keeps the layout params from the XML
                    // without adding the row to the list here.
                    view = inflater.inflate(R.layout.item_collect_news, parent, false);
                    viewHolder = new ViewHolder(view);
                    view.setTag(viewHolder);
                    break;
                case TYPE_2:
                    view = inflater.inflate(R.layout.item_collect_pics, parent, false);
                    viewPic = new ViewHolderPic(view);
                    view.setTag(viewPic);
                    break;
                case TYPE_3:
                    view = inflater.inflate(R.layout.item_collect_video, parent, false);
                    viewVideo = new ViewHolderVideo(view);
                    view.setTag(viewVideo);
                    break;
                default:
                    view = inflater.inflate(R.layout.item_collect_news, parent, false);
                    viewHolder = new ViewHolder(view);
                    view.setTag(viewHolder);
                    break;
            }
        } else {
            view = convertView;
            switch (type) {
                case TYPE_1:
                    viewHolder = (ViewHolder) view.getTag();
                    break;
                case TYPE_2:
                    viewPic = (ViewHolderPic) view.getTag();
                    break;
                case TYPE_3:
                    viewVideo = (ViewHolderVideo) view.getTag();
                    break;
                default:
                    viewHolder = (ViewHolder) view.getTag();
                    break;
            }
        }
        // Binding runs on every call, for new and reused rows alike, so each bind method sets
        // again everything it shows, including listeners.
        final CollectNews map = datas.get(position).getMap();
        switch (type) {
            case TYPE_1:
                addDatas(map, viewHolder, position);// 添加数据
                break;
            case TYPE_2:
                addPicDatas(map, viewPic, position);// 添加纯图片数据
                break;
            case TYPE_3:
                addVideoData(map, viewVideo, position);// 添加视频数据
                break;
        }
        return view;
    }

    /**
     * 添加纯图片类型的数据
     *
     * @param map
     * @param viewPic
     * @param position
     */
    private void addPicDatas(final CollectNews map, final ViewHolderPic viewPic, int position) {
        viewPic.tv_title.setText(map.title);// 设置标题
        // A picnum of 12, for example, shows as "12张".
        viewPic.tv_pics_count.setText(map.picnum + "张");// 设置图片张数
        // A TTNews copy of the collected item is built because ImagePagerActivity receives a
        // TTNews extra, and the parsed picture list is stored on this object.
        final TTNews ttNews = new TTNews();
        BaseActivity activity = (BaseActivity) this.activity;
        // The title is selected when the activity has this id recorded as read; clicks record it
        // through saveReadNewsId. The id is compared in its string form.
        viewPic.tv_title.setSelected(activity.isNewsHaveRead(String.valueOf(map.id)));
        ttNews.id = "" + map.id;
        ttNews.title = map.title;
        ttNews.shorttitle = map.shorttitle;
        ttNews.summary = map.summary;
        ttNews.lable = map.lable;
        ttNews.type = "" + map.type;
        ttNews.videourl = map.videourl;
        ttNews.audiourl = map.audiourl;
        ttNews.imgurl = map.imgurl;
        ttNews.thumbnail = map.thumbnail;
        ttNews.shareurl = map.shareurl;
        ttNews.source = map.source;
        ttNews.author = map.author;
        ttNews.authorName = map.authorName;// 作者名字
        ttNews.detailurl = map.detailurl;// 详情链接
        ttNews.commentnum = map.commentnum;
        ttNews.picnum = map.picnum;
        // For logged-in users, the picture-list URL comes from detailurl; for guests, it comes
        // from the locally stored picsList field.
        if (SPUtils.getInstance().isLogin()) {
            ttNews.picsList = map.detailurl;
        } else {
            ttNews.picsList = map.picsList;
        }
        // The picture list is only fetched when the URL is non-empty. On error nothing is shown,
        // and the three thumbnails stay empty.
        viewPic.bound = ttNews;
        // The thumbnails are cleared before any request, so a recycled row never keeps the
        // previous item's pictures while the new list loads.
        viewPic.iv_1.setImageDrawable(null);
        viewPic.iv_2.setImageDrawable(null);
        viewPic.iv_3.setImageDrawable(null);
        if (ttNews.picsList != null && !"".equals(ttNews.picsList)) {
            // 获取图片信息
            NetworkUtils.getInstance().get(ttNews.picsList, new CustomCallback() {
                @Override
                public void error(Call call, IOException e) {
                }

                @Override
                public void success(Call call, String response) {
                    // The response arrives later and is only bound if the holder still shows
                    // this item.
                    if (viewPic.bound != ttNews) {
                        return;
                    }
                    // The parsed list is stored on ttNews, the same object the click listener
                    // captures, so a later click passes it on to the pager.
                    ttNews.pic_list = JsonParserUtils.getNewsListPicListDatas(response);
                    addPicImage(ttNews, viewPic);
                }
            });
        }

        viewPic.rl_content_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivity activity = (BaseActivity) CollectNewAdapter.this.activity;
                activity.saveReadNewsId(String.valueOf(map.id));
                // Rebinding all rows makes this title show as read from now on.
                notifyDataSetChanged();
                NetworkUtils.getInstance().upLoadNewsLog(String.valueOf(map.id), SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 6, 1, CollectNewAdapter.this.activity.getApplicationContext());// 点击图集的时候
                Intent intent = new Intent(CollectNewAdapter.this.activity, ImagePagerActivity.class);
                // The whole TTNews goes under "imgs", with pic_list filled only if the picture
                // request has already succeeded.
                intent.putExtra("imgs", ttNews);
                CollectNewAdapter.this.activity.startActivity(intent);
            }
        });
        // The delete listener is set again on each bind, because a recycled row may now show a
        // different item and position.
        deleteItemNet(viewPic.btnDelete, viewPic.small_layout, position, map);// 删除
    }

    /**
     * 添加图片
     *
     * @param viewPic
     */
    private void addPicImage(TTNews ttNews, ViewHolderPic viewPic) {
        // Does nothing for a null news object or an empty picture list, so the cleared thumbnails
        // stay empty.
        if (ttNews == null || ttNews.pic_list == null || ttNews.pic_list.size() < 1)
            return;
        // Loops min(size, 3) times and fills iv_1, iv_2 and iv_3 in order. With two pictures, for
        // example, only iv_1 and iv_2 load, and iv_3 stays cleared from addPicDatas.
        for (int i = 0; i < (ttNews.pic_list.size() > 3 ? 3 : ttNews.pic_list.size()); i++) {
            ImageView view = null;
            if (i == 0) {
                view = viewPic.iv_1;
            } else if (i == 1) {
                view = viewPic.iv_2;
            } else {
                view = viewPic.iv_3;
            }
            GlideUtils.loadImageView(activity, ttNews.pic_list.get(i).picthumbnailimgurl, view);
        }
    }

    /**
     * 添加视频数据
     *
     * @param map
     * @param viewVideo
     * @param position
     */
    private void addVideoData(final CollectNews map, final ViewHolderVideo viewVideo, int position) {
        viewVideo.tv_title.setText(map.title);
        BaseActivity activity = (BaseActivity) this.activity;
        viewVideo.tv_title.setSelected(activity.isNewsHaveRead(String.valueOf(map.id)));
        // The thumbnail is the only image this row loads; the activity is used as the context for
        // loading it.
        GlideUtils.loadImageView(activity, map.thumbnail, viewVideo.iv_title);
        viewVideo.tv_author_name.setText(map.authorName);
        viewVideo.tv_comment_num.setText(map.commentnum + "");
        // newstime is turned into display text by DateFormedUtils, the same as in the article row.
        viewVideo.tv_publish_time.setText(DateFormedUtils.getTimeFormatText(map.newstime));
        viewVideo.rl_content_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点击视频
                BaseActivity activity = (BaseActivity) CollectNewAdapter.this.activity;
                activity.saveReadNewsId(String.valueOf(map.id));
                notifyDataSetChanged();
                String id = String.valueOf(map.id);
                // Video clicks pass the activity itself as context to the log upload, while the
                // article and gallery clicks pass the application context.
                NetworkUtils.getInstance().upLoadNewsLog(id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 7, 1, CollectNewAdapter.this.activity);// 点击视频的时候
                // The video screen receives the item's fields one by one rather than as a single
                // object, including the author profile fields and the alternative video URLs.
                VideoDetailActivity.toVideoDetailActivity(CollectNewAdapter.this.activity, id, map.detailurl, map.videourl, map.superVideourl, map.standardVideourl, map.title, map.summary,
                        map.thumbnail, map.authorName, map.authorHeadImage, map.autohrDescription, map.authorId, map.authorSubscribe, map.authorAuthentication);
            }
        });
        deleteItemNet(viewVideo.btnDelete, viewVideo.small_layout, position, map);// 指定删除按钮
    }

    /**
     * 添加数据
     *
     * @param map
     * @param viewHolder
     */
    private void addDatas(final CollectNews map, ViewHolder viewHolder, int position) {
        BaseActivity activity = (BaseActivity) this.activity;
        viewHolder.tv_title.setSelected(activity.isNewsHaveRead(String.valueOf(map.id)));
        viewHolder.tv_title.setText(map.title);
        // Unlike the gallery row, this row needs no extra request: the thumbnail URL is already on
        // the collected item.
        GlideUtils.loadImageView(activity, map.thumbnail, viewHolder.iv_title);
        viewHolder.tv_author_name.setText(map.authorName);
        viewHolder.tv_comment_num.setText(map.commentnum + "");
        viewHolder.tv_publish_time.setText(DateFormedUtils.getTimeFormatText(map.newstime));
        viewHolder.rl_content_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivity activity = (BaseActivity) CollectNewAdapter.this.activity;
                activity.saveReadNewsId(String.valueOf(map.id));
                notifyDataSetChanged();
                NetworkUtils.getInstance().upLoadNewsLog(String.valueOf(map.id), SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 1, 1, CollectNewAdapter.this.activity.getApplicationContext());// 点击文章的时候
                Intent intent = new Intent(CollectNewAdapter.this.activity, NewsDetailActivity.class);
                // The article screen receives only the detail URL, so nothing else about the item
                // reaches it.
                intent.putExtra("detailurl", map.detailurl);
                CollectNewAdapter.this.activity.startActivity(intent);
            }
        });
        deleteItemNet(viewHolder.btnDelete, viewHolder.small_layout, position, map);// 指定删除按钮
    }

    /**
     * 指定删除按钮
     *
     * @param btnDelete
     * @param small_layout
     * @param position
     * @param map
     */
    private void deleteItemNet(Button btnDelete, final SwipeMenuLayout small_layout, final int position, final CollectNews map) {
        // Setting the listener replaces any earlier one on the recycled button, so a tap acts on
        // the item bound last.
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users delete on the server, and the row goes only after a returncode
                // of 1. Guests delete locally at once.
                if (SPUtils.getInstance().isLogin()) { // 登录用户
                    try {
                        // The URL is the base plus the favorites_remove path from the init config
                        // held by TTApp. newsid and userid follow as name/value pairs; the uid is
                        // passed through SecurityUtil.encryptByteDES and then URL-decoded as
                        // UTF-8, which is the call that can throw UnsupportedEncodingException.
                        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls().getFavorites_remove(),
                                new RequestUrlCallback<String>() {
                                    @Override
                                    public void success(String response) {// 请求返回
                                        JSONObject obj = null;
                                        try {
                                            obj = new JSONObject(response);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        // Any other return code, or a body that does not parse,
                                        // leaves the row and its open menu as they were, with no
                                        // message.
                                        if (obj != null && obj.optInt("returncode") == 1) {// 删除成功
                                            small_layout.quickClose();//关闭菜单项
                                            try {
                                                // The row is looked up again by news id, because the
                                                // list may have changed or been released before the
                                                // response came back.
                                                if (datas != null) {
                                                    for (int i = 0; i < datas.size(); i++) {
                                                        if (String.valueOf(datas.get(i).getMap().id).equals(String.valueOf(map.id))) {
                                                            datas.remove(i);
                                                            break;
                                                        }
                                                    }
                                                    notifyDataSetChanged();
                                                }
                                            } catch (IndexOutOfBoundsException e) {
                                                Log.e("CollectNewAdapter", "delete new invalid", e);
                                            }
                                        }
                                    }

                                    @Override
                                    public void failed() {
                                        // A failed request only shows a toast; the row and the
                                        // menu stay as they are.
                                        ToastUtils.getInstance().makeToast("网络开小差了, 等会再试吧~");
                                    }
                                }, "newsid", "" + map.id, "userid",   URLDecoder.decode(SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()), "UTF-8")
                        );
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else { // 游客
                    small_layout.quickClose();//关闭菜单项
                    // The guest path uses the position captured when the row was bound, both for
                    // the database removal and for the list removal.
                    DbUtils.getInstance().removeCollect(datas.get(position).getMap());
                    datas.remove(position);
                    CollectNewAdapter.this.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 添加数据
     *
     * @param lists
     */
    public void setList(List<CollectNews> lists) {
        // Clears first, so null or empty input leaves an empty list; each CollectNews is wrapped
        // in a new MessageItem, and the list is refreshed once at the end.
        datas.clear();
        if (lists != null && lists.size() > 0) {
            for (int i = 0; i < lists.size(); i++) {
                CollectNews news = lists.get(i);
                MessageItem messageItem = new MessageItem();
                messageItem.setMap(news);
                datas.add(messageItem);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * One wrapper per row, holding a CollectNews; getView, the bind methods and deletes all reach
     * the data through getMap.
     */
    public class MessageItem {
        public CollectNews map;

        public CollectNews getMap() {
            return map;
        }

        public void setMap(CollectNews map) {
            this.map = map;
        }
    }
}
