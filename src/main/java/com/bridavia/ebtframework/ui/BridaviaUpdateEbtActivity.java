/*
 * Hosts the update flow's navigation graph and decides how the flow ends. onCreate builds a
 * BridaviaViewModel from the dependency graph's factory, copies the e-mail, access-token and
 * dangerous-goods extras of the launching intent into it, and inflates the data-bound layout. A
 * back press on the root destination opens the same confirmation dialog as showExitDialog. Its
 * proceed button runs onCloseFramework, which hands the library's info list to the framework's
 * result callback and finishes the activity. Dialog open, proceed and cancel are each reported to
 * the framework's flow listener when one is set.
 */
package com.bridavia.ebtframework.ui;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.navigation.NavDestination;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.bridavia.ebtlibrary.BridaviaEbtLibrary;

import app.analytics5.EbtFramework;
import app.analytics5.FlowListener;
import app.analytics5.R;
import app.analytics5.ResultListener;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.bridavia.BridaviaActivityUpdateBinding;

import di.DependencyGraph;
import di.FrameworkComponent;

import ub.ExitDialogHandler;

import app.analytics.event.BridaviaAction;

import app.ui.BridaviaBaseActivity;
import app.ui.BridaviaViewModel;

public final class BridaviaUpdateEbtActivity extends BridaviaBaseActivity implements ExitDialogHandler {
    public static final Companion Companion = new Companion(null);

    private BridaviaActivityUpdateBinding binding;
    private BridaviaViewModel viewModel;
    /**
     * The library is fetched from the dependency graph through EbtLibraryFactory on the first
     * getEbtLibrary call, which in this activity happens only in onCloseFramework.
     */
    private final Lazy<BridaviaEbtLibrary> ebtLibrary = LazyKt.lazy(EbtLibraryFactory.INSTANCE);

    /**
     * The result is delivered before finish(). With no callback registered, the activity still
     * closes, just without reporting the info list.
     */
    public void onCloseFramework() {
        ResultListener callback = EbtFramework.Companion.getInstance().getCallback();
        if (callback != null) {
            callback.onResult(getEbtLibrary().getEbtInfoList());
        }
        finish();
    }

    @Override
    public void showExitDialog() {
        FlowListener listener = EbtFramework.Companion.getInstance().getListener();
        if (listener != null) {
            FlowListener.FlowListenerDefaults.onAction$default(listener, BridaviaAction.CLOSE_FRAMEWORK_DIALOG_OPEN, null, 2, null);
        }

        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.close_framework_dialog_title))
                .setMessage(getString(R.string.close_framework_dialog_message))
                .setPositiveButton(getString(R.string.close_framework_dialog_proceed), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        FlowListener listener = EbtFramework.Companion.getInstance().getListener();
                        if (listener != null) {
                            FlowListener.FlowListenerDefaults.onAction$default(listener, BridaviaAction.CLOSE_FRAMEWORK_DIALOG_PROCEED, null, 2, null);
                        }
                        // Closing goes through onCloseFramework, so the result callback receives
                        // the info list before the activity finishes.
                        BridaviaUpdateEbtActivity.this.onCloseFramework();
                    }
                })
                .setNegativeButton(getString(R.string.close_framework_dialog_cancel), CancelDialogListener.INSTANCE)
                .create()
                .show();
    }

    @Override
    public void onBackPressed() {
        // Only the root destination asks for confirmation. Deeper destinations, or a null current
        // destination, fall back to the default back handling.
        NavDestination destination = Navigation.findNavController(this, R.id.navHostFragment).getCurrentDestination();
        if (destination != null && destination.getId() == R.id.root_fragment) {
            showExitDialog();
        } else {
            // let the Fragment handle its own stuff
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameworkComponent.ViewModelFactory factory = DependencyGraph.getInstance().getViewModelFactory();
        // The provider is scoped to this activity, so every request for BridaviaViewModel from this
        // activity returns this one instance.
        ViewModel model = new ViewModelProvider(this, factory).get(BridaviaViewModel.class);
        viewModel = (BridaviaViewModel) model;

        // Each extra is optional: a missing bundle or key leaves the view model's value untouched
        // rather than setting null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String emailAddress = extras.getString("extra_email_address");
            if (emailAddress != null) {
                viewModel.setPendingEmail(emailAddress);
            }
        }

        // The binding is assigned only here, so navigateUp, which reads binding.navHostFragment,
        // relies on onCreate having run.
        binding = DataBindingUtil.setContentView(this, R.layout.bridavia_activity_update);
        binding.setLifecycleOwner(this);

        extras = getIntent().getExtras();
        if (extras != null) {
            String accessToken = extras.getString("extra_access_token");
            if (accessToken != null) {
                viewModel.setAccessToken(accessToken);
            }
        }

        extras = getIntent().getExtras();
        if (extras != null) {
            String dangerousGoodsUrl = extras.getString("extra_show_dangerous_goods");
            if (dangerousGoodsUrl != null) {
                viewModel.setDangerousGoodsUrl(dangerousGoodsUrl);
            }
        }
    }

    private final BridaviaEbtLibrary getEbtLibrary() {
        return ebtLibrary.getValue();
    }

    @Override
    public boolean navigateUp() {
        FragmentContainerView navHostFragment = binding.navHostFragment;
        return Navigation.findNavController(navHostFragment).navigateUp();
    }

    /**
     * Holds no members; the public constructor taking a marker just forwards to the private one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
