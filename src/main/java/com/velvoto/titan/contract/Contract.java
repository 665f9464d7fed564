/*
 * Groups the screen contracts as nested types, so each screen's model, presenter and view sit side
 * by side. Several list views pair a first-page call that resets the adapter with a more call that
 * appends to it. Their start and finish refresh, load-more and noMoreData methods use the same
 * names as CommonContract.IRefreshView, so a class implementing both satisfies each with a single
 * method. The match presenters are generic, which lets a subclass narrow the view type it serves.
 */
package com.velvoto.titan.contract;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.ImageView;

import com.velvoto.titan.basemvp.BasePresenter;
import com.velvoto.titan.bean.BookBean;
import com.velvoto.titan.bean.BuyCouponResponse;
import com.velvoto.titan.bean.Coupon;
import com.velvoto.titan.bean.CouponBuy;
import com.velvoto.titan.bean.CouponBuyDetail;
import com.velvoto.titan.bean.CouponDetail;
import com.velvoto.titan.bean.ImagePagerItem;
import com.velvoto.titan.bean.MatchTimelyBean;
import com.velvoto.titan.bean.NewsPaperRead;
import com.velvoto.titan.bean.PdfInFor;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.bean.YearCard;
import com.velvoto.titan.model.BaseRequestModel;
import com.velvoto.titan.network.CustomCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The MVP contracts of the screens: each view is an interface the activity or fragment implements,
 * each presenter an abstract BasePresenter of that view, each model an abstract BaseRequestModel
 * that sends the requests.
 */
public final class Contract {

    /**
     * The private constructor keeps Contract a pure namespace that cannot be instantiated.
     */
    private Contract() {
    }

    /**
     * Model methods return void; each request's result reaches the caller only through the
     * CustomCallback argument.
     */
    public abstract static class BookListModel extends BaseRequestModel {
        /**
         * Both the user id and the page number travel as Strings, so the caller formats the page
         * number itself.
         */
        public abstract void requestBookData(String uid, String pageNo, CustomCallback customCallback);
    }

    /**
     * Neither method takes a page number, so an implementation has to track the next page itself.
     */
    public abstract static class BookListPresenter extends BasePresenter<BookListView> {
        public abstract void requestBookData();
        public abstract void requestMoreBookData();
    }

    /**
     * Unlike the other list views, this one has no refresh or load-more callbacks, and it takes a
     * whole ContentBean for both first and more data.
     */
    public interface BookListView {
        void errorRequest();
        void noNetWork();
        void setBookListData(BookBean.ContentBean contentBean);
        void setMoreBookData(BookBean.ContentBean contentBean);
        void showNoNetwork(boolean show);
        void showToast(String msg);
    }

    /**
     * currentTypeId reports the selected type. The first and more book requests take the type
     * explicitly, and the first book request and the type request each take a cache flag.
     */
    public abstract static class IBookShelfPresent extends BasePresenter<IBookShelfViewBookView> {
        public abstract String currentTypeId();
        public abstract void requestBookData(String type, boolean isUseCache);
        public abstract void requestBookType(boolean isUseCache);
        public abstract void requestMember();
        public abstract void requestMoreBookData(String type);
        public abstract void switchTab(String type);
    }

    /**
     * This view is shared with IReadPdfPresent, so a change here affects both presenters. addTab
     * takes the option labels and the type ids as two separate lists.
     */
    public interface IBookShelfViewBookView {
        void addTab(List<String> options, List<String> typeIds);
        void appendAdapterData(List<PdfInFor.NewsdatasBean> datas);
        void errorRequest();
        void finishLoadMore();
        void finishRefresh();
        void noData();
        void noMoreData();
        void noNetWork();
        void notifyAdapterData();
        void resetAdapterData(List<PdfInFor.NewsdatasBean> datas);
        void responseIsMember(boolean isMember);
        void showNoNetwork(boolean show);
        void showToast(String msg);
        void startLoadMore();
        void startRefresh();
    }

    /**
     * Both calls take the same coupon id: one fetches the detail and the other runs the purchase,
     * each answering through its own CustomCallback.
     */
    public abstract static class ICouponBuyDetailModel extends BaseRequestModel {
        public abstract void exeCouponBuy(String couponId, CustomCallback customCallback);
        public abstract void requestCouponBuyDetail(String couponId, CustomCallback customCallback);
    }

