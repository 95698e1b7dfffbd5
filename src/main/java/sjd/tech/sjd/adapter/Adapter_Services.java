/*
 * Binds modelHome entries to service cards, each with a title, a plain-text summary of the details
 * and an image loaded by Fresco. Each card's read-more area opens Read_More with the entry's image
 * path, title and original HTML details, plus the name passed to the constructor. These are the
 * same extra keys Adapter_Blogs sends, so Read_More shows entries from either list.
 */
package sjd.tech.sjd.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import sjd.tech.sjd.R;
import sjd.tech.sjd.activity.Read_More;
import sjd.tech.sjd.model.modelHome;

public class Adapter_Services extends RecyclerView.Adapter<Adapter_Services.SitesHolder> {

    Context context;
    ArrayList<modelHome> arrayList;
    String name;

    /**
     * name is not used for display. It is attached unchanged as the "name" extra to every
     * read-more intent.
     */
    public Adapter_Services(Context context, ArrayList<modelHome> arrayList, String name) {
        this.context = context;
        this.arrayList = arrayList;
        this.name = name;
    }

    @NonNull
    @Override
    public SitesHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_services, viewGroup, false);
        SitesHolder sitesHolder = new SitesHolder(view);
        return sitesHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull SitesHolder sitesHolder, int i) {
        String des =  arrayList.get(i).getDetails();
        // The HTML details are reduced to plain text for the card's subtitle.
        String plainText = Html.fromHtml(des).toString();

        sitesHolder.tvTitle.setText(arrayList.get(i).getTitle());
        sitesHolder.tv_subTile.setText(plainText);
        // The relative image path is joined to the server prefix for Fresco to load.
        sitesHolder.my_image_viewService.setImageURI("https://content.example/admin"+arrayList.get(i).getImage());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class SitesHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView my_image_viewService;
        private TextView tvTitle, tv_subTile;
        int size = 10;
private LinearLayout readmore;
        public SitesHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_sjd);
            tv_subTile = itemView.findViewById(R.id.tv_sdj_diccribe);
            my_image_viewService = itemView.findViewById(R.id.my_image_viewService);
            readmore = itemView.findViewById(R.id.read_more);
            // Set once per holder at creation. getAdapterPosition picks the entry at click time,
            // so recycled cards open the item they currently display.
            readmore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent  = new Intent(context, Read_More.class);
                    intent.putExtra("picture",
                            arrayList.get(getAdapterPosition()).getImage());
                    intent.putExtra("title", arrayList.get(getAdapterPosition()).getTitle());
                    // The original HTML goes to Read_More, not the stripped text shown on the
                    // card.
                    intent.putExtra("details", arrayList.get(getAdapterPosition()).getDetails());
                    intent.putExtra("name",name);
                    context.startActivity(intent);

                }
            });
        }
    }
}
