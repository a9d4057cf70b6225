package com.dalvanix.sleep.relax.Adapters;

import android.view.View;
import android.view.ViewGroup;

import com.dalvanix.sleep.relax.models.WallpaperMusicsModel;
import com.dalvanix.sleep.relax.ui.HomeActivity;

import java.util.ArrayList;

/**
 * Lists the helper sounds, each with its icon, and marks the selected one. It starts at the saved
 * page's index, so the helper icon has a sound before the list is ever opened.
 */
public class WallpaperMusicListAdapter extends ListViewCustomMusicAdapter {

    ArrayList<WallpaperMusicsModel> wallpaperMusicsModels;

    public WallpaperMusicListAdapter(HomeActivity context, ArrayList<WallpaperMusicsModel> wallpaperMusicsModels) {
        super(context);
        this.wallpaperMusicsModels = wallpaperMusicsModels;
        musicNames = new String[wallpaperMusicsModels.size()];
        for (int n = 0; n < musicNames.length; n++) {
            musicNames[n] = wallpaperMusicsModels.get(n).getWallpaperName();
        }
        selectedPosition = preference.getWallpaperSoundIndex(context);
    }

    @Override
    public Object getItem(int position) {
        return wallpaperMusicsModels.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ((ViewHolderList) view.getTag()).txtView_customMusicName.setCompoundDrawablesWithIntrinsicBounds(wallpaperMusicsModels.get(position).getWallpaperIcon(), 0, 0, 0);
        return view;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
