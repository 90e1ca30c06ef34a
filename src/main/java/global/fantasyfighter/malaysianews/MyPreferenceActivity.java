/*
 * Builds the settings screen in code as one vertical LinearLayout: two check boxes and two seek
 * bars, each bound to a key in the default SharedPreferences, then a button that starts
 * OrderPreferenceActivity. Each control starts from the stored value or its default and writes
 * every change back with apply, so there is no save step. The add helpers append to mLayout in
 * call order, so the order of calls in onCreate is the order on screen.
 */
package global.fantasyfighter.malaysianews;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The settings screen. Each control writes its default-SharedPreferences key at once, with the
 * type the fragments read it with; the last entry opens the newspaper order screen.
 */
public class MyPreferenceActivity extends ActionBarActivity {
    private SharedPreferences mPreference;
    private LinearLayout mLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mPreference must be set before the add helpers run, since each reads its starting value
        // from it.
        mPreference = PreferenceManager.getDefaultSharedPreferences(this);
        mLayout = new LinearLayout(this);
        mLayout.setOrientation(LinearLayout.VERTICAL);

        addCheckBox("Night mode", "keynightmode", false);
        addCheckBox("Keep browsing record", "iskeepingrecord", true);
        addSeekBar("Content text size", "keycontenttextsize", 25);
        addSeekBar("Line spacing", "keylinespacing", 20);

        Button order = new Button(this);
        order.setText("Newspaper order");
        order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyPreferenceActivity.this, OrderPreferenceActivity.class));
            }
        });
        mLayout.addView(order);
        setContentView(mLayout);
    }

    private void addCheckBox(String title, final String key, boolean defaultValue) {
        CheckBox checkBox = new CheckBox(this);
        checkBox.setText(title);
        checkBox.setChecked(mPreference.getBoolean(key, defaultValue));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // apply updates the in-memory preferences at once and writes the file in the
                // background.
                mPreference.edit().putBoolean(key, isChecked).apply();
            }
        });
        mLayout.addView(checkBox);
    }

    private void addSeekBar(String title, final String key, int defaultValue) {
        TextView label = new TextView(this);
        label.setText(title);
        mLayout.addView(label);
        SeekBar seekBar = new SeekBar(this);
        // The range is 0 to 50. A stored value above it is clamped by setProgress, e.g. 60 shows
        // as 50, and the clamped value is not written until the bar moves.
        seekBar.setMax(50);
        seekBar.setProgress(mPreference.getInt(key, defaultValue));
        // The listener is set after setProgress, so showing the stored value does not write it
        // back.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This runs on every step of a drag, not only on release, so each value passed
                // through is written.
                mPreference.edit().putInt(key, progress).apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mLayout.addView(seekBar);
    }
}
