package app.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Mutable pair; both fields stay null until their setters are called.
 * Also the row type of the Room key-value tables.
 */
@Entity(tableName = "key_value")
public final class KeyValue {
    @PrimaryKey
    @NonNull
    private String key;
    private String value;

    public final String getKey() {
        return this.key;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
