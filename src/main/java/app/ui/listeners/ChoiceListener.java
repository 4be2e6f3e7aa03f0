/*
 * Callback for a choice dialog that receives either a picked option number or a Back press.
 */
package app.ui.listeners;

public interface ChoiceListener {

    void onOptionSelected(int position);

    void onBackPressed();
}
