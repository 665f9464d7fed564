/*
 * Turns soccer and basketball match lists from a response into one MatchTimelyBean shape and marks
 * matches whose IDs appear in a watch list. Static helpers turn a status code and a time into
 * display text and decide from the status whether a match is highlighted or its score is shown.
 * Other helpers rebuild watch flags on an existing list, collect league ID-to-name pairs and drop
 * matches of chosen leagues. fillterBean removes matches whose league ID is a key in the
 * SparseArray it is given, which is the shape getAllType builds.
 */
package com.velvoto.titan.model;

import android.util.SparseArray;

import com.velvoto.titan.bean.MatchResponseBean;
import com.velvoto.titan.bean.MatchTimelyBean;
import com.velvoto.titan.bean.MatchWatchListResponse;
import com.velvoto.titan.contract.DataModelContract;
import com.velvoto.titan.utils.DateFormedUtils;

import java.util.ArrayList;
import java.util.List;

public class MatchDataParserModel implements DataModelContract.IMatchDataParserModel {

    @Override
    public MatchTimelyBean castScooreMatchBeanToTimelyBean(String sportTypeId, List<MatchResponseBean.DataBean.SoccerBean> beanList) {
        // Passing no watch response means no match's watch flag is set here.
        return castScooreMatchBeanToTimelyBean(sportTypeId, beanList, null);
    }

    @Override
    public MatchTimelyBean castScooreMatchBeanToTimelyBean(String sportTypeId, List<MatchResponseBean.DataBean.SoccerBean> beanList, MatchWatchListResponse watchListResponse) {
        // A null list yields null, while an empty list yields a bean with an empty match list.
        if (beanList == null) {
            return null;
        }
        List<Integer> watchList = null;
        // Watch IDs are copied only when the count is non-zero. The copy lets matched IDs be
        // removed without changing the response's own list.
        if(watchListResponse!=null&&watchListResponse.getContent().getCount()!=0){
            watchList = new ArrayList<>(watchListResponse.getContent().getList());
        }
        MatchTimelyBean timelyBean = new MatchTimelyBean();
        timelyBean.setSportType(sportTypeId);
        List<MatchTimelyBean.MatchBean> list = new ArrayList<MatchTimelyBean.MatchBean>();
        for (MatchResponseBean.DataBean.SoccerBean bean : beanList) {
            MatchTimelyBean.MatchBean matchBean = new MatchTimelyBean.MatchBean();
            matchBean.setGuestID(bean.getGuestID());
            matchBean.setGuestlogo(bean.getGuestlogo());
            matchBean.setHomelogo(bean.getHomelogo());
            matchBean.setMatchID(bean.getMatchID());
            matchBean.setGuestName(bean.getGuestName());
            matchBean.setHomeName(bean.getHomeName());
            matchBean.setGuestScore(bean.getGuestScore());
            matchBean.setHomeScore(bean.getHomeScore());
            matchBean.setHomeID(bean.getHomeID());
            matchBean.setLeagueID(bean.getLeagueID());
            matchBean.setMatchStatus(bean.getMatchStatus());
            matchBean.setMatchTime(bean.getMatchTime());
            matchBean.setLeagueName(bean.getLeagueName());
            matchBean.setMatchTimeLong(bean.getMatchTimeLong());
            matchBean.setOpenTime(bean.getOpenTime());
            matchBean.setOpenTimeLong(bean.getOpenTimeLong());
            matchBean.setType(bean.getType());
            // Every match gets the batch's sportTypeId rather than a value from the source bean.
            matchBean.setSportsType(sportTypeId);
            matchBean.setGrouping(bean.getGrouping());
            matchBean.setRound(bean.getRound());
            matchBean.setVideo(bean.getVideo());
            matchBean.setTips(bean.getTips());

            // A linear search for this match's ID. A hit sets watch and removes that ID from the
            // copy, so each watch ID marks at most one match. With watch IDs [7, 9] and match 9,
            // the loop stops at removePosition 1 and the copy becomes [7]. Unmatched matches keep
            // whatever watch value MatchBean starts with.
            if (watchList != null && watchList.size() > 0) {
                int removePosition = 0;
                boolean isRemove = false;
                for (int i : watchList) {
                    if (matchBean.getMatchID() == i) {
                        matchBean.setWatch(true);
                        isRemove = true;
                        break;
                    }
                    removePosition++;
                }
                if (isRemove) {
                    // removePosition is an int, so List.remove(int) removes by index rather than
                    // by the ID value.
                    watchList.remove(removePosition);
                }
            }
            list.add(matchBean);
        }
        timelyBean.setMatchBean(list);
        return timelyBean;
    }


