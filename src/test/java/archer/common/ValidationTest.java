/*
 * Checks Validator's username and password rules on sample strings, and
 * VersionChecker.compareVersions on version triples, by plain assertions.
 */
package archer.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import archer.common.validation.Validator;
import org.junit.Test;

/** The account form's name and password rules and the update check. */
public class ValidationTest {

	@Test
	public void namesAndPasswords() {
		assertTrue(Validator.isValidUsername("nguyen_van_a1"));
		// A name with diacritics is refused, and so are the 21-character name and the empty one.
		assertFalse(Validator.isValidUsername("nguyễn"));
		assertFalse(Validator.isValidUsername("a23456789012345678901"));
		assertFalse(Validator.isValidUsername(""));
		assertTrue(Validator.isValidPassword("abc123"));
		// Six characters pass and five do not; a space inside also fails.
		assertFalse(Validator.isValidPassword("abc12"));
		assertFalse(Validator.isValidPassword("abc 123"));
	}

	@Test
	public void versionComparison() {
		assertEquals(UpdateType.MajorUpdate, VersionChecker.compareVersions("1.2.3", "1.0.0", "1.3.0"));
		assertEquals(UpdateType.MinorUpdate, VersionChecker.compareVersions("1.2.3", "1.2.4", "1.2.3"));
		// With 2.0.0 first the result is Same, and the two-part 1.2 also compares as Same against
		// these.
		assertEquals(UpdateType.Same, VersionChecker.compareVersions("2.0.0", "1.2.4", "1.9.9"));
		assertEquals(UpdateType.Same, VersionChecker.compareVersions("1.2", "1.2.4", "1.3.0"));
	}
}
