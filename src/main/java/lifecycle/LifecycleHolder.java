package lifecycle;

import app.search2.SearchPagePresenter;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

/**
 * Follows the registration of a search page presenter, which it holds weakly: each start (the
 * page shown again) refreshes the recent-search panel, since a search made meanwhile may have
 * added one.
 */
public final class LifecycleHolder {
    private final WeakReference<SearchPagePresenter> presenterRef;
    private boolean started;

    public LifecycleHolder(WeakReference<SearchPagePresenter> presenterRef) {
        Intrinsics.checkNotNullParameter(presenterRef, "presenterRef");
        this.presenterRef = presenterRef;
    }

    public final void start() {
        started = true;
        SearchPagePresenter presenter = presenterRef.get();
        if (presenter != null) {
            presenter.subscribeRecentSearch();
        }
    }

    public final void stop() {
        started = false;
    }

    public final boolean isStarted() {
        return started;
    }
}
