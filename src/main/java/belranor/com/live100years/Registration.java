/*
 * Collects a new user's registration form, checks it on the main thread, and posts it to the
 * server's registration endpoint on a background task. onClick reads every field plus the stored
 * device token and stops at the first failed check; otherwise it starts Registraion_Async with
 * nine strings in a fixed order. The task shows a progress dialog, maps those strings by position
 * to form keys, and posts them. Back on the main thread it either opens Login and closes this
 * screen or shows the server's message.
 */
package belranor.com.live100years;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Registration extends AppCompatActivity implements View.OnClickListener{
    TextView btnRegiser;
    RadioButton rbtMale,rbtFemale;
    EditText edname,edEmail,edAddress,edMobile,edPassword,edConfirmPassword,edPincode;
    Spinner spBloodGroup;
    String email="";
    AsyncTask<String, Void, String> registration_async;
    JSONParser jsonpars=new JSONParser();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        edname=findViewById(R.id.edtCandiName);
        edMobile=findViewById(R.id.edtCandiPhone);
        edEmail=findViewById(R.id.edtCandiEmail);
        edPassword=findViewById(R.id.edtPassword);
        edConfirmPassword=findViewById(R.id.edtConfirmPassword);
        edAddress=findViewById(R.id.edtCandiAddress);
        edPincode=findViewById(R.id.edtPincode);
        rbtMale=findViewById(R.id.rbtMale);
        rbtFemale=findViewById(R.id.rbtFemale);
        spBloodGroup=findViewById(R.id.spBloodGroup);
        btnRegiser=findViewById(R.id.btnRegister);
        btnRegiser.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        String CandiName = edname.getText().toString();
        String CandiMobile = edMobile.getText().toString();
        email = edEmail.getText().toString();
        String CandiPassword = edPassword.getText().toString();
        String CandiConfirmPassword = edConfirmPassword.getText().toString();
        String CandiAddress = edAddress.getText().toString();
        String CandiPincode = edPincode.getText().toString();
        String CandiGender = "";
        // The device token is read on every click and sent as the ninth parameter, so it travels
        // with the registration.
        String token= SharedPrefManager.getInstance(this).getDeviceToken() ;

        if (rbtMale.isChecked()) {
            CandiGender = "Male";
        } else if (rbtFemale.isChecked()) {
            CandiGender = "Female";
        }
        // The selected item is read before any check runs, so the spinner must hold at least one
        // item or this line fails before validation.
        String CandiBloodGroup=spBloodGroup.getSelectedItem().toString();

        // Checks run in this order and return at the first failure, so only one error shows at a
        // time; for example, an empty name with a 5-digit mobile reports only the name.
        if (CandiName.length()<=0){
            edname.setError("Enter Full Name");
            return;
        }
        // Only length is checked: "98765" (5 characters) fails, while any 10 or more characters
        // pass, digits or not.
        if (CandiMobile.length()<10){
            edMobile.setError("Enter 10 digit no.");
            return;
        }
        if (CandiPassword.length()<5){
            edPassword.setError("Enter at least 5 digit");
            return;
        }
        if (!CandiPassword.equals(CandiConfirmPassword)){
            edConfirmPassword.setError("Enter confirm password");
            return;
        }


        if (CandiGender.length()==0){
            Toast.makeText(this, "Please Select Gender", Toast.LENGTH_LONG).show();
            return;
        }
        // Position 0 is treated as the unselected placeholder, so real blood groups must sit at
        // position 1 or later.
        if (spBloodGroup.getSelectedItemPosition()==0){
            Toast.makeText(this, "Please Select Blood Group", Toast.LENGTH_SHORT).show();
            return;
        }

        registration_async=new Registraion_Async();
        // The argument order here must match the params indexes in doInBackground, from name at 0
        // to token at 8.
        registration_async.execute(CandiName,email,CandiMobile,CandiPassword,CandiAddress,CandiPincode,CandiGender,CandiBloodGroup,token);
    }


    private class Registraion_Async extends AsyncTask<String, Void, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog=new ProgressDialog(Registration.this);
            progressDialog.setMessage("Please Wait ");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Each params index becomes one form key, so swapping entries in the execute call
            // would send values under the wrong keys.
            HashMap<String,String> hashMap=new HashMap<>();
            hashMap.put("name",params[0]);
            hashMap.put("email",params[1]);
            hashMap.put("phone",params[2]);
            hashMap.put("password",params[3]);
            hashMap.put("address",params[4]);
            hashMap.put("pincode",params[5]);
            hashMap.put("gender",params[6]);
            hashMap.put("blood_group",params[7]);
            hashMap.put("token",params[8]);

            try {
                return jsonpars.doPostRequest("https://health-app.example/clinic/ws/userRegistration.php",hashMap);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // An IOException falls through to an empty string, which onPostExecute reports as a
            // connection failure.
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The dialog is dismissed before parsing, so it closes whether the body is empty,
            // valid or malformed.
            progressDialog.dismiss();

            if (s == null || s.length() == 0) {
                Toast.makeText(Registration.this, "Failed to connect", Toast.LENGTH_SHORT).show();
            } else {
                try
                {
                    JSONObject jresponse = new JSONObject(s);
                    String u_status = jresponse.getString("status");
                    String u_msg = jresponse.getString("message");

                    // Status is compared as the exact string "0"; any other value counts as a
                    // failure and the server's message is shown instead.
                    if (u_status.equals("0")) {
                        Toast.makeText(Registration.this, "Registration Successful", Toast.LENGTH_LONG).show();
                        Intent i=new Intent(Registration.this,Login.class);
                        startActivity(i);
                        // Finishing after starting Login takes this form off the back stack.
                        Registration.this.finish();
                    } else {
                        new AlertDialog.Builder(Registration.this)
                                .setMessage(u_msg)
                                .setNegativeButton(android.R.string.ok, null).create().show();
                    }

                }
                catch (JSONException jsonexc) {
                    // A malformed body or a missing status or message key ends here without any
                    // message to the user.
                    jsonexc.printStackTrace();
                }
            }

        }
    }



}
