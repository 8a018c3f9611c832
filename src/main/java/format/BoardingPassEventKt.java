/*
 * Posts a FragmentNavigationEvent on the default EventBus that targets "BOARDING_PASS_FRAGMENT"
 * with "BOARDING_PASS_DETAILS" and carries the passes in a bundle under "boardingPassData"; the
 * activity is wrapped in a WeakReference, so the posted event does not by itself keep it alive.
 */
package format;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.BundleKt;

import events.FragmentNavigationEvent;

import kotlin.TuplesKt;

import eventbus.EventBus;

import app.flight.BoardingPass;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class BoardingPassEventKt
{
    public static final void postBoardingPassEvent(AppCompatActivity activity, ArrayList<BoardingPass> boardingPasses)
    {
        EventBus.getDefault().post(new FragmentNavigationEvent(
                "BOARDING_PASS_FRAGMENT",
                "BOARDING_PASS_DETAILS",
                new WeakReference<AppCompatActivity>(activity),
                BundleKt.bundleOf(TuplesKt.to("boardingPassData", boardingPasses))));
    }
}
