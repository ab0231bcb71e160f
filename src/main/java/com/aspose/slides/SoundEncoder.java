/*
 * Turns an Audio into the id of a sound held in the document's container, reached through the
 * resource context; the id is whatever addSound returns.
 */
package com.aspose.slides;

/**
 * Stores sounds in the document's sound collection.
 */
final class SoundEncoder {
    private SoundEncoder() {
    }

    /**
     * Returns the id of the stored sound with the audio's bytes, storing it first when needed.
     */
    static int encode(Audio audio, ResourceContext ctx) {
        return ctx.getDocument().getContainer().addSounds().addSound(audio.getBinaryData());
    }
}
