/*
 * Turns model change notifications into Swing TreeModelEvents for the TreeDataModel's listeners.
 * Changes that arrive while batchDepth is zero fire immediately; otherwise they are queued in
 * events. When the queue is flushed, a single queued event is sent as recorded. Two or more queued
 * events are replaced by one treeStructureChanged event, sent at the root when there are more than
 * 500 and otherwise at the closest part containing them all. In a sorted model a changed node
 * becomes a removal plus a reinsertion, and kinds 3 and 8 remove a node's whole child set before
 * inserting it again with all descendants.
 */
package app.ui.tree;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

import Z.model.ModelEvent;
import Z.model.ModelNode;
import Z.model.ModelPart;
import Z.model.NodeIterator;

class TreeEventBuffer implements ChangeSink {
   /**
    * Events held back during a batch, in arrival order; each is tagged 0 for removal, 1 for
    * insertion or 2 for change.
    */
   private List events;
   /**
    * Number of currently open batches; zero means events are fired immediately.
    */
   private int batchDepth;
   private final TreeDataModel model;

   public void handleChange(ModelChange change) {
      boolean alt = ViewContext.altFlow;
      // kinds 10 and 11 open and close a batch; queued events are sent when the outermost batch closes
      subtreeCase: {
         changeCase: {
            resortCase: {
               removeCase: {
                  insertCase: {
                     // Kinds 0, 1, 2 and 4 handle a single node, and 3 and 8 handle a node's whole
                     // child set; any kind not listed is ignored.
                     switch (change.kind()) {
                        case 0:
                           break insertCase;
                        case 1:
                           break removeCase;
                        case 2:
                           break changeCase;
                        case 3:
                        case 8:
                           break subtreeCase;
                        case 4:
                           break resortCase;
                        case 10:
                           // Batches nest: each open adds one, so two opens need two closes before
                           // anything is sent.
                           this.batchDepth++;
                           if (alt) {
                              break;
                           }
                           return;
                        case 11:
                           break;
                        default:
                           return;
                     }

                     // Example: open, open, close leaves depth 1 and returns here; the second
                     // close reaches 0 and goes on to endBatch and the flush.
                     this.batchDepth--;
                     if (this.batchDepth != 0) {
                        return;
                     }

                     this.model.endBatch();
                     flushed: {
                        dispatched: {
                           // With zero or one queued event, the loop further down sends it as
                           // recorded; two or more are replaced by a single structure-changed
                           // event.
                           if (this.events.size() > 1) {
                              // Above 500 queued events the scan is skipped and the whole tree
                              // from the root is reported changed.
                              if (this.events.size() > 500) {
                                 this.fireStructureChanged(new TreeModelEvent(this, new Object[]{this.model.getRoot()}));
                                 if (!alt) {
                                    break dispatched;
                                 }
                              }

                              // find the closest part that contains all queued changes
                              ModelPart common = null;
                              int i = 0;
                              int size = this.events.size();
                              while (true) {
                                 fired: {
                                    scanned: {
                                       if (i < size) {
                                          Object last = ((QueuedEvent) this.events.get(i)).event.getTreePath()
                                                .getLastPathComponent();
                                          if (alt) {
                                             break fired;
                                          }

                                          // Each event's last path component supplies a part that
                                          // is merged into common. A null part adds nothing, and
                                          // while common is still null the next part simply
                                          // becomes common.
                                          if (last instanceof ModelNode) {
                                             ModelPart part = ((ModelNode) last).part();
                                             merged: {
                                                if (common == null) {
                                                   common = part;
                                                   if (!alt) {
                                                      break merged;
                                                   }
                                                }

                                                if (part != null) {
                                                   common = this.model.helper.merge(common, part);
                                                   if (alt) {
                                                      common = this.model.helper.noPart();
                                                      break scanned;
                                                   }
                                                }
                                             }

                                             i++;
                                             if (!alt) {
                                                continue;
                                             }
                                          } else {
                                             // A last component that is not a ModelNode ends the
                                             // scan, with noPart() as the result.
                                             common = this.model.helper.noPart();
                                          }
                                       }
                                    }

                                    // A non-null result is reported at its own path; a null result
                                    // falls back to the root.
                                    if (common != null) {
                                       Object[] path = this.model.helper.pathOf((Object) common);
                                       TreePath treePath = new TreePath(path);
                                       this.fireStructureChanged(new TreeModelEvent(this, treePath));
                                       break dispatched;
                                    }

                                    this.fireStructureChanged(new TreeModelEvent(this, new Object[]{this.model.getRoot()}));
                                 }

                                 if (alt) {
                                    break;
                                 }
                                 break dispatched;
                              }
                           }

                           // Zero or one queued event: each is dispatched to the model's listeners
                           // exactly as it was recorded.
                           int i = 0;
                           int size = this.events.size();
                           while (i < size) {
                              ((QueuedEvent) this.events.get(i)).dispatch(this.model.listeners);
                              i++;
                              if (alt) {
                                 break flushed;
                              }
                              if (alt) {
                                 break;
                              }
                           }
                        }

                        // Whichever way the events were sent, the queue is emptied and model.flush
                        // runs, so the next batch starts empty.
                        this.events.clear();
                        this.model.flush();
                     }

                     if (!alt) {
                        return;
                     }
                  }

                  // Insertion: a one-child event built from the node's path and its insertIndex,
                  // fired now outside a batch and queued with tag 1 inside one.
                  ModelNode node = (ModelNode) change.node();
                  Object[] path = this.model.helper.pathOf((Object) node);
                  int[] childIndices = new int[1];
                  Object[] children = new Object[1];
                  childIndices[0] = TreeDataModel.insertIndex(this.model, node);
                  children[0] = node;
                  TreeModelEvent event = new TreeModelEvent(this, path, childIndices, children);
                  if (this.batchDepth == 0) {
                     this.fireNodesInserted(event);
                     if (!alt) {
                        return;
                     }
                  }

                  this.events.add(new QueuedEvent(event, (byte) 1));
                  if (!alt) {
                     return;
                  }
               }

               ModelNode node = (ModelNode) change.node();
               Object[] path = this.model.helper.pathOf((Object) node);
               int[] childIndices = new int[1];
               Object[] children = new Object[1];
               children[0] = node;
               // Removal takes the index from removeIndex before deleting the node's entry from
               // model.indices, then fires or queues with tag 0.
               childIndices[0] = TreeDataModel.removeIndex(this.model, node);
               this.model.indices.remove(node);
               TreeModelEvent event = new TreeModelEvent(this, path, childIndices, children);
               if (this.batchDepth == 0) {
                  this.fireNodesRemoved(event);
                  if (!alt) {
                     return;
                  }
               }

               this.events.add(new QueuedEvent(event, (byte) 0));
               if (!alt) {
                  return;
               }
            }

            // Kind 4 is ignored in an unsorted model; in a sorted model it falls through to the
            // removal and reinsertion below.
            if (!TreeDataModel.isSorted(this.model)) {
               return;
            }
         }

         ModelNode node = (ModelNode) change.node();
         Object[] path = this.model.helper.pathOf((Object) node);
         int[] childIndices = new int[1];
         Object[] children = new Object[1];
         // Unsorted: a node change is reported in place at its current indexOf position, with tag
         // 2.
         if (!TreeDataModel.isSorted(this.model)) {
            childIndices[0] = TreeDataModel.indexOf(this.model, node);
            children[0] = node;
            TreeModelEvent event = new TreeModelEvent(this, path, childIndices, children);
            if (this.batchDepth == 0) {
               this.fireNodesChanged(event);
               if (!alt) {
                  return;
               }
            }

            this.events.add(new QueuedEvent(event, (byte) 2));
            if (!alt) {
               return;
            }
         }

         // in a sorted model a changed node is removed and inserted again at its new place
         this.model.detach(node);
         childIndices[0] = TreeDataModel.removeIndex(this.model, node);
         children[0] = node;
         TreeModelEvent event = new TreeModelEvent(this, path, childIndices, children);
         removeQueued: {
            if (this.batchDepth == 0) {
               this.fireNodesRemoved(event);
               if (!alt) {
                  break removeQueued;
               }
            }

            this.events.add(new QueuedEvent(event, (byte) 0));
         }

         int[] insertIndices = new int[1];
         Object[] insertChildren = new Object[1];
         // The removal and insertion share one path. Outside a batch, model.flush follows the
         // insertion; inside a batch both events are queued, tag 0 then tag 1.
         insertIndices[0] = TreeDataModel.insertIndex(this.model, node);
         insertChildren[0] = node;
         TreeModelEvent insertEvent = new TreeModelEvent(this, path, insertIndices, insertChildren);
         if (this.batchDepth == 0) {
            this.fireNodesInserted(insertEvent);
            this.model.flush();
            if (!alt) {
               return;
            }
         }

         this.events.add(new QueuedEvent(insertEvent, (byte) 1));
         if (!alt) {
            return;
         }
      }

      // Kinds 3 and 8: change.node() is a ModelEvent, removals use the path built from
      // change.path(), and insertions use the path of structure.node().
      ModelEvent structure = (ModelEvent) change.node();
      Object[] path = this.model.helper.pathOf(change.path(), true);
      NodeIterator iterator = structure.children();
      // First pass: each child is detached and reported removed; when the iterator runs out, a
      // fresh children() iterator starts the insertion pass.
      while (true) {
         int state = 0;
         int phase;
         if (iterator.hasNext()) {
            ModelNode node = iterator.next();
            this.model.detach(node);
            int[] childIndices = {TreeDataModel.removeIndex(this.model, node)};
            Object[] children = {node};
            TreeModelEvent event = new TreeModelEvent(this, path, childIndices, children);
            // Holds batchDepth during the removal pass; in the insertion pass the same variable
            // means 1 while children remain and 0 when done.
            state = this.batchDepth;
            if (alt) {
               phase = 1;
            } else {
               removeQueued: {
                  if (state == 0) {
                     this.fireNodesRemoved(event);
                     if (!alt) {
                        break removeQueued;
                     }
                  }

                  this.events.add(new QueuedEvent(event, (byte) 0));
               }

               iterator.advance();
               if (!alt) {
                  continue;
               }

               path = this.model.helper.pathOf((Object) structure.node());
               iterator = structure.children();
               phase = 0;
            }
         } else {
            path = this.model.helper.pathOf((Object) structure.node());
            iterator = structure.children();
            phase = 0;
         }

         // Second pass alternates between two phases: phase 0 checks for another child, and phase
         // 1 inserts it and then reports its descendants. Example: children a and b give removals
         // of a and b at the old path, then the insertion of a with its descendants, then b.
         while (true) {
            if (phase != 0) {
               if (state == 0) {
                  return;
               }

               ModelNode node = iterator.next();
               int[] childIndices = {TreeDataModel.insertIndex(this.model, node)};
               Object[] children = {node};
               TreeModelEvent event = new TreeModelEvent(this, path, childIndices, children);
               insertQueued: {
                  if (this.batchDepth == 0) {
                     this.fireNodesInserted(event);
                     this.model.flush();
                     if (!alt) {
                        break insertQueued;
                     }
                  }

                  this.events.add(new QueuedEvent(event, (byte) 1));
               }

               if (this.model.helper.hasChildren(node)) {
                  this.queueChildInserts(node);
               }

               iterator.advance();
               if (alt) {
                  return;
               }
               phase = 0;
            } else {
               state = iterator.hasNext() ? 1 : 0;
               phase = 1;
            }
         }
      }
   }

