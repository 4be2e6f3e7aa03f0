/*
 * Pairs a server title with its URL.
 */
package item;

/**
 * A server of the sign-in quick-pick list: its title and URL.
 */
public class DnsEntry extends ChoiceItem {

    public String title;
    public String url;

    public DnsEntry(String title, String url) {
        this.title = title;
        this.url = url;
    }

    @Override
    public String toString() {
        return title;
    }
}
