/*
 * Maps emoticon names and text codes to positions in a fixed list of 26 expression drawables. The
 * constructor pairs names with resource ids in emoticonIndex and fills the 14 text codes.
 * findEmoticon returns a zero-based position by prefix match, while getEmoticonName takes a
 * one-based id.
 */
package app.dialog;

import gamebai.phom.tienlen.xito.R;

import java.util.HashMap;
import java.util.Map;

public final class EmoticonTable {
    private Map<String, Integer> emoticonIndex = new HashMap<>();
    private int[] emoticonResIds;
    private String[] emoticonNames;
    private String[] emoticonCodes = new String[14];

    public EmoticonTable(String[] emoticonNames) {
        this.emoticonNames = emoticonNames;
        this.emoticonResIds = new int[]{R.drawable.expression1, R.drawable.expression2, R.drawable.expression3, R.drawable.expression4, R.drawable.expression5, R.drawable.expression6, R.drawable.expression7, R.drawable.expression8, R.drawable.expression9, R.drawable.expression10, R.drawable.expression11, R.drawable.expression12, R.drawable.expression13, R.drawable.expression14, R.drawable.expression15, R.drawable.expression16, R.drawable.expression17, R.drawable.expression18, R.drawable.expression19, R.drawable.expression20, R.drawable.expression21, R.drawable.expression22, R.drawable.expression23, R.drawable.expression24, R.drawable.expression25, R.drawable.expression26};
        this.buildIndex();
        this.emoticonCodes[0] = ":-u";
        this.emoticonCodes[1] = ":-i";
        this.emoticonCodes[2] = ":-p";
        this.emoticonCodes[3] = ":-g";
        this.emoticonCodes[4] = ":-f";
        this.emoticonCodes[5] = ":-s";
        this.emoticonCodes[6] = ":-w";
        this.emoticonCodes[7] = ":-q";
        this.emoticonCodes[8] = ":-r";
        this.emoticonCodes[9] = ":-c";
        this.emoticonCodes[10] = ":-x";
        this.emoticonCodes[11] = ":-m";
        this.emoticonCodes[12] = ":-n";
        this.emoticonCodes[13] = ":-z";
    }

    private void buildIndex() {
        if (this.emoticonNames != null && this.emoticonNames.length > 0) {
            // Names pair with resource ids by position, so emoticonNames may hold at most 26
            // entries; more would overrun emoticonResIds.
            for (int idx = 0; idx < this.emoticonNames.length; ++idx) {
                this.emoticonIndex.put(this.emoticonNames[idx], this.emoticonResIds[idx]);
            }

        }
    }

    /**
     * Unlike buildIndex, this needs emoticonNames to be non-null.
     */
    public final int findEmoticon(String nameOrCode) {
        // Names are tried before codes, and the first prefix match in array order wins. For
        // example, ":-p hi" returns 2 unless some name prefixes it, and text that matches nothing
        // returns -1.
        for (int idx = 0; idx < this.emoticonNames.length; ++idx) {
            if (nameOrCode.indexOf(this.emoticonNames[idx]) == 0) {
                return idx;
            }
        }

        for (int idx = 0; idx < this.emoticonCodes.length; ++idx) {
            if (nameOrCode.indexOf(this.emoticonCodes[idx]) == 0) {
                return idx;
            }
        }

        return -1;
    }

    public final String getEmoticonName(int id) {
        // One-based: id 1 returns emoticonNames[0], and id 0 is out of range.
        return this.emoticonNames[id - 1];
    }

    public final int[] getResIds() {
        // Returns the array itself, so a caller's changes to it show up here.
        return this.emoticonResIds;
    }
}