   /**
    * Reports every descendant of node as inserted, depth first. Each child of node's part gets an
    * event at the part's path with its indexOf position, and that child's own children follow
    * before the next sibling. Events fire outside a batch and are queued with tag 1 inside one.
    */
   private void queueChildInserts(ModelNode node) {
      boolean alt = ViewContext.altFlow;
      ModelPart part = this.model.helper.partOf(node);
      Object[] path = this.model.helper.pathOf((Object) part);
      int[] childIndices = new int[1];
      Object[] children = new Object[1];
      NodeIterator iterator = part.iterator();

      while (iterator.hasNext()) {
         ModelNode child = iterator.next();
         childIndices[0] = TreeDataModel.indexOf(this.model, child);
         children[0] = child;
         TreeModelEvent event = new TreeModelEvent(this, path, childIndices, children);
         insertQueued: {
            if (this.batchDepth == 0) {
               this.fireNodesInserted(event);
               if (!alt) {
                  break insertQueued;
               }
            }

            this.events.add(new QueuedEvent(event, (byte) 1));
         }

         if (this.model.helper.hasChildren(child)) {
            this.queueChildInserts(child);
         }

         iterator.advance();
         if (alt) {
            break;
         }
      }
   }

   /**
    * Copies the listeners into an array before calling treeNodesInserted on each, so listeners
    * added or removed during the calls do not affect this round; a null or empty collection fires
    * nothing.
    */
   private void fireNodesInserted(TreeModelEvent event) {
      boolean alt = ViewContext.altFlow;
      if (this.model.listeners != null && !this.model.listeners.isEmpty()) {
         TreeModelListener[] listeners = new TreeModelListener[this.model.listeners.size()];
         this.model.listeners.toArray(listeners);
         int i = 0;
         do {
            if (i >= listeners.length) {
               return;
            }
            listeners[i].treeNodesInserted(event);
            i++;
         } while (!alt);
      }
   }

