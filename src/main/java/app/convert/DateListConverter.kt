/*
 * Room type converters that store a Date as epoch milliseconds and a string list as a Gson JSON
 * array. Nulls pass through as null, except on read, where a null column gives an empty list.
 */
package app.convert

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.Date

object DateListConverter {

    @TypeConverter
    @JvmStatic
    fun toTimestamp(date: Date?): Long? {
        return date?.time?.toLong()
    }

    @TypeConverter
    @JvmStatic
    fun toJson(stringList: List<String>?): String? {
        return stringList?.let { Gson().toJson(it) }
    }

    @TypeConverter
    @JvmStatic
    fun toDate(dateLong: Long?): Date? {
        return dateLong?.let { Date(it) }
    }

    @TypeConverter
    @JvmStatic
    fun fromJson(json: String?): List<String> {
        return if(json != null) {
            val listType = object : TypeToken<List<String>>() {}.type
            // Gson yields null for the JSON literal null, so that also becomes an empty list.
            Gson().fromJson<List<String>>(json, listType) ?: emptyList()
        } else {
            emptyList()
        }
    }
}
