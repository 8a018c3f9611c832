package app.client

/**
 * The client entry of an embedded booking request: the device type of the app, as the DX pages
 * are told it (AppConfig.addDeviceParams).
 */
object ClientInfo {
    @JvmStatic
    fun key(): String = "DEVICE_TYPE"

    @JvmStatic
    fun value(): String = "MOBILE"
}
