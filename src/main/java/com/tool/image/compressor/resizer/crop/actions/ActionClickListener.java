/*
 * Adapts a Kotlin one-argument function into a click listener; each click invokes the function
 * with the clicked view and ignores its result.
 */
package com.tool.image.compressor.resizer.crop.actions;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ActionClickListener implements View.OnClickListener {

    public final Function1 action;

    public ActionClickListener(Function1 action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        action.invoke(view);
    }
}
