/*
 * Holds fixed tables of int ids, each a public static final int[], together with int constants
 * that each name a position inside one particular table. A caller reads an id by pairing a table
 * with one of that table's own position constants; for example, sevenAttrIds[sevenAttrIdsIndex6]
 * yields 2130969519. There are no methods: every value is set when the class is initialized, and
 * the class performs no lookups of its own. Each position constant is a plain literal rather than
 * something computed from its table, so constants and arrays stay in step only as long as both are
 * edited together.
 */
package app.ui.attrs;

/**
 * The position constants are compile-time constants, so the Java compiler copies their values into
 * every class that uses them, and after changing one, each user must be recompiled or it keeps the
 * old position. The arrays are not compile-time constants and are built once, when this class is
 * first initialized.
 */
public final class ThemeAttrIds {

    // Positions of single attributes within the attribute id arrays declared below.
    public static final int pairAttrIdsIndex0 = 0;
    public static final int pairAttrIdsIndex1 = 1;

    /**
     * Positions 0 through 6 cover all seven entries of sevenAttrIds, so every element has a name;
     * index 3, for instance, reads 2130968992.
     */
    public static final int sevenAttrIdsIndex0 = 0;
    public static final int sevenAttrIdsIndex1 = 1;
    public static final int sevenAttrIdsIndex2 = 2;
    public static final int sevenAttrIdsIndex3 = 3;
    public static final int sevenAttrIdsIndex4 = 4;
    public static final int sevenAttrIdsIndex5 = 5;
    public static final int sevenAttrIdsIndex6 = 6;

    /**
     * seventeenAttrIds has 17 entries at positions 0 to 16, but its constants stop at 15. Position
     * 15 reads 2130969327, and position 16, which has no constant, holds 2130969330.
     */
    public static final int seventeenAttrIdsIndex0 = 0;
    public static final int seventeenAttrIdsIndex1 = 1;
    public static final int seventeenAttrIdsIndex2 = 2;
    public static final int seventeenAttrIdsIndex3 = 3;
    public static final int seventeenAttrIdsIndex4 = 4;
    public static final int seventeenAttrIdsIndex5 = 5;
    public static final int seventeenAttrIdsIndex6 = 6;
    public static final int seventeenAttrIdsIndex7 = 7;
    public static final int seventeenAttrIdsIndex8 = 8;
    public static final int seventeenAttrIdsIndex9 = 9;
    public static final int seventeenAttrIdsIndex10 = 10;
    public static final int seventeenAttrIdsIndex11 = 11;
    public static final int seventeenAttrIdsIndex12 = 12;
    public static final int seventeenAttrIdsIndex13 = 13;
    public static final int seventeenAttrIdsIndex14 = 14;
    public static final int seventeenAttrIdsIndex15 = 15;

    /**
     * Only position 3 of thirteenAttrIds is named. It reads 2130968707, the fourth entry, which
     * comes after two ids below 17000000 and after 2130968706.
     */
    public static final int thirteenAttrIdsIndex3 = 3;