    @Override
    public MatchTimelyBean castBasketMatchBeanToTimelyBean(String sportTypeId, List<MatchResponseBean.DataBean.BasketBean> beanList) {
        return castBasketMatchBeanToTimelyBean(sportTypeId, beanList, null);
    }

    @Override
    public MatchTimelyBean castBasketMatchBeanToTimelyBean(String sportTypeId, List<MatchResponseBean.DataBean.BasketBean> beanList, MatchWatchListResponse watchListResponse) {

        if (beanList == null) {
            return null;
        }
        List<Integer> watchList = null;
        if(watchListResponse!=null&&watchListResponse.getContent().getCount()!=0){
            watchList = new ArrayList<>(watchListResponse.getContent().getList());
        }
        MatchTimelyBean timelyBean = new MatchTimelyBean();
        timelyBean.setSportType(sportTypeId);
        List<MatchTimelyBean.MatchBean> list = new ArrayList<MatchTimelyBean.MatchBean>();
        for (MatchResponseBean.DataBean.BasketBean bean : beanList) {
            MatchTimelyBean.MatchBean matchBean = new MatchTimelyBean.MatchBean();
            matchBean.setGuestID(bean.getGuestID());
            matchBean.setGuestlogo(bean.getGuestlogo());
            matchBean.setHomelogo(bean.getHomelogo());
            matchBean.setMatchID(bean.getMatchID());
            // Basketball beans supply the Zhs variants of the team and league names.
            matchBean.setGuestName(bean.getGuestNameZhs());
            matchBean.setHomeName(bean.getHomeNameZhs());
            matchBean.setGuestScore(bean.getGuestScore());
            matchBean.setHomeScore(bean.getHomeScore());
            matchBean.setHomeID(bean.getHomeID());
            matchBean.setMatchStatus(bean.getMatchStatus());
            matchBean.setMatchTime(bean.getMatchTime());
            matchBean.setLeagueName(bean.getLeagueNameZhs());
            matchBean.setMatchTimeLong(bean.getMatchTimeLong());
            // Open time is filled from the match time, so both pairs of time fields hold the same
            // values.
            matchBean.setOpenTime(bean.getMatchTime());
            matchBean.setOpenTimeLong(bean.getMatchTimeLong());
            // Type comes from the league type, and only basketball sets the stage last time.
            matchBean.setType(bean.getLeagueType());
            matchBean.setStatgeLastTime(bean.getStageLastTime());
            matchBean.setSportsType(sportTypeId);
            matchBean.setLeagueID(bean.getLeagueID());
            matchBean.setVideo(bean.getVideo());
            matchBean.setTips(bean.getTips());

            // Uses the same watch matching as the soccer version, so each watch ID marks at most
            // one match.
            if (watchList != null && watchList.size() > 0) {
                int removePosition = 0;
                boolean isRemove = false;
                for (int i : watchList) {
                    if (matchBean.getMatchID() == i) {
                        matchBean.setWatch(true);
                        isRemove = true;
                        break;
                    }
                    removePosition++;
                }
                if (isRemove) {
                    watchList.remove(removePosition);
                }
            }
            list.add(matchBean);
        }
        timelyBean.setMatchBean(list);
        return timelyBean;
    }

    /**
     * 更新关注数据
     */
    public static void updateWatchData(List<MatchTimelyBean.MatchBean> dataList, List<Integer> watchList) {
        // A null watchList changes nothing; otherwise the copy is consumed as in the cast methods.
        List<Integer> newList = null;
        if(watchList !=null){
            newList = new ArrayList<>(watchList);
        }
        if (newList != null) {
            for (MatchTimelyBean.MatchBean matchBean : dataList) {
                int removePosition = 0;
                boolean isRemove = false;
                for (int i : newList) {
                    if (matchBean.getMatchID() == i) {
                        matchBean.setWatch(true);
                        isRemove = true;
                        break;
                    }
                    removePosition++;
                }
                if (isRemove) {
                    newList.remove(removePosition);
                } else {
                    // Unlike the cast methods, a match with no remaining ID is set to unwatched,
                    // so flags from an earlier list are cleared. For example, two matches both
                    // with ID 4 and a watch list [4] give true for the first and false for the
                    // second.
                    matchBean.setWatch(false);
                }
            }
        }
    }

    /**
     * Status 1 shows elapsed time since startTime. Status 3 adds 45 minutes (2,700,000 ms): a
     * start 10 minutes ago passes 55 minutes to DateFormedUtils.longCastMin. Any other status shows only
     * the status text.
     */
    public static String getSoccerMatchTime(int status, long startTime) {
        if (status == 1){
            return MatchStatusModel.getSoccerMatchStatus(status)+" "+DateFormedUtils.longCastMin(System.currentTimeMillis() - startTime);
        } else if (status == 3){
            return MatchStatusModel.getSoccerMatchStatus(status)+" "+DateFormedUtils.longCastMin(System.currentTimeMillis() - startTime + 45 * 60 * 1000);
        }else{
            return MatchStatusModel.getSoccerMatchStatus(status);
        }
    }

