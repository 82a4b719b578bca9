package org.game.net.data;

import java.nio.charset.StandardCharsets;

import org.apache.mina.core.buffer.IoBuffer;
import org.network.core.data.GameRequest;

/**
 * The payload of a message: written field by field before it is sent, read field by field in the
 * same order when it arrives.
 */
@SuppressWarnings("rawtypes")
public class GameRequestImpl implements GameRequest {

	private final IoBuffer buffer;
	private final boolean incoming;

	/** An empty payload to write into. */
	public GameRequestImpl() {
		buffer = IoBuffer.allocate(32).setAutoExpand(true);
		incoming = false;
	}

	/** A received payload, read from its first byte. */
	public GameRequestImpl(byte[] payload) {
		buffer = IoBuffer.wrap(payload);
		incoming = true;
	}

	@Override
	public void write(byte value) {
		buffer.put(value);
	}

	@Override
	public void write(int value) {
		buffer.putInt(value);
	}

	@Override
	public void write(long value) {
		buffer.putLong(value);
	}

	@Override
	public void write(String value) {
		byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
		buffer.putUnsignedShort(bytes.length);
		buffer.put(bytes);
	}

	public byte readByte() {
		return buffer.get();
	}

	public int readInt() {
		return buffer.getInt();
	}

	public long readLong() {
		return buffer.getLong();
	}

	public String readString() {
		byte[] bytes = new byte[buffer.getUnsignedShort()];
		buffer.get(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}

	/** Whether unread payload remains. */
	public boolean hasMore() {
		return incoming && buffer.hasRemaining();
	}

	/** The whole payload: what was written, or all that was received. */
	public byte[] toByteArray() {
		IoBuffer all = buffer.duplicate();
		if (incoming) {
			all.rewind();
		} else {
			all.flip();
		}
		byte[] bytes = new byte[all.remaining()];
		all.get(bytes);
		return bytes;
	}
}
