package items;

/**
 * A stored download: title, source URL, the name its file carries and, once found, that file's
 * path.
 */
public class DownloadItem {

    public String title;
    public String url;
    public String fileName;
    public String filePath;

    public DownloadItem(String title, String url, String fileName) {
        this.title = title;
        this.url = url;
        this.fileName = fileName;
    }
}
