/*
 * Loads testimonials from a web service and shows them as a list under a page header. initView
 * starts the getTestinomiles task once the views are found. Its background step fetches JSON,
 * fills modelHomes from the "body" array, and takes the header picture and name from the "page"
 * array. onPostExecute then loads the header and builds the list adapter on the UI thread. The
 * activity fields images, name and modelHomes carry the parsed data from the background step to
 * onPostExecute. The three social icons open fixed links from string resources.
 */
package sjd.tech.sjd.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sjd.tech.sjd.R;
import sjd.tech.sjd.adapter.Adapter_testnomiles;
import sjd.tech.sjd.model.modelBlog;
import sjd.tech.sjd.parser.HttpHandler;
import sjd.tech.sjd.utils.Util;

public class Testimonils extends AppCompatActivity implements View.OnClickListener{
    private ImageView imageViewBack,iv_twitter,facebook,linkdin;
    private String TAG = Testimonils.class.getSimpleName();
    private RecyclerView.LayoutManager layoutManager;
    private Adapter_testnomiles adapter_testnomiles;
    private ArrayList<modelBlog> modelHomes;
    private ImageView image_testinomels;
    private TextView tv_titleTesti;
    /**
     * Empty defaults let onPostExecute set the header even when the response holds no "page"
     * entries; the title is then blank.
     */
    private String picture ="",id = "",name = "",page_id = "",images ="",title ="",discription = "";
    private RecyclerView rv_testinomiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testimonils);
        initView();
        initListerner();
    }

    private void initListerner() {
        imageViewBack.setOnClickListener(this);
        iv_twitter.setOnClickListener(this);
        facebook.setOnClickListener(this);
        linkdin.setOnClickListener(this);
    }

    private void initView() {
        //initialize with id
        imageViewBack = findViewById(R.id.img_srach);
        imageViewBack.setImageResource(R.drawable.ic_back);
        imageViewBack.setVisibility(View.VISIBLE);
        rv_testinomiles = findViewById(R.id.rv_testinomiles);
        image_testinomels = findViewById(R.id.image_testinomels);
        tv_titleTesti = findViewById(R.id.tv_titleTesti);
        iv_twitter = findViewById(R.id.iv_twitter);
        facebook = findViewById(R.id.iv_facebook);
        linkdin = findViewById(R.id.iv_linkdin);
        image_testinomels = findViewById(R.id.image_testinomels);
        // Created up front but attached only in setUpRecyclerView, after the data has arrived.
        layoutManager = new LinearLayoutManager(Testimonils.this);
        // The fetch starts during onCreate; the list stays empty until onPostExecute installs the
        // adapter.
        new getTestinomiles().execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.iv_linkdin:
                goToUrl(getString(R.string.linkdin_link));
                break;
            case R.id.iv_facebook:
                goToUrl(getString(R.string.facebook_link));
                break;
            case R.id.iv_twitter:
                goToUrl(getString(R.string.twitter_link));
                break;
            case R.id.img_srach:
                finish();
                break;
        }

    }

    private class getTestinomiles extends AsyncTask<Void,Void,Void>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is dismissed in doInBackground, both when a response arrives and when
            // none does.
            Util.showLoading(Testimonils.this,"Please wait");
        }

        @Override
        protected Void doInBackground(Void... voids) {
            HttpHandler sh = new HttpHandler();
            // Making a request to url and getting response
            String url = "http://api.content.example/testimonialPost";
            String jsonStr = sh.makeServiceCall(url);
            // The list is rebuilt on every run, so the adapter created afterwards sees only the
            // latest results.
            modelHomes = new ArrayList<>();
            Log.e(TAG, "Response_CONTACT_TESTIMONIALS" + jsonStr);

            if (jsonStr != null) {
                Util.dismiss();
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    //getting json array
                    JSONArray jsonArray = jsonObj.getJSONArray("body");
                    // Each "body" element becomes one modelBlog: its title holds "posted_by" and
                    // its description holds the testimonial text; optString yields "" for a
                    // missing key.
                    for(int i = 0; i < jsonArray.length(); i++)
                    {
                        JSONObject c = jsonArray.getJSONObject(i);
                        //Getting inner object of main array
                        id = c.optString("id");
                        modelBlog modelBlog = new modelBlog();
                        modelBlog.setTitle(c.optString("posted_by"));
                        modelBlog.setDiscription(c.optString("description"));
                        modelHomes.add(modelBlog);
                    }
                    JSONArray jsonArray1 = jsonObj.getJSONArray("page");
                    // Each pass overwrites images and name, so with several "page" entries the
                    // header shows the last one; with none the defaults remain.
                    for(int i = 0; i < jsonArray1.length(); i++)
                    {
                        JSONObject d = jsonArray1.getJSONObject(i);
                        images = d.optString("picture");
                        name = d.optString("name");
                        Log.e(TAG,"image link" + images );
                    }
                } catch (final JSONException e) {
                    Log.e(TAG, "Json parsing error: " + e.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }

            } else {
                // A null response means no request result, so the error message is posted to the
                // UI thread; onPostExecute still runs and shows an empty list.
                Log.e(TAG, "Couldn't get json from server.");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.dismiss();
                        Util.showToast(getApplicationContext(),"Couldn't get json from server. Check LogCat for possible errors!");
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the UI thread after doInBackground in every case, so the header and list are
            // always set, empty where nothing was parsed.
            Glide.with(getApplicationContext()).load("https://content.example/admin"+ images).into(image_testinomels);
            tv_titleTesti.setText(name);
            setUpRecyclerView();
        }
    }

    /**
     * Hands the link to whichever installed app handles ACTION_VIEW for that URI, usually a
     * browser.
     */
    private void goToUrl (String url) {
        Uri uriUrl = Uri.parse(url);
        startActivity(new Intent(Intent.ACTION_VIEW, uriUrl));
    }

    private void setUpRecyclerView() {
        rv_testinomiles.setLayoutManager(layoutManager);
        // Wraps the list filled by the background step; a new adapter replaces any earlier one.
        adapter_testnomiles = new Adapter_testnomiles(getApplicationContext(),modelHomes);
        rv_testinomiles.setAdapter(adapter_testnomiles);
    }
}
