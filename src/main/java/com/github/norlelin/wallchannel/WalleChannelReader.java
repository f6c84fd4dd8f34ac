/*
 * Finds the ZIP end of central directory record in the installed APK and follows its central
 * directory offset to the signing block footer. After checking the block's magic, it walks the
 * block's id-value pairs until it reaches the channel id, whose value is parsed as JSON. Any read
 * or parse error is printed and gives null, just like a missing record, block or key.
 */
package com.github.norlelin.wallchannel;

import android.content.Context;

import org.json.JSONObject;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Reads the channel that the packaging step writes into the APK signing block (id 0x71777777, a
 * JSON object with a "channel" key). Returns null when the APK has none.
 */
public class WalleChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;

    public static String getChannel(Context context) {
        try (RandomAccessFile apk = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            // The end of central directory record is the last 22 bytes plus a comment of at most 64K.
            long length = apk.length();
            int tailSize = (int) Math.min(length, 22 + 0xFFFF);
            ByteBuffer tail = read(apk, length - tailSize, tailSize);
            int eocd = -1;
            // Searching backward from the last possible start finds the record nearest the end of
            // the file.
            for (int i = tailSize - 22; i >= 0; i--) {
                if (tail.getInt(i) == 0x06054b50) {
                    eocd = i;
                    break;
                }
            }
            if (eocd < 0) {
                return null;
            }
            // Offset 16 in the record holds the central directory start as an unsigned 32-bit
            // value.
            long centralDirOffset = tail.getInt(eocd + 16) & 0xFFFFFFFFL;
            // The signing block ends right before the central directory with its size and magic.
            ByteBuffer footer = read(apk, centralDirOffset - 24, 24);
            if (!"APK Sig Block 42".equals(new String(footer.array(), 8, 16, StandardCharsets.US_ASCII))) {
                return null;
            }
            // The stored size excludes its own leading 8 bytes, so the pairs begin at
            // centralDirOffset - blockSize and end where the footer starts. For example, with the
            // directory at 100000 and a size of 4096, they span 95904 to 99976, which is 4072
            // bytes.
            long blockSize = footer.getLong(0);
            ByteBuffer pairs = read(apk, centralDirOffset - blockSize, (int) blockSize - 24);
            // Each pair is an 8-byte length covering the 4-byte id and the value, so fewer than 12
            // remaining bytes cannot hold another pair.
            while (pairs.remaining() >= 12) {
                long pairLength = pairs.getLong();
                int id = pairs.getInt();
                byte[] value = new byte[(int) pairLength - 4];
                pairs.get(value);
                if (id == CHANNEL_BLOCK_ID) {
                    return new JSONObject(new String(value, StandardCharsets.UTF_8)).optString("channel", null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws java.io.IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
