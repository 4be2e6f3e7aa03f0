// Stand-in for a library's state-check helper (Assertions-style) used by TaggedHolder.
package checks;

public final class StateChecks {

    public static void checkValid(Object value) {
        if (value == null) {
            throw new IllegalStateException();
        }
    }
}
