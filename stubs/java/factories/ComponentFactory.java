// Stand-in for Dagger-generated factories (merged by an int) as the decompiled TaggedHolder builds them; each hands
// out the values of the providers it depends on.
package factories;

import java.util.Arrays;

import components.ModuleProvider;
import providers.ValueProvider;

public final class ComponentFactory implements ValueProvider {

    public final ValueProvider app;
    public final ValueProvider client;
    public final ModuleProvider config;
    public final int kind;

    public ComponentFactory(ValueProvider app, ValueProvider client, ModuleProvider config, int kind) {
        this.app = app;
        this.client = client;
        this.config = config;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return Arrays.asList(app.get(), client.get(), config.get());
    }
}
