/*
 * Shows the subcategory names of one news source as a list and, when a row is tapped, passes the
 * matching subcategory link to the hosting CategoriesListActivity. onCreate reads the source key,
 * the subcategory index and the NewsPaper from the fragment arguments, and the night-mode flag
 * from the default shared preferences. Only the Tools.SCMPENGNAME source gets a list adapter. The
 * host must be a CategoriesListActivity, because onResume and onListItemClick cast to it.
 */
package global.fantasyfighter.malaysianews;

import Galvenor.Galvenor_2;
import Galvenor.Galvenor_2.Tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import ff2.Malaysia.news.malaysia.today.R;

import java.util.Arrays;
import java.util.List;

public class SubCategoriesFragment extends ListFragment {
    private static final String TAG = "SubCategoriesFragment";
    private String universal;
    private SharedPreferences mPreference;
    private boolean preference_nightMode;
    public int subCategories_Index = -1;  // subcategories需要 index 来指向  category
    public NewsPaper newsPaper;
    private boolean preference_IsKeepingRecord;


    /**
     * Puts only the source key into the arguments. onCreate also reads KEYSUBCATEGORIES and
     * KEY_PARCEABLE_NEWSPAPER, so callers that need them must add them to the bundle.
     * Bundle.getInt returns 0 for a missing key, so the index would then select the first table
     * row.
     */
    public static SubCategoriesFragment newInstance(String keyuniversal, String param2) {
        SubCategoriesFragment fragment = new SubCategoriesFragment();
        Bundle args = new Bundle();
        args.putString(CategoriesListActivity.KEYUNIVERSAL, keyuniversal);
        fragment.setArguments(args);
        return fragment;
    }

    public SubCategoriesFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPreference = PreferenceManager.getDefaultSharedPreferences(getActivity());
        preference_IsKeepingRecord = mPreference.getBoolean("iskeepingrecord", false);
        preference_nightMode = mPreference.getBoolean("keynightmode",false);


        Bundle bundle = getArguments();
        universal = bundle.getString(CategoriesListActivity.KEYUNIVERSAL);  //getting universal key.
        subCategories_Index = bundle.getInt(CategoriesListActivity.KEYSUBCATEGORIES);
        newsPaper = bundle.getParcelable(CategoriesListActivity.KEY_PARCEABLE_NEWSPAPER);




        // Any other source, or a null key, leaves the fragment with no adapter, so the list stays
        // empty.
        if (universal != null) {

            Log.d(TAG, "universal"+universal+" "+"subcategories_index: "+subCategories_Index);
            if (universal.equals(Tools.SCMPENGNAME.toString())){
                // subCategories_Index picks the row of Galvenor_2.scmp_Subcategories.
                // onListItemClick uses the same index and position in scmp_Link_Subcategories, so
                // the two tables must line up entry for entry.
                SubCategoriesAdapter adapter = new SubCategoriesAdapter(getActivity(), android.R.layout.simple_list_item_1, Arrays.asList(Galvenor_2.scmp_Subcategories.get(subCategories_Index)));
                setListAdapter(adapter);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast to CategoriesListActivity is only attempted while the fragment is attached. It
        // reports this category list's position to the activity.
        if (this.isAdded()) {
            ((CategoriesListActivity) getActivity()).fragmentPositionCallBack(CategoriesListActivity.KEYCATORIESLISTFRAGMENT);
        }
    }


    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        Log.d(TAG,"onListItemClick");

        if (universal.equals(Tools.SCMPENGNAME.toString()))
            ((CategoriesListActivity)getActivity()).onFragmentInteractionOrient(universal , Galvenor_2.scmp_Link_Subcategories.get(subCategories_Index)[position],newsPaper);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sub_categories, container, false);
        // The night-mode flag is read in onCreate, which runs before onCreateView, so the
        // background follows the saved preference.
        if (preference_nightMode)
            view.setBackgroundColor(getResources().getColor(R.color.black));
        return view;
    }



    /**
     * The items live in this class's own field, and super receives none. getCount, getItem and
     * getPosition are therefore overridden to read that field; any of them left out would query
     * ArrayAdapter's own empty storage.
     */
    public class SubCategoriesAdapter extends ArrayAdapter {
        private Context mContext;
        private LayoutInflater inflater;
        private List<String> list;

        public SubCategoriesAdapter(Context context, int resId, List<String> list){
            super(context, resId);
            mContext = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The inflater is fetched on the first getView call and then reused. Each call
            // inflates a new row rather than reusing convertView.
            if (inflater == null)
                inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(android.R.layout.simple_list_item_1,parent,false);
            TextView textview = (TextView) v.findViewById(android.R.id.text1);
            textview.setText(list.get(position));

            // Night mode gives the row's text view a black background and light gray text, to
            // match the black list background set in onCreateView.
            if (preference_nightMode){
                textview.setBackgroundColor(getResources().getColor(R.color.black));
                textview.setTextColor(getResources().getColor(R.color.graylight));
            }
            return v;
        }

        @Override
        public int getPosition(Object item) {
            return list.indexOf(item);
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id, so an id matches the same item only while
            // the list is unchanged.
            return position;
        }
    }



}
