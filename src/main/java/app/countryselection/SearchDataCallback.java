/*
 * Receives loaded search data during confirm: it publishes the data on the EventBus, dismisses the
 * fragment's loading dialog, then runs the continuation passed to loadDataAndThen.
 */
package app.countryselection;

import app.booking.SearchData;
import eventbus.EventBus;
import events.SearchDataEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SearchDataCallback extends Lambda implements Function1 {
    final Function0<Unit> onDone;
    final CountrySelectionFragment fragment;

    /**
     * A null searchData throws before anything is posted; the continuation runs only after the
     * event and the dismissal.
     */
    public final void handleSearchData(SearchData searchData) {
        Intrinsics.checkNotNullParameter(searchData, "searchData");
        EventBus.getInstance().post(new SearchDataEvent(searchData));
        this.fragment.getLoadingDialog().dismiss();
        onDone.invoke();
    }

    SearchDataCallback(CountrySelectionFragment countrySelectionFragment, Function0<Unit> function0) {
        super(1);
        this.fragment = countrySelectionFragment;
        this.onDone = function0;
    }

    @Override
    public Object invoke(Object obj) {
        handleSearchData((SearchData) obj);
        return Unit.INSTANCE;
    }
}
