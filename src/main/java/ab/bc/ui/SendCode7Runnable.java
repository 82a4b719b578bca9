/*
 * Runnable that sends a single-byte request with code 7 through PacketFactory; the stored fragment
 * plays no part in run.
 */
package ab.bc.ui;

import archer.client.utils.PacketFactory;

final class SendCode7Runnable implements Runnable {

    final MainItemsFragment fragment;

    SendCode7Runnable(MainItemsFragment fr) {
        fragment = fr;
    }

    @Override
    public final void run() {
        PacketFactory.requestByte((byte) 7);
    }
}
