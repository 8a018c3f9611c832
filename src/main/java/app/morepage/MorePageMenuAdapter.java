/*
 * Fills the More page grid with one square tile per CustomButton. Each tile shows the button title
 * and an icon named by the "image" key of the button's action-data JSON, and a tap passes that
 * button to the listener given at construction. onCreateViewHolder inflates into the adapter's
 * single binding field, and the new MenuViewHolder copies its two views from it at once, so a
 * holder's views never change after creation.
 */
package app.morepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import app.binding.OptionBinding;
import app.util.StringUtils;

import com.dalrotia.mdp.uiKitCommon.squareLayout.SquareRelativeLayout;

import logging.Logger;

import kotlin.jvm.functions.Function1;

import app.model.CustomButton;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import java.util.List;

public final class MorePageMenuAdapter extends RecyclerView.Adapter<MorePageMenuAdapter.MenuViewHolder> {
   private Context context;
   private final List<CustomButton> menuItems;
   private final Function1<CustomButton, Unit> listener;
   /**
    * Replaced on every inflation; it is valid only for the holder being built at that moment.
    */
   private OptionBinding binding;

   public MorePageMenuAdapter(Context context, List<CustomButton> menuItems, Function1<? super CustomButton, Unit> listener) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(menuItems, "menuItems");
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.context = context;
      this.menuItems = menuItems;
      this.listener = (Function1<CustomButton, Unit>) listener;
   }

   @Override
   public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // Must be assigned before MenuViewHolder is built, since its constructor reads the views
      // through requireBinding.
      this.binding = OptionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      SquareRelativeLayout root = this.requireBinding().getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      return new MenuViewHolder(root);
   }

   @Override
   public void onBindViewHolder(MenuViewHolder morePageMenuViewHolder, int position) {
      Intrinsics.checkNotNullParameter(morePageMenuViewHolder, "morePageMenuViewHolder");
      morePageMenuViewHolder.bind((CustomButton)this.menuItems.get(position));
   }

   @Override
   public int getItemCount() {
      return this.menuItems.size();
   }

   /**
    * Throws NullPointerException when no item has been inflated yet.
    */
   private final OptionBinding requireBinding() {
      OptionBinding current = this.binding;
      Intrinsics.checkNotNull(current);
      return current;
   }

   public final class MenuViewHolder extends RecyclerView.ViewHolder {
      private TextView optionDescriptionView;
      private ImageView optionIconView;

      public MenuViewHolder(View itemView) {
         super(itemView);
         Intrinsics.checkNotNullParameter(itemView, "itemView");
         this.optionDescriptionView = MorePageMenuAdapter.this.requireBinding().content.getOptionDescription();
         this.optionIconView = MorePageMenuAdapter.this.requireBinding().content.getOptionIcon();
      }

      private final void onItemClicked(MorePageMenuAdapter adapter, CustomButton customButton, View view) {
         Intrinsics.checkNotNullParameter(adapter, "this$0");
         Intrinsics.checkNotNullParameter(customButton, "$customButton");
         adapter.listener.invoke(customButton);
      }

      public final void bind(CustomButton customButton) {
         Intrinsics.checkNotNullParameter(customButton, "customButton");
         this.optionDescriptionView.setText(customButton.getTitle());
         MorePageMenuAdapter adapter = MorePageMenuAdapter.this;

         try {
            // The action data is parsed as plain JSON here. A malformed string or a missing
            // "image" key throws JSONException, which is logged and leaves the icon view with
            // whatever drawable it already had.
            String customButtonImage = (new JSONObject(customButton.getActionData())).getString("image");
            ImageView iconView = this.optionIconView;
            Intrinsics.checkNotNullExpressionValue(customButtonImage, "customButtonImage");
            iconView.setImageDrawable(StringUtils.loadDrawable(customButtonImage, adapter.context));
         } catch (Exception exception) {
            Logger.logError(exception.toString());
         }

         View itemView = this.itemView;
         // setOnClickListener replaces the previous handler, so rebinding a recycled holder points
         // clicks at the new button.
         itemView.setOnClickListener(view -> onItemClicked(adapter, customButton, view));
         // The title serves as the accessibility description of the text view.
         this.optionDescriptionView.setContentDescription(customButton.getTitle());
      }
   }
}
