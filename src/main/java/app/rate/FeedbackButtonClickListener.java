package app.rate;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.tool.image.compressor.resizer.crop.R;

/**
 * Send button of the feedback dialog: refuses blank feedback, otherwise opens a mail to the
 * dialog's address with the feedback as body, and closes the dialog.
 */
public final class FeedbackButtonClickListener implements View.OnClickListener {
    public final FeedbackDialog dialog;

    public FeedbackButtonClickListener(FeedbackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String feedback = dialog.feedbackInput.getText().toString().trim();
        if (feedback.isEmpty()) {
            Toast.makeText(view.getContext(), "Please write your feedback", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + dialog.email));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback: " + view.getContext().getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, feedback);
        view.getContext().startActivity(intent);
        dialog.dismiss();
    }
}
