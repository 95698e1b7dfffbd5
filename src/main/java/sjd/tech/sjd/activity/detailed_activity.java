/*
 * Shows the full entry for one item picked elsewhere. Adapter_AvaliableServices starts it with
 * "picture", "title" and "description" extras. onCreate looks up the views, wires the back arrow
 * and three social icons, and then fills the views from the intent. That order matters because
 * getDataFromIntent writes into views that initView must have found first. The social icons open
 * links from string resources in an external app, and the back arrow finishes the screen.
 */
package sjd.tech.sjd.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import sjd.tech.sjd.R;

public class detailed_activity extends AppCompatActivity implements View.OnClickListener {
    ImageView slider;
    TextView describtion;
    private ImageView imageViewBack,iv_twitter,facebook,linkdin;
    private TextView im_slider_deatiled;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailed_activity);
        initView();
        initListners();
        getDataFromIntent();
    }
    //define on Listener
    private void initListners() {
        iv_twitter.setOnClickListener(this);
        facebook.setOnClickListener(this);
        linkdin.setOnClickListener(this);
        imageViewBack.setOnClickListener(this);
    }
    //get Data From Intent
    private void getDataFromIntent() {
        // The extra holds a relative path; the fixed server prefix turns it into the full address
        // Glide loads.
        String image = "https://content.example/admin" + getIntent().getStringExtra("picture");
        String title = getIntent().getStringExtra("title");
        String des = getIntent().getStringExtra("description");
        // The description arrives as HTML and is reduced to its plain text before display.
        String plainText = Html.fromHtml(des).toString();
        Glide.with(this).load(image).into(slider);
        describtion.setText(plainText);
        // The title goes into the header text view above the image, not into the body.
        im_slider_deatiled.setText(title);
    }

    private void initView() {
        //initialize with id
        imageViewBack = findViewById(R.id.img_srach);
        imageViewBack.setImageResource(R.drawable.ic_back);
        imageViewBack.setVisibility(View.VISIBLE);
        slider = findViewById(R.id.im_slider);
        describtion = findViewById(R.id.tx_viewer);
        iv_twitter = findViewById(R.id.iv_twitter);
        facebook = findViewById(R.id.iv_facebook);
        linkdin = findViewById(R.id.iv_linkdin);
        // Header text view that receives the item's title.
        im_slider_deatiled = findViewById(R.id.Top_slider_name_detailed);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.iv_facebook:
                goToUrl(getString(R.string.facebook_link));
                break;

            case R.id.iv_linkdin:
                goToUrl(getString(R.string.linkdin_link));
                break;

            case R.id.iv_twitter:
                goToUrl(getString(R.string.twitter_link));
                break;

            case R.id.img_srach:
                finish();
                break;
        }

    }
    //make the link on click to  go to link
    private void goToUrl (String url) {
        Uri uriUrl = Uri.parse(url);
        startActivity(new Intent(Intent.ACTION_VIEW, uriUrl));
    }
}
