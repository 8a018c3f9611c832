package app.morepage;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * A reference to MorePageFragment.populateMorePage. The receiver must be a MorePageFragment, or
 * the cast throws when items arrive.
 */
final class PopulateMorePageCallback extends FunctionReferenceImpl implements Function1 {
   PopulateMorePageCallback(Object receiver) {
      super(1, receiver, MorePageFragment.class, "populateMorePage", "populateMorePage(Ljava/util/List;)V", 0);
   }

   public final void onMenuItemsLoaded(List menuItems) {
      Intrinsics.checkNotNullParameter(menuItems, "p0");
      MorePageFragment.deliverMenuItems((MorePageFragment)this.receiver, menuItems);
   }

   @Override
   public Object invoke(Object item) {
      this.onMenuItemsLoaded((List)item);
      return Unit.INSTANCE;
   }
}
