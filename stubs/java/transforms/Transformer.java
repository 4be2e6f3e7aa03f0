// Stand-in for RxJava's Function (RxJava is not on the class path).
package transforms;

public interface Transformer {

    Object apply(Object input);
}
