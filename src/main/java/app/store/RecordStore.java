package app.store;

import bl.Unit;

import app.analytics4.AsyncExecutorKt;
import app.model.KeyValue;
import bl.UninitializedPropertyAccessException;
import ho.a_2;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nl.Function0;
import nl.Function1;

import ol.Intrinsics;

/**
 * Manager for the global list database.
 */
public final class RecordStore {
    /**
     * This has the same shape as DatabaseAccess.async, but every call goes to the global list
     * database through DatabaseHolder.getGlobalListDatabase.
     */
    public static final RecordStore.RecordStoreOps ops = new RecordStore.RecordStoreOps();

    public static final class RecordStoreOps {

        private RecordStoreOps() {
            super();
        }

        /**
         * Loads the value for the given key
         *
         * @param key The key to look up in the database
         * @param callback The callback that receives the value, or null, when load completes
         */
        public final void loadValue(String key, Function1<? super String, Unit> callback) {
            Intrinsics.f(key, "key");
            Intrinsics.f(callback, "callback");
            new KeyValue().setKey(key);
            // Only the lookup runs inside executeAsync. The key check happens on the calling
            // thread.
            AsyncExecutorKt.executeAsync(new Function0<KeyValue>() {
                @Override
                public KeyValue a() {
                    KeyValue record;
                    try {
                        record = DatabaseHolder.getGlobalListDatabase().globalListDao().get(key);
                    } catch (UninitializedPropertyAccessException e) {
                        // When getGlobalListDatabase throws UninitializedPropertyAccessException,
                        // the lookup is skipped. It is logged under the same DatabaseError tag as
                        // the app database.
                        a_2.i("DatabaseError").c("Database Not Initialized Exception");
                        record = null;
                    }
                    return record;
                }
            }, new Function1<KeyValue, Unit>() {
                @Override
                public Unit k(KeyValue record) {
                    // The callback gets null both for a missing record and for an uninitialized
                    // database, so the two cases cannot be told apart.
                    callback.k(record != null ? record.getValue() : null);
                    return Unit.a;
                }
            });
        }

        /**
         * Asynchronously saves multiple key-value pairs from a map to the global list database.
         *
         * This function converts the input map into a list of KeyValue objects and
         * performs a bulk insertion into the database. The operation is performed
         * asynchronously with a callback returning the array of inserted row IDs,
         * or null if the database isn't initialized.
         *
         * @param baseStringMap Map containing key-value pairs to be saved to the database
         * @param callback Callback function that receives the array of inserted row IDs
         */
        public final void saveAll(Map<String, String> baseStringMap, Function1<? super long[], Unit> callback) {
            Intrinsics.f(baseStringMap, "baseStringMap");
            Intrinsics.f(callback, "callback");
            // Records are built in the map's iteration order. An empty map still reaches
            // insertAll, as an empty list.
            List<KeyValue> records = new ArrayList<>();
            for (Map.Entry<String, String> entry : baseStringMap.entrySet()) {
                KeyValue record = new KeyValue();
                record.setKey(entry.getKey());
                record.setValue(entry.getValue());
                records.add(record);
            }
            AsyncExecutorKt.executeAsync(new Function0<long[]>() {
                @Override
                public long[] a() {
                    long[] ids;
                    try {
                        ids = DatabaseHolder.getGlobalListDatabase().globalListDao().insertAll(records);
                    } catch (UninitializedPropertyAccessException e) {
                        a_2.i("DatabaseError").c("Database Not Initialized Exception");
                        // An uninitialized database delivers null, not an empty array, to the
                        // callback. The callback is called in either case.
                        ids = null;
                    }
                    return ids;
                }
            }, new Function1<long[], Unit>() {
                @Override
                public Unit k(long[] ids) {
                    callback.k(ids);
                    return Unit.a;
                }
            });
        }
    }
}
