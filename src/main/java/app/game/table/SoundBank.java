/*
 * Holds the game's sound and music handles in static fields, filled from asset files by three
 * separate loaders: shared effects, a group kept mostly in arrays, and a group that also loads
 * musicTrack. Each loader first passes its folder path to a static a method, then loads each file
 * by name. An IOException only prints its trace, leaving the failing field and every later one in
 * that try block as they were, null if never set.
 */
package app.game.table;

import java.io.IOException;

import org.anddev.andengine.ui.activity.BaseGameActivity;

public final class SoundBank {
	
	public static org.anddev.andengine.a.b.a_2 winSound;
	public static org.anddev.andengine.a.b.a_2 loseSound;
	public static org.anddev.andengine.a.b.a_2 shotSound;
	public static org.anddev.andengine.a.b.a_2 spinSound;
	public static org.anddev.andengine.a.b.a_2 moneySound;
	public static org.anddev.andengine.a.b.a_2 clickSound;
	public static org.anddev.andengine.a.a.a_2 musicTrack;
	
	public static org.anddev.andengine.a.b.a_2 joinSound;
	public static org.anddev.andengine.a.b.a_2 dealSound;
	public static org.anddev.andengine.a.b.a_2 alertSound;
	public static org.anddev.andengine.a.b.a_2 laughSound;
	public static org.anddev.andengine.a.b.a_2[] chopBai;
	public static org.anddev.andengine.a.b.a_2[] boBai;
	public static org.anddev.andengine.a.b.a_2 chiuBai;
	public static org.anddev.andengine.a.b.a_2[] danhBai;
	public static org.anddev.andengine.a.b.a_2[] padaBai;
	
	public static boolean soundEnabled = false;
	
	/**
	 * Loads the five shared effects; CardLayout and SpriteLayout call dealSound.f() on every
	 * rearrangement without a null check, so this must run first.
	 */
	public static void loadCommonSounds(BaseGameActivity ctx) {
		org.anddev.andengine.a.b.b.a("mfx/");
		try {
			joinSound  = org.anddev.andengine.a.b.b.a(ctx.M().d(), 
					ctx, "join_game.wav");
			dealSound  = org.anddev.andengine.a.b.b.a(ctx.M().d(), 
					ctx, "deal_card.wav");
			alertSound  = org.anddev.andengine.a.b.b.a(ctx.M().d(), 
					ctx, "alert.ogg");
			laughSound  = org.anddev.andengine.a.b.b.a(ctx.M().d(), 
					ctx, "laught.ogg");
			// Also assigned in loadXengSounds; whichever loader runs last sets it.
			clickSound  = org.anddev.andengine.a.b.b.a(ctx.M().d(), 
					ctx, "xeng_click.mp3");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Loads from the ChanSound subfolder: arrays of two, three, ten and two entries plus the
	 * single chiuBai, so the array sizes fix the indices callers may use.
	 */
	public static void loadChanSounds(BaseGameActivity ctx) {
		org.anddev.andengine.a.b.b.a("mfx/ChanSound/");
		try {
			// Each array is created just before its entries are filled, so a failure leaves the
			// failing array partly filled and every later array null.
			chopBai  = new org.anddev.andengine.a.b.a_2[2];
			chopBai[0]  = org.anddev.andengine.a.b.b.a(ctx.M().d(), ctx, "anchoso.mp3");
			chopBai[1]  = org.anddev.andengine.a.b.b.a(ctx.M().d(), ctx, "anluon.mp3");
			boBai  = new org.anddev.andengine.a.b.a_2[3];
			boBai[0] = org.anddev.andengine.a.b.b.a(ctx.M().d(), ctx, "duoian.mp3");
			boBai[1]  = org.anddev.andengine.a.b.b.a(ctx.M().d(), ctx, "duoidung.mp3");
			boBai[2]  = org.anddev.andengine.a.b.b.a(ctx.M().d(), ctx, "duoiluon.mp3");
			chiuBai  = org.anddev.andengine.a.b.b.a(ctx.M().d(), ctx, "chiu.mp3");
			danhBai  = new org.anddev.andengine.a.b.a_2[10];
			danhBai[0] = org.anddev.andengine.a.b.b.a(ctx.M().d(), ctx, "dinotluon.mp3");
			danhBai[1] = org.anddev.andengine.a.b.b.a(ctx.M().d(), ctx, "baovecheocanh.mp3");
			danhBai[2] = org.anddev.andengine.a.b.b.a(ctx.M().d(), ctx, "oihetnhiroi.mp3");
			danhBai[3] = org.anddev.andengine.a.b.b.a(ctx.M().d(), ctx, "hettamroi.mp3");
			danhBai[4] = org.anddev.andengine.a.b.b.a(ctx.M().d(), ctx, "hetturoi.mp3");
			danhBai[5] = org.anddev.andengine.a.b.b.a(ctx.M().d(), ctx, "hetnguroi.mp3");
			danhBai[6] = org.anddev.andengine.a.b.b.a(ctx.M().d(), ctx, "hetlucroi.mp3");
			danhBai[7] = org.anddev.andengine.a.b.b.a(ctx.M().d(), ctx, "hetthatroi.mp3");
			danhBai[8] = org.anddev.andengine.a.b.b.a(ctx.M().d(), ctx, "hetbatroi.mp3");
			danhBai[9] = org.anddev.andengine.a.b.b.a(ctx.M().d(), ctx, "hetcuuroi.mp3");
			padaBai  = new org.anddev.andengine.a.b.a_2[2];
			padaBai[0]  = org.anddev.andengine.a.b.b.a(ctx.M().d(), ctx, "uluon.mp3");
			padaBai[1]  = org.anddev.andengine.a.b.b.a(ctx.M().d(), ctx, "uroi.mp3");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Passes the folder to both a.a.b.a and a.b.b.a, because musicTrack is loaded through a.a.b
	 * with ctx.M().e() and the six effects through a.b.b with ctx.M().d().
	 */
	public static void loadXengSounds(BaseGameActivity ctx) {
		org.anddev.andengine.a.b.b.a("mfx/");
		org.anddev.andengine.a.a.b.a("mfx/");
		try {
			musicTrack = org.anddev.andengine.a.a.b.a(ctx.M().e(), ctx, "xeng_music.mp3");
			musicTrack.g();
			spinSound  = org.anddev.andengine.a.b.b.a(ctx.M().d(), 
					ctx, "xeng_spin.mp3");
			winSound  = org.anddev.andengine.a.b.b.a(ctx.M().d(), 
					ctx, "xeng_win.mp3");
			clickSound  = org.anddev.andengine.a.b.b.a(ctx.M().d(), 
					ctx, "xeng_click.mp3");
			moneySound  = org.anddev.andengine.a.b.b.a(ctx.M().d(), 
					ctx, "xeng_money.mp3");
			loseSound  = org.anddev.andengine.a.b.b.a(ctx.M().d(), 
					ctx, "xeng_lose.mp3");
			shotSound  = org.anddev.andengine.a.b.b.a(ctx.M().d(), 
					ctx, "xeng_shot.mp3");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
}
