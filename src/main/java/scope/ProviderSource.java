package scope;

import platform.ProviderTools;
import provider.Provider;

/**
 * Contract for anything that can hand out a Provider.
 */
public interface ProviderSource {

    Provider getProvider();

    final class ProviderSourceHelper {

        // The source itself is not consulted; the provider comes from the current platform context.
        public static Provider resolveProvider(ProviderSource source) {
            // Two different sources get the same Provider whenever the platform context is the
            // same.
            return ProviderTools.INSTANCE.currentContext().get();
        }
    }
}
