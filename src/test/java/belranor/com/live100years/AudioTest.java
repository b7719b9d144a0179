/*
 * Checks the audio tab's player through DashBoard. audioList registers a 60-second media entry for
 * AUDIO with ShadowMediaPlayer, opens the audio tab and waits for one row. openPlayer taps that
 * row's play button and takes the dialog it opens, and player reads the adapter's mp field. The
 * tests check that play prepares the row's source, starts once the main looper runs, and stops on
 * a second tap. They also check that rebinding a row keeps the same player, which the dialog's
 * negative button stops.
 */
package belranor.com.live100years;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * Installs DeviceMediaPlayer as the shadow of every MediaPlayer in these tests.
 */
@Config(shadows = AudioTest.DeviceMediaPlayer.class)
public class AudioTest extends ClinicTest {

    static final String AUDIO = "https://health-app.example/clinic/audio/breathing.mp3";

    /** A device's player answers 0 for the duration of a player that has no source yet. */
    @Implements(MediaPlayer.class)
    public static class DeviceMediaPlayer extends ShadowMediaPlayer {
        @Implementation
        @Override
        protected int getDuration() {
            return getDataSource() == null ? 0 : super.getDuration();
        }
    }

    static ListView audioList() throws Exception {
        // MediaInfo(60000, 0) gives a duration of 60000 ms and a preparation delay of 0, so
        // prepare completes as soon as the main looper idles.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO), new ShadowMediaPlayer.MediaInfo(60000, 0));
        DashBoard home = open(DashBoard.class);
        ListView list = home.findViewById(R.id.lv);
        home.btnAudio.performClick();
        // Expects the audio reply to produce exactly one row.
        waitUntil(() -> list.getChildCount() == 1);
        return list;
    }

    static AlertDialog openPlayer(ListView list) {
        list.getChildAt(0).findViewById(R.id.buttonPlayPause).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static MediaPlayer player(ListView list) {
        // Reads the adapter's mp field by reflection, so renaming that field breaks these tests.
        return ReflectionHelpers.getField(list.getAdapter(), "mp");
    }

    /** Taps play, then lets the main looper run the player's prepared callback. */
    static MediaPlayer play(ListView list, AlertDialog dialog) {
        dialog.findViewById(R.id.btnPlay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return player(list);
    }

    @Test
    public void playButtonPlaysTheRowsAudioThenStops() throws Exception {
        ListView list = audioList();
        AlertDialog dialog = openPlayer(list);
        dialog.findViewById(R.id.btnPlay).performClick();
        MediaPlayer player = player(list);
        assertEquals(DataSource.toDataSource(AUDIO), shadowOf(player).getDataSource());
        // Preparing is asynchronous: right after the tap the player is still PREPARING and not yet
        // playing.
        assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(player).getState());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());

        dialog.findViewById(R.id.btnPlay).performClick();
        assertFalse(player.isPlaying());
    }

    @Test
    public void rebindKeepsThePlayingPlayerThatCloseStops() throws Exception {
        ListView list = audioList();
        AlertDialog dialog = openPlayer(list);
        MediaPlayer playing = play(list, dialog);
        // Calls getView for row 0 again, as a list rebind would. The adapter must not replace mp
        // while it is playing.
        list.getAdapter().getView(0, null, list);
        assertSame(playing, player(list));

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(playing.isPlaying());
        // After the dialog is closed, a fresh dialog can start playback again.
        assertTrue(play(list, openPlayer(list)).isPlaying());
    }
}
