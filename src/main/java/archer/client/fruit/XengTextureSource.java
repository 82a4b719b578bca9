/*
 * Texture source that opens the xeng raw resource from the activity's resources each time a() is
 * called; GameResources.load builds one as its atlas and catches the IOException its constructor
 * declares.
 */
package archer.client.fruit;

import gamebai.phom.tienlen.xito.R;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.c.f_2;
import org.anddev.andengine.ui.activity.BaseGameActivity;

final class XengTextureSource extends org.anddev.andengine.opengl.c.d.a.a_2 {
	private final BaseGameActivity activity;
	XengTextureSource(org.anddev.andengine.opengl.c.d.a.e pixelFormat,f_2 textureOptions,BaseGameActivity activity) throws IOException {
		super(pixelFormat, textureOptions);
		this.activity = activity;
	}

	@Override
	protected final InputStream a() {
		return activity.getResources().openRawResource(R.drawable.xeng);
	}
}
