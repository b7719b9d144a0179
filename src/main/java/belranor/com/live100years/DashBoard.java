/*
 * Builds the public home screen around one ListView whose content four tabs replace. Each tab
 * fetches a JSON list from the clinic's web services on a List_Async task, and the task picks the
 * row model and adapter by the tab that started it. The videos and Login tabs open other screens
 * instead. onCreate taps the news tab itself, so news loads first through the same path as a tap.
 * Replies are applied in the order they arrive, so the last reply to land sets the list.
 */
package belranor.com.live100years;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import belranor.com.live100years.ItemModels.AdapterActivities;
import belranor.com.live100years.ItemModels.AdapterAudioNew;
import belranor.com.live100years.ItemModels.AdapterNews;
import belranor.com.live100years.ItemModels.CategoryAdapter;
import belranor.com.live100years.ItemModels.category_item;
import belranor.com.live100years.ItemModels.itemaudio;
import belranor.com.live100years.ItemModels.itemnews;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The public home: news, activities, audio and categories in one list, and the way to the videos
 * and to Login.
 */
public class DashBoard extends AppCompatActivity implements View.OnClickListener {

    TextView btnNews, btnActivities, btnAudio, btnCategory, btnVideos, btnLogin;
    TextView tvNoRecorDFound;
    ListView listView;
    AsyncTask<String, Void, String> list_async;
    /**
     * One parser, and with it one OkHttpClient, is shared by every task this screen starts.
     */
    JSONParser jsonpars = new JSONParser();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);

        btnNews = findViewById(R.id.btnNews);
        btnActivities = findViewById(R.id.btnActivities);
        btnAudio = findViewById(R.id.btnAudio);
        btnCategory = findViewById(R.id.btnCategory);
        btnVideos = findViewById(R.id.btnVideos);
        btnLogin = findViewById(R.id.btnLogin);
        listView = findViewById(R.id.lv);
        tvNoRecorDFound = findViewById(R.id.tvNotRecordFound);
        // All six tabs go to onClick, which tells them apart by comparing view identity.
        for (View button : new View[]{btnNews, btnActivities, btnAudio, btnCategory, btnVideos, btnLogin}) {
            button.setOnClickListener(this);
        }

        // A simulated tap, so the first list loads exactly as if the user had tapped News.
        onClick(btnNews);
    }

    @Override
    public void onClick(View v) {
        // Each endpoint is this base plus a script name. The tapped view is handed to the task so
        // that onPostExecute knows which model and adapter to build.
        String ws = "https://health-app.example/clinic/ws/";
        if (v == btnNews) {
            list_async = new List_Async(v).execute(ws + "getnews.php");
        }
        if (v == btnActivities) {
            list_async = new List_Async(v).execute(ws + "getactivities.php");
        }
        if (v == btnAudio) {
            list_async = new List_Async(v).execute(ws + "getaudio.php");
        }
        if (v == btnCategory) {
            list_async = new List_Async(v).execute(ws + "getcategory.php");
        }
        if (v == btnVideos) {
            startActivity(new Intent(DashBoard.this, YoutubeVideos.class));
        }
        if (v == btnLogin) {
            startActivity(new Intent(DashBoard.this, Login.class));
            // finish removes the dashboard from the back stack, so Back from Login does not come
            // back here.
            finish();
        }
    }

    /**
     * Runs one GET off the main thread and rebuilds the list on the main thread. button is the tab
     * that started the task.
     */
    class List_Async extends AsyncTask<String, Void, String> {
        private ProgressDialog progressDialog;
        private View button;

        List_Async(View button) {
            this.button = button;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(DashBoard.this);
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
            // JSONParser returns null when the call fails. The dialog is still dismissed, but the
            // current list and no-record text stay as they were and no message is shown.
            if (jsondata == null || jsondata.length() == 0) {
                return;
            }
            try {
                JSONObject jObject = new JSONObject(jsondata);
                // Any status other than 0 shows the no-record text and hides the list. A reply
                // without a status key throws, and the exception is only logged.
                if (jObject.getInt("status") == 0) {
                    JSONArray data = jObject.getJSONArray("data");
                    if (button == btnAudio) {
                        ArrayList<itemaudio> list = new ArrayList<>();
                        // Every field is read with getString, so one row missing a key throws
                        // JSONException. The whole reply is then dropped and the previous adapter
                        // stays.
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject object = data.getJSONObject(i);
                            list.add(new itemaudio(object.getString("audiossrno"), object.getString("name"), object.getString("image"), object.getString("description"), object.getString("audio")));
                        }
                        listView.setAdapter(new AdapterAudioNew(DashBoard.this, list));
                    } else if (button == btnCategory) {
                        ArrayList<category_item> list = new ArrayList<>();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject object = data.getJSONObject(i);
                            list.add(new category_item(object.getString("cat_id"), object.getString("dr_category"), object.getString("cat_img")));
                        }
                        listView.setAdapter(new CategoryAdapter(DashBoard.this, R.layout.category_item, list));
                    } else {
                        // News and activities share the itemnews model and both read
                        // activitiessrno. Only the adapter differs: a reply for the activities tab
                        // gets AdapterActivities, any other tab reaching this branch gets
                        // AdapterNews.
                        ArrayList<itemnews> list = new ArrayList<>();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject object = data.getJSONObject(i);
                            list.add(new itemnews(object.getString("activitiessrno"), object.getString("name"), object.getString("image"), object.getString("description")));
                        }
                        listView.setAdapter(button == btnNews ? new AdapterNews(DashBoard.this, list) : new AdapterActivities(DashBoard.this, list));
                    }
                    // Visibility is reset on every successful parse, because an earlier non-zero
                    // status may have hidden the list.
                    tvNoRecorDFound.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                } else {
                    tvNoRecorDFound.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
