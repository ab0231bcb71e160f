/*
 * Lays out a list of styled text runs into positioned segments inside a box, then draws those
 * segments as text and line shapes. layoutText must run first. It reads each run's numbered
 * properties and wraps the run's text into lines, optionally hyphenating. It records one segment
 * per placed piece, with its paragraph and line number. It then regroups the segments by
 * paragraph, realigns each group through alignLines and justifyLine, and returns the resulting box
 * size. draw turns every stored segment into a text shape, plus underline or strikeout paths, and
 * does nothing until a layout has happened.
 */
package com.aspose.shapes.layout;

import com.aspose.xfa.template.Attachable;
import com.aspose.xfa.template.HyphenationElement;
import com.aspose.xfa.template.MarginElement;
import com.aspose.xfa.template.Para;
import com.aspose.xfa.template.Xfa;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.FloatHelper;
import com.aspose.slides.ms.system.MathHelper;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.drawing.graphics.Font;
import com.aspose.slides.drawing.graphics.Matrix;
import com.aspose.slides.drawing.graphics.ObjectKey;
import com.aspose.slides.drawing.graphics.Pen;
import com.aspose.slides.render.fonts.FontMetricsLoader;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathFigure;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathShape;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.TextShape;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup;

import java.util.Iterator;

public class TextLayout {
   /**
    * Set by layoutText and never cleared, so draw becomes active after the first layout.
    */
   private boolean laidOut = false;
   /**
    * Rebuilt on each layoutText call: filled by addSegment during wrapping, then replaced by the
    * aligned list. Positions are relative to the box origin, and the y value is already shifted up
    * by the font ascent.
    */
   private List<Segment> segments = new List<>();
   /**
    * Maps a section name (the tooltip without its leading '#') to an Attachable already attached
    * to the container of the call that first found it. The map is never cleared, so entries
    * outlive later layoutText calls. Names whose lookup returned null are not stored and are
    * looked up again each time.
    */
   private Dictionary<String, Attachable> fontCache = new Dictionary<>();

   public final boolean isLaidOut() {
      return laidOut;
   }

   /**
    * Emits nothing before layoutText has run. All output goes into one new child group, so pos and
    * deviceScaleY apply to every segment at once.
    */
   public final void draw(ShapeGroup graphics, PointF pos, SizeF size, float deviceScaleY) {
      if ( !isLaidOut() ) {
         return;
      }

      ShapeGroup graphString = new ShapeGroup();
      // Pure translation: segment coordinates stay box-relative and are moved to pos by the group
      // transform.
      Matrix matrix = new Matrix(1.0F, 0.0F, 0.0F, 1.0F, pos.getX(), pos.getY());
      graphString.setTransform(matrix);
      // A zero deviceScaleY leaves the transform as a plain translation; any other value scales
      // the group by its negation.
      if ( !FloatHelper.areEqual(deviceScaleY, 0.0F) ) {
         graphString.getTransform().scale(-deviceScaleY);
      }
      graphics.add(graphString);

      Iterator it = segments.iterator();
      try {
         while ( it.hasNext() ) {
            Segment segment = (Segment) it.next();

            String text = segment.text;
            // U+2028 and U+2029 are trimmed from the drawn text because they carry no glyph, while
            // spaces are kept so that glyph positions still match the measured layout.
            graphString.add(new TextShape(segment.font, segment.owner, segment.owner, segment.position.copy(), StringHelper.trim(text, '\u2028', '\u2029'), size.copy(), 0));

            // Spaces are trimmed here as well, so underline and strikeout span only the visible
            // characters, not leading or trailing blanks.
            float textWidth = segment.font.getMetrics().measureWidth(StringHelper.trim(text, '\u2028', '\u2029', ' '), segment.font.getSize());

            // Style bit 4 is set in layoutText when the run's underline value is 1. The value 2
            // sets a font decoration instead and draws no path here.
            if ( (segment.font.getStyle() & 4) == 4 ) {
               // A zero underline thickness is taken to mean the metrics were never loaded. They
               // are loaded once into the same metrics object, so later segments with this font
               // skip the load.
               if ( segment.font.getMetrics().getUnderlineThickness() == 0 ) {
                  new FontMetricsLoader().load(segment.font.getMetrics());
               }
               drawDecoration(segment, segment.font.getMetrics().getUnderlineThickness(), segment.font.getMetrics().getUnderlinePosition(), textWidth, graphString);
            }
            if ( (segment.font.getStyle() & 8) == 8 ) {
               drawDecoration(segment, segment.font.getMetrics().getStrikeoutThickness(), segment.font.getMetrics().getStrikeoutPosition(), textWidth, graphString);
            }
         }
      }
      finally {
         if (Operators.isInstanceOf(it, Disposable.class)) ((Disposable) it).dispose();
      }
   }

