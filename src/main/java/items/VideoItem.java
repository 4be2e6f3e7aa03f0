package items;

import item.LocalVideoItem;

/**
 * A video found by the media scan.
 */
public class VideoItem extends LocalVideoItem {
}
