package merge;

import app.state.AppState;

import org.rekotlin.Action;
import actions.CacheProfilesAction;
import actions.ClaimSummaryCancelAction;
import actions.ClaimSummaryLoadAction;
import actions.ClaimSummaryRefreshAction;
import actions.ClaimSummaryResetAction;
import app.event.BookingEvent;
import app.events.MilesActivitiesEvent;
import events.MilesExpiryEvent;
import app.market.MarketResult;
import app.model2.MilesDataObject;
import app.model2.ProfileData;
import app.util.QrCodes;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Folds an action into the profile results part of the root state.
 */
public final class AppStateMerger {

    private AppStateMerger() {
    }

    public static AppState merge(Action action, AppState state) {
        AppState current = state != null ? state : new AppState();
        List<ProfileData> profiles = current.getProfiles();
        MilesDataObject results = current.getResults();
        if (action instanceof CacheProfilesAction) {
            // The profiles, and as the second bitmap the QR code of the first member's card.
            CacheProfilesAction event = (CacheProfilesAction) action;
            List<ProfileData> all = event.getProfiles();
            Bitmap qrCode = event.getQrMargin() > 0 && !all.isEmpty()
                    ? QrCodes.encode(all.get(0).getCardNumber(), event.getQrMargin() * 8, event.getQrMargin(), event.getLogoLength())
                    : null;
            return new AppState(true, current.getMessage(), new ArrayList<>(all), current.getPrimaryBitmap(), qrCode, results, current.getMarketResult());
        }
        // The expiring miles message of the profile page, which the miles statement shows too.
        if (action instanceof MilesExpiryEvent) {
            return new AppState(current.isSuccess(), ((MilesExpiryEvent) action).getMessage(), profiles, current.getPrimaryBitmap(), current.getSecondaryBitmap(), results, current.getMarketResult());
        }
        if (action instanceof MilesActivitiesEvent) {
            results = new MilesDataObject(((MilesActivitiesEvent) action).getActivities());
            return new AppState(true, current.getMessage(), profiles, current.getPrimaryBitmap(), current.getSecondaryBitmap(), results, current.getMarketResult());
        }
        // The claim summary: a load succeeds when activities are held, a refresh delivers new
        // results (or the held ones again), a cancel ends it unsuccessfully and a reset also drops
        // the results.
        if (action instanceof ClaimSummaryLoadAction) {
            boolean loaded = results.getMilesActivitiesPerMonth() != null;
            return new AppState(loaded, current.getMessage(), profiles, current.getPrimaryBitmap(), current.getSecondaryBitmap(), results, current.getMarketResult());
        }
        if (action instanceof ClaimSummaryRefreshAction) {
            MilesDataObject refreshed = ((ClaimSummaryRefreshAction) action).getResults();
            return new AppState(true, current.getMessage(), profiles, current.getPrimaryBitmap(), current.getSecondaryBitmap(), refreshed != null ? refreshed : results, current.getMarketResult());
        }
        if (action instanceof ClaimSummaryCancelAction) {
            return new AppState(false, current.getMessage(), profiles, current.getPrimaryBitmap(), current.getSecondaryBitmap(), results, current.getMarketResult());
        }
        if (action instanceof ClaimSummaryResetAction) {
            return new AppState(false, current.getMessage(), profiles, current.getPrimaryBitmap(), current.getSecondaryBitmap(), new MilesDataObject(), current.getMarketResult());
        }
        // A market flow to open: its URL becomes the result SearchFlowHandler hands on.
        if (action instanceof BookingEvent) {
            MarketResult marketResult = new MarketResult(((BookingEvent) action).getUrl());
            return new AppState(current.isSuccess(), current.getMessage(), profiles, current.getPrimaryBitmap(), current.getSecondaryBitmap(), results, marketResult);
        }
        return current;
    }
}
