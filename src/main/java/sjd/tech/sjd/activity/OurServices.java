/*
 * Fetches a services page and shows its title, header image, a list of services, and up to four
 * additional service names, together with social links and a read-more button. initView binds the
 * views and starts getServices, which parses three arrays in the background into modelHomes, the
 * name and images fields, and extra_services. onPostExecute then builds the adapter and fills the
 * views. The read-more button hands images and extra_services to More_services, so what that
 * screen shows depends on whether the fetch has finished.
 */
package sjd.tech.sjd.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sjd.tech.sjd.R;
import sjd.tech.sjd.TH_sjd_Home;
import sjd.tech.sjd.adapter.Adapter_Services;
import sjd.tech.sjd.model.SliderImage;
import sjd.tech.sjd.model.modelHome;
import sjd.tech.sjd.parser.HttpHandler;
import sjd.tech.sjd.utils.Util;

public class OurServices extends AppCompatActivity implements View.OnClickListener {
    private ImageView imageViewBack, iv_twitter, facebook, linkdin;
    private TextView tv_name_about, tv_first, tv_second, tv_thrid, tv_fourth;
    private RecyclerView rv_ourservices;
    private Adapter_Services adapter_services;
    private ArrayList<modelHome> modelHomes;
    private String TAG = TH_sjd_Home.class.getSimpleName();
    /**
     * name and the picture path in images come from the last page entry and stay empty until the
     * fetch parses them.
     */
    private String picture = "", id = "", name = "", page_id = "";
    private LinearLayout readmorebt;
    private SimpleDraweeView my_image_view;
    private String test, images = "";
    /**
     * Additional service names. The list is created once in initView, appended to by getServices,
     * shown in the four text views and passed to More_services.
     */
    private ArrayList<String> extra_services;
    private static ViewPager mPager;
    private static int currentPage;
    private ArrayList<SliderImage> arrayListImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_our_services);
        initView();
        initListerner();
    }

    private void initListerner() {
        imageViewBack.setOnClickListener(this);
        iv_twitter.setOnClickListener(this);
        facebook.setOnClickListener(this);
        linkdin.setOnClickListener(this);
        readmorebt.setOnClickListener(this);
    }

    private void initView() {
        imageViewBack = findViewById(R.id.img_srach);
        rv_ourservices = findViewById(R.id.rv_ourservices);
        my_image_view = findViewById(R.id.my_image_view);
        tv_name_about = findViewById(R.id.tv_name_about);
        readmorebt = findViewById(R.id.linear_readMore);
        imageViewBack.setImageResource(R.drawable.ic_back);
        imageViewBack.setVisibility(View.VISIBLE);
        iv_twitter = findViewById(R.id.iv_twitter);
        facebook = findViewById(R.id.iv_facebook);
        linkdin = findViewById(R.id.iv_linkdin);
        extra_services = new ArrayList<>();
        tv_first = findViewById(R.id.tx_first);
        tv_second = findViewById(R.id.tx_second);
        tv_thrid = findViewById(R.id.tx_third);
        tv_fourth = findViewById(R.id.tx_fourth);
        // The fetch starts at the end of initView, once every view that onPostExecute writes is
        // bound.
        new getServices().execute();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.img_srach:
                finish();
                break;

            case R.id.iv_twitter:

                goToUrl(getString(R.string.twitter_link));

                break;

            case R.id.iv_facebook:

                goToUrl(getString(R.string.facebook_link));

                break;

            case R.id.iv_linkdin:

                goToUrl(getString(R.string.linkdin_link));

                break;
            case R.id.linear_readMore:
                sendtoMoreActivity();
                break;
        }

    }

    /**
     * Sends the full picture address and the list of names. If tapped before the fetch ends,
     * images is empty and the list may be empty, so More_services gets only the base path and
     * shows no grid.
     */
    private void sendtoMoreActivity() {

        startActivity(new Intent(getApplicationContext(), More_services.class)
                .putExtra("picture", "https://media.contact.example/sjdo/admin" + images)
                .putStringArrayListExtra("arraylist", extra_services));
    }


    // go to link
    private void goToUrl(String url) {
        Uri uriUrl = Uri.parse(url);
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        startActivity(launchBrowser);
    }

    /**
     * Follows the same pattern as a fetch task: a dialog in onPreExecute, parsing in
     * doInBackground on a worker thread, and view updates in onPostExecute.
     */
    private class getServices extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showLoading(OurServices.this, "Please wait");
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            HttpHandler sh = new HttpHandler();
            // Making a request to url and getting response
            String url = "http://api.contact.example/ServicesPost";
            String jsonStr = sh.makeServiceCall(url);

            // New lists are made on each run, so modelHomes holds only this response's services.
            modelHomes = new ArrayList<>();
            arrayListImages = new ArrayList<>();

            Log.e(TAG, "Response from url: " + jsonStr);
            if (jsonStr != null) {

                Util.dismiss();

                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    // Getting JSON Array node
                    JSONArray body_arr = jsonObj.getJSONArray("body");
                    // looping through all services
                    for (int i = 0; i < body_arr.length(); i++) {
                        JSONObject c = body_arr.getJSONObject(i);
                        modelHome model = new modelHome();
                        // optString returns an empty string for a missing key, so a service
                        // without title_2 is still added, with an empty subtitle.
                        model.setTitle(c.optString("title"));
                        model.setSubTitle(c.optString("title_2"));
                        model.setDetails(c.optString("detail"));
                        model.setImage(c.optString("image"));

                        // add data to our home list
                        modelHomes.add(model);
                    }
                    // Each page entry overwrites images and name, so only the last one is shown.
                    JSONArray jsonArray_pageDetails = jsonObj.getJSONArray("page");
                    for (int j = 0; j < jsonArray_pageDetails.length(); j++) {

                        JSONObject pageDetails_json = jsonArray_pageDetails.getJSONObject(j);
                        images = pageDetails_json.optString("picture");
                        name = pageDetails_json.optString("name");
                    }
                    // getJSONArray throws if the key is missing. The catch below then keeps what
                    // earlier arrays produced; for example, the services and the page name survive
                    // a missing additional_service.
                    JSONArray jsonArray_avaliableService = jsonObj.getJSONArray("additional_service");
                    for (int k = 0; k < jsonArray_avaliableService.length(); k++) {

                        JSONObject services_json = jsonArray_avaliableService.getJSONObject(k);
                        String addtional_services = services_json.optString("name");
                        extra_services.add(addtional_services);
                    }

                } catch (final JSONException e) {
                    Log.e(TAG, "Json parsing error: " + e.getMessage());
                    // The toast is posted to the main thread because this code runs on the task's
                    // worker thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(),
                                    "Json parsing error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }
                    });

                }

            } else {
                Log.e(TAG, "Couldn't get json from server.");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.dismiss();
                        Util.showToast(getApplicationContext(),
                                "Couldn't get json from server. Check LogCat for possible errors!");
                    }
                });

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Util.dismiss();
            tv_name_about.setText(name);
            // The drawee view loads the image from the built address, which is only the base path
            // if the fetch failed.
            my_image_view.setImageURI("https://media.contact.example/sjdo/admin" + images);
            adapter_services = new Adapter_Services(OurServices.this, modelHomes, name);
            // A one-column grid lays the services out as a single vertical list.
            GridLayoutManager manager = new GridLayoutManager(OurServices.this, 1);
            rv_ourservices.setLayoutManager(manager);
            rv_ourservices.setItemAnimator(new DefaultItemAnimator());
            rv_ourservices.setAdapter(adapter_services);
            // With nested scrolling off, the list does not scroll on its own and moves with its
            // scrolling parent instead.
            ViewCompat.setNestedScrollingEnabled(rv_ourservices, false);
            // the server may return fewer than four additional services
            if (extra_services.size() > 0) {
                // Each slot is filled only if the list reaches it. With two names, the third and
                // fourth views keep their layout text.
                tv_first.setText(extra_services.get(0));
            }
            if (extra_services.size() > 1) {
                tv_second.setText(extra_services.get(1));
            }
            if (extra_services.size() > 2) {
                tv_thrid.setText(extra_services.get(2));
            }
            if (extra_services.size() > 3) {
                tv_fourth.setText(extra_services.get(3));
            }
        }
    }

    private void setaddtionalservices() {
        tv_first.setText(extra_services.get(0));
        tv_second.setText(extra_services.get(1));

    }
}
