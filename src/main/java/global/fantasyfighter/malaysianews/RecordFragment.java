/*
 * Lists saved news records from the NewsRealContentTable SQLite table, filtered by a newspaper
 * chosen in an action-bar spinner and by the SavedManually flag taken from the fragment arguments.
 * Picking a spinner entry starts an AsyncTaskQuery on a background thread. Its onPostExecute
 * clears recordlist and passes the cursor to changeContent, which fills recordlist, reverses it
 * and installs a new RecordAdapter over it. The fragment state (recordlist, showCollection,
 * isNightMode and the drawableHashMap built in onCreate) is shared by the adapter rows and the
 * query callbacks. The host must be a CategoriesListActivity, which supplies the database, the
 * action bar, and the callbacks for position and row clicks.
 */
package global.fantasyfighter.malaysianews;

import Galvenor.Galvenor_2;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.ListFragment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import ff2.Malaysia.news.malaysia.today.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class RecordFragment extends ListFragment {


    public static final String TAG = "RecordFragment";

    /**
     * This one list object is handed to every RecordAdapter, so clearing it also empties the
     * adapter's data until changeContent refills it.
     */
    public ArrayList<Record> recordlist;
    /**
     * Set in onCreateView from the fragment arguments, then sent to queries as the string "true"
     * or "false" to match the SavedManually column.
     */
    public boolean showCollection;
    /**
     * Filled once in onCreate, so it is ready before any row is drawn.
     */
    public HashMap<String, Drawable> drawableHashMap;
    /**
     * Read only in onCreate, so a change to the preference shows only after the fragment is
     * created again.
     */
    private boolean isNightMode;

    private SharedPreferences mSharedPreference;

    public RecordFragment() {
        super();
        this.recordlist = new ArrayList<>();
        this.showCollection = false;
        this.isNightMode = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the spinner that drives the list
        // never appears.
        setHasOptionsMenu(true);
        Log.d(TAG, "onCreate RecordFragment");
        mSharedPreference = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Defaults to day colours when the "keynightmode" preference has never been stored.
        isNightMode = mSharedPreference.getBoolean("keynightmode", false);

        drawableHashMap = new HashMap<>();
        String[] engName = Galvenor_2.LISTOFNEWSPAPERS_ENG_MOD;
        for (String temp : engName) {
            // Keyed by the English name so getView can look up a row's newspapername directly. A
            // name missing from this list gives a null drawable, which leaves the row image empty.
            drawableHashMap.put(temp, getResources().getDrawable(Galvenor_2.nameToEntity.get(temp).getDrawableId()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        showCollection = getArguments().getBoolean(CategoriesListActivity.KEYTOCOLLECTION);
        Log.d(TAG, "showCollection: " + showCollection);
        View view = inflater.inflate(R.layout.fragment_record, container, false);
        // Night mode paints the whole fragment black. The rows get their own night colours in
        // getView.
        if (isNightMode) {
            view.setBackgroundColor(getResources().getColor(R.color.black));
            view.findViewById(android.R.id.list);
        }

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Guards the casts of getActivity(), which would be null after the fragment is detached.
        if (isAdded()) {
            ((CategoriesListActivity) getActivity()).fragmentPositionCallBack(3);
            // The tracker is fetched once and cached, but a screen-view hit named by TAG is sent
            // on every resume.
            if (mAppTracker == null) {
                mAppTracker = ((MyApplicationClass) getActivity().getApplication()).getTracker(MyApplicationClass.TrackerName.APP_TRACKER);
            }
            mAppTracker.setScreenName(TAG);
            mAppTracker.send(new HitBuilders.AppViewBuilder().build());
        }

    }

    private Tracker mAppTracker;

    /**
     * Selects all columns of rows whose SavedManually text equals the given string. Unlike
     * AsyncTaskQuery, it does not clear recordlist first, so its rows are added to whatever the
     * list already holds.
     */
    public class QueryTask extends AsyncTask<Void, Void, Cursor> {
        String saveManually;

        public QueryTask(String saveManually) {
            super();
            this.saveManually = saveManually;
        }

        @Override
        protected Cursor doInBackground(Void... params) {
            SQLiteDatabase db = ((CategoriesListActivity) getActivity()).getDb();
            return db.query(NewsRealContentTable.TABLE_NAME,
                    null,
                    "SavedManually =?", new String[]{saveManually},
                    null,
                    null,
                    null);
        }

        @Override
        protected void onPostExecute(Cursor cursor) {
            changeContent(cursor);
            super.onPostExecute(cursor);
        }
    }

    public void changeContent(Cursor cursor) {
        // Must run on the main thread, because it ends with setListAdapter. On an empty cursor,
        // moveToFirst fails and isAfterLast is already true, so the loop is skipped and the list
        // ends up with zero rows. It appends to recordlist, which is why callers clear the list
        // first.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String newspapername = cursor.getString(cursor.getColumnIndex(NewsRealContentTable.COLUMN_NEWSPAPER_NAME));
            String link = cursor.getString(cursor.getColumnIndex(NewsRealContentTable.COLUMN_REQUESTED_LINK));
            String newspapertime = cursor.getString(cursor.getColumnIndex(NewsRealContentTable.COLUMN_NEWSPAPERTIME));
            String realcontent = cursor.getString(cursor.getColumnIndex(NewsRealContentTable.COLUMN_REALCONTENT));
            String savetime = cursor.getString(cursor.getColumnIndex(NewsRealContentTable.COLUMN_SAVEDTIME));
            String title = cursor.getString(cursor.getColumnIndex(NewsRealContentTable.COLUMN_TITLE));
            String savedManually = cursor.getString(cursor.getColumnIndex(NewsRealContentTable.COLUMN_SAVEDMANUALLY));
            int id = cursor.getInt(cursor.getColumnIndex(NewsRealContentTable.COLUMN_ID));
            String description = cursor.getString(cursor.getColumnIndex(NewsRealContentTable.COLUMN_DISPLAYABLEDESCRIPTION));
            Log.d(TAG, id + newspapername + " " + link + " " + newspapertime + " " + realcontent + " " + savetime + " " + title);
            recordlist.add(new Record(id, newspapername, savetime, newspapertime, link, realcontent, title, description, savedManually));
            cursor.moveToNext();
        }
        // The cursor is closed here, so callers must not use it after this call.
        cursor.close();
        // The query has no ORDER BY, so rows come in the order the database returns them;
        // reversing turns rows A, B, C into C, B, A on screen.
        Collections.reverse(recordlist);
        // A new adapter is built on every load, always wrapping the same recordlist object.
        RecordAdapter adapter = new RecordAdapter(recordlist, getActivity());
        setListAdapter(adapter);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The host's record and collection items are disabled and then removed, so while this
        // fragment shows, only its own menu remains.
        MenuItem toRecordItem = menu.findItem(R.id.menuitem_torecordframgnet);
        toRecordItem.setEnabled(false);
        MenuItem toCollectionItem = menu.findItem(R.id.menuitem_toCollection);
        toCollectionItem.setEnabled(false);
        menu.removeItem(R.id.menuitem_toCollection);
        menu.removeItem(R.id.menuitem_torecordframgnet);

        // The menu is inflated after the removals, so its spinner item is the one looked up just
        // below.
        inflater.inflate(R.menu.menu_record_fragment, menu);
        MenuItem item = menu.findItem(R.id.item_newspapername);
        Spinner spinner = (Spinner) item.getActionView();

        // Spinner entries: "All" followed by every newspaper name
        String[] newsPaperNames = Galvenor_2.LISTOFNEWSPAPERS_MOD.clone();
        // Inserting "All" at index 0 shifts every name down by one, so three newspapers give four
        // spinner entries with "All" at position 0.
        List<String> listOfNewsPaper2 = new ArrayList<String>(Arrays.asList(newsPaperNames));
        listOfNewsPaper2.add(0, "All");
        final String[] listOfNewsPaper = listOfNewsPaper2.toArray(new String[listOfNewsPaper2.size()]);
        spinner.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.item_spinner, listOfNewsPaper));
        // Android spinners usually report their first selection as well, so the first list load
        // normally comes through here with "All".
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d(TAG, "id: " + id);
                // For an ArrayAdapter the id equals the position, so this holds for any valid
                // selection.
                if (id < listOfNewsPaper.length) {
                    // The shown text is a display name. chineseToEng maps it back to the English
                    // name stored in the Newspaper_name column, and "All" passes through
                    // unchanged.
                    String chineseName = ((TextView) view).getText().toString();
                    String engName = chineseName.equals("All") ? "All" : Galvenor_2.chineseToEng.get(chineseName);
                    if (isAdded()) {
                        ((CategoriesListActivity) getActivity()).getSupportActionBar().setTitle(chineseName);
                        // SavedManually is matched as text, so the boolean is turned into the
                        // exact strings "true" or "false".
                        String trueFalse = showCollection ? "true" : "false";
                        Log.d(TAG, "trueFalse: " + trueFalse);
                        // "All" filters only on SavedManually; any other entry also restricts the
                        // Newspaper_name column to the English name.
                        if (engName.equals("All")) {
                            AsyncTaskQuery query = new AsyncTaskQuery(((CategoriesListActivity) getActivity()).getDb(),
                                    null,
                                    "SavedManually =?",
                                    new String[]{trueFalse},
                                    engName.equals("ALL"));
                            query.execute();
                        } else {
                            AsyncTaskQuery query = new AsyncTaskQuery(((CategoriesListActivity) getActivity()).getDb(),
                                    null,
                                    "Newspaper_name=? AND SavedManually =?",
                                    new String[]{engName, trueFalse},
                                    engName.equals("ALL"));
                            query.execute();
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each case only logs. The result of super is returned, so none of these items is handled
        // here.
        int id = item.getItemId();
        switch (id) {
            case R.id.menuitem_torecordframgnet:
                Log.d(TAG, "ToRecordmenuItem  is clicked");

                break;
            case R.id.menuitem_toCollection:
                Log.d(TAG, "ToCollectin menuItem is clicked");

                break;
            case R.id.item_newspapername:
                Log.d(TAG, "newsPaper menu item is clicked");

                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Does the same clear-then-fill as AsyncTaskQuery.onPostExecute, for callers that already hold
     * a cursor.
     */
    public void clearListAndAddNewContent(Cursor cursor) {
        recordlist.clear();
        changeContent(cursor);
    }

    /**
     * Serves rows straight from the list it was given. getItemId returns the record's database id,
     * not its position.
     */
    public class RecordAdapter extends BaseAdapter {
        ArrayList<Record> list = new ArrayList<>();
        Context mContext;

        public RecordAdapter(ArrayList<Record> list, Context mainActivity) {
            super();
            mContext = mainActivity;
            this.list = list;
        }

        public void updateDataList(ArrayList<Record> datalist) {
            this.list = datalist;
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
            return list.get(position).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row from list_item_categories_img.
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.list_item_categories_img, null);
            TextView description = (TextView) view.findViewById(R.id.textview_description);
            TextView title = (TextView) view.findViewById(R.id.textview_title);
            View linearLayout = view.findViewById(R.id.linearlayout_listitemcategories);
            // Copied into finals so the click listener below can pass them to the host.
            final String oTitle = list.get(position).title;
            final String oLink = list.get(position).link;
            final String oRealContent = list.get(position).realcontent;
            final String oUniversal = list.get(position).newspapername;
            if (isNightMode) {
                linearLayout.setBackgroundColor(getResources().getColor(R.color.black3));
                description.setTextColor(getResources().getColor(R.color.graylight));
                title.setTextColor(getResources().getColor(R.color.yellowlight));
            }

            // The text is left as the layout set it when the description is empty or equals the
            // marker string "null__text ", including the trailing space.
            if ((description != null) && (!list.get(position).description.equals("null__text "))
                    && (!TextUtils.isEmpty(list.get(position).description))) {
                Log.d(TAG, "description:|" + list.get(position).description + "| length: " + list.get(position).description.length());
                description.setText(list.get(position).description);
            }

            // The title goes through Html.fromHtml, so HTML entities and tags in stored titles are
            // rendered. A literal "null" or an empty title is skipped.
            if (title != null && (!list.get(position).title.equals("null")) && (!TextUtils.isEmpty(list.get(position).title))) {
                title.setText(Html.fromHtml(list.get(position).title));
            }


            ImageView imageView = (ImageView) view.findViewById(R.id.imageview_preview);
            if (imageView != null) {
                // Looks up the image by English newspaper name. An unknown name yields null, which
                // leaves the image empty.
                imageView.setImageDrawable(drawableHashMap.get(list.get(position).newspapername));
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click that arrives after detach is ignored, because the host cast would
                    // fail.
                    if (isAdded()) {
                        ((CategoriesListActivity) getActivity()).toRecordDetailFragment(oLink, oUniversal, oTitle, oRealContent);
                    }
                }
            });

            return view;
        }
    }

    /**
     * Runs a query on the given database off the main thread. The constructor arguments are kept
     * for doInBackground, which selects with NewsRealContentTable.ALL as the projection.
     */
    public class AsyncTaskQuery extends AsyncTask<Void, Void, Cursor> {
        SQLiteDatabase db;
        String[] columns;
        String selection;
        String[] selectionArgs;
        boolean isAll = false;

        public AsyncTaskQuery(SQLiteDatabase db, String[] columns, String selction, String[] selectionArgs,
                              boolean isAll) {
            super();
            this.db = db;
            this.columns = columns;
            this.selection = selction;
            this.selectionArgs = selectionArgs;
            this.isAll = isAll;
        }

        @Override
        protected Cursor doInBackground(Void... params) {
            // This runs on a worker thread. The cursor reaches onPostExecute on the main thread,
            // where the list is rebuilt.
            return isAll
                    ? db.query(NewsRealContentTable.TABLE_NAME, NewsRealContentTable.ALL, selection, selectionArgs, null,
                    null, null)
                    : db.query(NewsRealContentTable.TABLE_NAME, NewsRealContentTable.ALL, selection, selectionArgs, null,
                    null, null);
        }

        @Override
        protected void onPostExecute(Cursor cursor) {
            // The list must be cleared first because changeContent only appends. Without this,
            // rows from the previous filter would remain.
            recordlist.clear();
            changeContent(cursor);
            super.onPostExecute(cursor);
        }
    }

    /**
     * Gives Html one placeholder drawable, R.drawable.uni, for any image source. The drawable is
     * loaded once in the constructor through getResources, so it must be built while the fragment
     * is attached.
     */
    public class NullImageGetter implements Html.ImageGetter {

        Drawable nullDrawable;

        public NullImageGetter() {
            super();
            nullDrawable = getResources().getDrawable(R.drawable.uni);
        }

        @Override
        public Drawable getDrawable(String source) {
            return nullDrawable;
        }

    }

}
