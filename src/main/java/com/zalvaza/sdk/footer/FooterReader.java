/*
 * Reads a UTF-8 string stored near the end of a file, just before a 2-byte little-endian length
 * and an eight-byte marker. readFooter checks the marker with hasMagic, reads the length with
 * readShort, then seeks back over the data and decodes it. It returns "" when the marker or a
 * positive length is missing, and null when any exception is caught.
 */
package com.zalvaza.sdk.footer;

import java.io.DataInput;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FooterReader {
    /**
     * The eight bytes that must end the file exactly; hasMagic compares them byte by byte.
     */
    final static byte[] magic = new byte[]{
            108, 116, 108,
            111, 118, 101,
            122, 104
    };

    // file tail layout: footer data, 2-byte little-endian footer length, magic
    public static String readFooter(File file) {
        RandomAccessFile f = null;
        String data = null;
        try {
            f = new RandomAccessFile(file, "r");
            long length = f.length();

            byte[] tail = new byte[magic.length];

            // For a 1000-byte file, pos is 992, the length sits at 990–991, and a length of 20
            // puts the footer at 970–989. A file shorter than eight bytes makes pos negative, so
            // seek throws and null is returned.
            long pos = length - tail.length;
            f.seek(pos);//move point to the start of the magic
            f.readFully(tail);
            if (!hasMagic(tail)) {
                return "";
            } else {
                f.seek(pos - 2);
                short flen = readShort(f);

                // flen is a signed short, so a stored length above 32767 reads as negative and
                // yields "", just as zero does.
                if (flen > 0) {
                    byte[] footer = new byte[flen];

                    f.seek(pos - 2 - flen);
                    f.readFully(footer);

                    data = new String(footer, "UTF-8");
                } else {
                    return "";
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This also runs on the early "" returns, so the file is closed on every path.
            if (f != null) {
                try {
                    f.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }

    private static short readShort(DataInput f) throws IOException {
        byte[] b = new byte[2];
        f.readFully(b);
        // The low byte comes first, so bytes 0x14 0x00 give 20.
        ByteBuffer buffer = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
        return buffer.getShort(0);
    }

    private static boolean hasMagic(byte[] tail) {

        if (tail.length != magic.length) {
            return false;
        } else {
            for (int i = 0; i < magic.length; i++) {
                if (tail[i] != magic[i]) {
                    return false;
                }
            }
        }

        return true;

    }

}
