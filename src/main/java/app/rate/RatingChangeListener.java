/*
 * Updates the rating dialog's button text, emoji, title and tip whenever the rating bar changes.
 * It switches on the string form of getRating(), so only whole-star values reach a named case.
 */
package app.rate;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.tool.image.compressor.resizer.crop.R;

// 这个监听器主要用来响应用户对评分栏的操作
// 当用户对评分栏进行操作时, 它会更新对话框中的文本和图片，以向用户提供实时的反馈和指示
public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    // 持有对 RateDialog 的引用
    public final RateDialog dialog;

    // 构造函数
    public RatingChangeListener(RateDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * fromUser is not checked, so a rating set from code changes the texts as well.
     */
    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // 根据评分值更新评分按钮文本、表情图标、结果标题和结果提示
        switch (String.valueOf(ratingBar.getRating())) {
            // String.valueOf of a float gives "1.0" for one star, so the cases compare against
            // that form.
            case "1.0":
                dialog.rateButton.setText(dialog.getString(R.string.lib_rate_btn_rate));
                dialog.emojiView.setImageResource(R.drawable.lib_rate_emoji_star_1);
                dialog.resultTitle.setText(dialog.getString(R.string.lib_rate_oh_no));
                dialog.resultTip.setText(dialog.getString(R.string.lib_rate_leave_feedback));
                break;
            // One to three stars differ only in the emoji; all three keep the rate button text and
            // the feedback prompt.
            case "2.0":
                dialog.rateButton.setText(dialog.getString(R.string.lib_rate_btn_rate));
                dialog.emojiView.setImageResource(R.drawable.lib_rate_emoji_star_2);
                dialog.resultTitle.setText(dialog.getString(R.string.lib_rate_oh_no));
                dialog.resultTip.setText(dialog.getString(R.string.lib_rate_leave_feedback));
                break;
            case "3.0":
                dialog.rateButton.setText(dialog.getString(R.string.lib_rate_btn_rate));
                dialog.emojiView.setImageResource(R.drawable.lib_rate_emoji_star_3);
                dialog.resultTitle.setText(dialog.getString(R.string.lib_rate_oh_no));
                dialog.resultTip.setText(dialog.getString(R.string.lib_rate_leave_feedback));
                break;
            // Four stars fall through to five and share its emoji and the go-to-market text, the
            // same threshold RateButtonClickListener uses to open the store.
            case "4.0":
            case "5.0":
                dialog.rateButton.setText(dialog.getString(R.string.lib_rate_btn_go_market));
                dialog.emojiView.setImageResource(R.drawable.lib_rate_emoji_star_5);
                dialog.resultTitle.setText(dialog.getString(R.string.lib_rate_like_you));
                dialog.resultTip.setText(dialog.getString(R.string.lib_rate_thanks_feedback));
                break;
            // Reached by 0.0 and by half stars such as 2.5, whose string "2.5" matches no case, so
            // the star-0 emoji and the five-star prompt are shown.
            default:
                dialog.rateButton.setText(dialog.getString(R.string.lib_rate_btn_rate));
                dialog.emojiView.setImageResource(R.drawable.lib_rate_emoji_star_0);
                dialog.resultTitle.setText(dialog.getString(R.string.lib_rate_dialog_tip));
                dialog.resultTip.setText(dialog.getString(R.string.lib_rate_five_stars_confirm_tip));
                break;
        }
    }
}
