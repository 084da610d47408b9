/*
 * Holds int constants and int arrays that are read by position. Every field is either a literal
 * constant or a final array, so the class has no changing state and needs no call order. Each
 * constant is between 0 and 126, and every one is in bounds for at least one array here. For
 * example, 126 is the last index of arrayCode08, which has 127 entries. Each non-empty array lists
 * its values in strictly ascending order with no repeats.
 */
package abstract_.resources;

/**
 * Attribute id arrays and the index constants used with them.
 */
public final class AttributeIds
{
	/**
	 * These are public static final ints set to literals, so they are constant expressions. A
	 * compiler copies each value into the classes that read it, so a changed value only reaches
	 * those classes after they are recompiled too.
	 */
	public static final int attrAbstract = 12;
	
	public static final int attrBreak = 2;
	
	public static final int attrCatch = 26;
	
	public static final int attrClass = 28;
	
	public static final int attrConst = 3;
	
	public static final int attrContinue = 14;
	
	public static final int attrData = 15;
	
	public static final int attrFinal = 1;
	
	/**
	 * attrFinally has the same value, 0, as attrIf, attrPrivate and attrPublic, and many other
	 * names here also share values. A value alone can't tell which name produced it, and two such
	 * names can't both be case labels in one switch.
	 */
	public static final int attrFinally = 0;
	
	public static final int attrFun = 20;
	
	public static final int attrIf = 0;
	
	public static final int attrInstanceof = 3;
	
	public static final int attrNative = 25;
	
	public static final int attrNew = 7;
	
	public static final int attrPackage = 13;
	
	public static final int attrPrivate = 0;
	
	public static final int attrPublic = 0;
	
	public static final int attrStatic = 22;
	
	public static final int attrStrictfp = 17;
	
	public static final int attrSwitch = 10;
	
	public static final int attrSynchronized = 27;
	
	public static final int attrThis = 9;
	
	public static final int attrTransient = 2;
	
	public static final int attrWhen = 4;
	
	/**
	 * The numbered attrCode constants are not ordered by value: attrCode001 is 4 and attrCode002
	 * is 1, so a name's position in the list says nothing about its value.
	 */
	public static final int attrCode001 = 4;
	
	public static final int attrCode002 = 1;
	
	public static final int attrCode003 = 5;
	
	public static final int attrCode004 = 13;
	
	public static final int attrCode005 = 12;
	
	public static final int attrCode006 = 8;
	
	public static final int attrCode007 = 121;
	
	public static final int attrCode008 = 18;
	
	public static final int attrCode009 = 0;
	
	public static final int attrCode010 = 16;
	
	public static final int attrCode011 = 11;
	
	public static final int attrCode012 = 13;
	
	public static final int attrCode013 = 0;
	
	public static final int attrCode014 = 1;
	
	public static final int attrCode015 = 2;
	
	public static final int attrCode016 = 14;
	
	public static final int attrCode017 = 0;
	
	public static final int attrCode018 = 4;
	
	public static final int attrCode019 = 8;
	
	public static final int attrCode020 = 16;
	
	public static final int attrCode021 = 120;
	
	public static final int attrCode022 = 1;
	
	public static final int attrCode023 = 29;
	
	public static final int attrCode024 = 1;
	
	public static final int attrCode025 = 1;
	
	public static final int attrCode026 = 22;
	
	public static final int attrCode027 = 19;
	
	public static final int attrCode028 = 3;
	
	public static final int attrCode029 = 6;
	
	public static final int attrCode030 = 1;
	
	public static final int attrCode031 = 0;
	
	public static final int attrCode032 = 3;
	
	public static final int attrCode033 = 0;
	
	public static final int attrCode034 = 1;
	
	public static final int attrCode035 = 6;
	
	public static final int attrCode036 = 119;
	
	public static final int attrCode037 = 6;
	
	public static final int attrCode038 = 9;
	
	public static final int attrCode039 = 2;
	
	public static final int attrCode040 = 12;
	
	public static final int attrCode041 = 2;
	
	public static final int attrCode042 = 7;
	
	public static final int attrCode043 = 2;
	
	public static final int attrCode044 = 0;
	
	public static final int attrCode045 = 3;
	
	public static final int attrCode046 = 1;
	
	public static final int attrCode047 = 14;
	
	public static final int attrCode048 = 122;
	
	public static final int attrCode049 = 3;
	
	public static final int attrCode050 = 86;
	
	public static final int attrCode051 = 6;
	
	public static final int attrCode052 = 3;
	
	public static final int attrCode053 = 2;
	
	public static final int attrCode054 = 9;
	
	public static final int attrCode055 = 5;
	
	public static final int attrCode056 = 1;
	
	public static final int attrCode057 = 11;
	
	public static final int attrCode058 = 2;
	
	public static final int attrCode059 = 1;
	