   /**
    * The second argument is converted to points and used as the pen width. The third is converted
    * to points and subtracted from the segment's y to place a horizontal line textWidth long.
    * Callers pass underline or strikeout thickness and position in that order.
    */
   private static void drawDecoration(Segment segment, int ascender, int descender, float textWidth, ShapeGroup graphString) {
      float h = segment.font.getMetrics().toPoints(ascender, segment.font.getSize());
      PathShape pen = new PathShape(new Pen(segment.owner, h));
      PathFigure path = new PathFigure();
      // Position is in font units, so it is scaled by the font size through toPoints before being
      // moved relative to the segment's y, which is the top of the ascent.
      float startY = segment.position.getY() - segment.font.getMetrics().toPoints(descender, segment.font.getSize());
      PointF startPoint = new PointF(segment.position.getX(), startY);
      PointF endPoint = new PointF(startPoint.getX() + textWidth, startPoint.getY());
      path.addLine(startPoint.copy(), endPoint);
      pen.addPath(path);
      graphString.add(pen);
   }

   /**
    * Stores one wrapped piece as a Segment. Pieces that are empty or only spaces after cleanup are
    * dropped, so they never get a position, a line or a draw call.
    */
   private void addSegment(String text, Font pfont, PointF pos, SizeF psize, int paragraph, int alignH, int alignV, ObjectKey owner, int lineNumber) {
      // CR, LF and no-break spaces are removed rather than replaced, so a piece made only of those
      // is dropped at the next check.
      text = StringHelper.replace(StringHelper.replace(StringHelper.replace(text, "\r", StringHelper.EMPTY), "\n", StringHelper.EMPTY), "\u00A0", StringHelper.EMPTY);
      if ( (text.length() == 0) || (StringHelper.trim(text, ' ').length() == 0) ) {
         return;
      }
      // The incoming y is the line bottom (box top + line height + accumulated offset).
      // Subtracting the ascent stores the top of the glyph box instead.
      pos = new PointF(pos.getX(), pos.getY() - pfont.getAscent());
      Segment segment = new Segment(text, pfont, pos.copy(), psize.copy(), paragraph, alignH, alignV, owner);
      segment.lineNumber = lineNumber;
      segments.addItem(segment);
   }

