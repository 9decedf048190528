/*
 * Receives requests as public methods that each take a JSONObject, none of which reads it, and
 * acts on the host activity. It saves a PNG from the app's files directory or sets it as the
 * wallpaper, shows or hides a top banner ad, and hands interstitial ads to the activity. The
 * constructor checks external storage and creates the save folder, which savePhoto relies on.
 * loadAdMob builds the banner once, guarded by adCalled, and hideAd and showAd only act after that
 * flag is set. When the banner first loads, its height is sent back through sendInAppMsgToCpp.
 */
package net.garmetia.CinemaCashierGirl;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

public class NDKReciever {

	/**
	 * Banner height in pixels, read in onAdLoaded; 0 until then.
	 */
	int height = 0;
	LinearLayout adLayout;

	/**
	 * Set to true by the first onAdLoaded and never reset in this class.
	 */
	boolean loaded = false;

	/**
	 * Set before the banner is built; it blocks a second banner and gates hide and show, which
	 * would otherwise touch a null adMobAdView.
	 */
	boolean adCalled = false;

	AppActivity context;
	AdView adMobAdView;
    private String toastString;

    public NDKReciever(AppActivity mainActivityRef) {

        context = mainActivityRef;

        // The flag is fixed here, so storage mounted after construction is not noticed.
        isSdCardAvailable = android.os.Environment.getExternalStorageState()
                .equals(android.os.Environment.MEDIA_MOUNTED);
        if (isSdCardAvailable) {
            // folderPath stays null when storage is absent; savePhoto reads it only when the flag
            // is true.
            folderPath = "/mnt/sdcard/CinemaCashierGirl";
            Log.d("Paths", "Folder Path: " + folderPath);
            File folder = new File(folderPath);
            folder.mkdirs();
        }
    }

    public void loadAdMobBanner(JSONObject objParams) {
        loadAdMob();
    }

    /**
     * Calls displayInterstitial, not a loader; loading goes through requestAdMobInterstitial and
     * interAdLoader.
     */
    public void loadAdMobInterstitial(JSONObject objParams) {
        context.displayInterstitial();
    }

    public void requestAdMobInterstitial(JSONObject objParams) {
        context.interAdLoader();
    }

    private boolean isSdCardAvailable;
    private String folderPath;

