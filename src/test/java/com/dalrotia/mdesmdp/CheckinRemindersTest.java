package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.JobIntentService;

import app.analytics4.AppUtils;
import app.config2.AppDataStore;
import app.locale.LocaleProvider;

import com.dalrotia.mdesmdp.services.localnotifications.RemindersTriggerService;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import prefs.AppPreferences;

/**
 * Check-in reminders: the trip list handed to RemindersTriggerService gets one alarm at the
 * check-in opening (24 hours before departure) of each flight whose check-in has not opened yet,
 * and the alarm's receiver hands it on to RemindersReceiverService.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckinRemindersTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void selfServiceCheckinWithA24HourWindow() throws Exception {
        JSONObject appData = new JSONObject(AppUtils.readAssetAsString(app,
                "www/custom/json/" + LocaleProvider.getLanguage() + "_appdata.json"));
        appData.getJSONObject("data").getJSONObject("booking").getJSONObject("mindexa").getJSONObject("siteParam")
                .put("checkinType", "SSCI").put("checkinWindow", "24");
        AppDataStore.Companion.loadParameters(appData.toString());
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    @Test
    public void flightsGetAnAlarmAtCheckinOpeningUnlessItHasOpened() throws Exception {
        long now = System.currentTimeMillis();
        long departure = now + TimeUnit.HOURS.toMillis(48);
        JSONObject trips = new JSONObject()
                .put("ABC123", new JSONArray().put(trip("ABC123", departure, "Paris")))
                .put("XYZ789", new JSONArray().put(trip("XYZ789", now + TimeUnit.HOURS.toMillis(10), "Rome")));
        Bundle dataBundle = new Bundle();
        dataBundle.putString("UPDATED_TRIP_LIST", trips.toString());

        RemindersTriggerService.Companion.enqueue(app, dataBundle);
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(RemindersTriggerService.class.getName(), jobs.getPendingJob(333).getService().getClassName());
        // The work the job scheduler hands to the service.
        runWork(Robolectric.setupService(RemindersTriggerService.class),
                new Intent(app, RemindersTriggerService.class).putExtra("dataBundle", dataBundle));

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
        assertEquals(1, scheduled.size());
        assertEquals(departure - TimeUnit.HOURS.toMillis(24), scheduled.get(0).getTriggerAtMs());
        Intent alarm = shadowOf(scheduled.get(0).operation).getSavedIntent();
        assertEquals("Paris", alarm.getStringExtra("intent_key_destination"));
        assertEquals("ABC123", alarm.getStringExtra("intent_key_booking_ref"));
        assertEquals(1, AppPreferences.getPreferences().getStringSet("REMINDERS_KEY", null).size());

        shadowOf(alarms).fireAlarm(scheduled.get(0));
        ServicesSupport.waitUntil("the alarm's receiver did not hand the reminder on", () -> jobs.getPendingJob(334) != null);
        JobInfo reminder = jobs.getPendingJob(334);
        assertEquals("com.dalrotia.mdesmdp.services.localnotifications.RemindersReceiverService",
                reminder.getService().getClassName());
    }

    /** One bound of a booking as the trip store keeps it, with its flight. */
    private static JSONObject trip(String bookingRef, long departure, String city) throws Exception {
        return new JSONObject().put("bookingReference", bookingRef).put("departureDate",
                new JSONArray().put(new JSONObject().put("departureTimeUtc", departure).put("arrivalCity", city)).toString());
    }

    private static void runWork(JobIntentService service, Intent work) throws Exception {
        Method onHandleWork = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        onHandleWork.setAccessible(true);
        onHandleWork.invoke(service, work);
    }
}
