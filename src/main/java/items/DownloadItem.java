/*
 * Holds a download's title and file name; filePath stays null until it is set after construction.
 */
package items;

/**
 * A stored download: title, the name its file carries and, once found, that file's path.
 */
public class DownloadItem {

    public String title;
    public String fileName;
    public String filePath;

    public DownloadItem(String title, String fileName) {
        this.title = title;
        this.fileName = fileName;
    }
}
