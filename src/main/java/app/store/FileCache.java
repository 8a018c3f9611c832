package app.store;

import android.content.Context;

import app.analytics4.AsyncExecutorKt;
import app.config2.AppDataStore;
import kotlin.Unit;
import kotlin.io.FilesKt;
import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * FileCache class and ops to read/write data files kept in the app's private storage.
 * Each key is mapped to a file, whose contents are read from and written to disk.
 */
public final class FileCache {
    /**
     * This map keeps insertion order. getFiles returns the map itself, not a copy, so callers can
     * change it.
     */
    private static Map<String, File> files = new LinkedHashMap();
    public static final FileCache.FileCacheOps store = new FileCache.FileCacheOps();

    public static final Map getFiles() {
      return files;
   }
    public static final class FileCacheOps {
        /**
         * Initializes the file cache with a file for every key of the AppDataStore.
         *
         * This function:
         * - Iterates through all keys in AppDataStore
         * - Creates a File object for each key pointing to a file in the app's private storage
         * - Stores these File objects in a map with their corresponding keys
         *
         * @param context The application context used to access the app's private storage
         */
        public final void init(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");

            // Calling init again replaces the File for every current key. Keys that getGlobalListKeys no
            // longer returns keep their old entry.
            for (String key : AppDataStore.shared.getGlobalListKeys()) {
                // Each file is named by its key, directly under getFilesDir.
                File file = new File(context.getFilesDir(), key);
                Map cachedFiles = getFiles();
                Intrinsics.checkNotNullExpressionValue(key, "key");
                cachedFiles.put(key, file);
            }

        }

        /**
         * Asynchronously reads and returns the contents of a file associated with the given key.
         * @param key The key used to locate the file in the files map
         * @param callback A callback function that receives the file contents as a String, or null if the file doesn't exist
         */
        public final void readFile(String key, final Function1<? super String, Unit> callback) {
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(callback, "callback");
            AsyncExecutorKt.executeAsync(new Function0<String>() {
                @Override
                public String invoke() {
                    // A key with no registered File, or whose file was never written, yields null.
                    File file = (File) FileCache.getFiles().get(key);
                    return file != null && file.exists() ? FilesKt.readText(file, kotlin.text.Charsets.UTF_8) : null;
                }
            }, new Function1<String, Unit>() {
                @Override
                public Unit invoke(String contents) {
                    callback.invoke(contents);
                    return Unit.INSTANCE;
                }
            });
        }

        /**
         * Writes a string value to a cached file associated with the given key.
         * Does nothing if no file was registered for the [key] on init.
         * @param key The key used to identify which file to write to
         * @param value The string content to write to the file
         */
        public final void writeFile(String key, String value) {
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(value, "value");
            // Unlike readFile, this write is not passed to executeAsync. It is called directly on
            // the caller's thread.
            File file = (File) FileCache.getFiles().get(key);
            if (file != null) {
                FilesKt.writeText(file, value, kotlin.text.Charsets.UTF_8);
            }

        }

        private FileCacheOps() {
        }
    }
}
