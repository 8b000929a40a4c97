/*
 * Checks that PatternReplacingInputStream swaps each occurrence of a byte pattern for the
 * replacement bytes, alike for one-byte and bulk reads, and does not scan its own output again.
 */
package access.fastliteeasy.social;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;

public class PatternReplacingInputStreamTest {

    static InputStream replacing(String input, String pattern, String replacement) {
        return new PatternReplacingInputStream(new ByteArrayInputStream(input.getBytes(UTF_8)), pattern.getBytes(UTF_8), replacement.getBytes(UTF_8));
    }

    @Test
    public void singleByteAndBulkReadsReplaceAlike() throws IOException {
        // The first "a" begins a match that fails on the second "a", so it must come out unchanged
        // before "ab" becomes "<>".
        InputStream single = replacing("xaaby", "ab", "<>");
        StringBuilder read = new StringBuilder();
        for (int b = single.read(); b != -1; b = single.read()) {
            read.append((char) b);
        }
        assertEquals("xa<>y", read.toString());

        InputStream bulk = replacing("xaaby", "ab", "<>");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A two-byte buffer lets a match straddle two read calls.
        byte[] buffer = new byte[2];
        for (int n = bulk.read(buffer); n != -1; n = bulk.read(buffer)) {
            out.write(buffer, 0, n);
        }
        assertEquals("xa<>y", out.toString());
        // By the InputStream contract, asking for zero bytes gives 0, even after the end of the
        // stream.
        assertEquals(0, bulk.read(buffer, 0, 0));
    }

    @Test
    public void replacedBytesAreNotScannedAgain() throws IOException {
        // "ab" becomes "abab" once; rescanning the output would find "ab" again without end.
        assertEquals("abab-", new String(replacing("ab-", "ab", "abab").readAllBytes()));
        // In UTF-8 both characters are two bytes above 0x7F with the same first byte, so a partial
        // match on that byte fails and the byte must be kept.
        assertEquals("\u00ff!", new String(replacing("\u00ff\u00fe", "\u00fe", "!").readAllBytes(), UTF_8));
    }
}
