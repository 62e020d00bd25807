/*
 * Holds the set of native ad fields that a stream load asks for. It is built through Builder,
 * which starts with all seven fields.
 */
package app.ads.stream

import java.util.EnumSet

/** The native ad fields a stream load asks for. */
class RequestParameters private constructor(val fields: EnumSet<Param>) {

    enum class Param {
        TITLE, TEXT, ICON_IMAGE, MAIN_IMAGE, SPONSORED, STAR_RATING, CALL_TO_ACTION_TEXT
    }

    class Builder {
        private var fields: EnumSet<Param> = EnumSet.allOf(Param::class.java)

        /**
         * The set is copied, so later changes to the caller's EnumSet do not reach the builder.
         */
        fun fields(fields: EnumSet<Param>) = apply { this.fields = EnumSet.copyOf(fields) }

        fun build() = RequestParameters(fields)
    }
}
