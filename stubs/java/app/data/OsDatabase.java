// Stand-in for OneSignal's OSDatabase (the OneSignal SDK is not on the class path), built by the decompiled
// OsDatabaseHolder through its Kotlin default-argument constructor; a version of 0 with mask bit 4 means the default.
package app.data;

import android.content.Context;

import com.onesignal.session.internal.outcomes.impl.H_2;

import runtime.ConstructorMarker;
import storage.OsDatabaseApi;

public class OsDatabase implements OsDatabaseApi {

    public static final int DEFAULT_VERSION = 1;

    public final H_2 tableProvider;
    public final Context context;
    public final int version;

    public OsDatabase(H_2 tableProvider, Context context, int version, int mask, ConstructorMarker marker) {
        this.tableProvider = tableProvider;
        this.context = context;
        this.version = (mask & 4) != 0 ? DEFAULT_VERSION : version;
    }
}
