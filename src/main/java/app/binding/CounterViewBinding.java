/*
 * Gives typed access to the views of the counter_view layout: the enclosing CounterView, a title,
 * a divider, two icons and a value text. inflate creates the layout under a parent and passes the
 * root to bind. bind reads the CounterView from the root's parent and finds the other five views
 * by id beneath the root. Any failed lookup ends in a NullPointerException that names the id that
 * was expected.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

import com.dalrotia.mdp.uikit.counterview.CounterView;

import androidx.viewbinding.ViewBindings;

public final class CounterViewBinding {
  /**
   * Holds the root cast to RelativeLayout in bind, so bind requires the root to be a
   * RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final CounterView counterView;

  public final TextView counterTitle;

  public final View counterDivider;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final TextView counterValue;

  private CounterViewBinding(RelativeLayout rootView, CounterView counterView,
      TextView counterTitle, View counterDivider, ImageView leftIcon,
      ImageView rightIcon, TextView counterValue) {
    this.rootView = rootView;
    this.counterView = counterView;
    this.counterTitle = counterTitle;
    this.counterDivider = counterDivider;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.counterValue = counterValue;
  }

  public static CounterViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // bind reads the root's parent, so this attach step decides whether a parent exists when bind
    // runs. The root is created detached because attachToRoot is false, and only addView under
    // attachToParent gives it one.
    View root = inflater.inflate(LayoutIds.counter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The counter view is the parent the layout was attached to; the five children are required,
   * checked in declaration order. The first missing one ends the lookups.
   */
  public static CounterViewBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = ViewIds.counter_view;
      // getParent returns null for a view with no parent, which ends in the report for the
      // counter_view id. A parent of any other type throws a ClassCastException instead.
      CounterView counterView = (CounterView) rootView.getParent();
      if (counterView == null) {
        break missingId;
      }

      id = ViewIds.counter_title;
      TextView counterTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (counterTitle == null) {
        break missingId;
      }

      id = ViewIds.counter_divider;
      View counterDivider = ViewBindings.findChildViewById(rootView, id);
      if (counterDivider == null) {
        break missingId;
      }

      id = ViewIds.inputBarMinusButtonId;
      ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = ViewIds.inputBarPlusButtonId;
      ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = ViewIds.counter_value;
      TextView counterValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (counterValue == null) {
        break missingId;
      }

      // The root cast happens only after every lookup succeeds, so a root that is not a
      // RelativeLayout throws a ClassCastException here even when all the children exist.
      return new CounterViewBinding((RelativeLayout) rootView, counterView, counterTitle,
          counterDivider, leftIcon, rightIcon, counterValue);
    }
    // For example, when counter_divider is absent, id still holds that constant, and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
