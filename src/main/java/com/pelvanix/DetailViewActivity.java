/*
 * Shows one post in full, reading its description, date and link from the starting Intent's extras
 * under the Fetching tag keys. The description is rendered as HTML in a WebView with JavaScript
 * off and zoom enabled, and the date goes into a TextView. Four buttons act on this data: one
 * opens the link in a browser, one composes a feedback email, one shares the description text and
 * one closes the screen.
 */
package com.pelvanix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvanix.engine.Fetching;
import com.example.businessapp.R;

public class DetailViewActivity extends Activity
{
    Button        mCommentBtn    = null;
    Button        mFeedbackBtn   = null;
    ImageView       mBackBtn       = null;
    Button        mShareBtn      = null;

    /**
     * Kept as fields because the click listeners created in onCreate read them after it returns.
     */
    String        mLink          = "";
    String        mText          = "";

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.detailview);

        mCommentBtn = (Button) findViewById(R.id.commentBtn);
        mFeedbackBtn = (Button) findViewById(R.id.feedbackBtn);
        mBackBtn = (ImageView) findViewById(R.id.backBtn);
        mShareBtn = (Button) findViewById(R.id.shareBtn);

        Intent data = getIntent();
        mText = data.getStringExtra(Fetching.TAG_DESCRIPTION);
        String mDate = data.getStringExtra(Fetching.TAG_PUB_DATE);
        mLink = data.getStringExtra(Fetching.TAG_LINK);

        WebView dateWv = (WebView) findViewById(R.id.dateaWv);
        TextView dateTv = (TextView) findViewById(R.id.dateTv);

        final WebSettings webSettings = dateWv.getSettings();
        // Script in the post HTML does not run; only the markup is shown, zoomable with the
        // built-in controls.
        webSettings.setJavaScriptEnabled(false);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);


        // With a null base URL the description string itself is the page content, decoded as
        // UTF-8.
        dateWv.loadDataWithBaseURL(null, mText, "text/html", "utf-8", null);

        dateTv.setText(mDate);

        /**
         * @brief Action for the comment button
         */
        mCommentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty link does nothing, instead of launching a view intent with an empty
                // URI.
                if (! mLink.equalsIgnoreCase("")) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mLink));
                    startActivity(browserIntent);
                }
            }
        });

        /**
         * @brief Action for the feedback button
         */
        mFeedbackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEmail();
            }
        });

        /**
         * @brief Action for the back button
         */
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /**
         * @brief Action for the Share button
         */
        mShareBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(createShareIntent(mText));
            }
        });
    }

 private void sendEmail() {
    // The recipient comes from a string resource, while MainActivity's feedback mail uses
    // Settings.FEEDBACK_EMAILID. The body is left empty for the user to write.
    String mailer = getString(R.string.EMAIl_ID);
    String subject = "Feedback " + getResources().getString(R.string.app_name);

    Intent sendIntent = new Intent(Intent.ACTION_SEND);
    sendIntent.setType("text/plain");
    sendIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { mailer });
    sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
    sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
    startActivity(Intent.createChooser(sendIntent, "Send mail..."));
    }

    /**
     * Prefixes the text with a line naming the app and a blank line. It then wraps the send intent
     * in a chooser so the user picks the target app.
     */
    private Intent createShareIntent(String mText) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "Shared from the "+getString(R.string.app_name)+" android app \n\n"+mText);
        return Intent.createChooser(intent, "Share");
    }
}
