/*
 * Sets up and launches an update activity flow for an Android host. Companion.init must run first:
 * it stores one process-wide instance and initialises the dependency graph, and
 * Companion.getInstance throws IllegalStateException until then. start builds an ApiClient on the
 * DCS host and wraps its TripApi in item and pass providers. Both providers share a repository
 * source keyed by the app UUID, and start hands them to startFlow. startFlow records the flow
 * type, clears old EBT info, and resets and re-initialises FlowController. It then plants a Timber
 * debug tree if none exists, and finally starts BridaviaUpdateEbtActivity with the optional email,
 * token and dangerous-goods extras.
 */
package app.analytics5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import app.config2.AppDataStore;
import com.bridavia.ebtframework.ui.BridaviaUpdateEbtActivity;
import com.bridavia.ebtlibrary.BridaviaEbtLibrary;
import controller.FlowController;
import domain.AppRepository;
import model.FlowType;
import java.util.List;
import java.util.Locale;
import timber.log.Timber;
import app.network.ApiClient;
import app.network.TripApi;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import tripdata.ApiItemsProvider;
import tripdata.ApiPassProvider;
import tripdata.EmptyTripList;
import tripdata.TripRepository;

public final class EbtFramework {

    private final Activity activity;
    private final String appUuid;
    private final String email;
    private final ResultListener callback;
    private final FlowListener listener;
    /**
     * Set to BOARDING_PASSES_FLOW in the constructor and overwritten by every startFlow call.
     */
    private FlowType flow;
    private Locale locale;
    public static final Companion Companion = new Companion(null);
    /**
     * Null until the first Companion.init, then replaced by each later init; the static
     * getInstance returns it unchecked, so it may return null.
     */
    private static EbtFramework instance;

    public final FlowListener getListener() {
        return this.listener;
    }

    public final String getAppUuid() {
        return this.appUuid;
    }

    public final FlowType getFlow() {
        return this.flow;
    }

    public final ResultListener getCallback() {
        return this.callback;
    }

    public final Locale getLocale() {
        return this.locale;
    }

    private EbtFramework(
            Activity activity,
            String appUuid,
            String email,
            ResultListener callback,
            FlowListener listener
    ) {
        this.activity = activity;
        this.appUuid = appUuid;
        this.email = email;
        this.callback = callback;
        this.listener = listener;
        this.flow = FlowType.BOARDING_PASSES_FLOW;
    }

    public EbtFramework(Activity activity, String appUuid, String email, ResultListener callback, FlowListener listener, DefaultConstructorMarker marker) {
        this(activity, appUuid, email, callback, listener);
    }

    public static final EbtFramework getInstance() {
        return instance;
    }

    public static final void setInstance(EbtFramework framework) {
        instance = framework;
    }

    private final ApiClient createApiConfig(boolean isMock) {
        // Host and path are joined with no separator, so the host needs its own trailing slash:
        // with isMock true the endpoint is the host followed by mockapi/, otherwise by api/.
        String endpoint = dcsHost() + (isMock ? "mockapi/" : "api/");

        return new ApiClient(endpoint, true);
    }

    /** The DCS host: the app data's parameter ebtDcsHost where it is set, else the framework's own. */
    public static final String dcsHost() {
        String host = AppDataStore.Companion.getParameter("ebtDcsHost");
        // An empty parameter counts as unset and selects the fixed default host.
        return host.isEmpty() ? "https://dcs-api.example/" : host;
    }

    private final void initialiseStore() {
        // Planting only into an empty forest keeps repeated flow starts from stacking duplicate
        // debug trees.
        if (Timber.forest().isEmpty()) {
            Timber.plant(new Timber.DebugTree());
        }

    }

    private final void launchUpdateActivity(String accessToken, String showDangerousGoods) {
        Intent intent = new Intent(this.activity, BridaviaUpdateEbtActivity.class);
        String emailAddress = this.email;
        // Null values are skipped rather than stored as null extras, so the activity finds those
        // keys absent.
        if (emailAddress != null) {
            intent.putExtra("extra_email_address", emailAddress);
        }

        if (accessToken != null) {
            intent.putExtra("extra_access_token", accessToken);
        }

        if (showDangerousGoods != null) {
            intent.putExtra("extra_show_dangerous_goods", showDangerousGoods);
        }

        this.activity.startActivity(intent);
    }

