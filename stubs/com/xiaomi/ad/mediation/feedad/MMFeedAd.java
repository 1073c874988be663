// Stand-in for the Xiaomi ad mediation SDK, which no registry serves: only the members that
// the project calls. See README.md.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A loaded feed ad: its title and description come from its ad id; patterns 1 and 2 have one
 * image, 3 and 4 have three. registerView reports the show later on the main looper, and a
 * click on any view handed to it reports a click. Once destroyed it reports nothing more.
 */
public class MMFeedAd {
    public interface FeedAdInteractionListener {
        void onAdError(MMFeedAd ad, MMAdError error);

        void onAdShown(MMFeedAd ad);

        void onAdClicked(MMFeedAd ad);
    }

    private static final int[] IMAGE_COLOURS = {Color.rgb(255, 179, 0), Color.rgb(0, 137, 123), Color.rgb(229, 57, 53)};

    private final String adId;
    private final int patternType;
    private final List<MMAdImage> images = new ArrayList<>();
    private FeedAdInteractionListener listener;

    MMFeedAd(Context context, MMAdConfig config, String adId, int patternType) {
        this.adId = adId;
        this.patternType = patternType;
        int count = patternType <= 2 ? 1 : 3;
        for (int i = 0; i < count; i++) {
            images.add(new MMAdImage(imageUrl(context, i, config.imageWidth, config.imageHeight)));
        }
    }

    /**
     * The ad's images are plain squares of one colour each, written once to the app's cache, so
     * that showing them needs no network.
     */
    private static String imageUrl(Context context, int index, int width, int height) {
        File file = new File(context.getCacheDir(), "mm_feed_" + index + "_" + width + "x" + height + ".png");
        if (!file.exists()) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(IMAGE_COLOURS[index]);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return Uri.fromFile(file).toString();
    }

    public String getTitle() {
        return "Ad " + adId;
    }

    public String getDescription() {
        return "Placeholder ad for " + adId;
    }

    public List<MMAdImage> getImageList() {
        return images;
    }

    public int getPatternType() {
        return patternType;
    }

    /**
     * @param videoListener the stand-in has no video feed ads, so this is not used.
     */
    public void registerView(Context context, ViewGroup root, View mediaView, List<View> clickViews,
                             List<View> ctaViews, FrameLayout.LayoutParams adChoicesParams,
                             FeedAdInteractionListener listener, Object videoListener) {
        this.listener = listener;
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MMFeedAd.this.listener != null) {
                    MMFeedAd.this.listener.onAdClicked(MMFeedAd.this);
                }
            }
        };
        List<View> views = new ArrayList<>(clickViews);
        views.addAll(ctaViews);
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(click);
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (MMFeedAd.this.listener != null) {
                    MMFeedAd.this.listener.onAdShown(MMFeedAd.this);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
