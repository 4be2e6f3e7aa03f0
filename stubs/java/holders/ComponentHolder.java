// Stand-in for a Dagger-generated component whose providers TaggedHolder fills.
package holders;

import providers.ValueProvider;

public final class ComponentHolder {

    public ValueProvider appProvider;
    public ValueProvider clientProvider;
    public Object configModule;
    public ValueProvider repositoryProvider;
    public ValueProvider storageProvider;
    public ValueProvider displayProvider;
    public ValueProvider metricsProvider;
}
