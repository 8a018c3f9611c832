package app.language;

import androidx.appcompat.app.AppCompatActivity;

import app.analytics4.AppUtils;
import app.config2.AppDataStore;
import app.flight.request.RequestManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.loading.LoadingDialog;

import app.locale.LocaleProvider;

/**
 * Last step of the switch on the app data path: it either restarts the activity or rolls back.
 */
final class AppDataCallback extends Lambda implements Function1 {
    final AppCompatActivity activity;
    final LoadingDialog loadingDialog;
    final Function0<Unit> failureCallback;

    /**
     * Handles completion of app data loading.
     * On success reads the app data asset of the current language,
     * stores it, then restarts the activity.
     */
    public final void handleAppDataResult(boolean success) {
        if (success) {
            // App data (labels) loaded successfully
            Intrinsics.checkNotNull(activity);
            // The path is built from the current code. A code of "GB" gives
            // "www/custom/json/GB_appdata.json".
            String network = AppUtils.readAssetAsString(
                    activity,
                    "www/custom/json/" + LocaleProvider.getLanguageCode() + "_appdata.json"
            );
          // Online, the content goes through RequestManager with a refresh from the backend; otherwise it is loaded
          // straight into AppDataStore. The activity restarts once it is stored (its bottom bar
          // reads the stored buttons).
          Function0<Unit> restart = () -> {
              this.loadingDialog.dismiss();
              LanguageSwitcher.instance.restartActivity(this.activity);
              return Unit.INSTANCE;
          };
          if (RequestManager.isRequestActive(activity)) {
              // A null asset makes checkNotNull throw here, so the activity is not restarted and
              // failureCallback does not run.
              Intrinsics.checkNotNull(network);
              RequestManager.submitRequest(network, activity, LocaleProvider.getLanguageCode(), restart);
          } else {
              Intrinsics.checkNotNull(network);
              AppDataStore.shared.loadAppData(network, false, (fileLists, recordLists) -> Unit.INSTANCE, restart);
          }
        } else {
            // App data loading failed - rollback to default language
            this.loadingDialog.dismiss();
            LanguageSwitcher.resetToDefaultLanguage(LanguageSwitcher.instance);
            this.failureCallback.invoke();
        }
    }

    AppDataCallback(AppCompatActivity activity, LoadingDialog loadingDialog, Function0<Unit> failureCallback) {
        super(1);
        this.activity = activity;
        this.loadingDialog = loadingDialog;
        this.failureCallback = failureCallback;
    }

    @Override // Function1
    public /* bridge */ /* synthetic */ Object invoke(Object obj) {
        handleAppDataResult(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }
}
