// Stand-in for an analytics events manager read by TaggedHolder: its event source and the
// subscription handle kept after subscribing.
package connectors;

import events.EventSource;

public class AnalyticsConnector {

    public EventSource eventSource;
    public Object subscription;
}
