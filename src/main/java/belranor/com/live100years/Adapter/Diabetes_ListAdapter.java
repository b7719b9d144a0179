/*
 * Shows readings in a RecyclerView, with each row showing an entry's fasting value, post-prandial
 * value and created-on date. onCreateViewHolder inflates the row layout, and MyViewHolder finds
 * its three text views once. onBindViewHolder then copies the entry at the given position into
 * them. The constructor's list is kept by reference, and its size is the row count.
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

import belranor.com.live100years.Pojo_class.Diabetes_pojo;
import belranor.com.live100years.R;

import java.util.List;

public class Diabetes_ListAdapter extends RecyclerView.Adapter<Diabetes_ListAdapter.MyViewHolder> {

  private Context context;
  private List<Diabetes_pojo> diabetes_pojos;
  private ProgressDialog progressDialog;
  private String followStatus;

  public Diabetes_ListAdapter(Context context, List<Diabetes_pojo> diabetes_pojos) {
    this.context = context;
    this.diabetes_pojos = diabetes_pojos;
  }

  @NonNull
  @Override
  public Diabetes_ListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    View view = LayoutInflater.from(context).inflate(R.layout.adapter_diabetes_item_list, viewGroup, false);
    return new Diabetes_ListAdapter.MyViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull Diabetes_ListAdapter.MyViewHolder holder, int position) {


    // The position always lies between 0 and getItemCount() - 1, so it indexes the same list that
    // gave the count.
    final Diabetes_pojo diabetesPojo = diabetes_pojos.get(position);

    holder.tv_fasting.setText(diabetesPojo.getFasting());
    holder.tv_post_prandial.setText(diabetesPojo.getPost_prandial());
    holder.tv_date.setText(diabetesPojo.getCreatedon());

  }

  @Override
  public int getItemCount() {
    return diabetes_pojos.size();
  }


  /**
   * Holds the row's views so that binding a recycled row doesn't search the layout again.
   */
  public class MyViewHolder extends RecyclerView.ViewHolder {

    private TextView tv_fasting, tv_post_prandial, tv_date;

    public MyViewHolder(View itemView) {
      super(itemView);

      tv_fasting = itemView.findViewById(R.id.tv_fasting);
      tv_post_prandial = itemView.findViewById(R.id.tv_post_prandial);
      tv_date = itemView.findViewById(R.id.tv_date);
    }
  }
}
