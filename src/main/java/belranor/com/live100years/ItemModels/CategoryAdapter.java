/*
 * Shows categories in a list, each row with the category name and an image that Glide loads from
 * the item's image source. The constructor passes the resource id to ArrayAdapter, but getView
 * inflates category_item itself whenever no recycled row is offered.
 */
package belranor.com.live100years.ItemModels;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import belranor.com.live100years.R;

import java.util.List;

public class CategoryAdapter extends ArrayAdapter<category_item>
{

    Context context;
    category_item c;


    public CategoryAdapter(Context context, int resource, List<category_item> objects) {
        super(context, resource, objects);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // c is a shared field that is overwritten on every call, so it only holds the item bound
        // last.
        c = getItem(position);
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.category_item, parent, false);
        }
        TextView tvCategoryName = convertView.findViewById(R.id.tvCategoryName);
        ImageView ivCategory = convertView.findViewById(R.id.iv);
        tvCategoryName.setText(c.getDr_category());
        // thumbnail(0.5f) shows a half-size version first while the full image loads.
        Glide.with(context)
                .load(c.getCat_img()).thumbnail(0.5f)
                .into(ivCategory);
        return convertView;
    }
}
