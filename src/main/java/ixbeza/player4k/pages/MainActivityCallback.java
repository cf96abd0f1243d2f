package ixbeza.player4k.pages;

import ui.ConfirmDialogListener;

public final class MainActivityCallback implements ConfirmDialogListener {
    public final MainActivity activity;

    @Override
    public void onConfirm() {
        this.activity.exitApp();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onDismiss() {
        this.activity.exitIcon.setImageResource(2131231097);
    }

    public MainActivityCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
