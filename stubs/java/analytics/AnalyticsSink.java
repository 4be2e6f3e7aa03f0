// Stand-in for an RxJava FlowableOnSubscribe (an analytics events subscriber) that TaggedHolder implements.
package analytics;

import emitters.EventEmitter;

public interface AnalyticsSink {

    void subscribeAnalytics(EventEmitter emitter);
}
