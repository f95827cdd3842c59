// Stand-in for FishBun's FishBunCreator (io.github.sangcomz:fishbun), not served here: collects the picker options
// as extras of the PickerActivity intent and starts it for result.
package com.sangcomz.fishbun;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public final class FishBunCreator {
    private final Activity activity;
    private final Intent intent;

    FishBunCreator(Activity activity) {
        this.activity = activity;
        this.intent = new Intent(activity, PickerActivity.class);
    }

    public FishBunCreator setMaxCount(int count) { intent.putExtra(PickerActivity.MAX_COUNT, count); return this; }

    public FishBunCreator setMinCount(int count) { intent.putExtra(PickerActivity.MIN_COUNT, count); return this; }

    public FishBunCreator setActionBarColor(int actionBarColor, int statusBarColor, boolean isStatusBarLight) {
        intent.putExtra(PickerActivity.BAR_COLOR, actionBarColor);
        return this;
    }

    public FishBunCreator setActionBarTitleColor(int color) { intent.putExtra(PickerActivity.TITLE_COLOR, color); return this; }

    public FishBunCreator setActionBarTitle(String title) { intent.putExtra(PickerActivity.TITLE, title); return this; }

    public FishBunCreator setMenuAllDoneText(String text) { intent.putExtra(PickerActivity.DONE_TEXT, text); return this; }

    public FishBunCreator textOnNothingSelected(String text) { intent.putExtra(PickerActivity.NOTHING_SELECTED, text); return this; }

    public FishBunCreator exceptMimeType(List<MimeType> types) {
        intent.putExtra(PickerActivity.EXCEPT, new ArrayList<>(types));
        return this;
    }

    // The stand-in's picker is one plain list with no album page, grid, camera tile or drawable buttons, so these
    // options of the real picker's layout have nothing to set.
    public FishBunCreator setPickerSpanCount(int spanCount) { return this; }

    public FishBunCreator setAlbumSpanCount(int portraitSpanCount, int landscapeSpanCount) { return this; }

    public FishBunCreator setButtonInAlbumActivity(boolean isButton) { return this; }

    public FishBunCreator hasCameraInPickerPage(boolean hasCamera) { return this; }

    public FishBunCreator setReachLimitAutomaticClose(boolean isAutomaticClose) { return this; }

    public FishBunCreator setHomeAsUpIndicatorDrawable(Drawable icon) { return this; }

    public FishBunCreator setDoneButtonDrawable(Drawable icon) { return this; }

    public FishBunCreator setAllViewTitle(String allViewTitle) { return this; }

    public void startAlbum() {
        activity.startActivityForResult(intent, FishBun.FISHBUN_REQUEST_CODE);
    }
}
