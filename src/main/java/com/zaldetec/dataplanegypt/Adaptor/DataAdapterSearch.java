/*
 * Adapts a list of DataModel rows to a list view, filling list_item rows with data volume, price,
 * validity and package name on alternating background colors. The constructor keeps the caller's
 * list as the displayed list and a private copy as the full set. filter rebuilds the displayed
 * list from that copy by a case-insensitive substring match, then calls notifyDataSetChanged.
 * Tapping a row or its buy button hands the row's id to PrefDBHelper and then opens
 * DetailsActivity.
 */
package com.zaldetec.dataplanegypt.Adaptor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldetec.dataplanegypt.Database.DataModel;
import com.zaldetec.dataplanegypt.Database.PrefDBHelper;
import com.zaldetec.dataplanegypt.DetailsActivity;
import com.zaldetec.dataplanegypt.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DataAdapterSearch extends BaseAdapter {

    Context mContext;
    LayoutInflater inflater;
    /**
     * Displayed rows. This is the caller's own list, not a copy, so the clear and add calls in
     * filter change it for the caller too.
     */
    private List<DataModel> dataObjectlist = null;
    /**
     * Full snapshot taken at construction. filter only reads it, so later changes to the caller's
     * list don't reach it.
     */
    private ArrayList<DataModel> arraylist;
    private Integer[] mThumbIds = {
            R.drawable.updown_32
    };
    private int imgID;
    private String tableName;
    PrefDBHelper prefDBHelper;

    public DataAdapterSearch(Context context, List<DataModel> dataObjectlist, String tableName) {
        mContext = context;
        this.dataObjectlist = dataObjectlist;
        inflater = LayoutInflater.from(mContext);
        this.arraylist = new ArrayList<DataModel>();
        this.arraylist.addAll(dataObjectlist);
        this.tableName = tableName;
        prefDBHelper=new PrefDBHelper(mContext);
    }


    private static class ViewHolder {
        TextView tvDataVolume;
        TextView tvPackage;
        TextView tvTaka;
        TextView tvValidity;
        ImageView imgView;
        TextView tvOthers;
        Button btnBuy;
    }

    @Override
    public int getCount() {
        return dataObjectlist.size();
    }

    @Override
    public DataModel getItem(int position) {
        return dataObjectlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        final ViewHolder holder;
        // Views are inflated and looked up only for a new row. A recycled view brings back its
        // ViewHolder through the tag set here.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.list_item, null);
            // Locate the TextViews in list_item.xml
            holder.tvDataVolume = (TextView) view.findViewById(R.id.textViewData);
            holder.tvTaka = (TextView) view.findViewById(R.id.textViewTaka);
            holder.tvValidity = (TextView) view.findViewById(R.id.textViewPackageValidity);
            holder.tvPackage = (TextView) view.findViewById(R.id.textViewPackageName);
            holder.btnBuy = (Button) view.findViewById(R.id.buttonBuy);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The color is set on every call because a recycled view keeps its last color. Even
        // positions (0, 2, ...) get the grey and odd ones get the blue.
        if (position % 2 == 0) {
            view.setBackgroundColor(Color.parseColor("#F5F5F5"));
        } else {
            view.setBackgroundColor(Color.parseColor("#E3F2FD"));
        }

        // Set the results into TextViews
        holder.tvDataVolume.setText(dataObjectlist.get(position).getDataVolume());
        holder.tvTaka.setText(dataObjectlist.get(position).getPrice());
        holder.tvValidity.setText(mContext.getString(R.string.string_tv_validity) + dataObjectlist.get(position).getValidity());
        holder.tvPackage.setText(dataObjectlist.get(position).getPackageName());

        // Both listeners are replaced on each bind, so a recycled row opens the item at its
        // current position, not the one it first showed.
        holder.btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                secondActivityData(mContext,position);
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                secondActivityData(mContext,position);
            }
        });

        return view;

    }
    /**
     * The Intent carries no extras; the row's id is handed over only through prefDBHelper.setID.
     * context must be an Activity, since FLAG_ACTIVITY_NEW_TASK is not set.
     */
    public void secondActivityData(Context context, int position){
        prefDBHelper.setID(dataObjectlist.get(position).get_id());
        Intent intent = new Intent(context, DetailsActivity.class);
        context.startActivity(intent);
    }

    // Filter
    public void filter(String charText) {
        // The query is lowercased with the default locale, as each field is below, so "GB" matches
        // a volume of "1gb". An empty query restores every row from the snapshot.
        charText = charText.toLowerCase(Locale.getDefault());
        dataObjectlist.clear();
        if (charText.length() == 0) {
            dataObjectlist.addAll(arraylist);

        } else {
            // The else-if chain adds a model once even when several fields match. For example,
            // query "10" against volume "10GB" and price "100" adds it by volume alone. A null
            // field in any model throws NullPointerException.
            for (DataModel wp : arraylist) {
                if (wp.getDataVolume().toLowerCase(Locale.getDefault()).contains(charText)) {
                    dataObjectlist.add(wp);
                } else if (wp.getPackageName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    dataObjectlist.add(wp);
                }
                else if (wp.getPrice().toLowerCase(Locale.getDefault()).contains(charText)) {
                    dataObjectlist.add(wp);
                }   else if (wp.getValidity().toLowerCase(Locale.getDefault()).contains(charText)) {
                    dataObjectlist.add(wp);
                }
            }
        }
        // This call makes the list view redraw with the rebuilt rows.
        notifyDataSetChanged();
    }
}
