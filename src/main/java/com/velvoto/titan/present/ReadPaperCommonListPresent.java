/*
 * Loads paged lists of PDF entries for a tab type and keeps, per type, every item loaded so far
 * and the page last reached. A refresh either shows the cached list or fetches page 1, and
 * load-more fetches the next page. distributionDatas parses each response and uses the shared
 * sectionId to choose the replace path or the append path. Both paths store the list back into
 * dataMaps and the page into sections. onStart must run before any request because it creates the
 * request models and maps, and onStop drops that state again.
 */
package com.velvoto.titan.present;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.velvoto.titan.bean.PdfInFor;
import com.velvoto.titan.bean.guess.SuccessBean;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.contract.RequestContract;
import com.velvoto.titan.model.BookRequestModel;
import com.velvoto.titan.model.MemberRequestModel;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class ReadPaperCommonListPresent extends Contract.ReadPaperCommonListPresenter {

    public RequestContract.IBookRequestModel bookRequestModel;
    public RequestContract.IMemberRequestModel memberRequestModel;

    /**
     * Maps each tab type to the page that was current when its list was last stored, so a cached
     * refresh can resume paging from there.
     */
    public HashMap<String, Integer> sections;
    /**
     * Maps each tab type to all items loaded for it so far, held as raw lists.
     */
    public HashMap<String, ArrayList> dataMaps;
    /**
     * Page of the request in flight or last loaded. One value is shared by all types, so a type
     * change has to pass through requestBookData, which resets or restores it.
     */
    public int sectionId = DEFAULT_PAGENUM;
    /**
     * Stays true while a load-more call is pending, so a second scroll cannot ask for another page
     * at the same time.
     */
    public boolean is_loading = false;
    public boolean isMember;
    protected List<String> bookNames;
    protected List<String> bookTypes;
    protected String currentType;
    public static final int DEFAULT_PAGENUM = 1;

    @NonNull
    public static ReadPaperCommonListPresent newInstance() {
        return new ReadPaperCommonListPresent();
    }


    @Override
    public void onStart() {
        bookRequestModel = new BookRequestModel();
        memberRequestModel = new MemberRequestModel();
        bookTypes = new ArrayList<>();
        dataMaps = new HashMap<>();
        bookNames = new ArrayList<>();
        bookTypes = new ArrayList<>();
        sections = new HashMap<>();
    }

    @Override
    public void onStop() {
        // A null model makes a repeated stop a no-op.
        if (bookRequestModel == null) {
            return;
        }
        bookRequestModel.clearReqCall();
        memberRequestModel.clearReqCall();
        bookRequestModel = null;
        memberRequestModel = null;
        // A later onStart then begins again from page 1.
        sectionId = DEFAULT_PAGENUM;
        if (dataMaps != null) {
            dataMaps.clear();
            dataMaps = null;
        }
        if (sections != null) {
            sections.clear();
            sections = null;
        }

    }

    /**
     * 请求是否是会员
     */
    @Override
    public void requestMember() {
        memberRequestModel.requestIsMember(new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                // A null bean means the body could not be parsed and is reported as a request
                // error; a bean whose type is not "success" is ignored without telling the view.
                SuccessBean bean = (SuccessBean) NetworkUtils.getInstance().sendSuccessBean(response, SuccessBean.class);
                if (bean == null) {
                    if (isBindV()) {
                        mIView.errorRequest();
                    }
                    return;
                }
                if ("success".equals(bean.getType())) {
                    // Boolean.valueOf gives true only for the text "true" in any letter case, so
                    // any other content, null included, counts as not a member.
                    isMember = Boolean.valueOf(bean.getContent());
                    if (isBindV()) {
                        mIView.responseIsMember(isMember);
                    }
                }
            }

            @Override
            public void error(Call call, IOException exception) {
                if (isBindV()) {
                    mIView.errorRequest();
                }
            }
        });
    }

    /**
     * 请求pdf的数据
     *
     * @param type pdf的二级分类id
     */
    @Override
    public void requestBookData(final String type, boolean isCache) {
        // Without a bound view nothing happens, not even the refresh indicator.
        if (!isBindV()) return;
        mIView.startRefresh();
        if (isCache) {
            // A non-empty cached list is shown without a network call, and sectionId is restored
            // to the page stored with it; e.g. a type cached after page 3 resumes with a load-more
            // for page 4.
            ArrayList cache = getDatas(type);
            if (cache != null && cache.size() > 0) {
                Integer cachedPage = sections.get(type);
                sectionId = cachedPage != null ? cachedPage : DEFAULT_PAGENUM;
                requestDataUseCache(cache);
                mIView.finishRefresh();
                return;
            }
        }
        // An absent or empty cache falls through to a request for page 1, which distributionDatas
        // treats as a replace because sectionId is not above DEFAULT_PAGENUM.
        sectionId = DEFAULT_PAGENUM;
        bookRequestModel.requestSubBook(type, sectionId, new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                distributionDatas(type, response);
            }

            @Override
            public void error(Call call, IOException exception) {
                if (mIView == null) {
                    return;
                }
                mIView.errorRequest();
            }
        });
    }

    @Override
    public void requestMoreBookData(final String type) {
        if (is_loading) return;
        if (!isBindV()) return;
        mIView.startLoadMore();
        // The page is advanced before the call so that distributionDatas sees the page that was
        // requested; e.g. from page 2 the request asks for page 3, and an error sets it back to 2.
        sectionId += 1;
        is_loading = true;
        bookRequestModel.requestSubBook( type, sectionId, new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                is_loading = false;
                distributionDatas(type, response);
            }

            @Override
            public void error(Call call, IOException exception) {
                // Rolling back lets the next attempt ask for the same page again.
                sectionId -= 1;
                is_loading = false;
                if (mIView == null) {
                    return;
                }
                mIView.errorRequest();
            }
        });
    }

    protected void distributionDatas(String type, String response) {
        // An empty body returns without telling the view, so the refresh or load-more indicator is
        // not finished here.
        if (TextUtils.isEmpty(response)) return;
        PdfInFor pdfList = (PdfInFor) NetworkUtils.getInstance().sendSuccessBean(response, PdfInFor.class);
        if (pdfList == null) {
            if (isBindV()) {
                mIView.errorRequest();
            }
            return;
        }
        List<PdfInFor.NewsdatasBean> data = pdfList.getNewsdatas();
        if (data == null) {
            if (isBindV()) {
                mIView.errorRequest();
            }
            return;
        }
        // Routing follows the shared sectionId, not which request produced the response: any page
        // after the first is appended.
        if (sectionId > DEFAULT_PAGENUM) {
            requestMoreBookDataSuccess(type, data);
        } else {
            requestDataSuccess(type, data);
            if (isBindV()) {
                mIView.finishRefresh();
            }
        }
    }

    protected void requestDataUseCache(List list) {
        if (isBindV()) {
            mIView.resetAdapterData(list);
        }
    }

    /**
     * Stores and shows the first page of a type. The stored list is replaced only when the new
     * page has items, so an empty page keeps what was cached while the view is still reset to the
     * new page.
     */
    protected void requestDataSuccess(String type, List list) {
        if (!isBindV()) return;
        ArrayList adapterList = getDatas(type);
        if (list != null && list.size() > 0) {
            adapterList.clear();
            adapterList.addAll(list);
            // Fewer than 10 items on the first page means there is no next page; e.g. 7 items ends
            // paging at once.
            if (list.size() < 10) {
                mIView.noMoreData();
            }
        }
        putDatasToMap(type, adapterList);
        mIView.resetAdapterData(list);
        noData(list);
    }

    protected void requestMoreBookDataSuccess(String type, List list) {
        if (!isBindV()) return;
        ArrayList adapterList = getDatas(type);
        // An empty page when items already exist marks the end, so the page counter steps back and
        // the stored list is left unchanged.
        if (list == null || list.size() == 0) {
            if (adapterList != null && adapterList.size() != 0) {
                mIView.noMoreData();
                sectionId -= 1;
                return;
            }
            noData(list);
        }
        // The stored list grows by the new page, while the view is handed only the new items to
        // append.
        adapterList.addAll(list);
        putDatasToMap(type, adapterList);
        if (isBindV()) {
            // 加载更多数据，更新列表
            mIView.appendAdapterData(list);
            mIView.finishLoadMore();
        }
    }

    /**
     * When the type has no entry, a new list is returned but not stored, so changes to it persist
     * only after putDatasToMap saves it.
     */
    protected ArrayList getDatas(String type) {
        ArrayList list = dataMaps.get(type);
        if (list == null) {
            list = new ArrayList();
        }
        return list;
    }

    /**
     * Saves the list together with the current sectionId; the maps are recreated when null, as
     * they are after onStop.
     */
    private void putDatasToMap(String tabId, ArrayList list) {
        if (dataMaps == null) {
            dataMaps = new HashMap<>();
        }
        dataMaps.put(tabId, list);
        if (sections == null) {
            sections = new HashMap<>();
        }
        sections.put(tabId, sectionId);
    }

    private void noData(List adapterData) {
        if (!isBindV()) return;
        if (adapterData == null || adapterData.size() == 0) {
            mIView.noData();
        }
    }
}
