/*
 * Alert screen opened when the camera is taken during work hours; it only inflates its layout.
 */
package com.elvato.cameramanager;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;

public class CameraBlockAlertActivity extends AppCompatActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
    }
}
