// Stand-in for an R8-merged library lambda class picked by an int, as TaggedHolder builds it
// for its default kinds.
package functions;

public final class IndexedFunction {

    public IndexedFunction(int kind) {
    }
}
