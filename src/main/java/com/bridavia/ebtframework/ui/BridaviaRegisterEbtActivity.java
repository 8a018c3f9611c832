/*
 * Hosts a navigation-graph flow in a single data-bound activity. onCreate inflates the layout,
 * gets the view model through the dependency graph's factory and passes it an access token when
 * the launching intent carries one. Back on the close destination asks for confirmation in a
 * dialog whose open, proceed and cancel events each reach the framework's flow listener when it is
 * set. Proceeding calls finishWithResult, which passes the library's EBT info list to the
 * framework's result callback before the activity finishes.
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
import bindings.ActivityRegisterBinding;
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

public final class BridaviaRegisterEbtActivity extends BridaviaBaseActivity implements ExitDialogHandler {
  /**
   * Holds nothing; the public marker constructor only calls the private constructor so this field
   * can hold the one instance.
   */
  public static final BridaviaRegisterEbtActivity.Companion companion = new BridaviaRegisterEbtActivity.Companion((DefaultConstructorMarker)null);
  /**
   * Resolved lazily: the dependency graph is only asked for the library on the first getLibrary
   * call, and that instance is reused afterwards.
   */
  private final Lazy library$delegate;
  /**
   * Assigned in onCreate; onSupportNavigateUp dereferences it, so it must not be used before then.
   */
  private ActivityRegisterBinding binding;
  private BridaviaEbtViewModel viewModel;

  public BridaviaRegisterEbtActivity() {
    super();
    this.library$delegate = LazyKt.lazy((Function0)BridaviaRegisterEbtActivity.LibraryProvider.instance);
  }

  private final BridaviaEbtLibrary getLibrary() {
    Lazy delegate = this.library$delegate;
    return (BridaviaEbtLibrary)delegate.getValue();
  }

  @Override
  public void showExitDialog() {
    FlowListener listener = EbtFramework.Companion.getInstance().getListener();
    if (listener != null) {
      // With mask 2 the second parameter takes its declared default, so the null passed in that
      // position is discarded.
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

        BridaviaRegisterEbtActivity.this.finishWithResult();
      }
    }).setNegativeButton(this.getString(Strings.closeDialogCancel), BridaviaRegisterEbtActivity.CancelClickListener.instance).create().show();
  }

  /**
   * If no callback is registered the result is dropped, but finish still runs; calling
   * getEbtInfoList can be what first resolves the lazy library.
   */
  public void finishWithResult() {
    ResultListener callback = EbtFramework.Companion.getInstance().getCallback();
    if (callback != null) {
      callback.onResult(this.getLibrary().getEbtInfoList());
    }

    this.finish();
  }

  /**
   * Any destination other than Id.registerCloseDestination, and a null current destination, goes
   * to the default back handling.
   */
  @Override
  public void onBackPressed() {
    NavDestination destination = Navigation.findNavController(this, Id.navHostFragment).getCurrentDestination();
    // On this destination, back asks before closing the framework
    if (destination != null && destination.getId() == Id.registerCloseDestination) {
      this.showExitDialog();
      return;
    }

    super.onBackPressed();
  }

  /**
   * The view model must exist before setAccessToken is called; with no extras or no
   * extra_access_token key, the view model is left as it is.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, Layout.activityRegister);
    ActivityRegisterBinding registerBinding = (ActivityRegisterBinding)contentBinding;
    this.binding = registerBinding;
    registerBinding.setLifecycleOwner(this);
    // The shared graph's factory provides the view model's dependencies; the activity scope keeps
    // one instance across configuration changes.
    FrameworkComponent.ViewModelFactory factory = DependencyGraph.getInstance().getViewModelFactory();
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
   * Delegates up to the controller found through the binding's container and returns whether it
   * navigated back.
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
   * A single stateless instance serves the cancel button: it reports the cancel event, then
   * dismisses the dialog without closing the activity.
   */
  static final class CancelClickListener implements DialogInterface.OnClickListener {
    public static final BridaviaRegisterEbtActivity.CancelClickListener instance = new BridaviaRegisterEbtActivity.CancelClickListener();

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
   * The lazy delegate's initializer, which takes no arguments and returns the library from the
   * dependency graph.
   */
  static final class LibraryProvider extends Lambda<BridaviaEbtLibrary> implements Function0<BridaviaEbtLibrary> {
    public static final BridaviaRegisterEbtActivity.LibraryProvider instance = new BridaviaRegisterEbtActivity.LibraryProvider();

    LibraryProvider() {
      super(0);
    }

    @Override
    public final BridaviaEbtLibrary invoke() {
      return DependencyGraph.getInstance().getLibrary();
    }
  }
}
