/*
 * Bridges the grid adapter's click callback to the fragment. invoke casts its argument to
 * CustomButton, forwards it to the fragment's moreButtonListener and returns Unit.
 */
package app.morepage;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import app.model.CustomButton;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MenuButtonClickCallback extends Lambda implements Function1 {
   final MorePageFragment fragment;

   MenuButtonClickCallback(MorePageFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   public final void onButtonClick(CustomButton customButton) {
      Intrinsics.checkNotNullParameter(customButton, "customButton");
      // The listener is looked up on every click, so this throws
      // UninitializedPropertyAccessException if the fragment's listener was never set.
      this.fragment.getMoreButtonListener().invoke(customButton);
   }

   @Override
   public Object invoke(Object item) {
      this.onButtonClick((CustomButton)item);
      return Unit.INSTANCE;
   }
}
