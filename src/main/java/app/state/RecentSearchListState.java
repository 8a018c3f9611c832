/*
 * Pairs a recent-search status text with the panel to show as a store state. Both values are
 * required and checked for null, and there is no no-argument constructor.
 */
package app.state;

import kotlin.jvm.internal.Intrinsics;
import org.rekotlin.StateType;

public final class RecentSearchListState implements StateType {
    private String recentSearchStatus;
    private Panel panelToShow;

    public RecentSearchListState(String recentSearchStatus, Panel panelToShow) {
        Intrinsics.checkNotNullParameter(recentSearchStatus, "recentSearchStatus");
        Intrinsics.checkNotNullParameter(panelToShow, "panelToShow");
        this.recentSearchStatus = recentSearchStatus;
        this.panelToShow = panelToShow;
    }

    public static RecentSearchListState copyWithDefaults(RecentSearchListState instance,String str,Panel panel,int i,Object obj) {
        // Bit 1 keeps this instance's status and bit 2 keeps its panel. For example, mask 2 with a
        // new status keeps the panel and takes the status from str.
        return instance.copy((i&1) != 0 ? instance.recentSearchStatus : str, (i & 2) != 0 ? instance.panelToShow : panel);
    }

    public final RecentSearchListState copy(String recentSearchStatus, Panel panelToShow) {
        Intrinsics.checkNotNullParameter(recentSearchStatus, "recentSearchStatus");
        Intrinsics.checkNotNullParameter(panelToShow, "panelToShow");
        return new RecentSearchListState(recentSearchStatus, panelToShow);
    }

    public final Panel getPanelToShow() {
        return this.panelToShow;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecentSearchListState)) {
            return false;
        }
        RecentSearchListState recentSearchListState = (RecentSearchListState) obj;
        if (!Intrinsics.areEqual(this.recentSearchStatus, recentSearchListState.recentSearchStatus)) {
            return false;
        }
        // Panel does not override equals, so this is true only for the same panel object, not for
        // two separately built panels of the same kind.
        return Intrinsics.areEqual(this.panelToShow, recentSearchListState.panelToShow);
    }

    @Override
    public int hashCode() {
        // The status hash is multiplied by 31 and the panel hash is added; both fields are
        // non-null, so neither call meets null.
        return this.panelToShow.hashCode()+(this.recentSearchStatus.hashCode()*31);
    }

    @Override
    public String toString() {
        return "RecentSearchListState(recentSearchStatus=" + this.recentSearchStatus + ", panelToShow=" + this.panelToShow + ")";
    }
}
