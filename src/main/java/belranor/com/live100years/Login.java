/*
 * Logs a user in, or skips the form when a login id is already stored. onCreate treats any
 * non-empty preference under the key PREFS_NAME as an existing session and goes straight to
 * MainActivity. Otherwise the form's mobile number and password are checked, then sent with the
 * device token in a GET request run by Login_Async. On success the task stores login_id and name
 * under the two key constants, so the next launch skips the form. Register and forgot-password
 * open their own screens, and Back goes to DashBoard.
 */
package belranor.com.live100years;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Login extends AppCompatActivity implements View.OnClickListener {

    EditText etMobileNo,etPassword;
    TextView btnLogin,btnRegister,tvForgotpassword;
    CheckBox cbpass;
    DBHelper dbHelper;
    AsyncTask<String, Void, String> login_async;

    /**
     * Both constants are key names inside one preferences store: PREFS_NAME holds the login_id and
     * PREFS_FULL_NAME holds the user's name.
     */
    public static final String PREFS_FULL_NAME = "full_name";
    public static final String PREFS_NAME = "LoginPrefs";

    JSONParser jsonpars = new JSONParser();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        etMobileNo = findViewById(R.id.etMobileno);
        etPassword = findViewById(R.id.etPassword);
        tvForgotpassword = findViewById(R.id.tv_for_pass);

        btnLogin = findViewById(R.id.btnLogin);
        btnRegister = findViewById(R.id.btnRegister);
        btnRegister.setOnClickListener(this);
        dbHelper = new DBHelper(this);
        tvForgotpassword.setOnClickListener(this);
        SharedPreferences prefs = getSharedPreferences(Shared_Preferences.prefName, MODE_PRIVATE);
        // The empty default makes a missing key fail the length check below.
        String restored = prefs.getString(PREFS_NAME, "");


        // already logged in: go straight to the main screen
        if (restored.length() > 0){
            startActivity(new Intent(Login.this, MainActivity.class));
            // Finishing removes Login from the back stack, so Back from MainActivity does not
            // return here.
            finish();
        }


        btnLogin.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v == btnLogin) {
            String mobile = etMobileNo.getText().toString();
            String password = etPassword.getText().toString();
            // Checked in order: an empty mobile number first, then a password shorter than 6
            // characters. For example, "abc12" is 5 characters and gets the error. A request is
            // sent only when both checks pass.
            if (mobile.length() == 0) {
                etMobileNo.setError("enter user name");

            }
            else if (password.length() < 6) {
                etPassword.setError("enter valid password");

            }


            else {

                String token = SharedPrefManager.getInstance(this).getDeviceToken();

                String url;
                try {
                    // Phone and password are URL-encoded as UTF-8 so characters such as '&' or '+'
                    // cannot split the query.
                    url = "https://clinic.example/app/ws/login.php?&phone="+URLEncoder.encode(mobile, "UTF-8")+"&password="+URLEncoder.encode(password, "UTF-8")+"&token="+token;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return;
                }
                login_async = new Login_Async();
                login_async.execute(url);

            }



        }

        // These are separate ifs rather than else-if, but a click matches at most one view.
        if (v == btnRegister) {
            Intent intent = new Intent(Login.this, Registration.class);
            startActivity(intent);

        }


        if(v == tvForgotpassword){

            // Unlike Register, this path finishes Login, so Back from ForgetPassword does not come
            // back here.
            Intent intent = new Intent(Login.this, ForgetPassword.class);
            startActivity(intent);
            finish();

        }





    }


    class Login_Async extends AsyncTask<String, Void, String> {

        private ProgressDialog progressDialog;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Login.this);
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

            if (jsondata == null || jsondata.length() == 0) {

                // no response, nothing to do

            } else {
                try {

                    JSONObject jObject = new JSONObject(jsondata);
                    String status = jObject.getString("status");
                    String message = jObject.getString("message");

                    // A status of 0 means success; here "data" must be an array, not an object.
                    if (jObject.getInt("status")  == 0) {


                        JSONArray jsonArray = jObject.getJSONArray("data");
                        // Each element overwrites the same two keys, so with several entries the
                        // last one's login_id and name remain. With an empty array nothing is
                        // stored and MainActivity is not started, but the finish after the loop
                        // still closes Login.
                        for(int i = 0; i < jsonArray.length(); i++){

                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            String login_id = jsonObject.getString("login_id");
                            String name = jsonObject.getString("name");
                            Shared_Preferences.setPrefs(Login.this, PREFS_NAME, login_id);
                            Shared_Preferences.setPrefs(Login.this, PREFS_FULL_NAME, name);

                            Intent intent=new Intent(Login.this, MainActivity.class);

                            startActivity(intent);
                            finish();
                            Toast.makeText(Login.this, "Login successful", Toast.LENGTH_LONG).show();

                        }
                        finish();




                    } else {

                        // Shown for any non-zero status.
                        Toast.makeText(Login.this, "Login Failed", Toast.LENGTH_LONG).show();
                    }



                } catch (JSONException e) {
                    // Malformed JSON or a missing key is only logged; the dialog has already been
                    // dismissed.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back first lets the superclass handle it, then opens DashBoard and closes Login.
        startActivity(new Intent(Login.this, DashBoard.class));
        finish();
    }
}