    public abstract static class ICouponBuyDetailPresent extends BasePresenter<ICouponBuyDetailView> {
        public abstract void requestCouponBuyDetail(String couponId);
        public abstract void exeCouponBuy(String couponId);
    }

    /**
     * Purchase results arrive as a BuyCouponResponse through onExeCouponBuy, separately from the
     * detail callback.
     */
    public interface ICouponBuyDetailView {
        void errorRequest();
        void noData();
        void noNetWork();
        void onExeCouponBuy(BuyCouponResponse response);
        void onRequestCouponBuyDetail(CouponBuyDetail couponDetail);
        void showNoNetwork(boolean isShow);
        void showToast(String message);
    }

    /**
     * Here the page number is an int, unlike the String page of BookListModel.
     */
    public abstract static class ICouponBuyModel extends BaseRequestModel {
        public abstract void requestCouponBuyList(int pageNumber, CustomCallback customCallback);
    }

    public abstract static class ICouponBuyPresent extends BasePresenter<ICouponBuyView> {
        public abstract void requestCouponList();
        public abstract void requestMoreCouponList();
    }

    /**
     * appendAdapterData and resetAdapterData both take the whole CouponBuy.ContentBean rather than
     * a list.
     */
    public interface ICouponBuyView {
        void appendAdapterData(CouponBuy.ContentBean bean);
        void errorRequest();
        void finishLoadMore();
        void finishRefresh();
        void noData();
        void noMoreData();
        void noNetWork();
        void notifyAdapterData();
        void resetAdapterData(CouponBuy.ContentBean bean);
        void showNoNetwork(boolean isShow);
        void showToast(String msg);
        void startLoadMore();
        void startRefresh();
    }

    public abstract static class ICouponDetailModel extends BaseRequestModel {
        public abstract void requestCouponDetail(String couponId, CustomCallback customCallback);
    }

    /**
     * A single-shot screen: one detail request, with no paging or refresh callbacks.
     */
    public abstract static class ICouponDetailPresent extends BasePresenter<ICouponDetailView> {
        public abstract void requestCouponDetail(String couponId);
    }

    public interface ICouponDetailView {
        void errorRequest();
        void noData();
        void noNetWork();
        void onRequestCouponDetail(CouponDetail couponDetail);
        void showNoNetwork(boolean isShow);
        void showToast(String message);
    }

    /**
     * The model takes a page number and an int type, while the presenter methods take only a
     * status int, so the page has to be kept by the presenter.
     */
    public abstract static class ICouponMyModel extends BaseRequestModel {
        public abstract void requestCouponMyList(int pageNumber, int type, CustomCallback customCallback);
    }

    public abstract static class ICouponMyPresent extends BasePresenter<ICouponMyView> {
        public abstract void requestCouponMyList(int status);
        public abstract void requestMoreCouponMyList(int status);
    }

    public interface ICouponMyView {
        void appendAdapterData(List<Coupon.ContentBean.ListBean> list);
        void errorRequest();
        void finishLoadMore();
        void finishRefresh();
        void noData();
        void noMoreData();
        void noNetWork();
        void notifyAdapterData();
        void resetAdapterData(List<Coupon.ContentBean.ListBean> list);
        void showNoNetwork(boolean isForNotFoundData);
        void showToast(String msg);
        void startLoadMore();
        void startRefresh();
    }

    /**
     * All five arguments are Strings, including the url and the number and count values, so
     * callers pass them already formatted.
     */
    public abstract static class ICouponPresenter extends BasePresenter<ICouponView> {
        public abstract void getCouponData(String url, String userId, String number, String count, String state);
    }

    public interface ICouponView {
        void errorRequest();
        void initData(Coupon.ContentBean bean);
        void noData();
        void noNetWork();
        void showNoNetwork(boolean isShow);
        void showToast(String msg);
    }

