/*
 * Loads the extra images of one item from the web service and shows them; the item is named by the
 * activitiessrno extra. onCreate sets the layout from contentLayout and starts Images_Async. The
 * task fills list and then calls showImages. Subclasses change only these two hooks, as
 * ActivityMoreImages does to use a ViewPager. The up arrow in the action bar closes the screen.
 */
package belranor.com.live100years;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import belranor.com.live100years.ItemModels.AdapteMoreImagesNews;
import belranor.com.live100years.ItemModels.pojo_more_news_images;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The more images of a news item, in a list.
 */
public class MoreNewsImages extends AppCompatActivity {

    AsyncTask<String, Void, String> images_async;
    JSONParser jsonpars = new JSONParser();
    /**
     * Filled by Images_Async before showImages runs, and handed as the same list to whichever
     * adapter showImages builds.
     */
    ArrayList<pojo_more_news_images> list = new ArrayList<>();
    TextView tvNoRecorDFound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the overridable hook so the subclass's layout is in place before any findViewById.
        // Both layouts must contain tvNotRecordFound, or the non-zero status branch fails.
        setContentView(contentLayout());

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("More Images");

        tvNoRecorDFound = findViewById(R.id.tvNotRecordFound);
        // If the extra is missing, string concatenation puts the text null into the query.
        String activitiessrno = getIntent().getStringExtra("activitiessrno");
        images_async = new Images_Async().execute("https://health-app.example/clinic/ws/getmoreimages.php?activitiessrno=" + activitiessrno);
    }

    /**
     * ActivityMoreImages overrides this. The layout returned must hold the views that showImages
     * looks up.
     */
    int contentLayout() {
        return R.layout.activity_more_news_images;
    }

    /**
     * Shows the images once list holds them.
     */
    void showImages() {
        ListView listView = findViewById(R.id.lv);
        listView.setAdapter(new AdapteMoreImagesNews(this, list));
    }

    class Images_Async extends AsyncTask<String, Void, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(MoreNewsImages.this);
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
            // On a failed call the dialog closes and the screen stays empty, with no message.
            if (s == null || s.length() == 0) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.getInt("status") == 0) {
                    JSONArray arrayobj = jsonObject.getJSONArray("data");
                    for (int i = 0; i < arrayobj.length(); i++) {
                        // Only the image key of each row is kept. A row without it throws and
                        // stops the loop, so showImages is not called.
                        list.add(new pojo_more_news_images(arrayobj.getJSONObject(i).getString("image")));
                    }
                    showImages();
                } else {
                    tvNoRecorDFound.setVisibility(View.VISIBLE);
                }
            } catch (JSONException jerror) {
                jerror.printStackTrace();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id belongs to the up arrow enabled in onCreate; finishing returns to the screen
        // below.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
