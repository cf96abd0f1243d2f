package app.tv.catalog;

import android.view.View;

import androidx.media3.common.Player;
import androidx.media3.ui.PlayerControlView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ixbeza.player4k.base.KeyCount;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Click on the row at a position, by kind: 0 an item action (EpgAdapter), 1 a playlist tile
 * (PlaylistAdapter), 2 a language, 3 a string and 5 a colour (OptionAdapter), 4 a settings entry and
 * 6 a playback speed (CatalogAdapter), any other kind a check row (CardAdapter).
 */
public final class PositionClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final int position;
    public final int kind;

    public PositionClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                EpgAdapter epgAdapter = (EpgAdapter) adapter;
                epgAdapter.listener.invoke(((List) epgAdapter.items).get(position), position, Boolean.TRUE);
                return;
            }
            case 1: {
                PlaylistAdapter playlistAdapter = (PlaylistAdapter) adapter;
                // null stands for the "add playlist" tile after the last playlist.
                List items = playlistAdapter.items;
                Object item = position < items.size() ? items.get(position) : null;
                playlistAdapter.clickListener.invoke(item, position, Boolean.TRUE);
                return;
            }
            case 2:
            case 3:
            case 5: {
                // One choice: the clicked row becomes the checked one, then the listener hears it.
                OptionAdapter optionAdapter = (OptionAdapter) adapter;
                optionAdapter.selectedPosition = position;
                optionAdapter.notifyDataSetChanged();
                optionAdapter.listener.invoke(position, Boolean.TRUE);
                return;
            }
            case 4: {
                CatalogAdapter catalogAdapter = (CatalogAdapter) adapter;
                KeyCount item = ((List<KeyCount>) catalogAdapter.items).get(position);
                ((Function3) catalogAdapter.extra).invoke(item, position, Boolean.TRUE);
                return;
            }
            case 6: {
                // Playback speed list of the player controls: texts in extra, speeds in items.
                CatalogAdapter catalogAdapter = (CatalogAdapter) adapter;
                Player player = ((PlayerControlView) catalogAdapter.callback).getPlayer();
                if (player != null) {
                    player.setPlaybackSpeed(((float[]) catalogAdapter.items)[position]);
                }
                int previous = catalogAdapter.focusedPosition;
                catalogAdapter.focusedPosition = position;
                if (previous >= 0) {
                    catalogAdapter.notifyItemChanged(previous);
                }
                catalogAdapter.notifyItemChanged(position);
                return;
            }
            default: {
                // A check row toggles, then the listener hears the index and the new state.
                CardAdapter cardAdapter = (CardAdapter) adapter;
                boolean checked = !cardAdapter.checked[position];
                cardAdapter.checked[position] = checked;
                cardAdapter.refresh(position);
                ((Function2) cardAdapter.listener).invoke(position, checked);
                return;
            }
        }
    }
}
