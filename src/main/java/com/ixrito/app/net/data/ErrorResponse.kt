/*
 * Holds the code and message that Gson decodes from an API error body, with equality over both
 * fields. asEnum turns the code into an ErrorEnum.
 */
package com.ixrito.app.net.data

class ErrorResponse(
    val code: Int,
    val message: String
) {

    fun asEnum(): ErrorEnum {
        return ErrorEnum.getErrorByCode(code)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorResponse) return false

        if (code != other.code) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = code
        // Uses the same two fields as equals. For example, code 4 gives 124 plus the message hash.
        result = 31 * result + message.hashCode()
        return result
    }

    override fun toString(): String {
        return "ErrorResponse(code=$code, message=$message)"
    }


}
