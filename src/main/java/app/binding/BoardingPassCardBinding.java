/*
 * Binds the boarding_pass_card layout, whose root is a BoardingPassCardView, and holds the nested
 * binding of its content child instead of that child's separate views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import com.dalrotia.mdp.boardingpasspage.boardingPassCardStack.BoardingPassCardView;

/**
 * View binding of the layout boarding_pass_card.
 */
public final class BoardingPassCardBinding {
  private final BoardingPassCardView rootView;

  public final BoardingPassCardContentBinding content;

  private BoardingPassCardBinding(BoardingPassCardView rootView,
      BoardingPassCardContentBinding content) {
    this.rootView = rootView;
    this.content = content;
  }

  public BoardingPassCardView getRoot() {
    return rootView;
  }

  public static BoardingPassCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is added to the parent only after inflation, and only when attachToParent is true;
    // in that case the parent must not be null.
    View root = inflater.inflate(LayoutIds.boarding_pass_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BoardingPassCardBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = ViewIds.content;
      View contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }
      // The nested bind runs its own lookups, so a view missing inside the content layout throws
      // from there with that inner id, not from this method.
      BoardingPassCardContentBinding content = BoardingPassCardContentBinding.bind(contentRoot);

      return new BoardingPassCardBinding((BoardingPassCardView) rootView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
