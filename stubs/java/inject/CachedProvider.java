// Stand-in for Dagger's DoubleCheck; as nothing asks the wrapped providers for a value, of() hands back the provider.
package inject;

import providers.ValueProvider;

public final class CachedProvider {

    /**
     * No caching, unlike Dagger's DoubleCheck, which keeps the first value.
     */
    public static ValueProvider of(ValueProvider source) {
        return source;
    }
}
