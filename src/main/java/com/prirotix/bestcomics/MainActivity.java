/*
 * Shows the top-level screen: two category rows in a list, two small category images, and a
 * sliding, scrolled strip. Tapping either a list row or an image opens SubActivity with the chosen
 * label stored in its static Category field, and this screen is then finished.
 */
package com.prirotix.bestcomics;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity implements View.OnClickListener{

	/**
	 * These labels must match the adapter's name checks and the strings set in onClick, or their
	 * rows get the default image and no description.
	 */
	String[] cat = {"Ink Corner", "Pencil Corner"};
	ImageView cat_small_majid, cat_small_zain;
    private TranslateAnimation animation;
	private LinearLayout list_layout;
	HorizontalScrollView scroll;
	ListView categories;
	public static List<Categories> categories_entries;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		cat_small_majid = (ImageView) findViewById(R.id.cat_small_majid);
		cat_small_zain = (ImageView) findViewById(R.id.cat_small_zain);
		cat_small_majid.setOnClickListener(this);
		cat_small_zain.setOnClickListener(this);
		scroll = (HorizontalScrollView) findViewById(R.id.scrol_cat);
		list_layout = (LinearLayout) findViewById(R.id.lay);
		// Slides the layout left by one parent width over 4000 ms, ending fully off to the left, and
		// starts again without end.
		animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
		animation.setDuration(4000);
		list_layout.startAnimation(animation);
		animation.setRepeatCount(Animation.INFINITE);

		categories = (ListView) findViewById(R.id.list_cat);
		// Created fresh on each onCreate and filled by set_Adapter.
		categories_entries = new ArrayList<Categories>();

		// With only one value given, scrollX animates from its current position to 10 pixels over
		// the default duration.
		ObjectAnimator animator = ObjectAnimator.ofInt(scroll, "scrollX", 10);
		animator.start();

		set_Adapter();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	public void set_Adapter() 
	{  
		// Clearing first stops a second call from adding the labels twice.
		categories_entries.clear(); 
		// Set before the adapter is built, so taps on these rows open SubActivity rather than
		// View_comics.
		Categories_Adapter.mode= "MAIN";
		for(int i=0;i<cat.length;i++)
		{
			categories_entries.add(new Categories(cat[i]));
		}

		categories.setAdapter(new Categories_Adapter(MainActivity.this,categories_entries));

	}
	@Override
	public void onClick(View v) {
		// Each image sends the same label that its list row would, so both paths reach SubActivity
		// with the same Category.
		if(v.getId()==cat_small_majid.getId()) {
			Intent Comics = new Intent(getApplicationContext(), SubActivity.class);
			// The category travels in a static field rather than an intent extra, so it must be
			// set before the new screen starts.
			SubActivity.Category = "Ink Corner";
			startActivity(Comics);
			finish();
		}
		if(v.getId()==cat_small_zain.getId()) {
			Intent Comics = new Intent(getApplicationContext(), SubActivity.class);
			SubActivity.Category = "Pencil Corner";
			startActivity(Comics);
			finish();
		}

	
	}
}
