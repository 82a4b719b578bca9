/*
 * Holds the textures, font, context and gameState that the fruit classes share statically. load
 * registers the XengTextureSource atlas, two asset textures and the font texture with the
 * activity's managers, then loads the sounds. The region getters read atlas and dialogTexture, so
 * load has to run before any sprite of these classes is built. gameState is 1 while bets are taken
 * and 2 once a start request has been sent.
 */
package archer.client.fruit;

import app.game.table.SoundBank;

import android.content.Context;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.c.e_2;
import org.anddev.andengine.opengl.c.f_2;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public final class GameResources {
	public static org.anddev.andengine.opengl.b.a_2 font;
	public static org.anddev.andengine.opengl.c.a.a.a_2 fontTexture;
	public static org.anddev.andengine.opengl.c.a.a.a_2 xengTexture;
	public static Context context;
	public static org.anddev.andengine.opengl.c.a.a.a_2 dialogTexture;
	public static int gameState;
	private static org.anddev.andengine.opengl.c.a_2 atlas;
	public static void load(BaseGameActivity context) {
		GameResources.context = context;
		// A failure building or registering the atlas is only printed, leaving atlas unset for the
		// region getters.
		try {
			atlas = new XengTextureSource(org.anddev.andengine.opengl.c.d.a.e.RGBA_8888,f_2.b,context);
			e_2 manager = context.M().f();
			manager.a(atlas);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");
		dialogTexture = new org.anddev.andengine.opengl.c.a.a.a_2(256,64,f_2.f);
		org.anddev.andengine.opengl.c.a.a.b.a(dialogTexture,GameResources.context,"btn_dialog_normal.png",0,0,1,1);
		org.anddev.andengine.opengl.c.a.a.b.a(dialogTexture,GameResources.context,"btn_dialog_clicked.png",117,0,1,1);
		context.M().f().a(dialogTexture);
		
		xengTexture = new org.anddev.andengine.opengl.c.a.a.a_2(512,512,f_2.f);
		org.anddev.andengine.opengl.c.a.a.b.a(xengTexture,GameResources.context,"xeng_center.png",0,0,1,1);
		context.M().f().a(xengTexture);
		
		fontTexture = new org.anddev.andengine.opengl.c.a.a.a_2(256,256,f_2.f);
		font = new org.anddev.andengine.opengl.b.a_2(fontTexture,
				Typeface.create(Typeface.DEFAULT,Typeface.BOLD),22, 0xFFFFFFFF);
		context.M().f().a(fontTexture);
		context.M().g().a(font);
		//----- sound loading
		SoundBank.loadXengSounds(context);
	}
	/**
	 * Each getter builds a new region over fixed coordinates on its texture, so every sprite gets
	 * its own region object.
	 */
	public static org.anddev.andengine.opengl.c.e.c getPanelRegion() {
		return new org.anddev.andengine.opengl.c.e.c(atlas,500,289,300,120,5,2);
	}
	public static org.anddev.andengine.opengl.c.e.c getMarkerRegion() {
		return new org.anddev.andengine.opengl.c.e.c(atlas,836,423,36,18,2,1);
	}
	public static org.anddev.andengine.opengl.c.e.c getChipRegion() {
		return new org.anddev.andengine.opengl.c.e.c(atlas,409,303,90,48,5,2);
	}
	public static org.anddev.andengine.opengl.c.e.c getBetRegion() {
		return new org.anddev.andengine.opengl.c.e.c(atlas,399,505,96,48,2,1);
	}
	public static org.anddev.andengine.opengl.c.e.c getCellRegion() {
		return new org.anddev.andengine.opengl.c.e.c(atlas,409,352,88,44,2,2);
	}
	public static org.anddev.andengine.opengl.c.e.c getDialogButtonRegion() {
		return new org.anddev.andengine.opengl.c.e.c(dialogTexture,0,0,234,35,2,1);
	}
}
