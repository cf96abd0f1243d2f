package ixbeza.player4k.base.helper;

/** Called on the caller's thread once an AppSettings store write has been committed. */
public interface CompletionListener {
    void onComplete();
}
