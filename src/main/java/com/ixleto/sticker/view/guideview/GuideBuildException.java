package com.ixleto.sticker.view.guideview;

/**
 * A guide was configured after it had been created.
 */
public class GuideBuildException extends RuntimeException {
    public GuideBuildException(String message) {
        super(message);
    }
}
