/*
 * Shows one profile entry handed over by the launching screen. onCreate looks up the views, wires
 * the back arrow, then reads the intent extras and fills the screen. That order is required
 * because getdataFromActvity writes into views that initView must already have found. The HTML
 * "details" extra is flattened to plain text before display. Both image extras are relative paths
 * that loadData joins to the fixed server prefix before Glide fetches them.
 */
package sjd.tech.sjd.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import sjd.tech.sjd.R;

public class Read_More_Profile extends AppCompatActivity implements View.OnClickListener {
    private ImageView slider,profile,imageViewBack;
    private TextView title,describtion,readmoretx;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read__more__profile);
        initView();
        initListners();
        getdataFromActvity();
    }

    private void initListners() {
        imageViewBack.setOnClickListener(this);
    }

    private void initView() {
        //initialize with id
        slider=findViewById(R.id.im_slider_pr);
        title=findViewById(R.id.title_text_pr);
        describtion=findViewById(R.id.details_text_pr);
        profile=findViewById(R.id.image_userprofile);
        imageViewBack=findViewById(R.id.img_srach);
        // The header's search slot is reused as a back arrow and forced visible, so this screen
        // always has a way back.
        imageViewBack.setImageResource(R.drawable.ic_back);
        imageViewBack.setVisibility(View.VISIBLE);
        readmoretx=findViewById(R.id.slider_title);
    }
    //get the data genrate from intent
    private void getdataFromActvity() {
        String profileimge = getIntent().getStringExtra("profilepicture");
        String imges = getIntent().getStringExtra("picture");
        String title = getIntent().getStringExtra("title");
        String slider_title = getIntent().getStringExtra("slider_title");
        String des = getIntent().getStringExtra("details");
        // Html.fromHtml drops the markup, so the TextView shows only the text of the description,
        // not its tags.
        String plainText = Html.fromHtml(des).toString();
        loadData(imges,title,plainText,profileimge,slider_title);
    }

    /**
     * url is the profile picture path and image is the slider path; each is appended to the same
     * server prefix to form a full address.
     */
    private void loadData(String image, String title, String details, String url,String slider_title )
    {
        //load data from server using glide
        Glide.with(this).load("https://content.example/admin"+url).into(profile);
        Glide.with(this).load("https://content.example/admin"+image).into(slider);
        this.title.setText(title);
        describtion.setText(details);
        readmoretx.setText(slider_title );

    }

    /**
     * Only the back arrow is registered with this listener, so the single case closes the screen
     * and returns to the caller.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.img_srach:
                finish();
                break;

        }
    }
}
