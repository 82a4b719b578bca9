/*
 * Runnable that sends a single-byte request with code 17 through PacketFactory; the stored parent
 * plays no part in run.
 */
package ab.bc.ui;

import archer.client.utils.PacketFactory;

final class ConfirmCopyRunnable implements Runnable {

    final ConfirmDialogListener parent;

    ConfirmCopyRunnable(ConfirmDialogListener p) {
        parent = p;
    }

    @Override
    public final void run() {
        PacketFactory.requestByte((byte) 17);
    }
}
