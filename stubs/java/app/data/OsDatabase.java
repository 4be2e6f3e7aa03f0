// Stand-in for OneSignal's OSDatabase (the OneSignal SDK is not on the class path), built by the
// OsDatabaseHolder through its Kotlin default-argument constructor.
package app.data;

import android.content.Context;

import com.onesignal.session.internal.outcomes.impl.H_2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import storage.OsDatabaseApi;

public class OsDatabase implements OsDatabaseApi {

    /**
     * Ignores every argument; OneSignal's OSDatabase is a SQLiteOpenHelper.
     */
    public OsDatabase(H_2 tableProvider, Context context, int version, int mask, DefaultConstructorMarker marker) {
    }
}
