/*
 * Binds modelAvaliableServices entries to tiles, each with an image and a caption. Tapping a
 * tile's image opens detailed_activity with the item's picture path, description and name as the
 * "picture", "description" and "title" extras. Each holder keeps the parent's Context, which
 * serves both Glide loading and starting the detail screen.
 */
package sjd.tech.sjd.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import sjd.tech.sjd.R;
import sjd.tech.sjd.activity.detailed_activity;
import sjd.tech.sjd.model.modelAvaliableServices;

public class Adapter_AvaliableServices extends RecyclerView.Adapter<Adapter_AvaliableServices.ViewHolder> {
/**
 * Backing list: its size is the item count, and adapter positions index it directly.
 */
List<modelAvaliableServices> list;

    public Adapter_AvaliableServices(List<modelAvaliableServices> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.avaliable_servies_adap_view,null);
        // The parent's context is passed in so that the holder can start activities and load
        // images without reaching back to the adapter.
        ViewHolder viewHolder = new ViewHolder(view,parent.getContext());
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The stored picture path is relative, so the server prefix is added before Glide loads it
        // into the tile.
        Glide.with(holder.c).load("https://content.example/admin"+list.get(position).getPicture()).into(holder.imageView);
        holder.textView.setText(list.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    ImageView imageView;
    TextView textView;
    Context c;
        public ViewHolder(@NonNull View itemView, Context context) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageview);

            c = context;
            textView = itemView.findViewById(R.id.image_text);
            // Only the image carries the listener, so taps on the caption do nothing.
            imageView.setOnClickListener(ViewHolder.this);
        }

        @Override
        public void onClick(View v) {
            if (v == imageView)
            {
                // getAdapterPosition is read at click time, so a recycled holder sends the extras
                // of the item it currently shows.
                Intent intent  = new Intent(c, detailed_activity.class);
                    intent.putExtra("picture",
                    list.get(getAdapterPosition()).getPicture());
                intent.putExtra("description",
                    list.get(getAdapterPosition()).getDescription());
                intent.putExtra("title",list.get(getAdapterPosition()).getName());
                c.startActivity(intent);

            }
        }

    }
}
