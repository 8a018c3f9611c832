package backend;

/** The backend stand-in's paths and transactions for the app's launch, country and language, web pages. */
final class ShellApi {

    private ShellApi() {
    }

    static void register(BackendServer backend) {
    }
}
