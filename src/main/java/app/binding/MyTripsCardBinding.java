/*
 * Wraps the my_trips_card layout, whose root view is itself the MyTripsCard. inflate creates the
 * layout, and bind checks the root for null and casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ids.LayoutIds;

import com.dalrotia.mdp.triplistpage.tripcard.ui.MyTripsCard;

public final class MyTripsCardBinding {
  private final MyTripsCard rootView;

  public final MyTripsCard card;

  private MyTripsCardBinding(MyTripsCard rootView, MyTripsCard card) {
    this.rootView = rootView;
    this.card = card;
  }

  public MyTripsCard getRoot() {
    return rootView;
  }

  public static MyTripsCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.my_trips_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MyTripsCardBinding bind(View rootView) {
    // A null root throws at once with the message rootView. A root of another type throws a
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MyTripsCard card = (MyTripsCard) rootView;
    // card and rootView refer to the same MyTripsCard.
    return new MyTripsCardBinding(card, card);
  }
}
