/*
 * Turns bcbps strings into a CheckInResponse; EbtFramework supplies ApiPassProvider.
 */
package app.analytics5;

import app.api.responses.CheckInResponse;
import java.util.List;

public interface PassProvider {

    CheckInResponse createPasses(List<String> bcbps);

}
