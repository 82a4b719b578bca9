/*
 * Requests a player's assets by passing the fragment's player name and assetType to
 * PacketFactory.requestTextAndEnum when run.
 */
package talmelin.gamehd;

import archer.client.utils.PacketFactory;

final class PlayerAssetRefreshTask implements Runnable {
	final PlayerAssetFragment fragment;

	PlayerAssetRefreshTask(PlayerAssetFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		String playerName = PlayerAssetFragment.getPlayerName(this.fragment);
		PacketFactory.requestTextAndEnum(playerName, this.fragment.assetType);
	}
}