	public static final int attrCode060 = 5;
	
	public static final int attrCode061 = 19;
	
	public static final int attrCode062 = 6;
	
	public static final int attrCode063 = 0;
	
	public static final int attrCode064 = 21;
	
	public static final int attrCode065 = 1;
	
	public static final int attrCode066 = 15;
	
	public static final int attrCode067 = 18;
	
	public static final int attrCode068 = 2;
	
	public static final int attrCode069 = 1;
	
	public static final int attrCode070 = 2;
	
	public static final int attrCode071 = 27;
	
	public static final int attrCode072 = 12;
	
	public static final int attrCode073 = 6;
	
	public static final int attrCode074 = 19;
	
	public static final int attrCode075 = 13;
	
	public static final int attrCode076 = 5;
	
	public static final int attrCode077 = 3;
	
	public static final int attrCode078 = 8;
	
	public static final int attrCode079 = 4;
	
	public static final int attrCode080 = 4;
	
	public static final int attrCode081 = 1;
	
	public static final int attrCode082 = 9;
	
	public static final int attrCode083 = 0;
	
	public static final int attrCode084 = 5;
	
	public static final int attrCode085 = 5;
	
	public static final int attrCode086 = 2;
	
	public static final int attrCode087 = 1;
	
	public static final int attrCode088 = 0;
	
	public static final int attrCode089 = 3;
	
	public static final int attrCode090 = 7;
	
	public static final int attrCode091 = 14;
	
	public static final int attrCode092 = 2;
	
	public static final int attrCode093 = 11;
	
	public static final int attrCode094 = 9;
	
	public static final int attrCode095 = 5;
	
	public static final int attrCode096 = 4;
	
	public static final int attrCode097 = 5;
	
	public static final int attrCode098 = 15;
	
	public static final int attrCode099 = 5;
	
	public static final int attrCode100 = 10;
	
	public static final int attrCode101 = 20;
	
	public static final int attrCode102 = 3;
	
	public static final int attrCode103 = 2;
	
	public static final int attrCode104 = 7;
	
	public static final int attrCode105 = 11;
	
	/**
	 * Values from 116 to 126, like this one, are in bounds only for arrayCode08 (127 entries).
	 * Every other array here has at most 30 entries, so indexing any of them with such a value
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public static final int attrCode106 = 116;
	
	public static final int attrCode107 = 10;
	
	public static final int attrCode108 = 1;
	
	public static final int attrCode109 = 17;
	
	public static final int attrCode110 = 4;
	
	public static final int attrCode111 = 3;
	
	public static final int attrCode112 = 3;
	
	public static final int attrCode113 = 6;
	
	public static final int attrCode114 = 16;
	
	public static final int attrCode115 = 8;
	
	public static final int attrCode116 = 0;
	
	public static final int attrCode117 = 117;
	
	public static final int attrCode118 = 4;
	
	public static final int attrCode119 = 3;
	
	public static final int attrCode120 = 0;
	
	public static final int attrCode121 = 0;
	
	public static final int attrCode122 = 14;
	
	public static final int attrCode123 = 0;
	
	public static final int attrCode124 = 3;
	
	public static final int attrCode125 = 0;
	
	public static final int attrCode126 = 3;
	
	public static final int attrCode127 = 23;
	
	public static final int attrCode128 = 2;
	
	public static final int attrCode129 = 125;
	
	public static final int attrCode130 = 7;
	
	public static final int attrCode131 = 5;
	
	public static final int attrCode132 = 12;
	
	public static final int attrCode133 = 3;
	
	public static final int attrCode134 = 3;
	
	public static final int attrCode135 = 12;
	
	public static final int attrCode136 = 0;
	
	public static final int attrCode137 = 15;
	
	public static final int attrCode138 = 1;
	
	public static final int attrCode139 = 2;
	
	public static final int attrCode140 = 10;
	
	public static final int attrCode141 = 7;
	
	public static final int attrCode142 = 22;
	
	public static final int attrCode143 = 4;
	
	public static final int attrCode144 = 0;
	
	public static final int attrCode145 = 5;
	
	public static final int attrCode146 = 10;
	
	public static final int attrCode147 = 1;
	
	public static final int attrCode148 = 21;
	
	public static final int attrCode149 = 7;
	
	public static final int attrCode150 = 25;
	
	public static final int attrCode151 = 12;
	
	public static final int attrCode152 = 0;
	
	public static final int attrCode153 = 4;
	
	public static final int attrCode154 = 1;
	
	public static final int attrCode155 = 123;
	
	public static final int attrCode156 = 1;
	
	public static final int attrCode157 = 14;
	
	/**
	 * At 126 this is the largest constant in the class, and it equals the last valid index of
	 * arrayCode08.
	 */
	public static final int attrCode158 = 126;
	
	public static final int attrCode159 = 2;
	
