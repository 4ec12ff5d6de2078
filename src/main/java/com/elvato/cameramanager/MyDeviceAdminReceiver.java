package com.elvato.cameramanager;

import android.app.admin.DeviceAdminReceiver;

/**
 * 设备管理员，用于禁用相机。
 */
public class MyDeviceAdminReceiver extends DeviceAdminReceiver
{
}
