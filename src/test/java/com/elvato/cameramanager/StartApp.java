/*
 * Launches the app under Robolectric and chooses the window on top among all root views held by
 * the window manager. It then prints the text of every shown TextView in that window, depth first
 * in child order.
 */
package com.elvato.cameramanager;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as the launcher does, with Robolectric as its host, and prints the texts of the
 * window on top. Run by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Loads whatever activity the launch intent names, so the launch follows the app's
        // declared entry activity.
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(android.app.Activity.class), launch).setup();
        ShadowLooper.idleMainLooper();
        // The window on top is the one of the highest window type; of equal types, the last added.
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        View top = null;
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            // A dialog window has a higher type than its activity's window, so it wins over the
            // activity.
            if (top == null || type(root) >= type(top)) {
                top = root;
            }
        }
        // With no root views, top stays null and print does nothing, as null matches neither type.
        print(top);
    }

    private static int type(View root) {
        // The cast relies on every root having WindowManager.LayoutParams.
        return ((WindowManager.LayoutParams) root.getLayoutParams()).type;
    }

    private static void print(View view) {
        // isShown checks every ancestor, so text inside a hidden parent is skipped.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
