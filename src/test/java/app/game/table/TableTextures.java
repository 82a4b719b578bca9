package app.game.table;

import android.graphics.Typeface;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import archer.client.model.GameContext;

/**
 * Lets a test build the seats of a table without starting its engine: every image counts as drawn
 * and every atlas and font gets a texture, as loadTextures leaves them, and the common sounds are
 * loaded. The static state of GameTextures and SoundBank is put back afterwards, so no other test
 * sees it.
 */
public final class TableTextures extends ExternalResource {

	/** Only a Context for the seats' texts and an engine that is never started. */
	public static final class Host extends org.anddev.andengine.ui.activity.BaseGameActivity {
		@Override public org.anddev.andengine.c.a_2 B() { return new org.anddev.andengine.c.a_2(null); }
		@Override public void C() { }
		@Override public org.anddev.andengine.d.c.b E() { return null; }
		@Override public void e_() { }
	}

	private final Map<Field, Object> saved = new HashMap<>();

	/** The data of the player at the seat index with the money, as a join gives it. */
	public static GameContext player(int index, int money) {
		return new GameContext("p" + index, money, (byte) 1, (byte) index, "item", 0, false);
	}

	@Override
	protected void before() throws Exception {
		org.anddev.andengine.opengl.c.a.a.a_2 atlas = new org.anddev.andengine.opengl.c.a.a.a_2(2048, 2048,
				org.anddev.andengine.opengl.c.f_2.f);
		save(SoundBank.class);
		for (Field f : save(GameTextures.class)) {
			Object value = f.get(null);
			if (f.getType() == boolean.class && f.getName().endsWith("Loaded")) {
				f.setBoolean(null, true);
			} else if (f.getType() == atlas.getClass()) {
				f.set(null, atlas);
			} else if (f.getType() == org.anddev.andengine.opengl.b.a_2.class) {
				f.set(null, new org.anddev.andengine.opengl.b.a_2(atlas, Typeface.DEFAULT, 18, 0));
			} else if (f.getType() == org.anddev.andengine.opengl.b.f.class) {
				f.set(null, new org.anddev.andengine.opengl.b.f(atlas, Typeface.DEFAULT, 18, 0));
			} else if (f.getType() == atlas.getClass().arrayType()) {
				java.util.Arrays.fill((Object[]) value, atlas);
			}
		}
		Host host = Robolectric.buildActivity(Host.class).create().get();
		GameTextures.mainActivity = host;
		GameTextures.engine = host.M();
		SoundBank.loadCommonSounds(host);
		// The seats' fades and pulses run on this timer; it stops with the test.
		GameTextures.timer = new java.util.Timer();
	}

	/** Remembers the class's static fields, copying arrays, and returns them. */
	private java.util.List<Field> save(Class<?> owner) throws IllegalAccessException {
		java.util.List<Field> fields = new java.util.ArrayList<>();
		for (Field f : owner.getDeclaredFields()) {
			if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
				f.setAccessible(true);
				Object value = f.get(null);
				saved.put(f, value instanceof Object[] ? ((Object[]) value).clone() : value);
				fields.add(f);
			}
		}
		return fields;
	}

	@Override
	protected void after() {
		GameTextures.timer.cancel();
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
