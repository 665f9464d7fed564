/*
 * Loads a tabbed book shelf. It fetches the tab list, checks membership and pages each tab's books
 * through bookRequestModel, then passes the results to the bound view. dataMaps keeps each tab's
 * loaded rows under its type id, and sections keeps each tab's page number, so returning to a tab
 * can reuse cached rows and keep paging. onStart must run before any request, because it creates
 * the models and maps; onStop cancels pending calls and drops them. Refresh and load-more
 * responses both pass through distributionDatas, whose isMore flag decides whether rows are
 * replaced or appended.
 */
package com.velvoto.titan.present;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.velvoto.titan.bean.PdfInFor;
import com.velvoto.titan.bean.active.BookTypeResponse;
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

public class BookShelfPresent extends Contract.IBookShelfPresent {

    /**
     * First page number, and the value sectionId returns to on a refresh or on onStop.
     */
    public static final int DEFAULT_PAGENUM = 1;

    /**
     * Page number for the current tab, starting at DEFAULT_PAGENUM. Each callback tells
     * distributionDatas whether its response is a load-more or a refresh.
     */
    public int sectionId = DEFAULT_PAGENUM;
    /**
     * Set only from a "success" membership response. Boolean.valueOf gives true only for the text
     * "true" in any letter case, and false for anything else, including null.
     */
    public boolean isMember;

    protected List<String> bookTypes;
    protected List<String> bookNames;
    /**
     * Id of the selected tab. Responses for other ids are cached in dataMaps but not shown.
     */
    protected String currentType;

    /**
     * Rows loaded so far for each type id. A refresh replaces the list and a load-more appends to
     * it.
     */
    public HashMap<String, ArrayList> dataMaps;
    /**
     * Saved page number per type id. praserTab seeds each id with -1, meaning never paged, and
     * switchTab does not restore that value.
     */
    public HashMap<String, Integer> sections;

    public RequestContract.IBookRequestModel bookRequestModel;
    public RequestContract.IMemberRequestModel memberRequestModel;

    /**
     * Allows only one load-more at a time. requestMoreBookData sets it and both of its callbacks
     * clear it.
     */
    public boolean is_loading = false;

