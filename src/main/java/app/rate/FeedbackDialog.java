package app.rate;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import c.n.b.l_2;

import java.util.Objects;

// 此类为反馈对话框
public class FeedbackDialog extends l_2 {

    // 电子邮件地址
    public final String email;

    // 输入框
    public EditText feedbackInput;

    // 反馈按钮
    public TextView feedbackButton;

    // 构造函数
    public FeedbackDialog(String email) {
        // The address is fixed when the dialog is built and cannot change later.
        this.email = email;
    }

    // 创建对话框时设置其样式
    @Override
    public Dialog E0(Bundle savedInstanceState) {
        G0(0, com.tool.image.compressor.resizer.crop.R.style.lib_rate_round_corner);
        return super.E0(savedInstanceState);
    }

    // 当对话框的视图被创建时被调用
    @Override
    public View Q(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // 获取对话框的根视图
        View rootView = inflater.inflate(com.tool.image.compressor.resizer.crop.R.layout.lib_rate_dialog_feedback_app, container, false);

        // 获取反馈按钮和输入框
        feedbackButton = rootView.findViewById(com.tool.image.compressor.resizer.crop.R.id.lib_feedback_button);
        // Both ids must exist in the inflated layout. Otherwise findViewById returns null and
        // setOnClickListener below throws.
        feedbackInput = rootView.findViewById(com.tool.image.compressor.resizer.crop.R.id.et_feedback);

        /*
         这个监听器处理反馈按钮的点击事件。
         */
        feedbackButton.setOnClickListener(new FeedbackButtonClickListener(this));

        return rootView;
    }

    // 调整对话框窗口的大小
    @Override
    public void d0() {
        this.R = true;

        // Width is 90% of the screen width in pixels, and height wraps the content. For example,
        // 1080 px gives (int) 972.0 = 972.
        double widthDouble = y().getDisplayMetrics().widthPixels;
        Dialog dialog = this.s0;
        // Throws NullPointerException here if s0 is null, before getWindow is reached.
        Objects.requireNonNull(dialog);
        // 设置对话框的大小
        dialog.getWindow().setLayout((int) (widthDouble * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
