/*
 * Click handler that closes the DialogHost it was built with. The mode value only picks a switch
 * branch, and both branches call host.close() the same way.
 */
package app.ui.listeners;

import android.view.View;

import dialog.DialogHost;

public final class ActionClickListener implements View.OnClickListener {

    public final int mode;
    public final DialogHost host;

    public ActionClickListener(DialogHost host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
       switch (mode) {
           case 0 -> host.close();
           default -> host.close();
       }
    }
}
