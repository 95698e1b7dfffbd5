/*
 * Shows a screen of available sites fetched from a remote JSON endpoint. On creation it starts a
 * background task that downloads the data, parses the "body" array into service models and the
 * "page" array into slider entries, and then, on the UI thread, loads the first page entry into
 * the top slider and the first body entry into the bottom slider. That first body entry is then
 * taken out of the list and kept in fields for the detail screen opened by tapping the bottom
 * slider. The remaining entries go to a RecyclerView adapter. The social icons open fixed links in
 * a browser, and the back icon closes the screen.
 */
package sjd.tech.sjd.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sjd.tech.sjd.R;
import sjd.tech.sjd.adapter.Adapter_AvaliableServices;
import sjd.tech.sjd.model.Slider_images_AvaliableServices;
import sjd.tech.sjd.model.modelAvaliableServices;
import sjd.tech.sjd.parser.HttpHandler;
import sjd.tech.sjd.utils.Util;

public class Avaliable_sites extends AppCompatActivity implements View.OnClickListener {

    private ImageView imageViewBack, iv_twitter, facebook, linkdin, Top_slider, Bottom_slider;
    private String TAG = Blogs.class.getSimpleName();
    /**
     * Filled by jsonparsing on the background thread and read in onPostExecute on the UI thread.
     * After recyclerViewSetup its first entry has been removed, so from then on it holds only the
     * rows shown in the list.
     */
    private List<modelAvaliableServices> avaliableServicesimageData;
    /**
     * Entries from the "page" array; only the first one is displayed, in the top slider.
     */
    private List<Slider_images_AvaliableServices> slider_imageList;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Copied from the first body entry in recyclerViewSetup and sent as extras to
     * detailed_activity. They stay null until a download has produced at least one entry, so a tap
     * on the bottom slider before that passes null extras.
     */
    private String secondsliderimage, secondslidername, describtion;
    private TextView Top_Slider_Name, Bottom_slider_name;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.avaliable_sites);
        // initView starts the download, so it binds the views first; the task's results are
        // applied in onPostExecute on a later UI-thread turn, after these listeners are set.
        initView();
        initListerner();
    }

    /**
     * Initializes listerner
     */
    private void initListerner() {
        imageViewBack.setOnClickListener(this);
        iv_twitter.setOnClickListener(this);
        facebook.setOnClickListener(this);
        linkdin.setOnClickListener(this);
        // The top slider gets no listener, so only the bottom slider opens a detail screen.
        Bottom_slider.setOnClickListener(this);
    }

    /**
     * Initializes the items of the UI
     */
    private void initView() {
        imageViewBack = findViewById(R.id.img_srach);
        // The img_srach view is shown with a back icon and closes the screen in onClick.
        imageViewBack.setImageResource(R.drawable.ic_back);
        imageViewBack.setVisibility(View.VISIBLE);
        slider_imageList = new ArrayList<>();
        avaliableServicesimageData = new ArrayList<>();
        Top_slider = findViewById(R.id.main_slider);
        Top_Slider_Name = findViewById(R.id.Top_slider_name);
        recyclerView = findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(this);
        iv_twitter = findViewById(R.id.iv_twitter);
        facebook = findViewById(R.id.iv_facebook);
        linkdin = findViewById(R.id.iv_linkdin);
        Bottom_slider = findViewById(R.id.bottom_slider);
        Bottom_slider_name = findViewById(R.id.bottom_name);
        // Started last so every view that onPostExecute touches is already bound, and both lists
        // exist before the background parser appends to them.
        new loadAvaliableData().execute();
    }

    /**
     * Click listener
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. The bottom-slider case forwards the three values
        // saved by recyclerViewSetup under the keys picture, title and description.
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
            case R.id.bottom_slider:
                Intent intent = new Intent(getApplicationContext(), detailed_activity.class);
                intent.putExtra("picture", secondsliderimage);
                intent.putExtra("title", secondslidername);
                intent.putExtra("description", describtion);
                startActivity(intent);
                break;
        }

    }

    /**
     * Precondition: avaliableServicesimageData is non-empty, which onPostExecute checks before
     * calling, since get(0) would throw otherwise. The first entry is already shown in the bottom
     * slider, so it is saved for the detail screen and removed, and only the rest reach the
     * adapter; for example, five parsed entries give one bottom slider and four list rows.
     */
    private void recyclerViewSetup() {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        secondsliderimage = avaliableServicesimageData.get(0).getPicture();
        secondslidername = avaliableServicesimageData.get(0).getName();
        describtion = avaliableServicesimageData.get(0).getDescription();
        avaliableServicesimageData.remove(0);

        Adapter_AvaliableServices adapter_availableServices = new Adapter_AvaliableServices(avaliableServicesimageData);
        recyclerView.setAdapter(adapter_availableServices);
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
    }

    /**
     * Runs the fetch off the UI thread. onPreExecute shows a loading indicator, doInBackground
     * downloads and parses into the activity's lists, and onPostExecute binds the results to the
     * views.
     */
    class loadAvaliableData extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showLoading(Avaliable_sites.this, "Please wait");
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            HttpHandler sh = new HttpHandler();
            String urlBlogs = "https://api.portal.example/availableSite";
            String jsonStr = sh.makeServiceCall(urlBlogs);
            Log.d("hegdfekwjf", String.valueOf(jsonStr));
            Log.e(TAG, "Response from Avaliable SItes " + jsonStr);

            // A null response means the call failed. The message goes through runOnUiThread
            // because this method runs on a worker thread. onPostExecute still runs afterwards,
            // finds both lists empty and leaves the sliders and list unchanged.
            if (jsonStr != null) {
                jsonparsing(jsonStr);
            } else {
                Log.e(TAG, "Couldn't get json from server.");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.dismiss();
                        Util.showToast(getApplicationContext(), "Couldn't get json from server. Check LogCat for possible errors!");
                    }
                });

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismiss the progress dialog
            Util.dismiss();
            // Each picture value is a relative path appended to the fixed admin base address to
            // form the image URL.
            if (slider_imageList.size() > 0) {
                Glide.with(getApplicationContext())
                        .load("https://portal.example/sjdo/admin" + slider_imageList.get(0).getPicture())
                        .into(Top_slider);
                Top_Slider_Name.setText(slider_imageList.get(0).getName());
            }
            if (avaliableServicesimageData.size() > 0) {
                Glide.with(getApplicationContext())
                        .load("https://portal.example/sjdo/admin" + avaliableServicesimageData.get(0).getPicture())
                        .into(Bottom_slider);
                Bottom_slider_name.setText(avaliableServicesimageData.get(0).getName());

                Log.v("links of bottom slider", "https://portal.example/sjdo/admin" + avaliableServicesimageData.get(0).getPicture());
            }
            // Checked again after the bottom slider is filled, because recyclerViewSetup removes
            // that same first entry and needs a non-empty list.
            if (avaliableServicesimageData.size() > 0) {
                recyclerViewSetup();
            }
        }
    }

    /**
     * Appends one model per element of "body" and one slider entry per element of "page". getInt
     * and getString throw JSONException on a missing or mistyped key, which ends the whole parse.
     * Entries already added stay, and if the failure is in "body", "page" is never read, so the
     * top slider stays blank.
     */
    private void jsonparsing(String jsonStr) {
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // Getting JSON Array node
            JSONArray body = jsonObj.getJSONArray("body");
            //looping through All featured images
            for (int i = 0; i < body.length(); i++) {
                modelAvaliableServices avaliableServices = new modelAvaliableServices();
                JSONObject bodyJsonObject = body.getJSONObject(i);
                avaliableServices.setId(bodyJsonObject.getInt("id"));
                avaliableServices.setName(bodyJsonObject.getString("name"));
                avaliableServices.setDescription(bodyJsonObject.getString("description"));
                avaliableServices.setPicture(bodyJsonObject.getString("picture"));
                avaliableServicesimageData.add(avaliableServices);
            }
            // Getting JSON Array node
            JSONArray page = jsonObj.getJSONArray("page");
            //looping through All images
            for (int i = 0; i < page.length(); i++) {
                Slider_images_AvaliableServices sliderImages = new Slider_images_AvaliableServices();
                JSONObject pageJsonObject = page.getJSONObject(i);
                sliderImages.setName(pageJsonObject.getString("name"));
                sliderImages.setPicture(pageJsonObject.getString("picture"));
                slider_imageList.add(sliderImages);
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the given URL in a browser
     *
     * @param s
     */
    private void goToUrl(String s) {
        Uri uriUrl = Uri.parse(s);
        // An implicit ACTION_VIEW intent lets the system choose the app that opens the link.
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        startActivity(launchBrowser);
    }
}
