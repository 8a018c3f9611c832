/*
 * Builds the More page: a two-column grid of menu buttons and, when the service returns secondary
 * buttons, a horizontal social-media strip in a bottom sheet that opens and closes. Factory.create
 * attaches the dialog callbacks and the button listener. onCreateView inflates the binding and
 * captures the context. onViewCreated creates MorePageService and starts it with a callback that
 * reaches populateMorePage, which splits the items and fills both lists. The sheet state is the
 * string "open" or "closed"; it is mirrored into the SHEET_STATE preference on each change and
 * restored when the strip is built. onStart and onStop resume and stop the service.
 */
package app.morepage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Pair;
import kotlin.Unit;

import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import app.analytics4.AppUtils;
import app.analytics4.PageName;
import app.binding.ListPageBinding;
import app.callbacks.DialogCallbacks;
import app.config2.AppDataStore;
import app.morepage.service.MorePageService;
import app.session.ScreenTracker;
import app.style.TextStyler;
import app.text.TextStyles;
import app.util.ContextUtilsKt;
import app.util.ResourceUtilsKt;

import logging.Logger;

import prefs.AppPreferences;

import kotlin.jvm.functions.Function1;

import app.model.CustomButton;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.lang.ref.WeakReference;
import java.util.List;

import drawable.BackgroundDrawable;

public final class MorePageFragment extends Fragment {
   /**
    * Created only once items arrive, and read back right after creation in bindMenuItems.
    */
   private MorePageMenuAdapter morePageMenuAdapter;
   private ListPageBinding binding;
   private DialogCallbacks fragmentCallbacks;
   /**
    * Either "open" or "closed". It starts as open until restoreSheetState reads the saved value.
    */
   private String sheetState = "open";
   /**
    * Receives taps on grid buttons through MenuButtonClickCallback; Factory.create sets it.
    */
   public Function1<? super CustomButton, Unit> moreButtonListener;
   /**
    * Set in onCreateView only when getContext is non-null; reading it while unset throws
    * UninitializedPropertyAccessException.
    */
   private Context safeContext;
   /**
    * Created in onViewCreated. onStart and onStop rely on it already existing, which the fragment
    * lifecycle order provides.
    */
   private MorePageService morePageService;
   /**
    * Kept so that onStop can detach the same listener instance that was added.
    */
   private RecyclerView.OnScrollListener scrollListener;
   public static final MorePageFragment.Factory factory = new MorePageFragment.Factory((DefaultConstructorMarker)null);

   /** factory.create for Kotlin callers (FlowNavigator). */
   public static MorePageFragment newInstance(DialogCallbacks fragmentCallbacks, Function1<? super CustomButton, Unit> cardActionButtonListener) {
      return factory.create(fragmentCallbacks, cardActionButtonListener);
   }

   private final void setupHeader() {
      ListPageBinding pageBinding = this.requireBinding();
      PageHeader header = pageBinding.pageHeader;
      header.getPageHeaderText().setText(AppDataStore.shared.getLabel("tx_merciapps_more"));
      TextStyler.applyStyle(header.getPageHeaderText(), "headerText", header.getContext());
      // A header tap always collapses the sheet, whatever its state, and stores "closed".
      header.setOnClickListener(view -> onHeaderClicked(this, view));
   }

