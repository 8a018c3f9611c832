/*
 * Keeps the current search source in one static field shared across the process, starting as
 * NoSearchSource. The setter rejects null, so the getter never returns null.
 */
package app.state;

import kotlin.jvm.internal.Intrinsics;

public final class SearchStateKt {
    private static SearchSource currentSearch = new SearchSource.NoSearchSource();

    public static final void setCurrentSearch(SearchSource searchSource) {
        Intrinsics.checkNotNullParameter(searchSource, "<set-?>");
        currentSearch = searchSource;
    }

    public static final SearchSource getCurrentSearch() {
        return currentSearch;
    }
}
