/*
 * Shows the home menu: each modelHome row displays a name and an image loaded by Fresco. Tapping a
 * row opens a section screen chosen by the item's id string. The mapping from "2"–"7" to About,
 * Blogs, OurServices, Testimonils, ContactUs and Avaliable_sites is fixed in onBindViewHolder. The
 * ids the data supplies must therefore match these strings, or the row opens nothing.
 */
package sjd.tech.sjd.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import sjd.tech.sjd.R;
import sjd.tech.sjd.activity.About;
import sjd.tech.sjd.activity.Avaliable_sites;
import sjd.tech.sjd.activity.Blogs;
import sjd.tech.sjd.activity.ContactUs;
import sjd.tech.sjd.activity.OurServices;
import sjd.tech.sjd.activity.Testimonils;
import sjd.tech.sjd.model.modelHome;

public class Adapter_Home extends RecyclerView.Adapter<Adapter_Home.ViewHolder> {
    private ArrayList<modelHome> arrayList;
    Context context;

    /**
     * Keeps the context used to start the section screens and the list that backs every row.
     */
    public Adapter_Home(Context context, ArrayList<modelHome> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_home,viewGroup,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder myViewHolder, final int i) {
        myViewHolder.tv_name.setText(arrayList.get(i).getName());
        // The image path is relative and gets the server prefix before Fresco loads it.
        myViewHolder.my_image_view.setImageURI("https://content.example/admin" + arrayList.get(i).getImage() );
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ids are compared as strings, one test at a time. For example, id "5" passes only
                // the fourth test and opens Testimonils. "1", "8" or "05" match none, so the tap
                // does nothing.
                if (arrayList.get(i).getId().equals("2"))
                {
                    Intent intent = new Intent(context, About.class);
                    context.startActivity(intent);
                }if (arrayList.get(i).getId().equals("3"))
                {
                    Intent intent = new Intent(context, Blogs.class);
                    context.startActivity(intent);
                }if (arrayList.get(i).getId().equals("4"))
                {
                    Intent intent = new Intent(context, OurServices.class);
                    context.startActivity(intent);
                }if (arrayList.get(i).getId().equals("5"))
                {
                    Intent intent = new Intent(context, Testimonils.class);
                    context.startActivity(intent);
                }if (arrayList.get(i).getId().equals("6"))
                {
                    Intent intent = new Intent(context, ContactUs.class);
                    context.startActivity(intent);
                }if (arrayList.get(i).getId().equals("7"))
                {
                    Intent intent = new Intent(context, Avaliable_sites.class);
                    context.startActivity(intent);
                }


            }
        });
        }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView my_image_view;
        private TextView tv_name;
        private RelativeLayout rl_list;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rl_list = itemView.findViewById(R.id.rl_list);
            my_image_view = itemView.findViewById(R.id.my_image_view);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }

}
