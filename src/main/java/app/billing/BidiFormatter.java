/*
 * Wraps text with Unicode direction marks and embedding characters so it keeps its own direction
 * inside a left-to-right or right-to-left surrounding context. unicodeWrap gets an overall
 * right-to-left answer from the shared heuristic objects, then uses getEntryDirectionality and
 * getExitDirectionality, which scan the text's characters from the start and from the end, to
 * decide whether a mark goes before and after it. Text whose direction differs from the context is
 * also enclosed in an embedding. The two shared formatters cover the two contexts.
 */
package app.billing;

import P.a_2;
import P.f_2;
import P.g_2;

import android.text.SpannableStringBuilder;

public final class BidiFormatter {
    public static final String LEFT_TO_RIGHT_MARK;
    public static final String RIGHT_TO_LEFT_MARK;
    public static final BidiFormatter LTR_FORMATTER;
    public static final BidiFormatter RTL_FORMATTER;
    /**
     * True for a right-to-left surrounding context; it decides which marks unicodeWrap may add and
     * when an embedding is needed.
     */
    public final boolean isRtlContext;

    // Direction the text starts with: -1 for LTR, 1 for RTL, 0 if unknown.
    // Directionality values are the Character.DIRECTIONALITY_* constants.
    public static int getEntryDirectionality(CharSequence charSequence) {
        a_2 scanner = new a_2(charSequence);
        // Scanning runs forward from the first char and returns as soon as a strong character
        // appears outside any embedding.
        scanner.c = 0;
        int firstNonEmptyLevel = 0;
        int embeddingDirection = 0;
        int embeddingLevel = 0;
        while (true) {
            int pos = scanner.c;
            if (pos >= scanner.b || firstNonEmptyLevel != 0) {
                break;
            }
            CharSequence text = scanner.a;
            byte directionality;
            // A high surrogate is read as a full code point and the cursor moves past all its
            // chars; other chars below U+0700 use the a_2.e table and the rest use
            // Character.getDirectionality.
            if (Character.isHighSurrogate(scanner.d = text.charAt(pos))) {
                int codePointAt = Character.codePointAt(text, scanner.c);
                int start = scanner.c;
                scanner.c = Character.charCount(codePointAt) + start;
                directionality = Character.getDirectionality(codePointAt);
            } else {
                scanner.c++;
                char ch = scanner.d;
                if (ch < '\u0700') {
                    directionality = a_2.e[ch];
                } else {
                    directionality = Character.getDirectionality(ch);
                }
            }
            if (directionality != 0) {
                if (directionality != 1 && directionality != 2) {
                    // Boundary-neutral characters (9) are skipped without ending the scan.
                    if (directionality == 9) {
                        continue;
                    }
                    // LRE and LRO (14, 15) open a left-to-right embedding, RLE and RLO (16, 17)
                    // open a right-to-left one, and PDF (18) closes one and clears the remembered
                    // direction.
                    switch (directionality) {
                        case 14:
                        case 15:
                            embeddingLevel++;
                            embeddingDirection = -1;
                            continue;
                        case 16:
                        case 17:
                            embeddingLevel++;
                            embeddingDirection = 1;
                            continue;
                        case 18:
                            embeddingLevel--;
                            embeddingDirection = 0;
                            continue;
                        default:
                            break;
                    }
                } else if (embeddingLevel == 0) {
                    return 1;
                }
            } else if (embeddingLevel == 0) {
                return -1;
            }
            // Every other character lands here, digits, spaces or a strong character inside an
            // embedding among them; at level 0 this stays 0 and the scan goes on, while at a
            // deeper level it ends the loop.
            firstNonEmptyLevel = embeddingLevel;
        }
        // If the text ran out while this was still 0, no character decided the direction and the
        // result is 0.
        if (firstNonEmptyLevel != 0) {
            // The last opener that was not closed by a PDF decides directly.
            if (embeddingDirection != 0) {
                return embeddingDirection;
            }
            // Otherwise the scan goes back toward the start, counting PDFs against openers, until
            // an opener at the recorded level decides; for RLE, LRE, PDF, x the LRE is matched by
            // the PDF and the RLE answers 1.
            while (scanner.c > 0) {
                switch (scanner.a()) {
                    case 14:
                    case 15:
                        if (firstNonEmptyLevel == embeddingLevel) {
                            return -1;
                        }
                        break;
                    case 16:
                    case 17:
                        if (firstNonEmptyLevel == embeddingLevel) {
                            return 1;
                        }
                        break;
                    case 18:
                        embeddingLevel++;
                        continue;
                    default:
                        continue;
                }
                embeddingLevel--;
            }
        }
        return 0;
    }

