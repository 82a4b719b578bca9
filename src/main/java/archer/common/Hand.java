/*
 * Poker hand evaluation over a card list kept in ascending rank order, with aces ranked above
 * kings. addCard keeps that order on every insert, classify ranks the hand from 0 (high card) to 8
 * (straight flush) using the suit and run helpers, and selectBest calls classify and then picks
 * the five cards forming that category plus kickers. Helpers rebuild their counts from the current
 * cards on each call, so nothing is cached between calls.
 */
package archer.common;

public final class Hand extends CardList {

  // aces (rank 1) count as the highest rank
  private static int rankOf(int rank) {
    return rank == 1 ? 14 : rank;
  }

  /**
   * Aces are counted at index 14 and again at index 1, so the run search sees both 10-J-Q-K-A and
   * A-2-3-4-5.
   */
  private int[] countRanks() {
    int[] cnt = new int[15];
    for (Card card : this) {
      ++cnt[rankOf(card.rank)];
      if (card.rank == 1) {
        ++cnt[1];
      }
    }
    return cnt;
  }

  /**
   * Assumes suits 0 to 3; returns the first suit holding at least five cards, or -1.
   */
  private int findFlushSuit() {
    int[] cnt = new int[4];
    for (Card card : this) {
      ++cnt[card.suit];
    }
    for (int i = 0; i < 4; ++i) {
      if (cnt[i] >= 5) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Tries run starts from 10 down to 1 and returns the lowest rank of the first complete run:
   * 9-10-J-Q-K returns 9, and A-2-3-4-5 returns 1 via the duplicated ace count.
   */
  private int findStraightHigh() {
    boolean complete;
    int[] cnt = countRanks();
    for (int i = 10; i > 0; --i) {
      complete = true;
      for (int j = 0; j < 5; ++j) {
        if (cnt[i + j] == 0) {
          complete = false;
          break;
        }
      }
      if (complete) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Same run search limited to the flush suit, using raw ranks with aces copied to index 14.
   */
  private int findStraightFlushHigh() {
    boolean complete;
    int suit = findFlushSuit();
    if (suit < 0) {
      return -1;
    }
    int[] cnt = new int[15];
    for (Card card : this) {
      if (card.suit == suit) {
        ++cnt[card.rank];
        if (card.rank == 1) {
          ++cnt[14];
        }
      }
    }
    for (int i = 10; i > 0; --i) {
      complete = true;
      for (int j = 0; j < 5; ++j) {
        if (cnt[i + j] == 0) {
          complete = false;
          break;
        }
      }
      if (complete) {
        return i;
      }
    }
    return -1;
  }

  public final Hand selectBest() {
    Hand best = null;
    switch (classify()) {
      case 1:
        // Takes the highest rank seen exactly twice, then fills kickers from the top of the
        // ascending list with once-seen ranks until five cards.
        best = new Hand();
        int k = 0;
        int[] cnt = countRanks();
        for (int i = 14; i >= 2; --i) {
          if (cnt[i] == 2) {
            for (Card card : this) {
              if (rankOf(card.rank) == i) {
                best.addCard(card);
              }
            }
            k = i;
            break;
          }
        }
        for (int i = size() - 1; i >= 0; --i) {
          if (cnt[get(i).rank] == 1) {
            best.addCard(get(i));
          }
					if (best.size() == 5) {
						break;
					}
        }
        break;
      case 2:
        best = new Hand();
        cnt = countRanks();
        for (int i = 14; i >= 2; --i) {
          if (cnt[i] == 2) {
            for (Card card : this) {
              if (rankOf(card.rank) == i) {
                best.addCard(card);
              }
            }
            // Stops after the two highest pairs, then adds the highest card outside those pairs.
            if (best.size() >= 4) {
              break;
            }
          }
        }
        // best is itself ascending, so get(0) and get(3) hold the lower and higher pair ranks; the
        // first card from the top matching neither becomes the kicker.
        for (int i = size() - 1; i >= 0; --i) {
          if (rankOf(get(i).rank) != rankOf(best.get(0).rank)
              && rankOf(get(i).rank) != rankOf(best.get(3).rank)) {
            best.addCard(get(i));
            break;
          }
        }
        break;
      case 3:
        best = new Hand();
        k = 0;
        cnt = countRanks();
        for (int i = 14; i >= 2; --i) {
          if (cnt[i] == 3) {
            for (Card card : this) {
              if (rankOf(card.rank) == i) {
                best.addCard(card);
              }
            }
            k = i;
            break;
          }
        }
        for (int i = size() - 1; i >= 0; --i) {
          if (rankOf(get(i).rank) != k) {
            best.addCard(get(i));
						if (best.size() == 5) {
							break;
						}
          }
        }
        break;
      case 4:
        best = new Hand();
        k = findStraightHigh();
        // k is the run's lowest rank; one card is taken for each of k to k+4, and rankOf maps k=1
        // to the ace for A-2-3-4-5.
        for (int i = 0; i < 5; ++i) {
          for (Card card : this) {
            if (rankOf(card.rank) == rankOf(k + i)) {
              best.addCard(card);
              break;
            }
          }
        }
        break;
      case 5:
        best = new Hand();
        k = findFlushSuit();
        if (k < 0) {
          best = null;
        } else {
          for (int i = size() - 1; i >= 0; --i) {
            if (get(i).suit == k) {
              best.addCard(get(i));
							if (best.size() == 5) {
								break;
							}
            }
          }
        }
        break;
      case 6:
        best = new Hand();
        cnt = countRanks();
        for (int i = 14; i >= 2; --i) {
          if (cnt[i] == 3) {
            for (Card card : this) {
              if (rankOf(card.rank) == i) {
                best.addCard(card);
              }
            }
            // Zeroing the triple's count stops the pair search picking the same rank; from a
            // second triple only two cards are taken because of the size-5 check.
            cnt[i] = 0;
            break;
          }
        }
        for (int i = 14; i >= 2; --i) {
          if (cnt[i] >= 2) {
            for (Card card : this) {
              if (rankOf(card.rank) == i) {
                best.addCard(card);
								if (best.size() == 5) {
									break;
								}
              }
            }
            break;
          }
        }
        break;
      case 7:
        best = new Hand();
        k = -1;
        cnt = countRanks();
        // The quad rank is searched upward from 2; the kicker is the highest card of any other
        // rank.
        for (int i = 2; i < 15; ++i) {
          if (cnt[i] == 4) {
            k = i;
            break;
          }
        }
        for (Card card : this) {
          if (rankOf(card.rank) == k) {
            best.addCard(card);
          }
        }
        for (int i = size() - 1; i >= 0; --i) {
          if (rankOf(get(i).rank) != k) {
            best.addCard(get(i));
            break;
          }
        }
        break;
      case 8:
        k = findFlushSuit();
        int hi = findStraightFlushHigh();
        best = new Hand();
        for (int i = 0; i < 5; ++i) {
          for (Card card : this) {
						if (card.suit == k && rankOf(card.rank) == rankOf(hi + i)) {
              best.addCard(card);
            }
          }
        }
        break;
      default:
        best = new Hand();
        for (int i = size() - 1; i >= 0; --i) {
          best.addCard(get(i));
					if (best.size() == 5) {
						break;
					}
        }
    }
    return best;
  }

  // 8 straight flush, 7 four of a kind, 6 full house, 5 flush, 4 straight,
  // 3 three of a kind, 2 two pairs, 1 pair, 0 high card
  public final int classify() {
    // Starts at 5 (flush): a straight flush raises it to 8, while repeated ranks and plain
    // straights are examined only when no flush suit exists.
    int type = 5;
    if (findStraightFlushHigh() >= 0) {
      type = 8;
    } else if (findFlushSuit() < 0) {
      if (findStraightHigh() < 0) {
        type = 0;
        int[] cnt = countRanks();
        // stat[n] counts ranks seen exactly n times for n 2 to 4, skipping index 1 so aces count
        // once; two kings and three fives give stat[2]=1 and stat[3]=1, a full house.
        int[] stat = new int[5];
        for (int i = 2; i < 15; ++i) {
          if (cnt[i] > 1) {
            ++stat[cnt[i]];
          }
        }
        if (stat[4] > 0) {
          type = 7;
        } else if (stat[3] > 0 && stat[2] > 0) {
          type = 6;
        } else if (stat[3] > 1) {
          type = 6;
        } else if (stat[3] > 0) {
          type = 3;
        } else if (stat[2] > 1) {
          type = 2;
        } else if (stat[2] > 0) {
          type = 1;
        }
      } else {
        type = 4;
      }
    }
    return type;
  }

  /**
   * Inserts before the first card of equal or higher rank, keeping the list ascending: adding 3 to
   * [5, 9] gives [3, 5, 9], and an ace is appended after kings.
   */
  @Override
  public final void addCard(Card card) {
    int i = 0;
    boolean inserted = false;
    for (i = 0; i < size(); i++) {
      Card crt = get(i);
			int rc = rankOf(crt.rank) < rankOf(card.rank) ? 1 : rankOf(crt.rank) == rankOf(card.rank) ? 0
					: -1;
      if (rc <= 0) {
        add(i, card);
        inserted = true;
        break;
      }
    }
    if (!inserted) {
      add(card);
    }
  }

}
