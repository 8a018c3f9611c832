package backend;

/** The backend stand-in's paths and transactions for the app's login, profile and loyalty. */
final class ProfileApi {

    private ProfileApi() {
    }

    static void register(BackendServer backend) {
    }
}
