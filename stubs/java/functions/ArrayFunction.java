// Stand-in for RxJava's Function<Object[], R> (a zipper), as the decompiled TaggedHolder calls it.
package functions;

public interface ArrayFunction {

    Object apply(Object[] inputs);
}