    /**
     * Uses the same minute offsets as getSoccerMatchTime but without the status text. Any status
     * other than 1 or 3 returns an empty string.
     */
    public static String getSoccerTime(int status, long startTime){
        if (status == 1){
            return DateFormedUtils.longCastMin(System.currentTimeMillis() - startTime);
        }else if (status == 3){
            return  DateFormedUtils.longCastMin(System.currentTimeMillis() - startTime + 45 * 60 * 1000);
        }else{
            return  "";
        }
    }

    public static String getBasketMatchTime(int status, String matchTime){
        // Statuses 1 through 7 get the status text plus the time text that MatchStatusModel builds
        // from matchTime. Every other status gets the status text alone.
        if (status == 1 || status == 2|| status == 3|| status == 4|| status == 5 || status == 6 || status == 7){
            return MatchStatusModel.getBasketMatchStatus(status)+" "+MatchStatusModel.getBasketMatchTime(matchTime);
        }else{
            return MatchStatusModel.getBasketMatchStatus(status);
        }
    }

    /**
     * 获取联赛名字
     */
    public static String getLeagueName(int type, String leagueName, String currentRound, String anotherName) {
        // Only type 1 adds a round suffix, and only when anotherName is non-null: league "A" with
        // anotherName "5" gives "A第5轮".
        if (type == 1) {
            return leagueName+(anotherName==null?"":"第"+anotherName+"轮");
        } else if (type == 2) {
            return leagueName;
        } else {
            return leagueName;
        }
    }


    /**
     * Returns null for a null bean or an empty match list. Otherwise it maps each league ID to its
     * name, and a later match with the same ID overwrites the earlier name.
     */
    public static SparseArray<String> getAllType(MatchTimelyBean timelyBean) {
        if(timelyBean==null){
            return null;
        }
        if (timelyBean.getMatchBean()==null||timelyBean.getMatchBean().size()==0){
            return null;
        }
        SparseArray<String> typeArray = new SparseArray<>();
        for (MatchTimelyBean.MatchBean bean : timelyBean.getMatchBean()) {
            typeArray.put(bean.getLeagueID(),bean.getLeagueName());
        }
        return typeArray;
    }

    public static List<MatchTimelyBean.MatchBean> fillterBean(MatchTimelyBean bean, SparseArray<String> typeArray){
        // No matches yields null rather than an empty list.
        if (bean == null || bean.getMatchBean()==null|| bean.getMatchBean().size()==0){
            return null;
        }
        // With no league IDs to exclude, the list from bean.getMatchBean() is returned as is.
        if (typeArray==null||typeArray.size()==0){
            return bean.getMatchBean();
        }
        List<MatchTimelyBean.MatchBean> result = new ArrayList<>();
        for (MatchTimelyBean.MatchBean matchBean : bean.getMatchBean()) {
            // Keeps a match only when its league ID is absent from typeArray, so the array names
            // the leagues to drop. With keys {3} and matches in leagues 3, 8 and 3, only the
            // league 8 match is kept.
            if (typeArray.indexOfKey(matchBean.getLeagueID())<0){
                result.add(matchBean);
            }
        }
        return result;
    }

    /**
     * 判断是否是红色(进行中)
     */
    public static boolean isBasketStatusRed(int status){
        // Returns true for statuses 1 through 7 and -2 through -5; any other value, 0 included, is
        // false.
        if (status == 1 || status == 2|| status == 3|| status == 4|| status == 5 || status == 6 || status == 7|| status == -2 || status == -3|| status == -4 || status == -5) {
            return true;
        }else{
            return false;
        }
    }

    public static boolean isShowBasketScore(int status){
        // Scores are hidden for 0 and for -2 through -5, and shown for every other status,
        // including unknown codes.
        if (status == 0|| status == -2 || status == -3|| status == -4 || status == -5){
            return false;
        }else {
            return true;
        }
    }

    public static boolean isShowSoccerScore(int status){
        // Scores are hidden for 0 and for -10 through -14, and shown for every other status.
        if (status == 0|| status == -10 || status == -11|| status == -12 || status == -13|| status == -14){
            return false;
        }else {
            return true;
        }
    }

    public static boolean isSoccerRed(int status){
        if (status ==-1){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 判断足球是否是红色(进行中)
     */
    public static boolean isSoccerStatusRed(int status){
        // Returns true for -10 through -14 and for 1, 3, 4 and 5; status 2 and all other values
        // are false.
        if (status == -10 || status == -11|| status == -12 || status == -13|| status == -14||status==5||status==4||status==3||status==1) {
            return true;
        }else{
            return false;
        }
    }

}
