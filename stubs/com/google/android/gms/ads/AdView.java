package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for Google Mobile Ads' banner: 50 dp high, loaded once laid out, opened on a click. */
public class AdView extends View {

    private AdListener adListener;
    private boolean loading;

    public AdView(Context context) {
        super(context);
        setClickable(true);
    }

    /**
     * Ignored, unlike in the real AdView, which sizes the ad by it.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        loading = true;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fixed at 50 dp whatever size was set.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                Math.round(50 * getResources().getDisplayMetrics().density));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (loading) {
            loading = false;
            post(() -> adListener.onAdLoaded());
        }
    }

    @Override
    public boolean performClick() {
        adListener.onAdOpened();
        return super.performClick();
    }
}