    /**
     * largeAttrIds has 42 entries; its constants cover positions 0 to 37 and 39 to 41. Position 37
     * reads 2130969327, position 38 holds 2130969330 with no constant, and position 39 reads
     * 2130969336.
     */
    public static final int largeAttrIdsIndex0 = 0;
    public static final int largeAttrIdsIndex1 = 1;
    public static final int largeAttrIdsIndex2 = 2;
    public static final int largeAttrIdsIndex3 = 3;
    public static final int largeAttrIdsIndex4 = 4;
    public static final int largeAttrIdsIndex5 = 5;
    public static final int largeAttrIdsIndex6 = 6;
    public static final int largeAttrIdsIndex7 = 7;
    public static final int largeAttrIdsIndex8 = 8;
    public static final int largeAttrIdsIndex9 = 9;
    public static final int largeAttrIdsIndex10 = 10;
    public static final int largeAttrIdsIndex11 = 11;
    public static final int largeAttrIdsIndex12 = 12;
    public static final int largeAttrIdsIndex13 = 13;
    public static final int largeAttrIdsIndex14 = 14;
    public static final int largeAttrIdsIndex15 = 15;
    public static final int largeAttrIdsIndex16 = 16;
    public static final int largeAttrIdsIndex17 = 17;
    public static final int largeAttrIdsIndex18 = 18;
    public static final int largeAttrIdsIndex19 = 19;
    public static final int largeAttrIdsIndex20 = 20;
    public static final int largeAttrIdsIndex21 = 21;
    public static final int largeAttrIdsIndex22 = 22;
    public static final int largeAttrIdsIndex23 = 23;
    public static final int largeAttrIdsIndex24 = 24;
    public static final int largeAttrIdsIndex25 = 25;
    public static final int largeAttrIdsIndex26 = 26;
    public static final int largeAttrIdsIndex27 = 27;
    public static final int largeAttrIdsIndex28 = 28;
    public static final int largeAttrIdsIndex29 = 29;
    public static final int largeAttrIdsIndex30 = 30;
    public static final int largeAttrIdsIndex31 = 31;
    public static final int largeAttrIdsIndex32 = 32;
    public static final int largeAttrIdsIndex33 = 33;
    public static final int largeAttrIdsIndex34 = 34;
    public static final int largeAttrIdsIndex35 = 35;
    public static final int largeAttrIdsIndex36 = 36;
    public static final int largeAttrIdsIndex37 = 37;
    /**
     * Numbering resumes at 39 after 37, so a constant's number, not its place in this list, is its
     * array position.
     */
    public static final int largeAttrIdsIndex39 = 39;
    public static final int largeAttrIdsIndex40 = 40;
    public static final int largeAttrIdsIndex41 = 41;

    /**
     * These cover all seven entries of sevenAltAttrIds. Positions 4 and 6 hold 2130969321 and
     * 2130969343, the same ids that tripleAttrIdsC keeps at positions 1 and 2, so one id can be
     * reached through different tables at different positions.
     */
    public static final int sevenAltAttrIdsIndex0 = 0;
    public static final int sevenAltAttrIdsIndex1 = 1;
    public static final int sevenAltAttrIdsIndex2 = 2;
    public static final int sevenAltAttrIdsIndex3 = 3;
    public static final int sevenAltAttrIdsIndex4 = 4;
    public static final int sevenAltAttrIdsIndex5 = 5;
    public static final int sevenAltAttrIdsIndex6 = 6;

    public static final int pairAltAttrIdsIndex0 = 0;
    public static final int pairAltAttrIdsIndex1 = 1;

    /**
     * Position 1 of tripleAttrIds holds 2130969178, the same value as the only entry of
     * singleAttrIdC.
     */
    public static final int tripleAttrIdsIndex0 = 0;
    public static final int tripleAttrIdsIndex1 = 1;
    public static final int tripleAttrIdsIndex2 = 2;

    /**
     * Position 0 of pairAttrIdsB holds 2130968659, which is also the only entry of singleAttrId.
     */
    public static final int pairAttrIdsBIndex0 = 0;
    public static final int pairAttrIdsBIndex1 = 1;

    /**
     * seventeenAltAttrIds has 17 entries and constants for positions 0 to 12, 15 and 16. Positions
     * 13 and 14 hold 2130969327 and 2130969330 and have no constant.
     */
    public static final int seventeenAltAttrIdsIndex0 = 0;
    public static final int seventeenAltAttrIdsIndex1 = 1;
    public static final int seventeenAltAttrIdsIndex2 = 2;
    public static final int seventeenAltAttrIdsIndex3 = 3;
    public static final int seventeenAltAttrIdsIndex4 = 4;
    public static final int seventeenAltAttrIdsIndex5 = 5;
    public static final int seventeenAltAttrIdsIndex6 = 6;
    public static final int seventeenAltAttrIdsIndex7 = 7;
    public static final int seventeenAltAttrIdsIndex8 = 8;
    public static final int seventeenAltAttrIdsIndex9 = 9;
    public static final int seventeenAltAttrIdsIndex10 = 10;
    public static final int seventeenAltAttrIdsIndex11 = 11;
    public static final int seventeenAltAttrIdsIndex12 = 12;
    /**
     * Numbering jumps from 12 to 15 here. Index 15 reads 2130969336, and index 16 reads
     * 2130969516, the last entry.
     */
    public static final int seventeenAltAttrIdsIndex15 = 15;
    public static final int seventeenAltAttrIdsIndex16 = 16;

