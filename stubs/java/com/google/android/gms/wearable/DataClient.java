// Stand-in for Google Play services Wearable's DataClient: it keeps the data items put (the last
// one of each path), which a paired watch would receive; none is paired here.
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DataClient {
    private final Map<String, byte[]> items = new LinkedHashMap<>();

    DataClient() {
    }

    public synchronized Task<PutDataRequest> putDataItem(PutDataRequest request) {
        items.put(request.getPath(), request.getData());
        return new Task<>(request, null);
    }

    /** The data last put under the path, or null. */
    public synchronized byte[] getData(String path) {
        return items.get(path);
    }
}