   /**
    * Same snapshot-and-call pattern, for treeNodesChanged.
    */
   private void fireNodesChanged(TreeModelEvent event) {
      boolean alt = ViewContext.altFlow;
      if (this.model.listeners != null && !this.model.listeners.isEmpty()) {
         TreeModelListener[] listeners = new TreeModelListener[this.model.listeners.size()];
         this.model.listeners.toArray(listeners);
         int i = 0;
         do {
            if (i >= listeners.length) {
               return;
            }
            listeners[i].treeNodesChanged(event);
            i++;
         } while (!alt);
      }
   }

   /**
    * Same snapshot-and-call pattern, for treeStructureChanged.
    */
   private void fireStructureChanged(TreeModelEvent event) {
      boolean alt = ViewContext.altFlow;
      if (this.model.listeners != null && !this.model.listeners.isEmpty()) {
         TreeModelListener[] listeners = new TreeModelListener[this.model.listeners.size()];
         this.model.listeners.toArray(listeners);
         int i = 0;
         do {
            if (i >= listeners.length) {
               return;
            }
            listeners[i].treeStructureChanged(event);
            i++;
         } while (!alt);
      }
   }

   /**
    * Same snapshot-and-call pattern, for treeNodesRemoved.
    */
   private void fireNodesRemoved(TreeModelEvent event) {
      boolean alt = ViewContext.altFlow;
      if (this.model.listeners != null && !this.model.listeners.isEmpty()) {
         TreeModelListener[] listeners = new TreeModelListener[this.model.listeners.size()];
         this.model.listeners.toArray(listeners);
         int i = 0;
         do {
            if (i >= listeners.length) {
               return;
            }
            listeners[i].treeNodesRemoved(event);
            i++;
         } while (!alt);
      }
   }

   private TreeEventBuffer(TreeDataModel model) {
      this.model = model;
      this.events = new ArrayList<>();
   }

   TreeEventBuffer(TreeDataModel model, SyntheticTag tag) {
      this(model);
   }
}
