package remote;

/**
 * Stand-in for the remote configuration host (Firebase Remote Config), which cannot be reached
 * here: fetch has nothing to fetch, so the app keeps its bundled defaults (RemoteConfigWrapper
 * hands the value it is given straight back).
 */
public final class RemoteConfig {
    public static final RemoteConfig INSTANCE = new RemoteConfig();

    private RemoteConfig() {
    }

    public void fetch() {
    }
}