    @NonNull
    public static BookShelfPresent newInstance() {
        return new BookShelfPresent();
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
        // A null model means onStart has not run or onStop already ran, so a repeated onStop does
        // nothing.
        if (bookRequestModel == null) return;
        bookRequestModel.clearReqCall();
        memberRequestModel.clearReqCall();

        bookRequestModel = null;
        memberRequestModel = null;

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

    @Override
    public void requestBookType(boolean isUseCache) {
        bookRequestModel.requestBookType(new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                // A response that sendSuccessBean cannot turn into a BookTypeResponse comes back
                // null and is reported like a network error.
                BookTypeResponse bookTypeResponse = (BookTypeResponse) NetworkUtils.getInstance().sendSuccessBean(response, BookTypeResponse.class);
                if (bookTypeResponse == null) {
                    if (isBindV()) {
                        mIView.errorRequest();
                    }
                    return;
                }
                praserTab(bookTypeResponse);
            }

            @Override
            public void error(Call call, IOException e) {
                if (isBindV()) {
                    mIView.errorRequest();
                }
            }
        }, isUseCache);
    }

    @Override
    public String currentTypeId() {
        return currentType;
    }

    @Override
    public void switchTab(String type) {
        if (sections != null) {
            // The old tab's page is saved before the switch. For example, on tab "3" at page 4,
            // switching to "5" saved at 2 stores 3→4 and sets sectionId to 2. If the target tab
            // still holds -1 or has no entry, sectionId keeps its current value.
            sections.put(currentType, sectionId);
            if (sections.get(type) != null && sections.get(type) != -1) {
                sectionId = sections.get(type);
            }
        }
        currentType = type;

    }

    @Override
    public void requestMember() {
        memberRequestModel.requestIsMember(new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                SuccessBean sb = (SuccessBean) NetworkUtils.getInstance().sendSuccessBean(response, SuccessBean.class);
                if (sb == null) {
                    if (isBindV()) {
                        mIView.errorRequest();
                    }
                    return;
                }
                // Other response types, and the error callback, leave isMember unchanged and tell
                // the view nothing.
                if ("success".equals(sb.getType())) {
                    isMember = Boolean.valueOf(sb.getContent());
                    if (isBindV()) {
                        mIView.responseIsMember(isMember);
                    }
                }
            }

            @Override
            public void error(Call call, IOException e) {

            }
        });
    }

    @Override
    public void requestBookData(final String type, boolean isUseCache) {
        // Without a bound view, not even the request is sent.
        if (!isBindV()) return;
        mIView.startRefresh();
        if (isUseCache) {
            ArrayList datas = getDatas(type);
            if (datas != null && datas.size() > 0) {
                // A non-empty cached list is shown without a network call, and sectionId is left
                // as it is.
                requestDataUseCache(datas);
                mIView.finishRefresh();
                return;
            }
        }
        // Back to page 1, so the next load-more asks for page 2.
        sectionId = DEFAULT_PAGENUM;
        bookRequestModel.requestSubBook(type, sectionId, new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                distributionDatas(type, response, false);
            }

            @Override
            public void error(Call call, IOException e) {
                // This callback checks mIView for null, not isBindV.
                if (mIView == null) return;
                mIView.errorRequest();
            }
        });
    }

    protected void praserTab(BookTypeResponse bookTypeResponse) {
        // A missing or empty tab list is reported as an error, and no tabs are added.
        if (bookTypeResponse.content == null || bookTypeResponse.content.size() == 0) {
            if (isBindV()) {
                mIView.errorRequest();
            }
        } else {
            List<String> names = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            for (BookTypeResponse.Content content : bookTypeResponse.content) {
                names.add(content.name);
                // Numeric ids become strings so they match the String keys used by sections,
                // dataMaps and currentType.
                ids.add(content.id + "");
                sections.put(content.id + "", -1);
            }
            // An already selected tab is kept, so a reload of the tab list does not move the
            // selection.
            if (TextUtils.isEmpty(currentType)) {
                currentType = ids.get(0);
            }
            if (isBindV()) {
                mIView.addTab(names,ids);
            }
        }
    }

    @Override
    public void requestMoreBookData(final String type) {
        // Triggers that arrive while a load-more is in flight are ignored, so sectionId goes up
        // only once per request.
        if (is_loading) return;
        if (!isBindV()) return;
        mIView.startLoadMore();
        sectionId++;
        is_loading = true;
        bookRequestModel.requestSubBook(type, sectionId, new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                is_loading = false;
                distributionDatas(type, response, true);
            }

            @Override
            public void error(Call call, IOException e) {
                // Undoes the increment so the next attempt asks for the same page again; for
                // example, page 2 goes to 3, the request fails, and it goes back to 2.
                sectionId--;
                is_loading = false;
                if (mIView == null) return;
                mIView.errorRequest();
            }
        });
    }

    protected void distributionDatas(final String type, String response, boolean isMore) {
        // An empty response returns without any view callback.
        if (TextUtils.isEmpty(response)) return;
        PdfInFor pdfInFor = (PdfInFor) NetworkUtils.getInstance().sendSuccessBean(response, PdfInFor.class);
        if (pdfInFor == null) {
            if (isBindV()) {
                mIView.errorRequest();
            }
            return;
        }
        List<PdfInFor.NewsdatasBean> datas = pdfInFor.getNewsdatas();
        if (datas == null) {
            if (isBindV()) {
                mIView.errorRequest();
            }
            return;
        }
        // A load-more response is appended to the list; a refresh response replaces it.
        if (isMore) {
            requestMoreBookDataSuccess(type, datas);
        } else {
            requestDataSuccess(type, datas);
            if (isBindV()) {
                mIView.finishRefresh();
            }
        }
    }

    protected void requestDataUseCache(List datas) {
        if (isBindV()) {
            mIView.resetAdapterData(datas);
        }
    }

    /**
     * Replaces the cached rows only when the response is non-empty; an empty response keeps the
     * old cache, yet the view is still reset to it and shown noData. On the current tab, a page
     * under 10 rows means no further pages; for example, 7 rows calls noMoreData.
     */
    protected void requestDataSuccess(String type, List data) {
        if (!isBindV()) return;
        ArrayList datas = getDatas(type);
        if (data != null && data.size() > 0) {
            datas.clear();
            datas.addAll(data);
            if (data.size() < 10 && TextUtils.equals(type, currentType)) {
                mIView.noMoreData();
            }
        }
        putDatasToMap(type, datas);
        // A response for a tab that is no longer selected is only cached.
        if (!TextUtils.equals(type, currentType)) return;
        mIView.resetAdapterData(data);
        noData(data);
    }

    /**
     * Appends a load-more page. If the page is empty and the tab already has rows, it calls
     * noMoreData and lowers sectionId so the same page is asked for next time. The view receives
     * the rows only for the current tab, but finishLoadMore is called in either case.
     */
    protected void requestMoreBookDataSuccess(String type, List data) {
        if (!isBindV()) return;
        ArrayList datas = getDatas(type);
        if (data == null || data.size() == 0) {
            if (datas != null && datas.size() != 0) {
                mIView.noMoreData();
                sectionId--;
                return;
            }
            noData(data);
        }
        datas.addAll(data);
        putDatasToMap(type, datas);
        if (isBindV()) {
            if (TextUtils.equals(type, currentType)) {
                mIView.appendAdapterData(data);
            }
            mIView.finishLoadMore();
        }
    }

    /**
     * A type with no entry gets a new list that is not stored; callers store it through
     * putDatasToMap. dataMaps must be non-null, as it is after onStart.
     */
    protected ArrayList getDatas(String type) {
        ArrayList array = dataMaps.get(type);
        if (array == null) {
            array = new ArrayList();
        }
        return array;
    }

    private void putDatasToMap(String type, ArrayList array) {
        // dataMaps is made again here if it is null, as it is after onStop.
        if (dataMaps == null) {
            dataMaps = new HashMap<>();
        }
        dataMaps.put(type, array);
    }

    private void noData(List data) {
        if (!isBindV()) return;
        if (data == null || data.size() == 0) {
            mIView.noData();
        }
    }
}
