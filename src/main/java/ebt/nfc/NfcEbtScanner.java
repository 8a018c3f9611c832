/*
 * Combines Android NFC reader mode with a Bluetooth EBT scanner. enableReaderMode reports each tag
 * through onNfcDetected. For NFC-A tags it reports loss through onNfcLost, either at once when
 * connecting fails or later from a timer job that checks the connection. timeoutJob is the single
 * shared timer, cancelled by a new tag, enableReaderMode, cancelTimeout and stopScan. Scans are
 * delegated to the Bluetooth scanner, and fetchEbtInfo must succeed before updateEbts because it
 * sets connectedEbt, which updateEbts writes to.
 */
package ebt.nfc;

import android.content.Context;
import android.nfc.NfcAdapter;
import android.nfc.tech.NfcA;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import ebt.model.Ebt;
import ebt.model.EbtInfo;
import ebt.model.Protocol;
import ebt.model.ProtocolStep;
import ebt.model.UpdateProgress;

import kotlin.coroutines.Continuation;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import permission.PermissionHelper;

import timeout.TimeoutLauncher;

public final class NfcEbtScanner implements EbtNfcReader {
    private final Context context;
    private final PermissionHelper permissionHelper;
    private final EbtBluetoothScanner ebtScanner;
    /**
     * Holds the last list reported through startScan; it is empty until the first result.
     */
    private List<Ebt> discoveredEbts;
    /**
     * Set only by a successful fetchEbtInfo; updateEbts throws while this is null.
     */
    private Ebt connectedEbt;
    /**
     * Null when the device has no NFC hardware, since getDefaultAdapter returns null then; each
     * method that uses it checks for null and returns false.
     */
    private NfcAdapter nfcAdapter;
    /**
     * The single pending loss check; a new NFC-A tag cancels the old job and stores its own.
     */
    private Job timeoutJob;

    private Function0<Unit> onNfcDetected;
    private Function0<Unit> onNfcLost;


    @Override
    public boolean isAvailable() {
        return nfcAdapter != null;
    }

    @Override
    public boolean isEnabled() {
        NfcAdapter adapter = this.nfcAdapter;
        return adapter != null && adapter.isEnabled();
    }

    public NfcEbtScanner(
            Context context,
            EbtBluetoothScanner ebtBluetoothScanner,
            PermissionHelper permissionHelper
    ) {
        this.context = context;
        this.ebtScanner = ebtBluetoothScanner;
        this.permissionHelper = permissionHelper;
        discoveredEbts = CollectionsKt.emptyList();
        nfcAdapter = NfcAdapter.getDefaultAdapter(context);
        // No-op defaults let the listeners be invoked before any caller sets them.
        onNfcDetected = NoOpNfcDetectedCallback.INSTANCE;
        onNfcLost = NoOpNfcLostCallback.INSTANCE;
    }