   /**
    * Rewrites the segment list on every call. Text too wide for the box wraps at spaces or '/', or
    * at a hyphenation point when hyph enables it. The returned width is at least the box minimum,
    * and the height follows the content when the box height is 0. The container is used only when
    * a run refers to a section by tooltip.
    */
   public final SizeF layoutText(List<TextProperties> lista, Para para, MarginElement margin, BoxInfo box, ObjectKey owner, HyphenationElement hyph, LayoutContainer container) {
      segments.clear();

      laidOut = true;

      PointF pos = new PointF(0f, 0f);
      // Available width falls back from the box width to its maximum width, and then to 10000 when
      // both are 0. The left and right insets are then taken off that width.
      float borderWidth = box.getWidth();
      if ( borderWidth == 0f ) {
         borderWidth = box.getMaxWidth() == 0f ? 10000f : box.getMaxWidth();
      }
      if ( margin != null ) {
         borderWidth -= margin.getLeftInset() + margin.getRightInset();
         pos.setX(pos.getX() + margin.getLeftInset());
         pos.setY(pos.getY() + margin.getTopInset());
      }
      float marginLeft = 0f;
      float offsetY = 0f;
      float previousPosY = 0f;
      float maxActualWidth = 0f;
      int currentPara = 0;

      boolean hyphenate = false;
      // Hyphenation thresholds used when hyph is null: a word needs at least 7 characters, at
      // least 3 must stay on the line, and at least 3 must move to the next line.
      int wordCharCnt = 7;
      int remainCharCnt = 3;
      int pushCharCnt = 3;

      if ( hyph != null ) {
         hyphenate = hyph.isHyphenate();
         wordCharCnt = hyph.getWordCharacterCount();
         remainCharCnt = hyph.getRemainCharacterCount();
         pushCharCnt = hyph.getPushCharacterCount();
      }

      Font font;

      boolean isText = true;
      int lineNumber = 1;
      Iterator it = lista.iterator();
      try {
         while ( it.hasNext() ) {
            TextProperties textProps = (TextProperties) it.next();

            // Per-run defaults, each replaced only when the run carries the matching numbered
            // property.
            String textFont = "Courier";
            float textSize = 10.0F;
            int bold = 0;
            int italic = 0;
            int underline = 0;
            int strikeout = 0;
            int paragraph = 0;
            float lineHeight = 0f;
            float indentLeft = 0f;
            float indentRight = 0f;
            float lineSpacingBefore = 0f;
            float lineSpacingAfter = 0f;
            float indentHanging = 0f;
            float tabSize = 36f;
            String sMarker = StringHelper.EMPTY;

            float[] tempFlFdSp = new float[]{tabSize};
            textProps.tryGetFloat(14, tempFlFdSp);
            tabSize = tempFlFdSp[0];
            isText = true;

            // A run carrying properties 21, 20 and 19, with values "raw" and "uri", is treated as
            // an embedded reference. Its text comes from property 16 and may be replaced by the
            // label of a looked-up section.
            if ( textProps.has(21) && textProps.has(20) && textProps.has(19) ) {

               String tooltip = StringHelper.EMPTY;
               String Type = StringHelper.EMPTY;
               String url = StringHelper.EMPTY;

               String[] tempTooltip = new String[]{tooltip};
               textProps.tryGetString(21, tempTooltip);
               tooltip = tempTooltip[0];

               String[] tempType = new String[]{Type};
               textProps.tryGetString(20, tempType);
               Type = tempType[0];

               String[] tempUrl = new String[]{url};
               textProps.tryGetString(19, tempUrl);
               url = tempUrl[0];

               if ( "uri".equals(url) && "raw".equals(Type) ) {
                  String[] tempSMarker = new String[]{sMarker};
                  textProps.tryGetString(16, tempSMarker);
                  sMarker = tempSMarker[0];

                  isText = false;

                  // This marker string is drawn as a single space placeholder.
                  if ( "###EmbedAnchor".equals(sMarker) ) {
                     sMarker = " ";
                  }

                  if ( !StringHelper.isNullOrEmpty(tooltip) && (container.getDocument() != null) ) {
                     String sectionName = StringHelper.trimStart(tooltip, '#');
                     Attachable attachable;
                     if ( !fontCache.containsKey(sectionName) ) {
                        // The root must be an Xfa instance for this cast. A missing entry, or one
                        // that is not Attachable, gives null and leaves the marker text unchanged.
                        attachable = Operators.asType(((Xfa) container.getRoot()).getEntries().get_Item(sectionName), Attachable.class);
                        if ( attachable != null ) {
                           attachable.attach(container);
                           fontCache.set_Item(sectionName, attachable);
                        }
                     } else {
                        attachable = fontCache.get_Item(sectionName);
                     }
                     if ( attachable != null ) {
                        sMarker = attachable.label();
                        // A null label becomes one space, so the run still takes up width on the
                        // line.
                        if ( sMarker == null ) {
                           sMarker = " ";
                        }
                     }
                  }
               }
            }

            if ( isText ) {
               String[] tempSMarker = new String[]{sMarker};
               textProps.tryGetString(16, tempSMarker);
               sMarker = tempSMarker[0];
            }

            String[] tempTextFont = new String[]{textFont};
            textProps.tryGetString(0, tempTextFont);
            textFont = tempTextFont[0];

            float[] tempTextSize = new float[]{textSize};
            textProps.tryGetFloat(1, tempTextSize);
            textSize = tempTextSize[0];

            // A run with size 0 is skipped entirely, before any paragraph, tab or line-break
            // handling, so it affects no position.
            if ( textSize == 0f ) {
               continue;
            }
            if ( textProps.has(2) ) {
               bold = (Integer) textProps.get(2);
            }
            if ( textProps.has(3) ) {
               italic = (Integer) textProps.get(3);
            }
            if ( textProps.has(22) ) {
               underline = Operators.unbox(textProps.get(22), int.class);
            }
            if ( textProps.has(23) ) {
               strikeout = Operators.unbox(textProps.get(23), int.class);
            }
            // Indent precedence, from lowest to highest: the para margins, then properties 9 and
            // 10 for each side, then property 7, which sets both sides to one value.
            if ( para != null ) {
               indentLeft = para.getMarginLeft();
               indentRight = para.getMarginRight();
            }

            int[] tempParagraph = new int[]{paragraph};
            textProps.tryGetInt(6, tempParagraph);
            paragraph = tempParagraph[0];

            float[] tempIndentLeft = new float[]{indentLeft};
            textProps.tryGetFloat(9, tempIndentLeft);
            indentLeft = tempIndentLeft[0];

            float[] tempIndentRight = new float[]{indentRight};
            textProps.tryGetFloat(10, tempIndentRight);
            indentRight = tempIndentRight[0];

            float[] tempLineSpacingBefore = new float[]{lineSpacingBefore};
            textProps.tryGetFloat(11, tempLineSpacingBefore);
            lineSpacingBefore = tempLineSpacingBefore[0];

            float[] tempLineSpacingAfter = new float[]{lineSpacingAfter};
            textProps.tryGetFloat(8, tempLineSpacingAfter);
            lineSpacingAfter = tempLineSpacingAfter[0];

            int alignH = 6;
            int alignV = 3;

            int[] tempAlignV = new int[]{alignV};
            textProps.tryGetVerticalAlign(18, tempAlignV);
            alignV = tempAlignV[0];

            int[] tempAlignH = new int[]{alignH};
            textProps.tryGetHorizontalAlign(17, tempAlignH);
            alignH = tempAlignH[0];

            if ( textProps.has(7) ) {
               float tempIndent = Operators.unbox(textProps.get(7), float.class).floatValue();
               indentLeft = tempIndent;
               indentRight = tempIndent;
            }

            float[] tempIndentHanging = new float[]{indentHanging};
            textProps.tryGetFloat(12, tempIndentHanging);
            indentHanging = tempIndentHanging[0];

            float[] tempLineHeight = new float[]{lineHeight};
            textProps.tryGetFloat(4, tempLineHeight);
            lineHeight = tempLineHeight[0];

            // A nonzero para line height overrides the run's own value. Only when both are 0 does
            // the font's line height apply.
            if ( para != null ) {
               if ( para.getLineHeight() != 0 ) {
                  lineHeight = para.getLineHeight();
               }
            }

            int style = 0;
            short decorations = 0;
            if ( bold == 1 ) {
               style |= 2;
            }
            if ( italic == 1 ) {
               style |= 1;
            }
            if ( underline == 1 ) {
               style |= 4;
            } else if ( underline == 2 ) {
               decorations |= (short) 32;
            }

            if ( strikeout == 1 ) {
               style |= 8;
            } else if ( strikeout == 2 ) {
               decorations |= 16;
            }

            font = new Font(textSize, style, DocumentContext.resolveFontFamily( textFont,  style));
            if ( decorations != 0 ) {
               font.setDecorations(decorations);
            }
            if ( lineHeight == 0 ) {
               lineHeight = font.getLineHeight();
            }

            // Property 15 only advances one line. The next line starts at the hanging indent, and
            // no segment is added.
            if ( textProps.has(15) ) {
               offsetY += lineHeight;
               marginLeft = indentLeft - indentHanging;
               previousPosY += lineHeight;
               continue;
            }

            // indexOf finds the first entry equal to this run, so the initial left margin is set
            // when that match is at index 0.
            if ( lista.indexOf(textProps) == 0 ) {
               marginLeft = indentLeft;
            }

            // Any change of paragraph number restarts line numbering. A new line at the left
            // indent is only started for a positive paragraph number that is not the first run.
            if ( paragraph != currentPara ) {
               lineNumber = 1;
               if ( paragraph > 0 && lista.indexOf(textProps) != 0 ) {
                  marginLeft = indentLeft;
                  offsetY += lineHeight;
                  currentPara = paragraph;
               }
            }

            if ( textProps.has(13) ) {
               int tabNum = Operators.unbox(textProps.get(13), int.class);
               // Moves to the tabNum-th tab stop from the current stop. With tabSize 36 and
               // marginLeft 50, tabNum 1 gives 36 - 14 = 22, so marginLeft becomes 72; tabNum 2
               // gives 108.
               float tabPos = (tabNum * tabSize) - (marginLeft % tabSize);
               marginLeft += tabPos;
               continue;
            }

            String proc = sMarker;

            // Each piece between CR, LF or U+2029 is laid out separately. Every piece except the
            // last ends its line through the check after the wrap loop.
            String[] strings = StringHelper.split(proc, '\r', '\n', '\u2029');
            for ( int si = 0, stringsLength = strings.length; si < stringsLength; si++ ) {
               proc = strings[si];
               // An empty piece places nothing, but its line still counts toward the content
               // height.
               if ( proc.length() == 0 ) {
                  previousPosY = MathHelper.max(previousPosY, new PointF(pos.getX() + marginLeft, pos.getY() + lineHeight + offsetY).getY());
               }

               // kept across wrap attempts of the same string
               boolean flag = false;

               while ( proc.length() > 0 ) {
                  SizeF size = font.measureString(proc).copy();
                  float width = size.getWidth();

                  // The whole remaining piece fits after the current x: it is placed, and the line
                  // stays open, so the next run continues on the same line.
                  if ( marginLeft + width <= (borderWidth - indentRight) ) {
                     PointF linePos = new PointF(pos.getX() + marginLeft, pos.getY() + lineHeight + offsetY);
                     addSegment(proc, font, linePos.copy(), size.copy(), paragraph, alignH, alignV, owner, lineNumber);
                     previousPosY = MathHelper.max(previousPosY, linePos.getY());

                     marginLeft += width;
                     maxActualWidth = MathHelper.max(maxActualWidth, marginLeft);
                     break;
                  }
                  int len = proc.length();

                  short[] wordLengthArray = null;
                  short[] positionArray = null;
                  // For each character inside a word (not a space or '/'), the arrays hold the
                  // word's length and the 1-based position of that character. Separators hold 0.
                  // For "ab cdef", indices 0 to 1 hold length 2 with positions 1 and 2, index 2
                  // holds 0, and indices 3 to 6 hold length 4 with positions 1 to 4.
                  if ( hyphenate ) {
                     wordLengthArray = new short[len];
                     positionArray = new short[len];
                     int startOfWord = 0;
                     short pos2 = 0;
                     for ( int i = 0; i < len; i++ ) {
                        if ( proc.charAt(i) != ' ' && proc.charAt(i) != '/' ) {
                           pos2++;
                        } else {
                           wordLengthArray[i] = 0;
                           positionArray[i] = 0;
                           short loc = 1;
                           for ( int y = startOfWord; y < i; y++ ) {
                              wordLengthArray[y] = pos2;
                              positionArray[y] = loc++;
                           }
                           startOfWord = i + 1;
                           pos2 = 0;
                        }
                     }
                     if ( pos2 != 0 ) {
                        short loc = 1;
                        for ( int y = startOfWord; y < len; y++ ) {
                           wordLengthArray[y] = pos2;
                           positionArray[y] = loc++;
                        }
                     }
                  }

                  int breakWordLocation = 0;
                  // Scans break points from the right, so the longest prefix that fits is tried
                  // first.
                  for ( int wi = len - 1; wi >= 0; wi-- ) {
                     if ( proc.charAt(wi) == ' ' || proc.charAt(wi) == '/' ) {
                        flag = true;
                     }

                     boolean hyphen;
                     // Before any separator has been seen, each position is tested as a hyphen
                     // break. For an 8-letter word starting at index 0, wi = 5 tests index 4:
                     // length 8 ≥ 7, position 5 ≥ 3, and 8 - 5 = 3 ≥ 3, so the piece is split
                     // after 5 letters and a "-" is appended.
                     if ( hyphenate && !flag && wi > 0 ) {
                        breakWordLocation = wi - 1;
                        flag = (wordLengthArray[breakWordLocation] >= wordCharCnt && positionArray[breakWordLocation] >= remainCharCnt && wordLengthArray[breakWordLocation] - positionArray[breakWordLocation] >= pushCharCnt);
                        hyphen = true;
                     } else {
                        hyphen = false;
                     }
                     if ( flag && wi != 0 ) {

                        // The prefix ends just before wi, so a breaking space or '/' at wi is not
                        // part of it. The hyphen is counted in the measured width.
                        String part = StringHelper.substring(proc, 0, wi);
                        if ( hyphen ) {
                           part = StringHelper.concat(part, "-");
                        }

                        size = font.measureString(part).copy();
                        width = size.getWidth();
                        if ( marginLeft + width <= (borderWidth - indentRight) ) {
                           PointF linePos = new PointF(pos.getX() + marginLeft, pos.getY() + lineHeight + offsetY);
                           addSegment(part, font, linePos.copy(), size.copy(), (currentPara == paragraph) ? paragraph : paragraph, alignH, alignV, owner, lineNumber);
                           previousPosY = MathHelper.max(previousPosY, linePos.getY() + lineHeight);
                           maxActualWidth = MathHelper.max(maxActualWidth, marginLeft + width);

                           // Part of the piece is left over. A space at the break is skipped, and
                           // the rest (substring with start and length) is retried on the next
                           // line at the hanging indent.
                           if ( wi < proc.length() - 1 ) {
                              if ( proc.charAt(wi) == ' ' ) {
                                 wi++;
                              }
                              proc = StringHelper.substring(proc, wi, proc.length() - wi);
                              offsetY += lineHeight;
                              lineNumber++;
                              marginLeft = indentLeft - indentHanging;
                              break;
                           }
                           marginLeft += width;
                           proc = StringHelper.EMPTY;
                           break;
                        }
                        // The prefix was too wide, so the scan continues leftward for an earlier
                        // break.
                        flag = false;
                     }
                     // No break point fitted. A piece that starts at the hanging indent is placed
                     // anyway and overflows the box, and the content width is set to the full
                     // border width. Otherwise the whole piece moves to a fresh line and is
                     // retried there.
                     if ( wi == 0 ) {
                        size = font.measureString(proc).copy();
                        if ( marginLeft + size.getWidth() > (borderWidth - indentRight) ) {
                           if ( marginLeft == (indentLeft - indentHanging) ) {
                              PointF linePos = new PointF(pos.getX() + marginLeft, pos.getY() + lineHeight + offsetY);
                              addSegment(proc, font, linePos.copy(), size.copy(), paragraph, alignH, alignV, owner, lineNumber);
                              previousPosY = MathHelper.max(previousPosY, linePos.getY() + lineHeight);
                              maxActualWidth = MathHelper.max(maxActualWidth, borderWidth);
                              proc = StringHelper.EMPTY;
                           }
                        } else if ( StringHelper.indexOf(proc, " ") == -1 ) {
                           flag = true;
                        } else {
                           proc = StringHelper.EMPTY;
                        }
                        marginLeft = indentLeft - indentHanging;
                        offsetY += lineHeight;
                        lineNumber++;
                     }
                  }
               }
               // The line is closed when the piece was used up by wrapping, or when another piece
               // follows. A piece that fitted whole as the last one keeps the line open for the
               // next run.
               if ( proc.length() == 0 || si + 1 <= strings.length - 1 ) {
                  marginLeft = indentLeft - indentHanging;
                  offsetY += lineHeight;
                  lineNumber++;
               }
            }
         }
      }
      finally {
         if (Operators.isInstanceOf(it, Disposable.class)) ((Disposable) it).dispose();
      }

      // The reported size is at least the box minimum. When the box width is 0, the content
      // width between the insets is used; when the box height is 0, the content height plus the
      // bottom inset is returned instead.
      float actualWidth = MathHelper.max(box.getMinWidth(), box.getWidth() == 0f ? pos.getX() + maxActualWidth + (margin != null ? margin.getRightInset() : 0f) : box.getWidth());
      // The height is at least the box minimum. A box height of 0 is kept here and makes
      // alignLines skip vertical alignment.
      float actualHeight = MathHelper.max(box.getMinHeight(), box.getHeight());

      // Segments are grouped into consecutive runs that share a paragraph number. Each group is
      // aligned on its own, with previousPosY passed as the content height.
      List<Segment> line = new List<>();
      List<Segment> newSegments = new List<>();
      for ( int li = 0; li < segments.size(); li++ ) {
         if ( li > 0 ) {
            if ( segments.get_Item(li).paragraph != segments.get_Item(li - 1).paragraph ) {
               newSegments.addRange(alignLines(line, para, actualWidth, maxActualWidth, actualHeight, previousPosY));
               line.clear();
            }
         }
         line.addItem(segments.get_Item(li));
      }
      if ( line.size() > 0 ) {
         newSegments.addRange(alignLines(line, para, actualWidth, maxActualWidth, actualHeight, previousPosY));
      }
      segments = newSegments;

      if ( box.getHeight() == 0f ) {
         if ( margin != null ) {
            previousPosY += margin.getBottomInset();
         }
         return new SizeF(actualWidth, previousPosY);
      }
      return new SizeF(actualWidth, actualHeight);
   }

