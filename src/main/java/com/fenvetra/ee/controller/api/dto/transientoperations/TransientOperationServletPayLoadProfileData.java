/*
 * Holds servlet payload profile data as a transient operation result: a profile data type string
 * and an array of TransientOperationServletPayLoadProfileDataItem entries, both set and read
 * directly. A static initializer builds two labels at class load, and toString places one label
 * before each of the two fields.
 */
package com.fenvetra.ee.controller.api.dto.transientoperations;

import com.appdynamics.Marker;

import java.util.Arrays;

@Marker(enabled = true)
public class TransientOperationServletPayLoadProfileData implements ITransientOperationResult {
    private static final long serialVersionUID = 1L;
    private String profileDataType;
    /**
     * Stored and returned as the same array reference, so later changes to the caller's array show
     * through this object.
     */
    private TransientOperationServletPayLoadProfileDataItem[] servletPayLoadProfileDataItems;
    private static final String[] toStringLabels;

    // decodes the labels used by toString
    static {
        String[] allocated = new String[2];
        String[] labels = allocated;
        String encoded = "";
        byte initialState = -1;
        String[] obfuscatedStrings = labels;
        int index = 0;
        int state = initialState;

        // Two passes: the default branch (state -1) fills slot 0 and switches to state 0, which
        // fills slot 1 and publishes the array. Keys depend on position modulo 5, and positions 0
        // and 2 share key 113, so position 7 (7 % 5 = 2) uses 113.
        decode:
        while(true) {
            char[] source = encoded.toCharArray();
            int charCount = source.length;
            char[] chars = source;
            int i = 0;

            for(int len = charCount; len > i; ++i) {
                char c = chars[i];
                byte key;
                switch(i % 5) {
                    case 0:
                        key = 113;
                        break;
                    case 1:
                        key = 19;
                        break;
                    case 2:
                        key = 113;
                        break;
                    case 3:
                        key = 20;
                        break;
                    default:
                        key = 123;
                }

                chars[i] = (char)(c ^ key);
            }

            encoded = (new String(chars)).intern();
            switch(state) {
                case 0:
                    obfuscatedStrings[index] = encoded;
                    toStringLabels = labels;
                    break decode;
                default:
                    obfuscatedStrings[index] = encoded;
                    obfuscatedStrings = labels;
                    index = 1;
                    encoded = "";
                    state = 0;
            }
        }
    }

    public String getProfileDataType() {
        return this.profileDataType;
    }

    public void setProfileDataType(String profileDataType) {
        this.profileDataType = profileDataType;
    }

    public TransientOperationServletPayLoadProfileDataItem[] getServletPayLoadProfileDataItems() {
        return this.servletPayLoadProfileDataItems;
    }

    public void setServletPayLoadProfileDataItems(TransientOperationServletPayLoadProfileDataItem[] servletPayLoadProfileDataItems) {
        this.servletPayLoadProfileDataItems = servletPayLoadProfileDataItems;
    }

    @Override
    public String toString() {
        // Label 0 precedes the type and label 1 the items. Arrays.toString renders a null items
        // array as null and otherwise prints each item through its own toString.
        return toStringLabels[0] + this.profileDataType + toStringLabels[1] + Arrays.toString(this.servletPayLoadProfileDataItems) + '}';
    }
}
