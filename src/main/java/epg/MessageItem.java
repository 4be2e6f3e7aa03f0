/*
 * Stores one programme as three plain strings; the title stays in its Base64 form, and nothing in
 * this class decodes it.
 */
package epg;

/**
 * A programme of a channel's guide: its title (Base64, as the panel's EPG sends it), start and
 * end time.
 */
public class MessageItem {

    public String title;
    public String start;
    public String end;

    public MessageItem(String title, String start, String end) {
        this.title = title;
        this.start = start;
        this.end = end;
    }
}
