/*
 * Holds fixed integer data with no methods: named int constants whose values run from 0 to 108,
 * and int arrays of much larger id values. Every field is public, static and final. Any pairing of
 * an index constant with an array happens in the code that reads them. The int fields are
 * compile-time constants, while each array is built once, when the class is initialized.
 */
package transient_;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java still
 * supplies an implicit public no-argument constructor, although every member is static and an
 * instance carries nothing.
 */
public final class ResourceIds {
    /**
     * The eleven token index constants hold 0 through 8 plus 13 and 14, and no two share a value.
     * They are listed alphabetically, not by value, so the next free value cannot be read off the
     * last line.
     */
    public static final int classTokenIndex = 0;
    /**
     * At 13, this skips 9 through 12, none of which is held by another token index constant.
     */
    public static final int constTokenIndex = 13;
    public static final int doTokenIndex = 5;
    public static final int finallyTokenIndex = 4;
    public static final int ifTokenIndex = 2;
    public static final int implementsTokenIndex = 3;
    /**
     * Because importTokenIndex is initialized with a literal, javac inlines 1 into each class that
     * reads it. Changing it here without recompiling those readers leaves them using the old
     * value.
     */
    public static final int importTokenIndex = 1;
    public static final int privateTokenIndex = 7;
    public static final int returnTokenIndex = 6;
    public static final int transientTokenIndex = 8;
    /**
     * At 14, this is the largest token index. An array indexed by these constants needs at least
     * 15 elements, or reading index 14 throws ArrayIndexOutOfBoundsException.
     */
    public static final int whenTokenIndex = 14;
    /**
     * The attrIndex constants run from 001 to 243 without a gap in the names, but their values
     * repeat. Here 8 is also held by attrIndex053, attrIndex112 and attrIndex126, so a value does
     * not identify a single constant.
     */
    public static final int attrIndex001 = 8;
    public static final int attrIndex002 = 5;
    public static final int attrIndex003 = 9;
    /**
     * The value 74 is also held by attrIndex027. Two constants with the same value cannot both be
     * case labels in one switch, because javac rejects the duplicate label.
     */
    public static final int attrIndex004 = 74;
    public static final int attrIndex005 = 3;
    public static final int attrIndex006 = 63;
    public static final int attrIndex007 = 89;
    /**
     * The value 73 is shared with attrIndex011, just below. A lookup from value back to name would
     * therefore have two answers for 73.
     */
    public static final int attrIndex008 = 73;
    public static final int attrIndex009 = 45;
    public static final int attrIndex010 = 71;
    public static final int attrIndex011 = 73;
    public static final int attrIndex012 = 75;
    public static final int attrIndex013 = 32;
    public static final int attrIndex014 = 56;
    public static final int attrIndex015 = 20;
    public static final int attrIndex016 = 69;
    public static final int attrIndex017 = 55;
    public static final int attrIndex018 = 22;
    public static final int attrIndex019 = 82;
    public static final int attrIndex020 = 35;
    public static final int attrIndex021 = 88;
    public static final int attrIndex022 = 46;
    public static final int attrIndex023 = 48;
    public static final int attrIndex024 = 5;
    public static final int attrIndex025 = 99;
    public static final int attrIndex026 = 77;
    public static final int attrIndex027 = 74;
    public static final int attrIndex028 = 3;
    public static final int attrIndex029 = 61;
    public static final int attrIndex030 = 33;
    /**
     * Zero is held here and also by attrIndex050, 096, 111, 152, 204, 212 and 232. For an array, 0
     * is valid whenever the array has at least one element, including the single-element arrays
     * further down.
     */
    public static final int attrIndex031 = 0;
    public static final int attrIndex032 = 96;
    public static final int attrIndex033 = 19;
    public static final int attrIndex034 = 84;
    public static final int attrIndex035 = 59;
    public static final int attrIndex036 = 28;
    public static final int attrIndex037 = 22;
    public static final int attrIndex038 = 87;
    public static final int attrIndex039 = 61;
    public static final int attrIndex040 = 71;
    public static final int attrIndex041 = 57;
    public static final int attrIndex042 = 28;
    public static final int attrIndex043 = 13;
    public static final int attrIndex044 = 18;
    public static final int attrIndex045 = 81;
    public static final int attrIndex046 = 17;
    public static final int attrIndex047 = 95;
    public static final int attrIndex048 = 53;
    public static final int attrIndex049 = 57;
    public static final int attrIndex050 = 0;
    public static final int attrIndex051 = 90;
    public static final int attrIndex052 = 58;
    public static final int attrIndex053 = 8;
    public static final int attrIndex054 = 83;
    public static final int attrIndex055 = 20;
    /**
     * At 108, this is the largest value among all the int constants. An array read at this index
     * needs at least 109 elements. For example, forStyleableIds has 29 elements, so reading it at
     * 108 would throw ArrayIndexOutOfBoundsException.
     */
    public static final int attrIndex056 = 108;
    /**
     * At 107, this is one below attrIndex056. The two constants are adjacent by name and by value,
     * which is rare among these fields.
     */
    public static final int attrIndex057 = 107;
    public static final int attrIndex058 = 1;
    public static final int attrIndex059 = 6;
    public static final int attrIndex060 = 23;
    public static final int attrIndex061 = 67;
    public static final int attrIndex062 = 102;
    public static final int attrIndex063 = 97;
    public static final int attrIndex064 = 49;
    public static final int attrIndex065 = 9;
    public static final int attrIndex066 = 31;
    public static final int attrIndex067 = 100;
    public static final int attrIndex068 = 56;
    public static final int attrIndex069 = 53;
    public static final int attrIndex070 = 79;
    public static final int attrIndex071 = 40;
    public static final int attrIndex072 = 15;
    public static final int attrIndex073 = 40;
    public static final int attrIndex074 = 89;
    public static final int attrIndex075 = 5;
    public static final int attrIndex076 = 70;
    public static final int attrIndex077 = 5;
    public static final int attrIndex078 = 78;
    public static final int attrIndex079 = 27;
    public static final int attrIndex080 = 50;
    public static final int attrIndex081 = 79;
    public static final int attrIndex082 = 47;
    public static final int attrIndex083 = 58;
    public static final int attrIndex084 = 46;
    public static final int attrIndex085 = 10;
    public static final int attrIndex086 = 24;
    public static final int attrIndex087 = 38;
    public static final int attrIndex088 = 11;
    public static final int attrIndex089 = 23;
    public static final int attrIndex090 = 3;
    public static final int attrIndex091 = 30;
    public static final int attrIndex092 = 42;
    public static final int attrIndex093 = 59;
    public static final int attrIndex094 = 38;
    public static final int attrIndex095 = 86;
    /**
     * Each constant gets its value from its own literal, not from its position. Inserting a new
     * constant between existing ones leaves every other value unchanged.
     */
    public static final int attrIndex096 = 0;
    public static final int attrIndex097 = 2;
    public static final int attrIndex098 = 48;
    public static final int attrIndex099 = 3;
    public static final int attrIndex100 = 39;
    public static final int attrIndex101 = 60;
    public static final int attrIndex102 = 85;
    public static final int attrIndex103 = 1;
    public static final int attrIndex104 = 4;
    public static final int attrIndex105 = 7;
    public static final int attrIndex106 = 12;
    public static final int attrIndex107 = 6;
    public static final int attrIndex108 = 27;
    public static final int attrIndex109 = 25;
    public static final int attrIndex110 = 15;
    public static final int attrIndex111 = 0;
    public static final int attrIndex112 = 8;
    public static final int attrIndex113 = 19;
    public static final int attrIndex114 = 13;
    public static final int attrIndex115 = 80;
    public static final int attrIndex116 = 26;
    public static final int attrIndex117 = 39;
    public static final int attrIndex118 = 101;
    public static final int attrIndex119 = 16;
    public static final int attrIndex120 = 25;
    public static final int attrIndex121 = 49;
    public static final int attrIndex122 = 4;
    public static final int attrIndex123 = 66;
    public static final int attrIndex124 = 84;
    public static final int attrIndex125 = 54;
    public static final int attrIndex126 = 8;
    public static final int attrIndex127 = 55;
    public static final int attrIndex128 = 82;
    public static final int attrIndex129 = 36;
    public static final int attrIndex130 = 59;
    public static final int attrIndex131 = 51;
    public static final int attrIndex132 = 65;
    public static final int attrIndex133 = 10;
    public static final int attrIndex134 = 1;
    public static final int attrIndex135 = 2;
    public static final int attrIndex136 = 24;
    public static final int attrIndex137 = 85;
    public static final int attrIndex138 = 54;
    public static final int attrIndex139 = 19;
    public static final int attrIndex140 = 6;
    public static final int attrIndex141 = 83;
    public static final int attrIndex142 = 16;
    public static final int attrIndex143 = 60;
    public static final int attrIndex144 = 3;
    public static final int attrIndex145 = 4;
    public static final int attrIndex146 = 33;
    public static final int attrIndex147 = 14;
    public static final int attrIndex148 = 88;
    public static final int attrIndex149 = 17;
    public static final int attrIndex150 = 55;
    public static final int attrIndex151 = 58;
    /**
     * This is another zero-valued constant. Code that treats 0 as "unset" cannot tell it apart
     * from a real index of 0.
     */
    public static final int attrIndex152 = 0;
    public static final int attrIndex153 = 42;
    public static final int attrIndex154 = 62;
    public static final int attrIndex155 = 93;
    public static final int attrIndex156 = 23;
    public static final int attrIndex157 = 9;
    public static final int attrIndex158 = 21;
    public static final int attrIndex159 = 67;
    public static final int attrIndex160 = 21;
    public static final int attrIndex161 = 7;
    public static final int attrIndex162 = 28;
    public static final int attrIndex163 = 77;
    public static final int attrIndex164 = 63;
    public static final int attrIndex165 = 29;
    public static final int attrIndex166 = 81;
    public static final int attrIndex167 = 41;
    public static final int attrIndex168 = 98;
    public static final int attrIndex169 = 44;
    public static final int attrIndex170 = 72;
    public static final int attrIndex171 = 104;
    public static final int attrIndex172 = 3;
    public static final int attrIndex173 = 2;
    public static final int attrIndex174 = 76;
    public static final int attrIndex175 = 69;
    public static final int attrIndex176 = 54;
    public static final int attrIndex177 = 44;
    public static final int attrIndex178 = 1;
    public static final int attrIndex179 = 18;
    public static final int attrIndex180 = 78;
    public static final int attrIndex181 = 18;
    public static final int attrIndex182 = 26;
    public static final int attrIndex183 = 16;
    public static final int attrIndex184 = 91;
    public static final int attrIndex185 = 15;
    public static final int attrIndex186 = 76;
    public static final int attrIndex187 = 94;
    public static final int attrIndex188 = 57;
    public static final int attrIndex189 = 56;
    public static final int attrIndex190 = 18;
    public static final int attrIndex191 = 45;
    public static final int attrIndex192 = 21;
    public static final int attrIndex193 = 41;
    public static final int attrIndex194 = 80;
    public static final int attrIndex195 = 22;
    public static final int attrIndex196 = 37;
    public static final int attrIndex197 = 27;
    public static final int attrIndex198 = 50;
    public static final int attrIndex199 = 92;
    public static final int attrIndex200 = 52;
    public static final int attrIndex201 = 6;
    public static final int attrIndex202 = 64;
    public static final int attrIndex203 = 1;
    public static final int attrIndex204 = 0;
    public static final int attrIndex205 = 64;
    public static final int attrIndex206 = 43;
    public static final int attrIndex207 = 47;
    public static final int attrIndex208 = 43;
    public static final int attrIndex209 = 34;
    public static final int attrIndex210 = 24;
    public static final int attrIndex211 = 7;
    public static final int attrIndex212 = 0;
    public static final int attrIndex213 = 86;
    public static final int attrIndex214 = 87;
    /**
     * At 106, this is one of three values above 104, along with 107 and 108. All three index
     * beyond the end of every array in this class that is short enough to count by eye.
     */
    public static final int attrIndex215 = 106;
    public static final int attrIndex216 = 72;
    public static final int attrIndex217 = 1;
    public static final int attrIndex218 = 20;
    public static final int attrIndex219 = 62;
    public static final int attrIndex220 = 19;
    public static final int attrIndex221 = 4;
    public static final int attrIndex222 = 4;
    public static final int attrIndex223 = 2;
    public static final int attrIndex224 = 70;
    public static final int attrIndex225 = 60;
    public static final int attrIndex226 = 7;
    public static final int attrIndex227 = 61;
    public static final int attrIndex228 = 16;
    public static final int attrIndex229 = 1;
    public static final int attrIndex230 = 29;
    public static final int attrIndex231 = 65;
    public static final int attrIndex232 = 0;
    public static final int attrIndex233 = 68;
    public static final int attrIndex234 = 62;
    public static final int attrIndex235 = 17;
    public static final int attrIndex236 = 68;
    public static final int attrIndex237 = 66;
    public static final int attrIndex238 = 75;
    public static final int attrIndex239 = 103;
    public static final int attrIndex240 = 10;
    public static final int attrIndex241 = 2;
    public static final int attrIndex242 = 4;
    /**
     * The last attrIndex constant holds 52, which no other attrIndex constant shares. A new
     * constant appended after it needs its own literal, because Java assigns no automatic
     * numbering.
     */
    public static final int attrIndex243 = 52;
    /**
     * Its 29 elements run in ascending order, so valid indices are 0 through 28. Arrays are not
     * compile-time constants: the first read of any array field triggers class initialization,
     * which creates every array here, whereas reading an int constant does not.
     */
    public static final int[] forStyleableIds = new int[]{2130968644, 2130968651, 2130968652, 2130968833, 2130968834, 2130968835, 2130968836, 2130968837, 2130968838, 2130968892, 2130968916, 2130968917, 2130968951, 2130969062, 2130969069, 2130969075, 2130969076, 2130969081, 2130969094, 2130969117, 2130969235, 2130969329, 2130969380, 2130969399, 2130969400, 2130969499, 2130969503, 2130969625, 2130969638};
    /**
     * This array has a single element, so index 0 is its only valid index. The same holds for
     * finalStyleableIds, staticStyleableIds and the other one-element arrays below.
     */
    public static final int[] publicStyleableIds = new int[]{16842931};
    public static final int[] finalStyleableIds = new int[]{16843071};
    /**
     * Five of these six ids also appear in forStyleableIds, but at other positions. For example,
     * 2130969062 sits at index 3 here and at index 13 in forStyleableIds, so an index found for
     * one array is not valid for the other.
     */
    public static final int[] breakStyleableIds = new int[]{2130968644, 2130968651, 2130968768, 2130969062, 2130969503, 2130969638};
    public static final int[] instanceofStyleableIds = new int[]{2130968977, 2130969100};
    /**
     * The element order is ascending, with the single smaller id first. Keeping that order means
     * inserting a new id at its sorted place rather than appending it.
     */
    public static final int[] newStyleableIds = new int[]{16842994, 2130968702, 2130968703, 2130969224, 2130969225, 2130969325, 2130969451, 2130969455};
    /**
     * This array holds the same six ids, in the same order, as styleableIds38. They are still
     * separate objects: == compares them as different while Arrays.equals reports them equal, and
     * a write to one does not show in the other.
     */
    public static final int[] thisStyleableIds = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * 16843161 appears here and also opens abstractStyleableIds and is the only element of
     * styleableIds39. An id can belong to several arrays, each at its own position.
     */
    public static final int[] switchStyleableIds = new int[]{16842960, 16843161};
    public static final int[] abstractStyleableIds = new int[]{16843161, 16843849, 16843850, 16843851};
    public static final int[] packageStyleableIds = new int[]{16843033, 2130969474, 2130969623, 2130969624};
    public static final int[] continueStyleableIds = new int[]{16843074, 2130969619, 2130969620, 2130969621};
    /**
     * The final modifier fixes only the reference to the array, not its contents. A write to any
     * element here is seen by every reader of the field, so each array is shared state for the
     * whole process.
     */
    public static final int[] dataStyleableIds = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * This array has 22 elements, indices 0 through 21. Its last four ids (2130969040, 2130969049,
     * 2130969553, 2130969602) also end styleableIds42, in the same order.
     */
    public static final int[] strictfpStyleableIds = new int[]{16842804, 2130968638, 2130968639, 2130968640, 2130968641, 2130968642, 2130968930, 2130968931, 2130968932, 2130968933, 2130968935, 2130968936, 2130968937, 2130968938, 2130968955, 2130969009, 2130969040, 2130969049, 2130969145, 2130969216, 2130969553, 2130969602};
    public static final int[] funStyleableIds = new int[]{16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968613, 2130968616, 2130968617, 2130968618, 2130968619, 2130968637, 2130968677, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968704, 2130968705, 2130968722, 2130968732, 2130968781, 2130968782, 2130968783, 2130968785, 2130968786, 2130968787, 2130968788, 2130968807, 2130968809, 2130968821, 2130968848, 2130968907, 2130968912, 2130968913, 2130968919, 2130968924, 2130968942, 2130968943, 2130968947, 2130968948, 2130968950, 2130969075, 2130969091, 2130969220, 2130969221, 2130969222, 2130969223, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969356, 2130969357, 2130969358, 2130969379, 2130969381, 2130969404, 2130969406, 2130969407, 2130969408, 2130969425, 2130969430, 2130969432, 2130969433, 2130969467, 2130969468, 2130969515, 2130969576, 2130969578, 2130969579, 2130969580, 2130969582, 2130969583, 2130969584, 2130969585, 2130969591, 2130969592, 2130969640, 2130969641, 2130969643, 2130969644, 2130969677, 2130969687, 2130969688, 2130969689, 2130969690, 2130969691, 2130969692, 2130969693, 2130969694, 2130969695, 2130969696};
    public static final int[] staticStyleableIds = new int[]{2130968623};
    public static final int[] nativeStyleableIds = new int[]{16843173, 16843551, 16844359, 2130968624, 2130969140};
    public static final int[] catchStyleableIds = new int[]{16843015, 2130968700, 2130968706, 2130968707};
    /**
     * This array overlaps heavily with styleableIds03, but positions drift apart. Counting from 0,
     * 16843551 sits at index 13 here, while styleableIds03 puts 16843189 and 16843190 before it
     * and so holds it at index 15.
     */
    public static final int[] synchronizedStyleableIds = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968628, 2130968662, 2130968663, 2130968664, 2130968717, 2130968829, 2130968929, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969034, 2130969035, 2130969036, 2130969037, 2130969038, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969319, 2130969320, 2130969364, 2130969372, 2130969661, 2130969663, 2130969678};
    /**
     * The ascending order holds through the last element, 2130969209. That is the largest id in
     * this array and appears in none of the arrays above it.
     */
    public static final int[] styleableIds01 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968662, 2130968663, 2130968664, 2130968717, 2130968826, 2130968829, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969034, 2130969035, 2130969036, 2130969037, 2130969038, 2130969148, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969209};
    public static final int[] styleableIds02 = new int[]{2130968831, 2130969377};
    /**
     * Compared with synchronizedStyleableIds, this array adds 16843189, 16843190 and 2130968906
     * and drops the final 2130969678. Every element after the first insertion therefore sits at a
     * different index in the two arrays.
     */
    public static final int[] styleableIds03 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968628, 2130968662, 2130968663, 2130968664, 2130968717, 2130968829, 2130968906, 2130968929, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969034, 2130969035, 2130969036, 2130969037, 2130969038, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969319, 2130969320, 2130969364, 2130969372, 2130969661, 2130969663};
    public static final int[] styleableIds04 = new int[]{2130968635, 2130968886, 2130968887, 2130968888, 2130968889, 2130968890, 2130968891, 2130968893, 2130968894};
    public static final int[] styleableIds05 = new int[]{2130968633, 2130968634, 2130968661, 2130968780, 2130968934, 2130969055, 2130969466, 2130969607};
    /**
     * The seven ids here are consecutive, from 2130969041 to 2130969047. styleableIds23 and
     * styleableIds28 below are also consecutive runs.
     */
    public static final int[] styleableIds06 = new int[]{2130969041, 2130969042, 2130969043, 2130969044, 2130969045, 2130969046, 2130969047};
    public static final int[] styleableIds07 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969039, 2130969048, 2130969049, 2130969050, 2130969668};
    public static final int[] styleableIds08 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] styleableIds09 = new int[]{16843173, 16844052};
    public static final int[] styleableIds10 = new int[]{2130968626, 2130968694, 2130968847, 2130968882, 2130969347, 2130969416, 2130969417, 2130969418, 2130969680};
    /**
     * This array has 18 elements. Unlike styleableIds12 and styleableIds14, it includes 16843552
     * and 16843553, which shifts the shared trailing ids two places later than in those arrays.
     */
    public static final int[] styleableIds11 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968885, 2130969054, 2130969319, 2130969321, 2130969661, 2130969663};
    /**
     * This array and styleableIds14 each have 20 elements and agree up to index 15. From index 16
     * they differ: here index 16 holds 2130969682, while styleableIds14 holds 2130969681 there,
     * and the last element is 2130969685 here against 2130969684.
     */
    public static final int[] styleableIds12 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968885, 2130969054, 2130969319, 2130969321, 2130969661, 2130969663, 2130969682, 2130969683, 2130969684, 2130969685};
    public static final int[] styleableIds13 = new int[]{2130968885, 2130968929, 2130969054, 2130969137, 2130969321, 2130969364, 2130969366, 2130969367, 2130969368, 2130969369, 2130969460, 2130969661};
    public static final int[] styleableIds14 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968885, 2130969054, 2130969319, 2130969321, 2130969661, 2130969663, 2130969681, 2130969682, 2130969683, 2130969684};
    public static final int[] styleableIds15 = new int[]{2130969054, 2130969321, 2130969322, 2130969323, 2130969338, 2130969340, 2130969341, 2130969665, 2130969666, 2130969667};
    /**
     * This array skips 2130969187, going straight from 2130969186 to 2130969188, although
     * synchronizedStyleableIds contains it. Its later elements are therefore shifted by one
     * relative to the run in that array.
     */
    public static final int[] styleableIds16 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968662, 2130968663, 2130968664, 2130968717, 2130968829, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969284, 2130969288, 2130969293, 2130969297};
    public static final int[] styleableIds17 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968917, 2130968922, 2130969289, 2130969446};
    public static final int[] styleableIds18 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int[] styleableIds19 = new int[]{16843436, 16843437};
    public static final int[] styleableIds20 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] styleableIds21 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968609, 2130968611, 2130968625, 2130968832, 2130969088, 2130969089, 2130969337, 2130969444, 2130969646};
    public static final int[] styleableIds22 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969396, 2130969493};
    /**
     * The six ids here are consecutive, so each equals 2130969298 plus its index. For example,
     * index 5 holds 2130969303.
     */
    public static final int[] styleableIds23 = new int[]{2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303};
    public static final int[] styleableIds24 = new int[]{2130968628, 2130968929, 2130969318, 2130969320, 2130969364, 2130969661};
    public static final int[] styleableIds25 = new int[]{2130969339, 2130969342};
    public static final int[] styleableIds26 = new int[]{2130968631, 2130968883, 2130969148, 2130969304, 2130969319, 2130969448};
    public static final int[] styleableIds27 = new int[]{2130968899, 2130969149};
    public static final int[] styleableIds28 = new int[]{2130969549, 2130969550, 2130969551};
    public static final int[] styleableIds29 = new int[]{2130968756, 2130969548};
    public static final int[] styleableIds30 = new int[]{2130968926, 2130968927, 2130968928, 2130969215, 2130969280, 2130969287, 2130969324, 2130969333, 2130969343, 2130969648, 2130969649, 2130969650};
    public static final int[] styleableIds31 = new int[]{16843126, 16843465, 2130969346};
    /**
     * This array holds a single id, so only index 0 is valid.
     */
    public static final int[] styleableIds32 = new int[]{2130969482};
    public static final int[] styleableIds33 = new int[]{16842972, 16843551, 2130969187, 2130969319, 2130969678};
    public static final int[] styleableIds34 = new int[]{2130969348, 2130969354};
    public static final int[] styleableIds35 = new int[]{16842970, 16843039, 16843296, 16843364, 2130968761, 2130968825, 2130968900, 2130969057, 2130969090, 2130969147, 2130969401, 2130969402, 2130969423, 2130969424, 2130969498, 2130969507, 2130969679};
    public static final int[] styleableIds36 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969380};
    /**
     * 2130968830 here is also the first element of styleableIds46, at index 1 here and index 0
     * there.
     */
    public static final int[] styleableIds37 = new int[]{16842960, 2130968830};
    public static final int[] styleableIds38 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] styleableIds39 = new int[]{16843161};
    public static final int[] styleableIds40 = new int[]{2130968901};
    public static final int[] styleableIds41 = new int[]{16843044, 16843045, 16843074, 2130969450, 2130969473, 2130969511, 2130969512, 2130969516, 2130969613, 2130969614, 2130969615, 2130969651, 2130969658, 2130969659};
    public static final int[] styleableIds42 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969040, 2130969049, 2130969553, 2130969602};
    public static final int[] styleableIds43 = new int[]{16842927, 16843072, 2130968701, 2130968769, 2130968770, 2130968833, 2130968834, 2130968835, 2130968836, 2130968837, 2130968838, 2130969235, 2130969237, 2130969282, 2130969290, 2130969326, 2130969327, 2130969380, 2130969499, 2130969501, 2130969502, 2130969625, 2130969629, 2130969630, 2130969631, 2130969632, 2130969633, 2130969634, 2130969636, 2130969637};
    /**
     * This array has 11 elements and is the same run that opens styleableIds11 once that array's
     * leading 16843551 is removed. An index into one is therefore off by one from the other.
     */
    public static final int[] styleableIds44 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840};
    public static final int[] styleableIds45 = new int[]{16842960, 2130968643, 2130968827, 2130968828, 2130968945, 2130969149, 2130969316, 2130969364, 2130969476, 2130969660, 2130969662};
    public static final int[] styleableIds46 = new int[]{2130968830, 2130969410, 2130969411, 2130969412, 2130969413};
    public static final int[] styleableIds47 = new int[]{16842752, 16842970, 2130969350, 2130969353, 2130969605};
    public static final int[] styleableIds48 = new int[]{16842964, 2130968653, 2130968654};
    /**
     * As the last array, it has three ascending elements. Its first id, 16842960, also appears in
     * switchStyleableIds, styleableIds37 and several other arrays, each time at its own index.
     */
    public static final int[] styleableIds49 = new int[]{16842960, 16842994, 16842995};
}
