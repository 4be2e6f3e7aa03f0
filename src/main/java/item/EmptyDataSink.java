package item;

/**
 * An entry of the login-method menu: title, icon and whether it is one of the always-shown tool
 * entries.
 */
public class EmptyDataSink extends OptionItem {

    public int iconRes;
    public boolean isTool;

    public EmptyDataSink(String title, int iconRes, boolean isTool) {
        super(title);
        this.iconRes = iconRes;
        this.isTool = isTool;
    }
}
