/*
 * Stand-in: androidx.viewbinding.ViewBindings, written for this build from its callers (the
 * view-binding classes in app/binding and elsewhere). The real class ships in
 * androidx.databinding:viewbinding, which only Google's Maven repository serves, not Maven Central.
 */
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

public final class ViewBindings {
  private ViewBindings() {}

  /**
   * Finds the view with the given id among the descendants of rootView, not rootView itself:
   * the bindings take their root by a cast and look up only the views inside it. Returns null
   * when rootView has no children or none of them holds the id.
   */
  @SuppressWarnings("unchecked")
  public static <T extends View> T findChildViewById(View rootView, int id) {
    if (!(rootView instanceof ViewGroup)) {
      return null;
    }
    ViewGroup group = (ViewGroup) rootView;
    for (int i = 0; i < group.getChildCount(); i++) {
      View found = group.getChildAt(i).findViewById(id);
      if (found != null) {
        return (T) found;
      }
    }
    return null;
  }
}
