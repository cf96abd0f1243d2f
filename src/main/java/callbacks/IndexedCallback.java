package callbacks;

import ixbeza.player4k.base.helper.CompletionListener;

/**
 * A store write that needs no answer on screen. Kind 16: a channel picked on the search page joined
 * the recently viewed ones (the Live TV page that opens next reads them itself).
 */
public final class IndexedCallback implements CompletionListener {
    public final int kind;

    public IndexedCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onComplete() {
    }
}
