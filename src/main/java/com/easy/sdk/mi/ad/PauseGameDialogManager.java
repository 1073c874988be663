/*
 * Holds one PauseGameDialog for the whole process. show() creates the dialog on first use, adds
 * the given view to it as full-size content, and shows it if it is not already showing. close()
 * dismisses the dialog and drops it, so the next show() builds a fresh one.
 */
package com.easy.sdk.mi.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.easy.sdk.mi.ad.view.PauseGameDialog;

public class PauseGameDialogManager {
    public static PauseGameDialogManager instance;
    /**
     * Lazily creates the single instance under the class lock.
     */
    public static PauseGameDialogManager getInstance() {
        if (instance == null) {
            synchronized (PauseGameDialogManager.class) {
                if (instance == null) {
                    instance = new PauseGameDialogManager();
                }
            }
        }
        return instance;
    }

    public PauseGameDialog mDialog = null;

    public void show(Activity activity,View contentView) {
        if (mDialog == null) {
            mDialog = new PauseGameDialog(activity);
        }

        if (mDialog != null) {
            if (contentView != null) {
                // Each call adds one more content view to the same dialog while it stays open.
                mDialog.addContentView(contentView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }

        if (!mDialog.isShowing()) {
            mDialog.show();
        }

    }

    public void close(Activity activity) {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
