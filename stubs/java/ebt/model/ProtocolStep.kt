package ebt.model

/*
 * Stand-in for the bag-tag chip side of the tag protocol. A step is a command that runs on the
 * chip of an electronic bag tag; no tag can be had here, so running one reports that.
 */
class ProtocolStep(val command: String? = null) {
    fun execute(): Nothing = throw IllegalStateException("No bag tag is connected to run '$command' on.")
}
