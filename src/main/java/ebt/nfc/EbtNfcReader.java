/*
 * Contract for reading EBTs over NFC. Callers turn reader mode on for an activity and are told
 * when a tag appears or goes. They scan for EBTs through result and error callbacks, then fetch an
 * EBT's info and update it with progress reports.
 */
package ebt.nfc;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;

import ebt.model.Ebt;
import ebt.model.EbtInfo;
import ebt.model.Protocol;
import ebt.model.UpdateProgress;

import kotlin.coroutines.Continuation;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface EbtNfcReader {
    boolean isAvailable();

    boolean isEnabled();

    boolean enableReaderMode(AppCompatActivity activity);

    boolean disableReaderMode(AppCompatActivity activity);

    boolean startScan(
            Protocol protocol,
            Long timeout,
            Function1<? super List<Ebt>, Unit> result,
            Function1<? super Exception, Unit> onError
    );

    boolean stopScan();

    /**
     * The Continuation parameter lets Kotlin coroutines call these as suspending functions.
     */
    Object fetchEbtInfo(Protocol protocol, Ebt ebt, Continuation<? super EbtInfo> continuation);

    Object updateEbts(
            List<Object> ebtAddresses,
            Function2<? super UpdateProgress, ? super Float, Unit> onProgressChange,
            Continuation<? super EbtInfo> continuation
    );

    void setOnNfcDetected(Function0<Unit> callback);

    void setOnNfcLost(Function0<Unit> callback);

    void cancelTimeout();
}
