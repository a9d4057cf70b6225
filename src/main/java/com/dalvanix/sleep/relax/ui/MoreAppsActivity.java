/*
 * Shows the names from moreAppsNames as a plain list and opens the store page of the package at
 * the same index in moreAppsPackages. The two arrays must match index by index.
 */
package com.dalvanix.sleep.relax.ui;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dalvanix.sleep.relax.R;
import com.dalvanix.sleep.relax.helper.JaDGroupHelper;

/**
 * Lists the maker's other apps. A tap opens that app's store page. Once opened, the shop icon
 * loses its "new" label.
 */
public class MoreAppsActivity extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.moreAppsNames)));
        // Stored as soon as the screen is created, so the label stays hidden whether or not an app
        // is tapped.
        JaDGroupHelper.setStatusForNewLabel(this, false);
    }

    @Override
    protected void onListItemClick(ListView listView, View view, int position, long id) {
        String packageName = getResources().getStringArray(R.array.moreAppsPackages)[position];
        // The market scheme passes the package name to whichever store app handles it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }
}
