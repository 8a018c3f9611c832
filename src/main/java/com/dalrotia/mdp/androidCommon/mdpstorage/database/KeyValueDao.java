/*
 * Room DAO for the key_value table that AppDatabase exposes: it writes one row or a batch as
 * upserts, deletes one key, and reads one key.
 */
package com.dalrotia.mdp.androidCommon.mdpstorage.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import app.model.KeyValue;

/**
 * Key-value rows of the app database. Inserting an existing key replaces its value.
 */
@Dao
public interface KeyValueDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(KeyValue keyValue);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertAll(List<KeyValue> keyValues);

    @Query("DELETE FROM key_value WHERE `key` = :key")
    void delete(String key);

    /**
     * Room returns null when no row has this key.
     */
    @Query("SELECT * FROM key_value WHERE `key` = :key")
    KeyValue get(String key);
}
