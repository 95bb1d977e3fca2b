/*
 * RecyclerView adapter that fills each row_firstscreen_crosspromo row with one promoted app's name
 * and icon. It keeps the list it was given by reference, and the item count is that list's size.
 * Icons are loaded by Picasso, resized to 280×280 and kept out of the memory cache.
 */
package com.evnonex.photosquare.Utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.evnonex.photosquare.R;

import java.util.ArrayList;

public class FirstScreenCrossPromoAdapter extends RecyclerView.Adapter<FirstScreenCrossPromoAdapter.FirstScreenCrossPromoHolder> {
    ArrayList<LaunchDataModel> data;
    Context context;

    public FirstScreenCrossPromoAdapter(Context context, ArrayList<LaunchDataModel> data){
        this.context = context;
        this.data = data;
    }
    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(FirstScreenCrossPromoHolder holder, int position) {
        holder.tvCrossPromoFirst.setText(data.get(position).getApp_name());
        // NO_CACHE and NO_STORE skip Picasso's memory cache for both lookup and storing, so each
        // bind decodes the icon again.
        Picasso.with(context).load(data.get(position).getIcon_url()).resize(280,280).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(holder.imageCrossPromoFirst);

    }


    @Override
    public FirstScreenCrossPromoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_firstscreen_crosspromo,parent,false);
        return new FirstScreenCrossPromoHolder(view);
    }

    class FirstScreenCrossPromoHolder extends RecyclerView.ViewHolder {
        ImageView imageCrossPromoFirst;
        TextView tvCrossPromoFirst;

        FirstScreenCrossPromoHolder(View itemView){
            super(itemView);
            imageCrossPromoFirst = (ImageView) itemView.findViewById(R.id.imageCrossPromoFirst);
            tvCrossPromoFirst = (TextView) itemView.findViewById(R.id.tvCrossPromoFirst);
        }
    }
}
