/*
 * Fills the name and streamId inherited from model.ChannelItem and adds a categoryId, which EPG
 * loading matches against its screen's category.
 */
package item;

/**
 * A channel of a list (live, radio or playlist): name, stream id (for a playlist, the stream URL)
 * and its category.
 */
public class ChannelItem extends model.ChannelItem {

    public String categoryId;

    public ChannelItem(String name, String streamId, String categoryId) {
        this.name = name;
        this.streamId = streamId;
        this.categoryId = categoryId;
    }
}
