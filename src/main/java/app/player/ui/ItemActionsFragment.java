/*
 * Blurred popup listing three actions, connect, edit and delete, for one item whose title the
 * caller sets. A row click goes through ItemClickHandler kind 0, which dismisses and passes the
 * row number to listener; the close button goes to ClickDispatcher kind 1. context, title and
 * listener must be set before the dialog is shown.
 */
package app.player.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.tv.catalog.EpgAdapter;
import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.BlurViewFacade;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.ArrayList;

import ixbeza.player4k.R;
import ixbeza.player4k.base.KeyCount;
import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.models.WordModels;

public class ItemActionsFragment extends DialogFragment {

    public RecyclerView actionList;
    public ImageButton closeButton;
    public BlurView blurView;
    public ArrayList actions;
    public String title;
    public Context context;
    /**
     * Receives the chosen row number: 0 connect, 1 edit, 2 delete.
     */
    public PendingAction listener;
    public WordModels words = new WordModels();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.item_actions_dialog, container);

        words = AppHelper.getWordModels(context);

        actions = new ArrayList();
        // Row order fixes the action numbers, since ItemClickHandler hands listener the row
        // position itself.
        actions.add(new KeyCount(words.getConnect(), 0));
        actions.add(new KeyCount(words.getEdit(), 0));
        actions.add(new KeyCount(words.getDelete(), 0));

        ((TextView) view.findViewById(R.id.item_name)).setText(title);

        actionList = view.findViewById(R.id.action_recycler_view);
        closeButton = view.findViewById(R.id.close_btn);

        blurView = view.findViewById(R.id.blurView);
        // The blur samples the activity's content view, which lies behind this dialog's window.
        View decorView = getActivity().getWindow().getDecorView();
        ViewGroup rootView = decorView.findViewById(android.R.id.content);
        Drawable windowBackground = decorView.getBackground();

        // Swap in a new blur controller for the window content and configure it
        BlurViewFacade blurController = blurView.setupWith(rootView);
        // setupWith destroys the old controller before the new one replaces it, so only one
        // controller stays attached to blurView.
        blurController.setFrameClearDrawable(windowBackground);
        blurController.setBlurAlgorithm(new RenderScriptBlur(getContext()));
        // Radius 20 with auto update, so the blur follows changes in the content behind it.
        blurController.setBlurRadius(20f);
        blurController.setBlurAutoUpdate(true);
        blurController.setHasFixedTransformationMatrix(true);

        ItemClickHandler clickHandler = new ItemClickHandler(0, this);
        EpgAdapter actionAdapter = new EpgAdapter(0);
        actionAdapter.items = actions;
        actionAdapter.listener = clickHandler;
        actionList.setAdapter(actionAdapter);
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // fails early in that case.
        requireContext();
        // The list uses the caller-set context, not the fragment's own.
        actionList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        closeButton.setOnClickListener(new ClickDispatcher(1, this));
        return view;
    }
}
