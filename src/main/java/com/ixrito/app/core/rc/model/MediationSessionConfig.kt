/*
 * Holds a Parcelable pair of session and day minimums; both must be supplied because neither has a
 * default.
 */
package com.ixrito.app.core.rc.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MediationSessionConfig(
    val minSession: Int,
    val minDays: Int
) : Parcelable
