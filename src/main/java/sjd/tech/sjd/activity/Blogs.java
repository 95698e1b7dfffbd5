/*
 * Shows a list of blog posts fetched from a remote JSON endpoint, headed by a page title and
 * banner image. A background task downloads the response and turns each "body" element into a
 * model, converting its created_at timestamp to a date-only string. It also reads the page name
 * and picture from the "page" array. onPostExecute then sets the title and banner and attaches a
 * single-column grid adapter over the parsed posts. The social icons open fixed links, and the
 * back icon closes the screen.
 */
package sjd.tech.sjd.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sjd.tech.sjd.R;
import sjd.tech.sjd.adapter.Adapter_Blogs;
import sjd.tech.sjd.model.modelBlog;
import sjd.tech.sjd.parser.HttpHandler;
import sjd.tech.sjd.utils.Util;

public class Blogs extends AppCompatActivity implements View.OnClickListener {
    private String TAG = Blogs.class.getSimpleName();
    private Adapter_Blogs adapter_blogs;
    private ImageView facebook;
    private ImageView imageViewBack;
    private SimpleDraweeView image_blods;
    private ImageView iv_twitter;
    private ImageView linkdin;
    private ArrayList<modelBlog> modelHomes;
    private RecyclerView rv_blogs;
    private TextView tv_titleBlogs;
    /**
     * These start as empty strings rather than null, so onPostExecute can use name and images even
     * when no page data was parsed.
     */
    private String picture = "";
    private String id = "";
    private String name = "";
    private String page_id = "";
    private String images = "";
    private String title = "";
    private String discription = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blogs);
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
        imageViewBack = findViewById(R.id.img_srach);
        image_blods = findViewById(R.id.image_blods);
        image_blods.setVisibility(View.VISIBLE);
        imageViewBack.setImageResource(R.drawable.ic_back);
        imageViewBack.setVisibility(View.VISIBLE);
        tv_titleBlogs = findViewById(R.id.tv_titleBlogs);
        rv_blogs = findViewById(R.id.rv_blogs);
        iv_twitter = findViewById(R.id.iv_twitter);
        facebook = findViewById(R.id.iv_facebook);
        linkdin = findViewById(R.id.iv_linkdin);
        // Started at the end of initView so image_blods, tv_titleBlogs and rv_blogs are bound
        // before onPostExecute uses them.
        new getBlogs().execute();
    }

    /**
     * Ids not listed fall to the default case and do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_srach:
                finish();
                return;
            case R.id.iv_facebook:
                goToUrl(getString(R.string.facebook_link));
                return;
            case R.id.iv_linkdin:
                goToUrl(getString(R.string.linkdin_link));
                return;
            case R.id.iv_twitter:
                goToUrl(getString(R.string.twitter_link));
                return;
            default:
                return;
        }
    }


    /**
     * Fetches and parses the posts on a worker thread, then builds the list and header on the UI
     * thread in onPostExecute.
     */
    private class getBlogs extends AsyncTask<Void, Void, Void> {

        protected void onPreExecute() {
            super.onPreExecute();
            Util.showLoading(Blogs.this, "Please wait");
        }

        protected Void doInBackground(Void... arg0) {
            String urlBlogs = "https://api.portal.example/blogPost";
            String jsonStr = new HttpHandler().makeServiceCall(urlBlogs);
            // A fresh list is created on each run, before the null check, so onPostExecute always
            // receives a non-null list even when the download failed.
            modelHomes = new ArrayList<>();
            Log.e(TAG, "Response from urlBlogs " + jsonStr);
            if (jsonStr != null) {
                // The loading indicator is dismissed as soon as a response arrives, before
                // parsing; onPostExecute dismisses it again in every case.
                Util.dismiss();
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    JSONArray body = jsonObj.getJSONArray("body");
                    //looping through All blogs
                    for (int i = 0; i < body.length(); i++) {

                        JSONObject c = body.getJSONObject(i);
                        id = c.optString("id");
                        modelBlog model = new modelBlog();

                        // optString returns an empty string for a missing key, so absent images,
                        // title or description fields give empty values instead of an exception.
                        model.setImage(c.optString("images"));
                        model.setTitle(c.optString("title"));
                        model.setDiscription(c.optString("description"));

                        // A missing created_at becomes an empty string, which parse rejects with
                        // ParseException. That ends the loop, keeping only the posts added so far.
                        String strend = c.optString("created_at");
                        // created_at comes as "yyyy-MM-dd HH:mm:ss" in UTC.
                        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        parser.setTimeZone(TimeZone.getTimeZone("UTC"));
                        Date date = parser.parse(strend);
                        // The UTC time is shifted one hour ahead before only the day is kept. A
                        // post created at 23:30 UTC is therefore shown with the next day's date,
                        // while one at 22:59 UTC keeps the same day.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        TimeZone gmt = TimeZone.getTimeZone("GMT+1:00");
                        formatter.setTimeZone(gmt);
                        String output = formatter.format(date);
                        model.setCreated_at(output);
                        modelHomes.add(model);
                    }
                    // Getting JSON Array node
                    JSONArray pageArray = jsonObj.getJSONArray("page");

                    //looping through page images
                    for (int i = 0; i < pageArray.length(); i++) {
                        // images and name are overwritten on each pass, so afterwards they hold
                        // the last page entry's values, or stay empty when the array is empty.
                        JSONObject page = pageArray.getJSONObject(i);
                        images = page.optString("picture");
                        name = page.optString("name");

                    }
                } catch (final JSONException | ParseException e) {
                    // Either exception stops parsing at the failing element. Posts already added
                    // are still shown, and the title and banner keep whatever was read before the
                    // failure.
                    Log.e(TAG, "Json parsing error: " + e.getMessage());
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(getApplicationContext(), "Json parsing error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            } else {
                Log.e(TAG, "Couldn't get json from server.");
                runOnUiThread(new Runnable() {
                    public void run() {
                        Util.dismiss();
                        // The banner is hidden on a failed call. onPostExecute still runs after
                        // this and binds an empty list with an empty title.
                        image_blods.setVisibility(View.GONE);
                        Util.showToast(getApplicationContext(), "Couldn't get json from server. Check LogCat for possible errors!");
                    }
                });
            }
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Util.dismiss();
            // name and images hold only the last page entry's values, or empty strings when none
            // were parsed.
            tv_titleBlogs.setText(name);
            image_blods.setImageURI("https://portal.example/sjdo/admin" + images);
            adapter_blogs = new Adapter_Blogs(Blogs.this, modelHomes, name);
            // A span count of 1 makes the grid a single column.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(Blogs.this, 1);
            rv_blogs.setLayoutManager(gridLayoutManager);
            rv_blogs.setItemAnimator(new DefaultItemAnimator());
            rv_blogs.setAdapter(adapter_blogs);
        }
    }

    private void goToUrl(String s) {
        Uri uriUrl = Uri.parse(s);
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        startActivity(launchBrowser);
    }
}