   /**
    * Alignment values come from the group's first segment. The values 6 (horizontal) and 3
    * (vertical) defer to para when para is present. Horizontal handling may rebuild the list, so
    * callers must use the returned list.
    */
   private static List<Segment> alignLines(List<Segment> line, Para para, float actualWidth, float maxlineWidth, float actualHeight, float maxlineHeight) {
      int alignH = line.get_Item(0).alignH;
      int alignV = line.get_Item(0).alignV;
      if ( alignH == 6 ) {
         if ( para != null ) {
            alignH = para.getHAlign();
         } else {
            alignH = 6;
         }
      }
      if ( alignV == 3 ) {
         if ( para != null ) {
            alignV = para.getVAlign();
         } else {
            alignV = 3;
         }
      }

      float horOffset = 0f;
      float verOffset = 0f;
      // Values 2 and 3 justify each finished line through justifyLine, and they differ only for
      // the last line, which only 3 justifies. Value 1 centres each line. Value 5 shifts
      // everything by the same amount. Any other value leaves x unchanged.
      switch ( alignH ) {
         case 3:
         case 2: {
            List<Segment> proc = new List<>();
            List<Segment> subLine = new List<>();
            Iterator it = line.iterator();
            try {
               while ( it.hasNext() ) {
                  Segment segment = (Segment) it.next();
                  if ( subLine.size() == 0 ) {
                     subLine.addItem(segment);
                  } else {
                     float top = subLine.get_Item(subLine.size() - 1).position.getY();
                     int lineNum = subLine.get_Item(subLine.size() - 1).lineNumber;
                     int paragraphNum = subLine.get_Item(subLine.size() - 1).paragraph;
                     // A new line begins when the line number changes within a paragraph, or when
                     // the paragraph and the y value both change.
                     boolean flag = (paragraphNum == segment.paragraph && lineNum != segment.lineNumber) || paragraphNum != segment.paragraph && top != segment.position.getY();
                     if ( flag ) {
                        if ( paragraphNum == segment.paragraph ) {
                           justifyLine(actualWidth, subLine, proc);
                        } else {
                           Iterator it2 = subLine.iterator();
                           try {
                              while ( it2.hasNext() ) {
                                 proc.addItem((Segment) it2.next());
                              }
                           }
                           finally {
                              if (Operators.isInstanceOf(it2, Disposable.class)) ((Disposable) it2).dispose();
                           }
                        }
                        subLine.clear();
                     }
                     subLine.addItem(segment);
                  }
               }
            }
            finally {
               if (Operators.isInstanceOf(it, Disposable.class)) ((Disposable) it).dispose();
            }
            if ( subLine.size() > 0 ) {
               if ( alignH == 3 ) {
                  justifyLine(actualWidth, subLine, proc);
               } else {
                  Iterator it2 = subLine.iterator();
                  try {
                     while ( it2.hasNext() ) {
                        proc.addItem((Segment) it2.next());
                     }
                  }
                  finally {
                     if (Operators.isInstanceOf(it2, Disposable.class)) ((Disposable) it2).dispose();
                  }
               }
            }
            line = proc;
            break;
         }
         case 1: {
            // Each line is centred within actualWidth as a whole, so its segments keep their
            // places beside one another. A line ends where the line number changes or x goes back.
            for ( int start = 0, end; start < line.size(); start = end ) {
               Segment first = line.get_Item(start);
               for ( end = start + 1; end < line.size() && line.get_Item(end).lineNumber == first.lineNumber && line.get_Item(end).position.getX() > line.get_Item(end - 1).position.getX(); end++ ) {
               }
               Segment last = line.get_Item(end - 1);
               // Centres the span from the first segment's x to the last segment's right edge.
               // With actualWidth 200 and a line from x 10 to 90: 100 - 40 - 10 = 50, so the line
               // moves to 60..150.
               float offset = (actualWidth / 2.0F) - ((last.position.getX() + last.size.getWidth() - first.position.getX()) / 2.0F) - first.position.getX();
               for ( int si = start; si < end; si++ ) {
                  Segment segment = line.get_Item(si);
                  segment.position = new PointF(segment.position.getX() + offset, segment.position.getY());
               }
            }
            break;
         }
         case 5: {
            // One offset for all lines, equal to the slack between the box width and the widest
            // line. Lines keep their relative x, so a line shorter than the widest one does not
            // reach the right edge.
            horOffset = actualWidth - maxlineWidth;
            break;
         }
      }

      // Value 1 pushes the content down by the unused height; value 2 pushes it down by half of
      // it. With height 100 and content 40 this gives 60 and 30. Content taller than the box is
      // clamped, so the offset is never negative.
      switch ( alignV ) {
         case 1: {
            if ( actualHeight != 0 ) {
               verOffset = actualHeight - MathHelper.min(maxlineHeight, actualHeight);
            }
            break;
         }
         case 2:
            if ( actualHeight != 0 ) {
               verOffset = (actualHeight / 2.0F) - (MathHelper.min(maxlineHeight, actualHeight) / 2.0F);
            }
            break;
      }

      if ( horOffset != 0 || verOffset != 0 ) {
         Iterator it = line.iterator();
         try {
            while ( it.hasNext() ) {
               Segment segment = (Segment) it.next();
               segment.position = new PointF(segment.position.getX() + horOffset,
                       segment.position.getY() + verOffset);
            }
         }
         finally {
            if (Operators.isInstanceOf(it, Disposable.class)) ((Disposable) it).dispose();
         }
      }

      return line;
   }

