/*
 * Checks FooterReader.readFooter against temporary files laid out as body, UTF-8 footer, two-byte
 * length, then FooterReader.magic. A well-formed file gives the footer, a missing magic or a
 * length with high byte 0x80 gives an empty string, and a length larger than the file gives null.
 */
package com.zalvaza.sdk.footer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class FooterReaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes the parts back to back, in argument order, into a fresh temporary file.
     */
    private File file(byte[]... parts) throws IOException {
        File file = tmp.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            for (byte[] part : parts) {
                out.write(part);
            }
        }
        return file;
    }

    @Test
    public void readsTheFooterAndRejectsNoMagicOrABadLength() throws IOException {
        byte[] body = "apk body".getBytes(StandardCharsets.UTF_8);
        byte[] footer = "channel=渠道".getBytes(StandardCharsets.UTF_8);
        // "channel=" is 8 bytes and each of the two Chinese characters takes 3 in UTF-8, so the
        // length is 14, stored low byte first as {14, 0}.
        byte[] length = {(byte) footer.length, 0};
        assertEquals("channel=渠道", FooterReader.readFooter(file(body, footer, length, FooterReader.magic)));
        assertEquals("", FooterReader.readFooter(file(body, footer, length)));
        assertEquals("", FooterReader.readFooter(file(body, footer, new byte[]{0, (byte) 0x80}, FooterReader.magic)));
        // a length reaching before the file's start
        assertNull(FooterReader.readFooter(file(footer, new byte[]{100, 0}, FooterReader.magic)));
    }
}
