/*
 * Room type converters that store match and stat objects as JSON strings in a column and read them
 * back; writing uses the toJson extension, reading parses with the shared Gson instance into the
 * same class.
 */
package com.velvoto.titan.mvvm.entity

import androidx.room.TypeConverter
import com.velvoto.titan.mvvm.util.GsonUtils
import com.velvoto.titan.mvvm.util.toJson

class PersonalIntelligenceConvert {
    @TypeConverter
    fun storeMatchToString(data: PersonalIntelligenceMatch): String {
        return data.toJson()
    }

    @TypeConverter
    fun storeStatToString(data: PersonalIntelligenceStat): String {
        return data.toJson()
    }

    /**
     * If the stored text is malformed JSON, Gson throws instead of returning a default object.
     */
    @TypeConverter
    fun storeStringToMatch(value: String): PersonalIntelligenceMatch {
        return GsonUtils.INSTANCE.fromJson(value, PersonalIntelligenceMatch::class.java)
    }

    @TypeConverter
    fun storeStringToStat(value: String): PersonalIntelligenceStat {
        return GsonUtils.INSTANCE.fromJson(value, PersonalIntelligenceStat::class.java)
    }
}
