/*
 * Tests the first-launch privacy consent. LauncherActivity shows a PrivacyDialog until the user
 * agrees and records agreement as the boolean agree in the notify_privacy preferences. From then
 * on it starts MainActivity without asking. Declining closes the dialog, finishes the activity and
 * stores nothing, so the next launch asks again.
 */
package com.elvato.cameramanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.ui.PrivacyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences privacy = app.getSharedPreferences("notify_privacy", Context.MODE_PRIVATE);

    private LauncherActivity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        // Idling runs work posted during setup, such as showing the dialog or starting the next
        // activity.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void assertStartsMain(Intent started) {
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The flags must be exactly NEW_TASK and CLEAR_TASK, so MainActivity starts in a cleared
        // task and back does not return to the launcher.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started.getFlags());
    }

    @Test
    public void firstLaunchAsksUntilAgreed() {
        LauncherActivity declined = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());
        dialog.findViewById(R.id.btn_exit).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertTrue(declined.isFinishing());
        // contains rather than getBoolean: declining must leave the key absent, not store false.
        assertFalse(privacy.contains("agree"));
        assertNull(shadowOf(declined).getNextStartedActivity());

        // Sees the preferences left by the refusal above, so the dialog appearing again proves
        // nothing was stored.
        LauncherActivity agreed = launch();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_enter).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertTrue(privacy.getBoolean("agree", false));
        assertStartsMain(shadowOf(agreed).getNextStartedActivity());
    }

    @Test
    public void laterLaunchOpensMainDirectly() {
        // Stored synchronously before launch, so the activity sees agreement at once.
        privacy.edit().putBoolean("agree", true).commit();
        LauncherActivity activity = launch();
        // Null means no dialog was shown at all in this test.
        assertNull(ShadowDialog.getLatestDialog());
        assertStartsMain(shadowOf(activity).getNextStartedActivity());
    }
}
