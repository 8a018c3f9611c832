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

import java.lang.reflect.Field;
import java.time.OffsetDateTime;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Check-in reminders of a trip added on My trips: the stored trips, which the app posts to the
 * navigator as the trip is added, enqueue the reminder job. The job sets an alarm at each flight's
 * check-in opening (the app data's checkinWindow hours before departure) unless it has opened; the
 * alarm's receiver hands it on to RemindersReceiverService, which posts the check-in notification
 * that opens the app.
 */
public class CheckinRemindersTest extends TripScreens {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * A new process's job queues: JobIntentService keeps each service's queue, with the job
     * scheduler of the app that first used it, in a static map that outlives an earlier test's app.
     */
    @Before
    public void newJobQueues() throws Exception {
        Field queues = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        queues.setAccessible(true);
        ((Map<?, ?>) queues.get(null)).clear();
    }

    @Test
    public void eachFlightGetsAnAlarmAtCheckinOpeningUnlessItHasOpened() throws Exception {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        addTrip(myTrips(), BOOKING, "DZ5150", "Martin");
        Bundle posted = navigationTo("DISPATCH_TO_WATCH").getBundle();
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        waitUntil(() -> jobs.getPendingJob(333) != null);
        assertEquals(RemindersTriggerService.class.getName(), jobs.getPendingJob(333).getService().getClassName());
        // The work the job scheduler hands to the service.
        ShellSupport.runWork(Robolectric.setupService(RemindersTriggerService.class),
                new Intent(app, RemindersTriggerService.class).putExtra("dataBundle", posted));

        // DZ5150's flights as flights.properties gives them: ZZ3101 leaves by the next midnight,
        // its check-in has opened; ZZ3102's (in 3 days, 08:00 in Nice) opens in about two days.
        long window = TimeUnit.HOURS.toMillis(Long.parseLong(AppDataStore.shared.getParameter("checkinWindow")));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
        assertEquals(1, scheduled.size());
        assertEquals(departure("{today+3}T08:00:00.000+01:00") - window, scheduled.get(0).getTriggerAtMs());
        Intent alarm = shadowOf(scheduled.get(0).operation).getSavedIntent();
        assertEquals("DZ5150", alarm.getStringExtra("intent_key_booking_ref"));
        assertEquals("Paris", alarm.getStringExtra("intent_key_destination"));

        shadowOf(alarms).fireAlarm(scheduled.get(0));
        ShellSupport.waitUntil("the alarm's receiver did not hand the reminder on", () -> jobs.getPendingJob(334) != null);
        assertEquals(RemindersReceiverService.class.getName(), jobs.getPendingJob(334).getService().getClassName());
        ShellSupport.runWork(Robolectric.setupService(RemindersReceiverService.class), alarm);
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals(LaunchActivity.class.getName(), shadowOf(shown.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** The time of a departure written as the backend's data writes it. */
    private static long departure(String dateTime) {
        return OffsetDateTime.parse(BackendServer.dated(dateTime)).toInstant().toEpochMilli();
    }

}
