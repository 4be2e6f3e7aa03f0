/*
 * Plain mutable holder of a channel name and stream id, both null until set.
 */
package model;

/**
 * A live channel of the current play queue.
 */
public class ChannelItem {

    public String name;
    public String streamId;
}
