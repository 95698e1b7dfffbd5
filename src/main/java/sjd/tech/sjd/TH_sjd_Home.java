/*
 * Home screen that loads a list of section entries from a remote endpoint on a background task,
 * fills six image and caption tiles from it, and opens the matching section screen when a tile is
 * tapped. HomePageTask rebuilds modelHomes and arrayListImages on each run. Each "body" element is
 * copied into the id, name and picture fields and then appended by GuidenceData. Both
 * onPostExecute and onClick act only when at least six entries were parsed, so tiles stay blank
 * and taps show a connectivity toast otherwise. The social icons open fixed links from string
 * resources.
 */
package sjd.tech.sjd;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sjd.tech.sjd.activity.About;
import sjd.tech.sjd.activity.Avaliable_sites;
import sjd.tech.sjd.activity.Blogs;
import sjd.tech.sjd.activity.ContactUs;
import sjd.tech.sjd.activity.OurServices;
import sjd.tech.sjd.activity.Testimonils;
import sjd.tech.sjd.model.SliderImage;
import sjd.tech.sjd.model.modelHome;
import sjd.tech.sjd.parser.HttpHandler;
import sjd.tech.sjd.utils.Util;

public class TH_sjd_Home extends AppCompatActivity implements View.OnClickListener {
    private static ViewPager mPager;
    private static int currentPage = 0;
    private String TAG = TH_sjd_Home.class.getSimpleName();
    private SimpleDraweeView im_first, imsecond, imthird, imfourth, imfifth, imsix;
    private ArrayList<Integer> XMENArray = new ArrayList<Integer>();
    private ArrayList<modelHome> modelHomes;
    private ImageView iv_twitter;
    private ImageView facebook;
    private ImageView linkdin;
    private TextView tvfirst, tvsecond, tvthird, tvfourth, tvfifth, tvsix;
    private CardView cardView1, cardView2, cardView3, cardView4, cardView5, cardView6;
    /**
     * picture, id and name carry the element currently being parsed from the loop in
     * doInBackground to GuidenceData; page_id and images are overwritten per slider element.
     */
    private String picture = "", id = "", name = "", page_id = "", images = "";
    /**
     * One SliderImage per element of the response's "page" array, holding its "images" and
     * "page_id" values.
     */
    private ArrayList<SliderImage> arrayListImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_th_sjd__home);
        // initView must run before initListener, because the listener calls dereference the views
        // initView looks up; initView also starts the network task.
        initView();
        initListener();
    }

    private void initListener() {
        iv_twitter.setOnClickListener(this);
        facebook.setOnClickListener(this);
        linkdin.setOnClickListener(this);
        cardView1.setOnClickListener(this);
        cardView2.setOnClickListener(this);
        cardView3.setOnClickListener(this);
        cardView4.setOnClickListener(this);
        cardView5.setOnClickListener(this);
        cardView6.setOnClickListener(this);
    }

    private void initView() {
        iv_twitter = findViewById(R.id.iv_twitter);
        facebook = findViewById(R.id.iv_facebook);
        linkdin = findViewById(R.id.iv_linkdin);
        im_first = findViewById(R.id.im_avaliablesites);
        imsecond = findViewById(R.id.im_about);
        imthird = findViewById(R.id.im_ourservices);
        imfourth = findViewById(R.id.im_blogs);
        imfifth = findViewById(R.id.im_testimonials);
        imsix = findViewById(R.id.my_image_view);
        tvfirst = findViewById(R.id.tv_avaliablesites);
        tvsecond = findViewById(R.id.tv_about);
        tvthird = findViewById(R.id.tv_ourservices);
        tvfourth = findViewById(R.id.tv_blogs);
        tvfifth = findViewById(R.id.tv_testimonals);
        tvsix = findViewById(R.id.tv_reachusat);
        cardView1 = findViewById(R.id.avaliable_sites);
        cardView2 = findViewById(R.id.cv_about);
        cardView3 = findViewById(R.id.cv_ourservices);
        cardView4 = findViewById(R.id.cv_blogs);
        cardView5 = findViewById(R.id.cv_testimonials);
        cardView6 = findViewById(R.id.cv_reachusat);
        // The task runs asynchronously, so modelHomes is only filled once doInBackground has
        // finished.
        new HomePageTask().execute();

    }

    @Override
    public void onClick(View view) {
        // No branch returns, so a social icon tap still falls through to the size check below and
        // also shows the connectivity toast when fewer than six entries were loaded.
        switch (view.getId()) {

            case R.id.iv_facebook:
                goToUrl(getString(R.string.facebook_link));
                break;
            case R.id.iv_linkdin:
                goToUrl(getString(R.string.linkdin_link));
                break;
            case R.id.iv_twitter:
                goToUrl(getString(R.string.twitter_link));
                break;


        }

        // Requires six or more entries so indices 0 to 5 exist; for example, a response with four
        // body elements makes every tile tap show the toast.
        if (modelHomes.size() > 5) {
            if (view == cardView1) {

                // Each card opens its screen only if the entry at its position has the expected
                // id; if the first entry's id were "2", tapping cardView1 would do nothing.
                if (modelHomes.get(0).getId().equals("7")){

                    startActivity(new Intent(getApplicationContext(), Avaliable_sites.class));
                }

            } else if (view == cardView2) {
                if (modelHomes.get(1).getId().equals("2")){
                    startActivity(new Intent(getApplicationContext(), About.class));
                }

            } else if (view == cardView3) {
                if (modelHomes.get(2).getId().equals("4")){
                    startActivity(new Intent(getApplicationContext(), OurServices.class));
                }

            } else if (view == cardView4) {
                if (modelHomes.get(3).getId().equals("3")){
                    startActivity(new Intent(getApplicationContext(), Blogs.class));
                }

            } else if (view == cardView5) {
                if (modelHomes.get(4).getId().equals("5")){
                    startActivity(new Intent(getApplicationContext(), Testimonils.class));
                }

            } else if (view == cardView6) {
                if (modelHomes.get(5).getId().equals("6")){
                    startActivity(new Intent(getApplicationContext(), ContactUs.class));
                }

            }
        } else {
            Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show();

        }
    }

    private class HomePageTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loading dialog is dismissed in doInBackground once a response arrives, on the UI
            // thread when none arrives, and again in onPostExecute.
            Util.showLoading(TH_sjd_Home.this, "Please wait");
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            HttpHandler sh = new HttpHandler();
            // Making a request to url and getting response
            String url = "https://api.sample-host.example/homePost";

            // A null result is treated as no connection in the else branch below.
            String jsonStr = sh.makeServiceCall(url);
            // Recreated before parsing, so after a failed request modelHomes is empty rather than
            // stale, and the size checks fall to their no-data paths.
            modelHomes = new ArrayList<>();
            arrayListImages = new ArrayList<>();
            Log.e(TAG, "Response from ourService: " + jsonStr);
            if (jsonStr != null) {
                Util.dismiss();
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    // Getting JSON Array node
                    JSONArray body = jsonObj.getJSONArray("body");
                    // optString yields an empty string for a missing key, so an element without
                    // "id" still produces an entry whose id matches no card.
                    for (int i = 0; i < body.length(); i++) {
                        JSONObject c = body.getJSONObject(i);
                        id = c.optString("id");
                        name = c.optString("pages_name");
                        picture = c.optString("image");
                        GuidenceData();
                    }
                    // If "page" is missing, getJSONArray throws and the catch runs, but the body
                    // entries already added are kept.
                    JSONArray page = jsonObj.getJSONArray("page");

                    for (int j = 0; j < page.length(); j++) {
                        JSONObject c = page.getJSONObject(j);
                        page_id = c.optString("page_id");
                        images = c.optString("images");

                        final SliderImage slider = new SliderImage();


                        slider.setImage(c.optString("images"));
                        slider.setIds(c.optString("page_id"));


                        arrayListImages.add(slider);

                    }
                } catch (final JSONException e) {
                    Log.e(TAG, "Something went wrong" + e.getMessage());
                    // Toasts must be shown from the UI thread, while doInBackground runs on a
                    // worker thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(),
                                    "Json parsing error: " + e.getMessage(),
                                    Toast.LENGTH_LONG)
                                    .show();
                        }
                    });

                }
            } else {
                Log.e(TAG, "Check your internet connection.");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.dismiss();
                        Util.showToast(getApplicationContext(), "Check your internet connection");

                    }
                });

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Util.dismiss();
            // Same six-entry threshold as onClick, so indices 0 to 5 are valid here.
            if (modelHomes.size() > 5) {
                // The image value from the response is appended to a fixed admin base address to
                // form the full image location.
                im_first.setImageURI("https://sample-host.example/sjdo/admin" + modelHomes.get(0).getImage());
                imsecond.setImageURI("https://sample-host.example/sjdo/admin" + modelHomes.get(1).getImage());
                imthird.setImageURI("https://sample-host.example/sjdo/admin" + modelHomes.get(2).getImage());
                imfourth.setImageURI("https://sample-host.example/sjdo/admin" + modelHomes.get(3).getImage());
                imfifth.setImageURI("https://sample-host.example/sjdo/admin" + modelHomes.get(4).getImage());
                imsix.setImageURI("https://sample-host.example/sjdo/admin" + modelHomes.get(5).getImage());
                tvfirst.setText(modelHomes.get(0).getName());
                tvsecond.setText(modelHomes.get(1).getName());
                tvthird.setText(modelHomes.get(2).getName());
                tvfourth.setText(modelHomes.get(3).getName());
                tvfifth.setText(modelHomes.get(4).getName());
                tvsix.setText(modelHomes.get(5).getName());
            }


        }

    }

    /**
     * Reads the shared fields rather than parameters, so it must be called right after they are
     * set for the current element.
     */
    private void GuidenceData() {
        final modelHome model = new modelHome();
        model.setId(id);
        model.setName(name);
        model.setImage(picture);
        modelHomes.add(model);

    }

    /**
     * Hands the link to whichever installed app handles ACTION_VIEW for that URI.
     */
    private void goToUrl(String url) {
        Uri uriUrl = Uri.parse(url);
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        startActivity(launchBrowser);
    }

}
