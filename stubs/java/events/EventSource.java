// Stand-in for an analytics connector (RxJava/Firebase are not on the class path): a listener subscribes and
// gets back a handle.
package events;

public interface EventSource {

    Object subscribe(Object listener);
}
