/*
 * Hosts an OrderPreferenceFragment in fragment_container_main. Each time the screen stops being
 * visible, it shows a long toast with the orderpreferencenotification string.
 */
package global.fantasyfighter.malaysianews;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.widget.Toast;

import ff2.Malaysia.news.malaysia.today.R;

public class OrderPreferenceActivity extends ActionBarActivity {
    private static final String ORDERPREFERENCEFRAGMENT_TAG="orderperferencefragmenttag";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_preference);
        FragmentManager fm =getSupportFragmentManager();
        FragmentTransaction ft =fm.beginTransaction();


        // A new fragment is built on every onCreate, but it is added only on a first launch.
        OrderPreferenceFragment fragment = new OrderPreferenceFragment();

        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            ft.add(R.id.fragment_container_main,fragment,ORDERPREFERENCEFRAGMENT_TAG).commit();
        }
    }

    @Override
    protected void onStop() {
        // onStop also runs when the user switches to another app or rotates the screen, not only
        // on leaving, so the toast appears in those cases too.
        Toast.makeText(this,getResources().getString(R.string.orderpreferencenotification),Toast.LENGTH_LONG).show();
        super.onStop();

    }
}
