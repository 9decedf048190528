/*
 * On creation, after the engine's setup, the activity publishes itself in AppsConsts.contxt and
 * hands native messages to a new NDKReciever. It also checks connectivity and loads and shows a
 * full-screen ad.
 */
package net.garmetia.CinemaCashierGirl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2dx.lib.Cocos2dxActivity;

/** The game's main activity: the engine's view, with the NDKReciever that native code calls. */
public class AppActivity extends Cocos2dxActivity {

    private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppsConsts.contxt = this;
        AndroidNDKHelper.SetNDKReciever(new NDKReciever(this));
    }

    public boolean isConnectingToInternet(Context context) {
        NetworkInfo info = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void interAdLoader() {
        // Each call builds a fresh ad, dropping any loaded one not yet shown.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(AppsConsts.AD_MOB_INTERSTITIAL_ID);
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    public void displayInterstitial() {
        // Before interAdLoader has run, or while the ad is still loading, nothing happens.
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
