/*
 * Holds the two app-wide databases in static fields, assigned by the setters and read by the
 * getters. A getter called before its setter throws UninitializedPropertyAccessException instead
 * of returning null; the async store operations catch that exception and log it.
 */
package app.store;

import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.GlobalListDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class DatabaseHolder {
    public static AppDatabase appDatabase;
    public static GlobalListDatabase globalListDatabase;

    public static final void setAppDatabase(AppDatabase database) {
      // Null is rejected here, so once set, a field cannot be cleared through this setter.
      Intrinsics.checkNotNullParameter(database, "<set-?>");
      appDatabase = database;
   }

   public static final void setGlobalListDatabase(GlobalListDatabase database) {
      Intrinsics.checkNotNullParameter(database, "<set-?>");
      globalListDatabase = database;
   }

   public static final AppDatabase getAppDatabase() {
      AppDatabase database = appDatabase;
      // Only a set field is returned. An unset one is passed by property name to Intrinsics.throwUninitializedPropertyAccessException.
      if (database != null) {
         return database;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("appDatabase");
         return null;
      }
   }

   public static final GlobalListDatabase getGlobalListDatabase() {
      // Reading the field once into a local means the null check and the return see the same
      // value, even if another thread calls the setter in between.
      GlobalListDatabase database = globalListDatabase;
      if (database != null) {
         return database;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("globalListDatabase");
         return null;
      }
   }
}
