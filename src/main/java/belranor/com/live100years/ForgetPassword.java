/*
 * Lets a user ask for their password by mobile number. onClick rejects an empty field, URL-encodes
 * the number into a GET query and starts Forget_Async. The task shows a progress dialog and
 * fetches the reply through JSONParser on a worker thread. It then shows the reply's message and,
 * when status is 0, calls onBackPressed. onBackPressed opens Login and finishes this screen, so
 * both the back key and a success end there.
 */
package belranor.com.live100years;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Asks the clinic to send the password of a registered mobile number, then returns to Login.
 */
public class ForgetPassword extends AppCompatActivity implements View.OnClickListener {

    EditText etMobileNo;
    TextView btnSubmit;
    AsyncTask<String, Void, String> forget_async;
    JSONParser jsonpars = new JSONParser();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);

        etMobileNo = findViewById(R.id.etMobileno);
        btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String mobile = etMobileNo.getText().toString();
        // An empty field stops here with an inline error, so no request is sent.
        if (mobile.length() == 0) {
            etMobileNo.setError("enter mobile no.");
            return;
        }
        try {
            // Encoding keeps characters such as '+' or spaces from breaking the query; "+91 98" is
            // sent as "%2B91+98".
            forget_async = new Forget_Async().execute("https://health-app.example/clinic/ws/forgetpassword.php?phone=" + URLEncoder.encode(mobile, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    class Forget_Async extends AsyncTask<String, Void, String> {
        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ForgetPassword.this);
            progressDialog.setMessage("please wait");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // doGetRequest returns null when the call fails, which onPostExecute reports as a
            // connection failure.
            return jsonpars.doGetRequest(params[0]);
        }

        @Override
        protected void onPostExecute(String jsondata) {
            super.onPostExecute(jsondata);
            // Dismissed before the early return, so the failure path also removes the dialog.
            progressDialog.dismiss();
            if (jsondata == null || jsondata.length() == 0) {
                Toast.makeText(ForgetPassword.this, "Failed to connect", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jObject = new JSONObject(jsondata);
                // The message shows whatever the status; only status 0 leaves for Login. A reply
                // that is not JSON or lacks these keys is only logged.
                Toast.makeText(ForgetPassword.this, jObject.getString("message"), Toast.LENGTH_LONG).show();
                if (jObject.getInt("status") == 0) {
                    onBackPressed();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(ForgetPassword.this, Login.class));
        finish();
    }
}
