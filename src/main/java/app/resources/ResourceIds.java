/*
 * Holds integer id arrays named attrs1 through attrs95, plus int fields that record positions
 * inside some of those arrays. Each field named attrsNIndexK holds the value K, and K is always a
 * valid position in attrsN, so attrsN[attrsNIndexK] reads one id without going out of bounds. The
 * class has no methods: every member is a public static field that gets its initial value when the
 * class is initialized, in textual order, and no initializer reads another field. None of the
 * fields is final, so all readers share whatever value the static field holds at the time of the
 * read.
 */
package app.resources;

/**
* Attribute id arrays and the positions of single attributes within those arrays.
*/
public final class ResourceIds
{
	/**
	 * Position fields are interleaved across arrays rather than grouped, so search by the attrsN
	 * prefix to find all positions of one array. For example, attrs25Index12 holds 12, and
	 * attrs25[12] is 2130968734, the thirteenth entry counting the six smaller ids at positions 0
	 * to 5.
	 */
	public static int attrs25Index12 = 12;
	/**
	 * attrs27 has 17 entries, so the valid positions are 0 to 16; attrs27[15] is 2130969565, and
	 * attrs27Index16 names the last entry.
	 */
	public static int attrs27Index15 = 15;
	/**
	 * attrs51 has 21 entries; attrs51[15] is 2130969032, the entry just before 2130969364 at
	 * position 16.
	 */
	public static int attrs51Index15 = 15;
	/**
	 * attrs85 lists ids that are not fully consecutive, so a position cannot be computed by
	 * subtracting the first id. Tracing from 2130969465 at position 0, the ids run through
	 * 2130969475 at position 10, then jump to 2130969477 at position 11. That makes attrs85[18]
	 * equal to 2130969484, not 2130969483.
	 */
	public static int attrs85Index18 = 18;
	/**
	 * attrs88[28] is 2130968934. Positions 26 to 32 hold the run 2130968932 to 2130968938, so
	 * offsets within that run match offsets in position.
	 */
	public static int attrs88Index28 = 28;
	public static int attrs25Index13 = 13;
	public static int attrs27Index16 = 16;
	public static int attrs51Index16 = 16;
	public static int attrs85Index19 = 19;
	public static int attrs88Index29 = 29;
	public static int attrs25Index14 = 14;
	public static int attrs51Index19 = 19;
	/**
	 * attrs72 holds a single id, so 0 is its only valid position, and attrs72[attrs72Index0] is
	 * 2130968671.
	 */
	public static int attrs72Index0 = 0;
	public static int attrs85Index20 = 20;
	public static int attrs88Index30 = 30;
	/**
	 * attrs19 has exactly seven entries, and the fields attrs19Index0 to attrs19Index6 cover every
	 * position; attrs19[0] is 2130968647.
	 */
	public static int attrs19Index0 = 0;
	public static int attrs25Index15 = 15;
	/**
	 * attrs28 has two entries, and attrs28Index0 and attrs28Index1 cover both positions.
	 */
	public static int attrs28Index0 = 0;
	public static int attrs51Index20 = 20;
	public static int attrs85Index21 = 21;
	public static int attrs88Index31 = 31;
	public static int attrs19Index1 = 1;
	public static int attrs25Index16 = 16;
	public static int attrs28Index1 = 1;
	public static int attrs85Index22 = 22;
	public static int attrs88Index32 = 32;
	public static int attrs19Index2 = 2;
	public static int attrs25Index17 = 17;
	/**
	 * attrs74 has ten entries, named by positions 0 to 9 through the fields starting here;
	 * attrs74[0] is 2130968818 and attrs74[9] is 2130968828.
	 */
	public static int attrs74Index0 = 0;
	public static int attrs85Index23 = 23;
	public static int attrs88Index33 = 33;
	public static int attrs19Index3 = 3;
	public static int attrs25Index18 = 18;
	/**
	 * The attrs53 position fields start at 1, which reads attrs53[1] = 2130968854, and they run up
	 * to 8, the last valid position of its nine entries, which reads 2130969651.
	 */
	public static int attrs53Index1 = 1;
	public static int attrs74Index1 = 1;
	public static int attrs85Index24 = 24;
	public static int attrs88Index34 = 34;
	public static int attrs19Index4 = 4;
	public static int attrs25Index19 = 19;
	public static int attrs53Index2 = 2;
	public static int attrs74Index2 = 2;
	public static int attrs88Index35 = 35;
	public static int attrs19Index5 = 5;
	public static int attrs25Index20 = 20;
	public static int attrs53Index3 = 3;
	public static int attrs74Index3 = 3;
	/**
	 * attrs86 has 16 entries. The fields give positions 0 to 10, then 12 and 14. Position 12 reads
	 * 2130968986, the first of the four larger ids that close the array, and position 14 reads
	 * 2130969497.
	 */
	public static int attrs86Index0 = 0;
	public static int attrs88Index36 = 36;
	public static int attrs19Index6 = 6;
	public static int attrs25Index21 = 21;
	public static int attrs53Index4 = 4;
	public static int attrs74Index4 = 4;
	public static int attrs86Index1 = 1;
	public static int attrs88Index37 = 37;
	public static int attrs25Index22 = 22;
	public static int attrs53Index5 = 5;
	public static int attrs74Index5 = 5;
	public static int attrs86Index2 = 2;
	public static int attrs88Index38 = 38;
	public static int attrs25Index23 = 23;
	public static int attrs53Index6 = 6;
	public static int attrs74Index6 = 6;
	public static int attrs86Index3 = 3;
	public static int attrs88Index39 = 39;
	/**
	 * attrs21 has twelve entries, and attrs21Index0 to attrs21Index11 together cover all of them;
	 * attrs21[11] is 2130969229.
	 */
	public static int attrs21Index0 = 0;
	public static int attrs25Index24 = 24;
	/**
	 * attrs35 has two entries, so attrs35Index0 and attrs35Index1 are its only valid positions.
	 */
	public static int attrs35Index0 = 0;
	public static int attrs53Index7 = 7;
	public static int attrs74Index7 = 7;
	public static int attrs86Index4 = 4;
	public static int attrs88Index40 = 40;
	public static int attrs21Index1 = 1;
	public static int attrs25Index25 = 25;
	public static int attrs35Index1 = 1;
	public static int attrs53Index8 = 8;
	public static int attrs74Index8 = 8;
	public static int attrs86Index5 = 5;
	public static int attrs88Index41 = 41;
	public static int attrs21Index2 = 2;
	public static int attrs25Index26 = 26;
	public static int attrs74Index9 = 9;
	public static int attrs86Index6 = 6;
	public static int attrs88Index42 = 42;
	public static int attrs21Index3 = 3;
	public static int attrs25Index27 = 27;
	/**
	 * attrs54 has ten entries, and its fields span positions 0 to 9; position 0 reads 16843191,
	 * and position 4 reads 2130969050, the first of the larger ids.
	 */
	public static int attrs54Index0 = 0;
	public static int attrs86Index7 = 7;
	public static int attrs88Index43 = 43;
	public static int attrs21Index4 = 4;
	public static int attrs25Index28 = 28;
	/**
	 * attrs37 holds only 2130968664, which is also attrs35[0], so attrs37Index0 and attrs35Index0
	 * read the same id from two separate arrays.
	 */
	public static int attrs37Index0 = 0;
	public static int attrs54Index1 = 1;
	public static int attrs86Index8 = 8;
	public static int attrs88Index44 = 44;
	public static int attrs21Index5 = 5;
	public static int attrs25Index29 = 29;
	public static int attrs54Index2 = 2;
	public static int attrs86Index9 = 9;
	public static int attrs88Index45 = 45;
	public static int attrs21Index6 = 6;
	public static int attrs25Index30 = 30;
	public static int attrs38Index0 = 0;
	public static int attrs54Index3 = 3;
	public static int attrs86Index10 = 10;
	public static int attrs88Index46 = 46;
	public static int attrs21Index7 = 7;
	public static int attrs25Index31 = 31;
	public static int attrs38Index1 = 1;
	public static int attrs54Index4 = 4;
	/**
	 * attrs78 has eight entries, named by positions 0 to 7; attrs78[0] is 16843039 and attrs78[7]
	 * is 2130969220.
	 */
	public static int attrs78Index0 = 0;
	public static int attrs86Index12 = 12;
	public static int attrs88Index47 = 47;
	public static int attrs21Index8 = 8;
	public static int attrs25Index32 = 32;
	public static int attrs54Index5 = 5;
	public static int attrs78Index1 = 1;
	public static int attrs86Index14 = 14;
	public static int attrs88Index48 = 48;
	public static int attrs21Index9 = 9;
	public static int attrs25Index33 = 33;
	public static int attrs54Index6 = 6;
	public static int attrs78Index2 = 2;
	public static int attrs88Index49 = 49;
	public static int attrs21Index10 = 10;
	public static int attrs25Index34 = 34;
	public static int attrs54Index7 = 7;
	public static int attrs78Index3 = 3;
	public static int attrs87Index0 = 0;
	public static int attrs88Index50 = 50;
	public static int attrs21Index11 = 11;
	public static int attrs25Index35 = 35;
	/**
	 * attrs41 has three entries, and attrs41Index0 to attrs41Index2 cover all of them.
	 */
	public static int attrs41Index0 = 0;
	public static int attrs54Index8 = 8;
	public static int attrs78Index4 = 4;
	public static int attrs88Index51 = 51;
	public static int attrs25Index36 = 36;
	public static int attrs41Index1 = 1;
	public static int attrs54Index9 = 9;
	public static int attrs78Index5 = 5;
	/**
	 * attrs88 has 62 entries, so its positions run from 0 to 61. The fields name 0 to 51 and 54 to
	 * 61. Position 0 reads 16842766, and position 61 reads 2130969451, the last entry.
	 */
	public static int attrs88Index0 = 0;
	/**
	 * attrs88[54] is 2130969427, which follows 2130969387 and 2130969390 at positions 52 and 53.
	 */
	public static int attrs88Index54 = 54;
	/**
	 * attrs22 has 13 entries; its fields reach position 11, which reads 2130969387, while
	 * 2130969390 sits at position 12.
	 */
	public static int attrs22Index0 = 0;
	public static int attrs25Index38 = 38;
	public static int attrs41Index2 = 2;
	public static int attrs78Index6 = 6;
	public static int attrs88Index1 = 1;
	public static int attrs88Index55 = 55;
	public static int attrs22Index1 = 1;
	public static int attrs25Index39 = 39;
	public static int attrs78Index7 = 7;
	public static int attrs88Index2 = 2;
	public static int attrs88Index56 = 56;
	public static int attrs22Index2 = 2;
	public static int attrs25Index40 = 40;
	/**
	 * attrs56 and attrs57 hold the same two ids but are separate array objects. attrs56Index0 and
	 * attrs57Index0 each read from their own array, and a write into one array leaves the other
	 * unchanged.
	 */
	public static int attrs56Index0 = 0;
	public static int attrs88Index3 = 3;
	public static int attrs88Index57 = 57;
	public static int attrs22Index3 = 3;
	public static int attrs56Index1 = 1;
	public static int attrs88Index4 = 4;
	public static int attrs88Index58 = 58;
	public static int attrs22Index4 = 4;
	/**
	 * attrs26 has seven entries, covered by attrs26Index0 to attrs26Index6; attrs26[0] is
	 * 2130968726.
	 */
	public static int attrs26Index0 = 0;
	public static int attrs88Index5 = 5;
	public static int attrs88Index59 = 59;
	public static int attrs22Index5 = 5;
	public static int attrs26Index1 = 1;
	public static int attrs57Index0 = 0;
	public static int attrs88Index6 = 6;
	public static int attrs88Index60 = 60;
	public static int attrs22Index6 = 6;
	public static int attrs26Index2 = 2;
	public static int attrs57Index1 = 1;
	public static int attrs88Index7 = 7;
	public static int attrs88Index61 = 61;
	public static int attrs22Index7 = 7;
	public static int attrs26Index3 = 3;
	public static int attrs88Index8 = 8;
	public static int attrs22Index8 = 8;
	public static int attrs26Index4 = 4;
	public static int attrs58Index0 = 0;
	public static int attrs88Index9 = 9;
	/**
	 * attrs89 has three entries, and positions 0 to 2 are all named; attrs89[0] is 16842804, the
	 * same id that starts attrs17, attrs25 and attrs60.
	 */
	public static int attrs89Index0 = 0;
	public static int attrs22Index9 = 9;
	public static int attrs26Index5 = 5;
	public static int attrs58Index1 = 1;
	/**
	 * attrs85 has 25 entries, and its fields name every position from 0 to 24.
	 */
	public static int attrs85Index0 = 0;
	public static int attrs88Index10 = 10;
	public static int attrs89Index1 = 1;
	public static int attrs22Index10 = 10;
	public static int attrs26Index6 = 6;
	public static int attrs50Index0 = 0;
	public static int attrs85Index1 = 1;
	public static int attrs88Index11 = 11;
	public static int attrs89Index2 = 2;
	public static int attrs22Index11 = 11;
	/**
	 * attrs59 and attrs60 end with the same two ids, but attrs60 starts with one extra id. So
	 * attrs59[0] and attrs60[1] both read 16844159.
	 */
	public static int attrs59Index0 = 0;
	public static int attrs85Index2 = 2;
	public static int attrs88Index12 = 12;
	/**
	 * attrs11 has eight entries, and positions 0 to 7 are all named; attrs11[3] is 2130968915.
	 */
	public static int attrs11Index0 = 0;
	public static int attrs27Index0 = 0;
	public static int attrs51Index0 = 0;
	public static int attrs59Index1 = 1;
	public static int attrs85Index3 = 3;
	public static int attrs88Index13 = 13;
	public static int attrs11Index1 = 1;
	public static int attrs27Index1 = 1;
	public static int attrs51Index1 = 1;
	public static int attrs85Index4 = 4;
	public static int attrs88Index14 = 14;
	public static int attrs11Index2 = 2;
	public static int attrs27Index2 = 2;
	public static int attrs51Index2 = 2;
	public static int attrs60Index0 = 0;
	public static int attrs85Index5 = 5;
	public static int attrs88Index15 = 15;
	public static int attrs11Index3 = 3;
	/**
	 * attrs25 has 41 entries, so its positions run from 0 to 40. The fields name 0 to 36 and 38 to
	 * 40. attrs25[36] is 2130969387 and attrs25[40] is 2130969526.
	 */
	public static int attrs25Index0 = 0;
	public static int attrs27Index3 = 3;
	public static int attrs51Index3 = 3;
	public static int attrs60Index1 = 1;
	public static int attrs85Index6 = 6;
	public static int attrs88Index16 = 16;
	public static int attrs11Index4 = 4;
	public static int attrs25Index1 = 1;
	public static int attrs27Index4 = 4;
	public static int attrs51Index4 = 4;
	public static int attrs60Index2 = 2;
	public static int attrs85Index7 = 7;
	public static int attrs88Index17 = 17;
	public static int attrs11Index5 = 5;
	public static int attrs25Index2 = 2;
	public static int attrs27Index5 = 5;
	public static int attrs51Index5 = 5;
	public static int attrs85Index8 = 8;
	public static int attrs88Index18 = 18;
	public static int attrs11Index6 = 6;
	public static int attrs25Index3 = 3;
	public static int attrs27Index6 = 6;
	public static int attrs51Index6 = 6;
	public static int attrs85Index9 = 9;
	public static int attrs88Index19 = 19;
	public static int attrs11Index7 = 7;
	public static int attrs25Index4 = 4;
	public static int attrs27Index7 = 7;
	public static int attrs51Index7 = 7;
	public static int attrs85Index10 = 10;
	public static int attrs88Index20 = 20;
	public static int attrs25Index5 = 5;
	public static int attrs27Index8 = 8;
	public static int attrs51Index8 = 8;
	public static int attrs85Index11 = 11;
	public static int attrs88Index21 = 21;
	public static int attrs25Index6 = 6;
	public static int attrs27Index9 = 9;
	public static int attrs51Index9 = 9;
	public static int attrs85Index12 = 12;
	public static int attrs88Index22 = 22;
	/**
	 * attrs13 has two entries, and attrs13Index0 and attrs13Index1 cover both.
	 */
	public static int attrs13Index0 = 0;
	public static int attrs25Index7 = 7;
	public static int attrs27Index10 = 10;
	public static int attrs51Index10 = 10;
	public static int attrs85Index13 = 13;
	public static int attrs88Index23 = 23;
	public static int attrs13Index1 = 1;
	public static int attrs25Index8 = 8;
	public static int attrs27Index11 = 11;
	public static int attrs51Index11 = 11;
	public static int attrs85Index14 = 14;
	public static int attrs88Index24 = 24;
	public static int attrs25Index9 = 9;
	public static int attrs27Index12 = 12;
	public static int attrs51Index12 = 12;
	public static int attrs85Index15 = 15;
	public static int attrs88Index25 = 25;
	public static int attrs25Index10 = 10;
	public static int attrs27Index13 = 13;
	public static int attrs51Index13 = 13;
	public static int attrs85Index16 = 16;
	public static int attrs88Index26 = 26;
	public static int attrs25Index11 = 11;
	public static int attrs27Index14 = 14;
	public static int attrs51Index14 = 14;
	public static int attrs85Index17 = 17;
	public static int attrs88Index27 = 27;
	/**
	 * attrs1 lists 29 ids in ascending order, and no position field in this class refers to it.
	 * The longer arrays here, such as attrs18, attrs25 and attrs88, also keep their ids ascending,
	 * with the smaller ids first.
	 */
	public static int[] attrs1 = {2130968646, 2130968653, 2130968654, 2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808, 2130968845, 2130968879, 2130968882, 2130968915, 2130969008, 2130969014, 2130969020, 2130969021, 2130969024, 2130969037, 2130969057, 2130969178, 2130969254, 2130969326, 2130969343, 2130969344, 2130969445, 2130969448, 2130969564, 2130969574};
	/**
	 * attrs2 and attrs3 each hold one id that also starts other arrays: 16842931 is attrs32[0] and
	 * attrs46[0], and 16843071 is attrs24[0].
	 */
	public static int[] attrs2 = {16842931};
	public static int[] attrs3 = {16843071};
	/**
	 * attrs4 has length 0, so a loop over it does nothing, and reading any position throws
	 * ArrayIndexOutOfBoundsException. No position field refers to it.
	 */
	public static int[] attrs4 = {};
	public static int[] attrs5 = {2130968646, 2130968653, 2130968766, 2130969008, 2130969448, 2130969574};
	public static int[] attrs6 = {2130968940, 2130969042};
	public static int[] attrs7 = {16842994, 2130968700, 2130968701, 2130969161, 2130969162, 2130969250, 2130969400, 2130969402};
	/**
	 * attrs8 holds the same six ids, in the same order, as attrs80, but the two are distinct
	 * arrays.
	 */
	public static int[] attrs8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
	public static int[] attrs9 = {16842960, 16843161};
	public static int[] attrs10 = {16843161, 16843849, 16843850, 16843851};
	/**
	 * The attrs11 entries are read through the attrs11IndexK fields declared above.
	 */
	public static int[] attrs11 = {16842964, 16843919, 16844096, 2130968915, 2130968941, 2130969151, 2130969152, 2130969439};
	public static int[] attrs12 = {2130969433, 2130969434, 2130969436, 2130969437};
	public static int[] attrs13 = {2130969149, 2130969150};
	public static int[] attrs14 = {16843033, 2130969416, 2130969562, 2130969563};
	public static int[] attrs15 = {16843074, 2130969539, 2130969540, 2130969541};
	public static int[] attrs16 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
	/**
	 * attrs17 ends with 2130968986, 2130968995, 2130969497 and 2130969525, the same four ids that
	 * occupy positions 12 to 15 of attrs86.
	 */
	public static int[] attrs17 = {16842804, 2130968638, 2130968639, 2130968640, 2130968641, 2130968642, 2130968890, 2130968891, 2130968892, 2130968893, 2130968895, 2130968896, 2130968897, 2130968898, 2130968964, 2130968986, 2130968995, 2130969080, 2130969154, 2130969497, 2130969525};
	/**
	 * attrs18 is the longest array in the class. It starts with two smaller ids and then a long
	 * ascending run, and no position field refers to it.
	 */
	public static int[] attrs18 = {16842839, 16842926, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968613, 2130968615, 2130968616, 2130968617, 2130968618, 2130968637, 2130968676, 2130968693, 2130968694, 2130968695, 2130968696, 2130968697, 2130968703, 2130968704, 2130968724, 2130968731, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778, 2130968785, 2130968786, 2130968793, 2130968816, 2130968870, 2130968875, 2130968876, 2130968883, 2130968885, 2130968901, 2130968902, 2130968911, 2130968912, 2130968914, 2130969020, 2130969036, 2130969157, 2130969158, 2130969159, 2130969160, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969281, 2130969282, 2130969283, 2130969325, 2130969327, 2130969350, 2130969352, 2130969353, 2130969354, 2130969374, 2130969382, 2130969384, 2130969385, 2130969413, 2130969414, 2130969461, 2130969508, 2130969510, 2130969511, 2130969512, 2130969514, 2130969515, 2130969516, 2130969517, 2130969520, 2130969521, 2130969576, 2130969577, 2130969578, 2130969579, 2130969629, 2130969639, 2130969640, 2130969641, 2130969642, 2130969643, 2130969644, 2130969645, 2130969646, 2130969647, 2130969648};
	public static int[] attrs19 = {2130968647, 2130968657, 2130968659, 2130969022, 2130969222, 2130969262, 2130969628};
	public static int[] attrs20 = {2130968655, 2130968915, 2130968951, 2130968952, 2130968953, 2130968954, 2130968955, 2130969015, 2130969275, 2130969277, 2130969278};
	public static int[] attrs21 = {2130968655, 2130968915, 2130969049, 2130969052, 2130969054, 2130969055, 2130969058, 2130969070, 2130969071, 2130969072, 2130969079, 2130969229};
	public static int[] attrs22 = {16843840, 2130968655, 2130968666, 2130968667, 2130968668, 2130968669, 2130968670, 2130968672, 2130968673, 2130968674, 2130969001, 2130969387, 2130969390};
	public static int[] attrs23 = {2130968623};
	public static int[] attrs24 = {16843071, 16843072, 2130968714, 2130968715, 2130968716, 2130968718, 2130968719, 2130968720, 2130968809, 2130968810, 2130968811, 2130968812, 2130968813};
	/**
	 * attrs25 puts six smaller ids at positions 0 to 5, so the first larger id, 2130968727, is at
	 * position 6.
	 */
	public static int[] attrs25 = {16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968727, 2130968728, 2130968729, 2130968730, 2130968732, 2130968733, 2130968734, 2130968736, 2130968737, 2130968738, 2130968739, 2130968740, 2130968741, 2130968742, 2130968747, 2130968748, 2130968749, 2130968751, 2130968759, 2130968760, 2130968761, 2130968762, 2130968763, 2130968764, 2130968765, 2130968928, 2130969013, 2130969025, 2130969030, 2130969364, 2130969387, 2130969390, 2130969396, 2130969522, 2130969526};
	public static int[] attrs26 = {2130968726, 2130968743, 2130968744, 2130968745, 2130969386, 2130969403, 2130969405};
	public static int[] attrs27 = {2130968769, 2130968770, 2130968814, 2130968942, 2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130969225, 2130969369, 2130969371, 2130969440, 2130969564, 2130969565, 2130969575};
	public static int[] attrs28 = {2130969093, 2130969094};
	public static int[] attrs29 = {16843173, 16843551, 2130968624};
	public static int[] attrs30 = {16843015, 2130968698, 2130968705, 2130968706};
	public static int[] attrs31 = {2130969076, 2130969438};
	public static int[] attrs32 = {16842931, 2130969090, 2130969091, 2130969092, 2130969137, 2130969146, 2130969147};
	public static int[] attrs33 = {2130968634, 2130968635, 2130968660, 2130968771, 2130968894, 2130969000, 2130969412, 2130969529};
	public static int[] attrs34 = {2130968915, 2130968949, 2130969013, 2130969396, 2130969401};
	public static int[] attrs35 = {2130968664, 2130968665};
	public static int[] attrs36 = {16842766, 2130968655, 2130968656, 2130968675, 2130968915, 2130968928, 2130968956, 2130968957, 2130969013, 2130969023, 2130969224, 2130969342, 2130969364, 2130969387, 2130969390, 2130969396, 2130969623};
	public static int[] attrs37 = {2130968664};
	public static int[] attrs38 = {2130969066, 2130969155};
	public static int[] attrs39 = {2130968987, 2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 2130968993};
	public static int[] attrs40 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968985, 2130968994, 2130968995, 2130968996, 2130969611};
	public static int[] attrs41 = {16843017, 16843264, 2130968997};
	public static int[] attrs42 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
	public static int[] attrs43 = {16843173, 16844052};
	public static int[] attrs44 = {2130969275, 2130969277, 2130969278};
	public static int[] attrs45 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968882, 2130968884, 2130969228, 2130969395};
	public static int[] attrs46 = {16842931, 16842996, 16842997, 16843137};
	public static int[] attrs47 = {16843436, 16843437};
	public static int[] attrs48 = {2130968648, 2130968649, 2130968650, 2130968651};
	public static int[] attrs49 = {2130969199, 2130969200, 2130969201, 2130969202, 2130969203};
	public static int[] attrs50 = {16843296};
	/**
	 * attrs51 holds 21 entries: six smaller ids at positions 0 to 5, then the larger ones from
	 * 2130968655 at position 6.
	 */
	public static int[] attrs51 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968655, 2130968656, 2130968823, 2130968915, 2130969024, 2130969026, 2130969027, 2130969028, 2130969031, 2130969032, 2130969364, 2130969387, 2130969390, 2130969441, 2130969442};
	public static int[] attrs52 = {2130968725, 2130969386, 2130969405};
	public static int[] attrs53 = {16843277, 2130968854, 2130968855, 2130968856, 2130968857, 2130969351, 2130969649, 2130969650, 2130969651};
	public static int[] attrs54 = {16843191, 16843192, 16843193, 16843194, 2130969050, 2130969059, 2130969060, 2130969067, 2130969068, 2130969072};
	public static int[] attrs55 = {16843237, 2130968717, 2130968727, 2130968729, 2130969364, 2130969387, 2130969390, 2130969435, 2130969441, 2130969442};
	/**
	 * attrs56 and attrs57 are equal in content, so code that compares them with == sees two
	 * different objects, while Arrays.equals reports them equal.
	 */
	public static int[] attrs56 = {2130968705, 2130969624};
	public static int[] attrs57 = {2130968705, 2130969624};
	public static int[] attrs58 = {2130969387, 2130969390};
	public static int[] attrs59 = {16844159, 2130969154};
	/**
	 * attrs60 has three entries, and attrs60Index0 to attrs60Index2 cover all of them.
	 */
	public static int[] attrs60 = {16842804, 16844159, 2130969154};
	public static int[] attrs61 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
	public static int[] attrs62 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968590, 2130968610, 2130968612, 2130968625, 2130968802, 2130969031, 2130969032, 2130969263, 2130969394, 2130969581};
	public static int[] attrs63 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969341, 2130969443};
	public static int[] attrs64 = {16842964, 16842973, 16843039, 2130968915, 2130969007, 2130969049, 2130969051, 2130969053, 2130969054, 2130969055, 2130969056, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969069, 2130969072, 2130969229};
	public static int[] attrs65 = {16843126, 16843465, 2130969272};
	public static int[] attrs66 = {2130969432};
	public static int[] attrs67 = {16843065, 2130968754, 2130968755, 2130969004, 2130969038, 2130969039, 2130969040, 2130969041, 2130969045, 2130969156, 2130969586};
	public static int[] attrs68 = {2130969627};
	public static int[] attrs69 = {2130969274, 2130969280};
	public static int[] attrs70 = {16842948, 16842987, 16842993, 2130968958, 2130968959, 2130968960, 2130968961, 2130968962, 2130969089, 2130969363, 2130969411, 2130969424};
	public static int[] attrs71 = {2130969044};
	public static int[] attrs72 = {2130968671};
	public static int[] attrs73 = {16842970, 16843039, 16843296, 16843364, 2130968759, 2130968794, 2130968860, 2130969002, 2130969033, 2130969086, 2130969347, 2130969348, 2130969372, 2130969373, 2130969444, 2130969452, 2130969631};
	/**
	 * attrs74 is the array read through the ten attrs74IndexK fields.
	 */
	public static int[] attrs74 = {2130968818, 2130968819, 2130968820, 2130968821, 2130968822, 2130968824, 2130968825, 2130968826, 2130968827, 2130968828};
	public static int[] attrs75 = {2130969387, 2130969390, 2130969441, 2130969442};
	public static int[] attrs76 = {16842788, 16843078, 16843486, 16843487, 2130969005, 2130969006, 2130969077, 2130969078, 2130969530, 2130969531, 2130969532, 2130969536, 2130969537, 2130969538, 2130969586, 2130969587, 2130969588, 2130969589};
	public static int[] attrs77 = {2130969408, 2130969409, 2130969410};
	public static int[] attrs78 = {16843039, 2130968611, 2130968629, 2130968652, 2130968655, 2130968656, 2130968915, 2130969220};
	public static int[] attrs79 = {16842930, 16843126, 16843131, 16843362, 2130969326};
	/**
	 * attrs80 has the same content as attrs8, and no position field refers to either of them.
	 */
	public static int[] attrs80 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
	public static int[] attrs81 = {16843161};
	public static int[] attrs82 = {16843044, 16843045, 16843074, 2130969399, 2130969415, 2130969457, 2130969458, 2130969462, 2130969533, 2130969534, 2130969535, 2130969585, 2130969590, 2130969591};
	public static int[] attrs83 = {2130969624};
	public static int[] attrs84 = {16842754, 16842994, 16843087};
	/**
	 * attrs85 contains only larger ids, and its 25 entries match the fields attrs85Index0 to
	 * attrs85Index24.
	 */
	public static int[] attrs85 = {2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969482, 2130969483, 2130969484, 2130969485, 2130969486, 2130969487, 2130969489, 2130969490, 2130969491};
	/**
	 * attrs86 places twelve smaller ids before four larger ones, so position 12 is the first
	 * larger id.
	 */
	public static int[] attrs86 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968986, 2130968995, 2130969497, 2130969525};
	public static int[] attrs87 = {2130969523};
	/**
	 * attrs88 is the array with the most position fields, and its 62 entries are indexed by the
	 * attrs88IndexK fields.
	 */
	public static int[] attrs88 = {16842766, 16842906, 16843088, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130968834, 2130968920, 2130968921, 2130968922, 2130968923, 2130968924, 2130968925, 2130968932, 2130968933, 2130968934, 2130968935, 2130968936, 2130968937, 2130968938, 2130969009, 2130969010, 2130969011, 2130969012, 2130969016, 2130969017, 2130969018, 2130969019, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969316, 2130969317, 2130969318, 2130969338, 2130969339, 2130969340, 2130969387, 2130969390, 2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969449, 2130969450, 2130969451};
	public static int[] attrs89 = {16842804, 2130968926, 2130968927};
	/**
	 * attrs90 has no position field and shares several ids with attrs1, such as 2130968803 to
	 * 2130968808.
	 */
	public static int[] attrs90 = {16842927, 16843072, 2130968699, 2130968767, 2130968768, 2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808, 2130969178, 2130969179, 2130969221, 2130969229, 2130969252, 2130969253, 2130969326, 2130969445, 2130969446, 2130969447, 2130969564, 2130969566, 2130969567, 2130969568, 2130969569, 2130969570, 2130969571, 2130969572, 2130969573};
	public static int[] attrs91 = {16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968655};
	public static int[] attrs92 = {16842752, 16842970, 2130969276, 2130969279, 2130969527};
	public static int[] attrs93 = {16842964, 2130968655, 2130968656};
	public static int[] attrs94 = {16842948};
	/**
	 * attrs95 is the last array. It holds three smaller ids, and no position field refers to it.
	 */
	public static int[] attrs95 = {16842960, 16842994, 16842995};
}
