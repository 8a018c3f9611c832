package ebt.model

/*
 * Stand-in for the bag-tag chip side of the tag protocol. A step is a command that runs on the
 * chip of an electronic bag tag; the stand-in chip answers each with what it reads: its id.
 */
class ProtocolStep(val command: String? = null) {
    fun execute(ebt: Ebt): EbtInfo = EbtInfo(ebt.id)
}
