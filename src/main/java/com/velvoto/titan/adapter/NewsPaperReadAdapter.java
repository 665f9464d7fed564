/*
 * Backs a RecyclerView page made of four kinds of rows, chosen by each row item's TYPE: a header
 * with an image banner and four entry tiles, a horizontal-free grid of recently published issues,
 * a newspaper or magazine category row with up to three covers, and a book row with up to three
 * books. Every row inflates the same layout, and each binder shows its own section container and
 * hides the other three. Section content comes from the shared bean passed to setDataList, not
 * from the row item, so setDataList must run before rows bind. Clicks start detail or list
 * activities and most of them also write a LogModel event.
 */
package com.velvoto.titan.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lany.banner.BannerView;
import com.lany.banner.SimpleBannerAdapter;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.BookDetailActivity;
import com.velvoto.titan.activity.BookListActivity;
import com.velvoto.titan.activity.BookMsgActivity;
import com.velvoto.titan.activity.BookShelfActivity;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.ReadPaperCommonListActivity;
import com.velvoto.titan.activity.ReadPdfActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.activity.TTVedioActivity;
import com.velvoto.titan.activity.member.MyVipActivity;
import com.velvoto.titan.autolayout.AutoRelativeLayout;
import com.velvoto.titan.autolayout.utils.AutoUtils;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.NewsPaperRead;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.view.MyGridLayoutManager;

import java.util.List;

/**
 * Title: 读报page1adapter
 */
public class NewsPaperReadAdapter extends CustomAdapter<NewsPaperRead, CustomViewHolder> implements View.OnClickListener{
    /**
     * Page data shared by every row; the row binders and the recent-publish grid adapter read
     * their lists from here.
     */
    private NewsPaperRead bean;
    /**
     * The constructor's activity cast to BaseActivity, which throws ClassCastException if the
     * activity is not one. It serves as context for intents, Glide loads, logging and screen-width
     * lookups.
     */
    private BaseActivity mainActivity;
    private int status;
    public NewsPaperReadAdapter(EventActivity activity) {
        super(activity);
        mainActivity = (BaseActivity) activity;
        status=status;
    }
    /**
     * Stores the page data without notifying the adapter, so binding picks it up only on the next
     * bind pass.
     */
    public final void setDataList(NewsPaperRead bean) {
        this.bean = bean;
    }

