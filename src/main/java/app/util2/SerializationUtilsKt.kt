/*
 * Converts Hipster records into Filter and Tag values, and turns dates and arbitrary objects into
 * display text or Gson JSON strings.
 */
package app.util2

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.ixrito.app.net.data.container.Filter
import com.ixrito.app.net.data.container.Hipster
import com.ixrito.app.net.data.container.Tag

import java.text.DateFormat
import java.util.Date

/**
 * Only id, name and desc are carried over.
 */
fun Hipster.toFilter(): Filter { return Filter(filterId = this.id, name = this.name, desc = this.desc) }

fun Hipster.toTag(): Tag {
    return Tag(id, name, desc, totalItems, url)
}

fun Date.formatDate(): String {
    // Uses the device's default locale and default date style, so the same date prints differently
    // per locale.
    val dateFormat = DateFormat.getDateInstance()
    return dateFormat.format(this)
}

fun Any.toJson2(): String = Gson().toJson(this)

fun Any.toPrettyJson(): String { return GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create().toJson(this) }

/**
 * Strips every double quote from Gson's output, leaving the enum's serialized name bare.
 */
fun Enum<*>.enumToJson(): String { return GsonBuilder().disableHtmlEscaping().enableComplexMapKeySerialization().setPrettyPrinting().create().toJson(this).replace("\"","")  }
