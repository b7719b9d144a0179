/*
 * Shows one stored report document, fetched by the documentsrno extra passed from the previous
 * screen. onCreate builds the request URL and starts HomeDetails_Async, which GETs the document
 * rows on a background thread. Back on the main thread, it turns each row's image_name into a full
 * URL under documentFolderUrl. Each URL is loaded with Picasso into a single zoomable
 * TouchImageView that fills the screen, and any URL containing ".pdf" is also opened in an
 * external viewer. The up button finishes the activity.
 */
package belranor.com.live100years;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportViewNext extends AppCompatActivity {
    ImageView iv;
    TextView tvPdf,tvName;
    AsyncTask<String, Void, String> homedetails_async;
    JSONParser jsonpars = new JSONParser();
    TouchImageView img;
    String url, documentFolderUrl = "https://health-app.example/clinic/dr-adm/uploads/profile-document/", finalimage = "",documentsrno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_view_next);

        // This thread policy allows every operation on the main thread, network calls included.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        ActionBar actionBar=getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("View Reports");

        iv=findViewById(R.id.iv);
        img = new TouchImageView(this);
        img.setMaxZoom(4f);
        // Replaces the inflated layout as the content view, so the zoomable image, capped at 4x
        // zoom, becomes the whole screen.
        setContentView(img);
        tvPdf=findViewById(R.id.tvpdf);
        documentsrno=getIntent().getStringExtra("documentsrno");
        // A missing extra gives null, which string concatenation turns into the text "null" in the
        // query.
        url = "https://health-app.example/clinic/ws/getdocuments.php?documentsrno=" + documentsrno;
        homedetails_async=new HomeDetails_Async();
        homedetails_async.execute(url);
    }
    class HomeDetails_Async extends AsyncTask<String, Void, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog=new ProgressDialog(ReportViewNext.this);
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
            // An empty or null body leaves the screen blank with no message.
            if (s == null || s.length() == 0) {

            } else {


                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    String msg = jsonObject.getString("message");

                    // Status is read once as a string and again as an int; a missing status key
                    // throws and lands in the catch.
                    if (jsonObject.getInt("status")==0) {
                        JSONArray arrayobj = jsonObject.getJSONArray("data");
                        for(int i=0;i<arrayobj.length();i++) {

                            JSONObject object = arrayobj.getJSONObject(i);
                            String documentname = object.getString("document_name");
                            String imagename = object.getString("image_name");
                            // For example, an image_name of "a.jpg" gives the folder URL followed
                            // directly by "a.jpg".
                            finalimage = documentFolderUrl + imagename;
                            // Every row targets the same view, so with several rows each load
                            // replaces the one before it.
                            Picasso.with(ReportViewNext.this)
                                    .load(finalimage)
                                    .into(img);

                            // PDF documents are handed to an external viewer
                            if (finalimage.contains(".pdf")){
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalimage));
                                startActivity(browserIntent);
                            }
                        }
                    } else {
                        // A non-zero status is reported as a connection failure even though the
                        // server did respond.
                        Toast.makeText(ReportViewNext.this, "Failed to connect", Toast.LENGTH_LONG).show();
                    }

                }
                catch (JSONException jerror) {
                    jerror.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's home button closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