    private final void startFlow(ItemsProvider itemsProvider, PassProvider passProvider, String accessToken, String showDangerousGoods) {
        // A null items provider selects check-in; start always passes one, so flows begun through
        // start are boarding-pass flows.
        this.flow = itemsProvider != null ? FlowType.BOARDING_PASSES_FLOW : FlowType.CHECK_IN_FLOW;
        this.initialiseFlowController(itemsProvider, passProvider);
        this.launchUpdateActivity(accessToken, showDangerousGoods);
    }

    private final void initialiseFlowController(ItemsProvider itemsProvider, PassProvider passProvider) {
        // Clearing stored EBT info and resetting the controller first keeps state from an earlier
        // flow out of the new one.
        BridaviaEbtLibrary.Companion.clearEbtInfo();
        FlowController.Companion.reset();
        FlowController.Companion flowController = FlowController.Companion;
        Context applicationContext = this.activity.getApplicationContext();

        // Null becomes the shared EmptyTripList so the controller always gets a provider; the flow
        // type was already chosen from the original null.
        if (itemsProvider == null) {
            itemsProvider = EmptyTripList.INSTANCE;
        }

        flowController.initialise(applicationContext, itemsProvider, passProvider);
        this.initialiseStore();
    }

    // Fills in the default arguments selected by the bit mask.
    public static void start$default(EbtFramework framework, List bcbps, boolean isMock, String accessToken, String showDangerousGoods, int mask, Object marker) {
        // Bit 1 stands for bcbps, which has no default; for example mask 12 (4 + 8) keeps the
        // given isMock but nulls both the token and the dangerous-goods value.
        if ((mask & 2) != 0) {
            isMock = false;
        }

        if ((mask & 4) != 0) {
            accessToken = null;
        }

        if ((mask & 8) != 0) {
            showDangerousGoods = null;
        }

        framework.start(bcbps, isMock, accessToken, showDangerousGoods);
    }

    public final void start(
            final List<String> bcbps,
            boolean isMock,
            String accessToken,
            String showDangerousGoods
    ) {
        // Only bcbps is checked; the token and dangerous-goods value may be null and are then left
        // out of the intent.
        Intrinsics.checkNotNullParameter(bcbps, "bcbps");
        ApiClient apiClient = this.createApiConfig(isMock);
        TripApi api = apiClient.getApi();
        // Shared by both providers; each getRepository call builds a fresh AppRepository for the
        // current app UUID instead of reusing one.
        final TripRepository dbm = new TripRepository() {
            @Override
            public AppRepository getRepository() {
                return new AppRepository(EbtFramework.this.getAppUuid());
            }
        };
        ApiItemsProvider itemsProvider = new ApiItemsProvider(api, dbm, bcbps);
        ApiPassProvider passProvider = new ApiPassProvider(api, dbm);
        this.startFlow(itemsProvider, passProvider, accessToken, showDangerousGoods);
    }

    public static final class Companion {
        public final EbtFramework getInstance() {
            EbtFramework instance = EbtFramework.getInstance();
            if (instance == null) {
                throw new IllegalStateException("Framework must first be initialised before you can get the instance.");
            }
            return instance;
        }

        // Fills in the default arguments selected by the bit mask.
        public static EbtFramework init$default(
                EbtFramework.Companion companion, Activity activity, String appUuid, String email, ResultListener callback, FlowListener listener,
                int mask, Object marker
        ) {
            // Bits 1 and 2 (activity, appUuid) have no defaults; for example mask 0x18 keeps the
            // email but passes a null callback and listener.
            if ((mask & 4) != 0) {
                email = null;
            }

            if ((mask & 8) != 0) {
                callback = null;
            }

            if ((mask & 0x10) != 0) {
                listener = null;
            }

            return companion.init(activity, appUuid, email, callback, listener);
        }

        public final EbtFramework init(
                Activity activity,
                String appUuid,
                String email,
                ResultListener callback,
                FlowListener listener
        ) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(appUuid, "appUuid");
            // Each call replaces any previous instance, which getInstance then no longer returns;
            // the dependency graph is initialised afterwards on every call.
            EbtFramework.setInstance(new EbtFramework(activity, appUuid, email, callback, listener, null));
            di.DependencyGraph.init(activity);
            return EbtFramework.getInstance();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