    /**
     * A one-entry table has only position 0; any other index on singleAttrId throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int singleAttrIdIndex0 = 0;

    public static final int pairAttrIdsCIndex0 = 0;
    public static final int pairAttrIdsCIndex1 = 1;

    public static final int tripleAttrIdsBIndex0 = 0;
    public static final int tripleAttrIdsBIndex1 = 1;
    public static final int tripleAttrIdsBIndex2 = 2;

    public static final int singleAttrIdBIndex0 = 0;

    /**
     * twentyAttrIds holds 21 entries, at positions 0 to 20. Constants cover 0 to 16, 19 and 20,
     * while positions 17 and 18 hold 2130969327 and 2130969330 without a constant.
     */
    public static final int twentyAttrIdsIndex0 = 0;
    public static final int twentyAttrIdsIndex1 = 1;
    public static final int twentyAttrIdsIndex2 = 2;
    public static final int twentyAttrIdsIndex3 = 3;
    public static final int twentyAttrIdsIndex4 = 4;
    public static final int twentyAttrIdsIndex5 = 5;
    public static final int twentyAttrIdsIndex6 = 6;
    public static final int twentyAttrIdsIndex7 = 7;
    public static final int twentyAttrIdsIndex8 = 8;
    public static final int twentyAttrIdsIndex9 = 9;
    public static final int twentyAttrIdsIndex10 = 10;
    public static final int twentyAttrIdsIndex11 = 11;
    public static final int twentyAttrIdsIndex12 = 12;
    public static final int twentyAttrIdsIndex13 = 13;
    public static final int twentyAttrIdsIndex14 = 14;
    public static final int twentyAttrIdsIndex15 = 15;
    public static final int twentyAttrIdsIndex16 = 16;
    /**
     * Index 19 reads 2130969372, and index 20, the last entry, reads 2130969373.
     */
    public static final int twentyAttrIdsIndex19 = 19;
    public static final int twentyAttrIdsIndex20 = 20;

    public static final int tripleAttrIdsCIndex0 = 0;
    public static final int tripleAttrIdsCIndex1 = 1;
    public static final int tripleAttrIdsCIndex2 = 2;

    /**
     * tenAttrIds has ten entries. Positions 0 and 5, holding 16843277 and 2130969237, have no
     * constant, so the numbering starts at 1 and skips 5.
     */
    public static final int tenAttrIdsIndex1 = 1;
    public static final int tenAttrIdsIndex2 = 2;
    public static final int tenAttrIdsIndex3 = 3;
    public static final int tenAttrIdsIndex4 = 4;
    public static final int tenAttrIdsIndex6 = 6;
    public static final int tenAttrIdsIndex7 = 7;
    public static final int tenAttrIdsIndex8 = 8;
    public static final int tenAttrIdsIndex9 = 9;

    /**
     * Positions 0 to 3 of tenAttrIdsB hold 16843191 to 16843194, the same four ids that
     * twentyAttrIds keeps at positions 1 to 4, so each table's own constants must be used to reach
     * them.
     */
    public static final int tenAttrIdsBIndex0 = 0;
    public static final int tenAttrIdsBIndex1 = 1;
    public static final int tenAttrIdsBIndex2 = 2;
    public static final int tenAttrIdsBIndex3 = 3;
    public static final int tenAttrIdsBIndex4 = 4;
    public static final int tenAttrIdsBIndex5 = 5;
    public static final int tenAttrIdsBIndex6 = 6;
    public static final int tenAttrIdsBIndex7 = 7;
    public static final int tenAttrIdsBIndex8 = 8;
    public static final int tenAttrIdsBIndex9 = 9;

    /**
     * twelveAttrIds has twelve entries. Constants cover 0 to 6, 10 and 11, while positions 7 to 9
     * hold 2130969327, 2130969330 and 2130969366.
     */
    public static final int twelveAttrIdsIndex0 = 0;
    public static final int twelveAttrIdsIndex1 = 1;
    public static final int twelveAttrIdsIndex2 = 2;
    public static final int twelveAttrIdsIndex3 = 3;
    public static final int twelveAttrIdsIndex4 = 4;
    public static final int twelveAttrIdsIndex5 = 5;
    public static final int twelveAttrIdsIndex6 = 6;
    public static final int twelveAttrIdsIndex10 = 10;
    public static final int twelveAttrIdsIndex11 = 11;

