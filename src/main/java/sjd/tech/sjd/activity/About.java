/*
 * About screen that fetches a JSON response on a background task and shows it once the task
 * completes. Each "body" element becomes a modelHome with id and name, shown in a two-column grid
 * through Adapter_Home. Elements of "page" set the name, picture, profile picture, title and
 * description fields; each element overwrites the previous one, so the last one is displayed.
 * onPostExecute renders these fields, turning the HTML description into plain text. Tapping the
 * more label passes the same fields to Read_More_Profile, and the social icons open fixed links.
 */
package sjd.tech.sjd.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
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

import sjd.tech.sjd.R;
import sjd.tech.sjd.adapter.Adapter_Home;
import sjd.tech.sjd.model.modelHome;
import sjd.tech.sjd.parser.HttpHandler;
import sjd.tech.sjd.utils.Util;

public class About extends AppCompatActivity implements View.OnClickListener {
    private String TAG = About.class.getSimpleName();
    private Adapter_Home mAdapter;
    private ImageView iv_twitter, facebook, linkdin, imageViewBack;
    private ArrayList<modelHome> arrayList;
    private SimpleDraweeView image_abouts, image_profilePic;
    private TextView tv_titleAbouts, tv_sjdTitle, tv_discriptionAbouts, tv_morebhbhbh;
    private RecyclerView rv_sites;
    /**
     * Written by the background task and later read by onPostExecute and
     * sendDataToReadMoreActivity; until the task finishes they hold empty strings.
     */
    private String id = "", name = "", images = "", title = "", discription = "", profilePic = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initView();
        initListerner();
    }

    private void initListerner() {
        imageViewBack.setOnClickListener(this);
        tv_morebhbhbh.setOnClickListener(this);
        iv_twitter.setOnClickListener(this);
        facebook.setOnClickListener(this);
        linkdin.setOnClickListener(this);
    }


    private void initView() {
        imageViewBack = findViewById(R.id.img_srach);
        // The toolbar's search image is reused as a back button by swapping its drawable and
        // making it visible; its click finishes the activity.
        imageViewBack.setImageResource(R.drawable.ic_back);
        imageViewBack.setVisibility(View.VISIBLE);
        image_abouts = findViewById(R.id.image_abouts);
        image_profilePic = findViewById(R.id.image_profilePic);
        tv_titleAbouts = findViewById(R.id.tv_titleAbouts);
        tv_sjdTitle = findViewById(R.id.tv_sjdTitle);
        rv_sites = findViewById(R.id.rv_sites);
        tv_discriptionAbouts = findViewById(R.id.tv_discriptionAbouts);
        tv_morebhbhbh = findViewById(R.id.tv_morebhbhbh);
        // Started before the social icons are looked up; this is harmless because onPostExecute
        // only touches the views found above.
        new getAboutsDtails().execute();
        iv_twitter = findViewById(R.id.iv_twitter);
        facebook = findViewById(R.id.iv_facebook);
        linkdin = findViewById(R.id.iv_linkdin);


    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.img_srach:

                finish();
                break;
            case R.id.read_more_pr:
                sendDataToReadMoreActivity();
                break;
            case R.id.tv_morebhbhbh:
                sendDataToReadMoreActivity();
                break;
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
    }

    /**
     * Passes whatever the fields hold at tap time, so tapping before loading finishes sends empty
     * strings under each extra key.
     */
    private void sendDataToReadMoreActivity() {
        Intent intent = new Intent(getApplicationContext(), Read_More_Profile.class);
        intent.putExtra("profilepicture", profilePic);
        intent.putExtra("picture", images);
        intent.putExtra("title", title);
        intent.putExtra("details", discription);
        intent.putExtra("slider_title", name);

        startActivity(intent);
    }

    private class getAboutsDtails extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showLoading(About.this, "Please wait");
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            HttpHandler sh = new HttpHandler();
            // Making a request to url and getting response
            String url = "https://api.sample-host.example/aboutPost";

            String jsonStr = sh.makeServiceCall(url);
            // Recreated on each run, so it is empty but non-null when the request fails and the
            // adapter gets an empty grid.
            arrayList = new ArrayList<>();
            Log.e(TAG, "Response_Abouts " + jsonStr);
            if (jsonStr != null) {
                Util.dismiss();
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    // Getting JSON Array node
                    JSONArray body = jsonObj.getJSONArray("body");


                    for (int i = 0; i < body.length(); i++) {
                        JSONObject c = body.getJSONObject(i);

                        id = c.optString("id");
                        name = c.optString("");
                        modelHome model = new modelHome();
                        // Only id and name are taken from each body element for the grid item.
                        model.setId(c.optString("id"));
                        model.setName(c.optString("name"));
                        arrayList.add(model);
                    }
                    JSONArray page = jsonObj.getJSONArray("page");
                    // Each iteration overwrites the same fields, so with several elements only the
                    // last one's values reach the screen and the read-more intent.
                    for (int j = 0; j < page.length(); j++) {
                        JSONObject c = page.getJSONObject(j);

                        name = c.optString("name");
                        profilePic = c.optString("profile_pic");
                        images = c.optString("picture");
                        title = c.optString("title");
                        discription = c.optString("description");
                        Log.v("text", discription);
                    }
                } catch (final JSONException e) {
                    Log.e(TAG, "Json parsing error: " + e.getMessage());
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
            Util.dismiss();
            tv_titleAbouts.setText(name);
            tv_sjdTitle.setText(title);
            // Converting through toString keeps the text of the HTML description but drops its
            // formatting spans.
            Spanned string = Html.fromHtml(discription);
            String des = string.toString();
            tv_discriptionAbouts.setText(des);
            // Relative picture paths from the response are prefixed with the fixed admin base
            // address.
            image_abouts.setImageURI("https://sample-host.example/sjdo/admin" + images);
            image_profilePic.setImageURI("https://sample-host.example/sjdo/admin" + profilePic);
            mAdapter = new Adapter_Home(About.this, arrayList);
            // The grid uses two columns.
            GridLayoutManager mLayoutManager = new GridLayoutManager(About.this, 2);
            rv_sites.setLayoutManager(mLayoutManager);
            rv_sites.setAdapter(mAdapter);
            // Turns off the grid's own nested scrolling, so it moves with the enclosing scroll
            // container instead of scrolling separately.
            ViewCompat.setNestedScrollingEnabled(rv_sites, false);

        }

    }

    /**
     * Opens the given link with whichever app handles ACTION_VIEW for it.
     */
    private void goToUrl(String url) {
        Uri uriUrl = Uri.parse(url);
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        startActivity(launchBrowser);
    }
}
