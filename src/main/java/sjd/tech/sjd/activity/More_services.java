/*
 * Shows a header picture and a two-column grid of service names, both passed in by the launching
 * activity. onCreate binds the views, sets the back listener, then reads the intent. The picture
 * extra, if present, goes to the slider image, and the string list goes to Adapter_morelist. The
 * grid is attached only when the list has at least one entry.
 */
package sjd.tech.sjd.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import sjd.tech.sjd.R;
import sjd.tech.sjd.adapter.Adapter_morelist;

public class More_services extends AppCompatActivity implements View.OnClickListener {

    private ImageView imageViewBack, mainslider;
    private ArrayList<String> list;
    private RecyclerView rv_moreservices;
    private Adapter_morelist adapter_morelist;
    private RecyclerView.LayoutManager manager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_services);
        initView();
        initListners();
        getDataFromActivity();
    }

    private void initListners() {
        imageViewBack.setOnClickListener(this);
    }

    private void initView() {
        imageViewBack = findViewById(R.id.img_srach);
        imageViewBack.setImageResource(R.drawable.ic_back);
        imageViewBack.setVisibility(View.VISIBLE);

        mainslider = findViewById(R.id.im_slider);
        list = new ArrayList<>();

        rv_moreservices = findViewById(R.id.rv_moreServices);
        // Two columns, so a list of five names fills three rows, with the last row holding one
        // item.
        manager = new GridLayoutManager(this, 2);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.img_srach:
                finish();
                break;
        }

    }

    private void getDataFromActivity() {
        // get all services from our_services activity
        String picture = getIntent().getStringExtra("picture");
        // Replaces the empty list created in initView with the list the caller sent under
        // "arraylist".
        list = getIntent().getStringArrayListExtra("arraylist");
        adapter_morelist = new Adapter_morelist(getApplicationContext(), list);
        // The picture is optional; without it the slider keeps its layout image.
        if (picture != null) {
            loadSlider(picture);
        }
        // With an empty list the recycler gets neither adapter nor layout manager, so nothing is
        // drawn.
        if (list.size() > 0) {
            setUpRecyclerView();
        }
    }

    // loading picture to slider
    private void loadSlider(String picture) {
        // Glide ties the load to this activity's lifecycle.
        Glide.with(this).load(picture).into(mainslider);

    }

    // setup recycler view
    private void setUpRecyclerView() {
        rv_moreservices.setLayoutManager(manager);
        rv_moreservices.setAdapter(adapter_morelist);
    }
}
