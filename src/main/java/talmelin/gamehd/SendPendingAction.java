/*
 * Sends the flag request whose value is whether the table is currently not in round state.
 */
package talmelin.gamehd;

import archer.client.utils.PacketFactory;

final class SendPendingAction implements Runnable {
   final OnConfirmAction handler;

   SendPendingAction(OnConfirmAction handler) {
      this.handler = handler;
   }

   public final void run() {
      PacketFactory.requestFlag(this.handler.activity.isNotInRoundState());
   }
}
