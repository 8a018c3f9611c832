/*
 * Drives a voucher list screen. setup can add a page header with a back button, then decrypts
 * stored credentials, uses them to fetch vouchers and binds the controller's callbacks. The
 * controller reports loading status, which shows or dismisses a loading overlay. It also reports
 * voucher lists, which either fill the recycler view through a new adapter or show the empty
 * state. startUpdates and stopUpdates register and unregister the controller.
 */
package app.miles;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.config2.AppDataStore;
import app.ids.LayoutIds;
import app.loading.LoadingDialog;
import app.login.LoginService;
import app.loyalty2.VoucherListAdapter;
import app.loyalty3.ActivitiesCallbackPlaceholder;
import app.loyalty3.VouchersService;
import app.model2.VoucherItem;
import app.style.TextStyler;
import app.util.ContextUtilsKt;
import api.ActivitiesCallback;
import api.VouchersApi;
import interfaces.VouchersInterface;

import drarano.VoucherController;

import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class VoucherListPresenter {
    private final Context context;
    private final Fragment fragment;
    private final AppCompatActivity activity;
    private final VouchersInterface vouchersInterface;

    /**
     * Built from the context in the constructor; VoucherLoginFunction calls it to fetch vouchers
     * once credentials are decrypted.
     */
    private VouchersApi vouchersController;
    private ActivitiesCallback vouchersStore;
    private VoucherListAdapter voucherListAdapter;

    /**
     * Weak handle to the same context, read only when styling the header text; its get result is
     * passed straight to TextStyler.
     */
    private final WeakReference<Context> contextRef;

    public VoucherListPresenter(Context context, Fragment fragment, AppCompatActivity activity, VouchersInterface vouchersInterface) {
        this.context = context;
        this.fragment = fragment;
        this.activity = activity;
        this.vouchersInterface = vouchersInterface;

        this.vouchersController = new VouchersService(context);
        this.vouchersStore = new ActivitiesCallbackPlaceholder();

        this.contextRef = new WeakReference<>(context);
    }

    /**
     * Reached from the controller's status callback through HandleDialogLoadingRef and
     * handleLoadingStatic: true shows the overlay with localized loading text, false dismisses it.
     */
    private final void handleDialogLoading(boolean isLoading) {
        if (isLoading) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    private static final void onBackClick(VoucherListPresenter this$0, View v) {
        this$0.activity.onBackPressed();
    }

    /**
     * Three-argument callback given decrypted credentials; it ignores the third argument and
     * passes a VoucherLoadCallback bound to this presenter.
     */
    final class VoucherLoginFunction extends Lambda implements Function3 {
        VoucherLoginFunction() {
            super(3);
        }

        public final void onLogin(String userName, String password, String server) {
            vouchersController.fetchVouchers(userName, password, new VoucherLoadCallback(VoucherListPresenter.this));
        }

        @Override
        public Object invoke(Object p1, Object p2, Object p3) {
            onLogin((String) p1, (String) p2, (String) p3);
            return Unit.INSTANCE;
        }
    }

    /**
     * The controller is asked to close before credentials are decrypted; the fetch only starts
     * once the decryption invokes VoucherLoginFunction.
     */
    public void showLogin() {
        vouchersInterface.getVoucherController().requestClose();
        new LoginService(context, "").decryptStoredCredentials(new VoucherLoginFunction());
    }

    /**
     * Sets up the header, then starts the login and fetch, and only then binds the controller's
     * status and list callbacks.
     */
    public void setup(boolean hasVouchers) {
        setupHeader(hasVouchers);
        showLogin();
        bindCallbacks();
    }

    /**
     * Status updates drive the loading overlay and voucher lists go to setupVouchersList, each
     * through a function-reference wrapper bound to this presenter.
     */
    public void bindCallbacks() {
        VoucherController voucherController = this.vouchersInterface.getVoucherController();
        voucherController.setStatusCallback(new HandleDialogLoadingRef(this));
        voucherController.setVouchersCallback(new SetupVouchersListRef(this));
    }

    /**
     * When hasVouchers is false, the header is left unchanged.
     */
    public void setupHeader(boolean hasVouchers) {
        if (hasVouchers) {
            Context context = this.context;
            PageHeader pageHeader = vouchersInterface.getPageHeader();
            pageHeader.getPageHeaderText().setText(AppDataStore.shared.getString("tx_merciapps_vouchers"));
            TextStyler.applyStyle(pageHeader.getPageHeaderText(), "headerText", contextRef.get());
            ImageView pageHeaderIcon = pageHeader.getPageHeaderIcon();
            pageHeaderIcon.setVisibility(View.VISIBLE);
            pageHeaderIcon.setImageDrawable(ContextUtilsKt.getDrawable(context, LayoutIds.backIcon));
            // Clears the icon's tint so the drawable keeps its own colours.
            pageHeaderIcon.getDrawable().setTintList(null);
            pageHeaderIcon.setOnClickListener(view -> onBackClick(this, view));
        }
    }

    /**
     * Sets only the empty view's text, style and icon. setupVouchersList makes the view visible,
     * but VoucherLoadCallback calls this without changing visibility.
     */
    public void showEmptyState() {
        EmptyView emptyView = vouchersInterface.getEmptyView();
        emptyView.getEmptyHeadingText().setText(AppDataStore.shared.getString("tx_merciapps_loyalty_empty_message"));
        TextStyler.applyStyle(emptyView.getEmptyHeadingText(), "emptyStateHeading1", null);
        emptyView.getEmptyIcon().setImageResource(LayoutIds.emptyStateIcon);
    }

    /**
     * An empty list drops the list's adapter and shows the empty state. Otherwise a new adapter is
     * built on each call and the empty view is hidden.
     */
    public void setupVouchersList(ArrayList<VoucherItem> voucherList) {
        if (voucherList.isEmpty()) {
            vouchersInterface.getVouchersRecyclerView().setAdapter(null);
            vouchersInterface.getEmptyView().setVisibility(View.VISIBLE);
            showEmptyState();
        } else {
            // A non-empty list replaces both the adapter and the layout manager on each call.
            voucherListAdapter = new VoucherListAdapter(context, voucherList);
            VouchersInterface vouchersInterface = this.vouchersInterface;
            vouchersInterface.getVouchersRecyclerView().setLayoutManager(new LinearLayoutManager(context));
            vouchersInterface.getEmptyView().setVisibility(View.GONE);
            vouchersInterface.getVouchersRecyclerView().setAdapter(voucherListAdapter);
        }
    }

    /**
     * Static accessor that lets VoucherLoadCallback reach the private interface field.
     */
    public static final VouchersInterface getVouchersInterface(VoucherListPresenter presenter) {
        return presenter.vouchersInterface;
    }

    /**
     * Static bridge that lets HandleDialogLoadingRef call the private handleDialogLoading.
     */
    public static final void handleLoadingStatic(VoucherListPresenter presenter, boolean isLoading) {
        presenter.handleDialogLoading(isLoading);
    }

    public void hideLoading() {
        vouchersInterface.getLoadingView().dismiss();
    }

    /**
     * Pairs with stopUpdates to register and unregister the controller.
     */
    public final void startUpdates() {
        vouchersInterface.getVoucherController().register();
    }

    public final void stopUpdates() {
        vouchersInterface.getVoucherController().unregister();
    }

    public void showLoading() {
        vouchersInterface.getLoadingView().show(AppDataStore.shared.getString("tx_merciapps_loading"));
    }
}
