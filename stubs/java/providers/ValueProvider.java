// Stand-in for javax.inject.Provider under the decompiled name (Dagger-generated code in the decompiled TaggedHolder).
package providers;

public interface ValueProvider {

    Object get();
}
