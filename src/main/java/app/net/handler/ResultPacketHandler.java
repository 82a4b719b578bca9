/*
 * Decodes domino table packets for a DealView after the parent handler, and only while isActive()
 * holds. Each code reads a fixed sequence of bytes and ints from the request and calls one
 * controller method. Pieces arrive as single byte codes, which Domino.decode turns into Domino
 * objects; their left and right fields are passed on where the controller takes plain values.
 * Piece lists use PieceList, filled with add where the wire order is kept and with insertSorted
 * for the hand and up lists.
 */
package app.net.handler;

import app.game.callback.DealView;

import archer.common.Domino;
import archer.common.PieceList;

import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;

public final class ResultPacketHandler extends TablePacketHandler {

    public ResultPacketHandler(DealView controller) {
        super(controller);
    }

    @Override
    public final void handlePacket(GameMessage packet) {
        // process core messages etc.
        super.handlePacket(packet);

        if (this.isActive()) {
            DealView controller = (DealView) activity;
            GameRequestImpl request = (GameRequestImpl) packet.getContent();

            switch (packet.getCode()) {
                // A seat byte and an int value, passed to setScore.
                case -2: {
                    byte pos = request.readByte();
                    int draw = request.readInt();
                    controller.setScore(pos, draw);
                    break;
                }
                case 120:
                    // Java evaluates arguments left to right, so the first byte read becomes the
                    // first argument; cases 81 and 82 rely on the same rule.
                    controller.setTurn(request.readByte(), request.readByte());
                    break;
                case -99: {
                    // Two flag bytes, each true only when equal to 1, then exactly four signed
                    // bytes widened into the int array, whose length is fixed at 4.
                    boolean outFlag = request.readByte() == 1;
                    boolean passFlag = request.readByte() == 1;
                    int k = 0;
                    int[] dice = new int[4];
                    while (k < 4) {
                        byte code = request.readByte();
                        dice[k] = code;
                        k++;
                    }
                    controller.setButtons(outFlag, passFlag, dice);
                    break;
                }
                case 41:
                    // No body is read.
                    controller.hideButtons();
                    break;
                // Code 29 shows and code 50 hides; both read a piece code and then a value byte,
                // and pass the piece's left and right parts separately.
                case 29: {
                    byte code = request.readByte();
                    Domino domino = Domino.decode(code);
                    byte value = request.readByte();
                    controller.showDice(domino.left, domino.right, value);
                    break;
                }
                case 50: {
                    byte code = request.readByte();
                    Domino domino = Domino.decode(code);
                    byte value = request.readByte();
                    controller.hideDice(domino.left, domino.right, value);
                    break;
                }
                // Codes 33 and 36 each read one piece code; code 33 sends it to showHint and code
                // 36 to showTableInfo.
                case 33: {
                    byte code = request.readByte();
                    Domino domino = Domino.decode(code);
                    controller.showHint(domino);
                    break;
                }
                case 36:
                    controller.showTableInfo(Domino.decode(request.readByte()));
                    break;
                // A seat byte, then one piece passed separately, then the remaining bytes as a
                // hand kept in order by insertSorted; an empty remainder gives an empty PieceList.
                case 26: {
                    PieceList pieces = new PieceList();
                    byte pos = request.readByte();
                    byte code = request.readByte();
                    Domino domino = Domino.decode(code);
                    while (request.hasMore()) {
                        pieces.insertSorted(Domino.decode(request.readByte()));
                    }
                    controller.showPlayerHand(pos, domino, pieces);
                    break;
                }
                // Three lists share the body, each preceded by its own count byte, and deck is
                // reused for the third count; front and back keep wire order, while up is inserted
                // sorted.
                case 40: {
                    byte pos = request.readByte();
                    byte deck = request.readByte();
                    PieceList front = new PieceList();
                    for (int i = 0; i < deck; i++) {
                        byte code = request.readByte();
                        front.add(Domino.decode(code));
                    }
                    byte column = request.readByte();
                    PieceList up = new PieceList();
                    for (int i = 0; i < column; i++) {
                        byte code = request.readByte();
                        up.insertSorted(Domino.decode(code));
                    }
                    deck = request.readByte();
                    PieceList back = new PieceList();
                    for (int i = 0; i < deck; i++) {
                        byte code = request.readByte();
                        back.add(Domino.decode(code));
                    }
                    // the last piece is optional
                    Domino domino = request.hasMore() ? Domino.decode(request.readByte()) : null;
                    controller.showHands(pos, front, up, back, domino);
                    break;
                }
                case 81:
                    controller.setSeatPosition(request.readByte(), request.readByte());
                    break;
                case 82:
                    // The arguments are read in order: a byte, a piece code, then another byte.
                    controller.setPlayerBet(request.readByte(), Domino.decode(request.readByte()), request.readByte());
                    break;
                case 122: {
                    // Six single-byte fields come first, then a count byte n and n signed bytes
                    // widened into the dice array.
                    byte left = request.readByte();
                    byte right = request.readByte();
                    byte pointFirst = request.readByte();
                    byte winner = request.readByte();
                    byte winFirst = request.readByte();
                    byte using = request.readByte();
                    byte n = request.readByte();
                    int[] dice = new int[n];
                    for (int i = 0; i < n; i++) {
                        byte code2 = request.readByte();
                        dice[i] = code2;
                    }
                    controller.showWinners(left, right, pointFirst, winner, winFirst, using, dice);
                    break;
                }
                // No body is read for codes 117 and 119.
                case 117:
                    controller.passCard();
                    break;
                case 119:
                    controller.resetTable();
                    break;
                default:
                    break;
            }
        }
    }

}
