package com.dalrotia.mdp.androidCommon.mdpstorage.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.model.KeyValue;

/**
 * The app's key-value database (read and written through app.store.DatabaseAccess).
 */
@Database(entities = {KeyValue.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract KeyValueDao keyValueDao();
}
