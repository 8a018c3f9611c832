/*
 * Shows a swipeable set of boarding passes, one BoardingPassView page per pass, with dot tabs and
 * a header built from the first pass's origin and destination. The passes come from the
 * "boardingPassData" argument list. onCreateView reads that list and inflates the binding.
 * onViewCreated builds the pages, adapter and tabs, mirrors them for right-to-left layouts,
 * optionally wires a button that hands the passes' bcbp strings to a lazily created EbtFramework,
 * and reports readiness to the optional callbacks. Screen brightness is raised to full when the
 * view is created and put back in onStop, while a pending app restart replaces all page setup.
 */
package app.boardingpass;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.analytics4.PageName;
import app.analytics5.EbtFramework;
import app.analytics5.ResultListener;
import app.binding.BoardingPassBinding;
import app.boardingpass.view.BoardingPassView;
import app.callbacks.DialogCallbacks;
import app.callbacks.SelectionListener;
import app.config2.AppDataStore;
import wc.EbtInfo;
import app.features.FeatureFlags;
import app.flight.BoardingPass;
import app.ids.DrawableIds;
import app.ids.StringIds;
import logging.Logger;
import app.session.ActivityRestarter;
import app.session.ScreenTracker;
import app.style.TextStyler;
import app.text.TextStyles;
import app.util.ContextUtilsKt;
import app.util.StringUtils;

