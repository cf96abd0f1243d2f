// Library internal (media3 PlayerControlView, whose settings window, adapters and fullscreen state
// are private; R8 renamed u1.p_2): a look-alike with only what ClickDispatcher kinds 16-19 touch
// (A0 = isFullscreen, k = updateIsFullscreen, z0 = player, v = settingsAdapter, w = playback speed
// adapter, y = audio track adapter, A = settingsWindow, P = settingsButton, d = displaySettingsWindow).
package u1;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import app.tv.catalog.CatalogAdapter;
import ixbeza.player4k.pages.ChoiceOptions;

public abstract class p_2 extends FrameLayout {
    public boolean A0;
    public Player z0;
    public ChoiceOptions v;
    public CatalogAdapter w;
    public e_2 y;
    public PopupWindow A;
    public View P;

    public p_2(Context context) {
        super(context);
    }

    public abstract void k(boolean isFullscreen);

    public abstract void d(RecyclerView.Adapter adapter, View anchor);
}
