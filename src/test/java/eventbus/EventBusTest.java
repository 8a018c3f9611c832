/*
 * Exercises the singleton EventBus both as a registry of listeners and as a store. The first test
 * registers a plain object whose onEvent takes FragmentNavigationEvent, posts two kinds of event,
 * dispatches a panel change and checks the store's state. The second subscribes to the login part
 * of the state with skipRepeats and checks which states arrive. Both tests use the one instance
 * from getInstance, and each unregisters what it registered.
 */
package eventbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import actions.PanelChangedEvent;
import app.event.LoginErrorEvent;
import app.event.LoginStartedEvent;
import app.state.LoginState;
import app.state.Panel;
import events.ClosePreviousEvent;
import events.FragmentNavigationEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.rekotlin.StoreSubscriber;
import org.robolectric.RobolectricTestRunner;

/**
 * The bus AppController sets up at the application's start: posted events reach the listeners
 * registered for their type, and actions change the store's state.
 */
@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    /**
     * Gets only FragmentNavigationEvents: the ClosePreviousEvent posted below never reaches it, as
     * the list comparison shows.
     */
    public static final class NavigationListener {
        final List<FragmentNavigationEvent> heard = new ArrayList<>();

        public void onEvent(FragmentNavigationEvent event) {
            heard.add(event);
        }
    }

    @Test
    public void postedEventReachesListenerAndActionChangesState() {
        EventBus bus = EventBus.getInstance();
        NavigationListener listener = new NavigationListener();
        bus.register(listener);

        FragmentNavigationEvent event = new FragmentNavigationEvent("HOME", "WEB_VIEW");
        bus.post(event);
        // An event of another type, posted to show that it is not delivered to this listener.
        bus.post(new ClosePreviousEvent());
        assertEquals(List.of(event), listener.heard);
        // The navigation event is an action too: the store keeps it as the last navigation.
        assertEquals("WEB_VIEW", bus.getValue().getSecondaryNavigationState().getDestination());

        bus.dispatch(new PanelChangedEvent("RECENT_SEARCH_EXISTS", new Panel.ThirdPanel()));
        assertTrue(bus.getValue().getRecentSearchListState().getPanelToShow() instanceof Panel.ThirdPanel);

        bus.unregister(listener);
        bus.post(new FragmentNavigationEvent("HOME", "SEARCH_PAGE"));
        // Still one event, because the SEARCH_PAGE post came after unregister.
        assertEquals(1, listener.heard.size());
    }

    @Test
    public void subscriberHearsOnlyChangesOfItsSelection() {
        EventBus bus = EventBus.getInstance();
        List<LoginState> states = new ArrayList<>();
        StoreSubscriber<LoginState> subscriber = states::add;
        // select narrows each state to its login part, and skipRepeats drops updates in which that
        // part did not change. The subscriber is therefore called once on subscription and then
        // only on login changes.
        bus.register(subscriber, s -> s.select(state -> state.getLoginState()).skipRepeats());

        bus.dispatch(new PanelChangedEvent("RECENT_SEARCH_EMPTY", new Panel.SecondPanel()));
        bus.post(new LoginStartedEvent());
        bus.post(new LoginErrorEvent("wrong PIN"));
        bus.unregister(subscriber);
        // Posted after unsubscribing, so it adds no fourth state.
        bus.post(new LoginStartedEvent());

        // The state at subscription, then one state per login change; the panel change is skipped.
        assertEquals(3, states.size());
        assertNull(states.get(0).getErrorMessage());
        assertTrue(states.get(1).isLoading());
        assertEquals("wrong PIN", states.get(2).getErrorMessage());
        assertFalse(states.get(2).isLoading());
    }
}
