/*
 * A copy-on-write list of tiles that also serves as their selection listener, deselecting the
 * others whenever one is selected. initTile prepares each added tile from the board's cell size,
 * ready flag and rotation, and hands it to the scene when one is set. clearMatches reorders the
 * list so that grouped tiles come first.
 */
package app.game.table;

import java.util.concurrent.CopyOnWriteArrayList;

import archer.client.utils.ClientUtils;
import org.anddev.andengine.d.c_2;

public class TileBoard extends CopyOnWriteArrayList<Tile> implements TileSelectionListener
{
	// specific tile settings
	public float x,y,rotation;
	public int count = 0;
	public boolean ready = true;
	public boolean attached = false;
	public org.anddev.andengine.d.c.b scene = null;
	public int cellWidth = 35;
	public int cellHeight = 140;

	public final void addTile( Tile t )
	{
		initTile( t );
		add( t );
	}

	public final void insertSorted( Tile t )
	{
		initTile( t );
		// Inserts before the first tile whose compareOrder is >= 0. Example: t (4,0) inserted into
		// [(3,2),(5,0)] lands at index 1.
		for (int i = 0; i < size(); i++)
		{
			if (get(i).compareOrder(
					t.type, t.rank) >= 0)
			{
				add(i, t);
				return;
			}
		}
		add( t );
	}

	// remove tile with given values, return null if not found
	public final Tile removeTile( byte type, byte rank )
	{
		Tile t = null;

		for( Tile tl : this )
		{
			if( tl.type == type && tl.rank == rank ){
				t = tl;
				break;
			}
		}

		if( t == null )
		{
			return null;
		}
		remove( t );
		ClientUtils.runAndWait( scene, new RemoveTileAction( this, t ) );

		return t;
	}

	public final void attachTo( org.anddev.andengine.d.c.b s )
	{
		scene = s;
		GameTextures.engine.a( new AttachTilesAction( this ) );
	}

	public final void detachFinished()
	{
		ClientUtils.runAndWait( scene, new DetachFinishedAction( this ) );
	}

	// common initialization
	public void initTile( Tile t )
	{
		t.f( cellWidth, cellHeight );
		// New tiles copy ready and take the board's rotation as their selection offset, so
		// enableAll and resetAllDrift are what update tiles already on the board.
		t.clickable = ready;
		t.setListener( this );
		t.offset = this.rotation;

		if( scene != null && !t.M() )
		{
			scene.b( (c_2) t );
			if( attached ){
				scene.a( (org.anddev.andengine.d.c.e) t );
			}
		}

	}

	public void onBoardChanged(){}


	///////////////////////////////////////////////////////////
	//	API
	///////////////////////////////////////////////////////////

	public final void setAllEnabled(boolean b)
	{
		for( Tile t : this )
		{
			t.c( b );
		}
	}

	/**
	 * Returns true only when a scene is set; every tile goes through scene.b first, and also
	 * through scene.a when a is true.
	 */
	public final boolean setAttached( boolean a )
	{
		attached = a;
		boolean isAttached = false;
		if( scene != null )
		{
			for( Tile t : this ){
				scene.b( (org.anddev.andengine.d.c.e) t );
			}
			if( a ){
				for( int i = 0; i < size(); i++ ){
					scene.a( (org.anddev.andengine.d.c.e) get( i ) );
				}
			}
			isAttached = true;
		}
		return isAttached;
	}

	public final void deselectAll()
	{
		for( Tile t : this ){
			t.setSelected( false );
		}
	}

	public final Tile findSelected()
	{
		for( Tile t : this ){
			if( t.selected ) return t;
		}
		return null;
	}

	public final void enableAll()
	{
		ready = true;

		for( Tile t : this ){
			t.clickable = true;
		}
	}

	public final void resetAllDrift()
	{
		rotation = 20.0f;
		for( Tile t : this ){
			t.offset = 20.0f;
		}
	}


	@Override
	public final boolean onTileSelected( Tile t, boolean isSelect )
	{
		for(Tile tl : this)
		{
			if( tl != t ){
				tl.setSelected( false );
			}
		}

		t.setSelected( isSelect );
		return true;
	}
	


	// move grouped tiles (same type and rank, then same type) to the front of the list
	public final void clearMatches()
	{
		TileBoard fixedDominos = new TileBoard();

        // Indexed by type, then rank, so tiles must have a type below 11 and a rank below 3; the
        // loops below cover types 2..10.
        int[][] counts = new int[11][3];
		for( Tile t : this ){
			counts[t.type][t.rank]++;
		}

		for( int i = 2; i < 11; i++ )
		{
			for( int j = 0; j < 3; j++ )
			{
				// First pass: every tile of a type-rank pair seen exactly four times is moved out.
				// Scanning from the end keeps unscanned indexes valid after remove(k).
				if (counts[i][j] == 4 )
				{
					for( int k = size()-1; k >= 0 ; k-- )
					{
						Tile t = get( k );
						if( t.type == i && t.rank == j )
						{
							remove( k );
							fixedDominos.add( t );
						}
					}
				}
			}
		}

		for( int i = 2; i < 11; i++ )
		{
			for( int j = 0; j < 3; j++ )
			{
				// Second pass: a pair seen two or three times gives up two tiles, the last two in
				// list order; for example, three of (5,1) leave one behind.
				if (counts[i][j] > 1 && counts[i][j] < 4 )
				{
					int count = 0;
					for( int k = size()-1; k >= 0 ; k-- )
					{
						Tile t = get( k );
						if( t.type == i && t.rank == j )
						{
							remove( k );
							fixedDominos.add( t );
							count++;
							if( count == 2 ) break;
						}
					}
				}
			}
		}
		
		// count the remaining tiles per type
		int[] xcounts = new int[11];
		// Counted once, after both passes, so both type passes below use these counts.
		for( Tile __t : this ){
    		xcounts[__t.type]++;
		}
		
		for( int i = 2; i < 11; i++ ){
			// The third pass takes every remaining tile of a type left with exactly two tiles; the
			// fourth pass takes those of a type left with exactly three.
			if( xcounts[i] == 2 ){
                for( int k = size()-1; k >= 0 ; k-- ){
                    Tile t = get( k );
                    if( t.type == i ){
                        remove( k );
                        fixedDominos.add( t );
                    }
                }
            }
        }
		
		
		for( int i = 2; i < 11; i++ ){
			if( xcounts[i] == 3 ){
				for( int k = size()-1; k >= 0 ; k-- ){
					Tile t = get( k );
					if( t.type == i ){
						remove( k );
						fixedDominos.add( t );
					}
				}
			}
		}
		
		// put the collected tiles at the front, keeping their order
		for( int i = fixedDominos.size()-1; i >= 0; i-- ){
			add( 0, fixedDominos.get( i ));
		}
	}


}