    /**
     * V is bounded by IMatchImportantView, so an implementation can call loadPreScorll on its
     * view. It repeats the methods of IMatchPresenter rather than extending it. It also adds
     * stepping of next and previous indexes in both directions, a centre jump position, and
     * requests for the next and previous time group.
     */
    public abstract static class IMatchImportantPresenter<V extends IMatchImportantView> extends BasePresenter<V> {
        public abstract SparseArray<String> getAllType();
        public abstract String getSportsType();
        public abstract int getcenterJumpPosition();
        public abstract void addNextIndex();
        public abstract void addPreIndex();
        public abstract void changeSportsType(String type);
        public abstract void pauseAutoRefresh(boolean pause);
        public abstract void reduceNextIndex();
        public abstract void reducePreIndex();
        public abstract void refreshDataForNewFillter();
        public abstract void requestMatchData(String dataStr);
        public abstract void requestMatchVideo(String id);
        public abstract void requestNextTimeGroupMatch();
        public abstract void requestPreviewTimeGroupMatch();
        public abstract void requestWatch(MatchTimelyBean.MatchBean matchBean);
        public abstract void setAllowFillter(boolean allowFillter);
        /**
         * startTime, stopTime and pauseAutoRefresh are the timing controls declared by all three
         * match presenters.
         */
        public abstract void startTime(boolean mustRefresh);
        public abstract void stopTime();
    }

    /**
     * The important-matches list; SchedulePresenter serves it as an IMatchView.
     */
    public interface IMatchImportantView extends IMatchView {
        /**
         * The only method this view adds; it takes an int scroll position.
         */
        void loadPreScorll(int refreshScrollPosition);
    }

    /**
     * This is the base match presenter. The important and watch presenters declare the same
     * methods again instead of extending it, so a signature change here has to be repeated there.
     */
    public abstract static class IMatchPresenter<V extends IMatchView> extends BasePresenter<V> {
        /**
         * getAllType returns an Android SparseArray, a map from int keys to type strings.
         */
        public abstract SparseArray<String> getAllType();
        public abstract String getSportsType();
        public abstract void changeSportsType(String type);
        public abstract void pauseAutoRefresh(boolean isPause);
        public abstract void refreshDataForNewFillter();
        public abstract void requestMatchData(String dateStr);
        public abstract void requestMatchVideo(String matchVideoId);
        public abstract void requestWatch(MatchTimelyBean.MatchBean matchBean);
        public abstract void setAllowFillter(boolean isAllowFillter);
        public abstract void startTime(boolean mustRefresh);
        public abstract void stopTime();
    }

    /**
     * isVisiable is the only method here that returns a value, letting a presenter query the
     * screen. updateData passes a Bundle, and openVideoWeb takes a url and an int saveFlow.
     */
    public interface IMatchView {
        boolean isVisiable();
        void appendAdapterData(List<MatchTimelyBean.MatchBean> appendBeanList);
        void errorRequest();
        void finishLoadMore();
        void finishRefresh();
        void noData();
        void noMoreData();
        void noNetWork();
        void notifyAdapterData();
        void openVideoWeb(String url, int saveFlow);
        void resetAdapterData(List<MatchTimelyBean.MatchBean> resetBeanList);
        void showNoNetwork(boolean isNoNetWorkTitle);
        void showToast(String str);
        void startLoadMore();
        void startRefresh();
        void updateData(Bundle data);
    }

    /**
     * Adds setWatchCount, which takes a list of Integer ids, to the shared match methods.
     */
    public abstract static class IMatchWatchPresenter<V extends IMatchWatchView> extends BasePresenter<V> {
        public abstract SparseArray<String> getAllType();
        public abstract String getSportsType();
        public abstract void changeSportsType(String type);
        public abstract void pauseAutoRefresh(boolean pause);
        public abstract void refreshDataForNewFillter();
        public abstract void requestMatchData(String dateStr);
        public abstract void requestMatchVideo(String id);
        public abstract void requestWatch(MatchTimelyBean.MatchBean matchBean);
        public abstract void setAllowFillter(boolean allowFillter);
        public abstract void setWatchCount(List<Integer> ids);
        public abstract void startTime(boolean mustRefresh);
        public abstract void stopTime();
    }

    /**
     * The followed-matches list; SchedulePresenter serves it as an IMatchView.
     */
    public interface IMatchWatchView extends IMatchView {
    }

