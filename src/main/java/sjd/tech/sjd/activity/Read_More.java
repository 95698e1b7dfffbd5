/*
 * Shows one service in detail, using a picture, a title, a description and a name taken from the
 * launching intent's extras. getdataFromActvity builds the picture address, turns the HTML
 * description into plain text and passes everything to loadData. loadData fills the views only
 * when its three arguments are non-null. The back button just finishes the activity.
 */
package sjd.tech.sjd.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import sjd.tech.sjd.R;

public class Read_More extends AppCompatActivity implements View.OnClickListener {
    private ImageView slider,imageViewBack;
    private TextView title,slider_name_ReadMore,details;
    private String name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read__more);
        initView();
        initListners();

        // Runs after initView, because loadData writes into the views bound there.
        getdataFromActvity();
    }

    private void initListners() {
        imageViewBack.setOnClickListener(this);
    }

    private void initView() {
        slider=findViewById(R.id.im_slider);
        title=findViewById(R.id.title);
        details=findViewById(R.id.details);
        imageViewBack = findViewById(R.id.img_srach);
        imageViewBack.setImageResource(R.drawable.ic_back);
        imageViewBack.setVisibility(View.VISIBLE);
        slider_name_ReadMore=findViewById(R.id.slider_name_ReadMore);

    }
    // read the extras of the launching intent
    private void getdataFromActvity() {
     // The picture extra is a relative path appended to a fixed media base, in the same way
     // OurServices builds its header image.
     String links="https://media.contact.example/sjdo/admin"+getIntent().getStringExtra("picture");
        Log.v("links",links);
     String title_detail=getIntent().getStringExtra("title");
     String description=getIntent().getStringExtra("details");
     // name is stored in a field because loadData reads it from there rather than as an argument.
     name=getIntent().getStringExtra("name");

     // method for loading data
        loadData(links,title_detail,Html.fromHtml(description).toString());

    }

    /**
     * links comes from string concatenation and can never be null, so in practice the check
     * depends on the title and the description; if either is missing, every view keeps its layout
     * content.
     */
    private void loadData(String links, String title_detail, String description) {

        if (links != null && title_detail != null && description != null) {
            Glide.with(getApplicationContext()).load(links).into(slider);
            title.setText(title_detail);
            details.setText(description);
            // The name is set only inside the guard, so it is shown only when the other three
            // values are present too.
            slider_name_ReadMore.setText(name);
        }
    }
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
