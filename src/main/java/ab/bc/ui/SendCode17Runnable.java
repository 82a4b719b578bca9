/*
 * Runnable that sends a single-byte request with code 17 through PacketFactory; the stored
 * fragment plays no part in run.
 */
package ab.bc.ui;

import archer.client.utils.PacketFactory;

final class SendCode17Runnable implements Runnable {

    final MainItemsFragment fragment;

    SendCode17Runnable(MainItemsFragment fr) {
        fragment = fr;
    }

    @Override
    public final void run() {
        PacketFactory.requestByte((byte) 17);
    }
}
