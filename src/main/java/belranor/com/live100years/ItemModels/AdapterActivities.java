/*
 * Fills a list with activity entries, each row showing a Glide-loaded image, a name, a description
 * and two tappable texts. getView reuses a recycled row when one is offered, otherwise inflates a
 * new one, and then rebinds every view for the current position. Tapping "more images" opens
 * ActivityMoreImages with the entry's activitiessrno as an extra. Tapping "read more" goes to this
 * adapter's own onClick, which opens a dialog with the full name and description. The fields ns,
 * tvname and tvDescription are overwritten on every getView call, so they only hold the row bound
 * most recently.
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

import belranor.com.live100years.ActivityMoreImages;
import belranor.com.live100years.R;

import java.util.List;

public class AdapterActivities extends ArrayAdapter<itemnews> implements View.OnClickListener
{

    Context context;
    TextView tvname,tvDescription;
    itemnews ns;
    Bitmap bit;

    public AdapterActivities(Context context, List<itemnews> users)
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
            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // but leaves adding it to the list view.
            convertView = LayoutInflater.from(context).inflate(R.layout.itemlistview, parent, false);
        }
        // Lookup view for data population
        ImageView ivImage     = convertView.findViewById(R.id.img);
        tvname = convertView.findViewById(R.id.name);
        tvDescription      = convertView.findViewById(R.id.tvDescriptin);
        TextView tvReadMore    = convertView.findViewById(R.id.tvReadMore);
        TextView tvMoreImages    = convertView.findViewById(R.id.tvMoreImages);
        // A new listener is set on every bind and replaces the one a recycled row had, so it uses
        // this call's position. It reads the item again at tap time instead of the shared ns
        // field.
        tvMoreImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Intent i = new Intent(context,ActivityMoreImages.class);
                i.putExtra("activitiessrno", getItem(position).getActivitiessrno());
                context.startActivity(i);
            }
        });
        // Populate the data into the template view using the data object
        tvname.setText(ns.getName());
        Glide.with(context)
                .load(ns.getImage()).thumbnail(0.5f)
                .into(ivImage);
        tvDescription.setText(ns.getDescription());
        // All rows share this one listener instance; the tag tells it which row was tapped.
        tvReadMore.setTag(position);
        tvReadMore.setOnClickListener(this);
        // Return the completed view to render on screen
        return convertView;
    }

    @Override
    public void onClick(View v)
    {
        // The root is null because the view becomes the dialog's content, not a child of a parent
        // here.
        View myView = LayoutInflater.from(context).inflate(R.layout.item_readmore, null);
        AlertDialog.Builder adcomment = new AlertDialog.Builder(context);
        adcomment.setView(myView);
        TextView tv        = myView.findViewById(R.id.tv);
        TextView tvTitle   = myView.findViewById(R.id.tvTitle);
        // The cast to Integer relies on every view sent here having been tagged with its position
        // in getView.
        itemnews tapped=getItem((Integer) v.getTag());
        String s=tapped.getDescription();
        String n=tapped.getName();
        tv.setText(s);
        tvTitle.setText(n);
        // The dialog isn't cancelable, so only the CLOSE button dismisses it.
        adcomment.setCancelable(false).setNegativeButton("CLOSE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        adcomment.create().show();
    }
}
