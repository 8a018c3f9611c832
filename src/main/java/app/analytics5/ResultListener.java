/*
 * Receives EbtInfo results; EbtFramework keeps one from init, exposed by getCallback.
 */
package app.analytics5;

import wc.EbtInfo;
import java.util.List;

public interface ResultListener {

    void onResult(List<EbtInfo> ebtInfo);

}
