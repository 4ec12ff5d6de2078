/*
 * Entry screen that makes the app wait for privacy consent. It reads the agree flag from the
 * notify_privacy preferences. If the flag is unset, it shows a PrivacyDialog whose exit and enter
 * buttons get decline and agree listeners; the agree listener receives the same preferences
 * object. Once the flag is set, MainActivity opens in a fresh task.
 */
package com.elvato.cameramanager;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;

import app.ui.PrivacyAgreeListener;
import app.ui.PrivacyDeclineListener;
import app.ui.PrivacyDialog;

public class LauncherActivity extends AppCompatActivity
{

    public static final String TAG = LauncherActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);

        getSharedPreferences("notify_privacy", Context.MODE_PRIVATE)
                .edit()
                .apply();

        SharedPreferences sharedPreferences =
                getSharedPreferences("notify_privacy", Context.MODE_PRIVATE);
        // A missing flag counts as not agreed, so a first launch shows the dialog.
        boolean agree = sharedPreferences.getBoolean("agree", false);
        if (!agree)
        {
            PrivacyDialog dialog = new PrivacyDialog(this);
            Button btnExit = dialog.findViewById(R.id.btn_exit);
            btnExit.setOnClickListener(new PrivacyDeclineListener(this, dialog));

            Button btnEnter = dialog.findViewById(R.id.btn_enter);
            btnEnter.setOnClickListener(new PrivacyAgreeListener(this, dialog, sharedPreferences));

            dialog.show();
        }
        else
        {
            Intent intent = new Intent();
            // NEW_TASK together with CLEAR_TASK clears the current task before MainActivity
            // starts, so Back from MainActivity does not return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setClass(this, MainActivity.class);

            startActivity(intent);
        }

    }

}
