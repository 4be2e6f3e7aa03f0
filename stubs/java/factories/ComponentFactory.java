// Stand-in for Dagger-generated factories (merged by an int) as TaggedHolder builds them.
package factories;

import components.ModuleProvider;
import providers.ValueProvider;

public final class ComponentFactory implements ValueProvider {

    public ComponentFactory(ValueProvider app, ValueProvider client, ModuleProvider config, int kind) {
    }
}
