/*
 * Shows a full-screen picker of six comic categories, as small image buttons and as a list, for
 * the source held in the static Category field. onCreate turns two display names in Category into
 * folder names, sends every icon to onClick, starts a repeating slide and a short scroll nudge,
 * then fills the list through set_Adapter. A tap copies Category and the tapped category name into
 * View_comics' static fields, starts that screen and closes this one. Back opens MainActivity.
 */
package com.prirotix.bestcomics;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class SubActivity extends Activity implements OnClickListener
{
	//categories
	
	String cat[]={"General","Friends","Family","Politics","Romance","Sports"};	
	/**
	 * Static, so it keeps its value between instances and must hold the source name before
	 * onCreate runs; after the rewrite below it holds the folder name that View_comics receives.
	 */
	public static String Category="";
	ListView categories;
	private LinearLayout list_layout;
	ImageView cat_small_family,cat_small_friends,cat_small_general,cat_small_politics,cat_small_romance,cat_small_sports;
	 HorizontalScrollView scroll;
	 private TranslateAnimation animation;
		/**
		 * Static list given to the adapter; set_Adapter empties and refills it, so afterwards it
		 * holds the six cat entries in order.
		 */
		public static List<Categories> categories_entries;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_sub);
	
		// Only these two display names are rewritten; any other value, including a folder name
		// kept from an earlier visit, passes through unchanged.
		if(Category.equals("Ink Corner"))
		{
			Category="comicsbysam";
		}
		
		if(Category.equals("Pencil Corner"))
		{
			Category="comicsbylee";
		}
	
		cat_small_general= (ImageView) findViewById(R.id.cat_small_general);
		cat_small_friends= (ImageView) findViewById(R.id.cat_small_friends);
		cat_small_family= (ImageView) findViewById(R.id.cat_small_family);
		cat_small_politics= (ImageView) findViewById(R.id.cat_small_politics);
		cat_small_romance= (ImageView) findViewById(R.id.cat_small_romance);
		cat_small_sports= (ImageView) findViewById(R.id.cat_small_sports);
		
		// All six icons share this activity as listener, and onClick tells them apart by view id.
		cat_small_sports.setOnClickListener(this);
		cat_small_romance.setOnClickListener(this);
		cat_small_politics.setOnClickListener(this);
		cat_small_family.setOnClickListener(this);
		cat_small_friends.setOnClickListener(this);
		cat_small_general.setOnClickListener(this);
		
		scroll=(HorizontalScrollView) findViewById(R.id.scrol_cat_sub);
	
		 list_layout =(LinearLayout)findViewById(R.id.lay_sub);
		 // Moves the list layout from its own position to one parent width to the left (-1.0
		 // relative to parent) over 4 seconds, again and again. Vertical offsets stay at zero.
		 animation= new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,TranslateAnimation.RELATIVE_TO_PARENT, -1.0f,TranslateAnimation.RELATIVE_TO_SELF, 0.0f,TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		 animation.setDuration(4000);
		 list_layout.startAnimation(animation);
		
		  animation.setRepeatCount(TranslateAnimation.INFINITE);
		  
		  categories = (ListView) findViewById(R.id.list_cat_sub);
		  
		 
			categories_entries=new ArrayList<Categories>();

		
		 // Animates scrollX from its current value to 10 pixels with the default duration, nudging
		 // the icon strip.
		 ObjectAnimator objectAnimator = ObjectAnimator.ofInt(scroll, "scrollX", 10);
		    objectAnimator.start();
		  // Must follow the lookup of categories and the creation of categories_entries, since
		  // set_Adapter uses both.
		  set_Adapter();
	}
	
	@Override
	public void onBackPressed() {
		// super finishes this screen; MainActivity is then started explicitly, so back always
		// leads there.
		super.onBackPressed();
		  
		  Intent Comics = new Intent(
					getApplicationContext(), MainActivity.class);
		 startActivity(Comics);
			finish();
			
		  
		 

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	/**
	 * Clears the shared entries, adds one Categories per cat name in array order, and binds a new
	 * Categories_Adapter to the list view.
	 */
	public void set_Adapter()
	{
		categories_entries.clear();
		
		// A static flag on the adapter class, set before the adapter is built.
		Categories_Adapter.mode="SUB";
		
		for(int i=0;i<cat.length;i++)
		{
			
			categories_entries.add(new Categories(cat[i]));
		}
		
		 categories.setAdapter(new Categories_Adapter(this,categories_entries));
		
		
	}
	

	@Override
	public void onClick(View v) {
		
		if(v.getId()==cat_small_general.getId())
		{
			Intent Comics = new Intent(
					getApplicationContext(), View_comics.class);
			View_comics.Category=Category;
			View_comics.Type="General";
			startActivity(Comics);
			finish();
			
		}
		
		if(v.getId()==cat_small_friends.getId())
		{
			Intent Comics = new Intent(
					getApplicationContext(), View_comics.class);
			View_comics.Category=Category;
			View_comics.Type="Friends";
			startActivity(Comics);
			finish();
			
		}
		
		if(v.getId()==cat_small_family.getId())
		{
			Intent Comics = new Intent(
					getApplicationContext(), View_comics.class);
			View_comics.Category=Category;
			View_comics.Type="Family";
			startActivity(Comics);
			finish();
			
		}
		
		if(v.getId()==cat_small_romance.getId())
		{
			Intent Comics = new Intent(
					getApplicationContext(), View_comics.class);
			View_comics.Category=Category;
			View_comics.Type="Romance";
			startActivity(Comics);
			finish();
			
		}
		
		if(v.getId()==cat_small_politics.getId())
		{
			Intent Comics = new Intent(
					getApplicationContext(), View_comics.class);
			View_comics.Category=Category;
			View_comics.Type="Politics";
			startActivity(Comics);
			finish();
			
		}
		
		if(v.getId()==cat_small_sports.getId())
		{
			Intent Comics = new Intent(
					getApplicationContext(), View_comics.class);
			View_comics.Category=Category;
			View_comics.Type="Sports";
			startActivity(Comics);
			finish();
			
		}
		
	}
	
	
	

}
