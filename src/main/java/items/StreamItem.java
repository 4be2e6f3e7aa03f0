/*
 * Holds a saved stream's name and URL as public strings.
 */
package items;

/**
 * A saved single stream: title and URL.
 */
public class StreamItem {

    public String name;
    public String url;

    public StreamItem(String id, String name, String url) {
        this.name = name;
        this.url = url;
    }

    /** The text a list shows for this stream. */
    @Override
    public String toString() {
        return name;
    }
}
