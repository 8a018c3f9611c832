package ebt.model

/*
 * Stand-in for a bag tag found by the scanner (the tag library's device handle). A tag carries
 * its id and a session that builds the request the backend verifies a write with; its chip keeps
 * the data blocks written to it, in order.
 */
class Ebt @JvmOverloads constructor(val id: String, val session: EbtSession? = EbtSession(id)) {
    val memory = mutableListOf<Any>()

    fun write(block: Any) {
        memory.add(block)
    }
}

class EbtSession(val deviceId: String) {
    fun createVerifyRequest(updates: List<Any>): VerifyRequest = VerifyRequest(deviceId, updates)
}

/** What was written to the tag, for the backend to verify. */
data class VerifyRequest(val deviceId: String, val updates: List<Any>)
