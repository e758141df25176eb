/*
 * Records each edit made on a sticker canvas and its layer list as a reversible operation in an
 * UndoManager history, and holds the helpers that apply those edits. Every recording method wraps
 * one anonymous UndoOperation between beginUpdate and endUpdate. That operation captures the
 * sticker, the before and after values and any views it needs, and its undo and redo call the
 * shared setters lower in the class with the old or the new value. The recorders for movement,
 * alignment, underline, text, edit, text color and font also apply the change right after
 * recording it. The other recorders only record, so their callers must already have applied the
 * change. Every setter ends by invalidating the one StickerView given to the constructor so the
 * canvas redraws.
 */
package com.draviza.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Parcel;
import android.text.Layout.Alignment;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.cardinalblue.android.piccollage.UndoManager;
import com.draviza.adapters.DragDropAdapter;
import com.draviza.whatsappstatusmaker.R;
import com.github.chrisbanes.photoview.PhotoView;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import java.text.DecimalFormat;

/**
 * One instance is bound to a single StickerView for its whole life, and every operation it records
 * acts on that view.
 */
public class UndoRedoManager {
    private static final String TAG = "UndoRedoTAG";
    /**
     * This flag is kept only for callers through its getter and setter; nothing in this class
     * reads it.
     */
    private boolean changePosition = false;
    /**
     * This pattern keeps at most three decimals and is used only to round the scale that
     * setScaleValueOnProgress returns.
     */
    DecimalFormat df = new DecimalFormat("#.###");
    /**
     * This holds the last scale computed before rounding and is overwritten on every
     * setScaleValueOnProgress call.
     */
    float unroundedScale;
    StickerView stickerView;
    /**
     * This holds the history of every recorded operation; canUndo, canRedo, undo, redo, isInUndo
     * and isInUpdate only delegate to it.
     */
    UndoManager undoManager = new UndoManager();

    public UndoRedoManager(StickerView stickerView) {
        this.stickerView = stickerView;
    }

    public boolean isChangePosition() {
        return changePosition;
    }

    public void setChangePosition(boolean changePosition) {
        this.changePosition = changePosition;
    }

    public boolean isInUndo() {
        return undoManager.isInUndo();
    }

    public boolean isInUpdate() {
        return undoManager.isInUpdate();
    }

    public boolean canUndo() {
        return undoManager.canUndo();
    }

    /**
     * The count is handed to the history unchanged, and this class does no range check on it.
     */
    public void undo(int number) {
        undoManager.undo(number);
    }

    public void redo(int number) {
        undoManager.redo(number);
    }

    public boolean canRedo() {
        return undoManager.canRedo();
    }

    // to undo the drag drop action
    public void onItemDroppedUndoRedo(int oldPosition, int newPosition, DragDropAdapter adapter) {
        // Each drop is recorded as its own update holding exactly one operation.
        undoManager.beginUpdate("dragdrop");
        undoManager.addOperation(new UndoManager.UndoOperation() {
            final int oldLayerValue = oldPosition;
            final int newLayerValue = newPosition;
            final DragDropAdapter dragDropAdapter = adapter;

            @Override
            public void undo() {
                // The view layer and the adapter item are moved with the same pair of indices so
                // the canvas order and the list stay in step. For example, a drop from 1 to 3 is
                // undone by moving index 3 back to 1 in both.
                stickerView.sendToLayer(newLayerValue, oldLayerValue);
                dragDropAdapter.moveItem(newLayerValue, oldLayerValue);
            }

            @Override
            public void redo() {
                // Redo repeats the original drop in the same order, moving the view first and then
                // the adapter.
                stickerView.sendToLayer(oldLayerValue, newLayerValue);
                dragDropAdapter.moveItem(oldLayerValue, newLayerValue);
            }

            @Override
            public void commit() {

            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {

            }
        });
        // This only records the drop, so the view and adapter must already show the new order when
        // it is called.
        undoManager.endUpdate();
    }

    // to undo add sticker
    public void addStickerUndoRedo(Sticker sticker) {
        // The update key joins a fixed tag with the sticker's string form, so two stickers get
        // different keys.
        undoManager.beginUpdate("AddSticker" + sticker);
        //In UndoManager(undoManager) we have addOperation method so by using this we can add any stickers redo and undo details
        undoManager.addOperation(new UndoManager.UndoOperation() {
            final Sticker backUpSticker = sticker;
            // The matrix is read when the add is recorded, so redo puts the sticker back where it
            // was when it was added rather than where it was last seen.
            final Matrix backupMatrix = sticker.getBackupMatrix();

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                Log.d(TAG, "parcel");
            }

            @Override
            public void commit() {
                Log.d(TAG, "commit");
            }

            @Override
            public void undo() {
                //to remove the sticker
                stickerView.remove(backUpSticker);
                stickerView.invalidate();
            }

            @Override
            public void redo() {
                // to add the sticker back with its saved matrix
                stickerView.addSticker(backUpSticker);
                backUpSticker.setMatrix(backupMatrix);
                // Storing the restored matrix as the backup too means the next recorded delete,
                // which reads the backup, starts from this placement.
                backUpSticker.setBackupMatrix(backUpSticker.getMatrix());
                stickerView.invalidate();
            }
        });
        undoManager.endUpdate();
    }

