/*
 * Shows a contact screen: on opening it fetches contact details and a header image, fills the
 * address, phone and email views, and lets the user call, email, open social links or submit a
 * contact form. loadReachAtus runs the fetch in the background. jsonparsing writes the phone,
 * address, email and image fields, and setLoadingData copies them to the views once the task ends.
 * The call and email actions read those same fields, so before a successful fetch they find empty
 * strings and show a toast instead. The send button validates the form and posts it through
 * contactusAPI, returning to the home screen on success.
 */
package sjd.tech.sjd.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import okhttp3.FormBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sjd.tech.sjd.R;
import sjd.tech.sjd.TH_sjd_Home;
import sjd.tech.sjd.model.Slider_images_AvaliableServices;
import sjd.tech.sjd.model.model_ReachAtUS;
import sjd.tech.sjd.parser.GetAsyncPost;
import sjd.tech.sjd.parser.HttpHandler;
import sjd.tech.sjd.utils.Util;

public class ContactUs extends AppCompatActivity implements View.OnClickListener {

    private ImageView imageViewBack, iv_twitter, facebook, linkdin, image_contactus;
    private TextView addresstx, tv_titleBlogs, phonenumb, user_email;
    private Button btn_send;
    private RelativeLayout rel_callling, rel_sendEmail;

    private EditText et_name, etEmail, etSubject, etMessage;
    private String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
    private String TAG = Blogs.class.getSimpleName();
    /**
     * These hold the values of the last entry parsed from the fetch. The empty defaults are what
     * onClick and call_action test to tell whether the fetch has filled them yet.
     */
    private String phone = "", address = "", email = "";
    /**
     * Relative picture path from the page array, appended to a fixed media base in setLoadingData;
     * null until a page entry is parsed.
     */
    private String image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        initView();
        initListerner();

