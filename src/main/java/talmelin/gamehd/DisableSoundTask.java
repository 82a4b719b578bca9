/*
 * Runnable that sends PacketFactory.requestFlag with false each time it runs, with no check of any
 * state first.
 */
package talmelin.gamehd;

import archer.client.utils.PacketFactory;

final class DisableSoundTask implements Runnable {

	final XengClientActivity activity;

	DisableSoundTask(XengClientActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		PacketFactory.requestFlag(false);
	}
}
