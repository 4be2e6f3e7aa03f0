// Stand-in for OneSignal's IDatabase (the OneSignal SDK is not on the class path).
package storage;

public interface OsDatabaseApi {
}
