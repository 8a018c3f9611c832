package wc

/**
 * The outcome of one bag-tag update, as the library keeps it for the host app: the label data the
 * tag was written with (null when written from a request), its decoded configuration, the tag and
 * "success" or "error".
 */
data class EbtInfo(
    val ebtId: String?,
    val ebtConfig: ApiConfig?,
    val deviceInfo: DeviceInfo?,
    val errorMessage: String?
)
