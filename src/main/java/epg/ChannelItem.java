/*
 * Adds nothing to item.ChannelItem, so the EPG code has a type of its own with the same fields.
 */
package epg;

/**
 * A live channel of the EPG screens; the same model as {@link item.ChannelItem}.
 */
public class ChannelItem extends item.ChannelItem {

    public ChannelItem(String name, String streamId, String categoryId) {
        super(name, streamId, categoryId);
    }
}
