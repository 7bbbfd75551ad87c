/* Stand-in for B4A's ListViewWrapper: a ListView of rows with a bitmap and two lines. */
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ListViewWrapper extends ViewWrapper<ListView> {
	private final ArrayList<Object[]> rows = new ArrayList<Object[]>();
	private final RowAdapter adapter = new RowAdapter();
	private TwoLinesAndBitmapLayout twoLinesAndBitmap;

	/** The style of the rows: Label is a detached TextView that the first lines copy. */
	public static class TwoLinesAndBitmapLayout {
		public LabelWrapper Label;
		int itemHeight;

		/**
		 * The item height can only be read here, whereas B4A also lets ItemHeight be set.
		 */
		public int getItemHeight() {
			return itemHeight;
		}
	}

	protected ListView newView(Context context) {
		return new ListView(context);
	}

	@Override
	public void Initialize(BA ba, String eventName) {
		super.Initialize(ba, eventName);
		twoLinesAndBitmap = new TwoLinesAndBitmapLayout();
		twoLinesAndBitmap.itemHeight = Math.round(60 * ba.context.getResources().getDisplayMetrics().density);
		twoLinesAndBitmap.Label = new LabelWrapper();
		twoLinesAndBitmap.Label.Initialize(ba, "");
		twoLinesAndBitmap.Label.getObject().setLayoutParams(
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, twoLinesAndBitmap.itemHeight));
		getObject().setAdapter(adapter);
		// Only item clicks are raised; B4A's ListView also raises ItemLongClick.
		getObject().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				raiseEventFromUI("itemclick", position, adapter.getItem(position));
			}
		});
	}

	/** The row's value is the first line. */
	public void AddTwoLinesAndBitmap(CharSequence text1, CharSequence text2, Bitmap bitmap) {
		AddTwoLinesAndBitmap2(text1, text2, bitmap, text1.toString());
	}

	public void AddTwoLinesAndBitmap2(CharSequence text1, CharSequence text2, Bitmap bitmap, Object value) {
		rows.add(new Object[] {text1, text2, bitmap, value});
		adapter.notifyDataSetChanged();
	}

	public void Clear() {
		rows.clear();
		adapter.notifyDataSetChanged();
	}

	public TwoLinesAndBitmapLayout getTwoLinesAndBitmap() {
		return twoLinesAndBitmap;
	}

	public void setScrollingBackgroundColor(int color) {
		getObject().setCacheColorHint(color);
	}

	private class RowAdapter extends BaseAdapter {
		public int getCount() {
			return rows.size();
		}

		/** The row's value. */
		public Object getItem(int position) {
			return rows.get(position)[3];
		}

		public long getItemId(int position) {
			return position;
		}

		/** The bitmap on the left, then the first line styled as the template Label, then the second. */
		public View getView(int position, View convertView, ViewGroup parent) {
			Object[] row = rows.get(position);
			Context context = parent.getContext();
			int itemHeight = twoLinesAndBitmap.itemHeight;
			TextView template = twoLinesAndBitmap.Label.getObject();
			LinearLayout line = new LinearLayout(context);
			ImageView image = new ImageView(context);
			image.setImageBitmap((Bitmap) row[2]);
			line.addView(image, new LinearLayout.LayoutParams(itemHeight, itemHeight));
			LinearLayout texts = new LinearLayout(context);
			texts.setOrientation(LinearLayout.VERTICAL);
			TextView first = new TextView(context);
			first.setText((CharSequence) row[0]);
			first.setTextColor(template.getCurrentTextColor());
			first.setTextSize(TypedValue.COMPLEX_UNIT_PX, template.getTextSize());
			first.setGravity(template.getGravity());
			first.setPadding(template.getPaddingLeft(), template.getPaddingTop(), template.getPaddingRight(),
					template.getPaddingBottom());
			texts.addView(first, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					template.getLayoutParams().height));
			// The second line keeps plain TextView styling, unlike B4A, which styles it from
			// TwoLinesAndBitmap.SecondLabel.
			TextView second = new TextView(context);
			second.setText((CharSequence) row[1]);
			texts.addView(second);
			line.addView(texts, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
			return line;
		}
	}
}
