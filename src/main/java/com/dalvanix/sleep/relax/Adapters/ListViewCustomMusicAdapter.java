/*
 * Shows the custom music names from a string array resource as list rows and makes the check image
 * visible only on the row whose index equals the selected position. That position starts from the
 * index saved through SharedPreference, and setSelectedPosition changes it. Rows are reused: each
 * inflated row keeps a ViewHolderList in its tag, so later calls skip the view lookups.
 */
package com.dalvanix.sleep.relax.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvanix.sleep.relax.R;
import com.dalvanix.sleep.relax.SharedPrefrences.SharedPreference;
import com.dalvanix.sleep.relax.helper.Fonts;
import com.dalvanix.sleep.relax.ui.HomeActivity;

public class ListViewCustomMusicAdapter extends BaseAdapter {

    HomeActivity context;
    public String[] musicNames;
    LayoutInflater layoutInflater;
    SharedPreference preference;

    /**
     * Index of the marked row. It is not checked against musicNames, so an index outside 0 to
     * length-1 marks no row.
     */
    int selectedPosition;

    public ListViewCustomMusicAdapter(HomeActivity context) {
        this.context = context;
        preference = new SharedPreference();
        layoutInflater = context.getLayoutInflater();
        musicNames = context.getResources().getStringArray(R.array.customMusicsNames);
        // Restores the saved choice. When nothing has been saved the getter returns 0, so the
        // first name is marked.
        selectedPosition = preference.getCustomMusicIndex(context);
    }

    @Override
    public int getCount() {
        return musicNames.length;
    }

    @Override
    public Object getItem(int position) {
        return musicNames[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolderList viewHolderList;
        // A null convertView means the list has no spare row to recycle. Only then is a row
        // inflated and its holder built.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.listview_item_custom_music, parent, false);
            viewHolderList = new ViewHolderList(convertView);
        } else {
            viewHolderList = (ViewHolderList) convertView.getTag();
        }

        viewHolderList.txtView_customMusicName.setText(musicNames[position]);

        // Both branches are needed because a recycled row may still show the image from its
        // earlier position. INVISIBLE, unlike GONE, keeps the image's space, so the names stay
        // aligned.
        if (selectedPosition == position) {
            viewHolderList.imgView_musicSelect.setVisibility(View.VISIBLE);
        } else {
            viewHolderList.imgView_musicSelect.setVisibility(View.INVISIBLE);
        }

        convertView.setTag(viewHolderList);

        return convertView;
    }

    /**
     * Only stores the index and does not redraw anything, so rows already on screen keep their old
     * mark until the list asks for views again.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }


    /**
     * Holds the row's two child views so findViewById and the typeface call run once per inflated
     * row, not on every getView.
     */
    static class ViewHolderList {

        public TextView txtView_customMusicName;
        public ImageView imgView_musicSelect;

        public ViewHolderList(View view) {
            txtView_customMusicName = view.findViewById(R.id.txtView_customMusicName);
            imgView_musicSelect = view.findViewById(R.id.imgView_musicSelect);
            txtView_customMusicName.setTypeface(Fonts.getNIRMALAS());
        }
    }
}
