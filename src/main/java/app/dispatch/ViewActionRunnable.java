package app.dispatch;

import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import sheet.SideSheetBehavior;

/**
 * Posted task that passes an int value either to a font callback or to a side sheet.
 */
public final class ViewActionRunnable implements Runnable {
    public final int id;
    public final int action;
    public final Object obj2;

    public ViewActionRunnable(int position, int action, Object target) {
        this.action = action;
        this.obj2 = target;
        this.id = position;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                ((ResourcesCompat.FontCallback) this.obj2).onFontRetrievalFailed(this.id);
                return;
            }
        }
        SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.obj2;
        View view = (View) sideSheetBehavior.p.get();
        if (view == null) return;
        sideSheetBehavior.t(view, this.id, false);
    }
}
