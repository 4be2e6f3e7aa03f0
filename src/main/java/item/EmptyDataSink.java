/*
 * Adds an icon resource id to the title kept by OptionItem.
 */
package item;

/**
 * An entry of the login-method menu: title and icon.
 */
public class EmptyDataSink extends OptionItem {

    public int iconRes;

    public EmptyDataSink(String title, int iconRes, boolean isTool) {
        super(title);
        this.iconRes = iconRes;
    }
}
