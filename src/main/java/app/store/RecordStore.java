package app.store;

import kotlin.Unit;

import app.analytics4.AsyncExecutorKt;
import app.model.KeyValue;
import kotlin.UninitializedPropertyAccessException;
import timber.log.Timber;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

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
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(callback, "callback");
            new KeyValue().setKey(key);
            // Only the lookup runs inside executeAsync. The key check happens on the calling
            // thread.
            AsyncExecutorKt.executeAsync(new Function0<KeyValue>() {
                @Override
                public KeyValue invoke() {
                    KeyValue record;
                    try {
                        record = DatabaseHolder.getGlobalListDatabase().globalListDao().get(key);
                    } catch (UninitializedPropertyAccessException e) {
                        // When getGlobalListDatabase throws UninitializedPropertyAccessException,
                        // the lookup is skipped. It is logged under the same DatabaseError tag as
                        // the app database.
                        Timber.tag("DatabaseError").d("Database Not Initialized Exception");
                        record = null;
                    }
                    return record;
                }
            }, new Function1<KeyValue, Unit>() {
                @Override
                public Unit invoke(KeyValue record) {
                    // The callback gets null both for a missing record and for an uninitialized
                    // database, so the two cases cannot be told apart.
                    callback.invoke(record != null ? record.getValue() : null);
                    return Unit.INSTANCE;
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
            Intrinsics.checkNotNullParameter(baseStringMap, "baseStringMap");
            Intrinsics.checkNotNullParameter(callback, "callback");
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
                public long[] invoke() {
                    long[] ids;
                    try {
                        ids = DatabaseHolder.getGlobalListDatabase().globalListDao().insertAll(records);
                    } catch (UninitializedPropertyAccessException e) {
                        Timber.tag("DatabaseError").d("Database Not Initialized Exception");
                        // An uninitialized database delivers null, not an empty array, to the
                        // callback. The callback is called in either case.
                        ids = null;
                    }
                    return ids;
                }
            }, new Function1<long[], Unit>() {
                @Override
                public Unit invoke(long[] ids) {
                    callback.invoke(ids);
                    return Unit.INSTANCE;
                }
            });
        }
    }
}
