/*
 * Holds a title and a file path, both left null until assigned.
 */
package item;

/**
 * A video file of the device: title and file path.
 */
public class LocalVideoItem {

    public String title;
    public String url;
}
