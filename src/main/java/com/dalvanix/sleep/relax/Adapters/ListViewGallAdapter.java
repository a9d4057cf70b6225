package com.dalvanix.sleep.relax.Adapters;

import android.view.View;
import android.view.ViewGroup;

import com.dalvanix.sleep.relax.ui.HomeActivity;

/**
 * Lists the device's audio files by file name and marks the stored gallery choice. Its items are
 * the files' paths.
 */
public class ListViewGallAdapter extends ListViewCustomMusicAdapter {

    public ListViewGallAdapter(HomeActivity context, String[] gallMusicNames) {
        super(context);
        musicNames = gallMusicNames;
        selectedPosition = preference.getGalleryMusicIndex(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Only the part after the last '/', as HomeResources shows it.
        ((ViewHolderList) view.getTag()).txtView_customMusicName.setText(musicNames[position].substring(musicNames[position].lastIndexOf("/") + 1));
        return view;
    }
}
