/*
 * A board piece identified by type and rank, which passes an index chosen from level, type and
 * rank to b. Tapping a clickable tile toggles selection; this shifts the tile along its rotation
 * and reports to a TileSelectionListener. slideTo runs a MoveTask on the shared timer, and the
 * task clears itself through cancelSlide.
 */
package app.game.table;

import android.view.MotionEvent;
import archer.common.Domino;
import org.anddev.andengine.d.e.b;
import org.anddev.andengine.e.a.a_2;

public final class Tile extends b
{
	public byte type = 2;
	public byte rank = 0;
	public int level = 1;
	public float offset;

	/**
	 * Static, so one switch turns touch handling off for every tile.
	 */
	public static boolean touchEnabled = true;
	public boolean clickable = false;
	public boolean selected = false;

	// relocation
	public MoveTask slideTask;

	// listener
	private TileSelectionListener listener = null;

	public Tile( byte type, byte rank, float x, float y )
	{
		super(x, y, GameTextures.getChanCardDeckRegion() );
		this.type = type;
		this.rank = rank;
		updateLayout();
	}

	/**
	 * Orders by type, then by rank: returns 1 when the given pair comes before this tile. Example:
	 * this (5,1) against (5,0) gives 1, and against (6,0) gives -1.
	 */
	public final int compareOrder( byte type, byte rank)
	{
		if( type < this.type ){
			return 1;
		}
		else if( type > this.type ){
			return -1;
		}
		else{
			if( rank < this.rank ){
				return 1;
			}
			else if( rank > this.rank ){
				return -1;
			}
			return 0;
		}
	}

	public final void setStyleDefault()
	{
		f( 35, 140 );
		a( 1, 1, 1 );
	}

	public final void setStyleDim()
	{
		f( 40, 160 );
		a( 0.7f, 0.7f, 0.7f );
	}

	public final void setStylePink()
	{
		f( 40, 160 );
		a( 1, 0.7f, 1 );
	}

	public final void setStyleYellow()
	{
		f( 40, 160 );
		a( 1, 1, 0.7f );
	}

	public final void setLevel( int l )
	{
		level = l;
		updateLayout();
	}

	// pick the texture tile from level, type and rank
	private void updateLayout()
	{
		if (level == 0 )
		{
			b( 25 );
		}
		else
		{
			if (type == Domino.MAX_SIDE)
			{
				b( 0 );
			}
			else
			{
				// Example: type 2 rank 0 gives 1, type 9 rank 2 gives 24; type MAX_SIDE (10) keeps 0.
				b( type*3+rank-5 );
			}
		}
	}

	public final void setSelected(boolean s)
	{
		// The equality guard also stops recursion, because TileBoard.onTileSelected calls
		// setSelected again with the same value.
		if (selected != s)
		{
			if (s) 
			{ 
				a( 0.5f, 1, 1 );
				// Selecting moves the tile by offset along angle Q() in degrees, and deselecting
				// moves it back by the same vector. Example: angle 0 and offset 20 move y by -20,
				// then by +20.
				float adx = (float) (offset*Math.sin( (Q()/180)*Math.PI ));
				float ady = (float) (-offset*Math.cos( (Q()/180)*Math.PI ));
				a_( adx + O(), ady + P() );
			}
			else 
			{ 
				a( 1, 1, 1 );
				float adx = (float) (-offset*Math.sin( (Q()/180)*Math.PI ));
				float ady = (float) (offset*Math.cos( (Q()/180)*Math.PI ));
				a_( adx + O(), ady + P() );
			}
			selected = s;
			if (listener != null)
			{
				listener.onTileSelected(this,selected);
			}
		}	
	}
	
	public final void setListener(TileSelectionListener l)
	{
		listener = l;
	}
	
	@Override
	public final boolean a(a_2 event, float x, float y)
	{
		// Every action is consumed while touch is enabled, but only ACTION_UP on a clickable tile
		// toggles selection.
		if (touchEnabled)
		{
			switch (event.e())
			{
				case MotionEvent.ACTION_DOWN:
					break;
				case MotionEvent.ACTION_UP:
					if (clickable)
					{
						boolean news = !selected ? true : false;
						setSelected(news);
					}
					
					break;
				case MotionEvent.ACTION_MOVE:
					break;
			}
			return true; // event handled
		}
		else
		{
			return false;
		}
	}
	
	// 20 msec per frame
	public final void slideTo(float x, float y)
	{
		cancelSlide();
		synchronized(this)
		{
			slideTask = new MoveTask(this,x,y);
			GameTextures.timer.scheduleAtFixedRate(slideTask,20,20);
		}	
	}

	// remove slide task
	public final synchronized void cancelSlide()
	{
		if (slideTask != null)
		{
			slideTask.cancel();
			slideTask = null;
		}
	}
}
