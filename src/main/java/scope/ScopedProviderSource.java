/*
 * Extends ProviderSource with access to a Koin Scope alongside the provider.
 */
package scope;

import org.koin.core.scope.Scope;

public interface ScopedProviderSource extends ProviderSource {

    Scope getScope();
}
