// Stand-in for RxJava's FlowableEmitter (RxJava is not on the class path), with an onNext to hand events on.
package emitters;

public interface EventEmitter {

    void onNext(Object event);
}
