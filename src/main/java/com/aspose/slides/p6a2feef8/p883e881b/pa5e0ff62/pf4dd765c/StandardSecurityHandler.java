/*
 * Builds the standard password-based encryption dictionary for a PDF being written and derives the
 * RC4 keys that encrypt each object. The constructor reads the encryption settings from the
 * context and picks the key size and revision from the mode. It must then run computeOwnerKey,
 * computeEncryptionKey and computeUserKey in that order, because the file key hashes the owner
 * entry and the user entry is encrypted with the file key. writeEntries later writes the stored
 * values, and computeObjectKey mixes the file key with an object and generation number. The RC4
 * cipher and the five-byte buffer are instance fields reused across calls.
 */
package com.aspose.slides.p6a2feef8.p883e881b.pa5e0ff62.pf4dd765c;

import com.aspose.slides.ms.system.FrameArrayHelper;
import com.aspose.slides.ms.system.ArgumentException;
import com.aspose.slides.ms.system.MathHelper;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.TiffImageException;
import com.aspose.slides.ms.system.text.Encoding;
import com.aspose.slides.drawing.PdfUtil;
import com.aspose.slides.drawing.rendering.pdf.PdfContext;
import com.aspose.slides.drawing.rendering.pdf.PdfWriter;
import com.aspose.slides.drawing.rendering.pdf.SecurityHandlerBase;
import com.aspose.slides.internal.system.MD5Digest;
import com.aspose.slides.internal.system.Rc4Cipher;
import com.aspose.slides.p6a2feef8.ByteArrays;
import java.security.SecureRandom;

public class StandardSecurityHandler extends SecurityHandlerBase {
    /**
     * Scratch buffer overwritten by every computeObjectKey call: the three low bytes of the object
     * number, then the two low bytes of the generation, least significant first.
     */
    private final byte[] keyData = new byte[5];
    /**
     * One cipher shared by the owner and user key steps; each step re-keys it before transforming.
     */
    private final Rc4Cipher rc4 = new Rc4Cipher();
    private int keyBits;
    /**
     * applyEncryptionMode only ever assigns 2 or 3 here.
     */
    private int revision;
    private int permissions;
    /**
     * 32-byte value written as /O; computeEncryptionKey hashes it, so it must be filled first.
     */
    private byte[] ownerKey;
    /**
     * keyBits / 8 bytes: 5 for 40-bit mode, 16 for 128-bit mode.
     */
    private byte[] encryptionKey;
    private byte[] userKey;
    // Padding appended to passwords shorter than 32 bytes.
    private static final byte[] PADDING_BYTES = new byte[]
            {
                    (byte)0x28, (byte)0xBF, (byte)0x4E, (byte)0x5E, (byte)0x4E, (byte)0x75, (byte)0x8A, (byte)0x41,
                            (byte)0x64, (byte)0x00, (byte)0x4E, (byte)0x56, (byte)0xFF, (byte)0xFA, (byte)0x01, (byte)0x08,
                            (byte)0x2E, (byte)0x2E, (byte)0x00, (byte)0xB6, (byte)0xD0, (byte)0x68, (byte)0x3E, (byte)0x80,
                            (byte)0x2F, (byte)0x0C, (byte)0xA9, (byte)0xFE, (byte)0x64, (byte)0x53, (byte)0x69, (byte)0x7A
            };

    /**
     * Appended to the per-object hash only when revision is 4.
     */
    private static final byte[] SALT_BYTES = new byte[] { (byte)'s', (byte)'A', (byte)'l', (byte)'T' };

    public StandardSecurityHandler(PdfContext context, byte[] documentId) {
        super(context);

        EncryptionSettings encDict = context.getOptions().getEncryptionSettings();
        applyEncryptionMode(encDict.getMode());
        permissions = encDict.getPermissions();
        permissions |= revision != 3 && revision != 4 ? -64 : -3904;
        permissions &= 0xfffffffc;

        // A missing user password becomes an empty array, which padPassword turns into the bare
        // padding table.
        byte[] userPassword = PdfUtil.hasText(encDict.getUserPassword())
                ? Encoding.getInstance().getBytes(encDict.getUserPassword()) : ByteArrays.EMPTY;

        // Without an owner password, 32 fresh random bytes stand in, so each construction produces
        // a different owner entry.
        computeOwnerKey(userPassword, PdfUtil.hasText(encDict.getOwnerPassword())
                ? Encoding.getInstance().getBytes(encDict.getOwnerPassword()) : randomOwnerPassword());
        // Must run after computeOwnerKey and after the permission bits are final, since both go
        // into the hash.
        computeEncryptionKey(documentId, userPassword);

        // Runs last because it encrypts with encryptionKey.
        computeUserKey(documentId);
    }