   private static final void onHeaderClicked(MorePageFragment fragment, View view) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      fragment.collapseSheet(true);
   }

   /**
    * Any state other than "closed" counts as open, so a toggle then collapses the sheet.
    */
   private final void toggleSheet() {
      if (Intrinsics.areEqual(this.sheetState, "closed")) {
         this.openSheet();
      } else {
         this.collapseSheet(true);
      }

   }

   /**
    * Values other than "closed" and "open" are ignored.
    */
   private final void applySheetState(String state) {
      if (Intrinsics.areEqual(state, "closed")) {
         this.collapseSheet(true);
      } else if (Intrinsics.areEqual(state, "open")) {
         this.openSheet();
      }

   }

   private final void openSheet() {
      // Animates the sheet back to its laid-out position, undoing the 50dp offset that
      // collapseSheet applies.
      this.requireBinding().bottomLayout.animate().translationY(0.0F);
      this.sheetState = "open";
      SharedPreferences.Editor editor = AppPreferences.INSTANCE.getPreferences().edit();
      editor.putString("SHEET_STATE", "open");
      // apply writes the preference asynchronously, so the UI thread does not wait for the disk.
      editor.apply();
   }

   private final void populateMorePage(final List<CustomButton> menuItems) {
      ListPageBinding pageBinding = this.requireBinding();
      // View.postDelayed runs the binding on the main thread 50ms later, through the list's own
      // handler.
      pageBinding.primaryList.postDelayed(() -> bindMenuItems(pageBinding, this, menuItems), 50L);
   }

   private static final void bindMenuItems(ListPageBinding pageBinding, MorePageFragment fragment, List menuItems) {
      Intrinsics.checkNotNullParameter(pageBinding, "$this_apply");
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      Intrinsics.checkNotNullParameter(menuItems, "$menuItems");
      if (pageBinding.primaryList != null) {
         MorePageService service = fragment.morePageService;
         MorePageMenuAdapter menuAdapter = null;
         if (service == null) {
            Intrinsics.throwUninitializedPropertyAccessException("morePageService");
            service = null;
         }

         // The service splits the items: the first list fills the grid and the second feeds the
         // social-media strip.
         Pair partition = service.partitionMenuItems(menuItems);
         List primary = (List)partition.component1();
         List secondary = (List)partition.component2();
         Context context = fragment.safeContext;
         if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("safeContext");
            context = null;
         }

         MenuButtonClickCallback listener = new MenuButtonClickCallback(fragment);
         fragment.morePageMenuAdapter = new MorePageMenuAdapter(context, primary, listener);
         RecyclerView primaryList = pageBinding.primaryList;
         Context fragmentContext = fragment.getContext();
         // Two columns per row.
         primaryList.setLayoutManager(new GridLayoutManager(fragmentContext, 2));
         MorePageMenuAdapter currentAdapter = fragment.morePageMenuAdapter;
         if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("morePageMenuAdapter");
         } else {
            menuAdapter = currentAdapter;
         }

         pageBinding.primaryList.setAdapter(menuAdapter);
         fragment.applyMenuLists(secondary);
      }

   }

   private final void applyMenuLists(List<CustomButton> secondary) {
      // With no secondary items the sheet stays hidden and no scroll listener is attached, so
      // scrolling never moves the sheet.
      if (!secondary.isEmpty()) {
         this.restoreSheetState();
         this.setupSocialMediaList(secondary);
         // Only the bottom padding changes, to 30dp; the other three sides keep their current
         // values.
         int paddingBottomPx = (int)ResourceUtilsKt.dpToPx(30);
         this.requireBinding().primaryList.setPadding(this.requireBinding().primaryList.getPaddingLeft(), this.requireBinding().primaryList.getPaddingTop(), this.requireBinding().primaryList.getPaddingRight(), paddingBottomPx);
      }

   }

   private final void addScrollListener() {
      // A new listener is created on each call, and only the last one is stored for removal in
      // onStop.
      this.scrollListener = new RecyclerView.OnScrollListener() {
         @Override
         public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            super.onScrolled(recyclerView, dx, dy);
            // scrolling up opens the social media sheet, scrolling down closes it
            if (Intrinsics.areEqual(MorePageFragment.this.sheetState, "closed") && dy < 0) {
               // Acting only when the state differs keeps a long scroll from rewriting the
               // preference on every scroll event.
               MorePageFragment.this.applySheetState("open");
            } else if (Intrinsics.areEqual(MorePageFragment.this.sheetState, "open") && dy > 0) {
               MorePageFragment.this.applySheetState("closed");
            }

         }
      };
      RecyclerView primaryList = this.requireBinding().primaryList;
      RecyclerView.OnScrollListener listener = this.scrollListener;
      Intrinsics.checkNotNull(listener);
      primaryList.addOnScrollListener(listener);
   }

   private final void setupSocialMediaList(List<CustomButton> menuItems) {
      RecyclerView secondaryList = this.requireBinding().secondaryList;
      Context layoutContext = this.safeContext;
      Context adapterContext = null;
      if (layoutContext == null) {
         Intrinsics.throwUninitializedPropertyAccessException("safeContext");
         layoutContext = null;
      }

      // Orientation 0 is RecyclerView.HORIZONTAL and the list is not reversed, so the icons form
      // one left-to-right row.
      LinearLayoutManager layoutManager = new LinearLayoutManager(layoutContext, 0, false);
      secondaryList.setLayoutManager(layoutManager);
      RecyclerView socialList = this.requireBinding().secondaryList;
      Context currentContext = this.safeContext;
      if (currentContext == null) {
         Intrinsics.throwUninitializedPropertyAccessException("safeContext");
      } else {
         adapterContext = currentContext;
      }

      final class SocialMediaClickListener extends Lambda implements Function1 {
         SocialMediaClickListener() {
            super(1);
         }

         public final void handleClick(CustomButton customButton) {
            Intrinsics.checkNotNullParameter(customButton, "customButton");
            MorePageFragment fragment = MorePageFragment.this;

            try {
               Context context = fragment.safeContext;
               if (context == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("safeContext");
                  context = null;
               }

               // The button's action data must hold a "url" key; a missing key or bad JSON throws
               // and is caught below.
               String url = AppUtils.toJsonObjectWithDefaults$default(customButton.getActionData(), null, 1, null).getString("url");
               Intrinsics.checkNotNullExpressionValue(url, "customButton.actionData.toJSON().getString(\"url\")");
               // Opens the link tinted with the style's primaryColor.
               ContextUtilsKt.openUrl(context, url, TextStyles.colorFromName("primaryColor"));
            } catch (Exception exception) {
               // Errors are only logged, so a broken social button simply does nothing when
               // tapped.
               Logger.logError(exception.toString());
            }

         }

         @Override
         public Object invoke(Object item) {
            this.handleClick((CustomButton)item);
            return Unit.INSTANCE;
         }
      }

      socialList.setAdapter(new SocialMediaMenuAdapter(adapterContext, menuItems, new SocialMediaClickListener()));
      // The scroll listener is attached only here, after the strip exists.
      this.addScrollListener();
   }

   private final void restoreSheetState() {
      // Defaults to "open" when nothing was saved.
      String savedState = AppPreferences.INSTANCE.getPreferences().getString("SHEET_STATE", "open");
      Intrinsics.checkNotNull(savedState);
      this.sheetState = savedState;
      if (Intrinsics.areEqual(this.sheetState, "closed")) {
         // Collapses without animation, so a sheet saved as closed is already offset when it first
         // appears.
         this.collapseSheet(false);
      }

      ListPageBinding pageBinding = this.requireBinding();
      View socialMediaSheet = pageBinding.bottomLayout;
      Intrinsics.checkNotNullExpressionValue(socialMediaSheet, "socialMediaSheet");
      // The sheet is shown only from here.
      socialMediaSheet.setVisibility(View.VISIBLE);
      pageBinding.bottomLayout.setElevation(10.0F);
      pageBinding.divider.setBackground(new BackgroundDrawable("socialMediaExpander", 5, "TR,BR,TL,BL", null, null, 0.0F, 56, null));
      // Taps on the sheet's toolbar switch it between open and closed.
      pageBinding.toolbarLayout.setOnClickListener(view -> onSheetToggleClicked(this, view));
   }

   private static final void onSheetToggleClicked(MorePageFragment fragment, View view) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      fragment.toggleSheet();
   }

   private final void collapseSheet(boolean animate) {
      if (animate) {
         // Slides the sheet 50dp down; the non-animated branch sets the same offset at once.
         this.requireBinding().bottomLayout.animate().translationY(ResourceUtilsKt.dpToPx(50));
      } else {
         this.requireBinding().bottomLayout.setTranslationY(ResourceUtilsKt.dpToPx(50));
      }

      this.sheetState = "closed";
      SharedPreferences.Editor editor = AppPreferences.INSTANCE.getPreferences().edit();
      editor.putString("SHEET_STATE", "closed");
      editor.apply();
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      DialogCallbacks callbacks = this.fragmentCallbacks;
      if (callbacks != null) {
         // fragmentCallbacks is null when the fragment was not built through Factory.create; both
         // notifications are then skipped.
         callbacks.onDialogCreated("more_page_fragment");
      }

   }

   public final Function1<CustomButton, Unit> getMoreButtonListener() {
      Function1 listener = this.moreButtonListener;
      if (listener != null) {
         return listener;
      } else {
         // Throws when no listener was ever set, for example on an instance not made by
         // Factory.create.
         Intrinsics.throwUninitializedPropertyAccessException("moreButtonListener");
         return null;
      }
   }

   public final void setMoreButtonListener(Function1<? super CustomButton, Unit> listener) {
      Intrinsics.checkNotNullParameter(listener, "<set-?>");
      this.moreButtonListener = listener;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      Context context = this.getContext();
      if (context != null) {
         this.safeContext = context;
      }

      this.binding = ListPageBinding.inflate(inflater, container, false);
      ConstraintLayout root = this.requireBinding().getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      return root;
   }

   @Override
   public void onResume() {
      super.onResume();
      String simpleName = MorePageFragment.class.getSimpleName();
      Intrinsics.checkNotNullExpressionValue(simpleName, "this.javaClass.simpleName");
      // Reports the screen on every resume, so each return to the page is tracked again.
      ScreenTracker.INSTANCE.trackScreen(PageName.MORE_PAGE.getLabel(), simpleName);
   }

   @Override
   public void onStart() {
      super.onStart();
      // Throws UninitializedPropertyAccessException if onViewCreated has not yet created the
      // service.
      MorePageService service = this.morePageService;
      if (service == null) {
         Intrinsics.throwUninitializedPropertyAccessException("morePageService");
         service = null;
      }

      service.resume();
   }

   @Override
   public void onStop() {
      super.onStop();
      MorePageService service = this.morePageService;
      if (service == null) {
         Intrinsics.throwUninitializedPropertyAccessException("morePageService");
         service = null;
      }

      service.stop();
      RecyclerView.OnScrollListener listener = this.scrollListener;
      if (listener != null) {
         RecyclerView primaryList = this.requireBinding().primaryList;
         // Removes only the instance stored in scrollListener.
         primaryList.removeOnScrollListener(listener);
      }

   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      this.setupHeader();
      // The service holds the fragment only through a WeakReference.
      this.morePageService = new MorePageService(new WeakReference(this));
      // The callback routes the loaded items to populateMorePage through deliverMenuItems.
      this.morePageService.start(new PopulateMorePageCallback(this));
      DialogCallbacks callbacks = this.fragmentCallbacks;
      if (callbacks != null) {
         // Signals ready once the header is set up and loading has started; the lists may still be
         // empty at this point.
         callbacks.onDialogReady("more_page_fragment");
      }

   }

   /**
    * Throws NullPointerException before onCreateView has inflated the binding.
    */
   private final ListPageBinding requireBinding() {
      ListPageBinding current = this.binding;
      Intrinsics.checkNotNull(current);
      return current;
   }

   /**
    * Public entry point for PopulateMorePageCallback, which cannot call the private
    * populateMorePage.
    */
   public static final void deliverMenuItems(MorePageFragment fragment, List menuItems) {
      fragment.populateMorePage(menuItems);
   }

   public static final void setFragmentCallbacks(MorePageFragment fragment, DialogCallbacks callbacks) {
      fragment.fragmentCallbacks = callbacks;
   }

   public static final class Factory {
      private Factory() {
      }

      /**
       * The marker is unused; this constructor only forwards to the private one so that the static
       * factory field can be built.
       */
      public Factory(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Returns a new fragment on every call with both dependencies set, and rejects null for
       * either argument.
       */
      public final MorePageFragment create(DialogCallbacks fragmentCallbacks, Function1<? super CustomButton, Unit> cardActionButtonListener) {
         Intrinsics.checkNotNullParameter(fragmentCallbacks, "fragmentCallbacks");
         Intrinsics.checkNotNullParameter(cardActionButtonListener, "cardActionButtonListener");
         MorePageFragment fragment = new MorePageFragment();
         MorePageFragment.setFragmentCallbacks(fragment, fragmentCallbacks);
         fragment.setMoreButtonListener(cardActionButtonListener);
         return fragment;
      }
   }
}
