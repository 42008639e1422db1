/*
 * Shows either a list of strings or a fixed block of placeholder rows in a RecyclerView, chosen by
 * the flag given at construction. Flag 0 binds each string to a text row. Any other value shows
 * five unbound rows, with 1 and 2 picking loading layouts. onCreateViewHolder and getItemCount
 * both branch on the same flag, so they stay consistent.
 */
package player.limitedtech.jazze.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import player.limitedtech.jazze.R;

public class ExpandableListAdapter extends RecyclerView.Adapter<ExpandableListAdapter.RecyclerViewHolder> {
    private ArrayList<String> arrayList;
    private int flag;


    public ExpandableListAdapter(ArrayList<String> arrayList, Activity activity, int flag) {
        this.arrayList = arrayList;
        this.flag = flag;

    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int i) {

        View view;

        // Flags 1 and 2 pick loading layouts; any other flag, including 0, falls through to the
        // text row layout.
        if(flag == 1){
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.searchloadinglayout, viewGroup, false);
        }else if(flag == 2){
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.shortmovieloadinglayout, viewGroup, false);
        }else{
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.message_list_layout, viewGroup, false);
        }


        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder recyclerViewHolder, int i) {

        // Only flag 0 rows carry data; placeholder rows are left as inflated.
        if(flag==0){
            recyclerViewHolder.textView.setText(arrayList.get(i));
        }


    }


    @Override
    public int getItemCount() {
        if(flag==0){
            return arrayList.size();
        }else{
            // Any non-zero flag shows exactly five rows, whatever the list holds.
            return 5;
        }

    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;


        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder and reused on every bind.
            textView = itemView.findViewById(R.id.textView);
        }
    }

}