    @Override
    public void writeEntries(PdfWriter writer) {
        writer.beginObject(this);

        writer.beginDictionary();

        writer.writeRaw("/Filter /Standard");

        // Both 32-byte keys are written as hex strings in angle brackets.
        writer.writeEntry("/O", StringHelper.format("<{0}>", PdfUtil.toHexString(ownerKey)));
        writer.writeEntry("/U", StringHelper.format("<{0}>", PdfUtil.toHexString(userKey)));

        writer.writeIntEntry("/P", permissions);

        writer.writeIntEntry("/R", revision);

        // Revision 2 gets /V 1 and no /Length entry. Revision 3 gets /V 2 with /Length 128. Any
        // other revision throws.
        switch (revision) {
            case 2:
                writer.writeIntEntry("/V", 1);
                break;
            case 3:
                writer.writeIntEntry("/V", 2);
                writer.writeIntEntry("/Length", 128);
                break;
            default:
                throw new TiffImageException("Unexpected encryption method.");
        }

        writer.endDictionary();
        writer.endObject();
    }

    /**
     * The per-object key is the MD5 of the file key, the five object/generation bytes and, at
     * revision 4, the salt. Only the first keyLength bytes of the digest count.
     */
    public final ObjectKey computeObjectKey(int objectNumber, int generation) {
        keyData[0] = (byte) objectNumber;
        keyData[1] = (byte) (objectNumber >> 8);
        keyData[2] = (byte) (objectNumber >> 16);
        keyData[3] = (byte) generation;
        keyData[4] = (byte) (generation >> 8);

        MD5Digest md5 = new MD5Digest();
        md5.feedBytes(encryptionKey, encryptionKey.length);
        md5.feedBytes(keyData, keyData.length);
        if (revision == 4)
            md5.feedBytes(SALT_BYTES, SALT_BYTES.length);
        md5.padMessage();
        byte[] digest = md5.getDigest();

        // Example: a 40-bit file key of 5 bytes gives 10. A 128-bit key gives 21, which is capped
        // to 16, the full digest.
        int keyLength = encryptionKey.length + 5;
        if (keyLength > 16)
            keyLength = 16;

        return new ObjectKey(digest, keyLength);
    }

    /**
     * Mode 0 selects 40 bits at revision 2 and mode 1 selects 128 bits at revision 3; any other
     * mode throws before any key is derived.
     */
    private void applyEncryptionMode(int mode) {
        switch (mode) {
            case 0:
                keyBits = 40;
                revision = 2;
                break;
            case 1:
                keyBits = 128;
                revision = 3;
                break;
            default:
                throw new ArgumentException("Invalid encryption mode.");
        }
    }

    /**
     * The MD5 of the padded owner password, or of the padded user password when the owner bytes
     * are empty, becomes the RC4 key. That key encrypts the padded user password into ownerKey.
     */
    private void computeOwnerKey(byte[] userPassword, byte[] ownerPassword) {
        ownerKey = new byte[32];
        byte[] paddedPassword = padPassword(ownerPassword);

        if ((ownerPassword == null) || (ownerPassword.length == 0))
            paddedPassword = padPassword(userPassword);

        MD5Digest md5 = new MD5Digest();
        byte[] digest = md5.computeHash(paddedPassword);

        paddedPassword = padPassword(userPassword);

        // Revision 3 path: the digest's first keyBits/8 bytes are rehashed 50 times. ownerKey is
        // then encrypted 20 times, round r using those bytes XORed with r. Example: in round 3,
        // key byte i is digest[i] ^ 3.
        if (revision == 3 || revision == 4) {
            byte[] encryptedKey = new byte[keyBits / 8];

            MD5Digest md5Encryptor = new MD5Digest();

            try
            {
                // Each round hashes only the first 16 bytes (at 128 bits) and writes the new
                // digest back over them.
                for (int round = 0; round < 50; round++)
                    FrameArrayHelper.copy(FrameArrayHelper.wrap(md5Encryptor.hashRange(digest, 0, encryptedKey.length)),
                            0, FrameArrayHelper.wrap(digest), 0, encryptedKey.length);
            }
            finally
            {
                if (md5Encryptor != null)
                    md5Encryptor.dispose();
            }

            // ownerKey starts as the padded user password and is encrypted in place by the rounds
            // below.
            FrameArrayHelper.copy(FrameArrayHelper.wrap(paddedPassword), 0, FrameArrayHelper.wrap(this.ownerKey), 0, 32);

            for (int round = 0; round < 20; round++) {
                for (int keyByteIndex = 0; keyByteIndex < encryptedKey.length; keyByteIndex++)
                    encryptedKey[keyByteIndex] = (byte)((digest[keyByteIndex] & 0xFF) ^ round);

                rc4.setKey(encryptedKey);
                rc4.transform(ownerKey);
            }
        } else {
            // Revision 2 keys RC4 with the first 5 digest bytes and encrypts the padded user
            // password once.
            rc4.processRange(digest, 0, 5);
            rc4.encryptTo(paddedPassword, this.ownerKey);
        }
    }

