package app.rate;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.Objects;

// 此类为反馈对话框
public class FeedbackDialog extends DialogFragment {

    // 电子邮件地址
    public String email;

    // 输入框
    public EditText feedbackInput;

    // 反馈按钮
    public TextView feedbackButton;

    // 构造函数
    public FeedbackDialog(String email) {
        // The address is fixed when the dialog is built and cannot change later.
        this.email = email;
        // Kept in the arguments too, so that a dialog the system recreates still has it.
        Bundle arguments = new Bundle();
        arguments.putString("email", email);
        setArguments(arguments);
    }

    /** Used when the system recreates the dialog; onCreate takes the address back from the arguments. */
    public FeedbackDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        email = requireArguments().getString("email");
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
    public void onResume() {
        super.onResume();

        // Width is 90% of the screen width in pixels, and height wraps the content. For example,
        // 1080 px gives (int) 972.0 = 972.
        double widthDouble = getResources().getDisplayMetrics().widthPixels;
        Dialog dialog = getDialog();
        // Throws NullPointerException here if the dialog is null, before getWindow is reached.
        Objects.requireNonNull(dialog);
        // 设置对话框的大小
        dialog.getWindow().setLayout((int) (widthDouble * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
