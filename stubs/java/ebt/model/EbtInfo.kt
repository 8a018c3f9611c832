package ebt.model

/*
 * Stand-in for what the tag library reads from a bag tag's chip before it is written: the tag's
 * id, sent to the backend with the upload.
 */
data class EbtInfo(val deviceId: String? = null)
