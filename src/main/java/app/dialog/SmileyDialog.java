/*
 * Auto-dismissing popup that plays one animated smiley, passing the anchor coordinates to its
 * parent. On API level 10 or lower it shows a GIF resource in a GifMovieView sized by screen
 * density; newer levels load the GIF file into a ScaledWebView sized by the screen's smaller side
 * in dp.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;

import archer.client.widget.GifMovieView;
import archer.client.widget.ScaledWebView;

import gamebai.phom.tienlen.xito.R;

public final class SmileyDialog extends AutoDismissPopup
{

	public SmileyDialog(Context context, int smileyIndex, int anchorX, int anchorY)
	{
		super(context, anchorX, anchorY);
		// Set before setupContent, which reads it.
		index = smileyIndex;
		setupContent();
	}

	protected final void setupContent()
	{
		String gifUrl;
		int initialScale;
		if(Integer.parseInt(Build.VERSION.SDK) <= 10)
		{
			// 120 and 160 dpi give 50 px and 240 dpi gives 66; other densities leave size
			// unchanged.
			switch(context.getResources().getDisplayMetrics().densityDpi)
			{
			case 120: 
				size = 50;
				break;

			case 160: 
				size = 50;
				break;

			case 240: 
				size = 66;
				break;

			default:
				break;
			}
			setWidth(size);
			setHeight(size);
			setBackgroundDrawable(new ColorDrawable(0));
			EmoticonTable emoticonTable = new EmoticonTable(context.getResources().getStringArray(R.array.default_smiley_texts));
			GifMovieView gifView = new GifMovieView(context);
			gifView.setMovieResource(emoticonTable.getResIds()[index]);
			setContentView(gifView);
			computeAlignment();
			onResize();
		} else
		{
			// Only a smaller side under 350 dp gets the small size; 720 x 1280 px at density 2 is
			// 360 dp, so it gets 100.
			if(getScreenMinDp() <= 550 && getScreenMinDp() < 350)
			{
				size = 55;
				initialScale = 30;
			} else
			{
				size = 100;
				initialScale = 60;
			}
			setWidth(size);
			setHeight(size);
			setBackgroundDrawable(new ColorDrawable(0));
			// Index 0 loads expression1.gif.
			gifUrl = (new StringBuilder("file:///android_res/drawable/expression")).append(String.valueOf(index + 1)).append(".gif").toString();
			setContentView(new ScaledWebView(context, gifUrl, initialScale));
			computeAlignment();
			onResize();
		}
	}

	private int getScreenMinDp()
	{
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float density = metrics.density;
		return Math.min((int)((float)metrics.widthPixels / density), (int)((float)metrics.heightPixels / density));
	}

	protected final void onResize()
	{
		contentHeight = size;
		contentWidth = size;
	}

	private int index;
	private int size;
}
