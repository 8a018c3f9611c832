/*
 * Maps a layout id to the binding object generated for that layout, so that inflating any of these
 * layouts through data binding yields the matching class built on the given view. The single-view
 * lookup compares the id with each Layout field in turn, and the first field that matches decides.
 * An id that matches none of them gives null. The array lookup gives null for every id.
 * collectDependencies adds the data-binding library's base-adapters mapper, so its bindings are
 * looked up next to these ones.
 */
package com.bridavia.ebtframework;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.analytics5.Layout;

import java.util.ArrayList;
import java.util.List;

/**
 * Data-binding mapper of the bag-tag framework: gives the binding class of each of its layouts,
 * for DataBindingUtil and for the layouts that include them. The Layout fields are not constants,
 * so the layouts are told apart one by one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * There are twenty branches, checked in source order with ==, and the first equal field wins. If
   * two Layout fields ever held the same id, the later branch could not be reached.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Each binding class works on the view tree of its own layout, so an id must reach the class
    // generated for that same layout. The three toolbar layouts here map to three different
    // classes.
    if (layoutId == Layout.bridavia_toolbar_ebt) {
      return new app.bridavia.ToolbarBindingImpl(component, view);
    }
    if (layoutId == Layout.bagtag_fragment_register_ebt) {
      return new databinding.BagtagFragmentRegisterEbtBindingImpl(component, view);
    }
    if (layoutId == Layout.bagtag_fragment_deregister) {
      return new databinding.BagtagFragmentDeregisterBindingImpl(component, view);
    }
    if (layoutId == Layout.bagtag_fragment_firmware_ebt) {
      return new databinding.BagtagFragmentFirmwareEbtBindingImpl(component, view);
    }
    if (layoutId == Layout.bagtag_fragment_image_ebt) {
      return new databinding.BagtagFragmentImageEbtBindingImpl(component, view);
    }
    if (layoutId == Layout.bagtag_fragment_update_ebt) {
      return new databinding.BagtagFragmentUpdateEbtBindingImpl(component, view);
    }
    if (layoutId == Layout.bagtag_layout_barcode) {
      return new databinding.BagtagLayoutBarcodeBindingImpl(component, view);
    }
    if (layoutId == Layout.bridavia_fragment_start) {
      return new databinding.FragmentStartBindingImpl(component, view);
    }
    if (layoutId == Layout.bridavia_fragment_bluetooth_disabled) {
      return new app.bridavia.BridaviaFragmentBluetoothDisabledBindingImpl(component, view);
    }
    if (layoutId == Layout.bridavia_fragment_bluetooth_permission_disabled) {
      return new app.bridavia.BridaviaFragmentBluetoothPermissionDisabledBindingImpl(component, view);
    }
    if (layoutId == Layout.bridavia_activity_update) {
      return new app.bridavia.BridaviaActivityUpdateBindingImpl(component, view);
    }
    if (layoutId == Layout.activityRegister) {
      return new bindings.ActivityRegisterBindingImpl(component, view);
    }
    if (layoutId == Layout.activityDeregister) {
      return new bindings.ActivityDeregisterBindingImpl(component, view);
    }
    if (layoutId == Layout.activityFirmware) {
      return new bindings.ActivityFirmwareBindingImpl(component, view);
    }
    if (layoutId == Layout.activityImage) {
      return new bindings.ActivityImageBindingImpl(component, view);
    }
    if (layoutId == Layout.bridavia_toolbar) {
      return new app.bridavia.BridaviaToolbarLayoutBindingImpl(component, view);
    }
    if (layoutId == Layout.bridavia_layout_ebt_text) {
      return new app.bridavia.BridaviaLayoutEbtTextBindingImpl(component, view);
    }
    if (layoutId == Layout.bridavia_layout_ebt_info) {
      return new app.bridavia.BridaviaLayoutEbtInfoBindingImpl(component, view);
    }
    if (layoutId == Layout.bridavia_ebt) {
      return new app.bridavia.BridaviaEbtBindingImpl(component, view);
    }
    if (layoutId == Layout.bridavia_toolbar_screen) {
      return new app.bridavia.BridaviaToolbarBindingImpl(component, view);
    }
    // A layout added to the framework needs its own branch above. Without one, inflating it gets
    // null from this mapper.
    return null;
  }

  /** None of these layouts has several roots. */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single mapper added. Returning the base-adapters mapper makes
    // the library's own bindings reachable alongside these.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
