// Stand-in for OneSignal's IDatabaseProvider (the OneSignal SDK is not on the class path).
package storage;

public interface OsDatabaseProvider {

    OsDatabaseApi getOs();
}
