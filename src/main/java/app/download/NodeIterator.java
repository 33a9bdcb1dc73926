/*
 * Walks a node list from start to end inclusive, along next or previous links. nodeRemoved moves
 * end and cursor when either is being unlinked, so the walk neither stops early nor passes a
 * removed node. Iteration stops after end is returned, or at once when end is null.
 */
package app.download;

import java.util.Iterator;

/**
 * Iterates a range of a doubly-linked node list and stays valid when nodes are removed.
 */
public final class NodeIterator extends NodeIteratorBase implements Iterator {
  public final int direction;
  public TreeNode end;
  public TreeNode cursor;

  /**
   * @param direction 0 walks along next, any other value along previous.
   */
  public NodeIterator(TreeNode start, TreeNode end, int direction) {
    this.direction = direction;
    this.end = end;
    this.cursor = start;
  }

  public final TreeNode nextOf(TreeNode node) {
    switch (direction) {
      case 0:
        return node.next;
      default:
        return node.previous;
    }
  }

  @Override
  public final void nodeRemoved(TreeNode node) {
    // Removing the only node left in the range ends iteration at once.
    if (end == node && node == cursor) {
      cursor = null;
      end = null;
    }
    // A removed end shifts one step back toward the start, against the walk direction, so the
    // range shrinks instead of running past it.
    if (end == node) {
      switch (direction) {
        case 0:
          end = end.previous;
          break;
        default:
          end = end.next;
          break;
      }
    }
    TreeNode current = cursor;
    if (current == node) {
      TreeNode currentEnd = end;
      // A removed cursor advances to its neighbour, unless it was the end.
      cursor = (current != currentEnd && currentEnd != null) ? nextOf(current) : null;
    }
  }

  @Override
  public final boolean hasNext() {
    return cursor != null;
  }

  @Override
  public final Object next() {
    TreeNode current = cursor;
    TreeNode currentEnd = end;
    // For example, with A-B-C, start A, end C and direction 0, the calls return A, B and then C,
    // after which cursor is null.
    cursor = (current != currentEnd && currentEnd != null) ? nextOf(current) : null;
    return current;
  }
}
