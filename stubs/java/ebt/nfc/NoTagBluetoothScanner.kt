package ebt.nfc

import ebt.model.Ebt
import ebt.model.Protocol

/*
 * Stand-in for the bag-tag library's Bluetooth scanner, which no registry serves. No bag tag can
 * be had here: a scan finds the tags set in [tags] (none unless a test puts one there) and reports
 * them at once.
 */
class NoTagBluetoothScanner : EbtBluetoothScanner {
    private var scanning = false

    override fun start(
        protocol: Protocol?,
        timeout: Long?,
        result: Function1<List<Ebt>, Unit>,
        onError: Function1<Exception, Unit>
    ): Boolean {
        scanning = true
        result(tags.toList())
        return true
    }

    override fun stop(): Boolean {
        val wasScanning = scanning
        scanning = false
        return wasScanning
    }

    companion object {
        @JvmField
        val tags = mutableListOf<Ebt>()
    }
}