    /** The presenter of ReadPaperCommonListActivity that delegates to ReadPaperCommonListPresent. */
    public abstract static class IReadPaperCommonListPresenter extends ReadPaperCommonListPresenter {
    }

    /**
     * Serves the same IBookShelfViewBookView as IBookShelfPresent with the same method names,
     * though its flags are named isCahce and isNeedDefaultId.
     */
    public abstract static class IReadPdfPresent extends BasePresenter<IBookShelfViewBookView> {
        public abstract String currentTypeId();
        public abstract void requestBookData(String type, boolean isCahce);
        public abstract void requestBookType(boolean isNeedDefaultId);
        public abstract void requestMember();
        public abstract void requestMoreBookData(String type);
        public abstract void switchTab(String id);
    }

    /**
     * Both requests take no arguments, so paging state has to live in the presenter; the view
     * receives lists of YearCard.ContentBean.
     */
    public abstract static class IYearCardPresent extends BasePresenter<IYearCardView> {
        public abstract void requestMoreYearCardList();
        public abstract void requestYearCardList();
    }

    public interface IYearCardView {
        void appendAdapterData(List<YearCard.ContentBean> mApplyYearCardList);
        void errorRequest();
        void finishLoadMore();
        void finishRefresh();
        void noData();
        void noMoreData();
        void noNetWork();
        void notifyAdapterData();
        void resetAdapterData(List<YearCard.ContentBean> mApplyYearCardList);
        void showNoNetwork(boolean noNetwork);
        void showToast(String msg);
        void startLoadMore();
        void startRefresh();
    }

    /**
     * recognizeQRCode is the only call that returns a value, a String read from a Bitmap.
     * getUrlList is overloaded for a list of TTNews.Img and for a String array, and both save
     * methods take an Activity.
     */
    public abstract static class IimagePagerPresenter extends BasePresenter<IimagePagerView> {
        public abstract String recognizeQRCode(Bitmap bmp);
        public abstract void getTTNews(String url);
        public abstract void getTTNewsPicList(String url);
        public abstract void getUrlList(ArrayList<TTNews.Img> urls);
        public abstract void getUrlList(String[] strings);
        public abstract void saveBitmap(String imageUrl, ImageView imageView, Activity mContext);
        public abstract void saveGif(String imageViewUrl, Activity mContext);
    }

    public interface IimagePagerView {
        void errorRequest();
        void initData(List<ImagePagerItem> data);
        void noData();
        void noNetWork();
        void setTTNewsPicList(List<TTNews> list);
        void setTTnews(TTNews ttNews);
        void showNoNetwork(boolean isShow);
        void showToast(String message);
    }

    public abstract static class NewspaerReadPresenter extends BasePresenter<NewspaerReadView> {
        public abstract void getNewspaperData();
    }

    /**
     * setNewspaperData takes the list together with one separate next_data item.
     */
    public interface NewspaerReadView {
        void errorRequest();
        void noData();
        void noNetWork();
        void setNewspaperData(List<NewsPaperRead> list, NewsPaperRead next_data);
        void showNoNetwork(boolean flag);
        void showToast(String mes);
    }

    /**
     * This is the base that IReadPaperCommonListPresenter extends. It keeps requestMember and the
     * type-based first and more requests of the bookshelf presenters, but has no tab switching.
     */
    public abstract static class ReadPaperCommonListPresenter extends BasePresenter<ReadPaperCommonListView> {
        public abstract void requestBookData(String type, boolean isCache);
        public abstract void requestMember();
        public abstract void requestMoreBookData(String type);
    }

    /**
     * Has the same callbacks as IBookShelfViewBookView except addTab, so this screen receives no
     * tabs.
     */
    public interface ReadPaperCommonListView {
        void appendAdapterData(List<PdfInFor.NewsdatasBean> datas);
        void errorRequest();
        void finishLoadMore();
        void finishRefresh();
        void noData();
        void noMoreData();
        void noNetWork();
        void notifyAdapterData();
        void resetAdapterData(List<PdfInFor.NewsdatasBean> datas);
        void responseIsMember(boolean isMember);
        void showNoNetwork(boolean isNoNetwork);
        void showToast(String msg);
        void startLoadMore();
        void startRefresh();
    }
}
