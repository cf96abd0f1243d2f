/*
 * Reacts to ExoPlayer state changes and errors for SeriesMobilePlayerActivity. Reaching the end
 * moves on to the next episode, or closes the screen after the last one. Reaching READY clears
 * pendingSeekCount, the retry counter that playback errors increase. Errors restart the stream
 * from 0 until that counter passes 3, and then an error dialog wired to SeriesMobileCallbacks mode
 * 2 is shown. A behind-live-window error instead restarts from the saved resume point.
 */
package ixbeza.player4k.pages.series;

import android.view.View;
import app.player.ui.PlayEndDialogFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

public final class SeriesMobilePlayerListener implements Player.Listener {
          public final SeriesMobilePlayerActivity activity;
          public SeriesMobilePlayerListener(SeriesMobilePlayerActivity activity) { this.activity = activity; }
          @Override
          public void onPlaybackStateChanged(int playbackState) {
              SeriesMobilePlayerActivity activity = this.activity;
              if (playbackState == Player.STATE_ENDED) {
                  activity.saveResumeAndRelease();
                  // The last index is size - 1, so ending the last episode takes the else branch
                  // and closes the activity.
                  if (activity.episodeIndex < activity.episodes.size() - 1) {
                      activity.episodeIndex++;
                      activity.saveResumeAndRelease();
                      activity.playEpisode(activity.episodeIndex);
                  } else {
                      activity.saveResumeAndRelease();
                      activity.finish() ;
                  }
                  return;
              }
              if (playbackState == Player.STATE_READY) {
                  // A successful load resets the retry count, so only consecutive failures move
                  // toward the error dialog.
                  activity.pendingSeekCount = 0;
              } else if (playbackState == Player.STATE_BUFFERING) {
                  // While buffering with the controls up, the countdown restarts so the controls
                  // stay visible for a full period.
                  if (activity.controlsLayout.getVisibility() == View.VISIBLE) {
                      activity.handler.removeCallbacks(activity.hideRunnable);
                      activity.startHideTimer();
                  }
              }
          }
          @Override
          public void onPlayerError(PlaybackException playbackException) {
              int errorCode = playbackException.errorCode;
              SeriesMobilePlayerActivity activity = this.activity;
              // behind live window: restart from the saved position
              if (errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
                  activity.saveResumeAndRelease();
                  // Reads back the position saved under resumeKey and restarts the stream there,
                  // keeping it in resumePosition too.
                  long resumed = activity.findResumePosition(activity.resumeKey);
                  activity.resumePosition = resumed;

                  activity.startPlayback(resumed, activity.streamUrl);

                  return;
              }
              // The counter goes up by one on each retry below, so the dialog comes on the fifth
              // consecutive error: four retries take it from 0 to 4, and 4 > 3.
              if (activity.pendingSeekCount > 3) {
                  activity.saveResumeAndRelease();


                  FragmentManager fragmentManager = activity.getSupportFragmentManager();
                  FragmentTransaction transaction = fragmentManager.beginTransaction();


                  // If a dialog tagged "fragment_error" is already present, it is removed and no
                  // new dialog is shown for this error.
                  Fragment previous = fragmentManager.findFragmentByTag("fragment_error");
                  if (previous != null) {

                      com.google.android.material.datepicker.CommonHelpers.removeFragment(transaction, previous, null, false);
                      return;
                  }
                  PlayEndDialogFragment errorDialog = PlayEndDialogFragment
                          .newInstance(activity.strings.getPlay_back_error()
                                  , activity.strings.getPlay_back_error_description(), false);
                  // With mode 2, Yes closes the player and No advances to the next episode.
                  errorDialog.listener = new SeriesMobileCallbacks(activity, 2);


                  errorDialog.show(fragmentManager, "fragment_error");


                  return;
              }
              // Below the threshold, counts this failure and restarts the stream from 0.
              activity.pendingSeekCount++;
              activity.saveResumeAndRelease();
              activity.startPlayback(0L, activity.streamUrl);
          }
      }