	public static final int attrCode160 = 0;
	
	public static final int attrCode161 = 2;
	
	public static final int attrCode162 = 26;
	
	public static final int attrCode163 = 7;
	
	public static final int attrCode164 = 7;
	
	public static final int attrCode165 = 8;
	
	public static final int attrCode166 = 18;
	
	public static final int attrCode167 = 11;
	
	public static final int attrCode168 = 0;
	
	public static final int attrCode169 = 124;
	
	public static final int attrCode170 = 4;
	
	public static final int attrCode171 = 2;
	
	public static final int attrCode172 = 9;
	
	public static final int attrCode173 = 2;
	
	public static final int attrCode174 = 28;
	
	public static final int attrCode175 = 24;
	
	public static final int attrCode176 = 15;
	
	public static final int attrCode177 = 10;
	
	public static final int attrCode178 = 8;
	
	public static final int attrCode179 = 11;
	
	public static final int attrCode180 = 118;
	
	public static final int attrCode181 = 2;
	
	public static final int attrCode182 = 17;
	
	public static final int attrCode183 = 15;
	
	public static final int attrCode184 = 4;
	
	public static final int attrCode185 = 7;
	
	public static final int attrCode186 = 1;
	
	public static final int attrCode187 = 0;
	
	public static final int attrCode188 = 13;
	
	public static final int attrCode189 = 8;
	
	public static final int attrCode190 = 5;
	
	public static final int attrCode191 = 3;
	
	public static final int attrCode192 = 1;
	
	public static final int attrCode193 = 13;
	
	public static final int attrCode194 = 10;
	
	public static final int attrCode195 = 6;
	
	public static final int attrCode196 = 0;
	
	public static final int attrCode197 = 13;
	
	public static final int attrCode198 = 4;
	
	public static final int attrCode199 = 20;
	
	public static final int attrCode200 = 0;
	
	public static final int attrCode201 = 6;
	
	public static final int attrCode202 = 2;
	
	/**
	 * Has 29 entries, so valid indexes run from 0 to 28. As with every array here, final fixes
	 * only the reference: the elements can still be written, and all readers share one instance.
	 */
	public static final int[] arrayFor = { 2130968644, 2130968651, 2130968652, 2130968833, 2130968834, 2130968835,
			2130968836, 2130968837, 2130968838, 2130968892, 2130968916, 2130968917, 2130968951, 2130969062,
			2130969069, 2130969075, 2130969076, 2130969081, 2130969094, 2130969117, 2130969235, 2130969329,
			2130969380, 2130969399, 2130969400, 2130969499, 2130969503, 2130969625, 2130969638 };
	
	/**
	 * Has a single entry, so 0 is its only valid index. That value is also the first entry of
	 * arrayCode14.
	 */
	public static final int[] arrayImport = { 16842931 };
	
	/**
	 * Also has a single entry, so only index 0 is valid.
	 */
	public static final int[] arrayImplements = { 16843071 };
	
	/**
	 * Empty, so any index, including 0, throws ArrayIndexOutOfBoundsException, and a loop over it
	 * runs zero times.
	 */
	public static final int[] arrayDo = new int[0];
	
	/**
	 * Has 6 entries, indexes 0 to 5. Its first two values are also the first two of arrayFor, so a
	 * value alone doesn't identify which array it came from.
	 */
	public static final int[] arrayReturn = { 2130968644, 2130968651, 2130968768, 2130969062, 2130969503,
			2130969638 };
	
	public static final int[] arrayCode01 = { 2130968977, 2130969100 };
	
	public static final int[] arrayCode02 = { 16842994, 2130968702, 2130968703, 2130969224, 2130969225,
			2130969325, 2130969451, 2130969455 };
	
	/**
	 * Empty like arrayDo, so the same bounds rule applies: no index is valid.
	 */
	public static final int[] arrayCode03 = new int[0];
	
	public static final int[] arrayCode04 = { 16843033, 2130969474, 2130969623, 2130969624 };
	
	public static final int[] arrayCode05 = { 16843074, 2130969619, 2130969620, 2130969621 };
	
	public static final int[] arrayCode06 = { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666,
			16843667 };
	
	/**
	 * Has 22 entries, so valid indexes run from 0 to 21.
	 */
	public static final int[] arrayCode07 = { 16842804, 2130968638, 2130968639, 2130968640, 2130968641,
			2130968642, 2130968930, 2130968931, 2130968932, 2130968933, 2130968935, 2130968936, 2130968937,
			2130968938, 2130968955, 2130969009, 2130969040, 2130969049, 2130969145, 2130969216, 2130969553,
			2130969602 };
	
