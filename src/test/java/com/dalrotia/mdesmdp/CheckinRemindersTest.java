package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.JobIntentService;

import app.config2.AppDataStore;

import backend.BackendServer;

import com.dalrotia.mdesmdp.activities.LaunchActivity;
import com.dalrotia.mdesmdp.services.localnotifications.RemindersReceiverService;
import com.dalrotia.mdesmdp.services.localnotifications.RemindersTriggerService;

import eventbus.EventBus;

import events.FragmentNavigationEvent;

import java.lang.reflect.Method;
import java.time.OffsetDateTime;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Check-in reminders from the main screen: the member's bookings, which the app retrieves from the
 * backend stand-in as it starts and stores, are posted to the navigator, which enqueues the
 * reminder job. The job sets an alarm at each flight's check-in opening (the app data's
 * checkinWindow hours before departure) unless it has opened; the alarm's receiver hands it on to
 * RemindersReceiverService, which posts the check-in notification that opens the app.
 */
public class CheckinRemindersTest extends ShellTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** The trip list the app posted last. */
    private Bundle posted;

    /** Bus listener: keeps the trip list handed to the watch and the reminders. */
    public void onEvent(FragmentNavigationEvent event) {
        if ("DISPATCH_TO_WATCH".equals(event.getTo())) {
            posted = event.getBundle();
        }
    }

    @Test
    public void eachFlightGetsAnAlarmAtCheckinOpeningUnlessItHasOpened() throws Exception {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        TripScreens.write("DB_USERPROFILES_RESPONSE", FrequentFlyerTripsTest.MEMBER);
        EventBus.getInstance().register(this);
        ShellSupport.launchToMain(null);
        ShellSupport.waitUntil("no trip list posted", () -> posted != null);
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(RemindersTriggerService.class.getName(), jobs.getPendingJob(333).getService().getClassName());
        // The work the job scheduler hands to the service.
        runWork(Robolectric.setupService(RemindersTriggerService.class),
                new Intent(app, RemindersTriggerService.class).putExtra("dataBundle", posted));

        // TRP101's flights, ZZ2101 (in 30 days, 09:00 in Paris) and ZZ2102 (in 37 days, 18:00 in
        // London), as flights.properties gives them; TRP202's flight of 2024 gets none.
        long window = TimeUnit.HOURS.toMillis(Long.parseLong(AppDataStore.shared.getParameter("checkinWindow")));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
        assertEquals(2, scheduled.size());
        scheduled.sort((a, b) -> Long.compare(a.getTriggerAtMs(), b.getTriggerAtMs()));
        assertEquals(departure("{today+30}T09:00:00.000+01:00") - window, scheduled.get(0).getTriggerAtMs());
        assertEquals(departure("{today+37}T18:00:00.000+00:00") - window, scheduled.get(1).getTriggerAtMs());
        Intent alarm = shadowOf(scheduled.get(0).operation).getSavedIntent();
        assertEquals("TRP101", alarm.getStringExtra("intent_key_booking_ref"));
        assertEquals("London", alarm.getStringExtra("intent_key_destination"));

        shadowOf(alarms).fireAlarm(scheduled.get(0));
        ShellSupport.waitUntil("the alarm's receiver did not hand the reminder on", () -> jobs.getPendingJob(334) != null);
        assertEquals(RemindersReceiverService.class.getName(), jobs.getPendingJob(334).getService().getClassName());
        runWork(Robolectric.setupService(RemindersReceiverService.class), alarm);
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals(LaunchActivity.class.getName(), shadowOf(shown.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** The time of a departure written as the backend's data writes it. */
    private static long departure(String dateTime) {
        return OffsetDateTime.parse(BackendServer.dated(dateTime)).toInstant().toEpochMilli();
    }

    private static void runWork(JobIntentService service, Intent work) throws Exception {
        Method onHandleWork = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        onHandleWork.setAccessible(true);
        onHandleWork.invoke(service, work);
    }
}
