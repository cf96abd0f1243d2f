/*
 * Handles remote-control key presses for several dialogs with one listener class, choosing the
 * behaviour by the kind number given at construction. Each kind casts owner to the dialog class it
 * expects, so the number must match the dialog the listener is attached to, or the first key press
 * throws ClassCastException. Only ACTION_DOWN events are acted on. Returning true consumes the
 * event so the default focus move or back handling does not run, and false leaves it to the
 * system. Kinds 2, 3, 8 and 9 only close the dialog on Back, and kinds 1, 4 and 5 share the same
 * cancel-button redirection.
 */
package app.player.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {

    /**
     * kind selects the case in onKey; any value outside 0 to 9 falls to the color picker handling
     * in the default case.
     */
    public final int kind;
    public final androidx.fragment.app.DialogFragment owner;

    public DialogKeyListener(androidx.fragment.app.DialogFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int key, KeyEvent keyEvent) {
        switch (kind) {
            case 0: {
                // keeps left/right presses from leaving the outer buttons
                TwoColumnDialog dialog = (TwoColumnDialog) owner;
                // Left is swallowed when a left-column button or the wide button has focus, right
                // when a right-column button or the wide button has it; any other key or focus
                // returns false.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    int keyCode = keyEvent.getKeyCode();
                    if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT
                            ? keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && (dialog.rightTopButton.hasFocus() || dialog.rightBottomButton.hasFocus() || dialog.wideButton.hasFocus())
                            : dialog.leftTopButton.hasFocus() || dialog.leftBottomButton.hasFocus() || dialog.wideButton.hasFocus()) {
                        return true;
                    }
                }
                return false;
            }
            case 1: {
                ClearHistoryDialog dialog = (ClearHistoryDialog) owner;
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // From cancel, Right jumps to OK and Left jumps to select all, replacing the
                    // default focus search; keys pressed while focus is elsewhere go on to the
                    // system.
                    if (key != KeyEvent.KEYCODE_DPAD_LEFT) {
                        if (key == KeyEvent.KEYCODE_DPAD_RIGHT && dialog.cancelButton.hasFocus()) {
                            dialog.okButton.requestFocus();
                            return true;
                        }
                    } else if (dialog.cancelButton.hasFocus()) {
                        dialog.selectAllButton.requestFocus();
                        return true;
                    }
                }
                return false;
            }
            case 2: {
                boolean handled = false;
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    owner.dismiss();
                    handled = true;
                }
                return handled;
            }
            case 3: {
                boolean handled = false;
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    owner.dismiss();
                    handled = true;
                }
                return handled;
            }
            case 4: {
                HideCategoryDialog dialog = (HideCategoryDialog) owner;
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (key != KeyEvent.KEYCODE_DPAD_LEFT) {
                        if (key == KeyEvent.KEYCODE_DPAD_RIGHT && dialog.cancelButton.hasFocus()) {
                            dialog.okButton.requestFocus();
                            return true;
                        }
                    } else if (dialog.cancelButton.hasFocus()) {
                        dialog.selectAllButton.requestFocus();
                        return true;
                    }
                }
                return false;
            }
            case 5: {
                HomeCategoryDialog dialog = (HomeCategoryDialog) owner;
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (key != KeyEvent.KEYCODE_DPAD_LEFT) {
                        if (key == KeyEvent.KEYCODE_DPAD_RIGHT && dialog.cancelButton.hasFocus()) {
                            dialog.okButton.requestFocus();
                            return true;
                        }
                    } else if (dialog.cancelButton.hasFocus()) {
                        dialog.selectAllButton.requestFocus();
                        return true;
                    }
                }
                return false;
            }
            case 6: {
                VolumeFragment dialog = (VolumeFragment) owner;
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // Unlike kinds 1, 4 and 5, Left from cancel re-requests focus on cancel
                    // itself, which keeps focus in place and consumes the key.
                    if (key != KeyEvent.KEYCODE_DPAD_LEFT) {
                        if (key == KeyEvent.KEYCODE_DPAD_RIGHT && dialog.cancelButton.hasFocus()) {
                            dialog.okButton.requestFocus();
                            return true;
                        }
                    } else if (dialog.cancelButton.hasFocus()) {
                        dialog.cancelButton.requestFocus();
                        return true;
                    }
                }
                return false;
            }
            case 7: {
                // moves focus between the header and the list; the header is only reachable from the list's top
                SearchDialogFragment dialog = (SearchDialogFragment) owner;
                boolean handled = false;
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    int keyCode = keyEvent.getKeyCode();
                    if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                        if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN || !dialog.searchField.hasFocus()) {
                            return handled;
                        }
                        // Making the field unfocusable keeps the default focus search from moving
                        // back into it while the list has focus; only Up at list position 0 makes
                        // it focusable again.
                        dialog.searchField.setFocusable(false);
                        dialog.resultsView.requestFocus();
                    } else {
                        // Up below the first row, or while the list lacks focus, is left to normal
                        // list navigation.
                        if (!dialog.resultsView.hasFocus() || dialog.focusedPosition != 0) {
                            return handled;
                        }
                        dialog.searchField.setFocusable(true);
                        dialog.searchField.requestFocus();
                    }
                    handled = true;
                }
                return handled;
            }
            case 8: {
                boolean handled = false;
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    owner.dismiss();
                    handled = true;
                }
                return handled;
            }
            case 9: {
                boolean handled = false;
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    owner.dismiss();
                    handled = true;
                }
                return handled;
            }
            default: {
                // Back closes the picker; Down is taken over only when the grid has focus and
                // focusedPosition is past itemCount minus COLUMNS, moving focus to belowGridView,
                // and every other key returns false.
                ColorPickerFragment dialog = (ColorPickerFragment) owner;
                boolean handled = false;
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        dialog.dismiss();
                        handled = true;
                    } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && dialog.colorGrid.hasFocus()
                            && dialog.focusedPosition > dialog.colorAdapter.getItemCount() - ColorPickerFragment.COLUMNS) {
                        // down from the last row of the color grid
                        dialog.belowGridView.requestFocus();
                        handled = true;
                    }
                }
                return handled;
            }
        }
    }
}
