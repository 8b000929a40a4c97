/*
 * Wraps a byte stream and swaps each occurrence of one byte pattern for a replacement sequence as
 * the bytes are read. A look-ahead window holds up to pattern.length upcoming bytes as ints, and a
 * pending queue holds bytes ready to return. Each read with nothing pending refills the window. If
 * the window starts with the pattern, the pattern is dropped and the replacement is queued;
 * otherwise one byte moves from the window to pending.
 */
package access.fastliteeasy.social;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedList;

public class PatternReplacingInputStream extends FilterInputStream {

    final byte pattern[];
    final byte replacement[];
    /**
     * Look-ahead bytes stored as Integers from 0 to 255, with -1 once the source has ended.
     */
    LinkedList window;
    /**
     * Bytes already decided; they are returned in order before the window is examined again.
     */
    LinkedList pending;

    protected PatternReplacingInputStream(InputStream in, byte patternBytes[], byte replacementBytes[]) {
        super(in);
        window = new LinkedList();
        pending = new LinkedList();
        pattern = patternBytes;
        replacement = replacementBytes;
    }

    private boolean matchesPattern() {
        Iterator iterator = window.iterator();
        for (int i = 0; i < pattern.length; i++)
        {
            // Pattern bytes are compared unsigned, so a pattern byte of -1 matches 255 and never
            // the -1 end marker.
            if (!iterator.hasNext() || (pattern[i] & 0xff) != ((Integer)iterator.next()).intValue())
                return false;
        }
        return true;
    }

    private void fillWindow() throws IOException {
        int i;
        do
        {
            // Stops once the window reaches pattern.length or the source ends; the -1 end value is
            // queued like a byte, so later reads return it.
            if (window.size() >= pattern.length)
                break;
            i = super.read();
            window.offer(Integer.valueOf(i));
        } while (i != -1);
        return;
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public int read() throws IOException {
        if (pending.isEmpty())
        {
            fillWindow();
            if (matchesPattern())
            {
                // For example, with pattern "ab" and replacement "x", the input "cab" reads as "c"
                // and then "x".
                for (int i = 0; i < pattern.length; i++)
                {
                    window.remove();
                }

                for (byte b : replacement)
                {
                    pending.offer(Integer.valueOf(b & 0xff));
                }

            } else
            {
                pending.add(window.remove());
            }
        }
        return ((Integer)pending.remove()).intValue();
    }

    @Override
    public int read(byte buffer[]) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    // Reads byte by byte so that replacements also apply to bulk reads
    @Override
    public int read(byte buffer[], int offset, int length) throws IOException {
        int count = 0;
        while (length > 0)
        {
            int value = read();
            if (value == -1)
                return count != 0 ? count : -1;
            buffer[offset] = (byte)value;
            count++;
            offset++;
            length--;
        }
        return count;
    }
}
