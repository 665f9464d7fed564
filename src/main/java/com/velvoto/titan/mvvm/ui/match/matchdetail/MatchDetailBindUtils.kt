/*
 * Turns MatchTimelyBean.MatchBean fields and timestamp strings into display text and colors for
 * match detail. The functions are @JvmStatic so Java or binding code can call them on the object.
 * Each returns an empty string, or white for the color, when its input is null. A sportsType of
 * "soccer" goes to MatchDataParserModel's soccer helpers, and any other value uses the basketball
 * helper or the plain league name.
 */
package com.velvoto.titan.mvvm.ui.match.matchdetail

import android.annotation.SuppressLint

import com.velvoto.titan.R
import com.velvoto.titan.app.TTApp
import com.velvoto.titan.bean.MatchTimelyBean
import com.velvoto.titan.model.MatchDataParserModel
import com.velvoto.titan.utils.DateFormedUtils

import kotlin.jvm.JvmStatic

object MatchDetailBindUtils {

    @JvmStatic
    @SuppressLint("SetTextI18n")
    fun eventTitle(matchesBean: MatchTimelyBean.MatchBean?): String {
        // Produces home name, scores joined by a bare dash, and guest name, e.g. "A 2-1 B".
        return matchesBean?.run {
            "$homeName $homeScore-$guestScore $guestName"
        } ?: ""
    }

    @JvmStatic
    @SuppressLint("SetTextI18n")
    fun eventOpenData(time: String?): String {
        // The guard runs first, so stringToLong never receives a null or empty string.
        if (time.isNullOrEmpty()) return ""
        // Both time functions parse the same full pattern; this one keeps only the month and day,
        // and eventOpenTime keeps only the hour and minute.
        val openDay = DateFormedUtils.stringToLong(time, "yyyy-MM-dd HH:mm:ss")
        return DateFormedUtils.get_Long_MM_dd(openDay)
    }

    @JvmStatic
    @SuppressLint("SetTextI18n")
    fun eventOpenTime(time: String?): String {
        if (time.isNullOrEmpty()) return ""
        val openDay = DateFormedUtils.stringToLong(time, "yyyy-MM-dd HH:mm:ss")
        return DateFormedUtils.getTime_HH_MM(openDay)
    }

    @JvmStatic
    @SuppressLint("SetTextI18n")
    fun eventMatchName(matchesBean: MatchTimelyBean.MatchBean?): String {
        return matchesBean?.run {
            // sportsType is matched as an exact string. Only "soccer" gets the league name built
            // from type, grouping and round; any other value shows leagueName alone.
            when (sportsType) {
                "soccer" -> {
                    MatchDataParserModel.getLeagueName(type, leagueName, grouping, round)
                }
                else -> {
                    leagueName
                }
            }
        } ?: ""
    }

    @JvmStatic
    @SuppressLint("SetTextI18n")
    fun eventMatchStatus(matchesBean: MatchTimelyBean.MatchBean?): String {
        return matchesBean?.run {
            when (sportsType) {
                "soccer" -> {
                    // Soccer time is derived from the open time, while other sports use
                    // statgeLastTime.
                    MatchDataParserModel.getSoccerMatchTime(matchStatus, openTimeLong)
                }
                else -> {
                    MatchDataParserModel.getBasketMatchTime(matchStatus, statgeLastTime)
                }
            }
        } ?: ""
    }

    @JvmStatic
    @SuppressLint("SetTextI18n")
    fun eventStatusColor(matchesBean: MatchTimelyBean.MatchBean?): Int {
        return matchesBean?.run {
            when (sportsType) {
                "soccer" -> {
                    // Only soccer can turn red: color_eb0000 when isSoccerStatusRed is true. Every
                    // other case, including other sports and a null bean, gives color_ffffff.
                    val isRed = MatchDataParserModel.isSoccerStatusRed(matchStatus)
                    when (isRed) {
                        true -> {
                            TTApp.getApp().application.resources.getColor(R.color.color_eb0000)
                        }
                        false -> {
                            TTApp.getApp().application.resources.getColor(R.color.color_ffffff)
                        }
                    }
                }
                else -> {
                     TTApp.getApp().application.resources.getColor(R.color.color_ffffff)
                }
            }
        } ?: TTApp.getApp().application.resources.getColor(R.color.color_ffffff)
    }

    @JvmStatic
    @SuppressLint("SetTextI18n")
    fun eventMatchScore(matchesBean: MatchTimelyBean.MatchBean?): String {
        return matchesBean?.run {
            // Status 0, -14 or -10 shows "VS". Any other status, e.g. 1, shows "homeScore -
            // guestScore" with spaces around the dash, unlike the "2-1" in eventTitle.
            val isVs = (matchStatus == 0 || matchStatus == -14 || matchStatus == -10)
            when (isVs) {
                true -> {
                    "VS"
                }
                false -> {
                    "$homeScore - $guestScore"
                }
            }
        } ?: ""
    }

}
