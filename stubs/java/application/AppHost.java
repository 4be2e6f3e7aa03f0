// Stand-in for OneSignal's IApplicationService (the OneSignal SDK is not on the class path).
package application;

import android.content.Context;

public interface AppHost {

    Context getAppContext();
}
