// Stand-in for RxJava's Function<Object[], R> (a zipper), as TaggedHolder calls it.
package functions;

public interface ArrayFunction {

    Object apply(Object[] inputs);
}
