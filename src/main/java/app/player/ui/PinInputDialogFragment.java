package app.player.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import ixbeza.player4k.R;

public class PinInputDialogFragment extends androidx.fragment.app.DialogFragment {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog);
    }

    public EditText pinField;
    public Button submitButton;
    public String message;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pin_input, container, false);
        pinField = view.findViewById(R.id.pin_input_field);
        submitButton = view.findViewById(R.id.okButton);
        pinField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        submitButton.setOnClickListener(new ClickDispatcher(3, this));
        return view;
    }

    public static PinInputDialogFragment newInstance(String message) {
        PinInputDialogFragment fragment = new PinInputDialogFragment();
        fragment.message = message;
        return fragment;
    }

    public InputCallback callback;
}
