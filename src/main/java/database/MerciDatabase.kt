package database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The key-value SQLite database of the app's earlier version: tables merciTable (trips, boarding
 * passes) and profileTable (profiles), each a row per key. The launch reads it once, copies its
 * values into the app's store and clears it (LaunchActivity.loadDatabase).
 */
class MerciDatabase(context: Context, name: String, version: Int) : SQLiteOpenHelper(context, name, null, version) {

    private var database: SQLiteDatabase? = null

    override fun onCreate(db: SQLiteDatabase) {
        for (table in TABLES) {
            db.execSQL("CREATE TABLE IF NOT EXISTS $table ($KEY TEXT PRIMARY KEY, $VALUE TEXT)")
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        onCreate(db)
    }

    fun open() {
        database = writableDatabase
    }

    /** The value stored under the key in the table, or "" when there is none. */
    fun readString(key: String, table: String): String {
        val db = database ?: readableDatabase
        db.query(table, arrayOf(VALUE), "$KEY = ?", arrayOf(key), null, null, null).use { cursor ->
            return if (cursor.moveToFirst()) cursor.getString(0) ?: "" else ""
        }
    }

    fun clearTable(table: String) {
        (database ?: writableDatabase).delete(table, null, null)
    }

    override fun close() {
        database = null
        super.close()
    }

    private companion object {
        val TABLES = listOf("merciTable", "profileTable")
        const val KEY = "key"
        const val VALUE = "value"
    }
}
