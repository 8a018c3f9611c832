package app.store;

import app.analytics4.AsyncExecutorKt;
import app.model.KeyValue;
import kotlin.UninitializedPropertyAccessException;
import kotlin.Unit;
import timber.log.Timber;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DatabaseAccess {
    /**
     * The private AsyncOps constructor leaves this field as the only instance, so every caller
     * shares it.
     */
    public static final AsyncOps async = new AsyncOps();

    /** Lets callers reach the static operations below through an instance. */
    public static final DatabaseAccess INSTANCE = new DatabaseAccess();

    private DatabaseAccess() {
    }

    // The operations of async under the names their callers use.
    public static void getValue(String key, Function1<? super String, Unit> callback) { async.getValue(key, callback); }
    public static void read(String key, Function1<? super String, Unit> callback) { async.getValue(key, callback); }
    public static void readValue(String key, Function1<? super String, Unit> callback) { async.getValue(key, callback); }
    public static void load(String key, Function1<? super String, Unit> callback) { async.getValue(key, callback); }
    public static void fetch(String key, Function1<? super String, Unit> callback) { async.getValue(key, callback); }
    public static void observe(String key, Function1<? super String, Unit> callback) { async.getValue(key, callback); }

    /** Reads key and only reports that the read finished. */
    public static void read(String key, Function0<Unit> callback) { async.getValue(key, value -> callback.invoke()); }

    public static void putValue(String key, String value) { async.putValue(key, value, null); }
    public static void storeValue(String key, String value) { async.putValue(key, value, null); }
    public static void putValue(String key, String value, Function1<? super Long, Unit> callback) { async.putValue(key, value, callback); }
    public static void insertValue(String key, String value, Function1<? super Long, Unit> callback) { async.putValue(key, value, callback); }
    public static void async(String key, String value, Function1<? super Long, Unit> callback) { async.putValue(key, value, callback); }

    public static void deleteValue(String key, Function0<Unit> callback) { async.deleteValue(key, callback); }
    public static void delete(String key, Function0<Unit> callback) { async.deleteValue(key, callback); }

    public static final class AsyncOps {

        private AsyncOps() {
        }

        /**
         * Async key-value save operation
         *
         * Saves a key-value pair to the application database asynchronously. If the database isn't initialized,
         * it logs an error and passes null to the callback.
         *
         * @param key The key to save
         * @param value The value to save
         * @param callback Optional callback function that receives the ID of the saved row
         */
        public final void putValue(String key, String value, Function1<? super Long, Unit> callback) {
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(value, "value");
            KeyValue keyValue = new KeyValue();
            keyValue.setKey(key);
            keyValue.setValue(value);
            // The KeyValue is built on the calling thread before executeAsync is called. Only the
            // insert itself is passed to executeAsync.
            AsyncExecutorKt.executeAsync(new Function0<Long>() {
                @Override
                public Long invoke() {
                    Long id;
                    try {
                        id = DatabaseHolder.getAppDatabase().keyValueDao().insert(keyValue);
                    } catch (UninitializedPropertyAccessException e) {
                        // When getAppDatabase throws UninitializedPropertyAccessException, the
                        // insert is skipped and logged. A null id is then handed on instead of the
                        // exception.
                        Timber.tag("DatabaseError").d("Database Not Initialized Exception");
                        id = null;
                    }
                    return id;
                }
            }, new Function1<Long, Unit>() {
                @Override
                public Unit invoke(Long id) {
                    // Unlike the other methods here, the callback is optional. With a null
                    // callback the row id is dropped.
                    if (callback != null) {
                        callback.invoke(id);
                    }
                    return Unit.INSTANCE;
                }
            });
        }

        /**
         * Batch key-value pair save operation
         *
         * Asynchronously saves multiple key-value pairs to the application database.
         * The operation converts the input map to a list of KeyValue objects and
         * performs a bulk insertion.
         *
         * @param baseStringMap Map containing key-value pairs to be saved
         * @param callback Callback function that receives the array of inserted row IDs,
         *                 or null if the database isn't initialized
         */
        public final void putAll(Map<String, String> baseStringMap, Function1<? super long[], Unit> callback) {
            Intrinsics.checkNotNullParameter(baseStringMap, "baseStringMap");
            Intrinsics.checkNotNullParameter(callback, "callback");
            // The list follows the map's iteration order. An empty map still reaches insertAll, as
            // an empty list.
            List<KeyValue> keyValues = new ArrayList<>();
            for (Map.Entry<String, String> entry : baseStringMap.entrySet()) {
                KeyValue keyValue = new KeyValue();
                keyValue.setKey(entry.getKey());
                keyValue.setValue(entry.getValue());
                keyValues.add(keyValue);
            }
            AsyncExecutorKt.executeAsync(new Function0<long[]>() {
                @Override
                public long[] invoke() {
                    long[] ids;
                    try {
                        ids = DatabaseHolder.getAppDatabase().keyValueDao().insertAll(keyValues);
                    } catch (UninitializedPropertyAccessException e) {
                        // As in putValue, an uninitialized database yields null ids rather than an
                        // empty array, so the callback has to accept null.
                        Timber.tag("DatabaseError").d("Database Not Initialized Exception");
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

        /**
         * Async delete operation for key-value entries
         *
         * Deletes a key-value entry from the app database asynchronously
         *
         * @param key The key to be deleted
         * @param callback Function to be executed once the deletion has been attempted
         */
        public final void deleteValue(String key, Function0<Unit> callback) {
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(callback, "callback");
            new KeyValue().setKey(key);
            AsyncExecutorKt.executeAsync(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    Unit result;
                    try {
                        DatabaseHolder.getAppDatabase().keyValueDao().delete(key);
                        result = Unit.INSTANCE;
                    } catch (UninitializedPropertyAccessException e) {
                        Timber.tag("DatabaseError").d("Database Not Initialized Exception");
                        result = null;
                    }
                    return result;
                }
            }, new Function1<Unit, Unit>() {
                @Override
                public Unit invoke(Unit result) {
                    // The callback runs whether or not the delete happened. The Unit or null
                    // result is not passed on, so a caller cannot tell an uninitialized database
                    // from a completed delete.
                    callback.invoke();
                    return Unit.INSTANCE;
                }
            });
        }

        /**
         * Async operation to retrieve a value from the database by key
         *
         * @param key The key to look up in the database
         * @param callback Function that receives the optional String value result
         */
        public final void getValue(String key, Function1<? super String, Unit> callback) {
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(callback, "callback");
            new KeyValue().setKey(key);
            AsyncExecutorKt.executeAsync(new Function0<KeyValue>() {
                @Override
                public KeyValue invoke() {
                    KeyValue keyValue;
                    try {
                        keyValue = DatabaseHolder.getAppDatabase().keyValueDao().get(key);
                    } catch (UninitializedPropertyAccessException e) {
                        Timber.tag("DatabaseError").d("Database Not Initialized Exception");
                        keyValue = null;
                    }
                    return keyValue;
                }
            }, new Function1<KeyValue, Unit>() {
                @Override
                public Unit invoke(KeyValue keyValue) {
                    // Null reaches the callback both when no row exists for the key and when the
                    // database is not initialized.
                    callback.invoke(keyValue != null ? keyValue.getValue() : null);
                    return Unit.INSTANCE;
                }
            });
        }

        public final void putValue(String key, String value) { putValue(key, value, null); }
        public final void read(String key, Function1<? super String, Unit> callback) { getValue(key, callback); }
        public final void readValue(String key, Function1<? super String, Unit> callback) { getValue(key, callback); }
        public final void execute(String key, Function1<? super String, Unit> callback) { getValue(key, callback); }

        /**
         * Calls putValue, using a null callback when bit 4 of the mask is set.
         */
        public static void putValue$default(AsyncOps ops, String key, String value, Function1 callback, int mask, Object marker) {
            // Only the 4 bit is tested. For example, a mask of 6 also drops the callback, while a
            // mask of 3 keeps it. The marker argument is ignored.
            ops.putValue(key, value, (mask & 4) != 0 ? null : callback);
        }
    }
}
