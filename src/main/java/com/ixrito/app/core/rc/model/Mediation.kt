/*
 * Lists the mediation choices, which Gson reads from the lowercase names given in each
 * @SerializedName.
 */
package com.ixrito.app.core.rc.model

import com.google.gson.annotations.SerializedName

enum class Mediation {
    @SerializedName("max")
    MAX,

    @SerializedName("admob")
    ADMOB,

    @SerializedName("ironsource")
    IRONSOURCE
}
