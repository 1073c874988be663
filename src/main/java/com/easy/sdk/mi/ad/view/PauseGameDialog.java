package com.easy.sdk.mi.ad.view;

import android.app.Activity;
import android.app.Dialog;

/**
 * The dialog that holds a native insert over the game while it is paused.
 */
public class PauseGameDialog extends Dialog {

    /**
     * Tied to this activity, so it can only show while that activity's window exists.
     */
    public PauseGameDialog(Activity activity) {
        super(activity);
    }
}
