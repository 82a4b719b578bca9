/*
 * Defers a call to PacketFactory.requestNull71 until run; nothing from the stored activity is
 * passed to it.
 */
package talmelin.gamehd;

import archer.client.utils.PacketFactory;

final class ShowRulesRunnable implements Runnable {
    final CommonActionActivity activity;

    ShowRulesRunnable(CommonActionActivity commonActionActivity) {
        this.activity = commonActionActivity;
    }

    @Override
    public final void run() {
        PacketFactory.requestNull71();
    }
}
