/*
 * Launches the app as a device would, through the package's launch intent, and prints a text
 * outline of the screen that starts. Views are walked depth first from the content root. Each
 * visible view gets one line, indented two spaces per level.
 */
package com.talritix.videprojector;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, run by the README's start command (its name keeps it out of the test run): Robolectric
 * starts the manifest's launcher activity, and this prints the screen that shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This intent's component names the launcher activity, which is loaded by class name and
        // driven through setup with that same intent.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Runs work the screen posted during startup, so the printed tree matches what settles on
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(activity.findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        // A gone or invisible view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) return;
        String line = indent + view.getClass().getSimpleName();
        // For example, a TextView with id title holding Hi, two levels below the root, prints as
        // four spaces, then TextView title: Hi
        if (view.getId() != View.NO_ID) line += " " + view.getResources().getResourceEntryName(view.getId());
        if (view instanceof TextView) line += ": " + ((TextView) view).getText();
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
