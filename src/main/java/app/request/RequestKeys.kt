package app.request

import booking.BookingTypes

/** Names and values the retrieve requests send. */
object RequestKeys {

    /** The key a booking looked up by e-ticket number comes with (the add-trip form's type). */
    @JvmStatic
    fun getETicketKey(): String = BookingTypes.ticketType()

    /** The device parameter of a DX page, as AppConfig.addDeviceParams sends it. */
    @JvmStatic
    fun getDeviceInfoKey(): String = "DEVICE_TYPE"

    @JvmStatic
    fun getDeviceInfoValue(): String = "MOBILE"
}
