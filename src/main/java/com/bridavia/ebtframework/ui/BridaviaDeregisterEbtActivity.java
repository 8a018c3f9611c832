/*
 * Runs a navigation-graph flow inside one data-bound activity. onCreate inflates the layout, gets
 * the view model through the dependency graph's factory and passes it any access token carried by
 * the launching intent. Pressing back on the close destination opens a confirmation dialog instead
 * of leaving, and opening, proceeding and cancelling that dialog are each reported to the
 * framework's flow listener when one is registered. Proceeding calls finishWithResult, which gives
 * the library's EBT info list to the framework's result callback and then finishes the activity.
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
import bindings.ActivityDeregisterBinding;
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

public final class BridaviaDeregisterEbtActivity extends BridaviaBaseActivity implements ExitDialogHandler {
  /**
   * Holds no state; the public constructor that takes a DefaultConstructorMarker only forwards to
   * the private one so this field can create the single instance.
   */
  public static final BridaviaDeregisterEbtActivity.Companion companion = new BridaviaDeregisterEbtActivity.Companion((DefaultConstructorMarker)null);
  /**
   * The library is fetched from the dependency graph on the first getLibrary call rather than in
   * the constructor, and kotlin.lazy caches that result for the rest of the activity's life.
   */
  private final Lazy library$delegate;
  /**
   * Assigned in onCreate; onSupportNavigateUp dereferences it, so it is null until onCreate has
   * run.
   */
  private ActivityDeregisterBinding binding;
  private BridaviaEbtViewModel viewModel;

  public BridaviaDeregisterEbtActivity() {
    super();
    this.library$delegate = LazyKt.lazy((Function0)BridaviaDeregisterEbtActivity.LibraryProvider.instance);
  }

  private final BridaviaEbtLibrary getLibrary() {
    Lazy delegate = this.library$delegate;
    return (BridaviaEbtLibrary)delegate.getValue();
  }

  @Override
  public void showExitDialog() {
    FlowListener listener = EbtFramework.Companion.getInstance().getListener();
    if (listener != null) {
      // Mask 2 makes the second parameter use its declared default, so the null passed in that
      // slot is not what the listener receives.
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

        BridaviaDeregisterEbtActivity.this.finishWithResult();
      }
    }).setNegativeButton(this.getString(Strings.closeDialogCancel), BridaviaDeregisterEbtActivity.CancelClickListener.instance).create().show();
  }

  /**
   * finish runs whether or not a callback is registered; reading getEbtInfoList here may be the
   * first getLibrary call, which is what resolves the lazy library.
   */
  public void finishWithResult() {
    ResultListener callback = EbtFramework.Companion.getInstance().getCallback();
    if (callback != null) {
      callback.onResult(this.getLibrary().getEbtInfoList());
    }

    this.finish();
  }

  /**
   * Only the destination whose id equals Id.deregisterCloseDestination is intercepted; a null
   * current destination and every other destination take the default back handling.
   */
  @Override
  public void onBackPressed() {
    NavDestination destination = Navigation.findNavController(this, Id.navHostFragment).getCurrentDestination();
    // On this destination, back asks before closing the framework
    if (destination != null && destination.getId() == Id.deregisterCloseDestination) {
      this.showExitDialog();
      return;
    }

    super.onBackPressed();
  }

  /**
   * The view model is assigned before the extras are read because setAccessToken writes into it; a
   * missing extras bundle or a missing token key leaves the view model untouched.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, Layout.activityDeregister);
    ActivityDeregisterBinding deregisterBinding = (ActivityDeregisterBinding)contentBinding;
    this.binding = deregisterBinding;
    deregisterBinding.setLifecycleOwner(this);
    // The graph's factory supplies BridaviaEbtViewModel's dependencies, which ViewModelProvider's
    // default factory would not.
    FrameworkComponent.ViewModelFactory factory = DependencyGraph.getInstance().getViewModelFactory();
    // Activity-scoped, so the same BridaviaEbtViewModel is returned after a configuration change.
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
   * Up is handed to the navigation controller hosted in the binding's container, and its result
   * reports whether it moved back a destination.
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
   * One shared, stateless listener for the cancel button: it reports the cancel event and
   * dismisses the dialog, leaving the activity open.
   */
  static final class CancelClickListener implements DialogInterface.OnClickListener {
    public static final BridaviaDeregisterEbtActivity.CancelClickListener instance = new BridaviaDeregisterEbtActivity.CancelClickListener();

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
   * Zero-argument function (arity 0 is passed to Lambda) that the lazy delegate invokes to take
   * the library from the dependency graph.
   */
  static final class LibraryProvider extends Lambda<BridaviaEbtLibrary> implements Function0<BridaviaEbtLibrary> {
    public static final BridaviaDeregisterEbtActivity.LibraryProvider instance = new BridaviaDeregisterEbtActivity.LibraryProvider();

    LibraryProvider() {
      super(0);
    }

    @Override
    public final BridaviaEbtLibrary invoke() {
      return DependencyGraph.getInstance().getLibrary();
    }
  }
}
