/*
 * Click handler that closes the ReportDialog it holds. Both mode branches call holder.close() the
 * same way.
 */
package app.ui.listeners;

import android.view.View;

public final class ReportClickListener implements View.OnClickListener {

    public final ReportDialog holder;
    public final int mode;

    public ReportClickListener(ReportDialog holder, int mode) {
        this.mode   = mode;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0 -> holder.close();
            default -> holder.close();
        }
    }
}