    // Direction the text ends with: -1 for LTR, 1 for RTL, 0 if unknown.
    public static int getExitDirectionality(CharSequence charSequence) {
        a_2 scanner = new a_2(charSequence);
        // Scanning starts at the end; a strong character at level 0 decides at once, and otherwise
        // the opener at the level of the last non-neutral character decides.
        scanner.c = scanner.b;
        int embeddingLevel = 0;
        scan: while (true) {
            // Each restart of the outer loop, taken only while this is 0, records the embedding
            // level of the last non-neutral character seen; for x, RLE, y, PDF it records 1 at y
            // and the RLE then answers 1.
            int lastNonEmptyLevel = embeddingLevel;
            while (scanner.c > 0) {
                byte directionality = scanner.a();
                if (directionality != 0) {
                    if (directionality != 1 && directionality != 2) {
                        if (directionality != 9) {
                            switch (directionality) {
                                case 14:
                                case 15:
                                    if (lastNonEmptyLevel == embeddingLevel) {
                                        return -1;
                                    }
                                    break;
                                case 16:
                                case 17:
                                    if (lastNonEmptyLevel == embeddingLevel) {
                                        return 1;
                                    }
                                    break;
                                // Read backward, a PDF opens an embedding, so the level rises.
                                case 18:
                                    embeddingLevel++;
                                    continue;
                                default:
                                    if (lastNonEmptyLevel == 0) {
                                        continue scan;
                                    }
                                    continue;
                            }
                            embeddingLevel--;
                        }
                        continue;
                    }
                    if (embeddingLevel != 0) {
                        if (lastNonEmptyLevel == 0) {
                            continue scan;
                        }
                        continue;
                    }
                    return 1;
                }
                if (embeddingLevel == 0) {
                    return -1;
                }
                if (lastNonEmptyLevel == 0) {
                    continue scan;
                }
            }
            // The start of the text was reached without a decision.
            return 0;
        }
    }

    static {
        f_2 defaultHeuristic = g_2.c;
        // U+200E and U+200F are the left-to-right and right-to-left marks that unicodeWrap places
        // before and after text.
        LEFT_TO_RIGHT_MARK = String.valueOf('\u200e');
        RIGHT_TO_LEFT_MARK = String.valueOf('\u200f');
        LTR_FORMATTER = new BidiFormatter(false);
        RTL_FORMATTER = new BidiFormatter(true);
    }

    public BidiFormatter(boolean isRtlContext) {
        f_2 ltrHeuristic = g_2.a;
        this.isRtlContext = isRtlContext;
    }

    public final SpannableStringBuilder unicodeWrap(CharSequence charSequence) {
        f_2 defaultHeuristic = g_2.c;
        // Null input gives null output.
        if (charSequence == null) {
            return null;
        }
        // isRtl is the estimate for the whole text; it picks the embedding character and the
        // heuristic used for isRtlBefore and isRtlAfter.
        boolean isRtl = defaultHeuristic.j(charSequence, charSequence.length());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        boolean isRtlBefore = (isRtl ? g_2.b : g_2.a).j(charSequence, charSequence.length());
        String afterMark = "";
        String beforeMark = RIGHT_TO_LEFT_MARK;
        boolean isRtlContext = this.isRtlContext;
        // In an LTR context an LRM goes first when the text is judged RTL or starts RTL; in an RTL
        // context an RLM goes first unless the text is judged RTL and does not start LTR.
        if (!isRtlContext && (isRtlBefore || getEntryDirectionality(charSequence) == 1)) {
            beforeMark = LEFT_TO_RIGHT_MARK;
        } else if (!isRtlContext || (isRtlBefore && getEntryDirectionality(charSequence) != -1)) {
            beforeMark = "";
        }
        spannableStringBuilder.append((CharSequence) beforeMark);
        // An embedding is added only when the text's direction differs from the context, so RTL
        // text in an LTR formatter becomes RLE, the text, then PDF.
        if (isRtl != isRtlContext) {
            // RLE or LRE, closed by PDF
            spannableStringBuilder.append(isRtl ? (char) 8235 : (char) 8234);
            spannableStringBuilder.append(charSequence);
            spannableStringBuilder.append((char) 8236);
        } else {
            spannableStringBuilder.append(charSequence);
        }
        boolean isRtlAfter = (isRtl ? g_2.b : g_2.a).j(charSequence, charSequence.length());
        // After the text an LTR context adds an LRM when the text is judged RTL or ends RTL, an
        // RTL context adds an RLM when it is not judged RTL or ends LTR, and otherwise nothing is
        // added.
        if (!isRtlContext && (isRtlAfter || getExitDirectionality(charSequence) == 1)) {
            afterMark = LEFT_TO_RIGHT_MARK;
        } else if (isRtlContext && (!isRtlAfter || getExitDirectionality(charSequence) == -1)) {
            afterMark = RIGHT_TO_LEFT_MARK;
        }
        spannableStringBuilder.append((CharSequence) afterMark);
        return spannableStringBuilder;
    }
}