    /**
     * The file key is the MD5 of the padded user password, ownerKey, the four permission bytes and
     * the document ID when present, truncated to keyBits/8 bytes. At revision 3 it is then
     * rehashed 50 times.
     */
    private void computeEncryptionKey(byte[] documentId, byte[] userPassword) {
        encryptionKey = new byte[keyBits / 8];

        MD5Digest md5 = new MD5Digest();
        byte[] paddedPassword = padPassword(userPassword);

        md5.feedBytes(paddedPassword, paddedPassword.length);
        md5.feedBytes(ownerKey, ownerKey.length);

        // Least significant byte first; -3900 (0xFFFFF0C4) becomes C4 F0 FF FF.
        byte[] permissionBytes = { (byte) permissions, (byte) (permissions >> 8),
                (byte) (permissions >> 16), (byte) (permissions >> 24) };

        md5.feedBytes(permissionBytes, 4);

        // A null document ID is skipped rather than hashed.
        if (documentId != null)
            md5.feedBytes(documentId, documentId.length);

        md5.padMessage();

        byte[] digest = md5.getDigest();

        byte[] temporaryKey = new byte[encryptionKey.length];
        FrameArrayHelper.copy(FrameArrayHelper.wrap(digest), 0, FrameArrayHelper.wrap(temporaryKey), 0, encryptionKey.length);

        if (revision == 3 || revision == 4) {
            MD5Digest md5Rounds = new MD5Digest();

            try
            {
                // Each round hashes the whole current key and keeps the first encryptionKey.length
                // bytes of the result.
                for (int round = 0; round < 50; round++)
                    FrameArrayHelper.copy(FrameArrayHelper.wrap(md5Rounds.computeHash(temporaryKey)), 0,
                            FrameArrayHelper.wrap(temporaryKey), 0, encryptionKey.length);
            }
            finally
            {
                if (md5Rounds != null)
                    md5Rounds.dispose();
            }
        }

        FrameArrayHelper.copy(FrameArrayHelper.wrap(temporaryKey), 0, FrameArrayHelper.wrap(encryptionKey), 0, encryptionKey.length);
    }

    private void computeUserKey(byte[] documentId) {
        userKey = new byte[32];

        // Revision 3 path: the MD5 of the padding table and document ID fills the first 16 bytes,
        // and the last 16 are zeroed. Those 16 bytes are then encrypted 20 times, round r keyed by
        // encryptionKey XORed with r.
        if (revision == 3 || revision == 4) {
            MD5Digest md5 = new MD5Digest();

            md5.feedBytes(PADDING_BYTES, PADDING_BYTES.length);
            md5.feedBytes(documentId, documentId.length);
            md5.padMessage();

            byte[] digest = md5.getDigest();
            FrameArrayHelper.copy(FrameArrayHelper.wrap(digest), 0, FrameArrayHelper.wrap(userKey), 0, 16);

            for (int i = 16; i < 32; i++)
                userKey[i] = 0;

            for (int round = 0; round < 20; round++) {
                for (int keyByteIndex = 0; keyByteIndex < encryptionKey.length; keyByteIndex++)
                    digest[keyByteIndex] = (byte)((encryptionKey[keyByteIndex] & 0xFF) ^ round);

                rc4.processRange(digest, 0, encryptionKey.length);
                rc4.transformRange(userKey, 0, 16);
            }
        } else {
            // Revision 2 encrypts the 32-byte padding table with the file key.
            rc4.setKey(encryptionKey);
            rc4.encryptTo(PADDING_BYTES, userKey);
        }
    }

    private static byte[] randomOwnerPassword() {
        // A random owner password of 32 bytes, the most padPassword keeps.
        byte[] password = new byte[32];
        new SecureRandom().nextBytes(password);
        return password;
    }

    /**
     * Always returns 32 bytes: up to the first 32 password bytes, followed by the leading padding
     * bytes. Example: a 5-byte password fills positions 0 to 4, and padding bytes 0 to 26 fill
     * positions 5 to 31. Null or empty input yields the padding table itself.
     */
    private static byte[] padPassword(byte[] password) {
        byte[] paddedPassword = new byte[32];

        if (password == null || password.length == 0) {
            FrameArrayHelper.copy(FrameArrayHelper.wrap(PADDING_BYTES), 0, FrameArrayHelper.wrap(paddedPassword), 0, 32);
        } else {
            FrameArrayHelper
                    .copy(FrameArrayHelper.wrap(password), 0, FrameArrayHelper.wrap(paddedPassword), 0, MathHelper.min(password.length, 32));

            if (password.length < 32) {
                FrameArrayHelper.copy(FrameArrayHelper.wrap(PADDING_BYTES), 0, FrameArrayHelper.wrap(paddedPassword),
                        password.length, 32 - password.length);
            }
        }

        return paddedPassword;
    }
}
