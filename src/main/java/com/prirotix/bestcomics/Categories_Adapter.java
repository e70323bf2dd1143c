/*
 * Fills each list row with a category name, plus a large image and a description chosen by
 * matching that name, and turns a tap on the row into navigation. Rows are read from a static list
 * that each constructor call replaces, so the newest adapter's list drives every instance. The
 * static mode field picks where a tap goes. "MAIN" opens SubActivity with the tapped name as its
 * category. Any other value opens View_comics with the name as its type and the category already
 * held by SubActivity. These static fields are set before startActivity, and then the current
 * screen is finished.
 */
package com.prirotix.bestcomics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class Categories_Adapter extends BaseAdapter {

	public static List<String> temp_numbers;
	public Activity context = null;
	static List<Categories> items;
	/**
	 * Read when a row is tapped, not when it is bound, so changing it after the rows are shown
	 * still changes where the next tap goes.
	 */
	public static String mode= "";
	LayoutInflater mInflater;


	String Name = null;

	/**
	 * Overwrites the static items, so every instance uses the ones passed last.
	 */
	public Categories_Adapter(final Activity context, List<Categories> items) {
		this.context = context;
		temp_numbers = new ArrayList<String>();
		temp_numbers.clear();
		this.items = items;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {

		return items.size();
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
		// The row data comes from the static list, so position must stay below getCount(), which
		// returns that list's size.
		final Categories item = items.get(position);
		// Inflates a row only when there is no recycled view to reuse. A reused view keeps its old
		// text, image and listener until they are set again below.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.row_categories, null);
		}

		final TextView name = (TextView) convertView.findViewById(R.id.B_text_name);
		final TextView desc = (TextView) convertView.findViewById(R.id.textView_desc);
		ImageView cat = (ImageView) convertView.findViewById(R.id.imageView_cat);

		name.setText(item.name);

		Typeface tf_name = Typeface.createFromAsset(context.getAssets(), "fonts/kg.ttf");
		Typeface tf_desc = Typeface.createFromAsset(context.getAssets(), "fonts/kg.ttf");
		name.setTypeface(tf_name);
		name.setTextSize(30);
		// Matching uses the trimmed label exactly, including case. For example, "Ink Corner" gets
		// cat_large_majid and its description, while "ink corner" falls to the default branch.
		// Every branch sets both the image and the description, so a recycled row never shows the
		// previous row's values.
		if(name.getText().toString().trim().equals("Ink Corner")) {
			cat.setImageResource(R.drawable.cat_large_majid);
			desc.setText("From Desi casual comics to the pensive satire, we bring the humor more vocal than others among the Desi comics pool");
		} else if(name.getText().toString().trim().equals("Pencil Corner")) {
			cat.setImageResource(R.drawable.cat_large_zain);
			desc.setText("Rookie artwork, doodles and comics based on our everyday lives...");
		}
		else if(name.getText().toString().trim().equals("General")) {
			cat.setImageResource(R.drawable.cat_large_general);
			desc.setText("General comics related to our social life and environment");
		}
		else if(name.getText().toString().trim().equals("Friends")) {
			cat.setImageResource(R.drawable.cat_large_friends);
			desc.setText("Comics related to our friends, how they treat us.....");
		}
		else if(name.getText().toString().trim().equals("Family")) {
			cat.setImageResource(R.drawable.cat_large_family);
			desc.setText("Related to family, obviously funky...");
        }
		else if(name.getText().toString().trim().equals("Romance")) {
			cat.setImageResource(R.drawable.cat_large_romance);
			desc.setText("About love, romance and relationships...");
        }
		else if(name.getText().toString().trim().equals("Politics")) {
			cat.setImageResource(R.drawable.cat_large_politics);
			desc.setText("National or international current affairs");
        }
		else if(name.getText().toString().trim().equals("Sports")) {
			cat.setImageResource(R.drawable.cat_large_sports);
			desc.setText("Related with sports events and matches.");
		} else {
			// Unknown names get the generic image and an empty description, which also clears any
			// text left on a recycled row.
			cat.setImageResource(R.drawable.cat_large);
			desc.setText("");
		}
		desc.setTypeface(tf_desc);
		desc.setTextSize(20);
		desc.setTextColor(Color.YELLOW);
		

		// A new listener is set on every bind so that it refers to this row's TextView. The label
		// is read again at tap time.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent Comics = null;
				if(mode.equals("MAIN")) {
                    Comics = new Intent(context, SubActivity.class);
                    SubActivity.Category = name.getText().toString().trim();
                    context.startActivity(Comics);
                    // finish() closes the current screen, so Back from the new screen does not
                    // return here.
                    context.finish();
                } else {
                    Comics = new Intent(context, View_comics.class);
                    View_comics.Type = name.getText().toString().trim();
                    // The category carries over from the value SubActivity was opened with, so
                    // this second-level screen passes both the chosen corner and the chosen type.
                    View_comics.Category = SubActivity.Category;
                    context.startActivity(Comics);
                    context.finish();
                }
            }
		});

		return convertView;
	}

}
