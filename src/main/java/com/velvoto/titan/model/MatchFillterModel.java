/*
 * Keeps the user's match-filter selections in memory through one process-wide instance that
 * getInstance creates lazily. A selection is a SparseArray from filter id to type name. Dated
 * selections are stored under the sport type joined to the date string. Selections with no date go
 * in a separate "today" map keyed by sport type alone, and addFillter, clearSingleFillter,
 * getFillter and clearFillterUseDateStr send an empty date there. A third map caches the full type
 * list per sport plus date. getSortType turns such a list into a display order, and
 * getCenterJumpPosition finds where a match list should scroll to. Only getInstance is
 * synchronized; the maps themselves are shared without locking.
 */
package com.velvoto.titan.model;

import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.velvoto.titan.bean.MatchTimelyBean;
import com.velvoto.titan.contract.DataModelContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 说明：赛事筛选model
 */
public class MatchFillterModel implements DataModelContract.IMatchFillterModel {
    private static MatchFillterModel instance;
    /**
     * Keys are plain concatenation with no separator, e.g. sport "soccer" and date "x" give
     * "soccerx".
     */
    private Map<String, SparseArray<String>> dateKeyFillterMap;//按日期的筛选 运动类型+日期为key
    /**
     * Keyed by sport type only; entries here survive clearAllExceptTodayFillter.
     */
    private Map<String, SparseArray<String>> todayFillterMap;//今日的筛选
    /**
     * Holds whole type lists stored by saveType, not user selections.
     */
    private Map<String, SparseArray<String>> allTypeMap;//储存所有赛事类型
    private MatchFillterModel() {
        dateKeyFillterMap = new HashMap<>();
        todayFillterMap = new HashMap<>();
        allTypeMap = new HashMap<>();
    }

    public static synchronized DataModelContract.IMatchFillterModel getInstance() {
        if (instance == null) {
            instance = new MatchFillterModel();
        }
        return instance;
    }

    @Override
    public void addFillter(String sprotsType, String dateStr, int fillterId, String type) {
        if(TextUtils.isEmpty(dateStr)){
            addTodayFillter(sprotsType,fillterId,type);
            return;
        }
        if (isFillterNull()) {
            return;
        }
        SparseArray<String> typeArray;
        if (isFillterMapContainKey(sprotsType+dateStr)) {
            typeArray = dateKeyFillterMap.get(sprotsType+dateStr);
        } else {
            typeArray = new SparseArray<>();
        }
        // Putting an id that is already present replaces its type name, so each id appears at most
        // once per key.
        typeArray.put(fillterId, type);
        dateKeyFillterMap.put(sprotsType+dateStr, typeArray);
    }

    @Override
    public void addTodayFillter(String sprotsType, int fillterId, String type) {
        if(isTodayFillterNull()){
            return;
        }
        if(todayFillterMap.containsKey(sprotsType)){
            SparseArray<String> typeArray = todayFillterMap.get(sprotsType);
            // Edits the stored array in place; no re-put is needed because the map holds this same
            // object.
            typeArray.put(fillterId,type);
        }else{
            SparseArray<String> typeArray =new SparseArray<>();
            typeArray.put(fillterId,type);
            todayFillterMap.put(sprotsType,typeArray);
        }
    }


    @Override
    public SparseArray<String> clearSingleFillter(String sprotsType, String dateStr, int fillterId) {
        if(TextUtils.isEmpty(dateStr)){
            return clearTodaySingeFillter(sprotsType,fillterId);
        }
        if (isFillterNull()) {
            return null;
        }
        if (!isFillterMapContainKey(sprotsType+dateStr)) {
            return null;
        }
        SparseArray<String> typeItemArrray = dateKeyFillterMap.get(sprotsType+dateStr);
        if (typeItemArrray != null) {
            typeItemArrray.remove(fillterId);
        }
        return typeItemArrray;
    }

    @Override
    public SparseArray<String> clearTodaySingeFillter(String sprotsType, int fillterId) {
        if(isTodayFillterNull()){
            return null;
        }
        if (!todayFillterMap.containsKey(sprotsType)) {
            // An unknown sport gets a fresh empty array that is not stored, unlike the dated path
            // above, which returns null.
            return new SparseArray<>();
        }
        todayFillterMap.get(sprotsType).remove(fillterId);
        return todayFillterMap.get(sprotsType);
    }

