/*
 * Feeds an expandable list of divisions and their districts, both read straight from the shared
 * AppConstants.cachedItems list on every call, with no copy kept here. Each group is one entry of
 * that list, and its children are that entry's contacts. Labels use the language read from the
 * bes_preference store when the adapter is built. The adapter is also its own group-click
 * listener: it collapses every other group when one is tapped and scrolls the opened group to the
 * top.
 */
package bd.com.elites.bes.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import bd.com.elites.bes.R;
import bd.com.elites.bes.progress.AppConstants;

public class DivisionExpandableAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnGroupClickListener {
    private Context context;
    /**
     * Read once in the constructor, so a language saved later only takes effect in a new adapter;
     * 0 is used when nothing is stored.
     */
    int language = 0;

    public DivisionExpandableAdapter(Context context) {
        super();
        this.context = context;
        SharedPreferences preferences = context.getSharedPreferences("bes_preference", Context.MODE_PRIVATE);
        language = preferences.getInt("language_preference", 0);
    }

    @Override
    public int getGroupCount() {
        return AppConstants.cachedItems.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return AppConstants.cachedItems.get(groupPosition).contacts.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return AppConstants.cachedItems.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return AppConstants.cachedItems.get(groupPosition).contacts.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are the contact's kind rather than a position. With hasStableIds returning
        // false, the list does not rely on these ids staying fixed.
        return AppConstants.cachedItems.get(groupPosition).contacts.get(childPosition).kind;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.district_list_item, null);
        }
        TextView name = (TextView) view.findViewById(R.id.district_name);
        name.setText(AppConstants.cachedItems.get(groupPosition).contacts.get(childPosition).getTextAt(language));
        Animation slideIn = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom);
        // The slide-in runs on every bind, so a recycled row animates again each time it scrolls
        // into view.
        view.startAnimation(slideIn);
        return view;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.division_list_item, null);
        }
        TextView name = (TextView) view.findViewById(R.id.division_name);
        name.setText(AppConstants.cachedItems.get(groupPosition).getLabelAt(language));
        Animation slideIn = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom);
        view.startAnimation(slideIn);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
        // Returning true suppresses the list's own expand/collapse toggle, so tapping an open
        // group leaves it open. For example, with three groups, tapping group 1 collapses groups 0
        // and 2, expands group 1 and scrolls it to the top.
        int count = getGroupCount();
        for (int j = 0; j < count; j ++) {
            if (j != groupPosition) {
                expandableListView.collapseGroup(j);
            }
        }
        expandableListView.expandGroup(groupPosition);
        expandableListView.setSelectionFromTop(groupPosition, 0);
        return true;
    }
}
