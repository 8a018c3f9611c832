/*
 * Lists one card per FlightId in a RecyclerView. Each card shows the departure and arrival
 * airports of the flight's first boarding pass, the journey date reformatted for display, and card
 * images loaded from all of that flight's passes. onCreateViewHolder inflates a binding into the
 * adapter's shared field, and the holder's constructor reads its views from that field straight
 * away, so the two steps must run back to back. Tapping a card hands the whole pass list of the
 * flight at the holder's current position to the listener given at construction.
 */
package app.boardingpass2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import com.dalrotia.mdp.boardingpasspage.boardingPassCardStack.BoardingPassCardView;
import com.joooonho.SelectableRoundedImageView;

import app.util.StringUtils;
import app.flight.BoardingPass;
import app.flight.FlightId;
import app.binding.BoardingPassCardBinding;
import app.image.CardImageLoader;
import app.ids.ViewIds;

import format.FormatKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class BoardingPassListAdapter extends RecyclerView.Adapter<BoardingPassListAdapter.BoardingPassViewHolder> {
   private final Context context;
   private final List<FlightId> flightIds;
   /**
    * Receives the full ArrayList of boarding passes of the tapped flight; its return value is
    * ignored.
    */
   private final Function1<ArrayList<BoardingPass>, Unit> listener;
   /**
    * Overwritten on every bind with the list of the position just bound, then handed to the image
    * loader; it keeps no per-row state.
    */
   private ArrayList<BoardingPass> boardingPasses;
   /**
    * Holds only the most recently inflated card binding. Each view holder copies its views out in
    * its constructor before the next inflation replaces it.
    */
   private BoardingPassCardBinding binding;

   public BoardingPassListAdapter(Context context, List<FlightId> flightIds, Function1<? super ArrayList<BoardingPass>, Unit> listener) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(flightIds, "flightIds");
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.context = context;
      this.flightIds = flightIds;
      // Generic erasure makes this cast a no-op at runtime; it only narrows the wildcard type for
      // the field.
      this.listener = (Function1<ArrayList<BoardingPass>, Unit>) (Function1) listener;
   }

   @Override
   public BoardingPassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // Stored before the holder is built, because BoardingPassViewHolder's constructor reads its
      // text views through requireBinding.
      this.binding = BoardingPassCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      BoardingPassCardView root = this.requireBinding().getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      return new BoardingPassViewHolder(root);
   }

   @Override
   public void onBindViewHolder(BoardingPassViewHolder boardingPassListViewHolder, int position) {
      Intrinsics.checkNotNullParameter(boardingPassListViewHolder, "boardingPassListViewHolder");
      // Airports come from the first pax entry only, so an empty pax list throws
      // IndexOutOfBoundsException here.
      boardingPassListViewHolder.getArrAirportView().setText(((BoardingPass)((FlightId)this.flightIds.get(position)).getPaxIDs().get(0)).getArrivalAirport());
      boardingPassListViewHolder.getDeptAirportView().setText(((BoardingPass)((FlightId)this.flightIds.get(position)).getPaxIDs().get(0)).getDepartureAirport());
      TextView journeyDateView = boardingPassListViewHolder.getJourneyDateView();
      String dateText = ((FlightId)this.flightIds.get(position)).getDate();
      Date journeyDate;
      // A null date skips parsing and passes null on to formatDate.
      if (dateText != null) {
         Locale locale = Locale.ENGLISH;
         Intrinsics.checkNotNullExpressionValue(locale, "ENGLISH");
         // Expects day, English month abbreviation and four-digit year with no separators;
         // Locale.ENGLISH keeps month names independent of the device locale.
         journeyDate = StringUtils.parseDate$default(dateText, "ddMMMyyyy", locale, false, 4, null);
      } else {
         journeyDate = null;
      }
      // The output pattern drops the day's leading zero and puts spaces between day, month and
      // year.
      journeyDateView.setText(FormatKt.formatDate(journeyDate, "d MMM yyyy"));
      this.boardingPasses = ((FlightId)this.flightIds.get(position)).getPaxIDs();
      // Set again on every bind; setOnClickListener replaces the old handler, so a recycled holder
      // never stacks handlers.
      boardingPassListViewHolder.setListener(this.listener);
      SelectableRoundedImageView cardImage = boardingPassListViewHolder.getCardImage();
      Intrinsics.checkNotNullExpressionValue(cardImage, "boardingPassListViewHolder.cardImage");
      ArrayList passes = this.boardingPasses;
      // A null list from getPaxIDs makes the Kotlin intrinsic throw
      // UninitializedPropertyAccessException before the loader is reached.
      if (passes == null) {
         Intrinsics.throwUninitializedPropertyAccessException("boardingPasses");
         passes = null;
      }

      CardImageLoader.loadCardImages(cardImage, (List)passes, this.context);
   }

   @Override
   public int getItemCount() {
      return this.flightIds.size();
   }

   /**
    * Throws NullPointerException if called before the first onCreateViewHolder has stored a
    * binding.
    */
   private final BoardingPassCardBinding requireBinding() {
      BoardingPassCardBinding current = this.binding;
      Intrinsics.checkNotNull(current);
      return current;
   }

   public final class BoardingPassViewHolder extends RecyclerView.ViewHolder {
      private final TextView deptAirportView;
      private final TextView arrAirportView;
      private final TextView journeyDateView;
      private final SelectableRoundedImageView cardImage;

      public BoardingPassViewHolder(View itemView) {
         super(itemView);
         Intrinsics.checkNotNullParameter(itemView, "itemView");
         this.deptAirportView = BoardingPassListAdapter.this.requireBinding().content.getDeptAirport();
         this.arrAirportView = BoardingPassListAdapter.this.requireBinding().content.getArrAirport();
         this.journeyDateView = BoardingPassListAdapter.this.requireBinding().content.getJourneyDate();
         // The image view is looked up in the holder's own item view rather than through the
         // shared binding.
         this.cardImage = (SelectableRoundedImageView)itemView.findViewById(ViewIds.cardImage);
      }

      private final void onCardClicked(Function1 listener, BoardingPassListAdapter adapter, BoardingPassViewHolder holder, View view) {
         Intrinsics.checkNotNullParameter(listener, "$listener");
         Intrinsics.checkNotNullParameter(adapter, "this$0");
         Intrinsics.checkNotNullParameter(holder, "this$1");
         // The position is read at click time, so the listener gets the passes of the flight this
         // holder shows now, even after items move.
         listener.invoke(((FlightId)adapter.flightIds.get(holder.getAdapterPosition())).getPaxIDs());
      }

      public final void setListener(Function1<? super ArrayList<BoardingPass>, Unit> listener) {
         Intrinsics.checkNotNullParameter(listener, "listener");
         View itemView = this.itemView;
         BoardingPassListAdapter adapter = BoardingPassListAdapter.this;
         BoardingPassListAdapter.BoardingPassViewHolder holder = this;
         itemView.setOnClickListener(view -> onCardClicked(listener, adapter, holder, view));
      }

      public final SelectableRoundedImageView getCardImage() {
         return this.cardImage;
      }

      public final TextView getArrAirportView() {
         return this.arrAirportView;
      }

      public final TextView getJourneyDateView() {
         return this.journeyDateView;
      }

      public final TextView getDeptAirportView() {
         return this.deptAirportView;
      }
   }
}
