/*
 * Parcelable holder for miles activities grouped in two levels: months (MonthKey) map to days
 * (DateObject), and each day maps to a list of MilesActivityObject. writeToParcel flattens that
 * tree into a presence flag followed by a count before each map or list. MilesDataObjectCreator
 * reads it back in the same order, rebuilding LinkedHashMaps so the insertion order of months and
 * days survives the round trip. The map may be null, and the hash, parcel and creator code each
 * handle that case.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MilesDataObject implements Parcelable {
    public static final Creator<MilesDataObject> CREATOR = new MilesDataObjectCreator();
    private LinkedHashMap<MonthKey, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> milesActivitiesPerMonth;

    public MilesDataObject() {
        // Unlike the string models, the default here is null rather than an empty map, so the
        // no-argument form holds no map at all.
        this((LinkedHashMap)null, 1, (DefaultConstructorMarker)null);
    }

    public MilesDataObject(LinkedHashMap<MonthKey, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> milesActivitiesPerMonth) {
        super();
        this.milesActivitiesPerMonth = milesActivitiesPerMonth;
    }

    // Default-argument constructor: bit 0 of the mask selects a null map
    public MilesDataObject(LinkedHashMap milesActivitiesPerMonth, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : milesActivitiesPerMonth);
    }

    public final LinkedHashMap<MonthKey, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> getMilesActivitiesPerMonth() {
        return this.milesActivitiesPerMonth;
    }

    public final void setMilesActivitiesPerMonth(LinkedHashMap<MonthKey, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> milesActivitiesPerMonth) {
        this.milesActivitiesPerMonth = milesActivitiesPerMonth;
    }

    public final MilesDataObject copy(LinkedHashMap<MonthKey, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> milesActivitiesPerMonth) {
        // The new object stores the same map instance, so changes made through either object's map
        // are seen by both.
        return new MilesDataObject(milesActivitiesPerMonth);
    }

    // Copy with default arguments: bit 0 of the mask keeps the source's map
    public static MilesDataObject copy$default(MilesDataObject source, LinkedHashMap milesActivitiesPerMonth, int mask, Object marker) {
        // Bit 0 set means the caller gave no map, so the source's map is reused; otherwise the
        // passed map is used, even when it is null.
        if ((mask & 1) != 0) {
            milesActivitiesPerMonth = source.milesActivitiesPerMonth;
        }

        return source.copy(milesActivitiesPerMonth);
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MilesDataObject)) {
            return false;
        } else {
            MilesDataObject that = (MilesDataObject)other;
            return Intrinsics.areEqual(this.milesActivitiesPerMonth, that.milesActivitiesPerMonth);
        }
    }

    public int hashCode() {
        LinkedHashMap activities = this.milesActivitiesPerMonth;
        // A null map hashes to 0, consistent with equals, where two null maps compare equal.
        return activities == null ? 0 : activities.hashCode();
    }

    public String toString() {
        return "MilesDataObject(milesActivitiesPerMonth=" + this.milesActivitiesPerMonth + ')';
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        LinkedHashMap activities = this.milesActivitiesPerMonth;
        if (activities == null) {
            // 0 marks a null map and 1 a present one; the creator reads this flag first to pick
            // its branch.
            out.writeInt(0);
        } else {
            out.writeInt(1);
            // Example layout for one month with two days holding 3 and 1 activities: 1, 1, month
            // key, 2, first date, 3, three activities, second date, 1, one activity.
            out.writeInt(activities.size());
            Iterator monthIterator = activities.entrySet().iterator();

            while(monthIterator.hasNext()) {
                Map.Entry monthEntry = (Map.Entry)monthIterator.next();
                ((MonthKey)monthEntry.getKey()).writeToParcel(out, flags);
                // Each month's key is written before the size of its day table, which is the order
                // the creator expects.
                LinkedHashMap dayTable = (LinkedHashMap)monthEntry.getValue();
                out.writeInt(dayTable.size());
                Iterator dayIterator = dayTable.entrySet().iterator();

                while(dayIterator.hasNext()) {
                    Map.Entry dayEntry = (Map.Entry)dayIterator.next();
                    ((DateObject)dayEntry.getKey()).writeToParcel(out, flags);
                    ArrayList dayActivities = (ArrayList)dayEntry.getValue();
                    // The list size comes before its items so the creator knows how many
                    // activities to read for this date.
                    out.writeInt(dayActivities.size());
                    Iterator activityIterator = dayActivities.iterator();

                    while(activityIterator.hasNext()) {
                        MilesActivityObject activity = (MilesActivityObject)activityIterator.next();
                        activity.writeToParcel(out, flags);
                    }
                }
            }
        }

    }

    public static final class MilesDataObjectCreator implements Creator<MilesDataObject> {
        public final MilesDataObject createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            LinkedHashMap activities;

            if (parcel.readInt() == 0) {
                activities = null;
            } else {
                int monthTableSize = parcel.readInt();
                // The written sizes become initial capacities of each map and list; a negative
                // count makes the LinkedHashMap constructor throw IllegalArgumentException.
                activities = new LinkedHashMap(monthTableSize);

                for(int monthIndex = 0; monthIndex != monthTableSize; ++monthIndex) {
                    Object monthKey = MonthKey.CREATOR.createFromParcel(parcel);
                    int dateKeySize = parcel.readInt();
                    Map dayTable = new LinkedHashMap(dateKeySize);

                    for(int dateKeyIndex = 0; dateKeyIndex != dateKeySize; ++dateKeyIndex) {
                        DateObject dateKey = DateObject.CREATOR.createFromParcel(parcel);
                        int listSize = parcel.readInt();
                        ArrayList dayActivities = new ArrayList(listSize);

                        for(int listIndex = 0; listIndex != listSize; ++listIndex) {
                            dayActivities.add(MilesActivityObject.CREATOR.createFromParcel(parcel));
                        }

                        // Each day's list is stored only after all its activities are read, which
                        // keeps the parcel position aligned for the next date.
                        dayTable.put(dateKey, dayActivities);
                    }

                    activities.put(monthKey, dayTable);
                }
            }

            return new MilesDataObject(activities);
        }

        public final MilesDataObject[] newArray(int size) {
            return new MilesDataObject[size];
        }
    }
}
