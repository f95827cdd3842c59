package app.rate;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.Objects;

/**
 * The view fields are filled in onCreateView. RatingChangeListener and RateButtonClickListener read them
 * through this dialog, so the listeners are registered only after every view has been looked up.
 */
public class RateDialog extends DialogFragment {
    // 标题
    public TextView resultTitle;

    // 描述
    public TextView resultTip;

    // 评分按钮
    public TextView rateButton;

    // 表情图标
    public ImageView emojiView;

    // 评分栏
    public RatingBar ratingBar;

    // 构造函数
    public RateDialog(Activity context){

    }

    /** Used when the system recreates the dialog, e.g. after a rotation. */
    public RateDialog() {
    }

    // 创建对话框时设置其样式
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NORMAL, com.tool.image.compressor.resizer.crop.R.style.lib_rate_round_corner);
        return super.onCreateDialog(savedInstanceState);
    }

    // 当对话框的视图被创建时被调用
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 获取对话框的根视图
        View rootView = inflater.inflate(com.tool.image.compressor.resizer.crop.R.layout.lib_rate_dialog_rating_app, container, false);

        // 获取视图中的各个元素
        resultTitle = rootView.findViewById(com.tool.image.compressor.resizer.crop.R.id.rate_result_title);
        // Each id must exist in the layout. A null here makes the listener calls below, or later
        // updates, throw.
        resultTip = rootView.findViewById(com.tool.image.compressor.resizer.crop.R.id.rate_result_tip);
        rateButton = rootView.findViewById(com.tool.image.compressor.resizer.crop.R.id.lib_rate_button);
        ratingBar = rootView.findViewById(com.tool.image.compressor.resizer.crop.R.id.rtb);
        emojiView = rootView.findViewById(com.tool.image.compressor.resizer.crop.R.id.rate_emoji);

        // 为评分栏添加一个监听器，以便在用户更改评分时执行特定的操作
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));

        // 为评价按钮添加一个监听器，以便在用户点击评价按钮时执行特定的操作
        rateButton.setOnClickListener(new RateButtonClickListener(this));

        // The listeners installed above hold this dialog and read its fields only when an event
        // fires.
        return rootView;
    }

    // 调整对话框窗口的大小
    @Override
    public void onResume() {
        super.onResume();

        // 获取屏幕宽度，并将对话框的宽度设置为屏幕宽度的90%
        double widthDouble = getResources().getDisplayMetrics().widthPixels;
        Dialog dialog = getDialog();
        Objects.requireNonNull(dialog);
        // For example, a 720 px wide screen gives (int) 648.0 = 648 px of dialog width.
        dialog.getWindow().setLayout((int) (widthDouble * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
