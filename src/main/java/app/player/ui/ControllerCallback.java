package app.player.ui;

public final class ControllerCallback implements n3.c_2 {
    public final SetupFragment owner;

    public ControllerCallback(SetupFragment owner) {
        this.owner = owner;
    }
}
