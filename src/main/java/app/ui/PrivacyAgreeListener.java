/*
 * Handles the agree button of the privacy dialog. It closes the dialog, saves consent as true
 * under the boolean preference key "agree", and then starts MainActivity.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.elvato.cameramanager.LauncherActivity;
import com.elvato.cameramanager.MainActivity;

public class PrivacyAgreeListener implements View.OnClickListener {
    public final LauncherActivity activity;

    public final PrivacyDialog dialog;

    public final SharedPreferences p;

    public PrivacyAgreeListener(LauncherActivity activity, PrivacyDialog dialog
            , SharedPreferences p) {
        this.activity = activity;
        this.dialog = dialog;
        this.p = p;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Log.i(LauncherActivity.TAG, "同意隐私声明，进入首页");
        //写入同意标记
        p.edit().putBoolean("agree", true).apply();
        // apply writes the preference in the background and does not wait, so this launch does not
        // hold up on the disk write.
        Intent i = new Intent();
        // CLEAR_TASK, which works together with NEW_TASK, removes the activities already in the
        // task. The launcher activity is cleared along with them, so going back from MainActivity
        // does not return to it.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.setClass(activity, MainActivity.class);
        activity.startActivity(i);
    }
}
