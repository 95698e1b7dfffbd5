/*
 * Binds modelBlog entries to blog cards showing a title, post time, a plain-text summary and an
 * image loaded through Fresco's SimpleDraweeView. Each card's read-more area opens Read_More with
 * the entry's image path, title and original HTML details. It also passes the name given to the
 * constructor, which is the same for every row. Adapter_Services sends the same extra keys, so
 * Read_More can serve both lists.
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
import sjd.tech.sjd.model.modelBlog;

public class Adapter_Blogs extends RecyclerView.Adapter<Adapter_Blogs.ViewHolder> {
    Context context;
    private ArrayList<modelBlog> arrayList;
    String name;
    /**
     * name is stored once and forwarded unchanged as the "name" extra on every read-more click.
     */
    public Adapter_Blogs(Context context, ArrayList<modelBlog> arrayList,String name) {
        this.context = context;
        this.arrayList = arrayList;
        this.name = name;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_blogs,viewGroup,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder myViewHolder, int i) {
        myViewHolder.tv_title.setText(arrayList.get(i).getTitle());
        myViewHolder.postTime.setText(arrayList.get(i).getCreated_at());
        String des = arrayList.get(i).getDiscription();
        // Tags are stripped only for the card. The click handler sends the original HTML, so
        // Read_More still receives the markup.
        String plainText = Html.fromHtml(des).toString();
        myViewHolder.tv_discription.setText(plainText);
        // The image path is relative; with the server prefix added, Fresco fetches the image from
        // that URI string.
        myViewHolder.my_image_view.setImageURI("https://content.example/admin" + arrayList.get(i).getImage() );
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView my_image_view;
        private TextView tv_titleBlogs,postTime;
        private TextView tv_title,tv_discription;
        private LinearLayout ReadMoreButton;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            my_image_view = itemView.findViewById(R.id.my_image_view);
            tv_titleBlogs = itemView.findViewById(R.id.tv_titleBlogs);
            tv_title = itemView.findViewById(R.id.tv_title);
            ReadMoreButton= itemView.findViewById(R.id.blog_read_more);
            postTime = itemView.findViewById(R.id.post_time);
            tv_discription=itemView.findViewById(R.id.tv_discription);
            // Attached once when the holder is created, not on every bind. The row is resolved
            // through getAdapterPosition at click time, so a recycled card opens the entry it
            // currently shows.
            ReadMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent  = new Intent(context, Read_More.class);
                    intent.putExtra("picture",
                            arrayList.get(getAdapterPosition()).getImage());
                    intent.putExtra("title", arrayList.get(getAdapterPosition()).getTitle());
                    // "details" carries the unconverted HTML description, unlike the stripped text
                    // shown on the card.
                    intent.putExtra("details", arrayList.get(getAdapterPosition()).getDiscription());
                    intent.putExtra("name",name);
                    context.startActivity(intent);

                }
            });
        }
    }

}