    public void savePhoto(JSONObject prms)
    {
        if (isSdCardAvailable) {

            // If this file is missing, decodeFile returns null, compress then throws, and the
            // catch below swallows it, so no toast appears.
            String FILE_PATH = "/data/data/"
                    + context.getPackageName() + "/files/GalleryImageName.png";

            Log.d("Paths", "File Path = " + FILE_PATH);

            Bitmap imageBitmap = BitmapFactory.decodeFile(FILE_PATH);
            // The name is game_ plus yyyyMMdd_HHmmss plus .jpg, so two saves in the same second
            // share a name and the older file is deleted first.
            String fname = new SimpleDateFormat(
                    "'game_'yyyyMMdd_HHmmss'.jpg'").format(new Date());
            File file = new File(folderPath, fname);
            if (file.exists())
                file.delete();

            try (FileOutputStream out = new FileOutputStream(file)) {
                // Re-encoded as JPEG at quality 90; the success toast shows only if writing
                // completes without an exception.
                imageBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
                out.close();
                toastString = "Image has been saved successfully in your device SD card.";
                showToast();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        else {

            toastString = "SD Card not found.";
            showToast();

        }
    }

    /**
     * Only IOException is caught; other exceptions reach the caller.
     */
    public void setWallpaper(JSONObject prms)
    {
        WallpaperManager wallpaperManager = WallpaperManager
                .getInstance(context);
        try {

            String FILE_PATH = "/data/data/"
                    + context.getPackageName() + "/files/GalleryImageName.png";

            Log.d("Paths", "File Path2: " + FILE_PATH);

            Bitmap imageBitmap = BitmapFactory.decodeFile(FILE_PATH);
            wallpaperManager.setBitmap(imageBitmap);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows whatever toastString holds, so callers set it first; any exception from showing is
     * dropped.
     */
    private void showToast() {

        try {
            Toast.makeText(context, toastString, Toast.LENGTH_SHORT)
                    .show();
        } catch (Exception e) {

        }
    }


	private void loadAdMob() {
		try {
			// Without a network nothing happens and adCalled stays false, so a later call can
			// still build the banner.
			if (context.isConnectingToInternet(context) && !adCalled) {
				adCalled = true;
				Log.d("AdMob", "Inside Admob");
				context.getWindow().addFlags(
						WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

				// Width is the display width in pixels, and the banner is pinned to the top.
				LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(
						context.getWindowManager().getDefaultDisplay()
								.getWidth(), -90);
				adParams.gravity = Gravity.TOP;

				adMobAdView = new AdView(context);
				adMobAdView.setAdSize(AdSize.SMART_BANNER);
				adMobAdView.setAdUnitId(AppsConsts.AD_MOB_BANNER_ID);

				// The emulator and the listed test devices get test ads instead of live ones.
				AdRequest adRequest = new AdRequest.Builder()
						.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
						.addTestDevice("42251F46955AD2F6BF6A5E52062DAD06")
						.addTestDevice("704AA18831F32CEA4A8AA82EAB9A8AF3")
						.build();

				adMobAdView.setAdListener(new AdListener() {

					@Override
					public void onAdLoaded() {
						// toggle visibility to force a re-layout of the loaded banner
						int visibility = adMobAdView.getVisibility();

						adMobAdView.setVisibility(AdView.GONE);
						adMobAdView.setVisibility(visibility);

						adMobAdView.setBackgroundColor(Color.BLACK);

						// Read after the relayout toggle and sent as a decimal string, so a height
						// of 150 arrives as "150" under the bundle id key.
						height = adMobAdView.getHeight();
						Log.d("Ad load Status", "Value: "
								+ Integer.toString(height));
						// report the banner height to native code only once
						if (!loaded) {
							loaded = true;
							Log.d("Ad load Status", "loaded and returning");

							 NDKReciever.sendInAppMsgToCpp("returnFromBanner",
							 Integer.toString(height));
						}
					}

					@Override
					public void onAdOpened() {
						// Opening and closing an ad both reuse the focus-restoring logic below.
						onAdLeftApplication();
					}

					@Override
					public void onAdClosed() {
						onAdLeftApplication();
					}

					@Override
					public void onAdLeftApplication() {
						// give input focus back to the game view
						if (context.getCurrentFocus() != Cocos2dxGLSurfaceView
								.getInstance()) {
							Cocos2dxGLSurfaceView.getInstance().requestFocus();
						}
					}
				});

				adMobAdView.loadAd(adRequest);

				// Transparent until loaded; onAdLoaded switches the background to black.
				adMobAdView.setBackgroundColor(Color.TRANSPARENT);

				// Added as an extra content view over the activity's existing content.
				context.addContentView(adMobAdView, adParams);

			}
		} catch (Exception e) {
			// A failure after adCalled was set leaves it true, so later calls never retry.
			e.printStackTrace();
			Log.d("Ad load Status", "Failed");
		}
	}

	public void hideAd(JSONObject prms) {
		Log.d("Ad load Status", "Hidden");
		hideAdLocal();
	}

	public void showAd(JSONObject prms) {
		Log.d("Ad load Status", "Visible");
		showAdLocal();
	}

	private void hideAdLocal() {

			// Views may only be changed on the UI thread; nothing happens before loadAdMob has
			// created the banner.
			context.runOnUiThread(new Runnable() {
				public void run() {
					if (adCalled) {
						if (adMobAdView.isEnabled()) {
							adMobAdView.setEnabled(false);
						}
						// INVISIBLE rather than GONE keeps the banner's space in the layout.
						if (adMobAdView.getVisibility() != AdView.INVISIBLE) {
							adMobAdView.setVisibility(AdView.INVISIBLE);
						}
					}

				}
			});

	}

	private void showAdLocal() {
		context.runOnUiThread(new Runnable() {
			public void run() {

				if (adCalled) {

					if (!adMobAdView.isEnabled()) {
						adMobAdView.setEnabled(true);
					}
					// Only INVISIBLE is restored, so a banner made GONE elsewhere stays hidden.
					if (adMobAdView.getVisibility() == AdView.INVISIBLE) {
						adMobAdView.setVisibility(AdView.VISIBLE);
					}
				}
			}
		});

	}

    // Sends a single value to native code under the bundle id key.
    public static void sendInAppMsgToCpp(String methodName, String paramsToCpp) {
        // The object holds one entry, BUNDLE_ID mapped to paramsToCpp; if accumulate throws, the
        // empty object is still sent.
        JSONObject params = new JSONObject();
        try {
            params.accumulate(AppsConsts.BUNDLE_ID, paramsToCpp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AndroidNDKHelper.SendMessageWithParameters(methodName, params);
    }
}
