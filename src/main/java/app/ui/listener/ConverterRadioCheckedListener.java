/*
 * Shows or hides the converter screen's quality controls to match the chosen output format. Image
 * formats show the controls and the PDF option hides them.
 */
package app.ui.listener;

import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tool.image.compressor.resizer.crop.R;
import com.tool.image.compressor.resizer.crop.activity.ConverterActivity;

import com.tool.image.compressor.resizer.crop.actions.ViewUtils;

public final class ConverterRadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final ConverterActivity activity;

    public ConverterRadioCheckedListener(ConverterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The three image-format buttons share one branch that makes the quality layout visible.
        if (checkedId == R.id.jpgRadioButton || checkedId == R.id.pngRadioButton || checkedId == R.id.webpRadioButton) {
            ConstraintLayout qualityLayout = activity.getBinding().qualityLayout;
            ViewUtils.showView(qualityLayout);
        } else if (checkedId == R.id.pdfRadioButton) {
            ConstraintLayout qualityLayout = activity.getBinding().qualityLayout;
            ViewUtils.hideView(qualityLayout);
        }
    }
}
