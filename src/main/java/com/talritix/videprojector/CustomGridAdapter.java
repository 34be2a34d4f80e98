package com.talritix.videprojector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Adapter that shows one name and one bitmap per Customlib entry. getCount always equals the list
 * size, so the list passed in must not be null.
 */
public class CustomGridAdapter extends BaseAdapter {
    private Context mContext;
    List<Customlib> mAppList;
    // Gets the context so it can be used later

    public CustomGridAdapter(Context c, List<Customlib> appList) {
        mContext = c;
        mAppList = appList;
    }

    // Total number of things contained within the adapter
    public int getCount() {
        return mAppList.size();
    }

    // Require for structure, not really used in my code.
    public Object getItem(int position) {
        return null;
    }

    // Require for structure, not really used in my code. Can
    // be used to get the id of an item in the adapter for
    // manual control.
    public long getItemId(int position) {
        return 0;
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflator = (LayoutInflater) mContext.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);


         // The grid only asks for positions below getCount(), so this lookup stays in range as
         // long as the list is not changed while the grid is showing it.
         Customlib customlib = mAppList.get(position);
        // A recycled view already holds the grid_item layout, so only a null convertView needs
        // inflating. Both lookups below rely on grid_item containing grid_text and logo.
        if (convertView == null) {
            // if it's not recycled, inflate a new item view

            convertView =  inflator.inflate(R.layout.grid_item,null);
        }

        final TextView appName = convertView.findViewById(R.id.grid_text);
        final ImageView logo = convertView.findViewById(R.id.logo);
        appName.setText(customlib.getAppName());
        // The padding is set on every bind, so a recycled view always ends up with 20 px at the
        // bottom, whatever it had before.
        appName.setPadding(0, 0, 0, 20);
        logo.setImageBitmap(customlib.getImage());

        return convertView;
    }
}
