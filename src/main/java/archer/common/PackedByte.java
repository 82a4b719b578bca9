/*
 * Splits one byte into fields: bits 0–2 as low, bits 3–5 as mid (each 0–7), and bits 6 and 7
 * singly.
 */
package archer.common;

public final class PackedByte {

	private byte low;

	public final byte getLow() {
		return low;
	}

	private byte mid;

	public final byte getMid() {
		return mid;
	}

	private byte bit6;

	public final byte getBit6() {
		return bit6;
	}

	private byte bit7;

	public final byte getBit7() {
		return bit7;
	}

	private PackedByte(byte packed) {
		this.low = (byte) (packed & Integer.parseInt("00000111", 2));
		this.mid = (byte) ((packed & Integer.parseInt("00111000", 2)) >> 3);
		this.bit6 = (byte) ((packed & Integer.parseInt("01000000", 2)) >> 6);
		// The byte is sign-extended, but the mask keeps only bit 7, so bit7 is 0 or 1; for
		// example, -1 gives 7, 7, 1, 1.
		this.bit7 = (byte) ((packed & Integer.parseInt("10000000", 2)) >> 7);
	}

	public final static PackedByte decode(byte packed) {
		return new PackedByte(packed);
	}
}
