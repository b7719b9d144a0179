package belranor.com.live100years;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@Config(shadows = AudioTest.DeviceMediaPlayer.class)
public class AudioTest extends ClinicTest {

    static final String AUDIO = "http://health-app.example/clinic/audio/breathing.mp3";

    /** A device's player answers 0 for the duration of a player that has no source yet. */
    @Implements(MediaPlayer.class)
    public static class DeviceMediaPlayer extends ShadowMediaPlayer {
        @Implementation
        @Override
        protected int getDuration() {
            return getDataSource() == null ? 0 : super.getDuration();
        }
    }

    @Test
    public void playButtonPlaysTheRowsAudioThenStops() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO), new ShadowMediaPlayer.MediaInfo(60000, 0));
        DashBoard home = open(DashBoard.class);
        ListView list = home.findViewById(R.id.lv);
        home.btnAudio.performClick();
        waitUntil(() -> list.getChildCount() == 1);

        list.getChildAt(0).findViewById(R.id.buttonPlayPause).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.btnPlay).performClick();
        MediaPlayer player = ReflectionHelpers.getField(list.getAdapter(), "mp");
        assertEquals(DataSource.toDataSource(AUDIO), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());

        dialog.findViewById(R.id.btnPlay).performClick();
        assertFalse(player.isPlaying());
    }
}