    @Override
    public int getItemViewType(int position) {
        // The row item's TYPE field decides which section the row shows.
        int type=dataList.get(position).TYPE;
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
        }
        // Any TYPE outside 1 to 4 maps to -1, and onBindViewHolder then binds nothing for that
        // row.
        return -1;
    }

    @Override
    protected CustomViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup viewGroup, int viewType) {
        // The view type is ignored here; every row uses one layout that contains all four
        // sections, and the binders toggle which one is visible.
        return new ContentViewHolder(inflater.inflate(R.layout.list_item_newspaper_read, viewGroup, false));
    }
    @Override
    protected void onBindViewHolder(CustomViewHolder viewHolder, NewsPaperRead dataBean, int position) {

        // Each case casts to ContentViewHolder, which holds because onCreateViewHolder only ever
        // creates that class.
        switch (getItemViewType(position)) {
            case 1:
                addHeaderData((NewsPaperReadAdapter.ContentViewHolder) viewHolder, dataBean, position);
                break;
            case 2:
                addRecentDatas((NewsPaperReadAdapter.ContentViewHolder) viewHolder, dataBean, position);
                break;
            case 3:
                addMiddleDatas((NewsPaperReadAdapter.ContentViewHolder) viewHolder, dataBean, position);
                break;
            case 4:
                addBookDatas((NewsPaperReadAdapter.ContentViewHolder) viewHolder, dataBean, position);
                break;
        }
    }
    // 添加头局轮播图及4个标题
    private void addHeaderData(final ContentViewHolder viewHolder, NewsPaperRead dataBean, int position) {

        // Gives the header block 15dp of margin on top, left and right while matching the parent's
        // width.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DensityUtils.dip2px(15);
        layoutParams.leftMargin = DensityUtils.dip2px(15);
        layoutParams.rightMargin = DensityUtils.dip2px(15);
        viewHolder.header_loop_item.setLayoutParams(layoutParams);
        // All four binders set the visibility of all four containers, because a recycled view may
        // still show the section from its last bind.
        viewHolder.header_loop_item.setVisibility(View.VISIBLE);
        viewHolder.recent_publish.setVisibility(View.GONE);
        viewHolder.commom_newspaper_layout.setVisibility(View.GONE);
        viewHolder.book_item_layout.setVisibility(View.GONE);

        //初始化轮播图
        if (bean.mLoopImageItemBean != null&&bean.mLoopImageItemBean.datas != null&&bean.mLoopImageItemBean.datas.size()>0) {
            // Runs only when the banner list exists and is non-empty; otherwise the banner is
            // hidden in the else branch.
            viewHolder.loop_banner.setVisibility(View.VISIBLE);
            //轮播图显示类型
            viewHolder.loop_banner.setStyle(1);
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams)  viewHolder.loop_banner.getLayoutParams();
            // Width is the screen width minus 30dp, which matches the 15dp left and right margins.
            // For example, on a 1080px screen at density 3, this gives 1080 - 90 = 990px.
            linearParams.width = AutoUtils.getScreenWidth(mainActivity)-DensityUtils.dip2px(30);// 控件的宽强制设成
            // Height keeps a 2.6:1 ratio. With the 990px width above, 990 / 2.6 = 380.7, which
            // truncates to 380px.
            linearParams.height = (int) ((AutoUtils.getScreenWidth(mainActivity)-DensityUtils.dip2px(30))/2.6);// 控件的高强制设成
            viewHolder.loop_banner.setLayoutParams(linearParams);
            // A new banner adapter is built on every bind over the current banner list from the
            // shared bean.
            viewHolder.loop_banner.setAdapter(new SimpleBannerAdapter<NewsPaperRead.LoopImageItemBean.DatasBean>(bean.mLoopImageItemBean.datas) {
                @Override
                public void bindImage(ImageView view, NewsPaperRead.LoopImageItemBean.DatasBean bean) {
                    // Loads each banner image with a corner value of 6, against 1 for the cover
                    // images elsewhere.
                    GlideUtils.loadRoundedCornersImageView(mainActivity,bean.image,view,6);
                }

                @Override
                public void  bindTitle(TextView textView, NewsPaperRead.LoopImageItemBean.DatasBean data) {
                    // Defers title text to the library's default binding.
                    super.bindTitle(textView, data);
                }

                /**
                 * item 点击回调
                 *
                 * @param position
                 * @param data
                 */
                //跳转规则 0:H5 2:文章详情 16:报刊详情 17:书籍详情 18:VIP会员主页
                @Override
                public void onItemClicked(int position, NewsPaperRead.LoopImageItemBean.DatasBean data) {
                    // Dispatches on the banner item's type: 0 opens the URL in TTVedioActivity, 2
                    // opens a news detail, 16 a periodical, 17 a book, and 18 the VIP page. Other
                    // types do nothing, and a null item is ignored.
                    if(data!=null) {
                        if (data.type == 0) {
                            TTVedioActivity.toTTVedioActivity(mainActivity, null, data.getUrl());
                            // The log value pairs the banner position, as a string, with a label
                            // for the jump kind.
                            LogModel.getInstance().putLogToDb(mainActivity, LogIdEnum.NEWSPAPER_SLIDESHOW, LogValueFactory.createLoopImageValue(position + "", "网页"));
                        } else if (data.type == 2) {
                            Intent intent = new Intent(mainActivity, NewsDetailActivity.class);
                            intent.putExtra("jump_id", data.id);
                            mainActivity.startActivity(intent);
                            LogModel.getInstance().putLogToDb(mainActivity, LogIdEnum.NEWSPAPER_SLIDESHOW, LogValueFactory.createLoopImageValue(position + "", "新闻"));
                        } else if (data.type == 16) {// 16:报刊详情自定义
                            Intent intent = new Intent(mainActivity, BookMsgActivity.class);
                            Bundle bundle = new Bundle();
                            // Periodical screens receive the id as an int under "ttNews", while
                            // book details below receive it as a string under "book_id".
                            bundle.putInt("ttNews",data.getId());
                            intent.putExtras(bundle);
                            mainActivity.startActivity(intent);
                            LogModel.getInstance().putLogToDb(mainActivity, LogIdEnum.NEWSPAPER_SLIDESHOW, LogValueFactory.createLoopImageValue(position + "", "报刊"));
                        } else if (data.type == 17) {// 书籍详情自定义
                            Intent intent = new Intent(mainActivity, BookDetailActivity.class);
                            intent.putExtra("book_id",String.valueOf(data.getId()));
                            mainActivity.startActivity(intent);
                            LogModel.getInstance().putLogToDb(mainActivity, LogIdEnum.NEWSPAPER_SLIDESHOW, LogValueFactory.createLoopImageValue(position + "", "书籍"));
                        } else if(data.type == 18){// 会员中心
                            // The VIP page needs a login; without one the login screen opens
                            // instead and no banner event is logged.
                            boolean isLogin = SPUtils.getInstance().isLogin();    //判断登录状态
                            if (isLogin) {
                                Intent intent1 = new Intent(mainActivity, MyVipActivity.class);
                                mainActivity.startActivity(intent1);
                                LogModel.getInstance().putLogToDb(mainActivity, LogIdEnum.NEWSPAPER_SLIDESHOW, LogValueFactory.createLoopImageValue(position + "", "会员"));
                            } else {
                                mainActivity.startActivity(RegisterOrLoginActivity.class);
                            }
                        }
                    }
                }
            });
        } else {
            // With no banner data, only the banner view is hidden; the four entry tiles below
            // still show.
            viewHolder.loop_banner.setVisibility(View.GONE);
        }

        // The four tiles share this adapter as their listener, and onClick tells them apart by
        // view id.
        viewHolder.newspaper_layout.setOnClickListener(this);
        viewHolder.magazine_layout.setOnClickListener(this);
        viewHolder.book_layout.setOnClickListener(this);
        viewHolder.bookshelf_layout.setOnClickListener(this);
    }
    //添加---最近发布
    private void addRecentDatas(final ContentViewHolder viewHolder, NewsPaperRead dataBean, int position) {
        viewHolder.header_loop_item.setVisibility(View.GONE);
        viewHolder.recent_publish.setVisibility(View.VISIBLE);
        viewHolder.commom_newspaper_layout.setVisibility(View.GONE);
        viewHolder.book_item_layout.setVisibility(View.GONE);

        // Reads the list through mRecentItemBean and getContent() with no null guard, so both must
        // be non-null whenever a type-2 row binds.
        List<NewsPaperRead.RecentItemBean.ContentBean.ListBean> recentList = bean.mRecentItemBean.getContent().getList();
        if (recentList != null && recentList.size() > 0) {
            // A fresh three-column grid manager and adapter are created on each bind. When the
            // list is empty, the grid is left untouched.
            MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(mainActivity, 3, false);
            RecentPublishGrideViewAdapter recentPublishGrideViewAdapter = new RecentPublishGrideViewAdapter(gridLayoutManager);
            viewHolder.recent_publish_grid_view.setAdapter(recentPublishGrideViewAdapter);
            gridLayoutManager.setReverseLayout(false);
            viewHolder.recent_publish_grid_view.setLayoutManager(gridLayoutManager);
            // Asks the new grid adapter to draw from the shared recent list.
            recentPublishGrideViewAdapter.notifyDataSetChanged();
        }
    }
    //添加---报纸、杂志
    private void addMiddleDatas(final ContentViewHolder viewHolder, NewsPaperRead dataBean,int position) {
        viewHolder.header_loop_item.setVisibility(View.GONE);
        viewHolder.recent_publish.setVisibility(View.GONE);
        viewHolder.commom_newspaper_layout.setVisibility(View.VISIBLE);
        viewHolder.book_item_layout.setVisibility(View.GONE);

        // Turns the row position into an index into the middle list. One is subtracted for the
        // header row, and another when the recent list is non-empty, since that row then sits
        // before the middle rows. For example, with header at 0 and recent at 1, row 2 maps to 0;
        // with no recent items, row 1 maps to 0. This holds only if the rows are ordered that way.
        position=position-1;
        if(this.bean!=null&&this.bean.mRecentItemBean!=null&&this.bean.mRecentItemBean.getContent()!=null
                &&this.bean.mRecentItemBean.getContent().getList()!=null&&this.bean.mRecentItemBean.getContent().getList().size()>0){
            position=position-1;
        }

        // The index comes from the adjusted position above.
        final NewsPaperRead.MiddleItemBean.ContentBean.ListBean mMiddlebean =
                this.bean.mMiddleItemBean.getContent().getList().get(position);

        // Shows the category name as the section title.
        viewHolder.common_newspaper_item_name.setText(mMiddlebean.type_name);

        //查看更多
        viewHolder.common_newspaper_check_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type id 11 opens the newspaper list; every other type id opens the PDF reader.
                // Both receive the type id as a string under "typeId".
                if(mMiddlebean.getType_id()==11){// 11为报纸,其他为杂志
                    Intent intent = new Intent(mainActivity, ReadPaperCommonListActivity.class);
                    intent.putExtra("typeId",String.valueOf(mMiddlebean.getType_id()) );
                    mainActivity.startActivity(intent);
                }else{
                    Intent intent = new Intent(mainActivity, ReadPdfActivity.class);
                    intent.putExtra("typeId",String.valueOf(mMiddlebean.getType_id()) );
                    mainActivity.startActivity(intent);
                }
                //报刊内容更多
                LogModel.getInstance().putLogToDb(mainActivity,LogIdEnum.NEWSPAPER_MORE, LogValueFactory.createContentMoreValue(mMiddlebean.type_name));
            }
        });

        // All three tiles are hidden first, so a category with fewer than three entries leaves the
        // unused slots hidden after recycling.
        viewHolder.commom_newspaper_1_layout.setVisibility(View.GONE);
        viewHolder.commom_newspaper_2_layout.setVisibility(View.GONE);
        viewHolder.commom_newspaper_3_layout.setVisibility(View.GONE);
        // 三张图片的宽和高一样
        int imgWidth = (AutoUtils.getScreenWidth(mainActivity)-DensityUtils.dip2px(50))/3;
        // Three covers share the width left after 50dp of spacing, and height is 1.4 times width.
        // For example, on a 1080px screen at density 3: (1080 - 150) / 3 = 310px wide, and 310 ×
        // 1.4 = 434px tall.
        int imgHeight = (int) (imgWidth * (1.4));

        if(mMiddlebean!=null&&mMiddlebean.newspapers!=null&&mMiddlebean.newspapers.size()>0){
            // Entries past the third reach fillMiddleItemData but match no branch there, so only
            // the first three are drawn.
            for (int j = 0; j < mMiddlebean.newspapers.size(); j++) {
                fillMiddleItemData( mMiddlebean, viewHolder, j, imgWidth, imgHeight);
            }
        }
    }
    /**
     * Fills the tile at the given index (0, 1 or 2) of a category row: sizes the cover, loads the
     * image, sets title and date, and opens the periodical on click. Indices of 3 or more change
     * nothing.
     */
    private void fillMiddleItemData(final NewsPaperRead.MiddleItemBean.ContentBean.ListBean temp, ContentViewHolder viewHolder,int position,int width,int height) {
        NewsPaperRead.MiddleItemBean.ContentBean.ListBean.NewspapersBean mMiddlebean = temp.newspapers.get(position) ;
        if(position==0){
            viewHolder.commom_newspaper_1_layout.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams)  viewHolder.commom_newspaper_1_img.getLayoutParams();
            linearParams.width = width;// 控件的宽强制设成
            linearParams.height = height;// 控件的高强制设成
            viewHolder.commom_newspaper_1_img.setLayoutParams(linearParams);
            GlideUtils.loadRoundedCornersImageView(mainActivity,mMiddlebean.getImgurl(),viewHolder.commom_newspaper_1_img,1);
            viewHolder.commom_newspaper_1_title.setText(mMiddlebean.getNewspapertype());
            viewHolder.commom_newspaper_1_date.setText(mMiddlebean.getUpdatetime());
            // Only the first tile logs a content-click event; the second and third tiles just
            // navigate.
            viewHolder.commom_newspaper_1_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mainActivity, BookMsgActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("ttNews",mMiddlebean.getId());
                    intent.putExtras(bundle);
                    mainActivity.startActivity(intent);
                    //资讯文章内容点击
                    LogModel.getInstance().putLogToDb(mainActivity,LogIdEnum.NEWSPAPER_CONTENTCLICK, LogValueFactory.createContentValue(
                            mMiddlebean.getNewspapertype(),mMiddlebean.getUpdatetime(),temp.type_name));
                }
            });
        }else if(position==1){
            viewHolder.commom_newspaper_2_layout.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams)  viewHolder.commom_newspaper_2_img.getLayoutParams();
            linearParams.width = width;// 控件的宽强制设成
            linearParams.height = height;// 控件的高强制设成
            viewHolder.commom_newspaper_2_img.setLayoutParams(linearParams);
            GlideUtils.loadRoundedCornersImageView(mainActivity,mMiddlebean.getImgurl(),viewHolder.commom_newspaper_2_img,1);
            viewHolder.commom_newspaper_2_title.setText(mMiddlebean.getNewspapertype());
            viewHolder.commom_newspaper_2_date.setText(mMiddlebean.getUpdatetime());

            viewHolder.commom_newspaper_2_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mainActivity, BookMsgActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("ttNews",mMiddlebean.getId());
                    intent.putExtras(bundle);
                    mainActivity.startActivity(intent);
                }
            });
        }else if(position==2){
            viewHolder.commom_newspaper_3_layout.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams)  viewHolder.commom_newspaper_3_img.getLayoutParams();
            linearParams.width = width;// 控件的宽强制设成
            linearParams.height = height;// 控件的高强制设成
            viewHolder.commom_newspaper_3_img.setLayoutParams(linearParams);
            GlideUtils.loadRoundedCornersImageView(mainActivity,mMiddlebean.getImgurl(),viewHolder.commom_newspaper_3_img,1);
            viewHolder.commom_newspaper_3_title.setText(mMiddlebean.getNewspapertype());
            viewHolder.commom_newspaper_3_date.setText(mMiddlebean.getUpdatetime());
            viewHolder.commom_newspaper_3_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mainActivity, BookMsgActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("ttNews",mMiddlebean.getId());
                    intent.putExtras(bundle);
                    mainActivity.startActivity(intent);
                }
            });
        }
    }
    //添加---书城
    private void addBookDatas(final ContentViewHolder viewHolder, NewsPaperRead dataBean,int position) {
        // Binds the book row, reading its list from the middle section's content rather than from
        // the row item.
        viewHolder.header_loop_item.setVisibility(View.GONE);
        viewHolder.recent_publish.setVisibility(View.GONE);
        viewHolder.commom_newspaper_layout.setVisibility(View.GONE);
        viewHolder.book_item_layout.setVisibility(View.VISIBLE);

        // Reads through mMiddleItemBean and getContent() with no null guard, so both must be
        // non-null when a type-4 row binds.
        final List<NewsPaperRead.MiddleItemBean.ContentBean.BooksBean> bookList=this.bean.mMiddleItemBean.getContent().getBooks();

        // "See all" opens the full book list and logs a more-content event labelled as books.
        viewHolder.book_check_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mainActivity, BookListActivity.class);
                mainActivity.startActivity(intent);
                //书籍更多
                LogModel.getInstance().putLogToDb(mainActivity,LogIdEnum.NEWSPAPER_MORE, LogValueFactory.createContentMoreValue("书籍"));
            }
        });

        // Hides all three book slots first, for the same recycling reason as the category tiles.
        viewHolder.book_layout_1.setVisibility(View.GONE);
        viewHolder.book_layout_2.setVisibility(View.GONE);
        viewHolder.book_layout_3.setVisibility(View.GONE);
        if(bookList!=null&&bookList.size()>0){
            // As with the covers, books past the third match no slot in fillBookItemData.
            for (int j = 0; j < bookList.size(); j++) {
                fillBookItemData(bookList, viewHolder, j);
            }
        }
    }
    /**
     * Fills book slot 0, 1 or 2 with cover, name, author and intro, and opens the book detail on
     * click. Only slot 0 logs a content-click event.
     */
    private void fillBookItemData(final List<NewsPaperRead.MiddleItemBean.ContentBean.BooksBean> bookList, ContentViewHolder viewHolder,int position) {
        final NewsPaperRead.MiddleItemBean.ContentBean.BooksBean mBookbean =bookList.get(position) ;
        if(position==0){
            viewHolder.book_layout_1.setVisibility(View.VISIBLE);
            GlideUtils.loadRoundedCornersImageView(mainActivity,mBookbean.getImage(),viewHolder.book_img_1,1);
            viewHolder.book_title_1.setText(mBookbean.getBook_name());
            viewHolder.book_author_1.setText(mBookbean.getAuthor_name());
            viewHolder.book_desc_1.setText(mBookbean.getIntro_text());
            viewHolder.book_layout_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mainActivity, BookDetailActivity.class);
                    // The detail screen receives the book id as a string under "book_id".
                    intent.putExtra("book_id",String.valueOf(mBookbean.getId()));
                    mainActivity.startActivity(intent);
                    //内容点击
                    LogModel.getInstance().putLogToDb(mainActivity,LogIdEnum.NEWSPAPER_CONTENTCLICK, LogValueFactory.createContentValue(
                            mBookbean.getBook_name(),"","书籍"));
                }
            });
        }else if(position==1){
            viewHolder.book_layout_2.setVisibility(View.VISIBLE);
            GlideUtils.loadRoundedCornersImageView(mainActivity,mBookbean.getImage(),viewHolder.book_img_2,1);
            viewHolder.book_title_2.setText(mBookbean.getBook_name());
            viewHolder.book_author_2.setText(mBookbean.getAuthor_name());

            viewHolder.book_desc_2.setText(mBookbean.getIntro_text());
            viewHolder.book_layout_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mainActivity, BookDetailActivity.class);
                    intent.putExtra("book_id",String.valueOf(mBookbean.getId()));
                    mainActivity.startActivity(intent);
                }
            });
        }else if(position==2){
            viewHolder.book_layout_3.setVisibility(View.VISIBLE);
            GlideUtils.loadRoundedCornersImageView(mainActivity,mBookbean.getImage(),viewHolder.book_img_3,1);
            viewHolder.book_title_3.setText(mBookbean.getBook_name());
            viewHolder.book_author_3.setText(mBookbean.getAuthor_name());
            viewHolder.book_desc_3.setText(mBookbean.getIntro_text());
            viewHolder.book_layout_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mainActivity, BookDetailActivity.class);
                    intent.putExtra("book_id",String.valueOf(mBookbean.getId()));
                    mainActivity.startActivity(intent);
                }
            });
        }
    }
    //点击事件
    @Override
    public void onClick(View v) {
        // Handles the four header tiles. Each case starts its screen and logs a middle-area event,
        // except the bookshelf, which first checks login.
        Intent intent =null;
        switch (v.getId()) {
            // 报纸
            case  R.id.newspaper_layout:
                intent = new Intent(mainActivity, ReadPaperCommonListActivity.class);
                // Passes "11" as a string, the same type id the category row uses to choose the
                // newspaper list.
                intent.putExtra("typeId","11" );
                mainActivity.startActivity(intent);
                LogModel.getInstance().putLogToDb(mainActivity,LogIdEnum.NEWSPAPER_MIDDLEAREA, LogValueFactory.createMiddleAearValue("报纸"));
                break;
            // 杂志
            case  R.id.magazine_layout:
                intent = new Intent(mainActivity, ReadPdfActivity.class);
                // The magazine tile opens the PDF reader with a boolean flag instead of a type id.
                intent.putExtra("show_magazine", true);
                mainActivity.startActivity(intent);

                LogModel.getInstance().putLogToDb(mainActivity,LogIdEnum.NEWSPAPER_MIDDLEAREA, LogValueFactory.createMiddleAearValue("杂志"));
                break;
            // 书库
            case  R.id.book_layout:
                intent = new Intent(mainActivity, BookListActivity.class);
                mainActivity.startActivity(intent);

                LogModel.getInstance().putLogToDb(mainActivity,LogIdEnum.NEWSPAPER_MIDDLEAREA, LogValueFactory.createMiddleAearValue("书籍"));
                break;
            // 书架
            case  R.id.bookshelf_layout:
                // The bookshelf needs a login; without one the login screen opens and no event is
                // logged.
                boolean isLogin = SPUtils.getInstance().isLogin();    //判断登录状态
                if (isLogin) {
                    intent = new Intent(mainActivity, BookShelfActivity.class);
                    mainActivity.startActivity(intent);

                    LogModel.getInstance().putLogToDb(mainActivity,LogIdEnum.NEWSPAPER_MIDDLEAREA, LogValueFactory.createMiddleAearValue("书架"));
                } else {
                    login();
                }
                break;
        }
    }
    //登录
    private void login() {
        // Opens the register-or-login screen from the bookshelf tile.
        Intent intent = new Intent(mainActivity, RegisterOrLoginActivity.class);
        mainActivity.startActivity(intent);
    }

    @Override
    public int getViewTypeCount() {
        return 8;
    }

    /**
     * Title: 最近发布----适配器
     */
    public class RecentPublishGrideViewAdapter extends RecyclerView.Adapter<RecentPublishGrideViewAdapter.RecentPublishViewHolder> {
        GridLayoutManager gridLayoutManager;

        public RecentPublishGrideViewAdapter(GridLayoutManager gridLayoutManager) {
            this.gridLayoutManager = gridLayoutManager;

        }
        @NonNull
        @Override
        public RecentPublishViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates each grid cell with the outer adapter's activity as context.
            LayoutInflater layoutInflater = LayoutInflater.from(mainActivity);
            View view = layoutInflater.inflate(R.layout.list_item_newspaper_read_recent_publish, parent, false);

            return new RecentPublishViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecentPublishViewHolder holder, int position) {
            // Each cell's item is looked up by grid position in the shared recent list.
            final NewsPaperRead.RecentItemBean.ContentBean.ListBean recentList =bean.mRecentItemBean.getContent().getList().get(position) ;
            holder.recnet_publish_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A cell click opens the periodical by its int id under "ttNews" and logs a
                    // content click labelled as recent.
                    Intent intent = new Intent(mainActivity, BookMsgActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("ttNews",recentList.getId());
                    intent.putExtras(bundle);
                    mainActivity.startActivity(intent);

                    //资讯文章内容点击
                    LogModel.getInstance().putLogToDb(mainActivity,LogIdEnum.NEWSPAPER_CONTENTCLICK, LogValueFactory.createContentValue(
                            recentList.getNewspapertype(),recentList.getUpdatetime(),"最近发布"));
                }
            });

            ViewGroup.LayoutParams lp= holder.recent_publish_img.getLayoutParams();
            // Sets the cover's layout params to 108 × 152dp before the image loads.
            lp.width = DensityUtils.dip2px(108);
            lp.height = DensityUtils.dip2px(152);
            GlideUtils.loadRoundedCornersImageView(mainActivity,recentList.getImgurl(),holder.recent_publish_img,1);
            holder.recent_publish_title.setText(recentList.getNewspapertype());
            holder.recent_publish_date.setText(recentList.getUpdatetime());

        }
        @Override
        public int getItemCount() {
            // The count comes from the shared recent list, so that list must be non-null whenever
            // the grid lays out.
            return bean.mRecentItemBean.getContent().getList().size();
        }
        class  RecentPublishViewHolder extends  RecyclerView.ViewHolder{
            AutoRelativeLayout recnet_publish_layout;
            ImageView recent_publish_img;
            TextView  recent_publish_title;
            TextView   recent_publish_date;

            /**
             * Looks up the cell layout, cover, title and date views by id from the inflated cell.
             */
            public RecentPublishViewHolder(View view) {
                super(view);
                AutoUtils.auto(view);
                recnet_publish_layout = (AutoRelativeLayout) view.findViewById(R.id.recnet_publish_layout);
                recent_publish_img = (ImageView) view.findViewById(R.id.recent_publish_img);
                recent_publish_title = (TextView) view.findViewById(R.id.recent_publish_title);
                recent_publish_date = (TextView) view.findViewById(R.id.recent_publish_date);
            }
        }
    }

    // 字段名与布局中的 id 对应
    public class ContentViewHolder extends CustomViewHolder {
        //轮播图
        RelativeLayout header_loop_item;
        /**
         * Banner inside the header section; its size is set at bind time from the screen width.
         */
        BannerView loop_banner;
        //标题
        RelativeLayout newspaper_layout;
        RelativeLayout magazine_layout;
        RelativeLayout book_layout;
        RelativeLayout bookshelf_layout;


        //最近发布
        AutoRelativeLayout recent_publish;
        /**
         * Grid for the recently published issues; its adapter and layout manager are replaced on
         * each bind.
         */
        RecyclerView recent_publish_grid_view;


        //图片详情1
        RelativeLayout commom_newspaper_layout;
        TextView common_newspaper_item_name;
        TextView common_newspaper_check_all;
        RelativeLayout commom_newspaper_1_layout;
        ImageView commom_newspaper_1_img;
        TextView commom_newspaper_1_title;
        TextView commom_newspaper_1_date;
        //图片详情2
        RelativeLayout commom_newspaper_2_layout;
        ImageView commom_newspaper_2_img;
        TextView commom_newspaper_2_title;
        TextView commom_newspaper_2_date;
        //图片详情3
        RelativeLayout commom_newspaper_3_layout;
        ImageView commom_newspaper_3_img;
        TextView commom_newspaper_3_title;
        TextView commom_newspaper_3_date;



        //书城
        RelativeLayout book_item_layout;
        RelativeLayout book_header;
        TextView book_check_all;

        RelativeLayout book_layout_1;
        ImageView book_img_1;
        TextView book_title_1;
        TextView book_author_1;
        TextView book_desc_1;

        RelativeLayout book_layout_2;
        ImageView book_img_2;
        TextView book_title_2;
        TextView book_author_2;
        TextView book_desc_2;

        RelativeLayout book_layout_3;
        ImageView book_img_3;
        TextView book_title_3;
        TextView book_author_3;
        TextView book_desc_3;

        /**
         * Only passes the view to CustomViewHolder; none of the fields is assigned in the code
         * shown here.
         */
        public ContentViewHolder(View view) {
            super(view);
        }
    }
}
