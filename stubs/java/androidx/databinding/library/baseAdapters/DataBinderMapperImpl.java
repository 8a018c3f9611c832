/*
 * Stand-in: the mapper of the data-binding adapters library
 * (androidx.databinding:databinding-adapters), which com/dalrotia/mdesmdp/DataBinderMapperImpl names
 * as a dependency. That library is served only by Google's Maven repository, not by Maven Central.
 * The adapters library has no layouts of its own, so this mapper maps none.
 */
package androidx.databinding.library.baseAdapters;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }
}
