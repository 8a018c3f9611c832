package wc

import ebt.model.Protocol

/**
 * A backend answer to the library: the preflight gives the tag protocol ([configuration]); an
 * upload or update gives the tag that was recognised and the data blocks to write to it.
 */
data class EbtResult(
    val configuration: Protocol? = null,
    val deviceInfo: DeviceInfo? = null,
    val updates: List<Any> = emptyList()
)
