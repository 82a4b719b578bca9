/*
 * Builds nine entries from the coin region, a header, center and footer strip and a text value,
 * all children of one root, and keeps them in step with an integer score. setScore splits the
 * score into coin groups and reflows the strip. show, hide and slideTo move root; a slide runs as
 * a SlideTask on GameTextures.timer and ends through cancelSlide.
 */
package app.game.table;

import archer.client.utils.ClientUtils;
import org.anddev.andengine.d.c_2;
import org.anddev.andengine.d.e.b;
import org.anddev.andengine.d.f.a_2;

public final class ScoreDisplay
{
	public b root;
	protected b header,footer,total;
	public a_2 valueText;
	public int score;
	protected b[] digits = new b[9];
	public boolean visible = false;
	
	public SlideTask slide = null;
	public float homeX, homeY;
	
	/**
	 * Per-entry offsets for digits in three groups of three; index 0 is root itself and is never
	 * placed from these tables.
	 */
	public static final int[] xOffsets = new int[] {0,0,0,-22,-22,-22,-6,-6,-6};
	public static final int[] yOffsets = new int[] {0,-2,-4,7,5,3,23,21,19};
	
	public ScoreDisplay()
	{
		root = new b(0,-100,GameTextures.getCoinRegion());
		header = new b(0,0,GameTextures.getPotLeftRegion());
		footer = new b(0,0,GameTextures.getPotRightRegion());
		total = new b(0,0,GameTextures.getPotCenterRegion());
		valueText = new a_2(0,0,GameTextures.boldFont18,"",15);
		
		root.b(header);
		root.b(total);
		root.b(footer);
		root.b(valueText);
		
		digits[0] = root;
		root.f(24,24);
	
		for (int i=1; i<9; i++)
		{
			digits[i] = new b(0,0,GameTextures.getCoinRegion());
			digits[i].a_(xOffsets[i],yOffsets[i]);
			digits[i].f(24,24);
			root.b(digits[i]);
		}
		layoutSprites();
	}

	public final void setScore(int s)
	{
		score = s;
		valueText.a(ClientUtils.formatWithSeparators(score));
		// Set before layoutSprites runs, so the chained positions use the new value.
		total.d(valueText.h());

		// split score/100 into three power-of-four places, each shown as up to three coins
		int hods = score/100;
		// Example: score 2500 gives hods 25, led by 1 at place 2 (rem 16); then 9, led by 2 at
		// place 1 (rem 8); then 1 at place 0. The three groups show 1, 2 and 1 entries.
		for (int i=0; i<3; i++)
		{
			int idx = 3*i;
			int place = 0;
			int newhods = hods;
			while (newhods >= 4)
			{
				newhods /= 4;
				place++;
			}
			place = Math.min(place,14);
			
			int rem = (int) (Math.pow(4,place)*newhods);
			for (int j=0; j<3; j++)
			{
				digits[idx+j].b(place);
				if (j < newhods)
				{
					digits[idx+j].c(true);
				}
				else
				{
					digits[idx+j].c(false);
				}
			}
			hods -= rem;
		}
		layoutSprites();
	}
	
	public final void addScore(int delta)
	{
		setScore(score+delta);
	}
	
	private void layoutSprites()
	{
		header.a_(root.h() + 2, 3);
		total.a_(header.O() + header.h(), header.P());
		footer.a_(total.O() + total.h(), total.P());
		valueText.a_(total.O(),total.P()+1);
	}
	
	public final void show()
	{
		root.a_(homeX, homeY);
		root.c(true);
		visible = true;
	}
	
	public final void hide()
	{
		root.c(false);
		visible = false;
	}
	
	public final void attachTo(org.anddev.andengine.d.c.b scene)
	{
		scene.b((c_2) root);
	}
	
	public final void detachFrom(org.anddev.andengine.d.c.b scene)
	{
		scene.a(new DisplayUpdater(this,scene));	
	}
	
	public final synchronized void slideTo(float x, float y)
	{
		cancelSlide();
		slide = new SlideTask(this,x,y);
		// Calling slideTo while a slide is running also hides root through cancelSlide before the
		// new task starts.
		GameTextures.timer.scheduleAtFixedRate(slide,20,20);
	}
	
	// stop a running slide and hide the display
	public final synchronized void cancelSlide()
	{
		if (slide != null)
		{
			slide.cancel();
			slide = null;
			hide();
		}
	}
}
