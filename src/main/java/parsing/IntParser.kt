package parsing

object IntParser {

    /** Throws for null or text that is not a whole number. */
    fun parse(value: String?): Int = value!!.trim().toInt()
}
