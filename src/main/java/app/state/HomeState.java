/*
 * Holds the home screen's values as one store state: custom cards, a welcome text, a list of
 * dynamic views, a nullable location flag and an "updated" flag. Two states are equal when their
 * cards match as an unordered collection with repeats counted, their welcome texts match ignoring
 * case, their view lists match in order, and both flags match. hashCode follows each of those
 * rules so equal states hash alike. New states come from the constructors, from copy, or from
 * copyWithDefaults, which keeps each field whose mask bit is set.
 */
package app.state;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import model.CustomCard;
import org.rekotlin.StateType;
import viewdata.ViewData;

public final class HomeState implements StateType {
    private final List<CustomCard> customCards;
    private final String welcomeString;
    private final List<ViewData> dynamicViewList;
    /**
     * A Boolean rather than a boolean, so null is a third value that equals only another null.
     */
    private final Boolean isLocationEnabled;
    /**
     * The only field that is not final; setDynamicViewListUpdated changes it in place, and it
     * takes part in equals and hashCode.
     */
    private boolean isDynamicViewListUpdated;

    public HomeState() {
        // Mask 31 sets all five bits, so every field takes its default: null cards, an empty
        // welcome text, null views, a null location flag and false.
        this(null, null, null, null, false, 31, null);
    }

    // Lists match when they have the same size and every card of the first one matches a distinct card of the second one.
    public final boolean areCardListsEqual(List<CustomCard> list, List<CustomCard> list2) {
        // Two null lists count as equal, and exactly one null list counts as unequal.
        if (list == null && list2 == null) {
            return true;
        }
        if ((list != null && list2 == null) || (list == null && list2 != null)) {
            return false;
        }
        boolean equal = false;
        // Lists of different sizes skip this block with equal still false. Two empty lists set it
        // true, skip the loop and return true.
        if (list.size() == list2.size()) {
            equal = true;
            // Cards are matched against a copy so that each card of list2 is used once and list2
            // itself is not changed. For example, with [A, A, B] against [A, B, B], the first A
            // removes A, leaving [B, B], and the second A then finds no match.
            List<CustomCard> remaining = new ArrayList<>(list2);
            for (CustomCard customCard : list) {
                // This is reset for each card, and when no remaining card matches, the method
                // returns false at once.
                equal = false;
                Iterator<CustomCard> it = remaining.iterator();
                while (it.hasNext()) {
                    if (customCard.equals(it.next())) {
                        it.remove();
                        equal = true;
                        break;
                    }
                }
                if (!equal) {
                    return false;
                }
            }
        }
        return equal;
    }

    @Override
    public boolean equals(Object obj) {
        boolean z2 = false;
        if (!(obj instanceof HomeState)) {
            return false;
        }
        HomeState homeState = (HomeState) obj;
        // Card lists are compared first, and the welcome texts, view lists and flags are checked
        // only when the cards match.
        if (areCardListsEqual(this.customCards,homeState.customCards)) {
            // Uppercasing both sides makes "Hello" and "HELLO" compare equal, and hashCode
            // uppercases the same way so such states also hash alike.
            String upperCase = this.welcomeString.toUpperCase();
            // toUpperCase never returns null, so this check always passes.
            Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase()");
            String upperCase2 = homeState.welcomeString.toUpperCase();
            Intrinsics.checkNotNullExpressionValue(upperCase2, "this as java.lang.String).toUpperCase()");
            if (Intrinsics.areEqual(upperCase, upperCase2) && areDynamicViewListsEqual(this.dynamicViewList,homeState.dynamicViewList) && Intrinsics.areEqual(this.isLocationEnabled,homeState.isLocationEnabled) && this.isDynamicViewListUpdated == homeState.isDynamicViewListUpdated) {
                z2 = true;
            }
        }
        return z2;
    }

