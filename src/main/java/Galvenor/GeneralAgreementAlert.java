/*
 * Shows a dialog that cannot be cancelled until the user agrees, storing the answer under the
 * "generalagreement" preferences. Agreeing saves true and closes the dialog; disagreeing saves
 * false, closes it and finishes the host activity, so the dialog appears again on the next call.
 * The context must be a CategoriesListActivity, since it is cast both to get the inflater and to
 * call finish.
 */
package Galvenor;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ff2.Malaysia.news.malaysia.today.R;

import global.fantasyfighter.malaysianews.CategoriesListActivity;

public class GeneralAgreementAlert {

    public static void launchGeneralAgreement(final Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("generalagreement", Context.MODE_PRIVATE);
        // Returns at once if the user has agreed before.
        if(prefs.getBoolean("agreed", false))
            return;
        final SharedPreferences.Editor editor = prefs.edit();

        LayoutInflater inflater = ((CategoriesListActivity) mContext).getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_agrement, null, false);
        final Dialog dialog = new Dialog(mContext);
        dialog.setTitle("User General Agreement");

        TextView agreement = (TextView) view.findViewById(R.id.agreement);
        // Lets long agreement text scroll inside the TextView.
        agreement.setMovementMethod(new ScrollingMovementMethod());

        Button b = (Button) view.findViewById(R.id.agree);
        b.setText("Agree(同意)");
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editor != null) {
                    editor.putBoolean("agreed", true);
                    editor.commit();
                }
                dialog.dismiss();
            }
        });
        Button c = (Button) view.findViewById(R.id.disagree);
        c.setText("Disagree(不同意)");
        c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editor != null) {
                    editor.putBoolean("agreed", false);
                    editor.commit();
                }
                dialog.dismiss();
                ((CategoriesListActivity) mContext).finish();

            }
        });
        dialog.setContentView(view);
        // Back presses and outside touches cannot close the dialog, so only the two buttons can.
        dialog.setCancelable(false);
        dialog.show();
    }
}