   /**
    * Spreads the slack between maxWidth and the line's extent over the line's words, writing the
    * resulting segments into proc. With no slack, the segments are copied unchanged.
    */
   private static void justifyLine(float maxWidth, List<Segment> subLine, List<Segment> proc) {
      float lineWidth = 0;
      Iterator it = subLine.iterator();
      try {
         while ( it.hasNext() ) {
            Segment segment = (Segment) it.next();
            lineWidth += segment.size.getWidth();
         }
      } finally {
         if (Operators.isInstanceOf(it, Disposable.class)) ((Disposable) it).dispose();
      }
      if ( subLine.size() > 0 ) {
         // The first segment's x is added so that the comparison with maxWidth covers the line's
         // full extent from the box edge.
         lineWidth += subLine.get_Item(0).position.getX();
      }

      float justifiedDiff = maxWidth - lineWidth;
      if ( justifiedDiff > 0 ) {
         float defaultMarginLeft = 0;

         for ( int si = 0; si < subLine.size(); si++ ) {
            Segment segment = subLine.get_Item(si);
            if ( si == 0 ) {
               defaultMarginLeft = segment.position.getX();
            }

            // Blank segments only advance x by their share of the slack and are not copied to
            // proc.
            if ( StringHelper.trim(segment.text, ' ').length() == 0 ) {
               float localWidth = segment.size.getWidth();
               localWidth = justifiedDiff * localWidth / lineWidth;
               defaultMarginLeft = defaultMarginLeft + localWidth;
            } else {
               String[] strings = StringHelper.splitBySeparator(segment.text, ' ');
               if ( strings.length > 1 ) {
                  // Each word is followed by a gap of slack / words × segmentWidth / lineWidth,
                  // including the last word. With slack 100, three words, a segment width of 180
                  // and a line width of 200, each gap is 30.
                  float localWidth = justifiedDiff / strings.length;
                  localWidth = localWidth * segment.size.getWidth();
                  localWidth = localWidth / lineWidth;
                  for ( int y = 0; y < strings.length; y++ ) {
                     String word = strings[y];
                     String localStr = word;
                     if ( y < strings.length - 1 ) {
                        localStr = StringHelper.concat(localStr, " ");
                     }
                     float lstrWidth = segment.font.measureString(localStr).getWidth();
                     // The new word segments are built without the source line number, so they
                     // keep the default of 1.
                     Segment localControl = new Segment(word, segment.font,
                             new PointF(defaultMarginLeft, segment.position.getY()),
                             new SizeF(lstrWidth, segment.size.getHeight()),
                             segment.paragraph, segment.alignH, segment.alignV, segment.owner);

                     proc.addItem(localControl);
                     defaultMarginLeft += lstrWidth + localWidth;
                  }
               } else {
                  segment.position = new PointF(defaultMarginLeft, segment.position.getY());
                  proc.addItem(segment);
                  defaultMarginLeft += segment.size.getWidth();
               }
            }
         }
      } else {
         Iterator it2 = subLine.iterator();
         try {
            while ( it2.hasNext() ) {
               proc.addItem((Segment) it2.next());
            }
         }
         finally {
            if (Operators.isInstanceOf(it2, Disposable.class)) ((Disposable) it2).dispose();
         }
      }
   }

   /**
    * One placed piece of text. Its position is the top-left corner after the ascent shift, and its
    * size is the measured size of the text. Paragraph and line number drive the grouping in
    * alignLines.
    */
   private static class Segment {
      public String text;
      public Font font;
      public PointF position = new PointF();
      public SizeF size = new SizeF();
      public int lineNumber = 1;
      public int paragraph;
      public int alignH;
      public int alignV;
      public ObjectKey owner;

      /**
       * Position and size are copied into the segment's own instances, so later changes to the
       * caller's points do not move the segment.
       */
      public Segment(String text, Font pfont, PointF pos, SizeF size, int paragraph, int alignH, int alignV, ObjectKey owner) {
         this.text = text;
         font = pfont;
         pos.copyTo(this.position);
         size.copyTo(this.size);
         this.paragraph = paragraph;
         this.alignH = alignH;
         this.alignV = alignV;
         this.owner = owner;
      }
   }
}
