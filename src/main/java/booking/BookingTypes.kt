package booking

/**
 * The forms a booking is looked up by, as the add-trip selector offers them; the value is the
 * request's parameter name for that form.
 */
object BookingTypes {

    /** By booking reference (record locator). */
    @JvmStatic
    fun pnrType(): String = "REC_LOC"

    /** By e-ticket number. */
    @JvmStatic
    fun ticketType(): String = "E_TKT"
}
