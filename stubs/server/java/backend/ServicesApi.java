package backend;

/** The backend stand-in's paths and transactions for the app's push registrations, notifications and resource versions. */
final class ServicesApi {

    private ServicesApi() {
    }

    static void register(BackendServer backend) {
    }
}
