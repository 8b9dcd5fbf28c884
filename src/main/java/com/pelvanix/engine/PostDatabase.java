/*
 * Keeps one shared SQLite database of feed posts, opened by the first getInstance call: on
 * external storage when it is mounted, otherwise under the app's files directory, with the post
 * table created if absent. addPost stores a map keyed by Fetching's tag constants, and getAllPost
 * rebuilds maps with those same keys, so both ends agree on one key set. refreshTable empties
 * everything by recreating the table.
 */
package com.pelvanix.engine;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class PostDatabase {
	private static final String DATABASE_NAME = "PostDb.sqlite";
	private static final String DATABASE_TABLE_POSTS = "post";
	private static final String DATABASE_TABLE_POSTS_ID = "post_id";
	private static final String DATABASE_TABLE_POSTS_TEXT = "post_text";
	private static final String DATABASE_TABLE_POSTS_LINK = "post_link";
	private static final String DATABASE_TABLE_POSTS_TITLE = "post_title";
	private static final String DATABASE_TABLE_POSTS_DATE = "post_date";

	/**
	 * Every column but the id is NOT NULL, so an insert whose map lacks any of the four tags
	 * fails.
	 */
	private static final String CREATE_TABLE_POSTS = "CREATE TABLE IF NOT EXISTS post("
			+ DATABASE_TABLE_POSTS_ID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
			+ DATABASE_TABLE_POSTS_LINK
			+ " TEXT NOT NULL,"
			+ DATABASE_TABLE_POSTS_TEXT
			+ " TEXT NOT NULL,"
			+ DATABASE_TABLE_POSTS_TITLE
			+ " TEXT NOT NULL,"
			+ DATABASE_TABLE_POSTS_DATE + " TEXT NOT NULL);";

	private SQLiteDatabase mSqliteDb = null;
	/**
	 * Lazily created singleton; every caller after the first gets this same instance, whatever
	 * Context it passes.
	 */
	private static PostDatabase mPostDbInstance = null;

	public static PostDatabase getInstance(Context context) {
		if (mPostDbInstance != null)
			return mPostDbInstance;
		else {
			mPostDbInstance = new PostDatabase(context);
		}
		return mPostDbInstance;
	}

	private PostDatabase(Context context) {
		openDatabase(context);
	}

	private void openDatabase(Context context) {
		try {
			String localpath = null;
			// Both branches place the file in a ".fifa_db" folder, creating that folder first so
			// openOrCreateDatabase has a parent directory.
			if (haveSdcard()) {
				localpath = SD_CARD_PATH() + "/" + DATABASE_NAME;
				create_folders();
				mSqliteDb = SQLiteDatabase.openOrCreateDatabase(localpath, null);
			} else {
				// create a folder in the application's own files
				localpath = context.getFilesDir() + "/.fifa_db";
				File destDir = new File(localpath);
				if (!destDir.exists())
					destDir.mkdirs();
				// The folder is built from getFilesDir() again, giving for example
				// files/.fifa_db/PostDb.sqlite.
				localpath = context.getFilesDir() + "/.fifa_db/"
						+ DATABASE_NAME;

				mSqliteDb = SQLiteDatabase.openOrCreateDatabase(localpath, null);
			}
			// Runs on every open; IF NOT EXISTS keeps existing rows.
			createTable(mSqliteDb);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void create_folders() {
		File destDir = new File(SD_CARD_PATH());
		if (!destDir.exists())
			destDir.mkdirs();
	}

	public String SD_CARD_PATH() {
		return Environment.getExternalStorageDirectory() + "/.fifa_db";
	}

	public boolean haveSdcard() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	public void createTable(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE_POSTS);
	}

	/**
	 * Dropping and recreating also resets the AUTOINCREMENT ids, so later posts are numbered
	 * afresh.
	 */
	public void refreshTable() {
		mSqliteDb.execSQL("DROP TABLE IF EXISTS post");
		mSqliteDb.execSQL(CREATE_TABLE_POSTS);
	}

	/**
	 * Map keys come from Fetching (description, media:thumbnail, title, pubDate); insert() reports
	 * a failed row by returning -1, not by throwing.
	 */
	public void addPost(HashMap<String, String> map) {

		ContentValues contentValues = new ContentValues();
		contentValues.put(DATABASE_TABLE_POSTS_TEXT,
				map.get(Fetching.TAG_DESCRIPTION));
		contentValues.put(DATABASE_TABLE_POSTS_LINK,
				map.get(Fetching.TAG_LINK));
		contentValues.put(DATABASE_TABLE_POSTS_TITLE, map.get(Fetching.TAG_TITLE));
		contentValues.put(DATABASE_TABLE_POSTS_DATE, map.get(Fetching.TAG_PUB_DATE));

		mSqliteDb.insert(DATABASE_TABLE_POSTS, null, contentValues);
		
	}

	/**
	 * Sorting by post_id ASC with LIMIT 1 returns the date of the row with the smallest id, i.e.
	 * the first one stored since the last refresh.
	 */
	public String getLatestpost() {
		try {
			Cursor newPostCursor = mSqliteDb.rawQuery("SELECT * FROM post"
					+ " ORDER BY " + DATABASE_TABLE_POSTS_ID + " ASC LIMIT 1",
					null);
			// An empty table falls through to the empty-string result below.
			if (newPostCursor != null && newPostCursor.getCount() > 0) {
				newPostCursor.moveToFirst();
				String date = newPostCursor.getString(newPostCursor
						.getColumnIndex(DATABASE_TABLE_POSTS_DATE));
				Log.i("latestDate", date);
				newPostCursor.close();
				return date;

			}
			newPostCursor.close();
		} catch (Exception e) {
			e.printStackTrace();

		}
		return "";

	}

	/**
	 * Rows come back in the query's default order, each turned into a map with the same four keys
	 * addPost reads.
	 */
	public ArrayList<HashMap<String, String>> getAllPost() {
		try {
			HashMap<String, String> newHash = null;
			ArrayList<HashMap<String, String>> arr = null;
			Cursor postCursor = mSqliteDb.query(DATABASE_TABLE_POSTS, null, null,
					null, null, null, null);
			if (postCursor != null && postCursor.getCount() > 0) {
				arr = new ArrayList<HashMap<String, String>>();
				postCursor.moveToFirst();
				do {
					newHash = new HashMap<String, String>();
					newHash.put(Fetching.TAG_PUB_DATE, postCursor.getString(postCursor
							.getColumnIndex(DATABASE_TABLE_POSTS_DATE)));

					newHash.put(Fetching.TAG_DESCRIPTION, postCursor.getString(postCursor
							.getColumnIndex(DATABASE_TABLE_POSTS_TEXT)));

					newHash.put(Fetching.TAG_LINK, postCursor.getString(postCursor
							.getColumnIndex(DATABASE_TABLE_POSTS_LINK)));

					newHash.put(Fetching.TAG_TITLE, postCursor.getString(postCursor
							.getColumnIndex(DATABASE_TABLE_POSTS_TITLE)));

					arr.add(newHash);

				} while (postCursor.moveToNext());
				postCursor.close();
				return arr;

			}
			postCursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached on an empty table or on any exception, so callers get null rather than an empty
		// list.
		return null;
	}
}
