/*
 * Describes where the current search came from: no source, a deal, a recent search, a chat, or
 * SylaTo. Every kind except NoSearchSource carries one required value, which its constructor
 * checks for null. The base class equals handles all kinds: two sources match only when they are
 * the same kind and their carried values are equal.
 */
package app.state;

import app.booking.SearchData;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import model.DealData;

public abstract class SearchSource {

    /**
     * Carries the deal data that the search started from.
     */
    public final static class DealSearchSource extends SearchSource {
        private final DealData dealData;

        public DealSearchSource(DealData dealData) {
            super(null);
            Intrinsics.checkNotNullParameter(dealData, "dealData");
            this.dealData = dealData;
        }

        public final DealData getDealData() {
            return this.dealData;
        }
    }

    public final static class NoSearchSource extends SearchSource {

        public NoSearchSource() {
            super(null);
        }
    }

    /**
     * RecentSearchSource, ChatSearchSource and SylaToSource each carry a SearchData, but because
     * they are different classes they never equal one another, even when their data is equal.
     */
    public final static class RecentSearchSource extends SearchSource {
        private final SearchData recentSearchData;

        public RecentSearchSource(SearchData recentSearchData) {
            super(null);
            Intrinsics.checkNotNullParameter(recentSearchData, "recentSearchData");
            this.recentSearchData = recentSearchData;
        }

        public final SearchData getRecentSearchData() {
            return this.recentSearchData;
        }
    }

    public final static class SylaToSource extends SearchSource {
        private final SearchData sylaToData;

        public SylaToSource(SearchData sylaToData) {
            super(null);
            Intrinsics.checkNotNullParameter(sylaToData, "sylaToData");
            this.sylaToData = sylaToData;
        }

        public final SearchData getSylaToData() {
            return this.sylaToData;
        }
    }

    public final static class ChatSearchSource extends SearchSource {
        private final SearchData chatSearchData;

        public ChatSearchSource(SearchData chatSearchData) {
            super(null);
            Intrinsics.checkNotNullParameter(chatSearchData, "chatSearchData");
            this.chatSearchData = chatSearchData;
        }

        public final SearchData getChatSearchData() {
            return this.chatSearchData;
        }
    }

    private SearchSource() {
    }

    /**
     * Subclasses pass null for the marker to reach the private constructor.
     */
    public SearchSource(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    @Override
    public boolean equals(Object obj) {
        // Any two NoSearchSource objects are equal, since they carry nothing.
        if (this instanceof NoSearchSource && obj instanceof NoSearchSource) {
            return true;
        }
        // Each kind is checked in turn; a null obj or one of another kind fails every instanceof
        // test and ends at false.
        if ((this instanceof DealSearchSource) && (obj instanceof DealSearchSource) && Intrinsics.areEqual(((DealSearchSource) this).getDealData(), ((DealSearchSource) obj).getDealData())) {
            return true;
        }
        if ((this instanceof RecentSearchSource) && (obj instanceof RecentSearchSource) && Intrinsics.areEqual(((RecentSearchSource) this).getRecentSearchData(), ((RecentSearchSource) obj).getRecentSearchData())) {
            return true;
        }
        if ((this instanceof ChatSearchSource) && (obj instanceof ChatSearchSource) && Intrinsics.areEqual(((ChatSearchSource) this).getChatSearchData(), ((ChatSearchSource) obj).getChatSearchData())) {
            return true;
        }
        if ((this instanceof SylaToSource) && (obj instanceof SylaToSource) && Intrinsics.areEqual(((SylaToSource) this).getSylaToData(), ((SylaToSource) obj).getSylaToData())) {
            return true;
        }
        // Reached when the kinds differ or the carried values are unequal.
        return false;
    }
}
