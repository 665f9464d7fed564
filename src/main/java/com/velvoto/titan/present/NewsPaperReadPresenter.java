/*
 * Builds the newspaper reading page by chaining three requests: carousel images, then recent
 * items, then a top list. Each request is started only from the success of the one before, and any
 * failure reports errorRequest and ends the chain. The responses are parsed into one NewsPaperRead
 * holder. formatData then turns that holder into a list of row type markers, which it hands to the
 * view together with the holder.
 */
package com.velvoto.titan.present;

import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.NewsPaperRead;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewsPaperReadPresenter extends Contract.NewspaerReadPresenter {

    /**
     * Calls for onStop to cancel; null until getNewspaperData first runs.
     */
    private List<Call> callList = null;
    private NewsPaperRead mNewsPaperRead = null;

    public static NewsPaperReadPresenter getInstance() {
        return new NewsPaperReadPresenter();
    }

    @Override
    public void onStop() {
        // Nothing to cancel before the first load or when the list is empty.
        if(callList==null||callList.size()==0){
            return;
        }
        for (Call call:callList){
            call.cancel();
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void getNewspaperData() {
        // A new holder and call list on each load, so fields parsed by an earlier load are not
        // reused.
        mNewsPaperRead = new NewsPaperRead();
        callList = new ArrayList<>();
        getLoopImage();
    }

    private void getLoopImage(){
        String newspaper_carousel = TTApp.getApp().initEntity.getRes().getUrls().getNewspaper_carousel();
        // The carousel is fetched with GET against the res base URL; the next two steps POST
        // against the app base URL.
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getRes().getBase(),newspaper_carousel, new RequestUrlCallback<String>() {
            @Override
            public void success(String s) {
                mNewsPaperRead.mLoopImageItemBean = (NewsPaperRead.LoopImageItemBean) JsonParserUtils.JSONToObject(s, NewsPaperRead.LoopImageItemBean.class);
                // The next step starts only after this one succeeds, so the holder fills in a
                // fixed order.
                getRecentData();
            }

            @Override
            public void failed() {
                mIView.errorRequest();
            }
        });
    }

    private void getRecentData(){
        // The user id from SPUtils is appended as a query parameter.
        String url = TTApp.getApp().initEntity.getApp().getUrls().getPdf_recent()+"?userId="+ SPUtils.getInstance().getUid();
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String s) {
                mNewsPaperRead.mRecentItemBean = (NewsPaperRead.RecentItemBean) JsonParserUtils.JSONToObject(s, NewsPaperRead.RecentItemBean.class);
                getMiddleItemData();
            }

            @Override
            public void failed() {
                mIView.errorRequest();
            }
        });
    }

    private void getMiddleItemData(){
        String url = TTApp.getApp().initEntity.getApp().getUrls().getPdf_top3List()+"?userId="+SPUtils.getInstance().getUid();

        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String s) {
                mNewsPaperRead.mMiddleItemBean = (NewsPaperRead.MiddleItemBean) JsonParserUtils.JSONToObject(s, NewsPaperRead.MiddleItemBean.class);
                formatData();
            }

            @Override
            public void failed() {
                mIView.errorRequest();
            }
        });
    }

    private void formatData(){
        List<NewsPaperRead> newsPaperReads = new ArrayList<>();
        // Type 1 is always the first row, whatever the responses hold.
        newsPaperReads.add(new NewsPaperRead(1));
        if(mNewsPaperRead.mRecentItemBean != null && mNewsPaperRead.mRecentItemBean.content.list!=null&&mNewsPaperRead.mRecentItemBean.content.list.size()>0){
            newsPaperReads.add(new NewsPaperRead(2));
        }
        if(mNewsPaperRead.mMiddleItemBean != null&&mNewsPaperRead.mMiddleItemBean.content.list!=null&&mNewsPaperRead.mMiddleItemBean.content.list.size()>0){
            // One type-3 row per top-list item, e.g. three items add three rows.
            for (int i=0;i<mNewsPaperRead.mMiddleItemBean.content.list.size();i++){
                newsPaperReads.add(new NewsPaperRead(3));
            }
        }
        if(mNewsPaperRead.mMiddleItemBean != null&&mNewsPaperRead.mMiddleItemBean.content.books!=null&&mNewsPaperRead.mMiddleItemBean.content.books.size()>0){
            newsPaperReads.add(new NewsPaperRead(4));
        }
        // E.g. non-empty recent items, three top items and non-empty books give types 1, 2, 3, 3,
        // 3, 4.
        mIView.setNewspaperData(newsPaperReads ,mNewsPaperRead);
    }


}
