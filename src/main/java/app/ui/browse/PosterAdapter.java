package app.ui.browse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import images.ImageLoader;

import java.util.List;

import ixbeza.player4k.R;
import ixbeza.player4k.models.BaseModel;

import y1.W;
import y1.x_2;

public final class PosterAdapter extends x_2 {

    public List items;
    public ItemSelectCallback clickListener;

    public FocusToggle onFocusLeft;
    public FocusToggle onFocusRight;


    public int selectedPosition;

    @Override
    public final int a() {
        return items.size();
    }

    @Override
    public final void g(W viewHolder, int position) {
        PosterHolder holder = (PosterHolder) viewHolder;
        final View itemView = holder.a;
        final BaseModel baseModel = (BaseModel) this.items.get(position);
        if (baseModel.getImage() != null && (!baseModel.getImage().isEmpty())) {
            ImageLoader.load(itemView.getContext(), holder.poster, baseModel.getImage(), 2131231208,
                    2131231207,
                    670, 1000, 40);
        } else {
            holder.poster.setImageResource(2131231207);
        }
        itemView.setOnClickListener(new ClickListener(this, position, baseModel, 0));
        itemView.setOnFocusChangeListener(new FocusListener(this, position, holder, baseModel));
    }

    @Override
    public final W h(ViewGroup parent, int viewType) {
        PosterHolder vh = new PosterHolder(com.google.android.material.datepicker.e_2.a(parent, 2131624054, parent, false));
        vh.poster = (ImageView) vh.a.findViewById(R.id.poster_row_img_cat_poster);
        return vh;
    }

}
