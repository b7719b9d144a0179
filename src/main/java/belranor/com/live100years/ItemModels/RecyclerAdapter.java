/*
 * Lists videos in a RecyclerView using the title and videofile lists passed to the constructor.
 * Each title gives a row's caption, and each videofile entry is used as a YouTube video id.
 * Binding sets the caption and initializes the row's YouTubeThumbnailView with KEY. On success a
 * loader is told which video to show, and once it loads the thumbnail, the view and the layout
 * over it become visible. Tapping the play button builds a YouTubeStandalonePlayer intent for that
 * row's video and starts it from the stored context.
 */
package belranor.com.live100years.ItemModels;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

import belranor.com.live100years.R;

import java.util.ArrayList;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.VideoInfoHolder> {
    private Context ctx;
  /**
   * The same developer key goes to the thumbnail view's initialize and to the standalone player
   * intent.
   */
  private static String KEY = "YOUR_YOUTUBE_API_KEY";
    ArrayList<String> videossrno = new ArrayList<>();
    ArrayList<String> title = new ArrayList<>();
    ArrayList<String> description = new ArrayList<>();
    ArrayList<String> videofile = new ArrayList<>();

    /**
     * title and videofile are read at the same index, so title needs at least as many entries as
     * videofile, in the same order.
     */
    public RecyclerAdapter(Context ctx, ArrayList<String> videossrno, ArrayList<String> title, ArrayList<String> description, ArrayList<String> videofile) {
        this.ctx = ctx;
        this.videossrno = videossrno;
        this.title = title;
        this.description = description;
        this.videofile = videofile;

    }

    @Override
    public RecyclerAdapter.VideoInfoHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item, viewGroup, false);
        return new VideoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerAdapter.VideoInfoHolder holder, final int position) {
        holder.videosTitleTextView.setText(title.get(position));
        // The loader's own listener below calls this one after releasing the loader. On success it
        // reveals the thumbnail and the overlay, and on error it leaves both as they are.
        final YouTubeThumbnailLoader.OnThumbnailLoadedListener onThumbnailLoadedListener = new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
                @Override
                public void onThumbnailLoaded(YouTubeThumbnailView youTubeThumbnailView, String s) {
                    youTubeThumbnailView.setVisibility(View.VISIBLE);
                    holder.relativeLayoutOverYouTubeThumbnailView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onThumbnailError(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader.ErrorReason errorReason) {

                }
            };

            // Runs on every bind, recycled holders included, so each bind receives a loader for
            // the current position.
            holder.youTubeThumbnailView.initialize(KEY, new YouTubeThumbnailView.OnInitializedListener() {
                @Override
                public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, final YouTubeThumbnailLoader youTubeThumbnailLoader) {

                    // Each videofile entry is passed as a YouTube video id. The loader is released
                    // once it has loaded the thumbnail or failed to.
                    youTubeThumbnailLoader.setVideo(videofile.get(position));
                    youTubeThumbnailLoader.setOnThumbnailLoadedListener(new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
                        @Override
                        public void onThumbnailLoaded(YouTubeThumbnailView view, String s) {
                            youTubeThumbnailLoader.release();
                            onThumbnailLoadedListener.onThumbnailLoaded(view, s);
                        }

                        @Override
                        public void onThumbnailError(YouTubeThumbnailView view, YouTubeThumbnailLoader.ErrorReason errorReason) {
                            youTubeThumbnailLoader.release();
                            onThumbnailLoadedListener.onThumbnailError(view, errorReason);
                        }
                    });
                }

                // On failure nothing changes, so the thumbnail and the overlay keep whatever
                // visibility they had.
                @Override
                public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {

                }
            });
        }





        @Override
        public int getItemCount () {
            // The row count comes from videofile alone; the other lists are indexed up to this
            // count.
            return videofile.size();
        }


        /**
         * The holder is its own click listener, attached once in the constructor, so the click
         * looks up its position at tap time instead of capturing it at bind.
         */
        public class VideoInfoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            protected TextView videosTitleTextView;
            protected ImageView playButton;
            protected RelativeLayout relativeLayoutOverYouTubeThumbnailView;
            YouTubeThumbnailView youTubeThumbnailView;
            public VideoInfoHolder(View itemView) {
                super(itemView);

                playButton = itemView.findViewById(R.id.btnYoutube_player);
                videosTitleTextView = itemView.findViewById(R.id.videosTitle_tv);
                playButton.setOnClickListener(this);
                relativeLayoutOverYouTubeThumbnailView = itemView.findViewById(R.id.relativeLayout_over_youtube_thumbnail);
                youTubeThumbnailView = itemView.findViewById(R.id.youtube_thumbnail);

            }

            @Override
            public void onClick(View v) {

                // getLayoutPosition reads the holder's current position when tapped, so a recycled
                // holder plays the video of the row it now shows. The cast needs ctx to be an
                // Activity, or it throws ClassCastException.
                Intent intent = YouTubeStandalonePlayer.createVideoIntent((Activity) ctx, KEY, videofile.get(getLayoutPosition()));
                ctx.startActivity(intent);

            }
        }
    }
