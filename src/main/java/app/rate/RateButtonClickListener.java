/*
 * Acts on the rate button by rating: four stars or more opens this app's store page and dismisses
 * the dialog, while three or fewer dismisses it and shows a FeedbackDialog. A rating strictly
 * between 3 and 4, such as 3.5, matches neither branch, so the click does nothing.
 */
package app.rate;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentManager;

// 这个点击监听器负责处理评分按钮的点击事件。
// 当用户选择四颗或五颗星的评分时，它会引导用户前往Google Play商店为应用评分。
// 如果用户选择三颗或更少的星星，它会显示一个反馈对话框。
public final class RateButtonClickListener implements View.OnClickListener {

    // 持有对RateDialog的引用
    public final RateDialog dialog;

    // 构造函数
    public RateButtonClickListener(RateDialog dialog) {
        this.dialog = dialog;
    }

    // 点击事件处理方法
    @Override
    public void onClick(View v) {
        // 如果评分大于或等于4星
        if (dialog.ratingBar.getRating() >= 4) {
            // 获取应用的包名
            String packageName = dialog.getActivity().getPackageName();
            try {
                // 尝试打开Google Play商店进行评分
                dialog.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                // 如果Google Play没有安装，就在浏览器中打开网页
                dialog.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
            // 关闭评分对话框
            dialog.dismiss();
        }
        // 如果评分小于或等于3星
        else if (dialog.ratingBar.getRating() <= 3) {
            // 直接关闭对话框
            dialog.dismiss();
            // 创建并显示一个反馈对话框
            FeedbackDialog feedbackDialog = new FeedbackDialog("feedback@support.example");
            // The activity's fragment manager is used, not this dialog's child one, so the
            // feedback dialog is not tied to the rating dialog being dismissed.
            FragmentManager fragmentManager = dialog.requireActivity().getSupportFragmentManager();
            feedbackDialog.show(fragmentManager, "");
        }
    }
}
