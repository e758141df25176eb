// Stand-in for the undo manager of com.cardinalblue.android.piccollage, written for this project from
// UndoRedoManager's calls: operations added between beginUpdate and endUpdate form one step; undo(n)
// and redo(n) take back or do again up to n steps (a step's operations undone last-first) and answer
// how many they did. A new step clears the redo history. isInUndo is true while a step is undone or
// redone, so the changes that the operations make are not recorded again.
package com.cardinalblue.android.piccollage;

import android.os.Parcelable;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class UndoManager {
    /** One change of a step; DATA is the kind of data the operation is about. */
    public abstract static class UndoOperation<DATA> implements Parcelable {
        /** Called when the step holding the operation is closed. */
        public abstract void commit();

        public abstract void undo();

        public abstract void redo();

        @Override
        public int describeContents() {
            return 0;
        }
    }

    private final Deque<List<UndoOperation<?>>> undoSteps = new ArrayDeque<>(), redoSteps = new ArrayDeque<>();
    private List<UndoOperation<?>> update;
    private int updateDepth;
    private boolean inUndo;

    public boolean isInUndo() {
        return inUndo;
    }

    public boolean isInUpdate() {
        return updateDepth > 0;
    }

    public boolean canUndo() {
        return !undoSteps.isEmpty();
    }

    public boolean canRedo() {
        return !redoSteps.isEmpty();
    }

    /** Nested begin/end pairs join the outermost step; label names the step. */
    public void beginUpdate(CharSequence label) {
        if (inUndo) throw new IllegalStateException("beginUpdate while undoing or redoing");
        if (updateDepth++ == 0) update = new ArrayList<>();
    }

    public void addOperation(UndoOperation<?> operation) {
        if (!isInUpdate()) throw new IllegalStateException("addOperation outside beginUpdate/endUpdate");
        update.add(operation);
    }

    public void endUpdate() {
        if (!isInUpdate()) throw new IllegalStateException("endUpdate without beginUpdate");
        if (--updateDepth > 0 || update.isEmpty()) return;
        for (UndoOperation<?> operation : update) operation.commit();
        undoSteps.push(update);
        redoSteps.clear();
    }

    public int undo(int count) {
        return replay(count, undoSteps, redoSteps, true);
    }

    public int redo(int count) {
        return replay(count, redoSteps, undoSteps, false);
    }

    private int replay(int count, Deque<List<UndoOperation<?>>> from, Deque<List<UndoOperation<?>>> to, boolean undo) {
        if (isInUpdate()) throw new IllegalStateException("undo or redo inside beginUpdate/endUpdate");
        int done = 0;
        inUndo = true;
        try {
            for (; done < count && !from.isEmpty(); done++) {
                List<UndoOperation<?>> step = from.pop();
                for (int i = 0; i < step.size(); i++) {
                    if (undo) step.get(step.size() - 1 - i).undo();
                    else step.get(i).redo();
                }
                to.push(step);
            }
        } finally {
            inUndo = false;
        }
        return done;
    }
}
