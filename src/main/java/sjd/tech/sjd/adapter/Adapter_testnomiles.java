/*
 * Binds modelBlog entries to testimonial cells. Each cell inflates list_testimonials and shows the
 * entry's title in tv_posted_by and its description in tv_discription. The list is kept by
 * reference and read on every bind, so each entry maps to the cell at the same position.
 */
package sjd.tech.sjd.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import sjd.tech.sjd.R;
import sjd.tech.sjd.model.modelBlog;

/**
 * Shows testimonials: the title holds who posted it, then its description.
 */
public class Adapter_testnomiles extends RecyclerView.Adapter<Adapter_testnomiles.ViewHolder> {
    /**
     * Must not be null, since getItemCount reads its size. A null title or description only leaves
     * that text view empty.
     */
    private ArrayList<modelBlog> arrayList;

    public Adapter_testnomiles(Context context, ArrayList<modelBlog> arrayList) {
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the cell itself. The parent is
        // passed only so the layout's size parameters apply.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_testimonials, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.tv_posted_by.setText(arrayList.get(i).getTitle());
        viewHolder.tv_discription.setText(arrayList.get(i).getDiscription());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_posted_by, tv_discription;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_posted_by = itemView.findViewById(R.id.tv_posted_by);
            tv_discription = itemView.findViewById(R.id.tv_discription);
        }
    }
}