import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.google.android.material.tabs.TabLayout;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class BoardingPassDetailsFragment extends Fragment {
    /**
     * Entry point for building instances with both callbacks attached.
     */
    public static final Factory FACTORY = new Factory(null);
    /**
     * Set in onCreateView and cleared in onDestroyView; read through getBinding, which throws
     * while it is null.
     */
    private BoardingPassBinding binding;
    /**
     * Passes from the "boardingPassData" argument in their given order, read by onViewCreated and
     * setupHeader; unset until onCreateView finds arguments, and reading it unset throws
     * UninitializedPropertyAccessException.
     */
    private ArrayList<BoardingPass> boardingPassDetailsViews;
    /**
     * One page view per pass in argument order, even when the adapter shows them reversed.
     */
    private List<BoardingPassView> boardingPasses;
    /**
     * Holds the EbtFramework, built by createEbtManager on the first getValue.
     */
    private final Lazy ebtManager;
    private BoardingPassPagerAdapter pagerAdapter;
    /**
     * Optional, set only through setPageTracker; it is not kept in the arguments, so a fragment
     * re-created by the framework through the no-argument constructor has none and the onAction
     * call is skipped.
     */
    private SelectionListener pageTracker;
    /**
     * Host activity, cast once in onCreateView.
     */
    private AppCompatActivity safeActivity;
    /**
     * Optional like pageTracker; receives onDialogReady once the screen is set up.
     */
    private DialogCallbacks screenTracker;
    /**
     * Brightness from before this screen raised it; null means there is nothing to restore.
     */
    private Float savedBrightness;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    public static final class Factory {
        private Factory() {
        }

        /**
         * The marker argument is ignored; FACTORY is built through this constructor.
         */
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Sets no arguments, so the caller must still supply the "boardingPassData" list before
         * the view is created, or onViewCreated throws on the unset pass list.
         */
        public final BoardingPassDetailsFragment newInstance(DialogCallbacks dialogCallbacks, SelectionListener selectionListener) {
            BoardingPassDetailsFragment boardingPassDetailsFragment = new BoardingPassDetailsFragment();
            boardingPassDetailsFragment.setScreenTracker(dialogCallbacks);
            boardingPassDetailsFragment.setPageTracker(selectionListener);
            return boardingPassDetailsFragment;
        }
    }

    // Updated EBT info needs no handling on this screen.
    public static final class EbtInfoListener implements ResultListener {
        EbtInfoListener() {
        }

        @Override
        public void onResult(List<EbtInfo> updatedEbtInfoList) {
            Intrinsics.checkNotNullParameter(updatedEbtInfoList, "updatedEbtInfoList");
        }
    }

    public BoardingPassDetailsFragment() {
        // creates the EBT framework on first use
        final class EbtManagerInitializer extends Lambda<EbtFramework> implements Function0<EbtFramework> {
            EbtManagerInitializer() {
                super(0);
            }

            @Override
            public final EbtFramework invoke() {
                return createEbtManager();
            }
        }
        // No framework is built here: LazyKt.lazy defers createEbtManager until getEbtManager is
        // first called, which happens on the first button click.
        this.ebtManager = LazyKt.lazy(new EbtManagerInitializer());
    }

    /**
     * Builds the framework against the host activity, with the app identifier from the
     * "bridaViaAppUUID" setting and an EbtInfoListener that ignores results; requireActivity
     * throws IllegalStateException if the fragment is detached at that moment.
     */
    private final EbtFramework createEbtManager() {
        String str;
        String appUuid = AppDataStore.shared.getConfig("bridaViaAppUUID");
        EbtFramework.Companion companion = EbtFramework.Companion;
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        ResultListener resultListener = new EbtInfoListener();
        str = "";
        // Mask 16 leaves the last parameter of init at its default.
        return EbtFramework.Companion.init$default(companion, requireActivity, appUuid, str, resultListener, null, 16, null);
    }

    /**
     * Button handler that passes the bcbp strings collected in onViewCreated to the framework;
     * mask 12 (4 + 8) leaves the two null arguments at their defaults, while the list and false
     * are used as given.
     */
    private static final void onBridaViaClick(BoardingPassDetailsFragment boardingPassDetailsFragment, ArrayList arrayList, View view) {
        Intrinsics.checkNotNullParameter(boardingPassDetailsFragment, "this$0");
        Intrinsics.checkNotNullParameter(arrayList, "$bcbps");
        EbtFramework.start$default(boardingPassDetailsFragment.getEbtManager(), arrayList, false, null, null, 12, null);
    }

    /**
     * Puts back the brightness saved by saveAndMaxBrightness and clears savedBrightness, so a
     * second call does nothing; with no activity or window the value is cleared without being
     * applied.
     */
    private final void restoreBrightness() {
        WindowManager.LayoutParams layoutParams;
        Window window;
        if (this.savedBrightness != null) {
            float floatValue = this.savedBrightness.floatValue();
            Activity activity = getActivity();
            Window window2 = null;
            if (activity == null || (window = activity.getWindow()) == null) {
                layoutParams = null;
            } else {
                layoutParams = window.getAttributes();
            }
            if (layoutParams != null) {
                layoutParams.screenBrightness = floatValue;
            }
            Activity activity2 = getActivity();
            if (activity2 != null) {
                window2 = activity2.getWindow();
            }
            if (window2 != null) {
                window2.setAttributes(layoutParams);
            }
            this.savedBrightness = null;
        }
    }

    /**
     * Saves the window's current brightness and sets it to 1.0, the full-brightness end of
     * screenBrightness; nothing happens when the host is not an AppCompatActivity. It must
     * alternate with restoreBrightness, because a second call before onStop would save the already
     * raised 1.0 as the value to restore.
     */
    private final void saveAndMaxBrightness() {
        FragmentActivity activity = getActivity();
        AppCompatActivity appCompatActivity;
        if (activity instanceof AppCompatActivity) {
            appCompatActivity = (AppCompatActivity) activity;
        } else {
            appCompatActivity = null;
        }
        if (appCompatActivity != null) {
            this.savedBrightness = Float.valueOf(appCompatActivity.getWindow().getAttributes().screenBrightness);
            WindowManager.LayoutParams attributes = appCompatActivity.getWindow().getAttributes();
            attributes.screenBrightness = 1.0f;
            appCompatActivity.getWindow().setAttributes(attributes);
        }
    }

    /**
     * Builds the header from the first pass only: origin and destination fill {0} and {1} of the
     * "tx_merciapps_mbp_from_to" text, so LHR, JFK and a template such as "{0} - {1}" give "LHR -
     * JFK". An empty pass list throws IndexOutOfBoundsException at get(0), and a null origin or
     * destination shows as the text "null" through String.valueOf.
     */
    private final void setupHeader() {
        PageHeader pageHeader = getBinding().pageHeader;
        View pageHeaderLayout = pageHeader.getPageHeaderLayout();
        AppCompatActivity activity = this.safeActivity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("safeActivity");
            activity = null;
        }
        pageHeaderLayout.setBackgroundColor(ContextCompat.getColor(activity, StringIds.headerBackground));
        ArrayList<BoardingPass> arrayList = this.boardingPassDetailsViews;
        if (arrayList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("boardingPassDetailsViews");
            arrayList = null;
        }
        String valueOf = String.valueOf(arrayList.get(0).getOrigin());
        ArrayList<BoardingPass> arrayList2 = this.boardingPassDetailsViews;
        if (arrayList2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("boardingPassDetailsViews");
            arrayList2 = null;
        }
        String valueOf2 = String.valueOf(arrayList2.get(0).getDestination());
        String template = AppDataStore.shared.getText("tx_merciapps_mbp_from_to");
        List<String> values = CollectionsKt.listOf(valueOf, valueOf2);
        pageHeader.getPageHeaderText().setText(StringUtils.fillPlaceholders(template, values));
        TextStyler.applyStyle(pageHeader.getPageHeaderText(), "headerText2", pageHeader.getContext());
        pageHeader.getPageHeaderIcon().setImageDrawable(ContextCompat.getDrawable(pageHeader.getContext(), DrawableIds.back_arrow_white2));
        Drawable iconDrawable = pageHeader.getPageHeaderIcon().getDrawable();
        iconDrawable.setTint(TextStyles.colorFromName("tintBoardingPassBackArrow"));
        // The back icon behaves like the system back press.
        pageHeader.getPageHeaderIcon().setOnClickListener(view -> onHeaderBackClick(this, view));
    }

    /**
     * Does nothing once the fragment has no activity.
     */
    private static final void onHeaderBackClick(BoardingPassDetailsFragment boardingPassDetailsFragment, View view) {
        Intrinsics.checkNotNullParameter(boardingPassDetailsFragment, "this$0");
        FragmentActivity activity = boardingPassDetailsFragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * Skipped when the fragment has no context.
     */
    private final void setStatusBar() {
        Context context = getContext();
        if (context != null) {
            ContextUtilsKt.setStatusBarColor2(context, this, StringIds.statusBar);
        }
    }

    /**
     * Shows the dot tabs when there is at least one page, and hides them with GONE, so they take
     * no space, when there are none.
     */
    private final void updateTabVisibility(List<BoardingPassView> list) {
        if (!list.isEmpty()) {
            TabLayout tabLayout2 = this.tabLayout;
            if (tabLayout2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                tabLayout2 = null;
            }
            tabLayout2.setVisibility(View.VISIBLE);
            return;
        }
        TabLayout tabLayout3 = this.tabLayout;
        if (tabLayout3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
            tabLayout3 = null;
        }
        tabLayout3.setVisibility(View.GONE);
    }

    /**
     * The first call builds the framework; later calls return the same instance.
     */
    private final EbtFramework getEbtManager() {
        return (EbtFramework) this.ebtManager.getValue();
    }

    /**
     * Valid only between onCreateView and onDestroyView; outside that span checkNotNull throws.
     */
    private final BoardingPassBinding getBinding() {
        BoardingPassBinding boardingPassBinding = this.binding;
        Intrinsics.checkNotNull(boardingPassBinding);
        return boardingPassBinding;
    }

    /**
     * The first read of the pass list only feeds the debug log of its size. The second read is
     * required: arguments without "boardingPassData" throw at checkNotNull, while a null arguments
     * bundle leaves the list unset. Casting the host to AppCompatActivity throws
     * ClassCastException for any other activity type.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Bundle arguments = getArguments();
        if (arguments != null) {
            ArrayList parcelableArrayList = arguments.getParcelableArrayList("boardingPassData");
            ArrayList list = null;
            Logger.debug(String.valueOf(parcelableArrayList != null ? Integer.valueOf(parcelableArrayList.size()) : null));
            Bundle arguments2 = getArguments();
            if (arguments2 != null) {
                list = arguments2.getParcelableArrayList("boardingPassData");
            }
            Intrinsics.checkNotNull(list);
            this.boardingPassDetailsViews = list;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            this.safeActivity = (AppCompatActivity) activity;
        }
        setStatusBar();
        // With attachToParent false, the fragment manager adds the returned root to the container
        // itself.
        this.binding = BoardingPassBinding.inflate(layoutInflater, viewGroup, false);
        LinearLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed view hierarchy; getBinding throws from here
        // on.
        this.binding = null;
    }

    /**
     * Reports the screen on every resume, not just the first, with the page label and this class's
     * simple name.
     */
    @Override
    public void onResume() {
        super.onResume();
        ScreenTracker screenTracker2 = ScreenTracker.INSTANCE;
        String label = PageName.BOARDING_PASS_DETAIL_PAGE.getLabel();
        String simpleName = BoardingPassDetailsFragment.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "this.javaClass.simpleName");
        screenTracker2.trackScreen(label, simpleName);
    }

    /**
     * Pairs with the raise at the end of onViewCreated, so brightness does not stay at maximum
     * after leaving the screen.
     */
    @Override
    public void onStop() {
        super.onStop();
        restoreBrightness();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // When the data store asks for a restart, the activity is restarted and no pages, tabs,
        // header or callbacks are set up; brightness is still raised at the end.
        if (AppDataStore.shared.needsRestart()) {
            ActivityRestarter activityRestarter = ActivityRestarter.INSTANCE;
            AppCompatActivity activity = this.safeActivity;
            if (activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("safeActivity");
                activity = null;
            }
            activityRestarter.restart(activity);
        } else {
            ArrayList arrayList = new ArrayList();
            ArrayList<BoardingPass> arrayList2 = this.boardingPassDetailsViews;
            if (arrayList2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("boardingPassDetailsViews");
                arrayList2 = null;
            }
            for (BoardingPass boardingPass : arrayList2) {
                Context context = requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                arrayList.add(new BoardingPassView(context, boardingPass, null));
            }
            this.boardingPasses = arrayList;
            ViewPager viewPager2 = getBinding().viewPager;
            Intrinsics.checkNotNullExpressionValue(viewPager2, "binding.viewPager");
            this.viewPager = viewPager2;
            BoardingPassPagerAdapter boardingPassPagerAdapter = new BoardingPassPagerAdapter(arrayList);
            this.pagerAdapter = boardingPassPagerAdapter;
            // For right-to-left layouts the adapter gets a reversed copy; later steps still take
            // sizes from arrayList, which has the same length.
            if (FeatureFlags.isRtl()) {
                List reversedList = CollectionsKt.reversed(arrayList);
                this.pagerAdapter = new BoardingPassPagerAdapter(reversedList);
            }
            ViewPager viewPager4 = this.viewPager;
            if (viewPager4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                viewPager4 = null;
            }
            BoardingPassPagerAdapter boardingPassPagerAdapter3 = this.pagerAdapter;
            if (boardingPassPagerAdapter3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("boardingPassAdapter");
                boardingPassPagerAdapter3 = null;
            }
            viewPager4.setAdapter(boardingPassPagerAdapter3);
            ViewPager viewPager5 = this.viewPager;
            if (viewPager5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                viewPager5 = null;
            }
            // A limit equal to the page count keeps every page alive once created; with 3 passes
            // the limit is 3.
            viewPager5.setOffscreenPageLimit(arrayList.size());
            TabLayout tabLayout2 = getBinding().tabLayout;
            Intrinsics.checkNotNullExpressionValue(tabLayout2, "binding.tabLayout");
            this.tabLayout = tabLayout2;
            if (tabLayout2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                tabLayout2 = null;
            }
            ViewPager viewPager6 = this.viewPager;
            if (viewPager6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                viewPager6 = null;
            }
            // Passing true makes the tabs follow later changes in the adapter's data.
            tabLayout2.setupWithViewPager(viewPager6, true);
            // With passes A, B, C the RTL adapter holds C, B, A, so index size - 1 = 2 opens on A,
            // the first pass; rotating the tabs 180 degrees mirrors the dots to match the reversed
            // page order.
            if (FeatureFlags.isRtl()) {
                ViewPager viewPager7 = this.viewPager;
                if (viewPager7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                    viewPager7 = null;
                }
                viewPager7.setCurrentItem(arrayList.size() - 1);
                TabLayout tabLayout3 = this.tabLayout;
                if (tabLayout3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                    tabLayout3 = null;
                }
                tabLayout3.setRotation(180.0f);
            }
            // The button appears only when "enableBridaVia" is TRUE, Y or YES in any case. Passes
            // with a null bcbp are left out, so the list may be shorter than the pass count, or
            // empty. The list is captured now, and the click sees no later changes to the passes.
            if (StringUtils.toBoolean(AppDataStore.shared.getConfig("enableBridaVia"))) {
                ArrayList arrayList3 = new ArrayList();
                ArrayList<BoardingPass> arrayList4 = this.boardingPassDetailsViews;
                if (arrayList4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("boardingPassDetailsViews");
                    arrayList4 = null;
                }
                for (BoardingPass boardingPass : arrayList4) {
                    String bcbp = boardingPass.getBcbp();
                    if (bcbp != null) {
                        arrayList3.add(bcbp);
                    }
                }
                getBinding().bridaViaButton.setVisibility(View.VISIBLE);
                getBinding().bridaViaButton.setText(AppDataStore.shared.getText("tx_merci_text_bag_tag_check_in"));
                getBinding().bridaViaButton.setOnClickListener(clickedView -> onBridaViaClick(this, arrayList3, clickedView));
            }
            // This is the unreversed page list; only whether it is empty matters here.
            List<BoardingPassView> list = this.boardingPasses;
            if (list == null) {
                Intrinsics.throwUninitializedPropertyAccessException("boardingPassses");
                list = null;
            }
            updateTabVisibility(list);
            setupHeader();
            // Both callbacks are skipped when the fragment was not built through the factory.
            DialogCallbacks dialogCallbacks = this.screenTracker;
            if (dialogCallbacks != null) {
                dialogCallbacks.onDialogReady("BOARDING_PASS_DETAILS");
            }
            // SOURCE is forwarded only when it is a String; a missing or non-string value is sent
            // as an empty string.
            Bundle arguments = getArguments();
            Object obj = "";
            if (arguments != null) {
                Object obj2 = arguments.get("SOURCE");
                if (obj2 instanceof String) {
                    obj = obj2;
                }
            }
            SelectionListener selectionListener = this.pageTracker;
            if (selectionListener != null) {
                selectionListener.onAction((String) obj, "BOARDING_PASS_DETAILS");
            }
        }
        // Runs on both branches, the restart one included.
        saveAndMaxBrightness();
    }

    public final void setPageTracker(SelectionListener selectionListener) {
        this.pageTracker = selectionListener;
    }

    public final void setScreenTracker(DialogCallbacks dialogCallbacks) {
        this.screenTracker = dialogCallbacks;
    }
}
