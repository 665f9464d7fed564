/*
 * Shared constants: the remote paging size, intent extra keys for passing data between activities,
 * intelligence certification status and level codes, and page loading-state values.
 */
package com.velvoto.titan.mvvm.util

/**
 * 所用到的常量值在这里设置
 */
//分页请求网络数据，每次加载的条目数目 PAGING_REMOTE_PER_PAGE_SIZE
const val PAGING_REMOTE_PER_PAGE_SIZE = 10

//传递数据intent使用的key定义, 用于activity之间的数据传递
const val MATCHID_INTENT_KEY = "matchid"
const val INFOID_INTENT_KEY = "infoId"
const val MATCHDETAILBEAN_INTENT_KEY = "matchDetailBean"
const val PDFID_INTENT_KEY = "pdfId"
const val PDFNEWSID_INTENT_KEY = "pdfnewsId"
const val PDFTABSTRING_INTENT_KEY = "pdfTabString"
const val PDFTAG_INTENT_KEY = "pdftagr"
const val PDFORDER_INTENT_KEY = "pdforder"
const val ITEM_INTENT_KEY = "item"
const val NICKNAME_INTENT_KEY = "nickName"
const val SPECIAL_FOLLOW_COUNT_INTENT_KEY = "specialFollowCount"
const val SPORTTYPE_INTENT_KEY = "sportsType"
const val OTHER_USERID_INTENT_KEY = "otherUserId"

//智库认证的code值，用于刷新数据，当认证成功后
const val INTELLIGENCE_DENY = "DENY"//拒绝
const val INTELLIGENCE_APPLY = "APPLY"//申请
const val INTELLIGENCE_AUTHED = "AUTHED"//成功
const val INTELLIGENCE_DELETED = "DELETED"//删除，已经成功了再删除，认证无效
const val INTELLIGENCE_NOT_APPLY = "NOT_APPLY"//未申请

/**
 * Level codes, kept apart from the certification status strings above.
 */
const val JUNIOR_INETLLIGENCE_CODE = "junior"
const val MIDDLE_INETLLIGENCE_CODE = "middle"
const val SENIOR_INETLLIGENCE_CODE = "senior"

//加载页面的状态
val LOADING_STATUS = 20
val ERROR_STATUS = 22
val EMPTY_STATUS = 21
val LOADING_FINISH = 23
