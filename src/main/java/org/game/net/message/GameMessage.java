package org.game.net.message;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.apache.mina.filter.codec.ProtocolEncoder;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;
import org.game.net.data.GameRequestImpl;
import org.network.core.data.GameRequest;

/**
 * A message: a one-byte code and its payload. On the wire: the code, the payload length as a
 * 4-byte int, then the payload.
 */
public class GameMessage {

	private final byte code;
	private final GameRequest<?> content;

	public GameMessage(int code, GameRequest<?> content) {
		this.code = (byte) code;
		this.content = content == null ? new GameRequestImpl() : content;
	}

	public int getCode() {
		return code;
	}

	/** The payload, never null; a received one is a {@link GameRequestImpl} at its first field. */
	public GameRequest<?> getContent() {
		return content;
	}

	/**
	 * MINA codec of the wire format. A message is encoded when it is written, so fields written
	 * into its request after it was built are sent too.
	 */
	public static final class Codec implements ProtocolCodecFactory {

		private static final int HEADER = 5;

		private final ProtocolEncoder encoder = new ProtocolEncoderAdapter() {
			@Override
			public void encode(IoSession session, Object message, ProtocolEncoderOutput out) {
				GameMessage m = (GameMessage) message;
				byte[] payload = ((GameRequestImpl) m.getContent()).toByteArray();
				IoBuffer buffer = IoBuffer.allocate(HEADER + payload.length);
				buffer.put(m.code).putInt(payload.length).put(payload).flip();
				out.write(buffer);
			}
		};

		private final ProtocolDecoder decoder = new CumulativeProtocolDecoder() {
			@Override
			protected boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) {
				if (in.remaining() < HEADER) {
					return false;
				}
				int start = in.position();
				byte code = in.get();
				int length = in.getInt();
				if (in.remaining() < length) {
					in.position(start);
					return false;
				}
				byte[] payload = new byte[length];
				in.get(payload);
				out.write(new GameMessage(code, new GameRequestImpl(payload)));
				return true;
			}
		};

		@Override
		public ProtocolEncoder getEncoder(IoSession session) {
			return encoder;
		}

		@Override
		public ProtocolDecoder getDecoder(IoSession session) {
			return decoder;
		}
	}
}
