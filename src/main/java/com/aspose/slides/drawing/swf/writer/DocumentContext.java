/*
 * Gathers a movie's state while pages are walked and emits it through one TagWriter wrapped around
 * the output stream. Callers take ids from nextId, name pages with registerPage, and for each page
 * call addBookmark before addFrame. complete then writes every collected definition tag before the
 * first frame. The frame and bookmark lists are returned live, so OutlineWriter reads the same
 * bookmarks that were added here.
 */
package com.aspose.slides.drawing.swf.writer;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.drawing.swf.model.Bookmark;
import com.aspose.slides.drawing.swf.model.ViewSettings;
import com.aspose.slides.ms.system.io.Stream;

/**
 * What a movie collects while its pages are walked: ids, definitions, frames, bookmarks and
 * settings, written out in order by complete().
 */
public class DocumentContext {
    private final TagWriter writer;
    private final TextElement settings;
    private final Definitions definitions = new Definitions(this);
    private final List<RenderState> frames = new List<RenderState>();
    private final Dictionary<Short, String> pageNames = new Dictionary<Short, String>();
    private final List<KeyValuePair<String, Integer>> bookmarks = new List<KeyValuePair<String, Integer>>();
    private ViewSettings viewSettings;
    /**
     * Last id handed out; nextId increments first, so 0 is never returned.
     */
    private short lastId = 0;

    public DocumentContext(Stream stream, TextElement settings) {
        this.writer = new TagWriter(new ImageStreamReader(stream));
        this.settings = settings;
    }

    public TagWriter getWriter() {
        return writer;
    }

    public TextElement getSettings() {
        return settings;
    }

    public Definitions getDefinitions() {
        return definitions;
    }

    public List<RenderState> getFrames() {
        return frames;
    }

    /**
     * The first call gives 1; past 32767 the short wraps to -32768.
     */
    public short nextId() {
        return ++lastId;
    }

    /**
     * With the viewer on, complete looks up each frame's id here, so every frame's page must be
     * registered.
     */
    public void registerPage(short pageId, String name) {
        pageNames.addItem(pageId, name);
    }

    public void addFrame(RenderState frame) {
        frames.addItem(frame);
    }

    /** Records the bookmark with the number of the page being walked, counted from 1. */
    public void addBookmark(Bookmark bookmark) {
        // Must run before the page's own addFrame: with two frames already added, the bookmark
        // gets page 3.
        bookmarks.addItem(new KeyValuePair<String, Integer>(bookmark.getName(), frames.size() + 1));
    }

    public List<KeyValuePair<String, Integer>> getBookmarks() {
        return bookmarks;
    }

    public ViewSettings getViewSettings() {
        return viewSettings;
    }

    public void setViewSettings(ViewSettings value) {
        viewSettings = value;
    }

    /** Writes the viewer's settings and tooltips, and shows the viewer's frame. */
    public void finishViewer() {
        Dictionary<String, String> variables = new Dictionary<String, String>();
        variables.addItem("toolbarFlags", String.valueOf(settings.getToolbarFlags()));
        addTooltips(variables, settings.getToolbarTooltips());
        addTooltips(variables, settings.getReadModeTooltips());
        addTooltips(variables, settings.getPanelTooltips());
        writer.writeTag(setVariables(variables, false));
        writer.writeEnd(1, 0);
    }

    private static void addTooltips(Dictionary<String, String> variables, Dictionary<String, String> tooltips) {
        for (KeyValuePair<String, String> tooltip : tooltips) {
            variables.addItem(tooltip.getKey(), tooltip.getValue());
        }
    }

    /**
     * Writes the definitions, then one frame a page, each clearing the one before; with the viewer,
     * each frame is labelled with its page's name and a last frame stops the movie.
     */
    public void complete(boolean viewer) {
        for (Tag tag : definitions.getTags()) {
            writer.writeTag(tag);
        }
        // Depths the previous frame filled; 0 for the first frame, so nothing is cleared then.
        int shown = 0;
        for (RenderState frame : frames) {
            // Placements sit at depths 1..n, so after a frame with 3 placements, depths 1, 2 and 3
            // each get a tag 28 before the next frame's placements.
            for (int depth = 1; depth <= shown; depth++) {
                writer.writeTag(new Tag(28, new BitWriter().writeUI16(depth).toArray()));
            }
            if (viewer) {
                writer.writeTag(new Tag(43, new BitWriter().writeString(pageNames.get_Item(frame.getId())).toArray()));
            }
            for (Tag placement : frame.getPlacements()) {
                writer.writeTag(placement);
            }
            writer.writeEnd(1, 0);
            // The placement count is also the highest depth to clear for the next frame.
            shown = frame.getPlacements().size();
        }
        if (viewer) {
            // An empty map with stop set gives a body of just the stop byte and the closing 0.
            writer.writeTag(setVariables(new Dictionary<String, String>(), true));
            writer.writeEnd(1, 0);
        }
    }

    /** A frame action that sets each variable to its text, then stops the movie if asked. */
    static Tag setVariables(Dictionary<String, String> variables, boolean stop) {
        BitWriter actions = new BitWriter();
        for (KeyValuePair<String, String> variable : variables) {
            // Each pair becomes one action whose UI16 length counts the name and the value with
            // their leading 0 bytes, followed by a single action byte.
            byte[] push = new BitWriter().writeUI8(0).writeString(variable.getKey()).writeUI8(0).writeString(variable.getValue()).toArray();
            actions.writeUI8(0x96).writeUI16(push.length).writeBytes(push).writeUI8(0x1D);
        }
        if (stop) {
            actions.writeUI8(0x07);
        }
        // The closing 0 byte ends the action list.
        return new Tag(12, actions.writeUI8(0).toArray());
    }
}
