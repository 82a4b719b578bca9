/*
 * Sends a single-byte request whose code is fixed at construction; the int is narrowed to a byte,
 * so only its low eight bits are sent, and 300 goes out as 44.
 */
package ab.bc.ui;

import archer.client.utils.PacketFactory;

final class SendCodeRunnable implements Runnable {

    final MainItemsFragment fragment;
    private final int code;

    SendCodeRunnable(MainItemsFragment fr, int cd) {
        fragment = fr;
        code = cd;
    }

    @Override
    public final void run() {
        PacketFactory.requestByte((byte) code);
    }
}
