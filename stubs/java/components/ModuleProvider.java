// Stand-in for Dagger-generated module factories (merged by an int) as the decompiled TaggedHolder builds them;
// each hands out the module it was given.
package components;

import app.dialog.LiveChannelDialog;
import providers.ValueProvider;

public final class ModuleProvider implements ValueProvider {

    public final LiveChannelDialog module;
    public final int kind;

    public ModuleProvider(LiveChannelDialog module, int kind) {
        this.module = module;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return module;
    }
}
