package com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon

/**
 * Follow-state codes stored in the followed_him and followed_me flags.
 */
const val UNFOLLOWED = 0
const val FOLLOWED = 1
const val FOLLOWED_EACH_OTHER = 2

const val PAY_TEXT = "确认支付"
const val NON_PAY_TEXT = "售卖截止"
const val RECHARGE_TEXT = "马上充值"