        // The fetch starts only after initView, because setLoadingData later writes into the views
        // bound there.
        new loadReachAtus().execute();
    }

    private void initListerner() {
        imageViewBack.setOnClickListener(this);
        btn_send.setOnClickListener(this);
        rel_callling.setOnClickListener(this);
        rel_sendEmail.setOnClickListener(this);
        iv_twitter.setOnClickListener(this);
        facebook.setOnClickListener(this);
        linkdin.setOnClickListener(this);

    }

    private void initView() {
        imageViewBack = findViewById(R.id.img_srach);
        imageViewBack.setImageResource(R.drawable.ic_back);
        imageViewBack.setVisibility(View.VISIBLE);
        addresstx = findViewById(R.id.address);
        tv_titleBlogs = findViewById(R.id.tv_titleBlogs);
        image_contactus = findViewById(R.id.image_contactus);
        btn_send = findViewById(R.id.btn_send);

        rel_callling = findViewById(R.id.rel_callling);
        rel_sendEmail = findViewById(R.id.rel_sendEmail);

        phonenumb = findViewById(R.id.phonenumb);

        et_name = findViewById(R.id.et_name);
        etEmail = findViewById(R.id.et_email);
        etSubject = findViewById(R.id.et_subject);
        etMessage = findViewById(R.id.et_message);

        iv_twitter = findViewById(R.id.iv_twitter);
        facebook = findViewById(R.id.iv_facebook);
        linkdin = findViewById(R.id.iv_linkdin);

        user_email = findViewById(R.id.user_email);

    }

    @Override
    public void onClick(View v) {

        // One listener serves every clickable view, so the clicked view's id picks the action; ids
        // without a case do nothing.
        switch (v.getId()) {

            case R.id.img_srach:
                finish();
                break;

            case R.id.rel_callling:

                // On API 23 and later this may return false and open the permission dialog; the
                // call then goes ahead from onRequestPermissionsResult if the user allows it.
                if (isPermissionGranted()) {
                    call_action();
                }

                break;

            case R.id.rel_sendEmail:


                // email stays empty until jsonparsing has run, which is why the toast points to
                // the connection.
                if (!email.equals("")) {

                    Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                    // EXTRA_EMAIL takes an array of recipients, here just the fetched address. The
                    // rfc822 type limits the chooser to apps that handle mail messages.
                    emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{email});
                    emailIntent.setType("message/rfc822");

                    startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));

                } else {
                    Toast.makeText(this, "Check internet connection", Toast.LENGTH_SHORT).show();
                }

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
            case R.id.btn_send:

                // The checks run in order and stop at the first failure, so only one toast
                // appears. For example, an empty name with an empty email shows only the name
                // prompt.
                if (Util.isNetworkAvailable(ContactUs.this)) {

                    if (et_name.getText().toString().equals("")) {
                        Util.showToast(ContactUs.this, "enter your name");

                    } else if (etEmail.getText().toString().equals("")) {
                        Util.showToast(ContactUs.this, "enter your email");

                    } else if (!etEmail.getText().toString().trim().matches(Patterns.EMAIL_ADDRESS.pattern())) {
                        Toast.makeText(ContactUs.this, "enter valid email", Toast.LENGTH_SHORT).show();

                    } else if (etMessage.getText().toString().equals("")) {
                        Util.showToast(ContactUs.this, "enter your message");

                    } else if (etSubject.getText().toString().equals("")) {
                        Util.showToast(ContactUs.this, "enter your subject");
                    } else {
                        contactusAPI();
                    }

                } else {
                    Util.showToast(ContactUs.this, "check network connection");
                }
                break;


        }

    }

    /**
     * Reads the four form fields trimmed, posts them as a form body, and handles the server's
     * answer in getValueParse.
     */
    private void contactusAPI() {

        String name = et_name.getText().toString().trim();
        // This local shadows the email field, so the fetched contact address used by the email
        // button is left untouched.
        String email = etEmail.getText().toString().trim();
        String subject = etSubject.getText().toString().trim();
        String message = etMessage.getText().toString().trim();

        // The loading dialog opened here is dismissed in both branches of getValueParse.
        Util.showLoading(ContactUs.this, "Loading.....");

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("name", name);
        builder.add("email", email);
        builder.add("subject", subject);
        builder.add("message", message);

        FormBody requestBody = builder.build();
        GetAsyncPost httpPost = new GetAsyncPost(ContactUs.this, "https://api.contact.example/Contact_us", requestBody, "") {
            @Override
            public void getValueParse(Response response) {

                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);

                String result = "";
                try {
                    // Reading the body consumes it. If reading throws, result stays empty and is
                    // only logged; the status check below does not depend on it.
                    result = response.body().string();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e("contactUSresponse", "result " + result);

                // isSuccessful is true for HTTP status 200 through 299, so 201 counts as success
                // and 404 takes the failure branch.
                if (response.isSuccessful()) {

                    Util.dismiss();

                    Util.showToast(ContactUs.this, "Post uploaded successfully");
                    Intent intent = new Intent(ContactUs.this, TH_sjd_Home.class);
                    // CLEAR_TOP closes any activities above an existing home screen in the task.
                    // Finishing this activity as well keeps Back from returning to the sent form.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    ContactUs.this.finish();

                } else {
                    Util.dismiss();
                    Util.showToast(ContactUs.this, "Post uploaded successfully failed");
                }

            }

            @Override
            public void retry() {

            }

        };
        httpPost.execute();

    }

    // check permission and call method

    public boolean isPermissionGranted() {

        // Runtime permission checks exist only from API 23; below that the manifest grants
        // CALL_PHONE at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("TAG", "Permission is granted");
                return true;
            } else {
                Log.v("TAG", "Permission is revoked");
                // Request code 1 must match the case in onRequestPermissionsResult, which is where
                // the call continues once the user answers.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("TAG", "Permission is granted");
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only code 1 is handled; answers to any other request code are ignored.
        switch (requestCode) {
            case 1: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Only the first result is read, because CALL_PHONE is the only permission
                    // requested under this code.
                    Toast.makeText(getApplicationContext(), "Permission granted", Toast.LENGTH_SHORT).show();
                    call_action();

                } else {

                    Toast.makeText(getApplicationContext(), "Permission denied", Toast.LENGTH_SHORT).show();

                }
                return;
            }
        }
    }

    /**
     * ACTION_CALL dials at once and needs CALL_PHONE, so this runs only after isPermissionGranted
     * or the permission callback confirms it.
     */
    private void call_action() {
        if (!phone.equals("")) {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + phone));
            startActivity(callIntent);

        } else {
            Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    // go to link
    private void goToUrl(String url) {
        // The address comes from string resources, and the system picks whichever app handles
        // ACTION_VIEW for it.
        Uri uriUrl = Uri.parse(url);
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        startActivity(launchBrowser);
    }

    /**
     * Fetches the contact data off the main thread. onPreExecute opens the loading dialog,
     * doInBackground requests and parses the data, and onPostExecute closes the dialog and fills
     * the views.
     */
    class loadReachAtus extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showLoading(ContactUs.this, "Please wait");
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            HttpHandler sh = new HttpHandler();
            // Making a request to url and getting response
            String url = "http://api.contact.example/reachedPost";
            // A null response counts as a failed request. The toast goes through runOnUiThread
            // because doInBackground runs on a worker thread.
            String jsonStr = sh.makeServiceCall(url);
            Log.e(TAG, "Response from ReachATUS " + jsonStr);
            if (jsonStr != null) {
                jsonparsing(jsonStr);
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
            // This runs even after a failed fetch and writes whatever the fields hold, which is
            // empty strings on a first load.
            setLoadingData();
        }
    }

    /**
     * Each entry in body overwrites address, phone and email, so with three entries the third one
     * wins; likewise the last page entry sets image. If either array is missing, the JSONException
     * stops parsing at that point and earlier assignments stay.
     */
    private void jsonparsing(String jsonStr) {

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            JSONArray jsonArray = jsonObject.getJSONArray("body");
            for (int i = 0; i < jsonArray.length(); i++) {

                model_ReachAtUS reachAtUS_model = new model_ReachAtUS();
                JSONObject reachAtus_json = jsonArray.getJSONObject(i);
                // getInt and getString throw on a missing key, which ends parsing for every later
                // entry and for the page array.
                reachAtUS_model.setId(reachAtus_json.getInt("id"));
                reachAtUS_model.setAddress(reachAtus_json.getString("address"));
                reachAtUS_model.setPhone_no(reachAtus_json.getString("phone_no"));
                reachAtUS_model.setEmail(reachAtus_json.getString("email"));
                reachAtUS_model.setCreated_at(reachAtus_json.getString("created_at"));

                // set data
                address = reachAtUS_model.getAddress();
                phone = reachAtUS_model.getPhone_no();
                email = reachAtUS_model.getEmail();


            }
            JSONArray jsonArray_sliderImage = jsonObject.getJSONArray("page");
            for (int j = 0; j < jsonArray_sliderImage.length(); j++) {
                Slider_images_AvaliableServices slider_images = new Slider_images_AvaliableServices();
                JSONObject sliderImage_json = jsonArray_sliderImage.getJSONObject(j);
                slider_images.setName(sliderImage_json.getString("name"));
                slider_images.setPicture(sliderImage_json.getString("picture"));
                image = slider_images.getPicture();
                Log.v("image link in cotactus", image);
            }
        } catch (final JSONException e) {
            e.printStackTrace();

        }
    }

    // set data to view
    private void setLoadingData() {
        // The page's relative picture path is appended to a fixed media base before Glide loads
        // it, and the text views get the current field values.
        Glide.with(this).load("https://media.contact.example/sjdo/admin" + image).into(image_contactus);
        addresstx.setText(address);
        phonenumb.setText(phone);
        user_email.setText(email);

    }
}
