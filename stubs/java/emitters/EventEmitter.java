// Stand-in for RxJava's FlowableEmitter (RxJava is not on the class path).
package emitters;

public interface EventEmitter {
}
