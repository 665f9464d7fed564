/*
 * Lets Room persist the nested RequestUrl bean types as text columns by turning each one into a
 * JSON string and back. Every bean type has one writer that calls the toJson extension and one
 * reader that parses with GsonUtils.INSTANCE.fromJson against that bean's class. Room picks the
 * converter by parameter and return type alone. Null passes through unchanged in both directions.
 */
package com.velvoto.titan.mvvm.entity

import androidx.room.TypeConverter
import com.velvoto.titan.bean.RequestUrl
import com.velvoto.titan.mvvm.util.GsonUtils
import com.velvoto.titan.mvvm.util.toJson

/**
 * Room needs both a writer and a reader for each type, so a RequestUrl field of a new bean type
 * needs both methods added here or Room cannot map that field.
 */
class RequestUrlConverter {

    /**
     * A null bean is stored as a null column rather than as JSON text, because the safe call skips
     * toJson entirely.
     */
    @TypeConverter
    fun storeWwwBeanToString(data: RequestUrl.WwwBean?): String? = data?.toJson()

    @TypeConverter
    fun storeLogBeanToString(data: RequestUrl.LogBean?): String? = data?.toJson()

    @TypeConverter
    fun storeResBeanToString(data: RequestUrl.ResBean?): String? = data?.toJson()

    @TypeConverter
    fun storeChatBeanToString(data: RequestUrl.ChatBean?): String? = data?.toJson()

    @TypeConverter
    fun storePayBeanToString(data: RequestUrl.PayBean?): String? = data?.toJson()

    @TypeConverter
    fun storeSchoolBeanToString(data: RequestUrl.SchoolBean?): String? = data?.toJson()

    @TypeConverter
    fun storeData2BeanToString(data: RequestUrl.Data2Bean?): String? = data?.toJson()

    @TypeConverter
    fun storePkgBeanToString(data: RequestUrl.PkgBean?): String? = data?.toJson()

    @TypeConverter
    fun storeOtherBeanToString(data: RequestUrl.OtherBean?): String? = data?.toJson()

    @TypeConverter
    fun storeAppBeanToString(data: RequestUrl.AppBean?): String? = data?.toJson()

    @TypeConverter
    fun storeOsBeanToString(data: RequestUrl.OsBean?): String? = data?.toJson()

    /**
     * Readers mirror the writers: a null column yields a null bean, and any other string is parsed
     * into the bean class named here, so the stored JSON must match that class's fields.
     */
    @TypeConverter
    fun storeStringToWwwBean(value: String?): RequestUrl.WwwBean? = value?.let { GsonUtils.INSTANCE.fromJson(it, RequestUrl.WwwBean::class.java) }

    @TypeConverter
    fun storeStringToLogBean(value: String?): RequestUrl.LogBean? = value?.let { GsonUtils.INSTANCE.fromJson(it, RequestUrl.LogBean::class.java) }

    @TypeConverter
    fun storeStringToResBean(value: String?): RequestUrl.ResBean? = value?.let { GsonUtils.INSTANCE.fromJson(it, RequestUrl.ResBean::class.java) }

    @TypeConverter
    fun storeStringToChatBean(value: String?): RequestUrl.ChatBean? = value?.let { GsonUtils.INSTANCE.fromJson(it, RequestUrl.ChatBean::class.java) }

    @TypeConverter
    fun storeStringToPayBean(value: String?): RequestUrl.PayBean? = value?.let { GsonUtils.INSTANCE.fromJson(it, RequestUrl.PayBean::class.java) }

    @TypeConverter
    fun storeStringToSchoolBean(value: String?): RequestUrl.SchoolBean? = value?.let { GsonUtils.INSTANCE.fromJson(it, RequestUrl.SchoolBean::class.java) }

    @TypeConverter
    fun storeStringToData2Bean(value: String?): RequestUrl.Data2Bean? = value?.let { GsonUtils.INSTANCE.fromJson(it, RequestUrl.Data2Bean::class.java) }

    @TypeConverter
    fun storeStringToPkgBean(value: String?): RequestUrl.PkgBean? = value?.let { GsonUtils.INSTANCE.fromJson(it, RequestUrl.PkgBean::class.java) }

    @TypeConverter
    fun storeStringToOtherBean(value: String?): RequestUrl.OtherBean? = value?.let { GsonUtils.INSTANCE.fromJson(it, RequestUrl.OtherBean::class.java) }

    @TypeConverter
    fun storeStringToAppBean(value: String?): RequestUrl.AppBean? = value?.let { GsonUtils.INSTANCE.fromJson(it, RequestUrl.AppBean::class.java) }

    @TypeConverter
    fun storeStringToOsBean(value: String?): RequestUrl.OsBean? = value?.let { GsonUtils.INSTANCE.fromJson(it, RequestUrl.OsBean::class.java) }

}
