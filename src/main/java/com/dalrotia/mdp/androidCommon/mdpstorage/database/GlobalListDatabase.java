package com.dalrotia.mdp.androidCommon.mdpstorage.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.model.KeyValue;

/**
 * The global lists of the app data, by list name (read and written through app.store.RecordStore).
 */
@Database(entities = {KeyValue.class}, version = 1, exportSchema = false)
public abstract class GlobalListDatabase extends RoomDatabase {

    public abstract GlobalListDao globalListDao();
}
