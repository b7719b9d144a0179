/*
 * Pages through a list of image items, one zoomable image per page. instantiateItem inflates the
 * item layout, loads the item's image with Glide, adds the page to the container and returns the
 * view itself as the page key. isViewFromObject and destroyItem both rely on that key being the
 * page view.
 */
package belranor.com.live100years;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import belranor.com.live100years.ItemModels.pojo_more_news_images;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {

    Context context;
    ArrayList<pojo_more_news_images> imagePOJOArrayList;
    LayoutInflater layoutInflater;
    TouchImageView img;
    public ViewPagerAdapter(Context context, ArrayList<pojo_more_news_images> imagePOJOArrayList) {
        this.context = context;
        this.imagePOJOArrayList = imagePOJOArrayList;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return imagePOJOArrayList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Pages are keyed by their own view, so the item layout's root must be a LinearLayout or
        // this cast throws.
        return view ==  ((LinearLayout) o);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        pojo_more_news_images imagePOJO = imagePOJOArrayList.get(position);
        // Inflated without attaching, because addView below attaches it explicitly.
        View view = layoutInflater.inflate(R.layout.item, container, false);

        TouchImageView imageView=view.findViewById(R.id.imageView);

        Glide.with(context)
                .load(imagePOJO.getImage())
                .thumbnail(0.5f)
                .into(imageView);

        container.addView(view);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key from instantiateItem is the page view itself, so it can be removed directly.
        container.removeView((LinearLayout) object);
    }
}
