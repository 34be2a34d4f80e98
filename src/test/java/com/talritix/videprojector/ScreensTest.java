/*
 * Walks the app's screens in order: the privacy notice on a first and a later run, the start
 * screen, the menu and each projector it opens. A move between screens is checked by taking the
 * intent the current activity started and building the expected activity from it. Each projector
 * must show a still picture until its trigger is tapped, then a running frame animation. The three
 * screens that show a spinner after setup must dismiss it when recreated.
 */
package com.talritix.videprojector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** Builds the activity that {@code from} started last, with the intent it started it with. */
    static Activity follow(Activity from, Class<? extends Activity> expected) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start.
        // Passing that same intent to buildActivity hands the new screen any extras set on it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    @Test
    public void firstRunShowsTheNoticeAndGetStartStoresTheAcceptance() {
        PrivacyActivity privacy = Robolectric.setupActivity(PrivacyActivity.class);
        assertEquals(View.VISIBLE, privacy.findViewById(R.id.privacyLayout).getVisibility());
        Spanned text = (Spanned) ((TextView) privacy.findViewById(R.id.myprivacytext)).getText();
        URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
        // The notice text must carry a link span whose address equals the privacy_url string.
        assertEquals(privacy.getString(R.string.privacy_url), links[0].getURL());

        privacy.findViewById(R.id.getstart).performClick();
        // Acceptance is stored as the boolean privacycheck in preferences named after the package;
        // the later-run test seeds the same key.
        assertTrue(privacy.getSharedPreferences(privacy.getPackageName(), Context.MODE_PRIVATE)
                .getBoolean("privacycheck", false));
        assertTrue(privacy.isFinishing());
        follow(privacy, DemoActivity.class);
    }

    @Test
    public void laterRunSkipsTheNoticeAndOpensTheStartScreenAfterTheWait() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the setting is in place before the screen reads it.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("privacycheck", true).commit();
        PrivacyActivity privacy = Robolectric.setupActivity(PrivacyActivity.class);
        assertEquals(View.GONE, privacy.findViewById(R.id.privacyLayout).getVisibility());
        // Nothing is started at once; the start screen follows only after a wait.
        assertNull(shadowOf(privacy).peekNextStartedActivity());

        // Polls in real time for up to 100 rounds of 100 ms, about 10 seconds. Each round idles
        // the main looper so work posted meanwhile runs, and the loop ends as soon as a start
        // appears.
        for (int i = 0; i < 100 && shadowOf(privacy).peekNextStartedActivity() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        follow(privacy, DemoActivity.class);
    }

    @Test
    public void startScreenOpensTheMenuAndTheMenuOpensEachProjector() {
        Activity demo = Robolectric.setupActivity(DemoActivity.class);
        demo.findViewById(R.id.play).performClick();
        Activity menu = follow(demo, OptionScreen.class);

        menu.findViewById(R.id.btn1).performClick();
        assertAnimates(follow(menu, Earth.class), R.id.play);
        menu.findViewById(R.id.btn2).performClick();
        Activity envirnment = follow(menu, Envirnment.class);
        assertAnimates(envirnment, R.id.play);
        // A fresh Envirnment is needed because the first one already animates; this one must start
        // from a tap on the picture itself.
        assertAnimates(Robolectric.setupActivity(Envirnment.class), R.id.sea_animation);
        menu.findViewById(R.id.btn3).performClick();
        // btn3 leads to SecondActivity, whose play button clears the image and starts the stars
        // animation.
        assertAnimates(follow(menu, SecondActivity.class), R.id.play);
    }

    @Test
    public void rotatingDuringTheWaitTakesTheSpinnerDownWithTheOldScreen() {
        for (Class<? extends Activity> screen : Arrays.asList(OptionScreen.class, Earth.class, Envirnment.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            // setup leaves a dialog showing on each of these screens. recreate destroys that
            // instance and builds a new one, and the old dialog must not stay up.
            Dialog spinner = ShadowDialog.getLatestDialog();
            assertTrue(spinner.isShowing());
            controller.recreate();
            assertFalse(screen.getSimpleName(), spinner.isShowing());
        }
    }

    /** The still picture shows until a click on {@code trigger} swaps it for a running animation. */
    private static void assertAnimates(Activity projector, int trigger) {
        ImageView picture = projector.findViewById(R.id.sea_animation);
        assertTrue(picture.getDrawable() != null);
        assertFalse(picture.getBackground() instanceof AnimationDrawable);

        projector.findViewById(trigger).performClick();
        // ImageView.setImageBitmap wraps even null in a BitmapDrawable, so the cast holds and a
        // cleared picture reads as a null bitmap.
        assertNull(((BitmapDrawable) picture.getDrawable()).getBitmap());
        assertTrue(((AnimationDrawable) picture.getBackground()).isRunning());
        // More than one frame rules out a single still image set as the background.
        assertTrue(((AnimationDrawable) picture.getBackground()).getNumberOfFrames() > 1);
    }
}
