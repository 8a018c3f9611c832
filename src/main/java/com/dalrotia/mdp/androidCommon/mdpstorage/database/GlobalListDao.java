package com.dalrotia.mdp.androidCommon.mdpstorage.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import app.model.KeyValue;

/**
 * Global lists, one row per list name holding the list's JSON text. Saving a list again replaces it.
 */
@Dao
public interface GlobalListDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertAll(List<KeyValue> keyValues);

    @Query("SELECT * FROM key_value WHERE `key` = :key")
    KeyValue get(String key);
}
