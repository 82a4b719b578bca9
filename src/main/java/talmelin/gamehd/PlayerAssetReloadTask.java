/*
 * Requests a player's assets by passing the fragment's player name and assetType to
 * PacketFactory.requestTextAndEnum, the same call PlayerAssetRefreshTask makes.
 */
package talmelin.gamehd;

import archer.client.utils.PacketFactory;

final class PlayerAssetReloadTask implements Runnable {
	final PlayerAssetFragment fragment;

	PlayerAssetReloadTask(PlayerAssetFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		String playerName = PlayerAssetFragment.getPlayerName(this.fragment);
		PacketFactory.requestTextAndEnum(playerName, this.fragment.assetType);
	}
}
