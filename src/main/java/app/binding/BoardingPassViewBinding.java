/*
 * Wraps the inflated boarding-pass layout with typed references to two card frames and two nested
 * layout bindings. inflate builds the view tree, optionally attaches it, then calls bind. bind
 * looks up each required child by id and either returns a fully populated binding or throws naming
 * the first view it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding of the layout boarding_pass_view.
 */
public final class BoardingPassViewBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout frontCard;

  public final FrameLayout backCard;

  public final BoardingPassFrontBinding boardingPassFront;

  public final BoardingPassBackBinding boardingPassBack;

  private BoardingPassViewBinding(ConstraintLayout rootView, FrameLayout frontCard,
      FrameLayout backCard, BoardingPassFrontBinding boardingPassFront,
      BoardingPassBackBinding boardingPassBack) {
    this.rootView = rootView;
    this.frontCard = frontCard;
    this.backCard = backCard;
    this.boardingPassFront = boardingPassFront;
    this.boardingPassBack = boardingPassBack;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BoardingPassViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching makes the inflater return the layout root, not the parent. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(LayoutIds.boarding_pass_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BoardingPassViewBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = ViewIds.frontCard;
      FrameLayout frontCard = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frontCard == null) {
        break missingId;
      }

      id = ViewIds.backCard;
      FrameLayout backCard = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (backCard == null) {
        break missingId;
      }

      id = ViewIds.boardingPassFront;
      View boardingPassFrontRoot = ViewBindings.findChildViewById(rootView, id);
      if (boardingPassFrontRoot == null) {
        break missingId;
      }
      // The included front layout's root is passed to its own binding's bind before the back view
      // is looked up, so a failure there ends this method early.
      BoardingPassFrontBinding boardingPassFront = BoardingPassFrontBinding.bind(boardingPassFrontRoot);

      id = ViewIds.boardingPassBack;
      View boardingPassBackRoot = ViewBindings.findChildViewById(rootView, id);
      if (boardingPassBackRoot == null) {
        break missingId;
      }
      BoardingPassBackBinding boardingPassBack = BoardingPassBackBinding.bind(boardingPassBackRoot);

      return new BoardingPassViewBinding((ConstraintLayout) rootView,
          frontCard, backCard, boardingPassFront, boardingPassBack);
    }
    // Reached only by a break, so id holds the failed lookup. For example, with both cards found
    // but no boardingPassFront, the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