    @Override
    public int hashCode() {
        List<CustomCard> list = this.customCards;
        int cardsHash = 0;
        if (list != null) {
            // Card hashes are summed, so order does not change the result: [A, B] and [B, A] both
            // give hash(A) + hash(B), which equals needs because it ignores order. A null card
            // adds 0.
            for (CustomCard card : list) {
                cardsHash += card != null ? card.hashCode() : 0;
            }
        }
        // Each later field is folded in by adding its hash and multiplying by 31, and a null list
        // or a null flag adds 0.
        int hashCode = ((cardsHash * 31) + this.welcomeString.toUpperCase().hashCode()) * 31;
        List<ViewData> list2 = this.dynamicViewList;
        int hashCode2 = (hashCode + (list2 != null ? list2.hashCode() : 0)) * 31;
        Boolean bool = this.isLocationEnabled;
        return ((hashCode2 + (bool != null ? bool.hashCode() : 0)) * 31) + Boolean.hashCode(this.isDynamicViewListUpdated);
    }

    public HomeState(List<CustomCard> customCards, String welcomeString, List<ViewData> dynamicViewList, Boolean isLocationEnabled, boolean isDynamicViewListUpdated) {
        Intrinsics.checkNotNullParameter(welcomeString, "welcomeString");
        this.customCards = customCards;
        this.welcomeString = welcomeString;
        this.dynamicViewList = dynamicViewList;
        this.isLocationEnabled = isLocationEnabled;
        this.isDynamicViewListUpdated = isDynamicViewListUpdated;
    }

    public HomeState(List list, String str, List list2, Boolean bool, boolean z, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 defaults the cards, bit 2 sets the welcome text to "", bit 4 defaults the views,
        // bit 8 the location flag and bit 16 the update flag. With mask 2 alone, for example,
        // every passed value is kept except the welcome text.
        this((mask & 1) != 0 ? null : list, (mask & 2) != 0 ? "" : str, (mask & 4) != 0 ? null : list2, (mask & 8) != 0 ? null : bool, (mask & 16) != 0 ? false : z);
    }

    public static HomeState copyWithDefaults(HomeState instance,List list,String str,List list2,Boolean bool,boolean z,int mask,Object obj) {
        // The bits follow the order of the five-argument constructor, but a set bit keeps this
        // instance's value instead of a default. Mask 30, for example, keeps every field except
        // the card list, which is taken from list.
        return instance.copy((mask&1) != 0 ? instance.customCards : list, (mask & 2) != 0 ? instance.welcomeString : str, (mask & 4) != 0 ? instance.dynamicViewList : list2, (mask & 8) != 0 ? instance.isLocationEnabled : bool, (mask & 16) != 0 ? instance.isDynamicViewListUpdated : z);
    }
    /**
     * Unlike card lists, view lists are compared with List.equals, so the same items in a
     * different order do not match.
     */
    public final boolean areDynamicViewListsEqual(List<ViewData> list, List<ViewData> list2) {
        if (list == null && list2 == null) {
            return true;
        }
        if ((list != null && list2 == null) || (list == null && list2 != null)) {
            return false;
        }
        // Both lists are non-null here, so this check always passes.
        Intrinsics.checkNotNull(list);
        return list.equals(list2);
    }

    public final HomeState copy(List<CustomCard> customCards, String welcomeString, List<ViewData> dynamicViewList, Boolean isLocationEnabled, boolean isDynamicViewListUpdated) {

        // The constructor checks welcomeString for null again.
        Intrinsics.checkNotNullParameter(welcomeString, "welcomeString");
        return new HomeState(customCards,welcomeString, dynamicViewList, isLocationEnabled, isDynamicViewListUpdated);
    }

    public final List<CustomCard> getCustomCards() {
        return this.customCards;
    }

    public final List<ViewData> getDynamicViewList() {
        return this.dynamicViewList;
    }

    public final String getWelcomeString() {
        return this.welcomeString;
    }

    public final boolean isDynamicViewListUpdated() {
        return this.isDynamicViewListUpdated;
    }
    public final Boolean getIsLocationEnabled() {
        return this.isLocationEnabled;
    }

    public final void setDynamicViewListUpdated(boolean z) {
        this.isDynamicViewListUpdated = z;
    }

    @Override
    public String toString() {
        List<CustomCard> list = this.customCards;
        String str = this.welcomeString;
        List<ViewData> list2 = this.dynamicViewList;
        Boolean bool = this.isLocationEnabled;
        boolean z = this.isDynamicViewListUpdated;
        // The welcome text is printed as stored, in its original case.
        return "HomeState(customCards=" + list + ", welcomeString=" + str + ", dynamicViewList=" + list2 + ", isLocationEnabled=" + bool + ", isDynamicViewListUpdated=" + z + ")";
    }
}
