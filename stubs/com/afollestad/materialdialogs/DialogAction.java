// Stand-in for Material Dialogs 0.9 DialogAction (com.afollestad.material-dialogs:core), not served here on AndroidX.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
