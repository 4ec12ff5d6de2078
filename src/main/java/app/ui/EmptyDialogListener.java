/*
 * Dialog click handler that does nothing when clicked. It neither stores nor uses the activity
 * passed to its constructor.
 */
package app.ui;

import android.content.DialogInterface;

import com.elvato.cameramanager.MainActivity;

public class EmptyDialogListener implements DialogInterface.OnClickListener {
    public EmptyDialogListener(MainActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
