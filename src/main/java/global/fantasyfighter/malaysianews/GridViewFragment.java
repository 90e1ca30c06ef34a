/*
 * Shows a two-column grid of up to ten randomly picked saved news records that were not saved
 * manually. onCreateView starts an AsyncTaskQuery, which queries the table off the main thread.
 * Its onPostExecute clears recordlist and hands the cursor to changeContent, which fills the list,
 * reverses it and installs a new GridViewAdapter. The adapter remembers each random pick by
 * position so a cell keeps its record when redrawn, and falls back to four placeholder records
 * when there are four or fewer real ones. Cells load the newspaper image from a cache or an async
 * task, and a click opens the detail view through the activity.
 */
package global.fantasyfighter.malaysianews;

import Galvenor.Galvenor_2;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import ff2.Malaysia.news.malaysia.today.R;

import global.fantasyfighter.malaysianews.tab.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import vvolley.MySingleton;

public class GridViewFragment extends Fragment {
    private static final String TAG = "GridViewFragment";

    private GridView mGridView;
    private Tracker mAppTracker;
    /**
     * Rows from the last query, in reversed cursor order; cleared by AsyncTaskQuery before each
     * refill.
     */
    public ArrayList<Record> recordlist = new ArrayList<>();
    /**
     * Groups of records the adapter draws from; changeContent replaces it with a one-element list
     * holding recordlist.
     */
    public ArrayList<List<Record>> ListofList = new ArrayList<>();
    /**
     * Four placeholder records filled in onCreate and shown when there are four or fewer real
     * records. Their newspaper name "Default" gives them the launcher icon and makes their cells
     * ignore clicks.
     */
    public ArrayList<Record> defaultRecordList = new ArrayList<>();

