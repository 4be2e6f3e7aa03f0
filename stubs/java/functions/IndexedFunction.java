// Stand-in for an R8-merged library lambda class picked by an int, as the decompiled TaggedHolder builds it
// for its default kinds; it returns its single input.
package functions;

import transforms.Transformer;

public final class IndexedFunction implements Transformer {

    public final int kind;

    public IndexedFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        return input;
    }
}
