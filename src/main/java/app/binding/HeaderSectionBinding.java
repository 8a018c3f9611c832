/*
 * Wraps a header_section root without any child lookups; bind rejects a null view with a
 * NullPointerException whose message is "rootView" and casts anything else to ConstraintLayout.
 */
package app.binding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of the layout header_section.
 */
public final class HeaderSectionBinding {
  private final ConstraintLayout rootView;

  private HeaderSectionBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HeaderSectionBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new HeaderSectionBinding((ConstraintLayout) rootView);
  }
}
