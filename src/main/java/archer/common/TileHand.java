/*
 * A sorted hand of cards that backtracks over every way to split the cards into groups, where each
 * group is all one rank or a same-suit run of consecutive ranks. checkWin stops at the first valid
 * split. findBestArrangement instead tries every split and writes the cheapest one into each
 * card's state. Both searches share groupAssignment, and each recursive step undoes its own marks
 * before it returns. A split counts only if every card with extraData 1 lies in a different closed
 * group.
 */
package archer.common;

public final class TileHand extends CardList {
  /**
   * One slot per card index: 0 means the card is in no group, any other value is the depth of the
   * group holding it.
   */
  private byte[] groupAssignment = new byte[11];
  private boolean found;
  /**
   * Rank sum of the ungrouped cards in the best split found by the last findBestArrangement call.
   */
  public int bestScore;

  @Override
  public final void addCard(Card c) {
    // Inserts before the first card of equal or higher rank, so ranks stay ascending and a new
    // card goes ahead of its equals; the runs that isSequence checks rely on this order.
    for (int i=0; i<size(); i++) {
      if (((Card) get(i)).rank >= c.rank) {
        add(i, c);
        return;
      }
    }
    add(c);
  }

  public final boolean checkWin() {
    for (int i=0; i<size(); i++) {
      groupAssignment[i] = 0;
    }
    found = false;
    searchGroups(0, 0, new TileHand(), 1);
    return found;
  }

  // Backtracking: assigns cards to groups numbered by depth; a group is closed once it holds 3 cards.
  private void searchGroups(int start, int index, TileHand sequence, int depth) {
    // Stops once a valid split is known, or as soon as the open group is neither a set nor a run,
    // so no longer version of it is tried.
    if (found || !sequence.isSequence()) {
      return;
    }
    if (sequence.size() >= 3) {
      // Starting the next group after this group's first card keeps groups ordered by their first
      // card, so one split is not tried again in another order. After this call the code falls
      // through and also tries making the open group longer than 3.
      searchGroups(start + 1, start + 1, new TileHand(), depth + 1);
    } else if (index >= size()) {
      // Every card has been visited and the open group has fewer than 3 cards, so its cards are
      // judged as ungrouped.
      recordIfValid(depth);
      return;
    }
    boolean emptyGroup = true;
    for (int i=index; i<size(); i++) {
      if (groupAssignment[i] == 0) {
        if (sequence.size() == 0) {
          start = i;
        }
        sequence.add(get(i));
        groupAssignment[i] = (byte) depth;
        searchGroups(start, i + 1, sequence, depth);
        // Undoing the mark and the append lets the next loop pass reuse the same open group.
        groupAssignment[i] = 0;
        sequence.remove(sequence.size() - 1);
        emptyGroup = false;
      }
    }
    // No free card was left from index on, so the split ends here with the open group unfinished.
    if (emptyGroup) {
      recordIfValid(depth);
    }
  }

  // Every eaten card (extraData 1) must be in a finished group (not the open one), at most one per group.
  private boolean isValidArrangement(int exception) {
    // Index is the group number, so eaten cards may only sit in groups 1 to 4.
    int[] groupCount = new int[5];
    for (int i = 1; i < 5; i++) {
      groupCount[i] = 0;
    }
    for (int i=0; i<size(); i++) {
      if (((Card) get(i)).extraData == 1) {
        if (groupAssignment[i] == 0 || groupAssignment[i] == exception) {
          return false;
        }
        groupCount[groupAssignment[i]]++;
      }
    }
    for (int i = 1; i < 5; i++) {
      if (groupCount[i] > 1) {
        return false;
      }
    }
    return true;
  }

  private void recordIfValid(int exception) {
    if (isValidArrangement(exception)) {
      found = true;
    }
  }

  public final boolean allUnassigned() {
    for (int i=0; i<size(); i++) {
      if (((Card) get(i)).state == 0) {
        return false;
      }
    }
    return true;
  }

  public final boolean anySelected() {
    for (int i=0; i<size(); i++) {
      if (((Card) get(i)).state != 0) {
        return true;
      }
    }
    return false;
  }

  public final void findBestArrangement() {
    // groupAssignment has 11 slots, so a larger hand is left unsearched and keeps its old
    // bestScore and card states.
    if (groupAssignment.length < size()) {
      return;
    }
    for (int i=0; i<groupAssignment.length; i++) {
      groupAssignment[i] = 0;
    }
    bestScore = 1000;
    searchBest(0, 0, new TileHand(), 1);
  }

  private void searchBest(int start, int index, TileHand sequence, int depth) {
    // Same walk as searchGroups, but with no early stop, so every valid split reaches
    // evaluateBest.
    if (sequence.isSequence()) {
      if (sequence.size() >= 3) {
        searchBest(start + 1, start + 1, new TileHand(), depth + 1);
      } else if (index >= size()) {
        evaluateBest(depth);
        return;
      }
      boolean emptyGroup = true;
      for (int i=index; i<size(); i++) {
        if (groupAssignment[i] == 0) {
          if (sequence.size() == 0) {
            start = i;
          }
          sequence.add(get(i));
          groupAssignment[i] = (byte) depth;
          searchBest(start, i + 1, sequence, depth);
          groupAssignment[i] = 0;
          sequence.remove(sequence.size() - 1);
          emptyGroup = false;
        }
      }
      if (emptyGroup) {
        evaluateBest(depth);
      }
    }
  }

  // Score is the rank sum of ungrouped cards; the lowest one is stored in the cards' state.
  private void evaluateBest(int exception) {
    if (isValidArrangement(exception)) {
      int score = 0;
      for (int i=0; i<size(); i++) {
        // Cards in the open group count as ungrouped: if the ungrouped ranks are 2 and 7, the
        // score is 9.
        if (groupAssignment[i] == 0 || groupAssignment[i] == exception) {
          score += ((Card) get(i)).rank;
        }
      }
      // Only a strictly lower score replaces the best one, so on a tie the first split found is
      // kept.
      if (score < bestScore) {
        for (int i=0; i<size(); i++) {
          if (groupAssignment[i] == exception) {
            ((Card) get(i)).state = 0;
          } else {
            ((Card) get(i)).state = groupAssignment[i];
          }
        }
        bestScore = score;
      }
    }
  }

  /**
   * Size 0 or 1 passes. Ranks 4,4,4 pass as a set; 5,6,7 in one suit pass as a run; 5,5,6 and 5,7
   * fail.
   */
  public final boolean isSequence() {
    if (size() > 1) {
      boolean sameRank = true;
      for (int i=1; i<size(); i++) {
        if (((Card) get(i)).rank != ((Card) get(i - 1)).rank) {
          sameRank = false;
          break;
        }
      }
      if (sameRank) {
        return true;
      }
      for (int i=1; i<size(); i++) {
        if (((Card) get(i)).suit != ((Card) get(i-1)).suit
            ||
            ((Card) get(i)).rank != ((Card) get(i-1)).rank + 1) {
          return false;
        }
      }
    }
    return true;
  }
}
