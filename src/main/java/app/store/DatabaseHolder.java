package app.store;

import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.GlobalListDatabase;

import ol.Intrinsics;

public final class DatabaseHolder {
    /**
     * Both fields are public, so they can be assigned directly without going through the setters.
     */
    public static AppDatabase appDatabase;
    public static GlobalListDatabase globalListDatabase;

    public static final void setAppDatabase(AppDatabase database) {
      Intrinsics.f(database, "<set-?>");
      appDatabase = database;
   }

   public static final void setGlobalListDatabase(GlobalListDatabase database) {
      Intrinsics.f(database, "<set-?>");
      globalListDatabase = database;
   }

   public static final AppDatabase getAppDatabase() {
      AppDatabase database = appDatabase;
      // Only a set field is returned. An unset one is passed by property name to Intrinsics.t.
      if (database != null) {
         return database;
      } else {
         Intrinsics.t("appDatabase");
         return null;
      }
   }

   public static final GlobalListDatabase getGlobalListDatabase() {
      GlobalListDatabase database = globalListDatabase;
      if (database != null) {
         return database;
      } else {
         Intrinsics.t("globalListDatabase");
         return null;
      }
   }
}
