/*
 * Fetches one health-profile record from a web service and shows its readings with units. onCreate
 * binds the views, reads the "healthsrno" extra from the launching Intent, builds a GET query with
 * it and starts HomeDetails_Async. The task shows a progress dialog and calls
 * jsonpars.doGetRequest on a worker thread. Back on the UI thread it parses the JSON reply and
 * fills the TextViews. The views must be bound before the task is executed, because onPostExecute
 * writes to them.
 */
package belranor.com.live100years;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthProfileNext extends AppCompatActivity {

    JSONParser jsonpars = new JSONParser();
    String Id = "";

    TextView tvHeartRates,tvBloodPressure,tvWeight,tvBodymass,tvBodyfat,tvFatLevel;
    TextView tvSkeletal,tvBodyAge,tvResting,tvTotalC,tvLdlC,tvHdlC,tvTri,tvRandamBloodSugar;
    String usersrno,healthsrno;

    AsyncTask<String, Void, String> homedetails_async;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_profile_next);

        // Sets a main-thread StrictMode policy that permits every operation; the request itself is
        // still issued from the AsyncTask's background thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);



        final ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("My Health Profile");

        tvHeartRates = findViewById(R.id.tvHeartRate);
        tvBloodPressure = findViewById(R.id.tvBloodPressure);
        tvWeight = findViewById(R.id.tvWeight);
        tvBodymass = findViewById(R.id.tvBodyMass);
        tvBodyfat = findViewById(R.id.tvBodyFat);
        tvFatLevel = findViewById(R.id.tvFatLevel);
        tvSkeletal = findViewById(R.id.tvSkeletal);
        tvBodyAge = findViewById(R.id.tvBodyAge);
        tvResting = findViewById(R.id.tvResting);
        tvTotalC = findViewById(R.id.tvTotalC);
        tvLdlC = findViewById(R.id.tvLdlC);
        tvHdlC = findViewById(R.id.tvHdlC);
        tvTri = findViewById(R.id.tvtri);
        tvRandamBloodSugar = findViewById(R.id.tvRandamBloodSugar);
        // If the Intent carries no "healthsrno" extra this is null, and the concatenation below
        // puts the text "null" into the query.
        healthsrno =  getIntent().getStringExtra("healthsrno");


        String url = "https://clinic.example/app/ws/getprofiledetails.php?&healthsrno="+healthsrno;
        homedetails_async = new HomeDetails_Async();
        // Execution is asynchronous, so onCreate returns before any data arrives and the TextViews
        // keep their layout text until onPostExecute runs.
        homedetails_async.execute(url);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the Up arrow enabled on the action bar in onCreate; finishing
        // simply reveals whatever activity is below on the back stack.
        if (id == android.R.id.home) {

            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * An inner, non-static class, so it can reach the activity's jsonpars and TextView fields. Its
     * callbacks run in this order: onPreExecute on the UI thread, doInBackground on a worker
     * thread, then onPostExecute on the UI thread.
     */
    class HomeDetails_Async extends AsyncTask<String, Void, String> {
        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(HealthProfileNext.this);
            progressDialog.setMessage("please wait");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Only the first URL is used; a null or empty result is handled in onPostExecute.
            return jsonpars.doGetRequest(params[0]);
        }

        @Override
        protected void onPostExecute(String jsondata) {
            super.onPostExecute(jsondata);

            // The dialog is dismissed before the reply is inspected, so it closes on every path,
            // including the empty and malformed cases.
            progressDialog.dismiss();

            if (jsondata == null || jsondata.length() == 0) {

                // no response, nothing to show

            } else {
                try {

                    JSONObject jObject = new JSONObject(jsondata);
                    String status = jObject.getString("status");
                    String message = jObject.getString("message");

                    // A status of 0 means success; org.json's getInt accepts either a JSON number
                    // or a numeric string such as "0".
                    if (jObject.getInt("status")  == 0) {

                        // Here "data" must be a single object. Every key is read before any view
                        // is touched, so one missing key throws JSONException and leaves all views
                        // unchanged.
                        JSONObject data = jObject.getJSONObject("data");

                            String heart_rate = data.getString("heart_rate");
                            String blood_pressure = data.getString("blood_pressure");
                            String weight = data.getString("weight");
                            String bmi = data.getString("bmi");
                            String body_fat = data.getString("body_fat");
                            String fat_level = data.getString("fat_level");
                            String skeletal_muscle = data.getString("skeletal_muscle");
                            String age = data.getString("age");
                            String resting_metabolism = data.getString("resting_metabolism");
                            String profile_date = data.getString("profile_date");

                            // health lab report packet values
                            String total_c = data.getString("total_c");
                            String ldl_c = data.getString("ldl_c");
                            String hdl_c = data.getString("hdl_c");
                            String triglycerids = data.getString("triglycerids");
                            String random_blood_sugar = data.getString("random_blood_sugar");

                            // Each value gets a fixed unit suffix, so heart_rate "72" displays as
                            // "72/bmp"; bmi, fat_level and age are shown bare.
                            tvHeartRates.setText(heart_rate+"/bmp");
                            tvBloodPressure.setText(blood_pressure+"  mm of hg");
                            tvWeight.setText(weight+"  kg");
                            tvBodymass.setText(bmi);
                            tvBodyfat.setText(body_fat+" %");
                            tvFatLevel.setText(fat_level);
                            tvSkeletal.setText(skeletal_muscle+" %");

                            tvBodyAge.setText(age);
                            tvResting.setText(resting_metabolism+" kcal");
                            tvTotalC.setText(total_c+"  mg/dl");
                            tvLdlC.setText(ldl_c+"  mg/dl");
                            tvHdlC.setText(hdl_c+"  mg/dl");
                            tvTri.setText(triglycerids+"  mg/dl");
                            tvRandamBloodSugar.setText(random_blood_sugar+"  mg/dl");

                    } else {

                        // Shown for any non-zero status, even though a response did arrive.
                        Toast.makeText(HealthProfileNext.this, "Failed to connect", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    // Parse failures are only logged; no message is shown to the user.
                    e.printStackTrace();
                }
            }
        }
    }

}
