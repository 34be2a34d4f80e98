/*
 * Gates entry to DemoActivity on a stored privacycheck flag. On first run the privacy layout is
 * shown with a tappable policy link, and pressing get start saves the flag and moves on; once the
 * flag is set, the layout stays hidden and SplashWait waits three seconds before moving on. Both
 * paths end in startActionToNextScreen, which closes this screen and opens DemoActivity.
 */
package com.talritix.videprojector;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PrivacyActivity extends Activity {
    Button getstart;
    ImageView ivimage;
    RelativeLayout privacyLayout;
    TextView privacytext;
    WebView web;
    SplashWait mTask;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        privacytext = findViewById(R.id.myprivacytext);

        // Read from the file named after the package; the get start handler writes to that same
        // file.
        SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);

        getstart = findViewById(R.id.getstart);
        privacyLayout = findViewById(R.id.privacyLayout);
        // Hidden by default and shown only when the flag is unset.
        privacyLayout.setVisibility(View.GONE);

        privacytext.setClickable(true);
        // The movement method makes the anchor in the HTML text open on tap.
        privacytext.setMovementMethod(LinkMovementMethod.getInstance());
        String text = "By continuing I agree to the <a href='"+getResources().getString(R.string.privacy_url)+"'> Privacy Policy</a>";
        privacytext.setText(Html.fromHtml(text));

        if (sharedPreferences.getBoolean("privacycheck", false)) {
            mTask = new SplashWait();
            // On Honeycomb and later the thread pool executor runs the wait in parallel instead of
            // queued behind other AsyncTasks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            else
                mTask.execute();
        } else {
            privacyLayout.setVisibility(View.VISIBLE);
        }


        getstart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // commit writes synchronously, so the flag is stored before the screen closes.
                SharedPreferences.Editor e = getSharedPreferences(getPackageName(), MODE_PRIVATE).edit();
                e.putBoolean("privacycheck", true);
                e.commit();


                startActionToNextScreen();
            }

        });
    }

    /**
     * Sleeps 3000 ms off the main thread, then opens the next screen from onPostExecute; an
     * interrupt only prints a stack trace and ends the wait early.
     */
    class SplashWait extends AsyncTask<Void, Void, String> {
        String  response;

        @Override
        protected String doInBackground(Void... params) {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            startActionToNextScreen();

        }

    }

    /**
     * Calling finish before startActivity drops this screen from the back stack, so back from
     * DemoActivity does not return here.
     */
    private void startActionToNextScreen() {
        finish();
        Intent i = new Intent(PrivacyActivity.this, DemoActivity.class);
        startActivity(i);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Back or rotation during the wait cancels it, so only a screen still shown opens the next.
        if (mTask != null)
            mTask.cancel(false);
    }

    /**
     * Writes to getPreferences, the activity's own file, not the package-named file read in
     * onCreate, so keys saved here are not seen by the privacycheck read.
     */
    public void putBooleanInPreferences(boolean value, String key) {
        SharedPreferences sPref = PrivacyActivity.this.getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = sPref.edit();
        prefEditor.putBoolean(key, value);
        prefEditor.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

}
