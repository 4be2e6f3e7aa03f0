// Stand-in for a media3 value type that appears only as a parameter of j0.X_2's unused callbacks.
package j0;

public final class W_2 {
}
