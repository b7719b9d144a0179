/*
 * Builds the signed-in home. The user's number and name are read from Shared_Preferences, the
 * user's health profile dates load into a ListView at start, and blood pressure or diabetes
 * readings load into a RecyclerView on tap. All three fetches go through HomeDetails_Async, which
 * decides what to build from the view passed to it, with listView marking the profile load.
 * Tapping a date opens HealthProfileNext with the matching healthsrno, which depends on list and
 * adapter being filled in step. The reports tap opens ViewReports with the user's number.
 */
package belranor.com.live100years;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import belranor.com.live100years.Adapter.Blood_Pressure_ListAdapter;
import belranor.com.live100years.Adapter.Diabetes_ListAdapter;
import belranor.com.live100years.ItemModels.itemhealth;
import belranor.com.live100years.Pojo_class.Blood_pressusre_pojo;
import belranor.com.live100years.Pojo_class.Diabetes_pojo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in home: the user's health profile dates, the way to the reports, and the blood
 * pressure and diabetes readings.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    TextView btnReports, btnBloodPressure, btnDiabetes, tvNoRecorDFound;
    ListView listView;
    RecyclerView recyclerView;
    /**
     * Runs parallel to adapter's rows: index i in both is the same profile, which lets onItemClick
     * map a tapped position to its healthsrno.
     */
    ArrayList<itemhealth> list = new ArrayList<>();
    ArrayAdapter<String> adapter;
    String usersrno;
    AsyncTask<String, Void, String> homedetails_async;
    JSONParser jsonpars = new JSONParser();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The title and usersrno are read under Login's preference keys. usersrno then goes into
        // every request here and into the ViewReports extra.
        getSupportActionBar().setTitle(Shared_Preferences.getPrefs(this, Login.PREFS_FULL_NAME));
        usersrno = Shared_Preferences.getPrefs(this, Login.PREFS_NAME);

        btnReports = findViewById(R.id.btnReports);
        btnBloodPressure = findViewById(R.id.btnBloodPressure);
        btnDiabetes = findViewById(R.id.btnDiabetes);
        tvNoRecorDFound = findViewById(R.id.tvNotRecordFound);
        listView = findViewById(R.id.lv);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        btnReports.setOnClickListener(this);
        btnBloodPressure.setOnClickListener(this);
        btnDiabetes.setOnClickListener(this);
        // Starts empty and gains one date string per profile when the reply arrives.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // Passing listView rather than a button tells the task that this request is the profile
        // load.
        homedetails_async = new HomeDetails_Async(listView).execute("https://health-app.example/clinic/ws/gethealthprofiles.php?usersrno=" + usersrno);
    }

    @Override
    public void onClick(View v) {
        String ws = "https://health-app.example/clinic/ws/";
        if (v == btnReports) {
            Intent intent = new Intent(MainActivity.this, ViewReports.class);
            intent.putExtra("candidatesrno", usersrno);
            startActivity(intent);
        }
        if (v == btnBloodPressure) {
            // Each reading type sets a new RecyclerView adapter, so whichever reply arrives last
            // is what shows.
            homedetails_async = new HomeDetails_Async(v).execute(ws + "getbloodpressure.php?usersrno=" + usersrno);
        }
        if (v == btnDiabetes) {
            homedetails_async = new HomeDetails_Async(v).execute(ws + "getdiabetes.php?usersrno=" + usersrno);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(MainActivity.this, HealthProfileNext.class);
        // Position i indexes list, which holds the profiles in the same order as the adapter's
        // rows.
        intent.putExtra("healthsrno", list.get(i).getHealthsrno());
        startActivity(intent);
    }

    class HomeDetails_Async extends AsyncTask<String, Void, String> {
        private ProgressDialog progressDialog;
        /**
         * Tells the task which request it is serving: listView for profiles, or the tapped button
         * for readings.
         */
        private View target;

        HomeDetails_Async(View target) {
            this.target = target;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(MainActivity.this);
            progressDialog.setMessage("please wait");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            return jsonpars.doGetRequest(params[0]);
        }

        @Override
        protected void onPostExecute(String jsondata) {
            super.onPostExecute(jsondata);
            progressDialog.dismiss();
            // On a failed call the dialog closes and nothing else changes; no message is shown.
            if (jsondata == null || jsondata.length() == 0) {
                return;
            }
            try {
                JSONObject jObject = new JSONObject(jsondata);
                // For a non-zero status, the profile load shows the no-record text and a reading
                // load toasts the server's message. Neither touches the views' data.
                if (jObject.getInt("status") != 0) {
                    if (target == listView) {
                        tvNoRecorDFound.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(MainActivity.this, jObject.getString("message"), Toast.LENGTH_LONG).show();
                    }
                    return;
                }
                JSONArray data = jObject.getJSONArray("data");
                if (target == listView) {
                    // Each row is added to list and adapter in the same pass. getString runs
                    // before either add, so a row with a missing key throws before touching
                    // either, and the two stay aligned.
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject object = data.getJSONObject(i);
                        list.add(new itemhealth(object.getString("healthsrno"), object.getString("profile_date")));
                        adapter.add(object.getString("profile_date"));
                    }
                } else if (target == btnBloodPressure) {
                    ArrayList<Blood_pressusre_pojo> readings = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject object = data.getJSONObject(i);
                        readings.add(new Blood_pressusre_pojo(object.getString("bpsrno"), object.getString("systolic"), object.getString("diastolic"), object.getString("createdon")));
                    }
                    recyclerView.setAdapter(new Blood_Pressure_ListAdapter(MainActivity.this, readings));
                } else {
                    ArrayList<Diabetes_pojo> readings = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject object = data.getJSONObject(i);
                        readings.add(new Diabetes_pojo(object.getString("diabetessrno"), object.getString("fasting"), object.getString("post_prandial"), object.getString("createdon")));
                    }
                    recyclerView.setAdapter(new Diabetes_ListAdapter(MainActivity.this, readings));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
