package belranor.com.live100years.ItemModels;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import belranor.com.live100years.R;

import java.util.List;

/**
 * One image per row, loaded with Glide. The super call gets resource 0 because getView inflates
 * its own layout.
 */
public class AdapteMoreImagesNews extends ArrayAdapter<pojo_more_news_images> {

  Context context;
  TextView tvname,tvDescription;
  pojo_more_news_images ns;
  Bitmap bit;

  public AdapteMoreImagesNews(Context context, List<pojo_more_news_images> users) {
    super(context, 0, users);

    this.context = context;
  }

  /**
   * Glide drops any earlier load on a recycled ImageView, and thumbnail(0.5f) shows a half-size
   * copy while the full image loads.
   */
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Get the data item for this position
    ns = getItem(position);
    // Check if an existing view is being reused, otherwise inflate the view
    if (convertView == null) {
      // A reused convertView skips inflation; only new rows are inflated.
      convertView = LayoutInflater.from(context).inflate(R.layout.item_more_news_images, parent, false);
    }
    // Lookup view for data population
    ImageView ivImage= convertView.findViewById(R.id.iv);
    // Populate the data into the template view using the data object
    Glide.with(context)
            .load(ns.getImage()).thumbnail(0.5f)
            .into(ivImage);
    // Return the completed view to render on screen
    return convertView;
  }
}
