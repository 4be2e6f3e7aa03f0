// Stand-in for an RxJava zip operator that owns a zipper function, as TaggedHolder reads it.
package operators;

import functions.ArrayFunction;

public class MapOperator {

    public ArrayFunction mapper;
}
