/*
 * Dialog click handler that, on any click, calls MainActivity.launchAutoStart with the activity
 * stored at construction. It ignores which button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

import com.elvato.cameramanager.MainActivity;

public class ExitDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivity.launchAutoStart(activity);
    }
}
