/*
 * Turns nullable intelligence, match, price, follow and bet fields into display strings, drawable
 * or color resource ids, visibility constants and booleans. Every function but getBetType is
 * @JvmStatic, so it can be called as a plain static method. The functions do not depend on each
 * other's state, but a few read shared global state: payBtnText reads the balance in
 * UserFragment.tGold, and the follow, report and payment checks compare ids with the stored uid
 * from SPUtils. showMatchAllInfo builds its line from the date, time, league and team helpers, and
 * isSelectBet depends on getBetType. Many functions use !! on secondary arguments, so a null in
 * those throws instead of falling back.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon

import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.View

import arrow.core.toOption

import com.dalnebex.rhine.functional.Consumer
import com.velvoto.titan.R
import com.velvoto.titan.fragment.UserFragment
import com.velvoto.titan.model.MatchDataParserModel
import com.velvoto.titan.mvvm.entity.BetRecord
import com.velvoto.titan.mvvm.entity.Img
import com.velvoto.titan.mvvm.entity.IntelligenceRecommentEntity
import com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity
import com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity
import com.velvoto.titan.utils.DateFormedUtils
import com.velvoto.titan.utils.SPUtils

/**
 * These are the follow-state codes that isWhichFollow returns; an incoming isFollow value is
 * compared against FOLLOWED.
 */
const val UNFOLLOWED = 0
const val FOLLOWED = 1
const val FOLLOWED_EACH_OTHER = 2

/**
 * These are the three pay-button labels that payBtnText picks from.
 */
const val PAY_TEXT = "确认支付"
const val NON_PAY_TEXT = "售卖截止"
const val RECHARGE_TEXT = "马上充值"

/**
 * 情报相关的各种绑定工具
 */
object IntelligenceBindUtil {

    @JvmStatic
    fun eventOpenData(time: Long?): String {
        // A null timestamp gives an empty string, so nothing is shown instead of a formatted zero
        // time.
        if(time == null)
            return ""
        return DateFormedUtils.get_Long_MM_dd(time)
    }

    @JvmStatic
    fun eventOpenTime(time: Long?): String {
        if(time == null)
            return ""
        return DateFormedUtils.getTime_HH_MM(time)
    }

    @JvmStatic
    fun deadlineTime(time: Long?): String {
        if(time == null)
            return ""
        return DateFormedUtils.getTimeDuration_HH_MM_SS(time)
    }

    @JvmStatic
    fun eventMatchName(type: Int?, leagueName: String?, round: String?, sportsType: Int?): String {
        // A null leagueName gives "". When sportsType is 0, the name goes through
        // MatchDataParserModel.getLeagueName with type!!, which throws if type is null; any other
        // sportsType returns the raw name.
        return leagueName.toOption().fold({""},{
            if (sportsType == 0) MatchDataParserModel.getLeagueName(type!!, leagueName, null, round)
            else leagueName!!
        })
    }

    @JvmStatic
    fun payBtnText(amount: Int?, deadlong: Long?): String {
        // The fold lambdas are inline, so each return leaves payBtnText itself. A null or
        // non-positive deadline gives NON_PAY_TEXT whatever the balance. Otherwise the balance
        // decides: with tGold 50, an amount of 30 gives PAY_TEXT and an amount of 80 gives
        // RECHARGE_TEXT.
        amount.toOption().fold({return ""},{
            if (deadlong == null || deadlong <= 0) return NON_PAY_TEXT
            return if (UserFragment.tGold.toInt() >= it) PAY_TEXT else RECHARGE_TEXT
        })
    }

    @JvmStatic
    fun showAmount(amount: Int?): String {
        return (amount ?: 0).toString()
    }

