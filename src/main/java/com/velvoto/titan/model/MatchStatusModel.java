/*
 * Static helpers that turn numeric match status codes into display labels and decide which codes
 * count as a centre status for the list jump in MatchFillterModel.getCenterJumpPosition. Soccer
 * and basketball use different code sets. Soccer uses -1 for ended and -10 to -14 for cancelled,
 * pending, abandoned, interrupted and postponed. Basketball uses -1 to -5 for those states, 1 to 4
 * for quarters, 5 to 7 for overtime and 50 for half-time. Codes outside a switch's cases map to
 * "未知".
 */
package com.velvoto.titan.model;

import android.text.TextUtils;

/**
 * 说明：赛事状态相关model
 */
public class MatchStatusModel {
    public static String getSoccerMatchStatus(int matchItemStatus) {
        // The initial value is always overwritten, because the default case covers every unmatched
        // code.
        String matchItemStatusTxt = "";
        switch (matchItemStatus) {
            case 0:
                matchItemStatusTxt = "未开始";
                break;
            case 1:
                matchItemStatusTxt = "上半场";
                break;
            case 2:
                matchItemStatusTxt = "中场";
                break;
            case 3:
                matchItemStatusTxt = "下半场";
                break;
            case 4:
                matchItemStatusTxt = "加时";
                break;
            case -1:
                matchItemStatusTxt = "已结束";
                break;
            case -10:
                matchItemStatusTxt = "取消";
                break;
            case -11:
                matchItemStatusTxt = "待定";
                break;
            case -12:
                matchItemStatusTxt = "腰斩";
                break;
            case -13:
                matchItemStatusTxt = "中断";
                break;
            case -14:
                matchItemStatusTxt = "推迟";
                break;
            default:
                matchItemStatusTxt = "未知";
                break;
        }
        return matchItemStatusTxt;
    }

    public static String getBasketMatchTime(String matchTime) {
        // Returns the time unchanged unless it is null, empty or contains the text "null"
        // anywhere; for example, "null:null" becomes "".
        return (!TextUtils.isEmpty(matchTime) && !matchTime.contains("null")) ? matchTime : "";
    }

    public static String getBasketMatchStatus(int status) {
        String statusTxt = "";
        switch (status) {
            case -5:
                statusTxt = "推迟";
                break;
            case -4:
                statusTxt = "取消";
                break;
            case -3:
                statusTxt = "中断";
                break;
            case -2:
                statusTxt = "待定";
                break;
            case -1:
                statusTxt = "已结束";
                break;
            case 0:
                statusTxt = "未开始";
                break;
            case 1:
                statusTxt = "第一节";
                break;
            case 2:
                statusTxt = "第二节";
                break;
            case 3:
                statusTxt = "第三节";
                break;
            case 4:
                statusTxt = "第四节";
                break;
            case 5:
            // Codes 5, 6 and 7 all share the overtime label.
            case 6:
            case 7:
                statusTxt = "加时";
                break;
            case 50:
                statusTxt = "中场";
                break;
            default:
                statusTxt = "未知";
                break;
        }
        return statusTxt;
    }

    public static boolean isSoccerCenterDate(int matchItemStatus) {
        // True for codes 0 to 5, meaning not started or in play; ended, cancelled and other
        // negative codes return false.
        switch (matchItemStatus) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                return true;
            default:
                return false;
        }
    }

    public static boolean isBasketCenterDate(int matchItemStatus) {
        // True for not started, the four quarters, overtime codes 5 to 7 and half-time code 50;
        // every negative code returns false.
        switch (matchItemStatus) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 50:
                return true;
            default:
                return false;
        }
    }
}
