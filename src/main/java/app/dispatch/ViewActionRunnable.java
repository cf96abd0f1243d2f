/*
 * Posts an int to one of two targets: action 0 reports a font retrieval failure with that int, and
 * any other action passes the int to a side sheet behavior.
 */
package app.dispatch;

import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import sheet.SideSheetBehavior;

/**
 * Posted task that passes an int value either to a font callback or to a side sheet.
 */
public final class ViewActionRunnable implements Runnable {
    public final int value;
    public final int action;
    public final Object target;

    public ViewActionRunnable(int value, int action, Object target) {
        this.action = action;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        // Only action 0 returns early; every other code reaches the side sheet path.
        switch (this.action) {
            case 0: {
                ((ResourcesCompat.FontCallback) this.target).onFontRetrievalFailed(this.value);
                return;
            }
        }
        SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
        View view = (View) sideSheetBehavior.p.get();
        // A null view ends the task without calling the sheet.
        if (view == null) return;
        sideSheetBehavior.t(view, this.value, false);
    }
}