    @JvmStatic
    fun showTgold(amountOrigin: Int?): CharSequence {
        if (amountOrigin == null)
            return ""
        // The strikethrough covers the whole text from 0 to length, e.g. "原价: 100T币".
        val span = StrikethroughSpan()
        return SpannableString("原价: ${amountOrigin}T币").apply {
            setSpan(span, 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    @JvmStatic
    fun showIsFollowBg(followed: Boolean?): Int {
        // A null followed value gets the same not-followed icon as false.
        followed.toOption().fold({return R.mipmap.intelligence_follow_icon},{
            return if (followed!!)
                R.mipmap.intelligence_followed_btn_icon
            else R.mipmap.intelligence_follow_icon
        })
    }

    @JvmStatic
    fun showLevelIcon(level: String?): Int {
        // A null or unrecognized level returns the transparent color resource, so a resource id is
        // always returned.
        return level.toOption().fold({return R.color.transparent}, {
            when (level) {
                "senior" -> R.mipmap.gold_intelligence_icon
                "middle" -> R.mipmap.yin_intelligence_icon
                "junior" -> R.mipmap.tong_intelligence_icon
                else -> R.color.transparent
            }
        })

    }

    @JvmStatic
    fun showleveName(name: String?, info: String?): String {
        // A null or empty info falls back to the name plus the suffix; a null name leaves just
        // "情报员".
        return if (info.isNullOrEmpty()) {
            "${name?: ""}情报员"
        } else {
            info!!
        }
    }

    @JvmStatic
    fun showImagesLyt(imgs: List<Img>?): Int {
        // A null list and an empty list both give GONE.
        return imgs.toOption().fold({return View.GONE},{
            if (imgs!!.isEmpty())
                View.GONE
            else View.VISIBLE
        })
    }

    @JvmStatic
    fun showRec(view: View, index: Int, recEntity: List<IntelligenceRecommentEntity>?): String {
        // Besides returning the title, this sets the view's visibility: the view is hidden when
        // the list is null or empty or the index is past the end.
        if (recEntity.isNullOrEmpty()) {
            view.visibility = View.GONE
            return ""
        }
        if (index >= recEntity.size) {
            view.visibility = View.GONE
            return ""
        } else {
            view.visibility = View.VISIBLE
            return recEntity[index].title
        }
    }

    @JvmStatic
    fun showFollowBtn(theUserId: Int?): Boolean {
        // A null id hides the button here, while isShowFollowBtn shows it for a null id.
        return if (theUserId == null) {
            false
        }else {
            "$theUserId" != SPUtils.getInstance().uid
        }
    }

    @JvmStatic
    fun eventItem(data: MatchIntelligenceEntity, eventConsumer: Consumer<MatchIntelligenceEntity>) {
        // This only forwards the item to the consumer; the other item handler below does the same.
        eventConsumer.accept(data)
    }

    @JvmStatic
    fun eventPersonalIntelligenceItem(data: PersonalIntelligenceEntity, eventConsumer: Consumer<PersonalIntelligenceEntity>) {
        eventConsumer.accept(data)
    }

    @JvmStatic
    fun showPrice(price: Int): String = if (price != 0) "${price}T币" else "免费"

    @JvmStatic
    fun showMatchName(sportsType: String?, hostName: String?, guestName: String?): String =
        if (sportsType.isNullOrEmpty()) ""
        else if (sportsType == "basket") "$guestName VS $hostName"
        else "$hostName VS $guestName"

    @JvmStatic
    fun canPay(levelCode: String?): Boolean {
        // Only "junior" and null are refused; any other code, unknown ones included, can pay.
        return if (levelCode == null) false
        else levelCode != "junior"
    }

    @JvmStatic
    fun setBetNumber(nmber: String?): String {
        if (nmber.isNullOrEmpty())
            return ""
        if (nmber.toDouble() > 0)
            return "+$nmber"
        return nmber
    }

    @JvmStatic
    fun setBetNumberReverse(num: String?): String {
        if (num.isNullOrEmpty())
            return ""
        if (num.toDouble() > 0)
            // A positive value gets a "-" prefix, e.g. "4" becomes "-4".
            return "-$num"
        // A negative value has its "-" replaced by "+", e.g. "-5" becomes "+5". Zero is returned
        // unchanged.
        if (num.toDouble() < 0)
            return "+${num.substring(1)}"
        return num
    }

    @JvmStatic
    fun betNumberIsPlus(num: String?): Boolean {
        if (num.isNullOrEmpty())
            return false
        // Zero and negative values count as not plus.
        return num.toDouble() > 0
    }

    @JvmStatic
    fun jugementBetVisiable(benPlayType: String?, lytPlayType: String?): Boolean {
        // Both must be non-empty and equal; two empty strings still give false.
        if (benPlayType.isNullOrEmpty() || lytPlayType.isNullOrEmpty())
            return false
        return benPlayType == lytPlayType
    }

    /**
     * Maps a play type and a 1-based option index to a bet type key. The order differs by type:
     * for "jclq", index 1 is "lose" and index 2 is "win". An unknown type or index gives "".
     */
    fun getBetType(type: String, index: Int): String {
        return when (type) {
            "jczq" ->
                when (index) {
                    1 -> "win"
                    2 -> "draw"
                    3 -> "lose"
                    4 -> "rqwin"
                    5 -> "rqdraw"
                    6 -> "rqlose"
                    else -> ""
                }
            "jclq" ->
                when (index) {
                    1 -> "lose"
                    2 -> "win"
                    3 -> "rqlose"
                    4 -> "rqwin"
                    5 -> "over"
                    6 -> "under"
                    else -> ""
                }
            "dczq" ->
                when (index) {
                    1 -> "dcwin"
                    2 -> "dclose"
                    else -> ""
                }
            else -> ""
        }
    }

    @JvmStatic
    fun showPayCount(count: Int?, sendCount: Int?): String {
        if (count == null) return ""
        if (count < 0) return ""
        // With count 5 and sendCount 2 the text is "今日剩余3条". A null sendCount throws, and the
        // result can go negative if sendCount exceeds count.
        return "今日剩余${(count - sendCount!!)}条"
    }

    @JvmStatic
    fun showMatchAllInfo(
        startTime: Long?,
        type: Int?,
        leagueName: String?,
        round: String?,
        sportsType: Int?,
        hostName: String?,
        guestName: String?
    ): String =
        if (startTime == null) ""
        else {
            // sportsType 0 orders the teams as host VS guest; any other value, null included, uses
            // guest VS host. The parts are joined by spaces: date, time, league, teams.
            if (sportsType == 0) {
                "${eventOpenData(startTime)} ${eventOpenTime(startTime)} ${eventMatchName(
                    type,
                    leagueName,
                    round,
                    sportsType
                )} ${showMatchName("soccer", hostName, guestName)}"
            } else {
                "${eventOpenData(startTime)} ${eventOpenTime(startTime)} ${eventMatchName(
                    type,
                    leagueName,
                    round,
                    sportsType
                )} ${showMatchName("basket", hostName, guestName)}"
            }
        }

    @JvmStatic
    fun isIntelligencer(auth: String?): Boolean {
        // Only the exact string "AUTHED" counts.
        return auth == "AUTHED"
    }

    @JvmStatic
    fun showApplyIntelligence(auth: String?): String {
        // Any other status, including null and "AUTHED", shows the apply label.
        return when(auth) {
            "DENY" -> "已驳回"
            "APPLY" -> "审核中"
            else -> "申请成为情报员"
        }
    }

    @JvmStatic
    fun showItemNumber(itemStr: String, count: Int?): String {
        if (count == null) {
            return "$itemStr(0)"
        }
        return "$itemStr($count)"
    }

    @JvmStatic
    fun isNeedPaid(
        infoType: Int?,
        paid: Boolean?,
        infoUserId: Int?,
        matchStatus: Int?,
        matchType: Int?
    ): Boolean {
        // True only when infoType is 1, paid is false, the author is not the stored uid, and
        // matchStatus is outside the list for its matchType. paid!! throws when paid is null and
        // infoType is 1.
        if (infoType == null) {
            return false
        }
        if (infoType != 1) {
            return false
        }
        if (paid!!) {
            return false
        }
        if ("$infoUserId" == SPUtils.getInstance().uid) {
            return false
        }
        // matchType 0 checks against -1 and -10 to -14; every other matchType, null included,
        // checks against -1 to -5. A null matchStatus is in neither list, so it gives true.
        return if (matchType != null && matchType == 0) {
            matchStatus !in listOf(-1, -10, -11, -12, -13, -14)
        } else {
            matchStatus !in listOf(-1, -2, -3, -4, -5)
        }
    }

    @JvmStatic
    fun showFans(fansCount: Int?): String {
        if (fansCount == null) {
            return ""
        }
        return "粉丝: $fansCount"
    }

    @JvmStatic
    fun isWhichFollow(isFollow: Int?, isHimFollowed: Int?): Int {
        // Mutual follow needs both values to equal FOLLOWED; an isFollow value other than
        // FOLLOWED, including FOLLOWED_EACH_OTHER, gives UNFOLLOWED.
        if (isFollow == null) {
            return UNFOLLOWED
        }
        if (isFollow == FOLLOWED) {
            return if (isHimFollowed != null && isHimFollowed == FOLLOWED) {
                FOLLOWED_EACH_OTHER
            }else {
                FOLLOWED
            }
        } else {
            return UNFOLLOWED
        }
    }

    @JvmStatic
    fun isShowFollowBtn(userId: Int?): Boolean {
        if (userId == null) {
            // A null user id shows the button; it is hidden only for the stored uid.
            return true
        }
        return "$userId" != SPUtils.getInstance().uid
    }

    @JvmStatic
    fun showBuyConut(count: Int?): String {
        if (count == null) {
            return ""
        }
        return "${count}人购买"
    }

    @JvmStatic
    fun isShowBetInDetail(list: List<BetRecord>?, playType: String?): Boolean {
        if (list.isNullOrEmpty()) {
            return false
        }
        // Only the first record's play_type is compared.
        return list[0].play_type == playType
    }

    @JvmStatic
    fun isSelectBet(list: List<BetRecord>?, index: Int?): Boolean {
        if (list.isNullOrEmpty()) {
            return false
        }
        for (i in list.indices) {
            val type = list[i].type
            val playType = list[i].play_type
            // Each record is checked with its own play_type and the same index; index!! throws
            // when the list is non-empty and index is null. A record with play_type "jczq" and
            // type "draw" matches index 2.
            if (type == getBetType(playType, index!!)) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun showFollowSpecialCount(count: Int?): String {
        if (count == null) {
            return ""
        }
        // This differs from showSpecialFollowCount only by the trailing " >".
        return "${count}人 >"
    }

    @JvmStatic
    fun showSpecialFollowCount(count: Int?): String {
        if (count == null) {
            return ""
        }
        return "${count}人"
    }

    @JvmStatic
    fun showReportedName(name: String?): String {
        if (name == null)
            return ""
        return "@$name"
    }

    @JvmStatic
    fun intelligenceStatus(
        matchType: Int?,
        matchStatus: Int?,
        openTimeLong: Long?,
        lastStatgeTime: String?
    ): String {
        if (matchType == null)
            return ""
        // matchType 0 uses the open time (null becomes 0) and matchType 1 uses the stage time
        // (null becomes "0"); any other type gives "".
        return when(matchType) {
            0 -> MatchDataParserModel.getSoccerMatchTime(matchStatus ?: 0, openTimeLong ?: 0L)
            1 -> MatchDataParserModel.getBasketMatchTime(matchStatus ?: 0, lastStatgeTime ?: "0")
            else -> ""
        }
    }

    @JvmStatic
    fun isShowReport(id: Int?): Boolean {
        // Reporting is hidden only for a logged-in user's own id; a null id or a logged-out state
        // shows it.
        if (id == null)
            return true
        val spUtils = SPUtils.getInstance()
        if (!spUtils.isLogin)
            return true
        return "$id" != spUtils.uid
    }

    @JvmStatic
    fun showItemReportSelectNum(selectNum: Int?): String {
        if (selectNum == null) {
            // The limit of 3 is fixed; a null count shows "0/3".
            return "0/3"
        }
        return "$selectNum/3"
    }

    @JvmStatic
    fun showSendTitleHint(limit: Int?): String {
        if (limit == null) {
            return "请输入情报标题(必填)"
        }
        // The title hint states a maximum length.
        return "请输入情报标题(必填,${limit}字以内)"
    }

    @JvmStatic
    fun showSendContentHint(limit: Int?): String {
        if (limit == null) {
            return "请输入情报内容(必填)"
        }
        // The content hint states a minimum length.
        return "请输入情报内容(必填,最少${limit}个字)"
    }

    /**
     * 显示退款按钮
     * infoType为1、未支付且可退款时显示
     * */
    @JvmStatic
    fun isShowFund(infoType: Int?, paid: Boolean?, refund: Boolean?): Boolean {
        if (infoType == null) {
            return false
        }
        return if (infoType == 1) {
            // paid!! and refund!! throw when either is null and infoType is 1.
            !paid!! && refund!!
        } else {
            false
        }
    }
}
