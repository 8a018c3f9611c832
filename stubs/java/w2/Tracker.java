// Stand-in for the push-delivery tracker (the library under the scrambled package w2) to which the
// messaging service reports each push message it handles, a host that cannot be had here: it
// counts the messages reported and sends nothing.
package w2;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

public final class Tracker {
    private static final AtomicInteger received = new AtomicInteger();

    public Tracker(Context context) {
    }

    /** A push message was received and handled. */
    public void trackReceived() {
        received.incrementAndGet();
    }

    /** How many received messages were reported in this process. */
    public static int receivedCount() {
        return received.get();
    }
}
