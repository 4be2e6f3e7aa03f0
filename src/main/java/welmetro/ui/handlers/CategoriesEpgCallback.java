/*
 * Opens the programme guide for a tapped category. It picks the guide screen from the is_theme_epg
 * preference and passes the category's id and name as extras.
 */
package welmetro.ui.handlers;

import android.content.Intent;
import android.content.SharedPreferences;

import interfaces.ItemClickListener;
import lantevik.welmetro.activity.CategoriesActivity;
import lantevik.welmetro.activity.epg.EPGOneActivity;
import lantevik.welmetro.activity.epg.EPGTwoActivity;

public final class CategoriesEpgCallback implements ItemClickListener {
    public final CategoriesActivity activity;

    public CategoriesEpgCallback(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent;
        // A stored value of 1 selects EPGOneActivity. A value of 2, a missing value (default 2) or
        // any other number selects EPGTwoActivity.
        if (((SharedPreferences) activity.spHelper.sharedPreferences).getInt("is_theme_epg", 2) == 1) {
            intent = new Intent(activity, EPGOneActivity.class);
        } else if (((SharedPreferences) activity.spHelper.sharedPreferences).getInt("is_theme_epg", 2) == 2) {
            intent = new Intent(activity, EPGTwoActivity.class);
        } else {
            intent = new Intent(activity, EPGTwoActivity.class);
        }
        // position indexes activity.categoryList, so it must match the list the adapter shows.
        intent.putExtra("cat_id", activity.categoryList.get(position).id);
        intent.putExtra("cat_name", activity.categoryList.get(position).name);
        activity.startActivity(intent);
    }
}
