// Stand-in for Google Play services Wearable's PutDataRequest: a data item's path and bytes.
package com.google.android.gms.wearable;

public final class PutDataRequest {
    private final String path;
    private byte[] data = new byte[0];

    private PutDataRequest(String path) {
        this.path = path;
    }

    public static PutDataRequest create(String path) {
        return new PutDataRequest(path);
    }

    public PutDataRequest setData(byte[] data) {
        this.data = data;
        return this;
    }

    public String getPath() {
        return path;
    }

    public byte[] getData() {
        return data;
    }
}
