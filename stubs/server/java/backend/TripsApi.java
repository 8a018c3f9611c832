package backend;

/** The backend stand-in's paths and transactions for the app's trips, check-in and boarding passes. */
final class TripsApi {

    private TripsApi() {
    }

    static void register(BackendServer backend) {
    }
}
