/*
 * Holds a use counter for one dialog type with a timestamp, where addAmount and decrement change
 * the count in place and return the same instance so calls can be chained.
 */
package app.state2

import app.util2.isToday
import com.ixrito.app.core.rc.model.DialogType
import java.util.Date

data class Action(
    var type: DialogType,
    var amount: Int,
    var updated: Date = Date()
) {
    fun addAmount(value: Int): Action {
        amount += value
        return this
    }

    fun decrement(): Action {
        amount -= 1
        return this
    }

    /**
     * A count of exactly -1 marks the type as unlimited.
     */
    fun isUnlimited() = amount == -1

    fun isExhausted() = amount <= 0

    fun isExpired() = updated.isToday()
}
