/*
 * Shows blood pressure readings in a RecyclerView, with one row for each entry of the list given
 * to the constructor. onCreateViewHolder inflates a row, and MyViewHolder finds its two text views
 * once. onBindViewHolder then fills those views from the entry at the given position. The adapter
 * keeps a reference to the caller's list, so the row count follows the list's current size.
 */
package belranor.com.live100years.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import belranor.com.live100years.Pojo_class.Blood_pressusre_pojo;
import belranor.com.live100years.R;

import java.util.List;

public class Blood_Pressure_ListAdapter extends RecyclerView.Adapter<Blood_Pressure_ListAdapter.MyViewHolder> {

  private Context context;
  private List<Blood_pressusre_pojo> blood_pressusre_pojos;
  private ProgressDialog progressDialog;
  private String followStatus;

  public Blood_Pressure_ListAdapter(Context context, List<Blood_pressusre_pojo> blood_pressusre_pojos) {
    this.context = context;
    this.blood_pressusre_pojos = blood_pressusre_pojos;
  }

  @NonNull
  @Override
  public Blood_Pressure_ListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    View view = LayoutInflater.from(context).inflate(R.layout.adapter_blood_pressure_item_list, viewGroup, false);
    return new Blood_Pressure_ListAdapter.MyViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull Blood_Pressure_ListAdapter.MyViewHolder holder, int position) {


    final Blood_pressusre_pojo bloodPressusrePojo = blood_pressusre_pojos.get(position);

    String systolic = bloodPressusrePojo.getSystolic();
    String diastolic = bloodPressusrePojo.getDiastolic();

    // Both readings go on one line; for example, systolic "120" and diastolic "80" show as "120 |
    // 80 mn".
    holder.tv_bp.setText(systolic + " | " + diastolic + " mn");
    holder.tv_date.setText(bloodPressusrePojo.getCreatedon());

  }

  @Override
  public int getItemCount() {
    // The count comes straight from the stored list, so an empty list gives no rows and a null
    // list fails here.
    return blood_pressusre_pojos.size();
  }


  public class MyViewHolder extends RecyclerView.ViewHolder {

    private TextView tv_bp, tv_date;

    public MyViewHolder(View itemView) {
      super(itemView);

      tv_bp = itemView.findViewById(R.id.tv_bp);
      tv_date = itemView.findViewById(R.id.tv_date);
    }
  }
}
