// Stand-in for Google Play services Wearable (com.google.android.gms.wearable), a host that cannot
// be had here: the data layer shared with a paired watch, with only the members the app calls.
package com.google.android.gms.wearable;

import android.content.Context;

/** The entry to the data layer; no watch is paired here, so items stay on the phone. */
public final class Wearable {
    private static final DataClient DATA_CLIENT = new DataClient();

    private Wearable() {
    }

    public static DataClient getDataClient(Context context) {
        return DATA_CLIENT;
    }
}
