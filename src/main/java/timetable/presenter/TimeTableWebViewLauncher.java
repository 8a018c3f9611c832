/*
 * One-shot bridge from a TimeTableData to a web view launch. launch stores the callback and posts
 * a TimeTableWebViewEvent whose TimeTableWebViewData combines the trip's type, route and dates
 * with AppDataStore base params and AppConfig values. When a non-null WebViewState then arrives
 * through ViewDataMapper, newState passes its launch data to the callback once and clears it.
 * register must happen before launch for that state to be seen, and
 * TimeTablePresenter.showTimeTableWebView calls them in that order.
 */
package timetable.presenter;

import android.content.Context;

import eventbus.EventBus;
import app.config2.AppDataStore;
import org.rekotlin.StoreSubscriber;
import app.events.actions.TimeTableWebViewEvent;
import app.flight.request.AppConfig;
import app.locale.LocaleProvider;
import app.state.WebViewState;
import app.timetable.model.TimeTableData;
import app.timetable.model.TimeTableWebViewData;
import app.webview.TimeTableLaunchData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TimeTableWebViewLauncher implements StoreSubscriber<WebViewState> {
    private Context context;
    private Function1<? super TimeTableLaunchData, Unit> webViewCallback;

    public TimeTableWebViewLauncher(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final void launch(TimeTableData timeTableData, Function1<? super TimeTableLaunchData, Unit> timeTableWebView) {
        Intrinsics.checkNotNullParameter(timeTableData, "timeTableData");
        Intrinsics.checkNotNullParameter(timeTableWebView, "timeTableWebView");
        // The callback is stored before the event is posted, so it is already in place when the
        // resulting state arrives.
        webViewCallback = timeTableWebView;

        String host = AppDataStore.shared.getBaseParam("host");
        // DX_SITE_NAME and DX_SITE_CODE are per-context config values, while host, protocol,
        // country site, language, external ID and office ID come from base params.
        String baseParam = AppConfig.INSTANCE.getConfigValue(context, "DX_SITE_NAME");
        String protocol = AppDataStore.shared.getBaseParam("protocol");
        String countrySite = AppDataStore.shared.getBaseParam("countrySite");
        String siteCode = AppConfig.INSTANCE.getConfigValue(context, "DX_SITE_CODE");
        String language = AppDataStore.shared.getBaseParam("language");
        String externalId = AppDataStore.shared.getBaseParam("externalId");
        String siteOfficeID = AppDataStore.shared.getBaseParam("siteOfficeID");
        // The arguments follow TimeTableWebViewData's constructor order. TimeTableRequests later
        // reads them back through getters such as getHost and getDxSiteName to build the URL and
        // query string.
        EventBus.getInstance().post(
                new TimeTableWebViewEvent(
                        AppDataStore.shared.getLabel("tx_merciapps_timetable_search"),
                        "DX",
                        new TimeTableWebViewData(
                                timeTableData.getTrip().getSearch().getTripType(),
                                timeTableData.getAirportData().getOrigin(),
                                timeTableData.getAirportData().getDestination(),
                                timeTableData.getDates().getBeginDate(),
                                timeTableData.getDates().getEndDate(),
                                host,
                                baseParam,
                                protocol,
                                countrySite,
                                siteCode,
                                language,
                                externalId,
                                siteOfficeID,
                                LocaleProvider.getLocaleTag()
                        )
                )
        );
    }

    @Override
    public void newState(WebViewState webViewState) {
        if (webViewState != null) {
            Function1<? super TimeTableLaunchData, Unit> webViewCallback = this.webViewCallback;
            if (webViewCallback != null) {
                webViewCallback.invoke(webViewState.getLaunchData());
            }
            // Cleared after the first non-null state, so later distinct states cannot launch the
            // web view again until launch sets a new callback.
            this.webViewCallback = null;
        }
    }

    public final void register() {
        // Events pass through ViewDataMapper, so only WebViewState values reach newState.
        EventBus.getInstance().register(this, ViewDataMapper.INSTANCE);
    }

    public final void unregister() {
        EventBus.getInstance().unregister(this);
    }
}
