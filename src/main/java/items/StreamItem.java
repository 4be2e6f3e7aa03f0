package items;

/**
 * A saved single stream: id, title and URL.
 */
public class StreamItem {

    public String id;
    public String name;
    public String url;

    public StreamItem(String id, String name, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
    }

    /** The text a list shows for this stream. */
    @Override
    public String toString() {
        return name;
    }
}
