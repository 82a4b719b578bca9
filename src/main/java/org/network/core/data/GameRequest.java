package org.network.core.data;

/**
 * Payload of a message being written. Fields go on the wire in the order they are written:
 * a byte as 1 byte, an int as 4, a long as 8 (big-endian), a string as a 2-byte length followed by
 * its UTF-8 bytes.
 *
 * @param <T> the kind of data the request is written for; it does not change the encoding
 */
public interface GameRequest<T> {

	void write(byte value);

	void write(int value);

	void write(long value);

	void write(String value);
}
