/*
 * Serves as a base activity that, when Util.isGingerbreadOrLater() returns true, creates one
 * smart-banner AdView for the bottom ad unit, places it in whichever LinearLayout the caller names
 * by id, and requests an ad with the emulator as a test device. Its lifecycle overrides pause,
 * resume and destroy that single view through helpers that repeat the version and type checks.
 */
package com.tornelia.ultimate;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.tornelia.ultimate.mediautils.Util;

public class AdmobAdActivity extends Activity {

    public static final int AD_POSITION_TOP = 0;
    public static final int AD_POSITION_BOTTOM = 1;
    public static final int AD_POSITION_NO_AD = 3;

    public static final String TEST_DEVICE_ID = AdRequest.DEVICE_ID_EMULATOR;

    private Object mAdView1;

    /**
     * inId must be the id of a LinearLayout in the current content view, or the cast or addView
     * fails. Calling this twice replaces mAdView1, so only the newest view gets the lifecycle
     * calls.
     */
    protected void loadAds(int inId) {

        if(Util.isGingerbreadOrLater()) {

            LinearLayout adLayout = (LinearLayout) findViewById(inId);

            mAdView1 = getAdObj(getString(R.string.bottom_ad_unit_id));

            adLayout.addView((AdView) mAdView1);
            ((AdView) mAdView1).loadAd(new AdRequest.Builder().addTestDevice(TEST_DEVICE_ID).build());
        }
    }

    private AdView getAdObj(String AD_UNIT_ID) {
        //オブジェクト作成
        AdView adView = new AdView(this);

        //サイズ指定
        adView.setAdSize(AdSize.SMART_BANNER);

        //広告ユニットID指定
        adView.setAdUnitId(AD_UNIT_ID);

        return adView;
    }
    @Override
    protected void onPause() {
        if(mAdView1 != null)pauseAd(mAdView1);
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        if(mAdView1 != null) resumeAd(mAdView1);
    }
    @Override
    protected void onDestroy() {

        if(mAdView1 != null)destroyAd(mAdView1);
        super.onDestroy();
    }
    private void destroyAd(Object inAdView){
        if(Util.isGingerbreadOrLater() && inAdView instanceof AdView) ((AdView) inAdView).destroy();
    }
    private void pauseAd(Object inAdView){
        if(Util.isGingerbreadOrLater() && inAdView instanceof AdView) ((AdView) inAdView).pause();
    }
    private void resumeAd(Object inAdView){
        if(Util.isGingerbreadOrLater() && inAdView instanceof AdView) ((AdView) inAdView).resume();
    }

}
