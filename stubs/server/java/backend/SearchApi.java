package backend;

/** The backend stand-in's paths and transactions for the app's flight search, calendar and time table. */
final class SearchApi {

    private SearchApi() {
    }

    static void register(BackendServer backend) {
    }
}
