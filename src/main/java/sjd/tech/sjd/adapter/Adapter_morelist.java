/*
 * Binds a list of strings to a RecyclerView. Each cell inflates list_more and shows one string in
 * its tv_service text view, in list order. The adapter keeps the caller's list by reference, so it
 * shows changes to that list once the caller notifies it.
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

/**
 * Shows the additional service names, one name a cell.
 */
public class Adapter_morelist extends RecyclerView.Adapter<Adapter_morelist.ViewHolder> {
    /**
     * Kept by reference, not copied. It must not be null, since getItemCount reads its size on the
     * first layout.
     */
    private ArrayList<String> arrayList;

    public Adapter_morelist(Context context, ArrayList<String> arrayList) {
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the cell itself. Passing the parent
        // still lets the layout's own width and height parameters apply.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_more, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Position i runs from 0 to getItemCount() - 1, so get(i) stays in range as long as the
        // list is only changed with a notification.
        viewHolder.tv_service.setText(arrayList.get(i));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_service;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_service = itemView.findViewById(R.id.tv_service);
        }
    }
}
