/*
 * Decides at launch whether dynamic resources need downloading, runs the download as background
 * work, and reports the outcome through one callback. start reads the site parameters and, when
 * updates are enabled, checkVersionAndRefresh compares the launch versions with the string stored
 * under DB_DYNAMIC_RESOURCE_VERSION. With nothing to fetch it stores the normalized launch version
 * and reports true at once; otherwise it enqueues a unique WorkManager job, and
 * onWorkStatusChanged stores the new or the previous version when the job ends. All run state is
 * static, so one run is tracked at a time and a new start overwrites an earlier one's callback and
 * versions.
 */
package app.airport.parse;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.dalrotia.mdp.dynamicResources.BackgroundWorker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.model.AppLaunchParams;
import app.config2.AppDataStore;
import logging.Logger;
import app.store.DatabaseAccess;
import app.util.StringUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ResourceVersionManager {

    /**
     * LiveData for the enqueued job's WorkInfo, kept so onWorkStatusChanged can detach
     * workObserver from the same source it was attached to.
     */
    private static LiveData<WorkInfo> workStatus;
    private static Function1<? super Boolean, Unit> completionCallback;
    /**
     * currentVersionCopy holds the string read from the database, or the -1 default, and is
     * written back on failure; newVersionCopy holds the normalized launch version and is written
     * on success.
     */
    private static String currentVersionCopy;
    private static String newVersionCopy;

    public static final ResourceVersionManager instance = new ResourceVersionManager();

    private static String resourcesVersion;
    /**
     * One shared observer instance, so removeObserver receives the same object that observeForever
     * registered.
     */
    private static final Observer<WorkInfo> workObserver = workInfo -> instance.onWorkStatusChanged(workInfo);

    private ResourceVersionManager() {
    }

    // ---------------- PUBLIC ENTRY POINT ----------------
    public void start(
            AppLaunchParams appLaunchParams,
            boolean forceDownload,
            Function1<? super Boolean, Unit> callback
    ) {
        Intrinsics.checkNotNullParameter(appLaunchParams, "appLaunchParams");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String updateConfig = appLaunchParams.getSiteParam() != null
                ? appLaunchParams.getSiteParam().getUpdateConfig()
                : null;
        resourcesVersion = appLaunchParams.getSiteParam() != null
                ? appLaunchParams.getSiteParam().getResourceType()
                : null;
        completionCallback = callback;

        // The check runs only when updateConfig converts to true through StringUtils.toBoolean and
        // resourcesVersion is non-empty; otherwise start just stores the callback and returns
        // without invoking it.
        if (updateConfig != null && StringUtils.toBoolean(updateConfig) && !(resourcesVersion == null || resourcesVersion.length() == 0)) {
            checkVersionAndRefresh(forceDownload);
        }
    }

    // Kotlin default-argument form of start: bit 2 of the mask gives forceDownload false
    public static void startWithDefaults(ResourceVersionManager manager, AppLaunchParams appLaunchParams, boolean forceDownload, Function1<? super Boolean, Unit> callback, int mask, Object marker) {
        manager.start(appLaunchParams, (mask & 2) != 0 ? false : forceDownload, callback);
    }

    // ---------------- VERSION CHECK ----------------
    private void checkVersionAndRefresh(boolean forceDownload) {
        String altSiteName = AppDataStore.Companion.getParameter("refreshGlobalListAltSiteName");
        String altSite = AppDataStore.Companion.getParameter("refreshGlobalListAltSite");
        boolean hasAltSite = altSiteName.length() > 0 && altSite.length() > 0;
        DatabaseAccess.async.getValue("DB_DYNAMIC_RESOURCE_VERSION", version -> {
            String dbVersion = version != null ? version : "PARAMETER=-1|GLOBAL=-1|LABEL=-1";
            Map<String, Integer> newResourcesMap = AirportParser.INSTANCE.parseRouteMap(dbVersion);
            Intrinsics.checkNotNull(resourcesVersion);
            Map<String, Integer> currentResourcesMap = AirportParser.INSTANCE.parseRouteMap(resourcesVersion);

            // newResourcesMap comes from the database and currentResourcesMap from the launch
            // parameters; the launch side becomes the version saved on success.
            newVersionCopy = buildVersionString(currentResourcesMap);
            currentVersionCopy = dbVersion;

            List<String> resourcesToBeUpdated = new ArrayList<>();
            // Only the GLOBAL entry is compared; PARAMETER and LABEL never put a resource on the
            // list, and nothing is queued here when the launch map has no GLOBAL.
            if (currentResourcesMap.containsKey("GLOBAL")) {
                if (!newResourcesMap.containsKey("GLOBAL")) {
                    resourcesToBeUpdated.add("GLOBAL");
                } else {
                    // Missing versions count as -1
                    Integer currentGlobalValue = currentResourcesMap.get("GLOBAL");
                    int currentGlobal = currentGlobalValue != null ? currentGlobalValue.intValue() : -1;
                    Integer newGlobalValue = newResourcesMap.get("GLOBAL");
                    int newGlobal = newGlobalValue != null ? newGlobalValue.intValue() : -1;
                    if (currentGlobal != newGlobal) {
                        resourcesToBeUpdated.add("GLOBAL");
                    }
                    // So with forceDownload GLOBAL is queued whenever both maps hold it: launch 5
                    // and stored 5 queue it only when forced, launch 5 and stored 3 always.
                    if (forceDownload && currentGlobal == newGlobal) {
                        resourcesToBeUpdated.add("GLOBAL");
                    }
                }
            }

            if (hasAltSite && !resourcesToBeUpdated.contains("GLOBAL")) {
                resourcesToBeUpdated.add("GLOBAL");
            }

            if (resourcesToBeUpdated.size() == 0) {
                saveVersion(newVersionCopy);
                completionCallback.invoke(true);
            } else {
                String[] arr = resourcesToBeUpdated.toArray(new String[0]);
                Data data = new Data.Builder()
                        .putStringArray("RESOURCES_TO_BE_UPDATED", arr)
                        .putString("RESOURCES_VERSION_NEW", resourcesVersion)
                        .build();
                Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
                WorkRequest builder = new OneTimeWorkRequest.Builder(BackgroundWorker.class)
                        .setInputData(data)
                        .setConstraints(constraints)
                        .addTag("DYNAMIC_RESOURCES_REQ_WORK")
                        .build();
                OneTimeWorkRequest dynamicResourcesWorkBuilder = (OneTimeWorkRequest) builder;
                // REPLACE cancels any pending or running job under the same unique name and
                // enqueues this one instead.
                WorkManager.getInstance().beginUniqueWork("DYNAMIC_RESOURCES_REQ_UNIQUE_WORK", ExistingWorkPolicy.REPLACE, dynamicResourcesWorkBuilder).enqueue();
                Logger.info("Initiating work with id " + dynamicResourcesWorkBuilder.getId());
                // observeForever has no lifecycle owner, so the observer stays registered until
                // onWorkStatusChanged removes it on a terminal success or failure.
                workStatus = WorkManager.getInstance().getWorkInfoByIdLiveData(dynamicResourcesWorkBuilder.getId());
                workStatus.observeForever(workObserver);  //Using observeForever to observe work status
            }
            return Unit.INSTANCE;
        });
    }

    private String buildVersionString(Map<String, Integer> resourcesMap) {
        // Here we set the default version to 0
        HashMap<String, Integer> dbMap = new HashMap<>();
        dbMap.putAll(AirportParser.INSTANCE.parseRouteMap(String.format("PARAMETER=%d|GLOBAL=%d|LABEL=%d", 0, 0, 0)));

        // Only keys already in the default map with a positive value override it; other keys are
        // dropped and zero or negative values stay 0. E.g. a launch map with GLOBAL=7, LABEL=-2
        // and an extra key gives PARAMETER=0|GLOBAL=7|LABEL=0.
        for (String key : resourcesMap.keySet()) {
            // Here we populate the value of DB if it is more than default
            if (dbMap.containsKey(key)) {
                Integer value = resourcesMap.get(key);
                if ((value != null ? value.intValue() : 0) > 0) {
                    Integer newValue = resourcesMap.get(key);
                    dbMap.put(key, newValue != null ? newValue.intValue() : 0);
                }
            }
        }

        return String.format("PARAMETER=%d|GLOBAL=%d|LABEL=%d",
                dbMap.get("PARAMETER"),
                dbMap.get("GLOBAL"),
                dbMap.get("LABEL"));
    }
    /**
     * Called for each WorkInfo update; states other than SUCCEEDED and FAILED, including a null
     * WorkInfo, are ignored and observation continues.
     */
    private void onWorkStatusChanged(WorkInfo workInfo) {
        if ((workInfo != null ? workInfo.getState() : null) == WorkInfo.State.SUCCEEDED) {
            saveVersion(newVersionCopy);

            completionCallback.invoke(true);
            workStatus.removeObserver(workObserver);     //Stop observing after success

        } else if ((workInfo != null ? workInfo.getState() : null) == WorkInfo.State.FAILED) {
            // On failure the database gets back the string read before the job, so the next launch
            // compares again.
            saveVersion(currentVersionCopy);

            completionCallback.invoke(false);
            workStatus.removeObserver(workObserver);    //Stop observing after failure
        }
    }

    private void saveVersion(String version) {
        DatabaseAccess.AsyncOps.putValue$default(DatabaseAccess.async, "DB_DYNAMIC_RESOURCE_VERSION", version, null, 4, null);
    }
}
