package app.game.table;

import android.graphics.Typeface;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

/**
 * Lets a test build the seats of a table without starting its engine: every image counts as drawn
 * and every atlas and font gets a texture, as loadTextures leaves them. The static state of
 * GameTextures is put back afterwards, so no other test sees it.
 */
public final class TableTextures extends ExternalResource {

	/** Only a Context for the seats' texts; its engine is never started. */
	public static final class Host extends org.anddev.andengine.ui.activity.BaseGameActivity {
		@Override public org.anddev.andengine.c.a_2 B() { return null; }
		@Override public void C() { }
		@Override public org.anddev.andengine.d.c.b E() { return null; }
		@Override public void e_() { }
	}

	private final Map<Field, Object> saved = new HashMap<>();

	@Override
	protected void before() throws Exception {
		org.anddev.andengine.opengl.c.a.a.a_2 atlas = new org.anddev.andengine.opengl.c.a.a.a_2(2048, 2048,
				org.anddev.andengine.opengl.c.f_2.f);
		for (Field f : GameTextures.class.getDeclaredFields()) {
			if (!Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())) {
				continue;
			}
			f.setAccessible(true);
			Object value = f.get(null);
			saved.put(f, value instanceof Object[] ? ((Object[]) value).clone() : value);
			if (f.getType() == boolean.class && f.getName().endsWith("Loaded")) {
				f.setBoolean(null, true);
			} else if (f.getType() == atlas.getClass()) {
				f.set(null, atlas);
			} else if (f.getType() == org.anddev.andengine.opengl.b.a_2.class) {
				f.set(null, new org.anddev.andengine.opengl.b.a_2(atlas, Typeface.DEFAULT, 18, 0));
			} else if (f.getType() == atlas.getClass().arrayType()) {
				java.util.Arrays.fill((Object[]) value, atlas);
			}
		}
		GameTextures.mainActivity = Robolectric.buildActivity(Host.class).get();
		GameTextures.engine = new org.anddev.andengine.c.a_2(null);
	}

	@Override
	protected void after() {
		try {
			for (Map.Entry<Field, Object> e : saved.entrySet()) {
				Object now = e.getKey().get(null);
				if (now instanceof Object[] && e.getValue() != null) {
					Object[] before = (Object[]) e.getValue();
					System.arraycopy(before, 0, now, 0, before.length);
				} else {
					e.getKey().set(null, e.getValue());
				}
			}
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}
}
