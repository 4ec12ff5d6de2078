/*
 * Builds its view from the dialog_privacy layout in the constructor, so buttons such as btn_enter
 * and btn_exit can be found once it exists.
 */
package app.ui;

import android.app.Dialog;

import com.elvato.cameramanager.LauncherActivity;
import com.elvato.cameramanager.R;

/**
 * 隐私声明对话框，只能通过同意或不同意按钮关闭。
 */
public class PrivacyDialog extends Dialog {
    public PrivacyDialog(LauncherActivity activity) {
        super(activity);
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);
    }
}