    @Override
    public void clearAllExceptTodayFillter() {
        // Only dated selections are dropped; today selections and the cached type lists stay.
        dateKeyFillterMap.clear();
    }

    @Override
    public SparseArray<String> getFillter(String sprotsType,String dateStr) {
        if(TextUtils.isEmpty(dateStr)){
            return getTodayFillter(sprotsType);
        }
        if (isFillterNull()) {
            return null;
        }
        return isFillterMapContainKey(sprotsType+dateStr) ? dateKeyFillterMap.get(sprotsType+dateStr) : null;
    }

    @Override
    public SparseArray<String> getTodayFillter(String sprotsType){
        // Null when nothing was ever added for this sport.
        return todayFillterMap.get(sprotsType);
    }

    @Override
    public void clearAllTodayFillter(String sprotsType) {
        if(todayFillterMap!=null && todayFillterMap.containsKey(sprotsType)){
            todayFillterMap.remove(sprotsType);
        }
    }

    @Override
    public void clearFillterUseDateStr(String sprotsType,String dateStr){
        if(TextUtils.isEmpty(dateStr)){
            clearAllTodayFillter(sprotsType);
            return;
        }
        if (isFillterNull()) {
            return;
        }
        if (!isFillterMapContainKey(sprotsType+dateStr)) {
            return;
        }
        SparseArray<String> array = dateKeyFillterMap.get(sprotsType+dateStr);
        // The entry is removed from the map and then emptied, so any reference a caller still
        // holds from getFillter also reads as empty.
        dateKeyFillterMap.remove(sprotsType+dateStr);
        if (array == null){
            return;
        }
        array.clear();
    }

    @Override
    public void saveType(String sprotsType, String date,SparseArray<String> map) {
        if (allTypeMap == null) {
            return;
        }
        // Stores the caller's array object itself under sport plus date; an empty date is not
        // redirected here, the key is then just the sport type.
        allTypeMap.put(sprotsType+date, map);
    }

    @Override
    public SparseArray<String> getType(String sprotsType, String date) {
        if (allTypeMap.containsKey(sprotsType+date)) {
            return allTypeMap.get(sprotsType+date);
        }
        return null;
    }

    @Override
    public SparseIntArray getSortType(SparseArray<String> typeMaps) {
        if(typeMaps == null){
            return null;
        }
        SparseIntArray sortArray = new SparseIntArray();
        int jumpType = 0;
        // 这些类型优先排在前面，其余按原顺序排在后面
        List<String> sortType = new ArrayList<>();
        // get with a default returns "" for a missing id, so absent ids are skipped by the isEmpty
        // check below.
        sortType.add(typeMaps.get(60,""));
        sortType.add(typeMaps.get(36,""));
        sortType.add(typeMaps.get(34,""));
        sortType.add(typeMaps.get(31,""));
        sortType.add(typeMaps.get(8,""));
        sortType.add(typeMaps.get(11,""));
        for(String s : sortType){
            if(!TextUtils.isEmpty(s)){
                // Converts the priority value back to its slot index; if two ids share a value,
                // the first slot found is used.
                sortArray.put(jumpType, typeMaps.indexOfValue(s));
                jumpType++;
            }
        }
        for(int i = 0 ; i < typeMaps.size() ; i++){
            // Linear search over positions already assigned, so each index is placed exactly once.
            if(sortArray.indexOfValue(i) == -1){
                sortArray.put(jumpType, i);
                jumpType++;
            }
        }
        return sortArray;
    }

    @Override
    public int getCenterJumpPosition(String sportsType,List<MatchTimelyBean.MatchBean> list) {
        if(list == null || list.size() == 0){
            return 0;
        }
        int count = 0;
        for(MatchTimelyBean.MatchBean bean : list){
            if(TextUtils.equals(sportsType,"soccer")){
                if(MatchStatusModel.isSoccerCenterDate(bean.getMatchStatus())){
                    return count;
                }
            }else if(TextUtils.equals(sportsType,"basket")){
                if(MatchStatusModel.isBasketCenterDate(bean.getMatchStatus())){
                    return count;
                }
            }
            // count equals the current bean's index in the list.
            count++;
        }
        return -1;
    }


    private boolean isFillterNull() {
        return dateKeyFillterMap == null;
    }

    private boolean isTodayFillterNull(){
        return todayFillterMap == null;
    }

    private boolean isFillterMapContainKey(String date) {
        if (dateKeyFillterMap.containsKey(date)) {
            return true;
        }
        return false;
    }
}
