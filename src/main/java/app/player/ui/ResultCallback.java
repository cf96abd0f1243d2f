package app.player.ui;

import io.realm.Realm;

import ixbeza.player4k.base.BaseActivity;
import ixbeza.player4k.base.helper.CompletionListener;
import ixbeza.player4k.models.DataRequestBody;

/**
 * One callback class for several owners, chosen by kind. 22: a Realm write's success, handed on to
 * the CompletionListener target. 23: the answer of MainActivity's start-up panel request (null on
 * failure), handed to the activity's onPaymentResponse. 0 (SetupFragment) and 5 (PlaylistActivity):
 * NoConnectionFragment's retry, which ClickDispatcher kind 5 runs from kind and target.
 */
public final class ResultCallback implements Realm.Transaction.OnSuccess {
    public final int kind;
    public final Object target;

    public ResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSuccess() {
        ((CompletionListener) this.target).onComplete();
    }

    public void onResult(Object result) {
        ((BaseActivity) this.target).onPaymentResponse((DataRequestBody) result);
    }
}
