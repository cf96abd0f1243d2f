/*
 * Keeps one row's horizontal grid and empty-state layout as public fields that the constructor
 * leaves null for other code to assign.
 */
package app.ui.browse;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;

import ixbeza.player4k.base.view.LiveHorizontalGridView;

public final class LiveRowViewHolder extends RecyclerView.ViewHolder {
     public LiveHorizontalGridView grid;
     public ConstraintLayout emptyView;

    public LiveRowViewHolder(View view) {
        super(view);
    }
}
