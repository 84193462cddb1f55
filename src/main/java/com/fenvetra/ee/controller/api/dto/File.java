/*
 * Describes a stored file by name together with its upload state, and bases identity on the file
 * name alone. equals and hashCode look only at fileName, so two records with different ids but the
 * same name are equal and land in the same hash bucket. copy keeps the persistent id and version.
 * deepCopy builds on copy and then zeroes both, so the result carries neither value from the
 * source.
 */
package com.fenvetra.ee.controller.api.dto;

public class File extends APersistentObject {

    private String fileName;
    /**
     * A new File starts out pending upload until setUploadPending(false) is called.
     */
    private boolean uploadPending = true;
    private long lastSuccessfulUploadTime;
    private static final String[] TEXTS;

    // Texts are stored XOR-encoded and decoded once when the class loads
    static {
        String[] encoded = {"", "", "", "", "", "", "", ""};
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            // The mask cycles through five values by position; for example, position 7 uses 7 % 5
            // = 2, the third value.
            for (int position = 0; position < chars.length; position++) {
                int mask;
                switch (position % 5) {
                    case 0:
                        mask = 113;
                        break;
                    case 1:
                        mask = 28;
                        break;
                    case 2:
                        mask = 102;
                        break;
                    case 3:
                        mask = 120;
                        break;
                    default:
                        mask = 124;
                        break;
                }
                chars[position] = (char) (chars[position] ^ mask);
            }
            // Interning makes each decoded text the shared canonical instance for its character
            // sequence.
            decoded[index] = new String(chars).intern();
        }
        TEXTS = decoded;
    }

    @Override
    public File copy() {
        File o = new File();
        o.setId(this.getId());
        o.setVersion(this.getVersion());
        o.setFileName(this.getFileName());
        o.setLastSuccessfulUploadTime(this.getLastSuccessfulUploadTime());
        o.setUploadPending(this.isUploadPending());
        return o;
    }

    public boolean isUploadPending() {
        return uploadPending;
    }

    public void setUploadPending(boolean uploadPending) {
        this.uploadPending = uploadPending;
    }

    public long getLastSuccessfulUploadTime() {
        return lastSuccessfulUploadTime;
    }

    public void setLastSuccessfulUploadTime(long lastSuccessfulUploadTime) {
        this.lastSuccessfulUploadTime = lastSuccessfulUploadTime;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof File) {
            File compareTo = (File) obj;
            // A null name equals only another null name, which matches hashCode returning 0 for
            // null.
            if (this.getFileName() == null) {
                return compareTo.getFileName() == null;
            }
            return this.getFileName().equals(compareTo.getFileName());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (fileName != null) ? fileName.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Joins the parent's toString, the id and the file name with decoded texts in a fixed
        // order; each index used must stay below the eight entries of TEXTS.
        return TEXTS[7] + super.toString() + TEXTS[4] + TEXTS[5] + getId() + TEXTS[3] + TEXTS[6] + fileName + TEXTS[0]
                + TEXTS[1];
    }

    public File deepCopy() {
        File file = copy();
        file.setId(0L);
        file.setVersion(0);
        return file;
    }
}
