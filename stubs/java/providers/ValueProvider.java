// Stand-in for javax.inject.Provider under the name TaggedHolder uses (Dagger-generated code there);
// nothing asks these providers for a value.
package providers;

/**
 * Declares no get(), unlike javax.inject.Provider, so it yields no value.
 */
public interface ValueProvider {
}
