/*
 * Keeps the recent-search list for a dialog, fills it from local storage and arranges for missing
 * destination images to be fetched. loadFromStorage reads the saved JSON, parses it and hands the
 * list to the dialog. scheduleImageLoad, also reached through refresh, posts a delayed check that
 * queues a background image job for entries without a drawable. It also subscribes to image
 * updates so the dialog's adapter redraws as images arrive. The dialog is held only weakly, and
 * the storage and image-update callbacks check that it is still reachable before touching it.
 */
package recentsearch;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import app.analytics4.AppUtils;
import app.booking.SearchData;
import images.DrawableResolver;
import logging.Logger;
import app.store.DatabaseAccess;

import kotlin.Pair;
import kotlin.Unit;

import com.dalrotia.mdp.uiKitCommon.imagemanager.service.DestinationImageIntentService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

import androidx.core.app.JobIntentService;

public final class RecentSearchService {
    /**
     * Starts empty, so a refresh before storage has been read checks no entries and requests
     * nothing.
     */
    private ArrayList<SearchData> searchData;
    /**
     * Bound to the constructing thread's looper; the dialog constructs the service in
     * onViewCreated, so delayed checks run on the main thread.
     */
    private final Handler handler;
    private Disposable subscription;
    private final WeakReference<RecentSearchDialog> dialogRef;
    /**
     * Set only if the dialog and its context exist at construction; otherwise requestMissingImages
     * throws an uninitialized-property error when it runs.
     */
    private Context safeContext;

    public RecentSearchService(WeakReference<RecentSearchDialog> recentSearchDialogRef) {
        Intrinsics.checkNotNullParameter(recentSearchDialogRef, "recentSearchDialogRef");
        this.dialogRef = recentSearchDialogRef;
        this.searchData = new ArrayList<>();
        this.handler = new Handler();
        RecentSearchDialog recentSearchDialog = recentSearchDialogRef.get();
        if (recentSearchDialog != null) {
            Context context = recentSearchDialog.getContext();
            if (context != null) {
                this.safeContext = context;
            }
        }
    }

    /**
     * Runs two seconds after scheduleImageLoad. When every entry already has a drawable, nothing
     * is queued; otherwise the position-to-name map and a recent-search flag go into an Intent's
     * extras, are queued as work for the destination image service, and are logged.
     */
    private static final void requestMissingImages(ArrayList<SearchData> searchData, RecentSearchService service) {
        Intrinsics.checkNotNullParameter(searchData, "$searchData");
        Intrinsics.checkNotNullParameter(service, "this$0");
        Context context = service.safeContext;
        Context context2 = null;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("safeContext");
            context = null;
        }
        Map<Integer, String> missingNames = RecentSearchImagesKt.collectMissingNames(searchData, context);
        if (!missingNames.isEmpty()) {
            Intent intent = new Intent();
            intent.putExtras(androidx.core.os.BundleKt.bundleOf(new Pair<>("imagesRequested", missingNames), new Pair<>("isForRecent", Boolean.TRUE)));
            Context context3 = service.safeContext;
            if (context3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("safeContext");
            } else {
                context2 = context3;
            }
            JobIntentService.enqueueWork(context2, DestinationImageIntentService.class, 654, intent);
            Logger.log("Destination images " + missingNames);
        }
    }

    public final void scheduleImageLoad(ArrayList<SearchData> searchData) {
        Intrinsics.checkNotNullParameter(searchData, "searchData");
        // Each call posts its own delayed check and earlier posts stay queued, so the refresh from
        // onStart and the load after storage can both lead to a request.
        this.handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                RecentSearchService.requestMissingImages(searchData, RecentSearchService.this);
            }
        }, 2000L);
        // Each drawable update refreshes the dialog's adapter; once the dialog has been collected
        // the subscription is disposed instead.
        if (this.subscription != null) {
            // Disposing the previous subscription first keeps one active listener per service
            // however often this is called.
            this.subscription.dispose();
        }
        this.subscription = DrawableResolver.INSTANCE.getImageUpdates().subscribe(new Consumer<Map<Integer, String>>() {
            @Override
            public void accept(Map<Integer, String> map) {
                b(map);
            }

            public void b(Map<Integer, String> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                RecentSearchDialog recentSearchDialog = (RecentSearchDialog) viewRefOf(RecentSearchService.this).get();
                if (recentSearchDialog != null) {
                    recentSearchDialog.refreshAdapter();
                } else if (RecentSearchService.this.subscription != null) {
                    RecentSearchService.this.subscription.dispose();
                }
            }
        });
    }

    public final void setSearchData(ArrayList<SearchData> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.searchData = arrayList;
    }

    /**
     * Static accessor the anonymous callbacks use to reach the weak dialog reference.
     */
    public static final WeakReference viewRefOf(RecentSearchService recentSearchService) {
        return recentSearchService.dialogRef;
    }

    public final ArrayList<SearchData> getSearchData() {
        return this.searchData;
    }

    public final void refresh() {
        scheduleImageLoad(this.searchData);
    }

    public final void loadFromStorage() {
        // The callback may arrive after the dialog is gone, in which case it does nothing.
        DatabaseAccess.async.read("recent_search_data_key", new kotlin.jvm.functions.Function1<String, Unit>() {
            @Override
            public Unit invoke(String str) {
                restore(str);
                return Unit.INSTANCE;
            }

            void restore(String str) {
                RecentSearchDialog recentSearchDialog = (RecentSearchDialog) viewRefOf(RecentSearchService.this).get();
                if (recentSearchDialog != null) {
                    RecentSearchService recentSearchService = RecentSearchService.this;
                    // z is true for a null or empty stored string, meaning nothing was saved; the
                    // list, dialog and image check are then left unchanged.
                    boolean z = true;
                    if (str != null) {
                        z = true;
                        if (str.length() != 0) {
                            z = false;
                        }
                    }
                    if (!z) {
                        // Gson needs the TypeToken subclass to keep the ArrayList<SearchData>
                        // element type; the parsed list replaces the current one before it is
                        // shown and its images are checked.
                        Object parsed = AppUtils.getGson().fromJson(str, new SearchListTypeToken().getType());
                        Intrinsics.checkNotNullExpressionValue(parsed, "GSON.fromJson<ArrayList<…ype\n                    )");
                        recentSearchService.setSearchData((ArrayList) parsed);
                        recentSearchDialog.showRecentSearches(recentSearchService.getSearchData());
                        recentSearchService.scheduleImageLoad(recentSearchService.getSearchData());
                    }
                }
            }
        });
    }
}
