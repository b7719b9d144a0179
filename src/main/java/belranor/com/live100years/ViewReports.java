/*
 * Lists the report dates for one user and opens the chosen report. onCreate sets up the action bar
 * and calls checkConnection, which runs Init only when a connection is available and otherwise
 * shows a persistent Snackbar whose Retry calls checkConnection again. Init binds the list view to
 * an adapter over list and starts HomeDetails_Async with the user's candidatesrno. That task GETs
 * the rows off the main thread and adds one itemreports per row on the main thread. Tapping a row
 * passes its documentsrno to ReportViewNext.
 */
package belranor.com.live100years;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import belranor.com.live100years.ItemModels.AdapterViewReports;
import belranor.com.live100years.ItemModels.itemreports;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewReports extends AppCompatActivity implements AdapterView.OnItemClickListener{
    AsyncTask<String, Void, String> homedetails_async;
    JSONParser jsonpars = new JSONParser();
    ListView listView;
    AdapterViewReports adapter;
    ArrayList<itemreports> list = new ArrayList<>();
    TextView tvNoRecorDFound;
    String finalimage = "",usersrno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_reports);

        // Allows any operation, network calls included, on the main thread for this activity.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        ActionBar actionBar=getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("View Reports");
        checkConnection();

    }

    /**
     * Retry can be pressed any number of times; each press checks again, and Init runs only once
     * connectivity is back.
     */
    private void checkConnection() {
        if (CheckNetwork.isInternetAvailable(this)) {
            Init();
        } else {
            Snackbar.make(findViewById(android.R.id.content), "Internet Is Not Available", Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.retry, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            checkConnection();
                        }
                    }).show();
        }
    }

    public void Init() {
        listView = findViewById(R.id.lv);
        tvNoRecorDFound = findViewById(R.id.tvNotRecordFound);
        // The empty-state text starts hidden and is shown only for a non-zero status.
        tvNoRecorDFound.setVisibility(View.GONE);
        listView.setOnItemClickListener(this);
        adapter = new AdapterViewReports(this, list);
        listView.setAdapter(adapter);
        usersrno=getIntent().getStringExtra("candidatesrno");
        // A missing extra becomes the text "null" in the query through string concatenation.
        String url = "https://health-app.example/clinic/ws/getdocumentdates.php?&usersrno=" + usersrno;
        homedetails_async=new HomeDetails_Async();
        homedetails_async.execute(url);
    }

    class HomeDetails_Async extends AsyncTask<String, Void, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog=new ProgressDialog(ViewReports.this);
            progressDialog.setMessage("please wait");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            return jsonpars.doGetRequest(params[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            // An empty or null body leaves the list empty without showing the empty-state text.
            if (s == null || s.length() == 0) {

            } else {

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    String msg = jsonObject.getString("message");

                    // Status 0 means success; a missing status key makes getString throw before
                    // this test, and control ends in the catch.
                    if (jsonObject.getInt("status")==0) {
                        JSONArray arrayobj = jsonObject.getJSONArray("data");
                        for(int i=0;i<arrayobj.length();i++) {
                            JSONObject object = arrayobj.getJSONObject(i);
                            String documentsrno = object.getString("documentsrno");
                            String healthsrno = object.getString("healthsrno");
                            String profile_date = object.getString("profile_date");
                            String documentname = object.getString("document_name");

                            // Rows are added in server order, and every listed key must be
                            // present; a missing key stops the parse at that row, and rows already
                            // added stay.
                            adapter.add(new itemreports(documentsrno,healthsrno,profile_date,documentname));
                        }

                    } else {
                        tvNoRecorDFound.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }

                }
                catch (JSONException jerror) {
                    jerror.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The clicked position indexes the list field, so this relies on the adapter showing rows
        // in that list's order.
        itemreports itemIndent= list.get(i);
        Intent intent=new Intent(ViewReports.this,ReportViewNext.class);
        intent.putExtra("documentsrno",itemIndent.getDocumentsrno());
        startActivity(intent);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