    private SharedPreferences sharedPreferences;
    private boolean isNightMode = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Read once here, so a change to the night mode preference only shows once the fragment is
        // created again.
        isNightMode = sharedPreferences.getBoolean("keynightmode", false);
        defaultRecordList.add(new Record(-1, "Default", "null", "null", "null", "null", "", getResources().getString(R.string.defaultcontent0), "false"));
        defaultRecordList.add(new Record(-1, "Default", "null", "null", "null", "null", "", getResources().getString(R.string.defaultcontent1), "false"));
        defaultRecordList.add(new Record(-1, "Default", "null", "null", "null", "null", "", getResources().getString(R.string.defaultcontent2), "false"));
        defaultRecordList.add(new Record(-1, "Default", "null", "null", "null", "null", "", getResources().getString(R.string.defaultcontent3), "false"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grid_view, container, false);

        if (isNightMode) {
            view.setBackgroundColor(getResources().getColor(R.color.black));
        }


        mGridView = (GridView) view.findViewById(R.id.gridview_gridviewfragment);
        mGridView.setNumColumns(2);

        /*
        The content which is saved manually will not be shown here.
         */
        AsyncTaskQuery asyncTaskQuery = new AsyncTaskQuery(((CategoriesListActivity)getActivity()).getDb(), null, "SavedManually =?", new String[]{"false"}, true);
        // Runs the query on a background thread; the result reaches the grid through onPostExecute
        // and changeContent, after mGridView is set above.
        asyncTaskQuery.execute();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        /*
        App tracker
         */
        if (isAdded()) {
            ((CategoriesListActivity)getActivity()).fragmentPositionCallBack(5);

            // Fetched lazily and kept for later resumes.
            if (mAppTracker == null) {
                mAppTracker = ((MyApplicationClass) getActivity().getApplication()).getTracker(
                        MyApplicationClass.TrackerName.APP_TRACKER);
            }

            mAppTracker.setScreenName("GridViewFragment");
            mAppTracker.send(new HitBuilders.AppViewBuilder().build());

            // hide the tab
            SlidingTabLayout tabLayout = ((CategoriesListActivity)getActivity()).getActivitySlidingTabLayout();
            if (tabLayout != null) {
                tabLayout.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Turns each cursor row into a Record appended to recordlist, closes the cursor, reverses the
     * list and installs a new adapter over it. It appends without clearing, so callers clear
     * recordlist first, as onPostExecute does.
     */
    public void changeContent(Cursor cursor) {
        // On an empty cursor moveToFirst leaves it after the last row, so the loop is skipped and
        // an empty list reaches the adapter, which then shows the placeholders.
        cursor.moveToFirst();
        while (!(cursor.isAfterLast())) {
            String newspapername = cursor.getString(cursor.getColumnIndex(NewsRealContentTable.COLUMN_NEWSPAPER_NAME));
            String link = cursor.getString(cursor.getColumnIndex(NewsRealContentTable.COLUMN_REQUESTED_LINK));
            String newspapertime = cursor.getString(cursor.getColumnIndex(NewsRealContentTable.COLUMN_NEWSPAPERTIME));
            String realcontent = cursor.getString(cursor.getColumnIndex(NewsRealContentTable.COLUMN_REALCONTENT));
            String savetime = cursor.getString(cursor.getColumnIndex(NewsRealContentTable.COLUMN_SAVEDTIME));
            String title = cursor.getString(cursor.getColumnIndex(NewsRealContentTable.COLUMN_TITLE));
            String savedManually = cursor.getString(cursor.getColumnIndex(NewsRealContentTable.COLUMN_SAVEDMANUALLY));
            int id = cursor.getInt(cursor.getColumnIndex(NewsRealContentTable.COLUMN_ID));
            String description = cursor.getString(cursor.getColumnIndex(NewsRealContentTable.COLUMN_DISPLAYABLEDESCRIPTION));


            Record record = new Record(id,
                    newspapername,
                    savetime,
                    newspapertime,
                    link,
                    realcontent,
                    title,
                    description,
                    savedManually);



            recordlist.add(record);
            cursor.moveToNext();
        }
        cursor.close();


        // Reverses the order the cursor returned; the query sets no ORDER BY, so that order is the
        // database's own.
        Collections.reverse(recordlist);

        // A new outer list holding the single group; the adapter keeps a reference to it and to
        // recordlist inside it.
        ListofList = new ArrayList<>();
        ListofList.add(recordlist);

        Log.d(TAG, "mGridView is null: " + (mGridView == null));
        Context context = getActivity();
        // Skipped when the fragment is detached, since the activity supplies the application
        // context for the adapter.
        if (context != null) {mGridView.setAdapter(new GridViewAdapter(((CategoriesListActivity)context).getApplication(), ListofList));}

    }

    /**
     * Runs one query on a background thread and feeds the cursor to changeContent on the main
     * thread. Both branches of doInBackground query NewsRealContentTable.ALL, so the stored
     * columns do not change the result.
     */
    public class AsyncTaskQuery extends AsyncTask<Void, Void, Cursor> {
        SQLiteDatabase db;

        String[] columns;
        String selection;
        String[] selectionArgs;
        boolean isAll = false;

        public AsyncTaskQuery(SQLiteDatabase db, String[] columns, String selction, String[] selectionArgs, boolean isAll) {
            this.db = db;
            this.columns = columns;
            this.selection = selction;
            this.selectionArgs = selectionArgs;
            this.isAll = isAll;
        }

        @Override
        protected Cursor doInBackground(Void... params) {
            // The "?" placeholders in selection are bound from selectionArgs; no grouping, having
            // or ordering is applied.
            return
            isAll ?
                    db.query(NewsRealContentTable.TABLE_NAME,
                    NewsRealContentTable.ALL,
                    selection,
                    selectionArgs,
                    null,
                    null,
                    null) :
                    db.query(
                            NewsRealContentTable.TABLE_NAME,
                            NewsRealContentTable.ALL,
                            selection,
                            selectionArgs,
                            null,
                            null,
                            null
                    );
        }

        @Override
        protected void onPostExecute(Cursor cursor) {
            // Cleared first because changeContent only appends.
            recordlist.clear();
            changeContent(cursor);
            super.onPostExecute(cursor);
        }
    }

    /**
     * Fills the grid from ListofList, choosing records at random and recording each choice in
     * chosenArrayList by position so later calls for that position return the same record.
     */
    public class GridViewAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater layoutInflater;
        private ArrayList<List<Record>> ListofList;
        private ArrayList<List<Record>> fadingOutList;


        private ArrayList<Chosen> chosenArrayList = new ArrayList<>();

        /**
         * Total record count across all groups, summed in the constructor.
         */
        private int globalSize = 0;
        /**
         * Screen density rounded to an integer, e.g. 2.625 becomes 3; used to size newspaper
         * images.
         */
        private int density;

        private boolean isUseDefault = false;

        public GridViewAdapter(Context c, ArrayList<List<Record>> ListofList) {
            mContext = c;
            {
                WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics metrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(metrics);
                density = Math.round(metrics.density);
            }
            Log.d(TAG, "density: " + density);
            this.ListofList = ListofList;

            int num = 0;

            for (List<Record> list:ListofList
                 ) {
                num = num + list.size();
            }

            globalSize = num;

            fadingOutList = (ArrayList<List<Record>>) GridViewFragment.this.recordlist.clone();
            // Four or fewer real records switch to the placeholders; e.g. three records give
            // globalSize 3 and four placeholder cells.
            if (globalSize <= 4) {
                isUseDefault = true;
            }
        }

        @Override
        public int getCount() {

            // Placeholder mode shows 4 cells; otherwise globalSize capped at 10, e.g. 7 records
            // give 7 cells and 25 give 10.
            return isUseDefault ? 4 : (globalSize > 9 ? 10 : globalSize);
        }

        /**
         * Same pick-and-remember as getView, but without the check that the pick is unused.
         */
        @Override
        public Record getItem(int position) {
            Record record;
            // add(position, ...) needs position to be at most the list size, which holds when
            // positions are first requested in ascending order.
            if (position >= chosenArrayList.size()) {
                Random random = new Random();
                int listNumber = random.nextInt(ListofList.size());
                int number = random.nextInt(ListofList.get(listNumber).size());
                chosenArrayList.add(position, new Chosen(listNumber, number));
                record = ListofList.get(listNumber).get(number);
            } else  {
                record = ListofList.get(chosenArrayList.get(position).listNumber).get(chosenArrayList.get(position).number);
            }
            return record;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View grid = null;

            Record record = null;

            if (!isUseDefault) {
                if (position >= chosenArrayList.size()) {
                    boolean good = false;
                    Random random = new Random();
                    int listNumber = 0;
                    int number = 0;

                    // Draws random pairs until one not yet in chosenArrayList turns up. An unused
                    // record always remains, because getCount never exceeds globalSize and fewer
                    // picks than that have been made.
                    while (!good) {
                        listNumber = random.nextInt(ListofList.size());
                        number = random.nextInt(ListofList.get(listNumber).size());
                        Chosen chosen = new Chosen(listNumber, number);
                        boolean checkGood = true;
                        for (Chosen aChosenArrayList : chosenArrayList) {
                            if (aChosenArrayList.equals(chosen)) {checkGood = false;}
                        }
                        if (checkGood) {
                            chosenArrayList.add(position, new Chosen(listNumber, number));
                            good = true;
                        }
                    }
                    record = ListofList.get(listNumber).get(number);
                } else {
                    record = ListofList.get(chosenArrayList.get(position).listNumber).get(chosenArrayList.get(position).number);
                }
            } else  {
                // getCount returns 4 in this mode, so normally each position maps to its own
                // placeholder; any later position gets a random one.
                if (defaultRecordList.size() > position) {
                    record = defaultRecordList.get(position);
                } else {
                    Random random = new Random();
                    record = defaultRecordList.get(random.nextInt(defaultRecordList.size()));
                }

            }


            if (record != null) {

                String oTitle = record.title;
                String oLink = record.link;
                String oRealContent = record.realcontent;
                String oUniversal = record.newspapername;

                if (layoutInflater == null) {
                    layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                }
                // A new cell is inflated on every call; convertView is not reused.
                grid = layoutInflater.inflate(R.layout.grid_item, parent, false);

                TextView content = (TextView) grid.findViewById(R.id.textview_content);

                if (isNightMode) {
                    grid.setBackgroundColor(getResources().getColor(R.color.black));
                    content.setTextColor(getResources().getColor(R.color.graylight));

                }

                // Descriptions containing "null__text" show only the bold title; others add the
                // description as a paragraph below it.
                if (record.description.contains("null__text")) {
                    content.setText(Html.fromHtml("<b>" + record.title + "</b>"));
                } else {
                    content.setText(Html.fromHtml("<b>" + record.title + "</b>" + "<p>" + record.description + "</p>"));
                }



                ImageView imageView = (ImageView) grid.findViewById(R.id.imageview_griditem);

                grid.measure(0, 0);
                Log.d(TAG, "item.newspapername: " + record.newspapername);
                // Only named records that have an entry in Galvenor_2.nameToEntity get a newspaper
                // image. All others get the launcher icon.
                if (!record.newspapername.equals("Default") && Galvenor_2.nameToEntity.get(record.newspapername) != null) {

                    // Cached bitmaps are keyed "drawable" plus the drawable id.
                    Bitmap bitmap = MySingleton.getInstance(getActivity()).getCache().get("drawable" + Galvenor_2.nameToEntity.get(record.newspapername).getDrawableId());

                    if (bitmap == null) {
                        // On a cache miss the task loads the image into this ImageView at size
                        // density * 250 / 4, e.g. 3 * 250 / 4 = 187 with integer division.
                        NewsPapersFragment.AsyncImageTask asyncImageTask = new NewsPapersFragment.AsyncImageTask(getActivity(), imageView, Galvenor_2.nameToEntity.get(record.newspapername).getDrawableId(), GridViewFragment.this, density * 250 / 4);
                        asyncImageTask.execute();
                    } else {
                        imageView.setImageBitmap(bitmap);
                    }



                } else {
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_launcher));
                }

                // Kept in a local that is never reassigned so the click listener can capture it,
                // as with the four locals copied above.
                Record clickedRecord = record;
                grid.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Placeholder cells do nothing on click; real cells open the detail view
                        // only while the fragment is attached.
                        if (!clickedRecord.newspapername.equals("Default")) {
                            if (GridViewFragment.this.isAdded()) {
                                ((CategoriesListActivity)getActivity()).toRecordDetailFragment(oLink, oUniversal, oTitle, oRealContent);
                            }
                        }

                    }
                });


            }


            return grid;

        }



        /**
         * One pick: the group's index in ListofList and the record's index inside that group.
         * equals compares both indices, which the duplicate check in getView relies on.
         */
        class Chosen {
            public int listNumber, number;

            public Chosen(int listNumber, int number) {
                this.listNumber = listNumber;
                this.number = number;
            }

            @Override
            public boolean equals(Object object) {

                if (object instanceof Chosen) {
                    Chosen o = (Chosen) object;
                    return o.listNumber == this.listNumber && o.number == this.number;
                } else {
                    Log.d(TAG, "not instance of chosen");
                    return false;
                }

            }
        }
    }
}
