/*
 * Full-screen activity driven entirely by its launch intent extras. It loads the image with Glide
 * and reports one impression per onCreate. On an image tap it reports a click, tries to open the
 * link and finishes. When destroyed while finishing, it hands off to AdsUtils.onPromotionClosed to
 * reset the interstitial bookkeeping.
 */
package com.dorberia.pentabitessentials.ads_manager.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorberia.pentabitessentials.R;
import com.dorberia.pentabitessentials.ads_manager.ad_utils.AdsUtils;
import com.dorberia.pentabitessentials.logs_manager.AdType;
import com.dorberia.pentabitessentials.logs_manager.ReportAdEventType;

/**
 * The full-screen cross promotion: the campaign's image (LOAD_AD_IMAGE_PATH); a tap opens its
 * link (AD_CLICK_ACTION), the close button just closes it.
 */
public class CPAdActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cp_ad);
        Intent intent = getIntent();
        String name = intent.getStringExtra("CP_NAME"), placeholder = intent.getStringExtra("PLACE_HOLDER");
        ImageView image = findViewById(R.id.cp_image);
        Glide.with(this).load(intent.getStringExtra("LOAD_AD_IMAGE_PATH")).into(image);
        AdsUtils.INSTANCE.reportPromotionEvent(AdType.cross_promotion, placeholder, ReportAdEventType.impression, name);
        image.setOnClickListener(view -> {
            AdsUtils.INSTANCE.reportPromotionEvent(AdType.cross_promotion, placeholder, ReportAdEventType.click, name);
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra("AD_CLICK_ACTION"))));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            finish();
        });
        findViewById(R.id.cp_close).setOnClickListener(view -> finish());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing is false on a configuration-change destroy, so the close is reported only
        // when the promotion really ends, by tap, close button or back.
        if (isFinishing()) AdsUtils.INSTANCE.onPromotionClosed();
    }
}
