/*
 * Contract for a timed EBT scan under a given protocol: found EBTs arrive through result, failures
 * through onError, and stop ends the scan.
 */
package ebt.nfc;

import kotlin.Unit;

import ebt.model.Ebt;
import ebt.model.Protocol;

import java.util.List;

import kotlin.jvm.functions.Function1;

public interface EbtBluetoothScanner {
    boolean start(
            Protocol protocol,
            Long timeout,
            Function1<? super List<Ebt>, Unit> result,
            Function1<? super Exception, Unit> onError
    );

    boolean stop();
}
