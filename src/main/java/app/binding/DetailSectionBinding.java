/*
 * Wraps a detail_section root view as a ConstraintLayout; only bind exists, so callers supply an
 * already inflated view.
 */
package app.binding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of the layout detail_section.
 */
public final class DetailSectionBinding {
  private final ConstraintLayout rootView;

  private DetailSectionBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DetailSectionBinding bind(View rootView) {
    // No children are looked up, so the null check is the only failure besides the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new DetailSectionBinding((ConstraintLayout) rootView);
  }
}
