package wc

/**
 * What the backend reports about a bag tag once its data was uploaded: the tag's id and the
 * product it belongs to (the name of a [yb.ProductType]).
 */
data class DeviceInfo(val id: String?, val productType: String? = null)
