/*
 * Holds the chosen encryption parameters as an immutable value: the constructor sets all four
 * fields once, and afterwards they are only read.
 */
package com.aspose.slides.p6a2feef8.p883e881b.pa5e0ff62.pf4dd765c;

/**
 * How a PDF is encrypted: mode 0 is 40-bit RC4 (revision 2), mode 1 128-bit RC4 (revision 3);
 * the permission bits of the specification and the user and owner passwords.
 */
public class EncryptionSettings {
    private final int mode;
    /**
     * A bit field, stored exactly as passed with no masking.
     */
    private final int permissions;
    /**
     * Either password may be null; the constructor stores it without checks.
     */
    private final String userPassword;
    private final String ownerPassword;

    public EncryptionSettings(int mode, int permissions, String userPassword, String ownerPassword) {
        this.mode = mode;
        this.permissions = permissions;
        this.userPassword = userPassword;
        this.ownerPassword = ownerPassword;
    }

    public int getMode() {
        return mode;
    }

    public int getPermissions() {
        return permissions;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public String getOwnerPassword() {
        return ownerPassword;
    }
}
