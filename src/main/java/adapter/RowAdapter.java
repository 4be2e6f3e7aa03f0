/*
 * A plain data holder with no binding code; whoever builds it must set both fields.
 */
package adapter;

import java.util.ArrayList;

import interfaces.ItemClickListener;

/**
 * A list of channels whose row click (ActionClickListener case 6) hands its position to the listener.
 */
public final class RowAdapter {

    public ArrayList items;
    public ItemClickListener listener;
}