    // to undo the size of the sticker
    public void sizeUndoRedo(Sticker sticker, int newProgress, int oldProgress) {
        undoManager.beginUpdate("size" + sticker);
        undoManager.addOperation(new UndoManager.UndoOperation() {
            final Sticker backupSticker = sticker;
            // Both values are seek bar positions, which setSizeOnProgress turns into a scale of
            // position / 100.
            final int backupProgress = newProgress;
            final int backupOldProgress = oldProgress;

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                Log.d(TAG, "parcel");
            }

            @Override
            public void commit() {
                Log.d(TAG, "commit");
            }

            @Override
            public void undo() {
                //to set the old progress
                setSizeOnProgress(backupOldProgress, backupSticker);
            }

            @Override
            public void redo() {
                //to set the new progress
                setSizeOnProgress(backupProgress, backupSticker);
            }
        });
        // This only records the change, so the caller must already have resized the sticker to
        // newProgress.
        undoManager.endUpdate();
    }

    // to undo the rotation seek Bar
    public void rotationUndoRedo(Sticker sticker, int newProgress, int oldProgress) {
        undoManager.beginUpdate("rotation" + sticker);
        undoManager.addOperation(new UndoManager.UndoOperation() {
            final Sticker backupSticker = sticker;
            // The rotation positions are passed to setNewRotation exactly as given, with no
            // conversion.
            final int backupProgress = newProgress;
            final int backupOldProgress = oldProgress;

            @Override
            public void undo() {
                //to set the old progress
                setRotationOnSeek(backupOldProgress, backupSticker);
            }

            @Override
            public void redo() {
                //to set the new progress
                setRotationOnSeek(backupProgress, backupSticker);
            }

            @Override
            public void commit() {

            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {

            }
        });
        // This only records the change, so the rotation must already have been applied by the
        // caller.
        undoManager.endUpdate();
    }

    // to undo replace sticker
    public void stickerReplaceUndoRedo(DrawableSticker oldSticker, DrawableSticker newSticker) {
        undoManager.beginUpdate("ReplaceImageSticker" + newSticker);
        undoManager.addOperation(new UndoManager.UndoOperation() {
            // Undo swaps the new sticker back out for the old one, and redo does the reverse, both
            // through the view's replace.
            DrawableSticker oldS = oldSticker, newS = newSticker;

            @Override
            public void undo() {
                replaceSticker(newS, oldS);
            }

            @Override
            public void redo() {
                replaceSticker(oldS, newS);
            }

            @Override
            public void commit() {

            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {

            }
        });
        // This only records the change, so the replacement must already have happened in the view.
        undoManager.endUpdate();
    }

    // to undo the movement of sticker
    public void handleMovementUndoRedo(Sticker sticker, int x, int y) {
        undoManager.beginUpdate("movement" + sticker);
        undoManager.addOperation(new UndoManager.UndoOperation() {
            // dx and dy are the offsets of this one move, not absolute positions. Undo negates
            // them, so a move of (10, -5) is undone by (-10, 5).
            final int dx = x, dy = y;
            final Sticker handleSticker = sticker;

            @Override
            public void undo() {
                move(handleSticker, -dx, -dy);
            }

            @Override
            public void redo() {
                move(handleSticker, dx, dy);
            }

            @Override
            public void commit() {

            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {

            }
        });
        undoManager.endUpdate();
        // The move is applied after it is recorded, so the caller must not also move the sticker
        // or it would shift twice.
        move(sticker, x, y);
    }

    // to undo delete of sticker
    public void deleteUndoRedo(Sticker sticker, int position, DragDropAdapter adapter) {
        undoManager.beginUpdate("delete" + sticker);
        undoManager.addOperation(new UndoManager.UndoOperation<Object>() {
            final Sticker backupSticker = sticker;
            final int backupPosition = position;
            final DragDropAdapter dragDropAdapter = adapter;
            // The backup matrix is read while the sticker is still on the canvas, so it holds the
            // sticker's placement at delete time.
            final Matrix backupMatrix = backupSticker.getBackupMatrix();

            @Override
            public void undo() {
                //to add the deleted sticker back with its saved matrix
                stickerView.addSticker(backupSticker);
                backupSticker.setMatrix(backupMatrix);
                backupSticker.setBackupMatrix(backupSticker.getMatrix());
                stickerView.invalidate();

                // to move the re-added sticker and its adapter item from the last layer back to its old position
                if (stickerView.getStickerCount() >= 1) {
                    // Index count - 1 is passed to both the view and the adapter so they move the
                    // same entry. For example, with 4 stickers and backupPosition 1, index 3 goes
                    // to layer 1 in both.
                    stickerView.sendToLayer(stickerView.getStickerCount() - 1, backupPosition);
                    dragDropAdapter.moveItem(stickerView.getStickerCount() - 1, backupPosition);
                }
            }

            @Override
            public void redo() {
                //to remove the sticker
                stickerView.remove(backupSticker);
                stickerView.invalidate();
            }

            @Override
            public void commit() {

            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {

            }
        });
        // This only records the change, so the caller must already have removed the sticker and
        // its adapter item.
        undoManager.endUpdate();
    }

    // to undo flipping of sticker
    public void flipUndoRedo(Sticker sticker, int flipDirection) {
        undoManager.beginUpdate("flip" + sticker + flipDirection);
        undoManager.addOperation(new UndoManager.UndoOperation() {
            Sticker backupSticker = sticker;
            // A direction of 1 is sent as 1, and any other value is sent as 2.
            int flipDir = flipDirection;

            @Override
            public void undo() {
                //to flip the sticker
                if (flipDir == 1) {
                    // Undo issues the same flip as redo, because a second flip in the same
                    // direction returns the sticker to its earlier state.
                    stickerView.flipWithoutCallBack(backupSticker, 1);
                } else {
                    stickerView.flipWithoutCallBack(backupSticker, 2);
                }
            }

            @Override
            public void redo() {
                //to flip the sticker
                if (flipDir == 1) {
                    stickerView.flipWithoutCallBack(backupSticker, 1);
                } else {
                    stickerView.flipWithoutCallBack(backupSticker, 2);
                }
            }

            @Override
            public void commit() {

            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {

            }
        });
        // This only records the change, so the flip must already have been applied by the caller.
        undoManager.endUpdate();
    }

    // to undo drag of stickers
    public void dragUndoRedo(Sticker sticker, Matrix oldMatrix, Matrix newMatrix) {
        undoManager.beginUpdate("Drag" + sticker);
        undoManager.addOperation(new UndoManager.UndoOperation() {
            Sticker backUpSticker = sticker;
            // The Matrix copy constructor is used, so later changes to the caller's matrices or
            // the sticker's live matrix do not alter the two recorded states.
            Matrix backupMatrix = new Matrix(oldMatrix);
            Matrix liveMatrix = new Matrix(newMatrix);

            @Override
            public void undo() {
                //to set the old moved position on sticker
                backUpSticker.setMatrix(backupMatrix);
                // The backup is set to the same state so a move or delete recorded after this undo
                // starts from the restored position.
                backUpSticker.setBackupMatrix(backupMatrix);
                stickerView.invalidate();
            }

            @Override
            public void redo() {
                //to set the new moved position on sticker
                backUpSticker.setMatrix(liveMatrix);
                backUpSticker.setBackupMatrix(liveMatrix);
                stickerView.invalidate();
            }

            @Override
            public void commit() {

            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {

            }
        });
        // This only records the change, so the sticker must already carry newMatrix.
        undoManager.endUpdate();
    }

    // to undo opacity change of sticker
    public void opacityUndoRedo(Sticker sticker, int newProgress, int oldProgress) {
        undoManager.beginUpdate("opacity" + sticker);
        undoManager.addOperation(new UndoManager.UndoOperation() {
            Sticker backupSticker = sticker;
            // Both values are percentages, which setOpacity maps to an alpha.
            int backupProgress = newProgress;
            int backupOldProgress = oldProgress;

            @Override
            public void undo() {
                setOpacity(backupOldProgress, backupSticker);
            }

            @Override
            public void redo() {
                setOpacity(backupProgress, backupSticker);
            }

            @Override
            public void commit() {

            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {

            }
        });
        // This only records the change, so the caller must already have set the new opacity.
        undoManager.endUpdate();
    }

    // to undo letter spacing change of sticker
    public void letterSpacingUndoRedo(TextSticker sticker, int newProgress, int oldProgress) {
        undoManager.beginUpdate("letterSpacing" + sticker);
        undoManager.addOperation(new UndoManager.UndoOperation() {
            TextSticker backupSticker = sticker;
            int backupProgress = newProgress;
            int backupOldProgress = oldProgress;

            @Override
            public void undo() {
                // The progress value is used directly as the letter spacing, and
                // updateLetterSpacing resizes the text afterwards.
                updateLetterSpacing(backupOldProgress, backupSticker);
            }

            @Override
            public void redo() {
                updateLetterSpacing(backupProgress, backupSticker);
            }

            @Override
            public void commit() {

            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {

            }
        });
        // This only records the change, so the caller must already have applied the new spacing.
        undoManager.endUpdate();
    }

    // to undo vertical change of sticker
    public void verticalSpacingUndoRedo(TextSticker sticker, int newProgress, int oldProgress) {
        undoManager.beginUpdate("verticalSpacing" + sticker);
        undoManager.addOperation(new UndoManager.UndoOperation() {
            TextSticker backupSticker = sticker;
            int backupProgress = newProgress;
            int backupOldProgress = oldProgress;

            @Override
            public void undo() {
                // Both directions go through makeVerticalSpacing, so the text is resized after
                // each line spacing change.
                makeVerticalSpacing(backupOldProgress, backupSticker);
            }

            @Override
            public void redo() {
                makeVerticalSpacing(backupProgress, backupSticker);
            }

            @Override
            public void commit() {

            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {

            }
        });
        // This only records the change, so the caller must already have applied the new spacing.
        undoManager.endUpdate();
    }

    // to undo the align change of sticker
    public void undoRedoForAlign(TextSticker sticker, Alignment selectedAlignment) {
        undoManager.beginUpdate("alignRight" + sticker);
        undoManager.addOperation(new UndoManager.UndoOperation() {
            final TextSticker textSticker = sticker;
            final Alignment newAlignment = selectedAlignment;
            // This is read while the operation is built, which happens before alignText on the
            // method's last line, so it holds the alignment from before the change. Applying the
            // alignment first would make undo restore the new value.
            final Alignment alignment = sticker.getAlignment();

            @Override
            public void undo() {
                alignText(textSticker, alignment);
            }

            @Override
            public void redo() {
                alignText(textSticker, newAlignment);
            }

            @Override
            public void commit() {

            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {

            }
        });
        undoManager.endUpdate();
        // The alignment is applied only after the old one has been captured above.
        alignText(sticker, selectedAlignment);
    }

    // to undo the underline of the sticker
    public void undoRedoUnderLine(TextSticker sticker, boolean isUnderline) {
        undoManager.beginUpdate("deUnderline" + sticker);
        undoManager.addOperation(new UndoManager.UndoOperation() {
            TextSticker textSticker = sticker;
            // isUnderline is the state before the toggle, and the toggle below sets its negation.
            // Undo therefore restores this value, and redo sets the opposite.
            boolean underLine = isUnderline;

            @Override
            public void undo() {
                underLine(textSticker, underLine);
            }

            @Override
            public void redo() {
                underLine(sticker, !underLine);
            }

            @Override
            public void commit() {

            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {

            }
        });
        undoManager.endUpdate();
        // This applies the toggle for the first time, after the old state has been captured.
        underLine(sticker, !isUnderline);
    }

    public void undoRedoText(TextSticker sticker, String text) {
        undoManager.beginUpdate("lowercase" + sticker);
        undoManager.addOperation(new UndoManager.UndoOperation() {
            // The old text is read before setText on the method's last line runs, so undo restores
            // the text from before the change.
            final String oldText = sticker.getText();
            final TextSticker textSticker = sticker;
            final String newText = text;

            @Override
            public void undo() {
                setText(textSticker, oldText);
            }

            @Override
            public void redo() {
                setText(textSticker, newText);
            }

            @Override
            public void commit() {

            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {

            }
        });
        undoManager.endUpdate();
        // The new text is applied only after the old one has been captured.
        setText(sticker, text);
    }

    // to undo the edit feature for text changes
    public void undoRedoTextStickerEdit(TextSticker sticker, Integer selectedColor, String text) {
        undoManager.beginUpdate("edit" + sticker);
        undoManager.addOperation(new UndoManager.UndoOperation() {
            final TextSticker textSticker = sticker;
            // The old color and text are read before setEditBtn at the end applies the new ones. A
            // null selectedColor leaves the color unchanged, both on the first apply and on redo.
            final Integer oldColor = sticker.getTextColor();
            final String name = sticker.getText().toString();
            final Integer color = selectedColor;

            @Override
            public void undo() {
                setEditBtn(textSticker, name, oldColor);
            }

            @Override
            public void redo() {
                setEditBtn(textSticker, text, color);
            }

            @Override
            public void commit() {

            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {

            }
        });
        undoManager.endUpdate();
        // The edit is applied after the old text and color have been captured.
        setEditBtn(sticker, text, selectedColor);
    }

    // to undo the shadow change of the text
    public void shadowUndoRedo(TextSticker sticker, int newProgress, int oldProgress) {
        undoManager.beginUpdate("shadow" + sticker);
        undoManager.addOperation(new UndoManager.UndoOperation() {
            final TextSticker backupSticker = sticker;
            // Both values are seek bar positions that setShadow turns into a radius and an offset.
            final int backupProgress = newProgress;
            final int backupOldProgress = oldProgress;

            @Override
            public void undo() {
                setShadow(backupSticker, backupOldProgress);
            }

            @Override
            public void redo() {
                setShadow(backupSticker, backupProgress);
            }

            @Override
            public void commit() {

            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {

            }
        });
        // This only records the change, so the caller must already have applied the new shadow.
        undoManager.endUpdate();
    }

    // to undo the color change of the text
    public void textColorUndoRedo(Integer color, TextSticker sticker) {
        undoManager.beginUpdate("color" + sticker);
        undoManager.addOperation(new UndoManager.UndoOperation() {
            final TextSticker textSticker = sticker;
            // The current color is captured before setColor at the end of the method changes it.
            final int oldColor = sticker.getTextColor();
            // The Integer is unboxed into an int here, so a null color would throw before the
            // operation is added.
            final int newColor = color;

            @Override
            public void undo() {
                setColor(sticker, oldColor);
            }

            @Override
            public void redo() {
                setColor(sticker, newColor);
            }

            @Override
            public void commit() {

            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {

            }
        });
        undoManager.endUpdate();
        // The new color is applied after the old one has been captured.
        setColor(sticker, color);
    }

    // to undo the background color and image of the sticker box
    public void setUndoRedo(String oldImage, ColorFilter oldColor, Integer newColor, boolean isImage, Context backgroundContext, PhotoView backgroundView) {
        // The child color is read before the view changes, so undo can bring back the tint the box
        // had before.
        Integer color = stickerView.getChildColor();
        undoManager.beginUpdate("backgroundImageoldColor");
        undoManager.addOperation(new UndoManager.UndoOperation() {
            final Integer childColor = color;
            final ColorFilter oColor = oldColor;
            // newColor is unboxed into an int when the operation is built, so it must not be null.
            final int nColor = newColor;
            final String oImage = oldImage;
            final Context context = backgroundContext;
            final PhotoView photoView = backgroundView;
            final boolean flag = isImage;

            @Override
            public void undo() {
                // Undo reloads the old image, reapplies the old filter and restores the child
                // color. When isImage is false it also calls setImage, which stores the path as
                // the background string and sets a white background.
                setBackgroundColor(oColor, childColor, oImage, photoView, context);
                if (!flag) setImage(oImage, context, photoView);
            }

            @Override
            public void redo() {
                // Redo goes through the public overload, which also switches the view into color
                // mode.
                setBackgroundColor(nColor,backgroundView);
            }

            @Override
            public void commit() {

            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {

            }
        });
        // This only records the change, so the caller must already have applied the new background
        // color.
        undoManager.endUpdate();
    }

    // to undo the background color and image of the sticker box
    public void setBackgroundImageUndoRedo(ColorFilter colorfilter, String oldImage, String newImage, boolean flag, Context backgroundContext, PhotoView backgroundView) {
        // The child color is captured before the background changes, so undo can restore it when
        // the earlier state was a color.
        Integer color = stickerView.getChildColor();
        undoManager.beginUpdate("backgroundImageoldImage");
        undoManager.addOperation(new UndoManager.UndoOperation() {
            final String oImage = oldImage;
            final String nImage = newImage;
            final Context context = backgroundContext;
            final PhotoView photoView = backgroundView;
            final ColorFilter oldColor = colorfilter;
            final Integer childColor = color;
            final boolean wasImage = flag;

            @Override
            public void undo() {
                // wasImage tells whether the state before the change was an image. If not, the old
                // filter and child color are restored.
                if (wasImage) {
                    setBackgroundImage(oImage, context, photoView);
                }
                else{
                    setBackgroundColor(oldColor,childColor,oImage,photoView,context);
                }
            }

            @Override
            public void redo() {
                // Redo reloads the new image through setBackgroundImage, which also clears any
                // color tint.
                setBackgroundImage(nImage, context, photoView);
            }

            @Override
            public void commit() {

            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {

            }
        });
        // This only records the change, so the caller must already have shown the new image.
        undoManager.endUpdate();
    }



    /**
     * Sets an image as the box background. It stores the path in the view, fills white behind it,
     * loads the image with Glide, and sets both the PhotoView filter and the child color to the
     * transparent color resource so no earlier tint stays over the image.
     */
    public void setBackgroundImage(String imagePath, Context context, PhotoView photoView) {
        stickerView.setStringBackground(imagePath);
        stickerView.setBackgroundColor(Color.WHITE);
        Glide.with(context).load(imagePath).into(photoView);
        photoView.setColorFilter(ContextCompat.getColor(context, R.color.transparent));
        stickerView.setChildColor(ContextCompat.getColor(context, R.color.transparent));
        stickerView.invalidate();
    }

    /**
     * resizeText runs after the spacing changes so the sticker's bounds fit the new text width
     * before the redraw.
     */
    public void updateLetterSpacing(int letterSpace, TextSticker sticker) {
        sticker.setLetterSpacing(letterSpace);
        sticker.resizeText();
        stickerView.invalidate();
    }

    /**
     * Shows an image like setBackgroundImage but leaves the PhotoView filter and the child color
     * untouched, and does not invalidate the view.
     */
    public void setImage(String path, Context backgroundContext, PhotoView backgroundView) {
        stickerView.setStringBackground(path);
        Glide.with(backgroundContext).load(path).into(backgroundView);
        stickerView.setBackgroundColor(Color.WHITE);
    }

    /**
     * Applies a new background color. It sets color mode on the view, stores the color as the
     * child color and tints the PhotoView with it.
     */
    public void setBackgroundColor(Integer color, PhotoView backgroundView) {
        stickerView.setInColor(true);
        stickerView.setChildColor(color);
        backgroundView.setColorFilter(color);
        stickerView.invalidate();
    }

    /**
     * resizeText follows the alignment change so the text layout is rebuilt before the redraw.
     */
    private void alignText(TextSticker textSticker, Alignment layoutAlignment) {
        textSticker.setTextAlign(layoutAlignment);
        textSticker.resizeText();
        stickerView.invalidate();
    }

    private void underLine(TextSticker textSticker, boolean flag) {
        textSticker.underLine(flag);
        stickerView.invalidate();
    }

    /**
     * Restores a saved background by reloading the old image and reapplying the old filter and
     * child color. Unlike the public overload, it does not change the view's color mode flag.
     */
    private void setBackgroundColor(ColorFilter oColor, Integer childColor, String oImage, PhotoView backgroundView, Context backgroundContext) {
        Glide.with(backgroundContext).load(oImage).into(backgroundView);
        backgroundView.setColorFilter(oColor);
        stickerView.setChildColor(childColor);
        stickerView.invalidate();
    }

    /**
     * The text is resized after it is set so the sticker's bounds match the new content.
     */
    private void setText(TextSticker textSticker, String text) {
        textSticker.setText(text);
        textSticker.resizeText();
        stickerView.invalidate();
    }

    // to undo font change
    public void changeStickerFont(TextSticker textSticker, Typeface typeface) {
        // This records the font change and then applies it. The old typeface is read before
        // setTypeFace on the last line runs, so undo restores the font from before the change.
        undoManager.beginUpdate("font" + textSticker);
        undoManager.addOperation(new UndoManager.UndoOperation() {
            final TextSticker sticker = textSticker;
            final Typeface oldTypeface = textSticker.getTypeface();
            final Typeface newTypeface = typeface;

            @Override
            public void undo() {
                setTypeFace(sticker, oldTypeface);
            }

            @Override
            public void redo() {
                setTypeFace(sticker, newTypeface);
            }

            @Override
            public void commit() {

            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {

            }
        });
        undoManager.endUpdate();
        setTypeFace(textSticker, typeface);
    }

    /**
     * Unlike the text, spacing and shadow setters, this one does not call resizeText after the
     * change.
     */
    public void setTypeFace(TextSticker textSticker, Typeface typeface) {
        textSticker.setTypeface(typeface);
        stickerView.invalidate();
    }

    public void makeVerticalSpacing(int newProgress, TextSticker selectedSticker) {
        // The seek bar value is passed as the first argument with a fixed 1.0f multiplier, and the
        // text is then resized to its new height.
        selectedSticker.setLineSpacing(newProgress, 1.0f);
        selectedSticker.resizeText();
        stickerView.invalidate();
    }

    public void setColor(TextSticker sticker, int selectedColor) {
        sticker.setTextColor(selectedColor);
        // The color is set on the sticker before the view is invalidated, so the redraw uses the
        // new color.
        stickerView.replace(sticker, sticker);
        stickerView.invalidate();
    }

    public void setShadow(TextSticker selectedSticker, int newProgress) {
        // The shadow offset trails the radius by 10. For example, a progress of 15 gives radius 15
        // with a black shadow offset by (5, 5), and a progress of 4 gives an offset of (-6, -6).
        float seekProgress = newProgress - 10;
        selectedSticker.setShadow(newProgress, seekProgress, seekProgress, Color.BLACK);
        selectedSticker.resizeText();
        stickerView.invalidate();
    }

    /**
     * Sets the text and resizes it first. The color is applied and the sticker replaced only when
     * a color was given, so a null color keeps the current one.
     */
    private void setEditBtn(TextSticker sticker, String text, Integer selectedColor) {
        sticker.setText(text);
        sticker.resizeText();
        if (selectedColor != null) {
            sticker.setTextColor(selectedColor);
            stickerView.replace(sticker, sticker);
        }
        stickerView.invalidate();
    }

    // progress is a percentage, mapped to an alpha of 0..255
    public void setOpacity(int progress, Sticker backupSticker) {
        // Multiplying before dividing keeps precision with integer math. A progress of 50 gives
        // 12750 / 100 = 127, whereas 50 / 100 * 255 would give 0.
        backupSticker.setAlpha(progress * 255 / 100);
        stickerView.invalidate();
    }


    public void move(Sticker sticker, int x, int y) {
        // postTranslate adds the offset after the existing scale and rotation, so the sticker
        // moves in screen coordinates whatever its angle.
        sticker.getMatrix().postTranslate(x, y);
        // the moved place is the start of the next drag, whose undo comes back here
        sticker.setBackupMatrix(sticker.getMatrix());
        stickerView.invalidate();
    }

    public void replaceSticker(DrawableSticker oldSticker, DrawableSticker newSticker) {
        // The view's replace swaps the stickers, and the invalidate then redraws the canvas.
        stickerView.replace(oldSticker, newSticker);
        stickerView.invalidate();
    }

    public void setRotationOnSeek(int value, Sticker sticker) {
        // The value is handed to the sticker as its rotation without conversion, and the canvas is
        // then redrawn.
        sticker.setNewRotation(value);
        stickerView.invalidate();
    }

    /**
     * Rebuilds the scale and rotation part of the sticker's matrix from a seek bar value. The
     * translation entries are left as read, so the sticker keeps its position.
     */
    public void setSizeOnProgress(int value, Sticker sticker) {
        float scale = setScaleValueOnProgress(value);
        // The raw seek value is stored on the sticker, separate from the scale written into the
        // matrix.
        sticker.setProgress(value);
        float[] matrixValues = new float[9];
        sticker.getMatrix().getValues(matrixValues);
        // overwrite the scale of the matrix, keeping the sticker's angle
        double angle = Math.toRadians(sticker.getRotationValue());
        // The scale and angle form a rotation-scale block. A value of 150 at 0 degrees gives 1.5
        // on the diagonal and 0 skew. At 90 degrees the diagonal becomes about 0, MSKEW_Y becomes
        // 1.5 and MSKEW_X becomes -1.5.
        matrixValues[Matrix.MSCALE_X] = matrixValues[Matrix.MSCALE_Y] = (float) (scale * Math.cos(angle));
        matrixValues[Matrix.MSKEW_Y] = (float) (scale * Math.sin(angle));
        matrixValues[Matrix.MSKEW_X] = -matrixValues[Matrix.MSKEW_Y];
        sticker.getMatrix().setValues(matrixValues);
        stickerView.invalidate();
    }

    public float setScaleValueOnProgress(int seekProgress) {
        // Maps a seek value to a scale by dividing by 100, so 33 becomes 0.33 and 150 becomes 1.5.
        float scale = ((float) seekProgress / 100);
        unroundedScale = scale;
        try {
            // This rounds the scale to at most three decimals through the formatter. If the
            // formatted text cannot be parsed back, the exception is ignored and the unrounded
            // scale is returned.
            scale = Float.parseFloat(df.format(scale));
        } catch (Exception ignored) {
        }
        return scale;
    }
}
