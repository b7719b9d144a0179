/*
 * Binds news entries into rows with an image, a name and a description. Tapping "more images"
 * opens MoreNewsImages with the entry's activitiessrno as an extra, and tapping "read more" opens
 * a dialog with the entry's full name and description that isn't cancelable. getView reuses a
 * recycled row or inflates one, then sets new listeners that capture this call's position. The
 * shared ns field is set on each bind and set again inside the read-more listener, so it holds the
 * entry bound or tapped most recently.
 */
package belranor.com.live100years.ItemModels;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import belranor.com.live100years.MoreNewsImages;
import belranor.com.live100years.R;

import java.util.List;

public class AdapterNews extends ArrayAdapter<itemnews>
{

    Context context;
    TextView tvname,tvDescription,tvMoreImages;
    itemnews ns;
    Bitmap bit;

    public AdapterNews(Context context, List<itemnews> users)
    {
        super(context, 0, users);
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // Get the data item for this position
        ns = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null)
        {
            // Passing the parent without attaching gives the row its layout params but leaves
            // adding it to the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.itemlistview, parent, false);
        }
        // Lookup view for data population
        ImageView ivImage     = convertView.findViewById(R.id.img);
        tvname                = convertView.findViewById(R.id.name);
        tvDescription         = convertView.findViewById(R.id.tvDescriptin);
        TextView tvReadMore   = convertView.findViewById(R.id.tvReadMore);
        tvMoreImages    = convertView.findViewById(R.id.tvMoreImages);
        // Setting the listener again on each bind keeps a recycled row from opening the entry it
        // showed before. getItem runs at tap time with the captured position.
        tvMoreImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Intent i = new Intent(context,MoreNewsImages.class);
                i.putExtra("activitiessrno", getItem(position).getActivitiessrno());

                context.startActivity(i);
            }
        });

        tvname.setText(ns.getName());
        Glide.with(context)
                .load(ns.getImage()).thumbnail(0.5f)
                .into(ivImage);
        tvDescription.setText(ns.getDescription());
        tvReadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // The root is null because the view becomes the dialog's content.
                View myView = LayoutInflater.from(context).inflate(R.layout.item_readmore, null);
                AlertDialog.Builder adcomment = new AlertDialog.Builder(context);
                adcomment.setView(myView);

                // ns is loaded again from the captured position, because by tap time other rows
                // may have been bound and overwritten it.
                ns = getItem(position);
                TextView tv        = myView.findViewById(R.id.tv);
                TextView tvTitle   = myView.findViewById(R.id.tvTitle);

        tv.setText(ns.getDescription());
        tvTitle.setText(ns.getName());
        // The dialog isn't cancelable, so only CLOSE dismisses it.
        adcomment.setCancelable(false).setNegativeButton("CLOSE", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
          }
        });
        adcomment.create().show();
      }
    });

    // Return the completed view to render on screen
    return convertView;
  }
  }
