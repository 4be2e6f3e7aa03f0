/*
 * Declares the single callback a confirm dialog sends to its owner.
 */
package items;

/**
 * The owner of a confirm dialog: told when the user confirms.
 */
public interface ItemHolder {

    void confirm();
}
