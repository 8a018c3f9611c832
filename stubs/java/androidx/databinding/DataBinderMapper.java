/*
 * Stand-in: androidx.databinding.DataBinderMapper, written for this build from its callers
 * (com/dalrotia/mdesmdp/DataBinderMapperImpl). The data-binding runtime
 * (androidx.databinding:databinding-runtime) is served only by Google's Maven repository, not by
 * Maven Central; androidx.databinding:databinding-common, which Central serves, lacks this class.
 *
 * A mapper turns an inflated layout into its binding class. Each module has one; DataBindingUtil
 * asks the app's mapper and every mapper it names in collectDependencies(), in turn.
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

  /** The binding for the layout whose root is view, or null when this mapper does not know layoutId. */
  public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

  /** The binding for a layout of several roots (a merge layout), or null when layoutId is unknown. */
  public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId);

  /** The mappers of the modules this one depends on; none by default. */
  public List<DataBinderMapper> collectDependencies() {
    return Collections.emptyList();
  }
}
