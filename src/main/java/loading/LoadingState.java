package loading;

/**
 * Whether a trip refresh from the server is pending: set when HomeActivity starts one, cleared by
 * TripRefresher when it ends (or by the trip list once it is 30 s old); while it is set the trip
 * cards show the loading animation.
 */
public final class LoadingState {
    private static volatile boolean loading;

    private LoadingState() {
    }

    public static boolean isLoading() {
        return loading;
    }

    public static void setLoading(boolean value) {
        loading = value;
    }
}
