package belranor.com.live100years.ItemModels;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import belranor.com.live100years.R;

import java.util.List;

/**
 * Rows of reports showing the document name and date on a card whose colour depends on position.
 */
public class AdapterViewReports extends ArrayAdapter<itemreports> {

  Context context;
  TextView tvReportName, tvdates;
  itemreports ir;
  Bitmap bit;

  public AdapterViewReports(Context context, List<itemreports> users) {
    super(context, 0, users);
    this.context = context;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Get the data item for this position
    ir = getItem(position);
    // Check if an existing view is being reused, otherwise inflate the view
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(R.layout.itemreports1, parent, false);
    }
    // The background is set on every bind, so a recycled card never keeps the colour of its
    // previous row.
    CardView cardView = convertView.findViewById(R.id.cd);
    // Lookup view for data population
    tvReportName = convertView.findViewById(R.id.reportName);
    tvdates = convertView.findViewById(R.id.tvDates);

    // Populate the data into the template view using the data object
    tvReportName.setText(ir.getDocument_name());
    tvdates.setText(ir.getProfile_date());
    // Cycle the card background through five colours by position
    int colorIndex = position % 5;
    // position is never negative, so colorIndex is 0 to 4 and one branch always runs. For example,
    // position 7 gives 7 % 5 = 2, which is light3, and position 9 gives pink.
    if (colorIndex == 0) {
      cardView.setBackgroundResource(R.color.light1);
    } else if (colorIndex == 1) {
      cardView.setBackgroundResource(R.color.light2);
    } else if (colorIndex == 2) {
      cardView.setBackgroundResource(R.color.light3);
    } else if (colorIndex == 3) {
      cardView.setBackgroundResource(R.color.light4);
    } else if (colorIndex == 4) {
      cardView.setBackgroundResource(R.color.pink);
    }
    return convertView;
  }


}
