/*
 * Hosts a navigation-graph flow in a single data-bound activity that shares its view model through
 * the dependency graph's factory and seeds it with an access token taken from the launching
 * intent. Back on the close destination is turned into a confirmation dialog; every other
 * destination pops normally. The dialog's open, proceed and cancel events each go to the
 * framework's flow listener when one is set. Proceeding ends in finishWithResult, which sends the
 * library's EBT info list to the framework's result callback before finishing.
 */
package com.bridavia.ebtframework.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.navigation.NavDestination;

import app.analytics.event.BridaviaAction;
import bindings.ActivityFirmwareBinding;
import app.ui.BridaviaBaseActivity;
import app.ui.BridaviaEbtViewModel;
import ub.ExitDialogHandler;
import app.analytics5.EbtFramework;
import app.analytics5.FlowListener;
import app.analytics5.Id;
import app.analytics5.Layout;
import app.analytics5.ResultListener;
import framework.Strings;
import di.FrameworkComponent;
import di.DependencyGraph;

import com.bridavia.ebtlibrary.BridaviaEbtLibrary;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class BridaviaFirmwareEbtActivity extends BridaviaBaseActivity implements ExitDialogHandler {
  /**
   * Stateless holder; the marker-taking constructor exists only so this static field can call the
   * private constructor.
   */
  public static final BridaviaFirmwareEbtActivity.Companion companion = new BridaviaFirmwareEbtActivity.Companion((DefaultConstructorMarker)null);
  /**
   * Created from LibraryProvider in the constructor but resolved only on the first getValue, after
   * which the same library instance is returned.
   */
  private final Lazy library$delegate;
  /**
   * Null until onCreate assigns it; onSupportNavigateUp depends on it being set.
   */
  private ActivityFirmwareBinding binding;
  private BridaviaEbtViewModel viewModel;

  public BridaviaFirmwareEbtActivity() {
    super();
    this.library$delegate = LazyKt.lazy((Function0)BridaviaFirmwareEbtActivity.LibraryProvider.instance);
  }

  private final BridaviaEbtLibrary getLibrary() {
    Lazy delegate = this.library$delegate;
    return (BridaviaEbtLibrary)delegate.getValue();
  }

  @Override
  public void showExitDialog() {
    FlowListener listener = EbtFramework.Companion.getInstance().getListener();
    if (listener != null) {
      // The bit in mask 2 selects the default value for the second argument, so the null given
      // there is ignored.
      FlowListener.FlowListenerDefaults.onAction$default(listener, BridaviaAction.CLOSE_FRAMEWORK_DIALOG_OPEN, null, 2, (Object)null);
    }

    new AlertDialog.Builder(this).setTitle(this.getString(Strings.closeDialogTitle)).setMessage(this.getString(Strings.closeDialogMessage)).setPositiveButton(this.getString(Strings.closeDialogProceed), new DialogInterface.OnClickListener() {
      @Override
      public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        FlowListener proceedListener = EbtFramework.Companion.getInstance().getListener();
        if (proceedListener != null) {
          FlowListener.FlowListenerDefaults.onAction$default(proceedListener, BridaviaAction.CLOSE_FRAMEWORK_DIALOG_PROCEED, null, 2, (Object)null);
        }

        BridaviaFirmwareEbtActivity.this.finishWithResult();
      }
    }).setNegativeButton(this.getString(Strings.closeDialogCancel), BridaviaFirmwareEbtActivity.CancelClickListener.instance).create().show();
  }

  /**
   * The callback is optional and is skipped when absent, but finish is still called, so the
   * activity closes either way once this runs.
   */
  public void finishWithResult() {
    ResultListener callback = EbtFramework.Companion.getInstance().getCallback();
    if (callback != null) {
      callback.onResult(this.getLibrary().getEbtInfoList());
    }

    this.finish();
  }

  /**
   * A null current destination fails the check and falls through to the default back behaviour, as
   * does any id other than Id.firmwareCloseDestination.
   */
  @Override
  public void onBackPressed() {
    NavDestination destination = Navigation.findNavController(this, Id.navHostFragment).getCurrentDestination();
    // On this destination, back asks before closing the framework
    if (destination != null && destination.getId() == Id.firmwareCloseDestination) {
      this.showExitDialog();
      return;
    }

    super.onBackPressed();
  }

  /**
   * setAccessToken needs the view model, so it is fetched first; if the intent carries no extras
   * or no extra_access_token, nothing is written.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, Layout.activityFirmware);
    ActivityFirmwareBinding firmwareBinding = (ActivityFirmwareBinding)contentBinding;
    this.binding = firmwareBinding;
    firmwareBinding.setLifecycleOwner(this);
    FrameworkComponent.ViewModelFactory factory = DependencyGraph.getInstance().getViewModelFactory();
    // Scoped to this activity, so a configuration change gets back the same BridaviaEbtViewModel
    // and its token.
    ViewModel model = new ViewModelProvider(this, factory).get(BridaviaEbtViewModel.class);
    this.viewModel = (BridaviaEbtViewModel)model;
    Intent intent = this.getIntent();
    Bundle extras = intent.getExtras();
    if (extras != null) {
      String accessToken = extras.getString("extra_access_token");
      if (accessToken != null) {
        this.viewModel.setAccessToken(accessToken);
      }
    }

  }

  /**
   * Navigates up through the controller found via the binding's container and returns whether a
   * destination was popped.
   */
  @Override
  public boolean onSupportNavigateUp() {
    FragmentContainerView navHostFragment = this.binding.navHostFragment;
    return Navigation.findNavController(navHostFragment).navigateUp();
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker constructorMarker) {
      this();
    }
  }

  /**
   * Shared by every dialog this activity shows, which works because it keeps no fields; it reports
   * the cancel event before dismissing.
   */
  static final class CancelClickListener implements DialogInterface.OnClickListener {
    public static final BridaviaFirmwareEbtActivity.CancelClickListener instance = new BridaviaFirmwareEbtActivity.CancelClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int it) {
      FlowListener listener = EbtFramework.Companion.getInstance().getListener();
      if (listener != null) {
        FlowListener.FlowListenerDefaults.onAction$default(listener, BridaviaAction.CLOSE_FRAMEWORK_DIALOG_CANCEL, null, 2, (Object)null);
      }

      dialog.dismiss();
    }
  }

  /**
   * The lazy delegate's initializer, a no-argument function that returns the library held by the
   * dependency graph.
   */
  static final class LibraryProvider extends Lambda<BridaviaEbtLibrary> implements Function0<BridaviaEbtLibrary> {
    public static final BridaviaFirmwareEbtActivity.LibraryProvider instance = new BridaviaFirmwareEbtActivity.LibraryProvider();

    LibraryProvider() {
      super(0);
    }

    @Override
    public final BridaviaEbtLibrary invoke() {
      return DependencyGraph.getInstance().getLibrary();
    }
  }
}
