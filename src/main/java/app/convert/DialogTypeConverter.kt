/*
 * Room converters that store a DialogType as its enum ordinal.
 */
package app.convert

import androidx.room.TypeConverter

import com.ixrito.app.core.rc.model.DialogType

object DialogTypeConverter {
    @TypeConverter
    @JvmStatic
    fun toOrdinal(actionType: DialogType?): Int? {
        return actionType?.ordinal
    }

    @TypeConverter
    @JvmStatic
    fun toDialogType(type: Int?): DialogType? {
        // An integer outside the constant range throws.
        return type?.let { DialogType.values()[it] }
    }
}
