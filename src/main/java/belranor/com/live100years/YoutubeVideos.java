/*
 * Shows a list of videos fetched from the server. onCreate sets up the action bar and calls
 * checkConnection, which runs Init once a connection is available and otherwise offers a
 * persistent Retry Snackbar. Init starts HomeDetails_Async, which GETs the video list off the main
 * thread. On the main thread it fills four parallel lists of ids, titles, descriptions and file
 * names, which share one index per video and are handed to RecyclerAdapter. A non-zero status
 * instead hides the list and shows the server's message.
 */
package belranor.com.live100years;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import belranor.com.live100years.ItemModels.RecyclerAdapter;
import belranor.com.live100years.ItemModels.itemVideo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YoutubeVideos extends AppCompatActivity{
    private static String TAG = "YoutubeVideos";
    AsyncTask<String, Void, String> homedetails_async;
    JSONParser jsonpars = new JSONParser();
    RecyclerView recyclerView;
    RecyclerAdapter adapter;
    TextView tvNoRecorDFound;
    String url2 = "https://health-app.example/clinic/images/", finalimage = "";
    String Id="";
    ArrayList<itemVideo> list=new ArrayList<>();
    ArrayList<String> videossrno_data=new ArrayList<>();
    ArrayList<String> title_data=new ArrayList<>();
    ArrayList<String> description_data=new ArrayList<>();
    ArrayList<String> videofile_data=new ArrayList<>();

    int cnt=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_videos);
        // Permits any operation, network calls included, on the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        ActionBar actionBar=getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Videos");

        checkConnection();
    }
    /**
     * Each Retry press reruns this check, so the fetch starts only after connectivity returns.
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
        Id=getIntent().getStringExtra("ID");
        recyclerView=findViewById(R.id.recyclerView);
        tvNoRecorDFound=findViewById(R.id.tvNotRecordFound);
        // The empty-state text starts hidden and is revealed only for a non-zero status.
        tvNoRecorDFound.setVisibility(View.GONE);

        homedetails_async = new HomeDetails_Async();
        homedetails_async.execute("https://health-app.example/clinic/ws/getvideo.php");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    class HomeDetails_Async extends AsyncTask<String, Void, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog=new ProgressDialog(YoutubeVideos.this);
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
            // A null or empty body leaves the screen with no list and no message.
            if (s == null || s.length() == 0) {

            } else {
                // The lists are cleared first so that a later response does not append to rows
                // from an earlier one.
                videossrno_data.clear();
                title_data.clear();
                description_data.clear();
                videofile_data.clear();

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    String msg = jsonObject.getString("message");

                    if (jsonObject.getInt("status")==0) {
                        JSONArray arrayobj = jsonObject.getJSONArray("data");
                        for(int i=0;i<arrayobj.length();i++) {
                            JSONObject object = arrayobj.getJSONObject(i);
                            String videossrno = object.getString("videossrno");
                            String title = object.getString("title");
                            String description = object.getString("description");
                            // All four keys must exist in every row; a missing one throws, and
                            // rows added before it stay in the lists.
                            String videofile = object.getString("videofile");

                            videossrno_data.add(videossrno);
                            title_data.add(title);
                            description_data.add(description);
                            // The four adds keep index i aligned across the lists; for example,
                            // the third video's title and file both sit at index 2.
                            videofile_data.add(videofile);

                            // A new adapter is built and attached on every row over the lists as
                            // filled so far, and the one attached after the last row covers every
                            // video.
                            RecyclerAdapter adapter=new RecyclerAdapter(YoutubeVideos.this,videossrno_data,title_data,description_data,videofile_data);
                            LinearLayoutManager layoutManager=new LinearLayoutManager(YoutubeVideos.this,LinearLayoutManager.VERTICAL,false);
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setHasFixedSize(true);
                            recyclerView.setAdapter(adapter);
                        }

                    } else {
                        tvNoRecorDFound.setVisibility(View.VISIBLE);
                        // The server's message replaces the empty-state text.
                        tvNoRecorDFound.setText(msg);
                        recyclerView.setVisibility(View.GONE);
                    }

                }
                catch (JSONException jerror) {
                    jerror.printStackTrace();
                }
            }
        }
    }



}
