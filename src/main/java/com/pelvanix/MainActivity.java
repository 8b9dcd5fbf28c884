/*
 * Shows the list of posts, taken from the local database when it holds any and from a fresh fetch
 * otherwise. With stored posts it lists them at once and starts CheckerService to look for newer
 * ones. Without them it checks the network and starts a Fetching thread; mhandle collects each
 * post, then shows and saves them all on completion. Tapping a row opens DetailViewActivity with
 * that post's description, date and link. The options menu leads to feedback, about, the home
 * page, settings, the map and exit.
 */
package com.pelvanix;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvanix.engine.Fetching;
import com.pelvanix.engine.PostDatabase;
import com.pelvanix.objects.DownloadHandler;
import com.pelvanix.objects.Settings;
import com.example.businessapp.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MainActivity extends Activity {
    MediaPlayer          mPlayer      = null;
    /**
     * Refers to the activity itself; field initializers run at construction, so it is set before
     * onCreate.
     */
    private Context      mContext     = this;
    private ProgressDialog mProgress  = null;
    private CustomListAdapter mAdapter= null;
    private ListView     mList        = null;
    private int          SPLASH_SCREEN_TIMEOUT = 8;

    /**
     * Caches a row's two TextViews in its tag so that recycled rows skip findViewById.
     */
    static class ViewHolder{
        TextView txtText;
        TextView txtDate;
    }
    /**
     * Shared by reference with CustomListAdapter in showPosts. The list the adapter reads is
     * therefore the same one the handler fills and the row click reads.
     */
    ArrayList<HashMap<String, String>> data = null;
    DownloadHandler mDownloadHandler = null;
    ImageButton       homeBtn      = null;
    ImageButton       aboutBtn      = null;

    ImageView       mOptions       = null;
    Spinner           mOptionspinner = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        data = new ArrayList<HashMap<String, String>>();

        mDownloadHandler = new DownloadHandler(mhandle);

        mProgress = new ProgressDialog(this);
        mProgress.setMessage("Fetching. Please wait...");
        mProgress.setTitle("");
        mProgress.setIndeterminate(true);
        mProgress.setCancelable(true);
        mProgress.dismiss();
        mProgress.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface i) {
                i.dismiss();
            }
        });
        setProgressBarIndeterminateVisibility(true);

        // A null result is what selects the fetch path below; any non-null list from the database
        // is shown directly.
        data = PostDatabase.getInstance(mContext).getAllPost();

        if(data!=null) {
            showPosts();
            // Stored posts are shown at once and the service checks for newer ones in the
            // background. The service writes what it finds to the database and does not update
            // this list.
            startService(new Intent(mContext, CheckerService.class));
        } else{

            if (! Settings.is_Internet(this)) {
                display_networkError();
                // Returning leaves the splash untouched behind the dialog, whose OK button
                // finishes the activity.
                return;
            }

            // A fresh list is needed because the handler appends every MSG_POST to data, which is
            // null on this path.
            data = new ArrayList<HashMap<String, String>>();
            new Fetching(mContext, mDownloadHandler, new Settings().mFacebook_Url).start();
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler mhandle = new Handler() {
        public void handleMessage(Message message)
        {
            if (message.what == Fetching.MSG_POST) {
                @SuppressWarnings("unchecked")
                HashMap<String, String> map = (HashMap<String, String>) message.obj;
                if(data==null) Log.e("data", "null");
                else if(map==null) Log.e("map", "null");
                data.add(map);
            } else if (message.what >= 0) {
                if (message.what == Fetching.MSG_COMPLETE) {
                    Log.i("data", ""+data.size());
                    showPosts();
                    if(data.size()>0){
                        for(HashMap<String, String> map : data)
                            PostDatabase.getInstance(mContext).addPost(map);
                    }
                }
            }
        }
    };

    
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu 3 is Home
    	super.onCreateOptionsMenu(menu);
		    // From Honeycomb on, the Home item sits in the action bar at all times. Older versions
		    // only have the menu panel, so there it is added plainly.
		    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
		    	menu.add(0, 3, 0, "Home")
		          .setIcon(R.drawable.ic_title_home_default)
		          .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
	        } else {
	        	menu.add(0, 3, 0, "Home")
		          .setIcon(R.drawable.ic_title_home_default);
	        }

        // Menu 0 is Feedback
        menu.add(0, 0, 0, "Feedback").setIcon(android.R.drawable.ic_dialog_email);

        // Menu 4 is Settings
        menu.add(0, 4, 0, "Settings")
                .setIcon(android.R.drawable.ic_menu_manage);

        // Menu 1 is About
        menu.add(0, 1, 0, "About").setIcon(android.R.drawable.ic_dialog_info);

        // Menu 5 is Location
        menu.add(0, 5, 0, "Location").setIcon(R.drawable.map_marker);

        // Menu 2 is Exit
        menu.add(0, 2, 0, "Exit").setIcon(android.R.drawable.ic_menu_close_clear_cancel);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Item ids match those given in onCreateOptionsMenu: 0 Feedback, 1 About, 2 Exit, 3
            // Home, 4 Settings, 5 Location. The method returns true for every item, known or not.
            case 0:
                sendEmail();
                break;
            case 1:
                show_about();
                break;
            case 2:
                super.onDestroy();
                finish();
                break;
            case 3:
            	// Opens the configured home page in whatever app handles a view intent for that
            	// URL.
            	Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(Settings.mFacebookHome_Url));
                startActivity(intent);
                break;
            case 4:
            	startActivity(new Intent(this, SettingsActivityy.class));
                break;
            case 5:
            	startActivity(new Intent(this, MapviewActivity.class));
                break;
            default:
                break;
        }
        return true;
    }

    private void sendEmail() {
        String mailer = Settings.FEEDBACK_EMAILID;
        String subject = "Feedback " + getResources().getString(R.string.app_name);

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { mailer });
        sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
        startActivity(Intent.createChooser(sendIntent, "Send mail..."));
    }

    /**
     * Builds the same home-page view intent as menu item 3. Being static, it can be called without
     * an instance of this activity.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(Settings.mFacebookHome_Url));
        return intent;
     }

    /**
     * The dialog is not cancelable, so its only way out is OK, which finishes the activity.
     */
    private void display_networkError() {

        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("No Network");
        alertDialog.setMessage("The application requires an internet connection. Please verify.");
        alertDialog.setCancelable(false);
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Exit the app now
                finish();
            }
        });

        alertDialog.show();
    }

    public void show_about() {

        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(getResources().getString(R.string.app_name));

        SpannableString s = new SpannableString(
                "Some messages to display");

        // Sets up listener to convert http: to links and to start browser
        Linkify.addLinks(s, Linkify.ALL);
        alertDialog.setMessage(s);

        alertDialog.setIcon(R.drawable.logo_small);
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The message TextView exists once the dialog is shown, which is why its movement method
        // is set only after show().
        alertDialog.show();

        // Get reference to TextView to set LinkMovementMethod
        ((TextView)alertDialog.findViewById(android.R.id.message))
                .setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * @brief Show all the posts to the listview
     */
    public void showPosts() {

        // Recreates the adapter and rebinds the listeners on each call. It is reached from
        // onCreate with stored posts or from the handler after a fetch.
        mList = (ListView)findViewById(R.id.list);

        // show them in the list view
        mAdapter = new CustomListAdapter(this, data);

        mList.setBackgroundColor(Color.WHITE);
        mList.setAdapter(mAdapter);

        mList.setDividerHeight(2);
        mList.setDrawingCacheEnabled(true);
        mList.setCacheColorHint(Color.parseColor("#FFFFFF"));
        mList.setHorizontalScrollBarEnabled(false);
        mList.setVerticalScrollBarEnabled(false);

        mList.setItemsCanFocus(true);

        // open the detailed description on item click
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position is below getCount, so at most 14, and always indexes an existing post
                // in data.
                Intent detailshowIntent = new Intent(MainActivity.this, DetailViewActivity.class);
                // sending data to new activity
                detailshowIntent.putExtra(Fetching.TAG_DESCRIPTION, data.get(position).get(Fetching.TAG_DESCRIPTION));
                detailshowIntent.putExtra(Fetching.TAG_PUB_DATE, data.get(position).get(Fetching.TAG_PUB_DATE));
                detailshowIntent.putExtra(Fetching.TAG_LINK, data.get(position).get(Fetching.TAG_LINK));

                startActivity(detailshowIntent);
            }
        });

        mList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                    long id) {

                // Returning true consumes the long press, so the normal click does not also open
                // the detail screen.
                Toast.makeText(MainActivity.this, "onItemLongClick", Toast.LENGTH_SHORT).show();
                return true;
            }
        });

        // Once the list is filled, the progress indicators are hidden and the splash image fades
        // out, then is hidden.
        mProgress.dismiss();

        findViewById(R.id.fetchPB).setVisibility(View.GONE);
        Animation animationOut = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_out);
        findViewById(R.id.splashIV).startAnimation(animationOut);
        animationOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationRepeat(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The fade-out animation does not leave the view hidden after it ends, so setting
                // GONE here keeps the splash image from reappearing.
                findViewById(R.id.splashIV).setVisibility(View.GONE);
            }
        });
    }

    /**
     * Adapter over the shared post list. Each row shows a post's date and its title, rendered from
     * HTML.
     */
    public class CustomListAdapter extends BaseAdapter{

        Context mContext = null;
        ArrayList<HashMap<String, String>> data = null;

        public CustomListAdapter(Context context, ArrayList<HashMap<String, String>> data)
        {
            this.mContext = context;
            this.data    = data;
        }

        @Override
        public int getCount() {
            // Caps the list at 15 rows: 40 posts show 15 rows, and 7 posts show 7.
            if(data.size()>15)  return 15;
            else                return data.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // convertView is a recycled row from the ListView when one is available. Only a null
            // one needs inflating and a new ViewHolder.
            View rowView = convertView;

            if(rowView == null){
                LayoutInflater inflater = getLayoutInflater();
                rowView = inflater.inflate(R.layout.listview_row, null);
                ViewHolder vh = new ViewHolder();
                vh.txtText = (TextView) rowView.findViewById(R.id.textView2);
                vh.txtDate = (TextView) rowView.findViewById(R.id.textView1);

                rowView.setTag(vh);
            }
            ViewHolder holder = (ViewHolder) rowView.getTag();
            holder.txtDate.setText(data.get(position).get(Fetching.TAG_PUB_DATE));
            // The title may hold HTML markup, so it is converted to styled text before display.
            holder.txtText.setText(Html.fromHtml(data.get(position).get(Fetching.TAG_TITLE)));

            return rowView;
        }
    }
}
