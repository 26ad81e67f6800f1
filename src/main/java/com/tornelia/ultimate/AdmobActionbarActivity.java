/*
 * Serves as a base activity that, when Util.isGingerbreadOrLater() returns true, builds a
 * smart-banner AdView for the bottom ad unit, attaches it to the bottom_ad_layout container and
 * requests an ad with the emulator registered as a test device. The lifecycle overrides then
 * pause, resume and destroy any ad view held in the fields, each through a helper that repeats the
 * version check and an instanceof test before casting.
 */
package com.tornelia.ultimate;

import android.support.v7.app.ActionBarActivity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.tornelia.ultimate.mediautils.Util;

public class AdmobActionbarActivity extends ActionBarActivity {


    public static final String TEST_DEVICE_ID = AdRequest.DEVICE_ID_EMULATOR;

    private Object mAdView1;
    private Object mAdView2;

    /**
     * Subclasses call this after setting a layout that contains bottom_ad_layout; if findViewById
     * finds no such view, addView throws a NullPointerException.
     */
    protected void loadAds() {

        if(Util.isGingerbreadOrLater()) {

            LinearLayout bottomAdLayout = (LinearLayout) findViewById(R.id.bottom_ad_layout);

            mAdView1 = getAdObj(getString(R.string.bottom_ad_unit_id));

            bottomAdLayout.addView((AdView) mAdView1);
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
        if(mAdView2 != null)pauseAd(mAdView2);
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        if(mAdView1 != null) resumeAd(mAdView1);
        if(mAdView2 != null) resumeAd(mAdView2);
    }
    @Override
    protected void onDestroy() {

        if(mAdView1 != null)destroyAd(mAdView1);
        if(mAdView2 != null)destroyAd(mAdView2);
        super.onDestroy();
    }
    /**
     * The fields are typed Object, so each helper checks the type before casting; a non-AdView
     * value or an earlier platform makes it do nothing.
     */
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
