// Stand-in for Dagger's DoubleCheck: a provider that asks its source once and keeps the value.
package inject;

import providers.ValueProvider;

public final class CachedProvider implements ValueProvider {

    private final ValueProvider source;
    private Object value;
    private boolean done;

    private CachedProvider(ValueProvider source) {
        this.source = source;
    }

    public static ValueProvider of(ValueProvider source) {
        return source instanceof CachedProvider ? source : new CachedProvider(source);
    }

    @Override
    public synchronized Object get() {
        if (!done) {
            value = source.get();
            done = true;
        }
        return value;
    }
}
