/*
 * Stand-in: androidx.databinding.DataBindingUtil, written for this build from its callers
 * (app/bridavia/*Binding, com/bridavia/ebtframework/ui/Bridavia*EbtActivity). The data-binding
 * runtime (androidx.databinding:databinding-runtime) is served only by Google's Maven repository,
 * not by Maven Central; androidx.databinding:databinding-common, which Central serves, lacks this class.
 *
 * The build tool would generate a class that names the app's mapper. Here the app's mapper is found
 * by name instead, as <application package>.DataBinderMapperImpl, so that this file compiles whether
 * or not that mapper is built yet; the mappers it lists in collectDependencies() follow.
 */
package androidx.databinding;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class DataBindingUtil {
  private static List<DataBinderMapper> mappers;

  private DataBindingUtil() {}

  /** No layout here calls adapters through a component, so there is none by default. */
  public static DataBindingComponent getDefaultComponent() {
    return null;
  }

  /** Sets the activity's content to layoutId and returns the binding of the layout's root. */
  public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
    activity.setContentView(layoutId);
    ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
    View root = content.getChildAt(content.getChildCount() - 1);
    return bind(getDefaultComponent(), root, layoutId);
  }

  /** The binding that the mappers give for a root inflated from layoutId. */
  @SuppressWarnings("unchecked")
  static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
    for (DataBinderMapper mapper : mappers(root.getContext())) {
      ViewDataBinding binding = mapper.getDataBinder(component, root, layoutId);
      if (binding != null) {
        return (T) binding;
      }
    }
    throw new IllegalArgumentException("No data-binding mapper knows layout "
        + root.getResources().getResourceName(layoutId));
  }

  private static synchronized List<DataBinderMapper> mappers(Context context) {
    if (mappers == null) {
      List<DataBinderMapper> found = new ArrayList<>();
      try {
        Class<?> appMapper = Class.forName(context.getPackageName() + ".DataBinderMapperImpl");
        add(found, (DataBinderMapper) appMapper.getDeclaredConstructor().newInstance());
      } catch (ClassNotFoundException e) {
        // The app has no mapper: no layout can be bound, and bind() says so.
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException("Cannot create the app's data-binding mapper", e);
      }
      mappers = found;
    }
    return mappers;
  }

  /** Adds mapper and, depth first, the mappers it depends on, each class once. */
  private static void add(List<DataBinderMapper> found, DataBinderMapper mapper) {
    for (DataBinderMapper known : found) {
      if (known.getClass() == mapper.getClass()) {
        return;
      }
    }
    found.add(mapper);
    for (DataBinderMapper dependency : mapper.collectDependencies()) {
      add(found, dependency);
    }
  }
}
