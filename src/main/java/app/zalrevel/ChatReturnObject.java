/*
 * Parcelable, Gson-mapped pair of a type string and a string-keyed map of values. writeToParcel
 * and ChatReturnObjectCreator.createFromParcel must handle the fields in the same order: type, a
 * presence flag, the entry count, then a key and value for each entry. A null map travels as flag
 * 0 and comes back null; an empty map comes back empty. Map values go through Parcel.writeValue
 * and readValue, so they must be types Parcel can write.
 */
package app.zalrevel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/*Parcelable holder of a chat result type and its data map.*/
public final class ChatReturnObject implements Parcelable {
    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<ChatReturnObject> CREATOR = new ChatReturnObjectCreator();

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("chat_data_map")
    private HashMap<String, Object> chatDataMap;

    public ChatReturnObject() {
        // Mask 3 sets both bits: type becomes null and the map a new empty HashMap, so this
        // constructor never leaves the map null.
        this(null, null, 3, null);
    }

    /*Getter for the chatDataMap field.*/
    public final HashMap<String, Object> getChatDataMap() {
        // Returns the live map, not a copy, so changes made by callers show up in this object and
        // in later parcels.
        return chatDataMap;
    }

    /*Setter for the type field.*/
    public final void setType(String type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ChatReturnObject)) return false;
        ChatReturnObject chatReturnObject = (ChatReturnObject) obj;
        if (!Intrinsics.areEqual(type, chatReturnObject.type)) return false;
        if (!Intrinsics.areEqual(chatDataMap, chatReturnObject.chatDataMap)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int r0 = (type == null ? 0 : type.hashCode()) * 31;
        int r1 = chatDataMap == null ? 0 : chatDataMap.hashCode();
        return r0 + r1;
    }

    @Override
    public String toString() {
        return "ChatReturnObject(type=" + type + ", " + "chatDataMap=" + chatDataMap + ')';
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled form holds no file descriptors.
        return 0;
    }

    /*Writes the 'type' string, then a presence flag for 'chatDataMap' followed by its size
      and its key/value pairs.*/
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(type);
        HashMap<String, Object> hashMap = chatDataMap;
        if (hashMap == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        // The count goes first so the reader knows how many pairs follow. Example: the map {"k":
        // 1} writes 1, then 1, then "k", then the value 1 through writeValue.
        parcel.writeInt(hashMap.size());
        for (Map.Entry<String, Object> entry : hashMap.entrySet()) {
            parcel.writeString(entry.getKey());
            parcel.writeValue(entry.getValue());
        }
    }

    public static final class ChatReturnObjectCreator implements Parcelable.Creator<ChatReturnObject> {

        @Override
        public ChatReturnObject createFromParcel(Parcel parcel) {
            HashMap<String, Object> hashMap;
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String type = parcel.readString();
            if (parcel.readInt() == 0) {
                hashMap = null;
            } else {
                int readInt2 = parcel.readInt();
                // The count read from the parcel also serves as the map's initial capacity.
                HashMap<String, Object> hashMap2 = new HashMap<>(readInt2);
                for (int i = 0; i != readInt2; i++) {
                    // ChatReturnObject's class loader is used to resolve Parcelable or
                    // Serializable values stored in the map.
                    hashMap2.put(parcel.readString(), parcel.readValue(ChatReturnObject.class.getClassLoader()));
                }
                hashMap = hashMap2;
            }
            return new ChatReturnObject(type, hashMap);
        }

        @Override
        public ChatReturnObject[] newArray(int size) {
            return new ChatReturnObject[size];
        }
    }

    /*Kotlin default-argument constructor: an unset 'type' defaults to null and an unset
      'chatDataMap' to an empty HashMap.*/
    public ChatReturnObject(String type, HashMap chatDataMap, int mask, DefaultConstructorMarker decc) {
        this((mask & 1) != 0 ? null : type, (mask & 2) != 0 ? new HashMap() : chatDataMap);
    }

    /**
     * Keeps the passed map itself, not a copy, and allows null.
     */
    public ChatReturnObject(String type, HashMap<String, Object> chatDataMap) {
        this.type = type;
        this.chatDataMap = chatDataMap;
    }
}
