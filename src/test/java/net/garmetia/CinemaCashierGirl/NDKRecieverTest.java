/*
 * Each test builds a fresh AppActivity, sends parameterless native messages through
 * AndroidNDKHelper and drains the main looper. It then checks views, toasts, dialogs, files and
 * what ShadowAndroidNDKHelper caught. start() must come first in every test, because it empties
 * the caught messages, writes the game image and builds the activity that installs the receiver.
 */
package net.garmetia.CinemaCashierGirl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NDKRecieverTest {

    private AppActivity activity;
    private ViewGroup content;
    private final File png = new File("/data/data/net.garmetia.CinemaCashierGirl/files/GalleryImageName.png");

    private void start() throws Exception {
        // The list is static and outlives each test, so it is emptied here.
        ShadowAndroidNDKHelper.messages.clear();
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // setup() runs onCreate, so the receiver is installed and the engine view is the content's
        // first child.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
    }

    private void fromNative(String method) {
        // No params key is sent, so each handler receives a null JSONObject.
        AndroidNDKHelper.RecieveCppMessage("{\"calling_method_name\":\"" + method + "\"}");
        // Runs the posted handler and anything it posts in turn, so the assertions see its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsWithGameViewAndRunsNativeMessages() throws Exception {
        start();
        assertSame(Cocos2dxGLSurfaceView.getInstance(), content.getChildAt(0));
        fromNative("noSuchHandler");
        fromNative("savePhoto");
        // Storage is left in Robolectric's default state here, and savePhoto treats that as having
        // no card.
        assertEquals("SD Card not found.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerLoadsOnceOnlineAndReportsItsHeight() throws Exception {
        start();
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        fromNative("loadAdMobBanner");
        assertEquals(1, content.getChildCount());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        fromNative("loadAdMobBanner");
        // A repeated online call must not add a second banner or a second report.
        fromNative("loadAdMobBanner");
        AdView banner = (AdView) content.getChildAt(1);
        assertEquals(2, content.getChildCount());
        assertEquals(320, banner.getWidth());
        assertEquals(Color.BLACK, ((ColorDrawable) banner.getBackground()).getColor());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // bundleid 50 is the stub banner's 50 dp height in pixels at density 1.
        assertEquals("[{\"calling_method_name\":\"returnFromBanner\",\"calling_method_params\":{\"bundleid\":\"50\"}}]",
                ShadowAndroidNDKHelper.messages.toString());
    }

    @Test
    public void hideShowAndOpenBanner() throws Exception {
        start();
        // These are sent before any banner exists. AndroidNDKHelper swallows any failure, so this
        // only shows that later calls still work.
        fromNative("hideAd");
        fromNative("showAd");
        fromNative("loadAdMobBanner");
        AdView banner = (AdView) content.getChildAt(1);
        fromNative("hideAd");
        assertFalse(banner.isEnabled());
        assertEquals(View.INVISIBLE, banner.getVisibility());
        fromNative("showAd");
        assertTrue(banner.isEnabled());
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.setFocusableInTouchMode(true);
        // Focus starts on the banner, so the final check shows that the click, through the
        // listener's onAdOpened, moved focus to the game view.
        banner.requestFocus();
        banner.performClick();
        assertTrue(Cocos2dxGLSurfaceView.getInstance().isFocused());
    }

    @Test
    public void interstitialShowsOnlyOnceRequested() throws Exception {
        start();
        fromNative("loadAdMobInterstitial");
        assertNull(ShadowDialog.getLatestDialog());
        // A blank full-screen dialog is how the stub InterstitialAd shows an ad.
        fromNative("requestAdMobInterstitial");
        fromNative("loadAdMobInterstitial");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void savePhotoWritesJpegNamedOnA24HourClock() throws Exception {
        // now 13:00 local time, which a 12-hour clock writes as 01
        TimeZone.setDefault(new SimpleTimeZone((int) (13 * 3600000 - System.currentTimeMillis() % 86400000), "13h"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        start();
        File folder = new File("/mnt/sdcard/CinemaCashierGirl");
        // Old photos are removed so that listFiles()[0] is this run's file.
        for (File old : folder.listFiles()) {
            old.delete();
        }
        fromNative("savePhoto");
        assertEquals("Image has been saved successfully in your device SD card.", ShadowToast.getTextOfLatestToast());
        File saved = folder.listFiles()[0];
        // The name has eight date digits, then six time digits starting with the hour 13 that the
        // shifted zone makes current.
        assertTrue(saved.getName(), saved.getName().matches("game_\\d{8}_13\\d{4}\\.jpg"));
        // With the image deleted and invalid data refused, the second savePhoto runs into a
        // failure.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        png.delete();
        fromNative("savePhoto");
        // No open descriptor may still point at a game_ file, so a failed save must close what it
        // opened.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            assertFalse(fd.getCanonicalPath().contains("game_"));
        }
    }

    @Test
    public void setWallpaperUsesTheGameImage() throws Exception {
        start();
        fromNative("setWallpaper");
        // A width of 7 ties the wallpaper to the 7 by 5 image written in start().
        assertEquals(7, shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
    }
}
