// Stand-in for Material Dialogs 0.9 (com.afollestad.material-dialogs:core, built on the old support library, so not
// usable here): the Builder calls the project makes, shown as a platform AlertDialog with an optional input field.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

public class MaterialDialog extends AlertDialog {
    public interface InputCallback {
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        setTitle(builder.title);
        setMessage(builder.content);
        EditText input = new EditText(builder.context);
        if (builder.inputCallback != null) {
            input.setHint(builder.inputHint);
            input.setText(builder.inputPrefill);
            setView(input);
        }
        // Only the positive button is wired: the builder has no negative or neutral text or
        // callback, and NEGATIVE and NEUTRAL are never passed. Material Dialogs' builder offers
        // both.
        setButton(BUTTON_POSITIVE, builder.positiveText, (dialog, which) -> {
            if (builder.inputCallback != null) builder.inputCallback.onInput(this, input.getText());
            if (builder.onPositive != null) builder.onPositive.onClick(this, DialogAction.POSITIVE);
        });
    }

    public static class Builder {
        final Context context;
        CharSequence title, content, positiveText, inputHint, inputPrefill;
        InputCallback inputCallback;
        SingleButtonCallback onPositive;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(int titleRes) {
            return title(context.getText(titleRes));
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(int contentRes) {
            return content(context.getText(contentRes));
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(int positiveRes) {
            return positiveText(context.getText(positiveRes));
        }

        public Builder positiveText(CharSequence positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder input(CharSequence hint, CharSequence prefill, InputCallback callback) {
            inputHint = hint;
            inputPrefill = prefill;
            inputCallback = callback;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public MaterialDialog show() {
            MaterialDialog dialog = new MaterialDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
