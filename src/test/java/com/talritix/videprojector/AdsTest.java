/*
 * Checks the three ad-carrying screens by reading ad events back from Toasts with the texts
 * ToastAdListener shows. Ad loads are posted to the main looper, so no event arrives until the
 * looper is idled. The first test idles a resumed screen. The second idles only after the screen
 * has paused, and expects the load but no show.
 */
package com.talritix.videprojector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private static final List<Class<? extends Activity>> AD_SCREENS =
            Arrays.asList(OptionScreen.class, Earth.class, Envirnment.class);

    @Test
    public void eachAdScreenShowsItsInterstitialOnceLoadedWithAToastPerEvent() {
        for (Class<? extends Activity> screen : AD_SCREENS) {
            // Toasts from earlier screens stay recorded, so the record is cleared for each screen.
            ShadowToast.reset();
            Activity activity = Robolectric.setupActivity(screen);
            // Runs the posted loads; InterstitialAd.show reports onAdClosed at once, which
            // produces the closing Toast.
            shadowOf(Looper.getMainLooper()).idle();

            boolean menu = screen == OptionScreen.class;
            if (menu) {
                // Only the menu carries a banner, expected as the last child of its root layout.
                LinearLayout root = activity.findViewById(R.id.rootViewGroup);
                assertTrue(root.getChildAt(root.getChildCount() - 1) instanceof AdView);
            }
            // the banner's load (menu only), the interstitial's load, then its show and close
            assertEquals(screen.getSimpleName(), menu ? 3 : 2, ShadowToast.shownToastCount());
            assertTrue(ShadowToast.showedToast("Ad loaded"));
            assertEquals("Ad closed", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void anInterstitialThatLoadsAfterPauseIsNotShown() {
        for (Class<? extends Activity> screen : AD_SCREENS) {
            ShadowToast.reset();
            Robolectric.buildActivity(screen).create().start().resume().pause();
            shadowOf(Looper.getMainLooper()).idle();

            assertTrue(ShadowToast.showedToast("Ad loaded"));
            assertFalse(screen.getSimpleName(), ShadowToast.showedToast("Ad closed"));
        }
    }
}
