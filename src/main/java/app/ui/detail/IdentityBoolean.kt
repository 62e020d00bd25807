package app.ui.detail

/** Identity function over nullable Boolean. */
object IdentityBoolean : (Boolean?) -> Boolean? {
    /**
     * Returns the argument unchanged, so null stays null instead of becoming false.
     */
    override fun invoke(p1: Boolean?): Boolean? = p1
}
