/*
 * It takes no arguments, so implementers must track the next page themselves.
 */
package adapters;

/**
 * The grid was scrolled to its end and wants the next page.
 */
public interface PageListener {

    void onLoadMore();
}
