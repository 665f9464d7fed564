package com.velvoto.titan.mvvm.entity

/**
 * Every field takes part in equals and hashCode, so two copies that differ only in paid or
 * paid_count are not equal.
 */
data class IntelligenceRecommentEntity(
        val amount: Int,            //情报价格
        val content: String,        //内容
        val create_date: Long,      //创建时间
        val icon: String,           //达人头像
        val id: Int,                //推荐ID
        val info_type: Int,         //推荐类型
        val level_code: String,     //达人段位编号
        val level_id: Int,          //达人段位id
        val level_name: String,     //达人段位名称
        val match_id: Int,          //比赛ID
        val match_type: Int,        //比赛类型
        val modify_date: Long,      //修改时间
        val new_member_type_id: Int,
        val nick_name: String,      //达人昵称
        val paid: Boolean,          //是否购买
        val paid_count: Int,        //购买人数
        val title: String,          //标题
        val user_id: Int            //创建用户ID
)
