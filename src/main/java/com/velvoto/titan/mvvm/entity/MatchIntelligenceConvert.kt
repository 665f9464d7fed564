/*
 * Room type converter that lets a MatchIntelligenceStat field be stored as a String column: the
 * object is written through the toJson extension and read back through GsonUtils.
 */
package com.velvoto.titan.mvvm.entity

import androidx.room.TypeConverter
import com.velvoto.titan.mvvm.util.GsonUtils
import com.velvoto.titan.mvvm.util.toJson

class MatchIntelligenceConvert {
    @TypeConverter
    fun storeStatToString(data: MatchIntelligenceStat): String {
        return data.toJson()
    }

    /**
     * Reading this String back must produce a MatchIntelligenceStat, so both methods have to use
     * the same JSON shape for stored rows to load.
     */
    @TypeConverter
    fun storeStringToStat(value: String): MatchIntelligenceStat {
        return GsonUtils.INSTANCE.fromJson(value, MatchIntelligenceStat::class.java)
    }
}
