// Stand-in for javax.inject.Provider under the decompiled name (Dagger-generated code in the decompiled TaggedHolder);
// nothing asks these providers for a value.
package providers;

public interface ValueProvider {
}