    @Override
    public boolean enableReaderMode(AppCompatActivity activity) {
        Job job = this.timeoutJob;
        if (job != null) {
            // Any pending loss check from an earlier session is dropped before reader mode starts
            // again.
            job.cancel((CancellationException) null);
        }
        NfcAdapter adapter = this.nfcAdapter;
        if (adapter != null) {
            adapter.enableReaderMode(
                    activity,
                    tag -> {
                        // Tag discovered
                        onNfcDetected.invoke();
                        // A new tag ends the previous tag's loss check before a new one may start.
                        Job runningJob = timeoutJob;
                        if (runningJob != null) {
                            runningJob.cancel((CancellationException) null);
                        }

                        // Reader mode polls five technologies, but only NFC-A tags get the
                        // connection check and loss timer.
                        NfcA nfcATag = NfcA.get(tag);
                        if (nfcATag == null) {
                            return; // not NFC-A: no connection check, no loss timer
                        }
                        try {
                            // An IOException here means the tag is already gone, so the loss is
                            // reported at once and no timer is started.
                            nfcATag.connect(); // force connection to gently confirm it's still there
                        } catch (IOException e) {
                            onNfcLost.invoke();
                            return;
                        }

                        // If the tag has dropped when the timer fires, loss is reported and the
                        // job cancels itself. If the tag is still connected, nothing happens and
                        // no further check is scheduled.
                        Function0<Unit> onTimeout = () -> {
                            if (!nfcATag.isConnected()) {
                                onNfcLost.invoke();
                                Job currentJob = timeoutJob;
                                if (currentJob != null) {
                                    currentJob.cancel((CancellationException) null);
                                }
                            }
                            return Unit.INSTANCE;
                        };
                        // Launched with 500 on a main-dispatcher scope; the returned Job replaces
                        // timeoutJob so later calls can cancel it.
                        timeoutJob = TimeoutLauncher.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), 500L, onTimeout);
                    },
                    NfcAdapter.FLAG_READER_NFC_A
                            | NfcAdapter.FLAG_READER_NFC_B
                            | NfcAdapter.FLAG_READER_NFC_F
                            | NfcAdapter.FLAG_READER_NFC_V
                            | NfcAdapter.FLAG_READER_NFC_BARCODE,
                    Bundle.EMPTY
            );
            return true;
        }
        return false;
    }


    @Override
    public boolean disableReaderMode(AppCompatActivity activity) {
        NfcAdapter adapter = this.nfcAdapter;
        if (adapter != null) {
            // Disabling reader mode leaves a pending loss check in place; cancelTimeout is what
            // drops it.
            adapter.disableReaderMode(activity);
            return true;
        }
        return false;
    }

    @Override
    public void setOnNfcDetected(Function0<Unit> callback) {
        onNfcDetected = callback;
    }

    @Override
    public void setOnNfcLost(Function0<Unit> callback) {
        onNfcLost = callback;
    }

    @Override
    public void cancelTimeout() {
        Job job = this.timeoutJob;
        if (job != null) {
            job.cancel((CancellationException) null);
        }
    }


    @Override
    public boolean startScan(
            Protocol protocol,
            Long timeout,
            Function1<? super List<Ebt>, Unit> onNext,
            Function1<? super Exception, Unit> onError
    ) {
        // Each batch from the Bluetooth scanner is stored as a snapshot via toList before being
        // passed to onNext.
        Function1<List<Ebt>, Unit> onResult = discoveredEbts -> {
            this.discoveredEbts = CollectionsKt.toList(discoveredEbts);
            onNext.invoke(this.discoveredEbts);
            return Unit.INSTANCE;
        };
        return ebtScanner.start(protocol, timeout, onResult, onError);
    }

    @Override
    public boolean stopScan() {
        Job job = this.timeoutJob;
        if (job != null) {
            job.cancel((CancellationException) null);
        }
        // The loss timer is cancelled first, then the result of stopping the Bluetooth scan is
        // returned.
        return ebtScanner.stop();
    }

    @Override
    public Object updateEbts(
            List<Object> ebtAddresses,
            Function2<? super UpdateProgress, ? super Float, Unit> onProgressChange,
            Continuation<? super EbtInfo> continuation
    ) {
        Ebt ebt = this.connectedEbt;
        if (ebt == null) {
            throw new IllegalStateException("You must first get EBT info before updating.");
        }
        // Each block written moves the progress on, from UPDATING's 5 towards VERIFYING's 80.
        for (int i = 0; i < ebtAddresses.size(); i++) {
            ebt.write(ebtAddresses.get(i));
            // Float arithmetic avoids integer division. With 4 addresses the values are 23.75,
            // 42.5, 61.25 and 80; an empty list writes nothing and reports no progress.
            onProgressChange.invoke(UpdateProgress.UPDATING, 5f + 75f * (i + 1) / ebtAddresses.size());
        }
        // The returned info carries only the EBT's id.
        return new EbtInfo(ebt.getId());
    }


    @Override
    public Object fetchEbtInfo(Protocol protocol, Ebt ebt, Continuation<? super EbtInfo> continuation) {
        // Every protocol step runs on the tag; the last answer is its info, and the tag stays
        // connected for updateEbts.
        EbtInfo info = null;
        for (ProtocolStep step : protocol.getSteps()) {
            info = step.execute(ebt);
        }
        // info also stays null when the last step returns null. The exception comes before
        // connectedEbt is set, so any earlier EBT stays the connected one.
        if (info == null) {
            throw new IllegalStateException("The protocol has no step to read the EBT with.");
        }
        this.connectedEbt = ebt;
        return info;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
