/*
 * Handles the decline button of the privacy dialog. It closes the dialog and finishes the launcher
 * activity, and it writes no preference, so consent is never recorded.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import com.elvato.cameramanager.LauncherActivity;

/**
 * 不同意
 */
public class PrivacyDeclineListener implements View.OnClickListener {
    public final LauncherActivity activity;

    public final PrivacyDialog dialog;

    public PrivacyDeclineListener(LauncherActivity activity, PrivacyDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Log.i(LauncherActivity.TAG, "不同意隐私声明，退出应用");
        activity.finish();
    }
}
