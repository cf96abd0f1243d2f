package ixbeza.player4k.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The app's vertical leanback grid. With loop on, D-pad down on the last row moves the selection
 * to the first row and up on the first row to the last one (same column); loop is off until
 * setLoop(true).
 */
public class LiveVerticalGridView extends VerticalGridView {
    private boolean loop;
    private int numColumns = 1;

    public LiveVerticalGridView(Context context) {
        super(context);
    }

    public LiveVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveVerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        this.numColumns = Math.max(1, numColumns);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        RecyclerView.Adapter adapter = getAdapter();
        if (loop && hasFocus() && adapter != null && adapter.getItemCount() > 0
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            int count = adapter.getItemCount();
            int position = getSelectedPosition();
            int lastRowStart = (count - 1) / numColumns * numColumns;
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && position >= lastRowStart) {
                setSelectedPosition(position % numColumns);
                return true;
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && position >= 0 && position < numColumns) {
                setSelectedPosition(Math.min(lastRowStart + position, count - 1));
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
