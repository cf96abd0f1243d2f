/*
 * Gives touch feedback on cards for channels (mode 0), series (mode 1) and movies (any other
 * mode), and reports a finished touch to the adapter's listener. All three branches follow the
 * same steps. CANCEL shrinks the view to 0.95 scale, deselects the title and restores the resting
 * background. DOWN grows it to full size, selects the title and applies the pressed background,
 * and UP does the same and then calls onAction with the item, its position and TRUE. The adapter
 * must be a CardAdapter whose listener is a ContentSelectListener, and the holder type must match
 * the mode.
 */
package app.tv.catalog;

import ixbeza.player4k.R;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import io.realm.RealmObject;

import ixbeza.player4k.models.EPGChannel;
import ixbeza.player4k.models.MovieModel;
import ixbeza.player4k.models.SeriesModel;

import androidx.recyclerview.widget.RecyclerView;

import app.livetv.search.ContentSelectListener;

public final class ItemTouchListener implements View.OnTouchListener {
    public final RecyclerView.Adapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final RealmObject item;
    public final int position;
    /**
     * 0 expects a ChannelViewHolder and an EPGChannel, 1 a SeriesViewHolder and a SeriesModel, and
     * anything else a MovieCreditHolder and a MovieModel.
     */
    public final int mode;

    public ItemTouchListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, RealmObject item, int position, int mode) {
        this.mode= mode;
	this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
	 switch(mode) {
	case 0:
	{
	CardAdapter adapter = (CardAdapter) this.adapter;
        ChannelViewHolder holder = (ChannelViewHolder) this.holder;
        TextView nameText = holder.nameText;
        // The channel card scales its whole row view, whereas the other modes scale only the cover
        // image.
        View layout = holder.itemView;
        EPGChannel channel = (EPGChannel)  this.item;
	    
	    boolean consumed=false;

        if(event.getAction() == MotionEvent.ACTION_CANCEL) {
            layout.setScaleX(0.95f);
            layout.setScaleY(0.95f);
            nameText.setSelected(false);
            layout.setBackgroundResource(R.drawable.bg_channel_card);
        }

        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            layout.setScaleX(1.0f);
            layout.setScaleY(1.0f);
            nameText.setSelected(true);
            layout.setBackgroundResource(R.drawable.bg_channel_card_pressed);
            // Only DOWN returns true; claiming it is what makes the view send the later UP or
            // CANCEL of the same gesture to this listener.
            consumed = true;
        }else if(event.getAction() == MotionEvent.ACTION_UP) {
            // UP leaves the pressed look in place, and only a CANCEL event switches the card back
            // to its resting look. Moves and other actions change nothing and return false.
            layout.setScaleX(1.0f);
            layout.setScaleY(1.0f);
            nameText.setSelected(true);
            layout.setBackgroundResource(R.drawable.bg_channel_card_pressed);
            ((ContentSelectListener)adapter.listener).onAction(channel, position, Boolean.TRUE);
        }

        return consumed;
  }
    case 1:
	{
         CardAdapter adapter = (CardAdapter) this.adapter;
         SeriesViewHolder holder = (SeriesViewHolder) this.holder;
         TextView nameText = holder.titleText;
        
        // SeriesViewHolder sets these fields outside its constructor, so titleText and coverImage
        // must already be assigned when touches arrive.
        View layout = holder.coverImage;
	   SeriesModel series = (SeriesModel)  this.item;
	    boolean consumed=false;

        if(event.getAction() == MotionEvent.ACTION_CANCEL) {
            layout.setScaleX(0.95f);
            layout.setScaleY(0.95f);
            nameText.setSelected(false);
            layout.setBackgroundResource(R.drawable.bg_card);
        }

        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            layout.setScaleX(1.0f);
            layout.setScaleY(1.0f);
            nameText.setSelected(true);
            layout.setBackgroundResource(R.drawable.bg_card_focused);
            consumed = true;
        }else if(event.getAction() == MotionEvent.ACTION_UP) {
            layout.setScaleX(1.0f);
            layout.setScaleY(1.0f);
            nameText.setSelected(true);
            layout.setBackgroundResource(R.drawable.bg_card_focused);
            ((ContentSelectListener)adapter.listener).onAction(series, position, Boolean.TRUE);
        }

        return consumed;
	}
	default:
	{ 
		
	   CardAdapter adapter = (CardAdapter) this.adapter;
        MovieCreditHolder holder = (MovieCreditHolder) this.holder;
        TextView nameText = holder.nameText;
        // MovieCreditHolder looks these views up itself, so this branch needs no prior assignment.
        View layout = holder.coverImage;
 MovieModel movie = (MovieModel)  this.item;
	    
	    boolean consumed=false;

        if(event.getAction() == MotionEvent.ACTION_CANCEL) {
            layout.setScaleX(0.95f);
            layout.setScaleY(0.95f);
            nameText.setSelected(false);
            layout.setBackgroundResource(R.drawable.bg_card);
        }

        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            layout.setScaleX(1.0f);
            layout.setScaleY(1.0f);
            nameText.setSelected(true);
            layout.setBackgroundResource(R.drawable.bg_card_focused);
            consumed = true;
        }else if(event.getAction() == MotionEvent.ACTION_UP) {
            layout.setScaleX(1.0f);
            layout.setScaleY(1.0f);
            nameText.setSelected(true);
            layout.setBackgroundResource(R.drawable.bg_card_focused);
            ((ContentSelectListener)adapter.listener).onAction(movie, position, Boolean.TRUE);
        }

        return consumed;
 }
  }
}
}
