/*
 * Runs a navigation-graph flow in one data-bound activity whose view model is obtained through the
 * dependency graph's factory. onCreate copies two optional intent extras, an access token and a
 * base64 string, into that view model, each only when present. Back on the close destination shows
 * a confirmation dialog, and its open, proceed and cancel events are each reported to the
 * framework's flow listener if one is set. Proceeding calls finishWithResult, which hands the
 * library's EBT info list to the framework's result callback and then finishes.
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
import bindings.ActivityImageBinding;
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

public final class BridaviaImageEbtActivity extends BridaviaBaseActivity implements ExitDialogHandler {
  /**
   * No state; the constructor taking a DefaultConstructorMarker delegates to the private one so
   * this single instance can be created.
   */
  public static final BridaviaImageEbtActivity.Companion companion = new BridaviaImageEbtActivity.Companion((DefaultConstructorMarker)null);
  /**
   * The library is pulled from the dependency graph on first use through LibraryProvider, then
   * cached by kotlin.lazy.
   */
  private final Lazy library$delegate;
  /**
   * Set in onCreate and read by onSupportNavigateUp, which therefore needs onCreate to have run.
   */
  private ActivityImageBinding binding;
  private BridaviaEbtViewModel viewModel;

  public BridaviaImageEbtActivity() {
    super();
    this.library$delegate = LazyKt.lazy((Function0)BridaviaImageEbtActivity.LibraryProvider.instance);
  }

  private final BridaviaEbtLibrary getLibrary() {
    Lazy delegate = this.library$delegate;
    return (BridaviaEbtLibrary)delegate.getValue();
  }

  @Override
  public void showExitDialog() {
    FlowListener listener = EbtFramework.Companion.getInstance().getListener();
    if (listener != null) {
      // Mask 2 tells the defaults bridge to use the second parameter's declared default instead of
      // the null supplied.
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

        BridaviaImageEbtActivity.this.finishWithResult();
      }
    }).setNegativeButton(this.getString(Strings.closeDialogCancel), BridaviaImageEbtActivity.CancelClickListener.instance).create().show();
  }

  /**
   * The result is delivered only when a callback is registered, yet finish happens regardless; the
   * EBT info list is read from the lazily resolved library at this moment.
   */
  public void finishWithResult() {
    ResultListener callback = EbtFramework.Companion.getInstance().getCallback();
    if (callback != null) {
      callback.onResult(this.getLibrary().getEbtInfoList());
    }

    this.finish();
  }

  /**
   * Only Id.imageCloseDestination is intercepted; a null destination or any other id gets the
   * normal back handling.
   */
  @Override
  public void onBackPressed() {
    NavDestination destination = Navigation.findNavController(this, Id.navHostFragment).getCurrentDestination();
    // On this destination, back asks before closing the framework
    if (destination != null && destination.getId() == Id.imageCloseDestination) {
      this.showExitDialog();
      return;
    }

    super.onBackPressed();
  }

  /**
   * Both extras are copied after the view model is assigned because the setters write into it;
   * each extra is read on its own, so a missing token does not stop the base64 string from being
   * set, and the reverse also holds.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, Layout.activityImage);
    ActivityImageBinding imageBinding = (ActivityImageBinding)contentBinding;
    this.binding = imageBinding;
    imageBinding.setLifecycleOwner(this);
    // The dependency graph's factory builds BridaviaEbtViewModel with its dependencies;
    // ViewModelProvider keeps one instance per activity scope.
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

    // extra_base_64_image is optional; getString returns null when the key is absent, and then
    // setBase64 is never called from here.
    Intent imageIntent = this.getIntent();
    Bundle imageExtras = imageIntent.getExtras();
    if (imageExtras != null) {
      String base64 = imageExtras.getString("extra_base_64_image");
      if (base64 != null) {
        this.viewModel.setBase64(base64);
      }
    }

  }

  /**
   * Up goes through the navigation controller in the binding's container, and the return value
   * says whether a destination was popped.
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
   * Stateless and shared; the cancel button reports the event and dismisses, while the activity
   * stays open.
   */
  static final class CancelClickListener implements DialogInterface.OnClickListener {
    public static final BridaviaImageEbtActivity.CancelClickListener instance = new BridaviaImageEbtActivity.CancelClickListener();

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
   * No-argument function (arity 0 passed to Lambda) run by the lazy delegate to obtain the library
   * from the dependency graph.
   */
  static final class LibraryProvider extends Lambda<BridaviaEbtLibrary> implements Function0<BridaviaEbtLibrary> {
    public static final BridaviaImageEbtActivity.LibraryProvider instance = new BridaviaImageEbtActivity.LibraryProvider();

    LibraryProvider() {
      super(0);
    }

    @Override
    public final BridaviaEbtLibrary invoke() {
      return DependencyGraph.getInstance().getLibrary();
    }
  }
}
