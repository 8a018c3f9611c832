/*
 * Shows the social-media buttons as a row of icons. Each item's icon comes from the "image" key of
 * its action data and its content description is its title. A tap passes the button to the
 * listener; in MorePageFragment that listener opens the button's URL. onCreateViewHolder stores
 * the inflated binding in a shared field that the holder's constructor reads at once.
 */
package app.morepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import app.analytics4.AppUtils;
import app.binding.ImageBinding;
import app.util.StringUtils;

import logging.Logger;

import kotlin.jvm.functions.Function1;

import app.model.CustomButton;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SocialMediaMenuAdapter extends RecyclerView.Adapter<SocialMediaMenuAdapter.SocialMediaViewHolder> {
   private Context context;
   private final List<CustomButton> socialMediaItems;
   private final Function1<CustomButton, Unit> listener;
   private ImageBinding binding;

   public SocialMediaMenuAdapter(Context context, List<CustomButton> menuItems, Function1<? super CustomButton, Unit> listener) {
      super();
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(menuItems, "menuItems");
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.context = context;
      this.socialMediaItems = menuItems;
      this.listener = (Function1<CustomButton, Unit>) listener;
   }

   @Override
   public SocialMediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // Inflates with the adapter's stored context rather than the parent's, so the item layout
      // resolves its theme from that context.
      this.binding = ImageBinding.inflate(LayoutInflater.from(this.context), parent, false);
      ImageView root = this.requireBinding().getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      return new SocialMediaViewHolder(root);
   }

   @Override
   public void onBindViewHolder(SocialMediaMenuAdapter.SocialMediaViewHolder socialMediaMenuViewHolder, int position) {
      Intrinsics.checkNotNullParameter(socialMediaMenuViewHolder, "socialMediaMenuViewHolder");
      socialMediaMenuViewHolder.bind((CustomButton)this.socialMediaItems.get(position));
   }

   @Override
   public int getItemCount() {
      return this.socialMediaItems.size();
   }

   /**
    * Throws NullPointerException before the first inflation.
    */
   private final ImageBinding requireBinding() {
      ImageBinding current = this.binding;
      Intrinsics.checkNotNull(current);
      return current;
   }

   public final class SocialMediaViewHolder extends RecyclerView.ViewHolder {
      // taken at creation, as the adapter's binding always holds the latest inflated item
      private final ImageView imageView;

      public SocialMediaViewHolder(View itemView) {
         super(itemView);
         Intrinsics.checkNotNullParameter(itemView, "itemView");
         this.imageView = SocialMediaMenuAdapter.this.requireBinding().image;
      }

      private final void onItemClicked(SocialMediaMenuAdapter adapter, CustomButton customButton, View view) {
         Intrinsics.checkNotNullParameter(adapter, "this$0");
         Intrinsics.checkNotNullParameter(customButton, "$customButton");
         adapter.listener.invoke(customButton);
      }

      public final void bind(CustomButton customButton) {
         Intrinsics.checkNotNullParameter(customButton, "customButton");
         SocialMediaMenuAdapter adapter = SocialMediaMenuAdapter.this;

         try {
            // Parses through AppUtils with its default arguments. Any failure, including a missing
            // "image" key, is logged and leaves the image unchanged.
            String customButtonImage = AppUtils.toJsonObjectWithDefaults$default(customButton.getActionData(), null, 1, null).getString("image");
            ImageView image = this.imageView;
            Intrinsics.checkNotNullExpressionValue(customButtonImage, "customButtonImage");
            image.setImageDrawable(StringUtils.loadDrawable(customButtonImage, adapter.context));
         } catch (Exception exception) {
            Logger.logError(exception.toString());
         }

         View itemView = this.itemView;
         // Replaces any earlier handler, so a recycled holder reports only the button it was last
         // bound to.
         itemView.setOnClickListener(view -> onItemClicked(adapter, customButton, view));
         // Set on the item view, which is the clickable target, rather than on an inner view.
         this.itemView.setContentDescription(customButton.getTitle());
      }
   }
}
