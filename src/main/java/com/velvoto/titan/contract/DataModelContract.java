/*
 * Declares the local-model contracts for match data: one converts the server's basketball and
 * soccer match lists into a single MatchTimelyBean, with or without a MatchWatchListResponse. The
 * other keeps match filters keyed by sport type plus either a date string or today. Its filter
 * reads and clears return SparseArray<String> maps keyed by int filter id, which getSortType turns
 * into a SparseIntArray.
 */
package com.velvoto.titan.contract;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.velvoto.titan.bean.MatchResponseBean;
import com.velvoto.titan.bean.MatchTimelyBean;
import com.velvoto.titan.bean.MatchWatchListResponse;

import java.util.List;

/**
 * Models that work on match data locally: parsing the server's match lists and the match filters.
 */
public final class DataModelContract {

    /**
     * The private constructor keeps this class a plain holder for the nested interfaces; it is
     * never instantiated.
     */
    private DataModelContract() {
    }

    public interface IMatchDataParserModel {
        MatchTimelyBean castBasketMatchBeanToTimelyBean(String sportTypeId, List<MatchResponseBean.DataBean.BasketBean> beanList);
        /**
         * Same conversion as the two-argument overload, with a MatchWatchListResponse supplied as
         * well.
         */
        MatchTimelyBean castBasketMatchBeanToTimelyBean(String sportTypeId, List<MatchResponseBean.DataBean.BasketBean> beanList, MatchWatchListResponse watchListResponse);
        MatchTimelyBean castScooreMatchBeanToTimelyBean(String sportTypeId, List<MatchResponseBean.DataBean.SoccerBean> beanList);
        MatchTimelyBean castScooreMatchBeanToTimelyBean(String sportTypeId, List<MatchResponseBean.DataBean.SoccerBean> beanList, MatchWatchListResponse watchListResponse);
    }

    public interface IMatchFillterModel {
        /**
         * Works on one filter id for one sport type and date, and returns a SparseArray<String>
         * rather than nothing as the bulk clears do.
         */
        SparseArray<String> clearSingleFillter(String sprotsType, String dateStr, int fillterId);
        SparseArray<String> clearTodaySingeFillter(String sprotsType, int fillterId);
        SparseArray<String> getFillter(String sprotsType, String dateStr);
        SparseArray<String> getTodayFillter(String sprotsType);
        SparseArray<String> getType(String sprotsType, String date);
        SparseIntArray getSortType(SparseArray<String> typeMaps);
        int getCenterJumpPosition(String sportsType, List<MatchTimelyBean.MatchBean> list);
        void addFillter(String sprotsType, String dateStr, int fillterId, String type);
        void addTodayFillter(String sprotsType, int fillterId, String type);
        void clearAllExceptTodayFillter();
        void clearAllTodayFillter(String sprotsType);
        void clearFillterUseDateStr(String sprotsType, String dateStr);
        void saveType(String sprotsType, String date, SparseArray<String> map);
    }
}
