/*
 * Lets the user pick newspapers in an order of their choosing. The rows always show every entry of
 * Galvenor_2.LISTOFNEWSPAPERS_ENG_MOD, and checking a row appends that paper to orderList, whose
 * index is the number shown beside the row. onActivityCreated rebuilds orderList from a JSON array
 * of universal names kept in shared preferences, looking each name up in Galvenor_2.nameToEntity.
 * onStop writes the current orderList back the same way. orderList is shared by the checkbox
 * listeners and the save and restore code, and onCreate must create it before either of them runs.
 */
package global.fantasyfighter.malaysianews;

import Galvenor.Galvenor_2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ff2.Malaysia.news.malaysia.today.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderPreferenceFragment extends ListFragment {

    public static final String TAG = "OrderPreferenceFragment";

    /**
     * Papers in their chosen order, so a paper's position here, counted from 0, is the number its
     * row displays.
     */
    ArrayList<NewsPaper> orderList;
    SharedPreferences preference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderList = new ArrayList<>();
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_preference, container, false);
    }

    @Override
    public void onStop() {
        Log.d(TAG, "onStop");
        // Same preferences file and key that onActivityCreated reads, so the order saved here is
        // what the fragment restores the next time it opens.
        preference = getActivity().getSharedPreferences(CategoriesListActivity.SHAREDPREFERENCENAME, Context.MODE_PRIVATE);
        Gson g = new GsonBuilder().create();

        List<String> nameList = new ArrayList<>();
        for (NewsPaper newspaper : orderList)
            if (newspaper != null) {
                Log.d(TAG, "item.getUniversal: " + newspaper.getUniversal());
                nameList.add(newspaper.getUniversal());
            }
        // For example, checking two papers stores a JSON array of their two universal names in the
        // order they were checked. An empty orderList stores an empty array rather than leaving
        // the key missing, so the next restore adds nothing.
        String s = g.toJson(nameList,List.class);
        // commit writes synchronously, so the order is on disk before super.onStop runs.
        preference.edit().putString(CategoriesListActivity.PREFERENCEORDER_LISTORDERSTRING,s).commit();

        super.onStop();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (isAdded()) {
            // The default "null__string" stands for a missing key, and only a stored value is
            // parsed.
            String s = getActivity().getSharedPreferences(CategoriesListActivity.SHAREDPREFERENCENAME, Context.MODE_PRIVATE).getString(CategoriesListActivity.PREFERENCEORDER_LISTORDERSTRING, "null__string");

            if (!s.equals("null__string")){
                Gson g = new GsonBuilder().create();
                List<String> l = g.fromJson(s,List.class);
                for (String temp :l){
                    Log.d(TAG, "temp: "+temp);
                    // Names with no entry in nameToEntity are skipped, so a saved order only loses
                    // papers that no longer exist.
                    NewsPaper newspaper = Galvenor_2.nameToEntity.get(temp);
                    if (newspaper !=null)
                        orderList.add(newspaper);
                }
                {//just testing if the list is updated or not
                    Log.d(TAG, "preference list order");
                    int k = 0;
                    for (NewsPaper temp : orderList) {
                        Log.d(TAG, k++ + "temp== null: "+ (temp==null));
                    }
                }

                // Both branches show the same full list of rows; the saved order only decides
                // which rows start checked and what number they show.
                setListAdapter( new OrderPreferenceAdapter(Arrays.asList(Galvenor_2.LISTOFNEWSPAPERS_ENG_MOD)));
            }else
                setListAdapter( new OrderPreferenceAdapter(Arrays.asList(Galvenor_2.LISTOFNEWSPAPERS_ENG_MOD)));
        }
    }

    public class OrderPreferenceAdapter extends BaseAdapter{
        /**
         * Names that getView turns into NewsPaper objects through nameToEntity.
         */
        List<String> list;

        public OrderPreferenceAdapter(List<String> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is built only while attached, since it needs the host activity and resources.
            if (OrderPreferenceFragment.this.isAdded()) {
                // A fresh row is inflated on every call instead of reusing convertView, so no
                // recycled row keeps a listener bound to a different paper.
                convertView = ((LayoutInflater) OrderPreferenceFragment.this.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                        inflate(R.layout.listitem_click, parent, false);

                final NewsPaper newsPaper = Galvenor_2.nameToEntity.get(list.get(position));
                ImageView imageView = convertView.findViewById(R.id.imageview_icon_newspapaers);
                imageView.setImageDrawable(getResources().getDrawable(newsPaper.getDrawableId()));
                TextView textView = convertView.findViewById(R.id.textview_name_newspapers);
                textView.setText(newsPaper.getChineseName());
                final TextView orderTextView = convertView.findViewById(R.id.textview_order);
                CheckBox checkBox = convertView.findViewById(R.id.checkbox_listitemclick);
                // indexOf gives -1 for a paper not in orderList, which leaves the row unchecked
                // and its number blank.
                int index = orderList.indexOf(newsPaper);
                if (index>-1){
                    checkBox.setChecked(true);
                    orderTextView.setText(index+"");
                }else{
                    checkBox.setChecked(false);
                    orderTextView.setText("");
                }
                // The listener is attached after setChecked, so restoring the row's state does not
                // add or remove the paper a second time.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            Log.d(TAG, "isChecked " + isChecked);
                            // Appending makes the new paper last. With two papers already checked,
                            // the new row shows 2.
                            orderList.add(newsPaper);
                            int index = orderList.indexOf(newsPaper);
                            orderTextView.setText(index + "");
                        }else{
                            // Removing a paper shifts every later paper down one place, so the
                            // whole list is invalidated to redraw their numbers. Adding only needs
                            // this row's number updated.
                            orderList.remove(newsPaper);
                            orderTextView.setText("");
                            ((BaseAdapter)getListAdapter()).notifyDataSetInvalidated();
                        }
                    }
                });

            }
            return convertView;
        }
    }

}
