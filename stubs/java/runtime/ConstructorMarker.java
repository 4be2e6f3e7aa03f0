// Stand-in for kotlin.jvm.internal.DefaultConstructorMarker (a final class, so it cannot be this name), the marker
// the decompiled app.data files take in Kotlin default-argument constructors.
package runtime;

public final class ConstructorMarker {
}
