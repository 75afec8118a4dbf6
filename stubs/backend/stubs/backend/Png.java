/*
 * Part of the stand-in backend (stubs.backend.StandInBackend), not the app's real server.
 * A tiny PNG writer: captcha images with a 5x7 digit font, and plain placeholder pictures.
 * Written by hand (no java.awt), so it needs no fonts or display.
 */
package stubs.backend;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Png {

    private static final String[] DIGITS = {
            "01110100011001110101110011000101110", "00100011000010000100001000010001110",
            "01110100010000100010001000100011111", "11111000100010000010000011000101110",
            "00010001100101010010111110001000010", "11111100001111000001000011000101110",
            "00110010001000011110100011000101110", "11111000010001000100010000100001000",
            "01110100011000101110100011000101110", "01110100011000101111000010001001100"};

    private Png() {
    }

    /** A captcha picture of the given digits, with noise, about 100x36 pixels. */
    static byte[] captcha(String digits, Random random) {
        int scale = 3, w = 20 + digits.length() * 20, h = 36;
        int[] px = new int[w * h];
        for (int i = 0; i < px.length; i++) {
            px[i] = 0xF0F0E8 - (random.nextInt(24) * 0x010101);
        }
        for (int n = 0; n < digits.length(); n++) {
            String glyph = DIGITS[digits.charAt(n) - '0'];
            int x0 = 12 + n * 20 + random.nextInt(3), y0 = 4 + random.nextInt(7);
            int color = random.nextInt(0x60) << 16 | random.nextInt(0x60) << 8 | random.nextInt(0xA0);
            for (int gy = 0; gy < 7; gy++) {
                for (int gx = 0; gx < 5; gx++) {
                    if (glyph.charAt(gy * 5 + gx) == '1') {
                        fill(px, w, h, x0 + gx * scale, y0 + gy * scale, scale, scale, color);
                    }
                }
            }
        }
        for (int i = 0; i < 3; i++) {
            int y = random.nextInt(h), dy = random.nextInt(5) - 2, color = random.nextInt(0xFFFFFF);
            for (int x = 0; x < w; x++) {
                fill(px, w, h, x, y + dy * x / w, 1, 1, color);
            }
        }
        return encode(w, h, px);
    }

    /** A plain picture in a colour taken from the name, with a darker frame. */
    static byte[] placeholder(String name, int w, int h) {
        int seed = name.hashCode();
        int color = 0x404040 | (seed & 0xBFBFBF);
        int[] px = new int[w * h];
        fill(px, w, h, 0, 0, w, h, (color >> 1) & 0x7F7F7F);
        fill(px, w, h, 3, 3, w - 6, h - 6, color);
        return encode(w, h, px);
    }

    private static void fill(int[] px, int w, int h, int x, int y, int fw, int fh, int color) {
        for (int j = Math.max(0, y); j < Math.min(h, y + fh); j++) {
            for (int i = Math.max(0, x); i < Math.min(w, x + fw); i++) {
                px[j * w + i] = color;
            }
        }
    }

    static byte[] encode(int w, int h, int[] px) {
        byte[] raw = new byte[h * (1 + w * 3)];
        int k = 0;
        for (int y = 0; y < h; y++) {
            raw[k++] = 0;
            for (int x = 0; x < w; x++) {
                int c = px[y * w + x];
                raw[k++] = (byte) (c >> 16);
                raw[k++] = (byte) (c >> 8);
                raw[k++] = (byte) c;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(w);
            d.writeInt(h);
            d.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes("US-ASCII");
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