    /**
     * pairAttrIdsD and pairAttrIdsE hold the same two ids in the same order, so index 0 reads
     * 2130968704 and index 1 reads 2130969517 in both.
     */
    public static final int pairAttrIdsDIndex0 = 0;
    public static final int pairAttrIdsDIndex1 = 1;

    public static final int pairAttrIdsEIndex0 = 0;
    public static final int pairAttrIdsEIndex1 = 1;

    /**
     * Index 0 of pairAttrIdsF reads 2130969327 and index 1 reads 2130969330; both ids also occur
     * in several larger tables at other positions.
     */
    public static final int pairAttrIdsFIndex0 = 0;
    public static final int pairAttrIdsFIndex1 = 1;

    /**
     * tripleAttrIdsD and tripleAttrIdsE differ only at position 0, which holds 16843958 in one and
     * 16842804 in the other; positions 1 and 2 read 16844159 and 2130969118 in both.
     */
    public static final int tripleAttrIdsDIndex0 = 0;
    public static final int tripleAttrIdsDIndex1 = 1;
    public static final int tripleAttrIdsDIndex2 = 2;

    public static final int tripleAttrIdsEIndex0 = 0;
    public static final int tripleAttrIdsEIndex1 = 1;
    public static final int tripleAttrIdsEIndex2 = 2;

    public static final int tripleAttrIdsFIndex0 = 0;
    public static final int tripleAttrIdsFIndex1 = 1;
    public static final int tripleAttrIdsFIndex2 = 2;

    public static final int singleAttrIdCIndex0 = 0;

    public static final int singleAttrIdDIndex0 = 0;

    /**
     * These cover all ten entries of tenAttrIdsC. Its ids run from 2130968816 to 2130968826
     * without 2130968821, so index 5 reads 2130968822, not 2130968816 plus 5.
     */
    public static final int tenAttrIdsCIndex0 = 0;
    public static final int tenAttrIdsCIndex1 = 1;
    public static final int tenAttrIdsCIndex2 = 2;
    public static final int tenAttrIdsCIndex3 = 3;
    public static final int tenAttrIdsCIndex4 = 4;
    public static final int tenAttrIdsCIndex5 = 5;
    public static final int tenAttrIdsCIndex6 = 6;
    public static final int tenAttrIdsCIndex7 = 7;
    public static final int tenAttrIdsCIndex8 = 8;
    public static final int tenAttrIdsCIndex9 = 9;

    /**
     * eightAttrIds is fully covered: index 0 reads 16843039 and index 7 reads 2130969184.
     */
    public static final int eightAttrIdsIndex0 = 0;
    public static final int eightAttrIdsIndex1 = 1;
    public static final int eightAttrIdsIndex2 = 2;
    public static final int eightAttrIdsIndex3 = 3;
    public static final int eightAttrIdsIndex4 = 4;
    public static final int eightAttrIdsIndex5 = 5;
    public static final int eightAttrIdsIndex6 = 6;
    public static final int eightAttrIdsIndex7 = 7;

    /**
     * twentySixAttrIds rises by one from 2130969389 through index 22, which is 2130969411, and
     * then index 23 reads 2130969413. An id past index 22 therefore cannot be derived as
     * 2130969389 plus the index, so read it through the array.
     */
    public static final int twentySixAttrIdsIndex0 = 0;
    public static final int twentySixAttrIdsIndex1 = 1;
    public static final int twentySixAttrIdsIndex2 = 2;
    public static final int twentySixAttrIdsIndex3 = 3;
    public static final int twentySixAttrIdsIndex4 = 4;
    public static final int twentySixAttrIdsIndex5 = 5;
    public static final int twentySixAttrIdsIndex6 = 6;
    public static final int twentySixAttrIdsIndex7 = 7;
    public static final int twentySixAttrIdsIndex8 = 8;
    public static final int twentySixAttrIdsIndex9 = 9;
    public static final int twentySixAttrIdsIndex10 = 10;
    public static final int twentySixAttrIdsIndex11 = 11;
    public static final int twentySixAttrIdsIndex12 = 12;
    public static final int twentySixAttrIdsIndex13 = 13;
    public static final int twentySixAttrIdsIndex14 = 14;
    public static final int twentySixAttrIdsIndex15 = 15;
    public static final int twentySixAttrIdsIndex16 = 16;
    public static final int twentySixAttrIdsIndex17 = 17;
    public static final int twentySixAttrIdsIndex18 = 18;
    public static final int twentySixAttrIdsIndex19 = 19;
    public static final int twentySixAttrIdsIndex20 = 20;
    public static final int twentySixAttrIdsIndex21 = 21;
    public static final int twentySixAttrIdsIndex22 = 22;
    public static final int twentySixAttrIdsIndex23 = 23;
    public static final int twentySixAttrIdsIndex24 = 24;
    public static final int twentySixAttrIdsIndex25 = 25;

