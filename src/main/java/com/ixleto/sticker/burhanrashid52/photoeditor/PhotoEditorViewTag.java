package com.ixleto.sticker.burhanrashid52.photoeditor;

/**
 * The kind of an overlay on the editor canvas, kept as the overlay view's tag.
 */
public enum PhotoEditorViewTag {
    BRUSH_DRAWING,
    TEXT,
    IMAGE,
    EMOJI,
    CALLOUT
}
