package app.player.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import ixbeza.player4k.R;
import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.models.WordModels;

public class NoConnectionFragment extends androidx.fragment.app.DialogFragment {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog);
    }

    public TextView messageView, detailView;
    public Button retryButton;
    public WordModels words = new WordModels();
    public String detail = "";
    public Context context;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_no_connection, container, false);
        words = AppHelper.getWordModels(context);
        messageView = view.findViewById(R.id.tv_message);
        detailView = view.findViewById(R.id.tv_detail);
        messageView.setText(words.getNo_connection());
        detailView.setText(detail);
        retryButton = view.findViewById(R.id.btn_fallback);
        retryButton.setText(words.getRetry());
        retryButton.setOnClickListener(new ClickDispatcher(5, this));
        retryButton.requestFocus();
        getDialog().setOnKeyListener(new DialogKeyListener(this, 8));
        return view;
    }

    public ResultCallback callback;
}