	/**
	 * Has 127 entries, indexes 0 to 126, making it the longest array here. Entries are strictly
	 * ascending, so inserting a value anywhere but at the end shifts every later position by one,
	 * and any index kept for those positions then reads the neighbouring entry.
	 */
	public static final int[] arrayCode08 = { 16842839, 16842926, 2130968576, 2130968577, 2130968578,
			2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586,
			2130968587, 2130968588, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595,
			2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603,
			2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968613, 2130968616, 2130968617,
			2130968618, 2130968619, 2130968637, 2130968677, 2130968695, 2130968696, 2130968697, 2130968698,
			2130968699, 2130968704, 2130968705, 2130968722, 2130968732, 2130968781, 2130968782, 2130968783,
			2130968785, 2130968786, 2130968787, 2130968788, 2130968807, 2130968809, 2130968821, 2130968848,
			2130968907, 2130968912, 2130968913, 2130968919, 2130968924, 2130968942, 2130968943, 2130968947,
			2130968948, 2130968950, 2130969075, 2130969091, 2130969220, 2130969221, 2130969222, 2130969223,
			2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233,
			2130969234, 2130969356, 2130969357, 2130969358, 2130969379, 2130969381, 2130969404, 2130969406,
			2130969407, 2130969408, 2130969425, 2130969430, 2130969432, 2130969433, 2130969467, 2130969468,
			2130969515, 2130969576, 2130969578, 2130969579, 2130969580, 2130969582, 2130969583, 2130969584,
			2130969585, 2130969591, 2130969592, 2130969640, 2130969641, 2130969643, 2130969644, 2130969677,
			2130969687, 2130969688, 2130969689, 2130969690, 2130969691, 2130969692, 2130969693, 2130969694,
			2130969695, 2130969696 };
	
	public static final int[] arrayCode09 = { 2130968623 };
	
	public static final int[] arrayCode10 = { 16843016, 2130968719, 2130968720, 2130968721 };
	
	public static final int[] arrayCode11 = { 16843015, 2130968700, 2130968706, 2130968707 };
	
	public static final int[] arrayCode12 = { 2130968633, 2130968634, 2130968661, 2130968780, 2130968934,
			2130969055, 2130969466, 2130969607 };
	
	public static final int[] arrayCode13 = { 16842927, 16842948, 16843046, 16843047, 16843048, 2130968917,
			2130968922, 2130969289, 2130969446 };
	
	public static final int[] arrayCode14 = { 16842931, 16842996, 16842997, 16843137 };
	
	public static final int[] arrayCode15 = { 16843436, 16843437 };
	
	public static final int[] arrayCode16 = { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
	
	/**
	 * Has 23 entries, indexes 0 to 22.
	 */
	public static final int[] arrayCode17 = { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230,
			16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968609,
			2130968611, 2130968625, 2130968832, 2130969088, 2130969089, 2130969337, 2130969444, 2130969646 };
	
	public static final int[] arrayCode18 = { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056,
			16843057, 2130969396, 2130969493 };
	
	public static final int[] arrayCode19 = { 16843126, 16843465, 2130969346 };
	
	public static final int[] arrayCode20 = { 2130969482 };
	
	public static final int[] arrayCode21 = { 2130969348, 2130969354 };
	
	public static final int[] arrayCode22 = { 16842970, 16843039, 16843296, 16843364, 2130968761, 2130968825,
			2130968900, 2130969057, 2130969090, 2130969147, 2130969401, 2130969402, 2130969423, 2130969424,
			2130969498, 2130969507, 2130969679 };
	
	public static final int[] arrayCode23 = { 16842930, 16843126, 16843131, 16843362, 2130969380 };
	
	public static final int[] arrayCode24 = { 16843044, 16843045, 16843074, 2130969450, 2130969473, 2130969511,
			2130969512, 2130969516, 2130969613, 2130969614, 2130969615, 2130969651, 2130969658, 2130969659 };
	
	public static final int[] arrayCode25 = { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907,
			16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969040, 2130969049, 2130969553,
			2130969602 };
	
	/**
	 * Has 30 entries, indexes 0 to 29. attrCode023, at 29, is the largest constant that is still
	 * in bounds here.
	 */
	public static final int[] arrayCode26 = { 16842927, 16843072, 2130968701, 2130968769, 2130968770,
			2130968833, 2130968834, 2130968835, 2130968836, 2130968837, 2130968838, 2130969235, 2130969237,
			2130969282, 2130969290, 2130969326, 2130969327, 2130969380, 2130969499, 2130969501, 2130969502,
			2130969625, 2130969629, 2130969630, 2130969631, 2130969632, 2130969633, 2130969634, 2130969636,
			2130969637 };
	
	public static final int[] arrayCode27 = { 16842752, 16842970, 2130969350, 2130969353, 2130969605 };
	
	public static final int[] arrayCode28 = { 16842964, 2130968653, 2130968654 };
	
	public static final int[] arrayCode29 = { 16842960, 16842994, 16842995 };
}
