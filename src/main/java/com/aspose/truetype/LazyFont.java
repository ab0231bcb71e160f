/*
 * Wraps a TrueTypeFont over a copy of its table directory and forwards name, style and glyph-map
 * queries to the wrapped font. The constructor registers this instance as the read, write and
 * finish listener on its GlyphKeySet and attaches it to the glyf and loca loaders. Each callback
 * brackets a TableCollection call between begin and a reset in finally. Outlines are returned only
 * for glyph refs contained in the key set.
 */
package com.aspose.truetype;

import com.aspose.slides.ms.system.InvalidOperationException;

public class LazyFont extends TrueTypeFont implements FinishReadListener, GlyphReadListener, GlyphBytesListener, GlyphCacheListener {
    private TrueTypeFont baseFont;
    private GlyphKeySet handlers;
    private TableCollection guard;
    private Object lock = new Object();
    private boolean initialized;

    /**
     * The copied directory's glyf and loca tables must be a GlyfLoader and a LocaLoader, or the
     * casts throw ClassCastException.
     */
    LazyFont(TrueTypeFont source) {
        super(source.getOwner(), TableDirectory.fromTables(source.getTables()));
        this.setBaseFont(source);
        this.handlers = new GlyphKeySet();
        this.handlers.readEvents.add(this);
        this.handlers.writeEvents.add(this);
        this.handlers.finishEvents.add(this);
        this.guard = new TableCollection();
        this.guard.reset();
        ((GlyfLoader) this.getTables().getGlyf()).attach(this);
        ((LocaLoader) this.getTables().getLoca()).attach(this);
    }

    @Override
    public String getFamilyName() {
        return this.baseFont.getFamilyName();
    }

    @Override
    public String getSubfamilyName() {
        return this.baseFont.getSubfamilyName();
    }

    @Override
    public int getStyleFlags() {
        return this.baseFont.getStyleFlags();
    }

    @Override
    public String getFullName() {
        return this.baseFont.getFullName();
    }

    @Override
    public NameRecord getFullNameRecord() {
        return this.baseFont.getFullNameRecord();
    }

    @Override
    public GlyphMap getGlyphMap() {
        return this.baseFont.getGlyphMap();
    }

    public final GlyphKeySet getGlyphKeys() {
        return this.handlers;
    }

    final TableCollection getGuard() {
        return this.guard;
    }

    @Override
    public FontBase getSource() {
        return this.getBaseChecked();
    }

    @Override
    public Glyph getGlyphOutline(GlyphRef glyphRef) {
        return this.getGlyphKeys().contains(glyphRef) ? super.getGlyphOutline(glyphRef) : null;
    }

    /**
     * Throws InvalidOperationException until setBaseFont has run; the flag is checked again under
     * lock before throwing.
     */
    private FontBase getBaseChecked() {
        if (!this.initialized) {
            synchronized (this.lock) {
                if (!this.initialized) {
                    throw new InvalidOperationException();
                }
            }
        }

        return this.baseFont;
    }

    final void setBaseFont(TrueTypeFont value) {
        this.baseFont = value;
        this.initialized = true;
    }

    @Override
    public final void finishRead(Object sender) {
        try {
            // reset runs in finally, so the guard is left reset even if finish or a recording call
            // throws.
            this.guard.begin();
            this.guard.finish();
        } finally {
            this.guard.reset();
        }

    }

    @Override
    public final void readGlyph(Object sender, GlyphReadRequest request) {
        try {
            this.guard.begin();
            this.guard.recordRead(this.getGlyphIndex(request.glyphRef));
        } finally {
            this.guard.reset();
        }

    }

    @Override
    public final void readGlyphBytes(Object sender, GlyphReadRequest request) {
        try {
            this.guard.begin();
            this.guard.recordWrite(this.getGlyphIndex(request.glyphRef));
        } finally {
            this.guard.reset();
        }

    }
}
