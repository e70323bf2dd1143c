/*
 * Shows one comic page at a time, downloaded over HTTP into an image view from a URL built from
 * the static Category and Type and the page counter. Category and Type must be set before the
 * screen starts. onCreate turns known source names into folder names and loads page 1, and the
 * next and back buttons step counter and load the matching page. ImageLoadTask downloads off the
 * UI thread, falls back to page 1 when a later page fails, and shows the result while hiding the
 * progress bar. current_link follows the requested image so that the share button, after a network
 * check, can post it in a Facebook feed dialog.
 */
package com.prirotix.bestcomics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.google.android.gms.ads.AdView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class View_comics extends Activity {

	ImageView comics, share;
	/**
	 * Source folder name, used as the first path segment of every image URL; onCreate also accepts
	 * two display names and rewrites them.
	 */
	public static String Category = "";
	/**
	 * Category name used as the second path segment, as set by SubActivity.
	 */
	public static String Type = "";
	TextView text_comics;

	ProgressBar load;

	/**
	 * AdMob ad unit id
	 */

	private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	// Ad variables
	private AdView adView;

	ImageView next, back;
	/**
	 * Current page number, starting at 1, so page n is fetched as n.jpg. No upper bound is kept,
	 * so stepping past the last page only shows up as a failed download.
	 */
	int counter = 1;

	// touch / zoom state
	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	private static final float MIN_ZOOM = 1.0f;
	private static final float MAX_ZOOM = 1.0f;
	private static final String TAG = "Touch";
	Matrix matrix = new Matrix();
	Matrix savedMatrix = new Matrix();
	int mode = NONE;
	PointF start = new PointF();
	PointF mid = new PointF();
	float oldDist = 1f;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.view_comics);

		text_comics = (TextView) findViewById(R.id.textView_comics);
		text_comics.setTextColor(Color.WHITE);
		text_comics.setText("Comics By Sam");
		text_comics.setTextSize(35);
		Typeface tf_desc = Typeface.createFromAsset(getAssets(),
				"fonts/kg.ttf");
		// Replaces the placeholder title with the raw Category. The two known sources, by display
		// name or by the folder name that SubActivity hands on, get readable titles below.
		text_comics.setText(Category);
		text_comics.setTypeface(tf_desc);
		
		// Maps display names to URL folder names. A folder name already mapped by SubActivity is
		// kept.
		if (Category.equals("Sam's Doodles") || Category.equals("comicsbysam")) {
			Category = "comicsbysam";
			text_comics.setText("Comics By Sam");
			text_comics.setTypeface(tf_desc);
		}

		// Checked after the Sam branch, so a value rewritten there cannot match here.
		if (Category.equals("Lee Doodles") || Category.equals("comicsbylee")) {
			Category = "comicsbylee";
			text_comics.setText("Comics By Lee");
			text_comics.setTypeface(tf_desc);
		}

		// Created on each onCreate with the static APP_ID and used by SharetoWall.
		facebook = new Facebook(APP_ID);
		share = (ImageView) findViewById(R.id.imageView_share);

		share.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Sharing goes through the network check, which calls SharetoWall only when a
				// network is available.
				checkNetworkConnectivity();

			}
		});

		comics = (ImageView) findViewById(R.id.imageView_comics);
		load = (ProgressBar) findViewById(R.id.progressBar1);
	

		next = (ImageView) findViewById(R.id.imageView_next);
		back = (ImageView) findViewById(R.id.imageView_back);

		// Each new screen starts at page 1, so back is hidden because there is no page 0.
		counter = 1;
		if (counter == 1) {

			back.setVisibility(View.INVISIBLE);
		} else {

			next.setVisibility(View.VISIBLE);
			back.setVisibility(View.VISIBLE);

		}

		// With Category "comicsbylee" and Type "Family" the request path ends in
		// comicsbylee/Family/1.jpg, and current_link is set to the same address for sharing.
		new ImageLoadTask("http://comics.example/comics/" + Category + "/"
				+ Type + "/1.jpg", comics).execute((Void[]) null);

		current_link = "http://comics.example/comics/" + Category + "/" + Type
				+ "/1.jpg";

		next.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The placeholder is set, then the image is hidden and the progress bar shown
				// until onPostExecute of the new task swaps them back.
				comics.setImageResource(R.drawable.ic_launcher);

				// Going from page 1 to 2 makes back visible again; next is never hidden.
				counter = counter + 1;
				if (counter == 1) {

					back.setVisibility(View.INVISIBLE);
				} else {

					next.setVisibility(View.VISIBLE);
					back.setVisibility(View.VISIBLE);

				}
				load.setVisibility(View.VISIBLE);
				comics.setVisibility(View.INVISIBLE);
				current_link = "http://comics.example/comics/" + Category + "/"
						+ Type + "/" + counter + ".jpg";

				// Each tap starts its own task; earlier tasks keep running.
				new ImageLoadTask("http://comics.example/comics/" + Category
						+ "/" + Type + "/" + counter + ".jpg", comics)
						.execute((Void[]) null);

			}
		});

		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				comics.setImageResource(R.drawable.ic_launcher);
				// Back is hidden on page 1, so this button does not take counter below 1.
				counter = counter - 1;
				if (counter == 1) {

					back.setVisibility(View.INVISIBLE);
				} else {

					next.setVisibility(View.VISIBLE);
					back.setVisibility(View.VISIBLE);

				}
				load.setVisibility(View.VISIBLE);
				comics.setVisibility(View.INVISIBLE);
				current_link = "http://comics.example/comics/" + Category + "/"
						+ Type + "/" + counter + ".jpg";

				new ImageLoadTask("http://comics.example/comics/" + Category
						+ "/" + Type + "/" + counter + ".jpg", comics)
						.execute((Void[]) null);

			}
		});

	}

	@Override
	public void onBackPressed() {
		// super finishes this screen, then a fresh SubActivity opens; its static Category still
		// holds the folder name, so it shows the same source.
		super.onBackPressed();



		Intent back = new Intent(this, SubActivity.class);
		startActivity(back);
		finish();

	}

	// bitmap load
	public class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {

		private String url;
		private ImageView imageView;

		public ImageLoadTask(String url, ImageView imageView) {
			this.url = url;
			this.imageView = imageView;
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			Bitmap bitmap = null;

			try {
				Log.d("path", url);
				URL urlConnection = new URL(url);
				HttpURLConnection connection = (HttpURLConnection) urlConnection
						.openConnection();
				connection.setDoInput(true);
				connection.connect();
				InputStream input = connection.getInputStream();
				bitmap = BitmapFactory.decodeStream(input);
				input.close();
				connection.disconnect();

			} catch (Exception e) {
				e.printStackTrace();
				Log.d("errrrrrr", String.valueOf(e.getMessage()));
				// fall back to the first comic of this category, on the UI thread, unless the first
				// comic itself failed
				if (!url.endsWith("/1.jpg")) {
					// The fallback touches views and starts a new task, so it is posted to the UI
					// thread. For example, a failure on 7.jpg resets counter to 1 and loads 1.jpg,
					// while this task still returns null.
					runOnUiThread(new Runnable() {
						public void run() {
							counter = 1;
							back.setVisibility(View.INVISIBLE);
							current_link = "http://comics.example/comics/" + Category + "/"
									+ Type + "/" + counter + ".jpg";

							new ImageLoadTask("http://comics.example/comics/" + Category
									+ "/" + Type + "/" + counter + ".jpg", comics)
									.execute((Void[]) null);
						}
					});
				}

			}

			// A null result reaches onPostExecute, which then clears the image.
			return bitmap;

		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			// set image of your imageview
			imageView.setVisibility(View.VISIBLE);
			imageView.setImageBitmap(result);

			// load belongs to the activity, so whichever task finishes hides the one shared
			// progress bar.
			load.setVisibility(View.INVISIBLE);
		}

	}

	private static String APP_ID = "YOUR_FACEBOOK_APP_ID";
	Facebook facebook;
	/**
	 * Address of the image last requested, sent as the shared picture.
	 */
	String current_link = "";

	/**
	 * Treats the network as missing only when the Wi-Fi and mobile info are each null or not
	 * available. Otherwise it tries to share and shows any exception message in a toast.
	 */
	protected void checkNetworkConnectivity() throws com.facebook.FacebookException {
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mMobile = connMgr
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		if ((networkInfo == null || !networkInfo.isAvailable())
				&& (mMobile == null || !mMobile.isAvailable())) {
			Toast.makeText(this, "No Network Available", Toast.LENGTH_LONG)
					.show();
		} else {
			// Found the network connectivity.

			try {
			

				SharetoWall();
			} catch (Exception error) {

				Toast.makeText(getApplicationContext(), error.getMessage(), 100)
						.show();
			}
		}
	}

	/**
	 * Builds feed parameters whose link points to a view page for the current Category, Type and
	 * counter, with current_link as the picture. On page 3 the link ends in img=3.jpg.
	 */
	public void SharetoWall() {
		Bundle params = new Bundle();
		String message = "Comics By ExampleSoft";
		String link = "";
		try {

			link = "http://comics.example/comics/view.php?cat=" + Category
					+ "&type=" + Type + "&img=" + counter + ".jpg";
			params.putString("name", "Best Comics");
			params.putString("description", message);
			params.putString("link", link);
			params.putString("picture", current_link);

		} catch (Exception e) {

		}

		// Every listener callback is empty, so the outcome of the dialog is not reported.
		facebook.dialog(View_comics.this, "feed", params,
				new Facebook.DialogListener() {

					@Override
					public void onFacebookError(FacebookError e) {

					}

					@Override
					public void onError(DialogError e) {

					}

					@Override
					public void onComplete(Bundle values) {

					}

					@Override
					public void onCancel() {

					}
				});
	}

}
