package app.language;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.loading.LoadingDialog;

/**
 * Receives the result of ResourceVersionManager.updateResourceVersion started by LanguageSwitcher.
 */
final class ResourceUpdateCallback extends Lambda implements Function1 {
    final AppCompatActivity activity;
    final LoadingDialog loadingDialog;
    final Function0<Unit> failureCallback;

    /**
     * Handles resource update result.
     * If successful, restart activity.
     * Otherwise, rollback to default language.
     */
    public final void handleUpdateResult(boolean success) {
        if (success) {
            // Update successful - restart activity, without the loader: a restored loader has
            // nothing left to close it
            this.loadingDialog.dismiss();
            LanguageSwitcher.instance.restartActivity(this.activity);
        } else {
            // Update failed - rollback to default language
            this.loadingDialog.dismiss();
            // The dialog is dismissed and the default language restored before failureCallback
            // runs, so the caller already sees the rolled-back language.
            LanguageSwitcher.resetToDefaultLanguage(LanguageSwitcher.instance);
            this.failureCallback.invoke();
        }
    }

    ResourceUpdateCallback(AppCompatActivity activity, LoadingDialog loadingDialog, Function0<Unit> failureCallback) {
        super(1);
        this.activity = activity;
        this.loadingDialog = loadingDialog;
        this.failureCallback = failureCallback;
    }

    @Override // Function1
    public /* bridge */ /* synthetic */ Object invoke(Object obj) {
        // A null Boolean throws NullPointerException on unboxing.
        handleUpdateResult(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }
}