    /**
     * sixteenAttrIds has 16 entries. Constants cover 0 to 10, 12 and 14, which leaves positions
     * 11, 13 and 15, holding 16844165, 2130968966 and 2130969449, unnamed.
     */
    public static final int sixteenAttrIdsIndex0 = 0;
    public static final int sixteenAttrIdsIndex1 = 1;
    public static final int sixteenAttrIdsIndex2 = 2;
    public static final int sixteenAttrIdsIndex3 = 3;
    public static final int sixteenAttrIdsIndex4 = 4;
    public static final int sixteenAttrIdsIndex5 = 5;
    public static final int sixteenAttrIdsIndex6 = 6;
    public static final int sixteenAttrIdsIndex7 = 7;
    public static final int sixteenAttrIdsIndex8 = 8;
    public static final int sixteenAttrIdsIndex9 = 9;
    public static final int sixteenAttrIdsIndex10 = 10;
    /**
     * Index 12 reads 2130968957 and index 14 reads 2130969421.
     */
    public static final int sixteenAttrIdsIndex12 = 12;
    public static final int sixteenAttrIdsIndex14 = 14;

    public static final int singleAttrIdEIndex0 = 0;

    /**
     * largeAttrIdsB is the longest table, with 65 entries at positions 0 to 64; its constants
     * cover 0 to 54 and 57 to 64.
     */
    public static final int largeAttrIdsBIndex0 = 0;
    public static final int largeAttrIdsBIndex1 = 1;
    public static final int largeAttrIdsBIndex2 = 2;
    public static final int largeAttrIdsBIndex3 = 3;
    public static final int largeAttrIdsBIndex4 = 4;
    public static final int largeAttrIdsBIndex5 = 5;
    public static final int largeAttrIdsBIndex6 = 6;
    public static final int largeAttrIdsBIndex7 = 7;
    public static final int largeAttrIdsBIndex8 = 8;
    public static final int largeAttrIdsBIndex9 = 9;
    public static final int largeAttrIdsBIndex10 = 10;
    public static final int largeAttrIdsBIndex11 = 11;
    public static final int largeAttrIdsBIndex12 = 12;
    public static final int largeAttrIdsBIndex13 = 13;
    public static final int largeAttrIdsBIndex14 = 14;
    public static final int largeAttrIdsBIndex15 = 15;
    public static final int largeAttrIdsBIndex16 = 16;
    public static final int largeAttrIdsBIndex17 = 17;
    public static final int largeAttrIdsBIndex18 = 18;
    public static final int largeAttrIdsBIndex19 = 19;
    public static final int largeAttrIdsBIndex20 = 20;
    public static final int largeAttrIdsBIndex21 = 21;
    public static final int largeAttrIdsBIndex22 = 22;
    public static final int largeAttrIdsBIndex23 = 23;
    public static final int largeAttrIdsBIndex24 = 24;
    public static final int largeAttrIdsBIndex25 = 25;
    public static final int largeAttrIdsBIndex26 = 26;
    public static final int largeAttrIdsBIndex27 = 27;
    public static final int largeAttrIdsBIndex28 = 28;
    public static final int largeAttrIdsBIndex29 = 29;
    public static final int largeAttrIdsBIndex30 = 30;
    public static final int largeAttrIdsBIndex31 = 31;
    public static final int largeAttrIdsBIndex32 = 32;
    public static final int largeAttrIdsBIndex33 = 33;
    public static final int largeAttrIdsBIndex34 = 34;
    public static final int largeAttrIdsBIndex35 = 35;
    public static final int largeAttrIdsBIndex36 = 36;
    public static final int largeAttrIdsBIndex37 = 37;
    public static final int largeAttrIdsBIndex38 = 38;
    public static final int largeAttrIdsBIndex39 = 39;
    public static final int largeAttrIdsBIndex40 = 40;
    public static final int largeAttrIdsBIndex41 = 41;
    public static final int largeAttrIdsBIndex42 = 42;
    public static final int largeAttrIdsBIndex43 = 43;
    public static final int largeAttrIdsBIndex44 = 44;
    public static final int largeAttrIdsBIndex45 = 45;
    public static final int largeAttrIdsBIndex46 = 46;
    public static final int largeAttrIdsBIndex47 = 47;
    public static final int largeAttrIdsBIndex48 = 48;
    public static final int largeAttrIdsBIndex49 = 49;
    public static final int largeAttrIdsBIndex50 = 50;
    public static final int largeAttrIdsBIndex51 = 51;
    public static final int largeAttrIdsBIndex52 = 52;
    public static final int largeAttrIdsBIndex53 = 53;
    public static final int largeAttrIdsBIndex54 = 54;
    /**
     * Numbering jumps from 54 to 57. Positions 55 and 56 hold 2130969327 and 2130969330, and index
     * 57 reads 2130969358.
     */
    public static final int largeAttrIdsBIndex57 = 57;
    public static final int largeAttrIdsBIndex58 = 58;
    public static final int largeAttrIdsBIndex59 = 59;
    public static final int largeAttrIdsBIndex60 = 60;
    public static final int largeAttrIdsBIndex61 = 61;
    public static final int largeAttrIdsBIndex62 = 62;
    public static final int largeAttrIdsBIndex63 = 63;
    public static final int largeAttrIdsBIndex64 = 64;

