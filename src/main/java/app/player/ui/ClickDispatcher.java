/*
 * Routes one shared click listener to many handlers. kind is fixed at construction and picks a
 * branch, and target is cast to the type that branch expects, so a mismatched pair fails with
 * ClassCastException at click time. Kinds 0 to 19 each have their own branch, and every other
 * value falls to the default branch. The branches close dialogs, check a PIN, retry a failed
 * playlist submit through NoConnectionFragment's ResultCallback, toggle player overlays or
 * picture-in-picture, clear or unmask text fields, and reset audio or text track choices on a
 * Player. The dispatcher keeps no state of its own beyond the pair.
 */
package app.player.ui;

import android.os.Build;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;

import app.livetv.search.LiveSearchFragment;
import app.livetv.ui.ChannelGridFragment;
import app.livetv.ui.LivePlayerFragment;
import app.tv.catalog.CatalogAdapter;

import ixbeza.player4k.R;
import ixbeza.player4k.pages.ChoiceOptions;
import ixbeza.player4k.pages.catchup.CatchUpEpgFragment;
import ixbeza.player4k.pages.catchup.CatchUpPlayerActivity;
import ixbeza.player4k.pages.movie.MoviePlayerActivity;
import ixbeza.player4k.pages.playlist.PlaylistActivity;
import ixbeza.player4k.pages.series.SeriesPlayerActivity;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Branch selector; any value outside 0 to 19 runs the default branch.
     */
    public final int kind;
    /**
     * Object the chosen branch acts on; its runtime type must match what that kind casts it to.
     */
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        EditText editText;
        Editable text;
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Fires the listener that SetupFragment fires after a successful save, without saving
            // anything.
            case 0:
                ((SetupFragment) target).listener.onTrigger();
                return;
            case 1:
                ((ItemActionsFragment) target).dismiss();
                return;
            case 2:
                ((SearchDialogFragment) target).dismiss();
                return;
            case 3:
                PinInputDialogFragment pinInputDialogFragment = (PinInputDialogFragment) target;
                // An empty PIN cancels through the callback without closing the dialog here.
                if (pinInputDialogFragment.pinField.getText().toString().isEmpty()) {
                    pinInputDialogFragment.callback.onCancel();
                    return;
                }
                // The comparison ignores letter case, so for a message of abc, typing ABC also
                // matches; on a match the dialog closes before onDismiss runs.
                if (pinInputDialogFragment.message.equalsIgnoreCase(pinInputDialogFragment.pinField.getText().toString())) {
                    pinInputDialogFragment.dismiss();
                    pinInputDialogFragment.callback.onDismiss();
                    return;
                } else {
                    // A mismatch reports onConfirm and empties the field, so the next attempt
                    // starts blank.
                    pinInputDialogFragment.callback.onConfirm();
                    pinInputDialogFragment.pinField.setText("");
                    return;
                }
            case 4:
                ((InfoDialogFragment) target).dismiss();
                return;
            case 5:
                NoConnectionFragment noConnectionFragment = (NoConnectionFragment) target;
                // The dialog closes first, then the branch acts on the ResultCallback it was
                // given.
                noConnectionFragment.dismiss();
                ResultCallback resultCallback = noConnectionFragment.callback;
                int callbackKind = resultCallback.kind;
                Object callbackTarget = resultCallback.target;
                // Kind 0 is the one SetupFragment.onData builds, and it submits the form again
                // under the same playlistName; any other kind resets PlaylistActivity's
                // savedPosition to -1.
                switch (callbackKind) {
                    case 0:
                        SetupFragment setupFragment = (SetupFragment) callbackTarget;
                        setupFragment.submitPlaylist(setupFragment.playlistName);
                        return;
                    default:
                        ((PlaylistActivity) callbackTarget).savedPosition = -1;
                        return;
                }
            case 6:
                LivePlayerFragment livePlayerFragment = (ChannelGridFragment) target;
                // Outside full screen, a click enters it; in full screen it only reveals hidden
                // controls, and a click while they show does nothing.
                if (livePlayerFragment.fullScreen) {
                    if (livePlayerFragment.controlsView.getVisibility() == View.GONE) {
                        livePlayerFragment.controlsView.setVisibility(View.VISIBLE);
                        // Drops any hide already queued on handler before scheduling a fresh one,
                        // so the controls stay up for a full period counted from this click.
                        livePlayerFragment.handler.removeCallbacks(livePlayerFragment.hideOverlayTask);
                        livePlayerFragment.scheduleOverlayHide();
                        return;
                    }
                    return;
                }
                livePlayerFragment.setFullScreen(true);
                return;
            case 7:
                ((CatchUpEpgFragment) target).getParentFragmentManager().popBackStack();
                return;
            case 8:
                MoviePlayerActivity moviePlayerActivity = (MoviePlayerActivity) target;
                // Picture-in-picture is only used from Android O on: a click while in it finishes
                // the activity, otherwise it enters it, and on older versions the click does
                // nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (moviePlayerActivity.isInPictureInPictureMode()) {
                        moviePlayerActivity.finish();
                        return;
                    } else {
                        moviePlayerActivity.enterPip();
                        return;
                    }
                }
                moviePlayerActivity.getClass();
                return;
            case 9:
                ((LiveSearchFragment) target).requireActivity().getSupportFragmentManager().popBackStack();
                return;
            case 10:
                ((com.google.android.material.datepicker.l_2) target).U();
                throw null;
            case 11:
                CatchUpPlayerActivity catchUpPlayerActivity = (CatchUpPlayerActivity) target;
                // Unlike kind 6, this toggles both ways: hidden controls are shown and their hide
                // timer restarted, and visible ones are hidden at once.
                if (catchUpPlayerActivity.controlsLayout.getVisibility() == View.GONE) {
                    catchUpPlayerActivity.controlsLayout.setVisibility(View.VISIBLE);
                    catchUpPlayerActivity.handler.removeCallbacks(catchUpPlayerActivity.hideRunnable);
                    catchUpPlayerActivity.scheduleOverlayHide();
                    return;
                }
                catchUpPlayerActivity.controlsLayout.setVisibility(View.GONE);
                return;
            case 12:
                SeriesPlayerActivity seriesPlayerActivity = (SeriesPlayerActivity) target;
                // Same picture-in-picture rule as kind 8, for the series player.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (seriesPlayerActivity.isInPictureInPictureMode()) {
                        seriesPlayerActivity.finish();
                        return;
                    } else {
                        seriesPlayerActivity.enterPip();
                        return;
                    }
                }
                seriesPlayerActivity.getClass();
                return;
            case 13:
                o3.d_2 clearIcon = (o3.d_2) target;
                // Nothing happens while i holds no EditText; otherwise its text is emptied before
                // p runs.
                editText = clearIcon.i;
                if (editText == null) {
                    return;
                }
                text = editText.getText();
                if (text != null) {
                    text.clear();
                }
                clearIcon.p();
                return;
            case 14:
                ((o3.j_2) target).t();
                return;
            case 15:
                o3.t_2 passwordToggle = (o3.t_2) target;
                TextView textView = passwordToggle.f;
                if (textView == null) {
                    return;
                }
                // The cursor end is read before the transformation method is swapped and restored
                // afterwards, since the swap can move it; -1 means there is no selection, and it
                // is left alone.
                int selectionEnd = textView.getSelectionEnd();
                TextView currentField = passwordToggle.f;
                // A field without PasswordTransformationMethod gets masked, and a masked one is
                // shown as plain text.
                if (currentField == null || !(currentField.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                    passwordToggle.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    passwordToggle.f.setTransformationMethod(null);
                }
                if (selectionEnd >= 0) {
                    passwordToggle.f.setSelection(selectionEnd);
                }
                passwordToggle.p();
                return;
            case 16: {
                u1.p_2 controlView = (u1.p_2) target;
                controlView.k(!controlView.A0);
                return;
            }
            case 17: {
                u1.p_2 controlView = ((u1.e_2) target).f;
                Player player = controlView.z0;
                // Skips when there is no player or when the player does not accept track selection
                // changes, which setTrackSelectionParameters needs.
                if (player == null || !player.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                    return;
                }
                TrackSelectionParameters trackSelectionParameters = controlView.z0.getTrackSelectionParameters();
                Player currentPlayer = controlView.z0;
                // Drops any chosen audio track override and re-enables audio, leaving audio
                // selection to the player's automatic choice.
                currentPlayer.setTrackSelectionParameters(trackSelectionParameters.buildUpon().clearOverridesOfType(C.TRACK_TYPE_AUDIO).setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, false).build());
                ChoiceOptions choiceOptions = controlView.v;
                // Slot 1 of the options' values then shows the auto label; values must be a String
                // array with at least two entries.
                String string = controlView.getResources().getString(R.string.exo_track_selection_auto);
                ((String[]) choiceOptions.values)[1] = string;
                controlView.A.dismiss();
                return;
            }
            case 18: {
                u1.i_2 holder = (u1.i_2) target;
                u1.p_2 controlView = holder.x;
                int position = holder.getBindingAdapterPosition();
                View anchor = controlView.P;
                // getBindingAdapterPosition returns -1 for a holder that is not bound, so such a
                // click takes the last branch, like any position above 1.
                if (position == 0) {
                    CatalogAdapter catalogAdapter = controlView.w;
                    anchor.getClass();
                    controlView.d(catalogAdapter, anchor);
                    return;
                } else if (position == 1) {
                    u1.e_2 audioAdapter = controlView.y;
                    anchor.getClass();
                    controlView.d(audioAdapter, anchor);
                    return;
                } else {
                    controlView.A.dismiss();
                    return;
                }
            }
            case 19: {
                u1.p_2 controlView = ((u1.k_2) target).f;
                Player player = controlView.z0;
                if (player == null || !player.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                    return;
                }
                TrackSelectionParameters trackSelectionParameters = controlView.z0.getTrackSelectionParameters();
                // Clears text track overrides and ignores every selection flag except forced, with
                // no preferred language or role, so only forced subtitle tracks can still be
                // picked automatically.
                controlView.z0.setTrackSelectionParameters(trackSelectionParameters.buildUpon().clearOverridesOfType(C.TRACK_TYPE_TEXT).setIgnoredTextSelectionFlags(~C.SELECTION_FLAG_FORCED).setPreferredTextLanguage(null).setPreferredTextRoleFlags(0).build());
                controlView.A.dismiss();
                return;
            }
            default:
                // Every kind not listed above lands here. g runs for any view, then the view id
                // chooses whether q or r is started, and other ids start neither.
                u1.u_2 layoutManager = (u1.u_2) target;
                layoutManager.g();
                if (view.getId() == R.id.nextButton) {
                    layoutManager.q.start();
                    return;
                } else {
                    if (view.getId() == R.id.nextButtonHider) {
                        layoutManager.r.start();
                        return;
                    }
                    return;
                }
        }
    }
}
