package scope;

import org.koin.mp.KoinPlatformTools;
import org.koin.core.Koin;

/**
 * Contract for anything that can hand out a Provider.
 */
public interface ProviderSource {

    Koin getProvider();

    final class ProviderSourceHelper {

        // The source itself is not consulted; the provider comes from the current platform context.
        public static Koin resolveProvider(ProviderSource source) {
            // Two different sources get the same Provider whenever the platform context is the
            // same.
            return KoinPlatformTools.INSTANCE.defaultContext().get();
        }
    }
}