    /**
     * Index 0 of tripleAttrIdsG reads 16842804, the same id found at position 0 of largeAttrIds
     * and of tripleAttrIdsE.
     */
    public static final int tripleAttrIdsGIndex0 = 0;
    public static final int tripleAttrIdsGIndex1 = 1;
    public static final int tripleAttrIdsGIndex2 = 2;

    /**
     * The final modifier fixes only the array reference, and elements can still be written. Each
     * array is one shared object, so a write through any caller changes what every other caller
     * reads.
     */
    public static final int[] pairAttrIds = { 2130969113, 2130969114 };
    public static final int[] sevenAttrIds = { 2130968642, 2130968652, 2130968654, 2130968992, 2130969186, 2130969239, 2130969519 };
    /**
     * Every table lists its ids in ascending numeric order, so ids below 17000000 come before
     * those above 2130000000. Inserting or removing an entry shifts every later position, while
     * the literal constants above keep their old numbers.
     */
    public static final int[] seventeenAttrIds = { 16843840, 2130968650, 2130968661, 2130968662, 2130968663, 2130968664, 2130968665, 2130968667, 2130968668, 2130968669, 2130968971, 2130969250, 2130969252, 2130969253, 2130969256, 2130969327, 2130969330 };
    public static final int[] thirteenAttrIds = { 16843071, 16843072, 2130968706, 2130968707, 2130968708, 2130968710, 2130968711, 2130968712, 2130968805, 2130968806, 2130968808, 2130968809, 2130968811 };
    public static final int[] largeAttrIds = { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968718, 2130968719, 2130968722, 2130968723, 2130968725, 2130968726, 2130968727, 2130968729, 2130968730, 2130968731, 2130968732, 2130968733, 2130968734, 2130968735, 2130968740, 2130968741, 2130968742, 2130968744, 2130968753, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758, 2130968759, 2130968901, 2130968983, 2130968995, 2130968999, 2130969307, 2130969327, 2130969330, 2130969336, 2130969446, 2130969450 };
    public static final int[] sevenAltAttrIds = { 2130968717, 2130968736, 2130968737, 2130968738, 2130969321, 2130969342, 2130969343 };
    public static final int[] pairAltAttrIds = { 2130968749, 2130968752 };
    public static final int[] tripleAttrIds = { 2130968750, 2130969178, 2130969323 };
    public static final int[] pairAttrIdsB = { 2130968659, 2130968660 };
    /**
     * This table shares 2130968650 with seventeenAttrIds at position 1 in both, but most of their
     * other positions hold different ids.
     */
    public static final int[] seventeenAltAttrIds = { 16842766, 2130968650, 2130968651, 2130968674, 2130968889, 2130968901, 2130968928, 2130968929, 2130968983, 2130968993, 2130969188, 2130969291, 2130969307, 2130969327, 2130969330, 2130969336, 2130969516 };
    public static final int[] singleAttrId = { 2130968659 };
    public static final int[] pairAttrIdsC = { 2130969035, 2130969119 };
    public static final int[] tripleAttrIdsB = { 16843017, 16843264, 2130968968 };
    public static final int[] singleAttrIdB = { 16843296 };
    public static final int[] twentyAttrIds = { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968650, 2130968651, 2130968821, 2130968889, 2130968994, 2130968996, 2130968997, 2130968998, 2130969000, 2130969001, 2130969307, 2130969327, 2130969330, 2130969372, 2130969373 };
    public static final int[] tripleAttrIdsC = { 2130968716, 2130969321, 2130969343 };
    public static final int[] tenAttrIds = { 16843277, 2130968847, 2130968848, 2130968849, 2130968850, 2130969237, 2130969297, 2130969539, 2130969540, 2130969541 };
    public static final int[] tenAttrIdsB = { 16843191, 16843192, 16843193, 16843194, 2130969019, 2130969028, 2130969029, 2130969036, 2130969037, 2130969041 };
    public static final int[] twelveAttrIds = { 16843237, 2130968709, 2130968718, 2130968720, 2130968721, 2130968722, 2130969307, 2130969327, 2130969330, 2130969366, 2130969372, 2130969373 };
    public static final int[] pairAttrIdsD = { 2130968704, 2130969517 };
    /**
     * This has the same contents as pairAttrIdsD but is a separate array object, so == between the
     * two is false while Arrays.equals returns true.
     */
    public static final int[] pairAttrIdsE = { 2130968704, 2130969517 };
    public static final int[] pairAttrIdsF = { 2130969327, 2130969330 };
    public static final int[] tripleAttrIdsD = { 16843958, 16844159, 2130969118 };
    public static final int[] tripleAttrIdsE = { 16842804, 16844159, 2130969118 };
    public static final int[] tripleAttrIdsF = { 2130969232, 2130969377, 2130969475 };
    /**
     * Like every one-entry table here, this has position 0 as its only valid index.
     */
    public static final int[] singleAttrIdC = { 2130969178 };
    public static final int[] singleAttrIdD = { 2130968666 };
    public static final int[] tenAttrIdsC = { 2130968816, 2130968817, 2130968818, 2130968819, 2130968820, 2130968822, 2130968823, 2130968824, 2130968825, 2130968826 };
    public static final int[] eightAttrIds = { 16843039, 2130968612, 2130968626, 2130968647, 2130968650, 2130968651, 2130968889, 2130969184 };
    public static final int[] twentySixAttrIds = { 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969413, 2130969414, 2130969415 };
    public static final int[] sixteenAttrIds = { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968957, 2130968966, 2130969421, 2130969449 };
    public static final int[] singleAttrIdE = { 2130969447 };
    public static final int[] largeAttrIdsB = { 16842766, 16842906, 16843039, 16843071, 16843088, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968827, 2130968828, 2130968829, 2130968830, 2130968831, 2130968832, 2130968893, 2130968894, 2130968895, 2130968896, 2130968897, 2130968898, 2130968903, 2130968904, 2130968905, 2130968906, 2130968907, 2130968908, 2130968909, 2130968913, 2130968978, 2130968979, 2130968980, 2130968981, 2130968986, 2130968987, 2130968988, 2130968989, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969274, 2130969275, 2130969276, 2130969287, 2130969288, 2130969289, 2130969327, 2130969330, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969381, 2130969382, 2130969383 };
    public static final int[] tripleAttrIdsG = { 16842804, 2130968899, 2130968900 };
}
