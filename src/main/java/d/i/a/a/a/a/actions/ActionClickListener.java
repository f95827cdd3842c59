package d.i.a.a.a.a.actions;

import android.view.View;

import g.q.a.l_2;
import g.q.b.o;

/**
 * Forwards every click to the wrapped action, passing the clicked view as the argument to invoke.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final l_2 action;

    public ActionClickListener(l_2 action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        l_2 action = this.action;
        o.f(action, "$action");
        o.e(view, "it");
        action.invoke(view);
    }
}
