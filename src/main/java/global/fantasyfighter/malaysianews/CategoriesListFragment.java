package global.fantasyfighter.malaysianews;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import Galvenor.Galvenor_2;
import ff2.Malaysia.news.malaysia.today.R;

/**
 * Lists the categories of the NewsPaper in its arguments. In the main container a tap opens
 * SCMP's sub-categories of that category, and for any other paper (opened from another screen)
 * the category's feed; in the drawer (SCMP only) a tap opens the tabs of that category's sub-feeds.
 */
public class CategoriesListFragment extends ListFragment {
    private NewsPaper newsPaper;

    public static CategoriesListFragment newInstance() {
        return new CategoriesListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newsPaper = getArguments().getParcelable(NewsPapersFragment.PARCEABLEKEY);
        setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
                newsPaper.getCategories()));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInMainContainer()) {
            ((CategoriesListActivity) getActivity())
                    .fragmentPositionCallBack(CategoriesListActivity.KEYCATORIESLISTFRAGMENT);
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        CategoriesListActivity activity = (CategoriesListActivity) getActivity();
        if (isInMainContainer() && newsPaper.getUniversal().equals(Galvenor_2.Tools.SCMPENGNAME.toString())) {
            activity.backToCategoriesFragment(position, newsPaper);
        } else if (isInMainContainer()) {
            activity.onFragmentInteraction(newsPaper.getUniversal(), position, newsPaper);
        } else {
            activity.toViewPagerFragment(newsPaper.getUniversal(), position);
        }
    }

    public void showText(String text) {
        setEmptyText(text);
    }

    private boolean isInMainContainer() {
        return getId() == R.id.fragment_container_main;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String universal, int link, NewsPaper newsPaper);

        void toRealContentFragment(String link, String universal, String title);
    }
}
