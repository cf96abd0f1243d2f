package app.player.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import images.ImageLoader;
import ixbeza.player4k.R;

public class InfoDialogFragment extends androidx.fragment.app.DialogFragment {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog);
    }

    public TextView titleView, subtitleView, infoView;
    public String title, subtitle, imageUrl, date;
    public ImageView imageView;
    public String detailOne = "", detailTwo = "", detailThree = "";
    public View clickTarget;

    public static InfoDialogFragment newInstance(String title, String subtitle, String imageUrl,
                                                 String date,String detailThree, String detailOne, String detailTwo) {
        InfoDialogFragment fragment = new InfoDialogFragment();
        fragment.title = title;
        fragment.subtitle = subtitle;
        fragment.imageUrl = imageUrl;
        fragment.date = date;
        fragment.detailOne = detailOne;
        fragment.detailTwo = detailTwo;
        fragment.detailThree = detailThree;
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.show_info_fragment, container, false);
        titleView = view.findViewById(R.id.info_title);
        subtitleView = view.findViewById(R.id.info_subtitle);
        infoView = view.findViewById(R.id.info_detail);
        imageView = view.findViewById(R.id.image_view);
        clickTarget = view.findViewById(R.id.click_target);
        clickTarget.setOnClickListener(new ClickDispatcher(4, this));
        titleView.setText(title);
        subtitleView.setText(subtitle);
        infoView.setText(date + " " + detailThree + " " + detailOne + " " + detailTwo);
        ImageLoader.load(getContext(), imageView, imageUrl, R.drawable.poster_placeholder, R.drawable.poster_error, 670, 1000);
        return view;
    }
}
