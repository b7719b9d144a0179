/*
 * Lists audio entries with an image, a name and a description, and each row can open two dialogs:
 * one with the full text, and one with a play button for the entry's audio source. Every row and
 * every dialog share one MediaPlayer in mp, created on first bind, and one isPlaying flag. The
 * play button and the dialog's CLOSE button both replace or reset them. Playing releases the old
 * player and builds a new one, which prepares asynchronously, starts itself when ready and sets
 * the seek bar's maximum to its duration.
 */
package belranor.com.live100years.ItemModels;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import belranor.com.live100years.R;

import java.io.IOException;
import java.util.List;

public class AdapterAudioNew extends ArrayAdapter<itemaudio> {

  Context context;
  TextView tvname, tvDescription;
  Button ivPlayPouse;
  ImageView ivPlayPouse1;
  TextView tvReadMore;
  Bitmap bit;
  private MediaPlayer mp;
  boolean isPlaying = false;

  public AdapterAudioNew(Context context, List<itemaudio> users) {
    super(context, 0, users);
    this.context = context;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    // Get the data item for this position
    final itemaudio ns = getItem(position);
    // Check if an existing view is being reused, otherwise inflate the view
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(R.layout.audioitemlistview, parent, false);
    }
    // Lookup view for data population
    ImageView ivImage = convertView.findViewById(R.id.img);
    // ivPlayPouse is a field, so after each getView it points at the button of the row bound last.
    // The listener below is attached before the next bind replaces the field.
    ivPlayPouse = convertView.findViewById(R.id.buttonPlayPause);
    tvname = convertView.findViewById(R.id.name);
    tvDescription = convertView.findViewById(R.id.tvDescriptin);
    TextView tvReadMore = convertView.findViewById(R.id.tvReadMore);
    tvname.setText(ns.getName());
    // Populate the data into the template view using the data object
    if (mp == null) {
      mp = new MediaPlayer();
    }
    tvDescription.setText(ns.getDescription());
    Glide.with(context)
      .load(ns.getImage()).thumbnail(0.5f)
      .into(ivImage);
    // The listener captures this call's final ns, so the dialog shows this row's entry even after
    // other rows are bound.
    tvReadMore.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        View myView = LayoutInflater.from(context).inflate(R.layout.item_readmore, null);
        AlertDialog.Builder adcomment = new AlertDialog.Builder(context);
        adcomment.setView(myView);

        TextView tv = myView.findViewById(R.id.tv);
        TextView tvTitle = myView.findViewById(R.id.tvTitle);

        tv.setText(ns.getDescription());
        tvTitle.setText(ns.getName());
        adcomment.setCancelable(false).setNegativeButton("CLOSE", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
          }
        });
        adcomment.create().show();
      }
    });

    ivPlayPouse.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The root is null because the view becomes the dialog's content.
        View myView = LayoutInflater.from(context).inflate(R.layout.item_audio, null);
        AlertDialog.Builder adcomment = new AlertDialog.Builder(context);
        adcomment.setView(myView);
        final ImageView btnPlay = myView.findViewById(R.id.btnPlay);
        final SeekBar seek_bar = myView.findViewById(R.id.seek_bar);
        // All three callbacks are empty, so dragging the bar changes nothing in playback.
        seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
          @Override
          public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

          }

          @Override
          public void onStartTrackingTouch(SeekBar seekBar) {

          }

          @Override
          public void onStopTrackingTouch(SeekBar seekBar) {

          }
        });
        // This first maximum comes from the player current in mp; onPrepared sets it again from
        // the newly loaded source.
        seek_bar.setMax(mp.getDuration());

        btnPlay.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            mp.reset();
            // Taps alternate between the two branches because the flag flips after each one. The
            // flag starts false, so the first tap plays.
            if (isPlaying) {
              btnPlay.setImageResource(R.mipmap.play);
              // pause your audio-player here

              mp.pause();
            } else {

              btnPlay.setImageResource(R.mipmap.pause);

              mp.release();
              mp = new MediaPlayer();

              // ***** ALSO START YOUR AUDIO-PLAYER HERE
              try {
                // The source loads off the UI thread; it starts playing once it is ready.
                mp.setDataSource(ns.getAudio());
                // The listener is set before prepareAsync so that it is in place when preparation
                // finishes.
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                  @Override
                  public void onPrepared(MediaPlayer player) {
                    seek_bar.setMax(player.getDuration());
                    player.start();
                  }
                });
                mp.prepareAsync();
              } catch (IOException e) {
                // If setting the source fails, the error is only printed. The button already shows
                // pause, and isPlaying still flips below.
                e.printStackTrace();
              }
            }
            isPlaying = !isPlaying;
          }
        });
        // The dialog isn't cancelable, so CLOSE is its only way out, and that path is the one that
        // clears the player and the flag.
        adcomment.setCancelable(false).setNegativeButton("CLOSE", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
            // Stops and releases the player; the next dialog starts with a fresh one.
            mp.stop();
            mp.release();
            mp = new MediaPlayer();
            isPlaying = false;
          }
        });
        adcomment.create().show();
      }
    });
    return convertView;
  }

  /**
   * Only resets the shared player; it neither loads a source nor starts playback.
   */
  public void playSong() {
    mp.reset();
  }
}
