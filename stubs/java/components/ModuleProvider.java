// Stand-in for Dagger-generated module factories (merged by an int) as TaggedHolder builds them.
package components;

import app.dialog.LiveChannelDialog;
import providers.ValueProvider;

public final class ModuleProvider implements ValueProvider {

    public ModuleProvider(LiveChannelDialog module, int kind) {
    }
}
