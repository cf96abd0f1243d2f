package app.player.ui;

public interface InputCallback {
    void onCancel();

    void onConfirm();

    void onDismiss();
}
