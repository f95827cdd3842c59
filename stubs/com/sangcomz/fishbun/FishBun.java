// Stand-in for FishBun (io.github.sangcomz:fishbun), not served here: FishBun.with(activity) begins the picker set-up.
package com.sangcomz.fishbun;

import android.app.Activity;

import com.sangcomz.fishbun.adapter.image.impl.GlideAdapter;

public final class FishBun {
    public static final int FISHBUN_REQUEST_CODE = 27;
    private final Activity activity;

    private FishBun(Activity activity) {
        this.activity = activity;
    }

    public static FishBun with(Activity activity) {
        return new FishBun(activity);
    }

    /**
     * The adapter is ignored here, while FishBun loads thumbnails with it.
     */
    public FishBunCreator setImageAdapter(GlideAdapter imageAdapter) {
        return new FishBunCreator(activity);
    }
}
