/*
 * Bundles one account's four strings. AddPlaylistActivity also creates accounts with login type
 * "playlist", a content or web address as the server URL and an empty password.
 */
package item;

/**
 * A saved account: the panel URL, user name, password and login type ("one_ui" or "stream").
 */
public class UserItem {

    public String serverUrl;
    public String username;
    public String password;
    public String loginType;

    public UserItem(String serverUrl, String username, String password, String loginType) {
        this.serverUrl = serverUrl;
        this.username = username;
        this.password = password;
        this.loginType = loginType;
    }

    /** The text a list shows for this account. */
    @Override
    public String toString() {
        return username + " - " + serverUrl;
    }
}
