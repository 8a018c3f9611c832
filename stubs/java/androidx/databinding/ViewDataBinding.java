/*
 * Stand-in: androidx.databinding.ViewDataBinding, written for this build from its callers
 * (app/bridavia/*Binding and *BindingImpl, com/bridavia/ebtframework/ui/Bridavia*EbtActivity). The
 * data-binding runtime (androidx.databinding:databinding-runtime) is served only by Google's Maven
 * repository, not by Maven Central; androidx.databinding:databinding-common, which Central serves,
 * lacks this class.
 *
 * How mapBindings finds a layout's views: the root is slot 0; a view with an id listed in
 * viewsWithIds takes that id's slot; a bound view without an id carries android:tag="binding_N" for
 * slot N; the root of an included layout carries android:tag="layout/<layout name>_0" and is bound
 * with its own binding class (through DataBindingUtil's mappers) into the slot that IncludedLayouts
 * gives it.
 *
 * Rebinding: invalidateAll() marks a binding dirty and calls requestRebind(), which runs
 * executeBindings() on the main thread, from the outermost containing binding, once the lifecycle
 * owner (if any) is started.
 */
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public abstract class ViewDataBinding {
  private static final Handler MAIN = new Handler(Looper.getMainLooper());
  private static final String BINDING_TAG = "binding_";

  private final View root;
  private final LifecycleEventObserver startObserver = (source, event) -> {
    if (event == Lifecycle.Event.ON_START) {
      executeFromOutermost();
    }
  };
  private final Runnable rebind = () -> {
    synchronized (this) {
      rebindPosted = false;
    }
    if (isStarted()) {
      executeFromOutermost();
    }
  };
  private LifecycleOwner lifecycleOwner;
  private ViewDataBinding containingBinding;
  private boolean rebindPosted;
  private boolean executing;

  /**
   * bindingComponent is passed on by the subclasses to their includes themselves, and
   * localFieldCount counts observable variables, which no binding here registers; neither is kept.
   */
  protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
    this.root = root;
  }

  public View getRoot() {
    return root;
  }

  /** Whether this binding or one of its includes has changes not yet applied to the views. */
  public abstract boolean hasPendingBindings();

  /** Marks every expression dirty and requests a rebind. */
  public abstract void invalidateAll();

  /** Applies the dirty expressions to the views. */
  protected abstract void executeBindings();

  public LifecycleOwner getLifecycleOwner() {
    return lifecycleOwner;
  }

  /** Bindings then run only while owner is started, and run what is pending when it starts. */
  public void setLifecycleOwner(LifecycleOwner owner) {
    if (owner == lifecycleOwner) {
      return;
    }
    if (lifecycleOwner != null) {
      lifecycleOwner.getLifecycle().removeObserver(startObserver);
    }
    lifecycleOwner = owner;
    if (owner != null) {
      owner.getLifecycle().addObserver(startObserver);
    }
  }

  /** Schedules executeBindings() on the main thread; an included binding asks its container. */
  protected void requestRebind() {
    if (containingBinding != null) {
      containingBinding.requestRebind();
      return;
    }
    if (!isStarted()) {
      return; // startObserver runs it on ON_START
    }
    synchronized (this) {
      if (rebindPosted) {
        return;
      }
      rebindPosted = true;
    }
    MAIN.post(rebind);
  }

  /** Runs an included binding's pending bindings as part of its container's pass. */
  protected static void executeBindingsOn(ViewDataBinding other) {
    other.executePending();
  }

  /** Marks included as part of this binding, so its rebinds run through this one. */
  protected void setContainedBinding(ViewDataBinding included) {
    if (included != null) {
      included.containingBinding = this;
    }
  }

  /** Marks view as the root of this binding, so a container's mapBindings leaves it alone. */
  protected void setRootTag(View view) {
    view.setTag(this);
  }

  /** Inflates layoutId and returns its binding from the mappers; attaches it to parent if asked. */
  @SuppressWarnings("unchecked")
  protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater,
      int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    View view = inflater.inflate(layoutId, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return (T) DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
  }

  /** The layout's bound views and include bindings, by slot (see the top of this file). */
  protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
      int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
    Object[] bindings = new Object[numBindings];
    mapView(bindingComponent, root, bindings, includes, viewsWithIds, true);
    return bindings;
  }

  private static void mapView(DataBindingComponent component, View view, Object[] bindings,
      IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
    Object tag = view.getTag();
    if (!isRoot && tag instanceof ViewDataBinding) {
      return; // the root of a binding made already
    }
    int index = isRoot ? 0 : taggedSlot(tag);
    if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
      index = viewsWithIds.get(view.getId(), -1);
    }
    if (index >= 0 && bindings[index] == null) {
      bindings[index] = view;
    }
    if (!(view instanceof ViewGroup)) {
      return;
    }
    ViewGroup group = (ViewGroup) view;
    for (int i = 0; i < group.getChildCount(); i++) {
      View child = group.getChildAt(i);
      if (index >= 0 && includes != null && bindInclude(component, child, bindings, includes, index)) {
        continue;
      }
      mapView(component, child, bindings, includes, viewsWithIds, false);
    }
  }

  /** Binds child if it is the root of a layout included in the view at slot parent. */
  private static boolean bindInclude(DataBindingComponent component, View child, Object[] bindings,
      IncludedLayouts includes, int parent) {
    String[] names = includes.layouts[parent];
    Object tag = child.getTag();
    if (names == null || !(tag instanceof String)) {
      return false;
    }
    for (int k = 0; k < names.length; k++) {
      if (tag.equals("layout/" + names[k] + "_0")) {
        int slot = includes.indexes[parent][k];
        if (bindings[slot] == null) {
          bindings[slot] = DataBindingUtil.bind(component, child, includes.layoutIds[parent][k]);
        }
        return true;
      }
    }
    return false;
  }

  private static int taggedSlot(Object tag) {
    if (tag instanceof String && ((String) tag).startsWith(BINDING_TAG)) {
      try {
        return Integer.parseInt(((String) tag).substring(BINDING_TAG.length()));
      } catch (NumberFormatException e) {
        return -1;
      }
    }
    return -1;
  }

  private boolean isStarted() {
    return lifecycleOwner == null
        || lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
  }

  private void executeFromOutermost() {
    ViewDataBinding top = this;
    while (top.containingBinding != null) {
      top = top.containingBinding;
    }
    top.executePending();
  }

  private void executePending() {
    if (executing) {
      requestRebind(); // asked again while applying: run once more afterwards
      return;
    }
    if (!hasPendingBindings()) {
      return;
    }
    executing = true;
    try {
      executeBindings();
    } finally {
      executing = false;
    }
  }

  /** Which layouts are included in which bound view, and the slots their bindings take. */
  protected static class IncludedLayouts {
    final String[][] layouts;
    final int[][] indexes;
    final int[][] layoutIds;

    public IncludedLayouts(int bindingCount) {
      layouts = new String[bindingCount][];
      indexes = new int[bindingCount][];
      layoutIds = new int[bindingCount][];
    }

    /** The layouts named in layouts, with ids layoutIds, sit in the view at slot index and take slots indexes. */
    public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
      this.layouts[index] = layouts;
      this.indexes[index] = indexes;
      this.layoutIds[index] = layoutIds;
    }
  }
}
