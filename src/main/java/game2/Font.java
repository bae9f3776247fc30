/*
 * Provides bitmap fonts: each instance pairs a character string with a glyph table read from a
 * resource and an image, and it measures or draws text by finding each character's position in
 * that string and copying the matching glyph rectangle from the image. When the class loads, the
 * static block registers the class and then calls cinitclone, which fills the shared encoded table
 * and builds twenty fonts, each from a character set, an image path and a data resource name
 * decoded out of that table. The constructor reads the glyph table at once, but the image is only
 * created by loadImage and is dropped again by releaseImage. Most accessors and decode helpers are
 * static, take the font as Object, and return the real value only when a state() check in another
 * class passes; otherwise they return null or 0. clears nulls the shared fonts and tables.
 */
package game2;

import app.main.GameCanvas;
import app.main.Checks;
import app.main.Layout;
import app.main.StringPool;
import app.main.LayoutHelper;

import java.io.DataInputStream;
import java.io.IOException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import java.util.Vector;

public final class Font 
{
	/**
	 * Shared fonts assigned by cinitclone. The fifteen from fontSmall to fontNarrow all receive
	 * the default character set, and the last five (status, menu, dialog, button, footer) each
	 * decode their own.
	 */
	public static Font fontSmall, fontMedium, fontCaption, fontTitle, fontSubtitle, fontBold, fontItalic, fontMono, fontLarge, fontLabel, fontHint, fontBanner, fontTiny, fontCondensed, fontNarrow, fontStatus, fontMenu, fontDialog, fontButton, fontFooter;
	// x, y, width and height of each glyph in the font image
	private int[][] glyphs;
	/**
	 * The position of a character in this string is the row of its glyph in the glyph table. A
	 * character that is not found is drawn and measured with row 0.
	 */
	private String characters;
	private Image image;
	/**
	 * Extra pixels added after each glyph's width when text is measured and drawn. It is -1 for
	 * fontNarrow and 0 for every other font.
	 */
	private int spacing;
	private String imagePath;
	/**
	 * Every string in cinitclone is decoded from this one table. clears sets it to null, and
	 * getEncodedStrings can then only return null.
	 */
	private static short[] encodedStrings;
	/**
	 * Holds the height of the last glyph row read. It stays 0 when the table is empty or reading
	 * fails before the first row.
	 */
	private int height;
	/**
	 * One string shared by the fifteen fonts that use the default set. getDefaultCharacters gates
	 * access to it.
	 */
	private static String defaultCharacters;
	static 
	{
		// Runs once when the class loads. Registration comes first, and cinitclone then builds
		// every font.
		Static.regClass(85);
		cinitclone();
	}
	/**
	 * Fills the shared table first, because every decode below reads it. Each font then needs up
	 * to three decodes: its character set, its image path and its data resource name. The method
	 * reassigns every field that clears nulls, so calling it again after clears rebuilds them.
	 */
	public static void cinitclone() 
	{
		encodedStrings = new short[] { 3168, 3184, 3185, 3186, 3187, 3188, 3189, 3190, 3191, 3192, 3193, 3179, 3181, 3178, 3197,
				3175, 3103, 3199, 3182, 3180, 3196, 3198, 3183, 3099, 3101, 3131, 3133, 3169, 3072, 3171, 3172, 3173,
				3102, 3174, 3178, 3176, 3177, 3194, 3105, 3233, 3232, 4835, 3235, 4833, 3234, 4837, 4839, 4841, 4843,
				4845, 3395, 4847, 4849, 4851, 4853, 4855, 3106, 3107, 3108, 3409, 3109, 3241, 3240, 4859, 4861, 4857,
				3242, 4863, 4737, 4739, 4741, 4743, 3110, 3111, 3112, 3113, 3245, 3244, 4745, 3433, 4747, 3114, 3115,
				3116, 3117, 3118, 3119, 3251, 3250, 4751, 3253, 4749, 3252, 4753, 4755, 4757, 4759, 4761, 3553, 4763,
				4765, 4767, 4769, 4771, 3120, 3121, 3122, 3123, 3124, 3125, 3258, 3257, 4775, 3369, 4773, 3568, 4777,
				4779, 4781, 4783, 4785, 3126, 3128, 3129, 3261, 4787, 4791, 4793, 4789, 3130, 3127, 3073, 3201, 3200,
				4834, 3203, 4832, 3394, 4848, 4846, 4850, 4852, 4854, 3202, 4836, 4838, 4840, 4842, 4844, 3074, 3075,
				3076, 3408, 3077, 3209, 3208, 4858, 4860, 4856, 3210, 4862, 4736, 4738, 4740, 4742, 3078, 3079, 3080,
				3081, 3213, 3212, 4744, 3432, 4746, 3082, 3083, 3084, 3085, 3086, 3087, 3219, 3218, 4750, 3221, 4748,
				3220, 4752, 4754, 4756, 4758, 4760, 3552, 4762, 4764, 4766, 4768, 4770, 3088, 3089, 3090, 3091, 3092,
				3093, 3226, 3225, 4774, 3368, 4772, 3567, 4776, 4778, 4780, 4782, 4784, 3094, 3096, 3097, 3229, 4786,
				4790, 4792, 4788, 3098, 3095, 659, 730, 723, 722, 712, 659, 712, 733, 724, 723, 721, 733, 739, 651, 734,
				739, 718, 729, 728, 658, 716, 722, 731, 779, 834, 843, 842, 848, 779, 848, 837, 844, 843, 841, 837, 891,
				787, 838, 2119, 2062, 2055, 2054, 2076, 2119, 2076, 2057, 2048, 2055, 2053, 2057, 2103, 2143, 2058,
				2103, 2058, 2052, 2077, 2061, 2118, 2072, 2054, 2063, 1703, 1774, 1767, 1766, 1788, 1703, 1788, 1769,
				1760, 1767, 1765, 1769, 1751, 1727, 1770, 2447, 2502, 2511, 2510, 2516, 2447, 2516, 2497, 2504, 2511,
				2509, 2497, 2559, 2455, 2498, 2559, 2512, 2517, 2514, 2512, 2508, 2501, 2446, 2512, 2510, 2503, 1768,
				1697, 1704, 1705, 1715, 1768, 1715, 1702, 1711, 1704, 1706, 1702, 1688, 1776, 1701, 1675, 1730, 1739,
				1738, 1744, 1675, 1744, 1733, 1740, 1739, 1737, 1733, 1787, 1683, 1734, 1787, 1757, 1729, 1736, 1736,
				1739, 1747, 1674, 1748, 1738, 1731, 1430, 1503, 1494, 1495, 1485, 1430, 1485, 1496, 1489, 1494, 1492,
				1496, 1510, 1422, 1499, 451, 394, 387, 386, 408, 451, 408, 397, 388, 387, 385, 397, 435, 475, 398, 435,
				411, 388, 389, 408, 393, 450, 412, 386, 395, 2717, 2772, 2781, 2780, 2758, 2717, 2758, 2771, 2778, 2781,
				2783, 2771, 2797, 2693, 2768, 1856, 1801, 1792, 1793, 1819, 1856, 1819, 1806, 1799, 1792, 1794, 1806,
				1840, 1880, 1805, 1840, 1800, 1821, 1802, 1802, 1793, 1857, 1823, 1793, 1800, 2438, 2511, 2502, 2503,
				2525, 2438, 2525, 2504, 2497, 2502, 2500, 2504, 2550, 2462, 2507, 640, 713, 704, 705, 731, 640, 731,
				718, 711, 704, 706, 718, 752, 664, 641, 735, 705, 712, 1281, 1352, 1345, 1344, 1370, 1281, 1370, 1359,
				1350, 1345, 1347, 1359, 1393, 1305, 2612, 2685, 2676, 2677, 2671, 2612, 2671, 2682, 2675, 2676, 2678,
				2682, 2628, 2604, 2628, 2681, 2679, 2670, 2686, 2602, 2613, 2667, 2677, 2684, 1971, 2042, 2035, 2034,
				2024, 1971, 2024, 2045, 2036, 2035, 2033, 2045, 1987, 1963, 868, 813, 804, 805, 831, 868, 831, 810, 803,
				804, 806, 810, 788, 892, 788, 828, 803, 802, 831, 814, 869, 827, 805, 812, 2007, 1950, 1943, 1942, 1932,
				2007, 1932, 1945, 1936, 1943, 1941, 1945, 1959, 1999, 2328, 2385, 2392, 2393, 2371, 2328, 2371, 2390,
				2399, 2392, 2394, 2390, 2408, 2304, 2408, 2382, 2386, 2395, 2395, 2392, 2368, 2329, 2375, 2393, 2384,
				1041, 1112, 1105, 1104, 1098, 1041, 1098, 1119, 1110, 1105, 1107, 1119, 1121, 1033, 2080, 2153, 2144,
				2145, 2171, 2080, 2171, 2158, 2151, 2144, 2146, 2158, 2128, 2104, 2128, 2152, 2173, 2154, 2166, 2081,
				2175, 2145, 2152, 1767, 1710, 1703, 1702, 1724, 1767, 1724, 1705, 1696, 1703, 1701, 1705, 1687, 1791,
				1568, 1641, 1632, 1633, 1659, 1568, 1659, 1646, 1639, 1632, 1634, 1646, 1616, 1592, 1616, 1661, 1642,
				1643, 1569, 1663, 1633, 1640, 3119, 3174, 3183, 3182, 3188, 3119, 3188, 3169, 3176, 3183, 3181, 3169,
				3167, 3127, 2444, 2501, 2508, 2509, 2519, 2444, 2519, 2498, 2507, 2508, 2510, 2498, 2556, 2452, 2556,
				2497, 2511, 2518, 2502, 2445, 2515, 2509, 2500, 1281, 1352, 1345, 1344, 1370, 1281, 1370, 1359, 1350,
				1345, 1347, 1359, 1393, 1305, 3030, 2975, 2966, 2967, 2957, 3030, 2957, 2968, 2961, 2966, 2964, 2968,
				2982, 3022, 2982, 2974, 2955, 2972, 2972, 2967, 3031, 2953, 2967, 2974, 2748, 2805, 2812, 2813, 2791,
				2748, 2791, 2802, 2811, 2812, 2814, 2802, 2764, 2724, 2956, 3013, 3020, 3021, 3031, 2956, 3031, 3010,
				3019, 3020, 3022, 3010, 3068, 2971, 3009, 2957, 3027, 3021, 3012, 2225, 2296, 2289, 2288, 2282, 2225,
				2282, 2303, 2294, 2289, 2291, 2303, 2241, 2214, 2300, 2293, 2277, 2276, 2279, 2278, 2273, 2272, 2275,
				2274, 2285, 2284, 2302, 2296, 2100, 2173, 2164, 2165, 2159, 2100, 2165, 2158, 2166, 2169, 2174, 2153,
				2116, 2146, 2174, 2167, 2167, 2164, 2156, 2101, 2155, 2165, 2172, 651, 706, 715, 714, 720, 651, 714,
				721, 713, 710, 705, 726, 1118, 1102, 1103, 1100, 1101, 1098, 1099, 1096, 1097, 1094, 1095, 1109, 1107,
				1006, 935, 942, 943, 949, 1006, 943, 948, 940, 931, 932, 947, 926, 947, 932, 933, 1007, 945, 943, 934,
				1405, 1332, 1341, 1340, 1318, 1405, 1340, 1319, 1343, 1328, 1335, 1312, 1003, 1019, 1018, 1017, 1016,
				1023, 1022, 1021, 1020, 1011, 1010, 992, 998, 3186, 3131, 3122, 3123, 3113, 3186, 3123, 3112, 3120,
				3135, 3128, 3119, 3074, 3130, 3119, 3128, 3128, 3123, 3187, 3117, 3123, 3130, 2106, 2163, 2170, 2171,
				2145, 2106, 2171, 2144, 2168, 2167, 2160, 2151, 1606, 1622, 1623, 1620, 1621, 1618, 1619, 1616, 1617,
				1630, 1631, 1613, 1611, 1226, 1155, 1162, 1163, 1169, 1226, 1163, 1168, 1160, 1159, 1152, 1175, 1210,
				1170, 1165, 1164, 1169, 1152, 1227, 1173, 1163, 1154, 1934, 1991, 1998, 1999, 2005, 1934, 1999, 2004,
				1996, 1987, 1988, 2003, 2587, 2571, 2570, 2569, 2568, 2575, 2574, 2573, 2572, 2563, 2562, 2576, 2582,
				1231, 1158, 1167, 1166, 1172, 1231, 1166, 1173, 1165, 1154, 1157, 1170, 1215, 1167, 1170, 1153, 1166,
				1159, 1157, 1230, 1168, 1166, 1159, 699, 754, 763, 762, 736, 699, 762, 737, 761, 758, 753, 742 };
		// Every string is decoded from the encoded table with a start, a length and a key
		short[] table = getEncodedStrings();
		// Before each decode the table is fetched again through getEncodedStrings, and the start,
		// length and key are each a constant XORed with toInt of an accessor from another class.
		// If toInt returns 0, the constant alone is passed.
		int key = toInt(GuardedAccessors.defaultCharsKey());
		defaultCharacters = decodeViaGuard(table, 0x1abe29 ^ toInt(Engine.defaultCharsStart()),
				0x1ac2ff ^ toInt(GuardedAccessors.defaultCharsLength()), 0x1ab262 ^ key);
		// Read back through the gated getter, so this may be null. All fifteen fonts from here to
		// fontNarrow receive this same string object.
		String characters = getDefaultCharacters();
		table = getEncodedStrings();
		key = toInt(Layout.smallImageKey());
		String imagePath = decodeViaClass(table, 0x1abd09 ^ toInt(MenuModel.smallImageStart()),
				0x1aa754 ^ toInt(LayoutHelper.smallImageLength()), 0x1ac3d6 ^ key);
		table = getEncodedStrings();
		key = toInt(StringPool.smallDataKey());
		// The constructor reads the glyph table from the decoded data resource straight away; the
		// image path is only stored for loadImage.
		fontSmall = new Font(characters, imagePath,
				decodeViaGuard(table, 0x1aa70f ^ toInt(MenuModel.smallDataStart()),
				0x1aa753 ^ toInt(GuardedAccessors.smallDataLength()), 0x1ac6a7 ^ key), 0);
		characters = getDefaultCharacters();
		table = getEncodedStrings();
		key = toInt(StringPool.mediumImageKey());
		imagePath = decodeViaText(table, 0x1ab25d ^ toInt(GuardedAccessors.mediumImageStart()),
				0x1aab19 ^ toInt(MenuModel.mediumImageLength()), 0x1acd65 ^ key);
		table = getEncodedStrings();
		key = toInt(LayoutHelper.mediumDataKey());
		fontMedium = new Font(characters, imagePath,
				decodeViaClass(table, 0xddc0 ^ toInt(MenuModel.mediumDataStart()),
				0x1aa710 ^ toInt(Engine.mediumDataLength()), 0x1ab075 ^ key), 0);
		characters = getDefaultCharacters();
		table = getEncodedStrings();
		key = toInt(StringPool.captionImageKey());
		imagePath = decodeViaStrings(table, 0xdace ^ toInt(Engine.captionImageStart()),
				0x1ac63f ^ toInt(MenuModel.captionImageLength()), 0x1aa622 ^ key);
		table = getEncodedStrings();
		key = toInt(Engine.captionDataKey());
		fontCaption = new Font(characters, imagePath,
				decodeViaClass(table, 0x1ac42f ^ toInt(Layout.captionDataStart()),
				0x1aba4e ^ toInt(Layout.captionDataLength()), 0xda5c ^ key), 0);
		characters = getDefaultCharacters();
		table = getEncodedStrings();
		key = toInt(Layout.titleImageKey());
		imagePath = decodeViaStrings(table, 0x1aa68c ^ toInt(Engine.titleImageStart()),
				0x1ab341 ^ toInt(GuardedAccessors.mediumImageStart()), 0x1ab420 ^ key);
		table = getEncodedStrings();
		key = toInt(GuardedAccessors.titleDataKey());
		fontTitle = new Font(characters, imagePath,
				decodeViaSearch(table, 0x1aaaa7 ^ toInt(GuardedAccessors.titleDataStart()),
				0x1ac985 ^ toInt(Engine.titleDataLength()), 0x1ac01c ^ key), 0);
		characters = getDefaultCharacters();
		table = getEncodedStrings();
		key = toInt(GuardedAccessors.subtitleImageKey());
		imagePath = decodeViaStream(table, 0x1abbc2 ^ toInt(Engine.subtitleImageStart()),
				0x1ab69c ^ toInt(StringPool.subtitleImageLength()), 0x1ac44e ^ key);
		table = getEncodedStrings();
		key = toInt(Engine.subtitleDataKey());
		fontSubtitle = new Font(characters, imagePath,
				decodeViaGuard(table, 0x1ab85c ^ toInt(LayoutHelper.subtitleDataStart()),
				0x1ab689 ^ toInt(Layout.subtitleDataLength()), 0x1abcf3 ^ key), 0);
		characters = getDefaultCharacters();
		table = getEncodedStrings();
		key = toInt(LayoutHelper.boldImageKey());
		imagePath = decodeViaClass(table, 0x1ac0e9 ^ toInt(Layout.boldImageStart()),
				0x1ab2bd ^ toInt(Layout.boldImageLength()), 0x1aaf77 ^ key);
		table = getEncodedStrings();
		key = toInt(LayoutHelper.boldDataKey());
		fontBold = new Font(characters, imagePath,
				decodeViaSearch(table, 0x1abbc7 ^ toInt(MenuModel.boldDataStart()),
				0x1ac565 ^ toInt(Engine.boldDataLength()), 0xf4b ^ key), 0);
		characters = getDefaultCharacters();
		table = getEncodedStrings();
		key = toInt(MenuModel.italicImageKey());
		imagePath = decodeViaSearch(table, 0xda27 ^ toInt(Engine.italicImageStart()),
				0x1abdd4 ^ toInt(MenuModel.italicImageLength()), 0x1ab1ae ^ key);
		table = getEncodedStrings();
		key = toInt(LayoutHelper.italicDataKey());
		fontItalic = new Font(characters, imagePath,
				decodeViaStream(table, 0x1aa680 ^ toInt(Engine.italicDataStart()),
				0x1ac96b ^ toInt(LayoutHelper.italicDataLength()), 0x1ac0cf ^ key), 0);
		characters = getDefaultCharacters();
		table = getEncodedStrings();
		key = toInt(StringPool.monoImageKey());
		imagePath = decodeViaStream(table, 0x1ac043 ^ toInt(GuardedAccessors.monoImageStart()),
				0x1ac25a ^ toInt(MenuModel.monoImageLength()), 0x1ab850 ^ key);
		table = getEncodedStrings();
		key = toInt(GuardedAccessors.monoDataKey());
		fontMono = new Font(characters, imagePath,
				decodeViaStrings(table, 0x1ac76a ^ toInt(Layout.monoDataStart()),
				0x1aa78c ^ toInt(GuardedAccessors.monoDataLength()), 0x1ab57d ^ key), 0);
		characters = getDefaultCharacters();
		table = getEncodedStrings();
		key = toInt(LayoutHelper.largeImageKey());
		imagePath = decodeViaStrings(table, 0x1aad2b ^ toInt(LayoutHelper.largeImageStart()),
				0x1ac27c ^ toInt(MenuModel.largeImageLength()), 0x1ac200 ^ key);
		table = getEncodedStrings();
		key = toInt(Engine.largeDataKey());
		fontLarge = new Font(characters, imagePath,
				decodeViaSearch(table, 0x1ac433 ^ toInt(StringPool.largeDataStart()),
				0x1aabb6 ^ toInt(StringPool.largeDataLength()), 0x1aa919 ^ key), 0);
		characters = getDefaultCharacters();
		table = getEncodedStrings();
		key = toInt(Layout.labelImageKey());
		imagePath = decodeViaClass(table, 0xde1b ^ toInt(MenuModel.labelImageStart()),
				0x1abeb8 ^ toInt(GuardedAccessors.labelImageLength()), 0x1aa6ad ^ key);
		table = getEncodedStrings();
		key = toInt(Layout.labelDataKey());
		fontLabel = new Font(characters, imagePath,
				decodeViaClass(table, 0x1ac77a ^ toInt(StringPool.labelDataStart()),
				0x1ac8c6 ^ toInt(MenuModel.labelDataLength()), 0x1aab02 ^ key), 0);
		characters = getDefaultCharacters();
		table = getEncodedStrings();
		key = toInt(MenuModel.hintImageKey());
		imagePath = decodeViaStrings(table, 0x1ac3e6 ^ toInt(Layout.hintImageStart()),
				0x1ac1f0 ^ toInt(Engine.hintImageLength()), 0x1abe6c ^ key);
		table = getEncodedStrings();
		key = toInt(StringPool.hintDataKey());
		fontHint = new Font(characters, imagePath,
				decodeViaStrings(table, 0xde8e ^ toInt(Engine.hintDataStart()),
				0x1ab668 ^ toInt(GuardedAccessors.hintDataLength()), 0x1ab008 ^ key), 0);
		characters = getDefaultCharacters();
		table = getEncodedStrings();
		key = toInt(LayoutHelper.mediumDataKey());
		imagePath = decodeViaStrings(table, 0x1aadbc ^ toInt(GuardedAccessors.bannerImageStart()),
				0x1ab717 ^ toInt(LayoutHelper.bannerImageLength()), 0x1ab0f2 ^ key);
		table = getEncodedStrings();
		key = toInt(Engine.bannerDataKey());
		fontBanner = new Font(characters, imagePath,
				decodeViaClass(table, 0x1abf35 ^ toInt(GuardedAccessors.bannerDataStart()),
				0x1abeaa ^ toInt(GuardedAccessors.bannerDataLength()), 0x1abaa7 ^ key), 0);
		characters = getDefaultCharacters();
		table = getEncodedStrings();
		key = toInt(LayoutHelper.tinyImageKey());
		imagePath = decodeViaGuard(table, 0x1aac09 ^ toInt(Layout.tinyImageStart()),
				0x1aaf35 ^ toInt(GuardedAccessors.tinyImageLength()), 0xd559 ^ key);
		table = getEncodedStrings();
		key = toInt(MenuModel.tinyDataKey());
		fontTiny = new Font(characters, imagePath,
				decodeViaGuard(table, 0x1ab801 ^ toInt(GuardedAccessors.tinyDataStart()),
				0x1aaf0e ^ toInt(GuardedAccessors.tinyDataLength()), 0x1aaaae ^ key), 0);
		characters = getDefaultCharacters();
		table = getEncodedStrings();
		key = toInt(Engine.condensedImageKey());
		imagePath = decodeViaSearch(table, 0x1ab4da ^ toInt(Engine.condensedImageStart()),
				0x1aaf05 ^ toInt(LayoutHelper.condensedImageLength()), 0x1aced2 ^ key);
		table = getEncodedStrings();
		key = toInt(StringPool.condensedDataKey());
		fontCondensed = new Font(characters, imagePath,
				decodeViaSearch(table, 0x1ab4e0 ^ toInt(Engine.condensedDataStart()),
				0x1ab648 ^ toInt(LayoutHelper.condensedDataLength()), 0x1acbff ^ key), 0);
		characters = getDefaultCharacters();
		table = getEncodedStrings();
		key = toInt(LayoutHelper.narrowImageKey());
		imagePath = decodeViaSearch(table, 0x1aadf5 ^ toInt(StringPool.narrowImageStart()),
				0x1aba4c ^ toInt(Engine.narrowImageLength()), 0x1ab8e3 ^ key);
		table = getEncodedStrings();
		key = toInt(StringPool.narrowDataKey());
		// With spacing -1 each glyph advances one pixel less than its width. Three glyphs of width
		// 5 measure 3 × (5 − 1) = 12.
		fontNarrow = new Font(characters, imagePath,
				decodeViaStrings(table, 0x1ab16f ^ toInt(StringPool.narrowDataStart()),
				0x1aaf2f ^ toInt(MenuModel.narrowDataLength()), 0x1abe21 ^ key), -1);
		// From here on, each font decodes its own character set before its image path and data
		// name, instead of using the default set.
		table = getEncodedStrings();
		key = toInt(StringPool.statusCharsKey());
		characters = decodeViaClass(table, 0x1ab15a ^ toInt(GuardedAccessors.statusCharsStart()),
				0xdc2c ^ toInt(StringPool.statusCharsLength()), 0x1acaf7 ^ key);
		table = getEncodedStrings();
		key = toInt(GuardedAccessors.statusImageKey());
		imagePath = decodeViaSearch(table, 0x1abead ^ toInt(MenuModel.statusImageStart()),
				0x1ab654 ^ toInt(Engine.statusImageLength()), 0x1aa783 ^ key);
		table = getEncodedStrings();
		key = toInt(GuardedAccessors.statusDataKey());
		fontStatus = new Font(characters, imagePath,
				decodeViaStrings(table, 0x1ab5c7 ^ toInt(Engine.statusDataStart()),
				0x1aaf76 ^ toInt(StringPool.statusDataLength()), 0x1aa581 ^ key), 0);
		table = getEncodedStrings();
		key = toInt(GuardedAccessors.menuCharsKey());
		characters = decodeViaStream(table, 0x1ac681 ^ toInt(LayoutHelper.menuCharsStart()),
				0x1ac22d ^ toInt(Engine.menuCharsLength()), 0x1ab765 ^ key);
		table = getEncodedStrings();
		key = toInt(Engine.menuImageKey());
		imagePath = decodeViaStrings(table, 0xdfd4 ^ toInt(Engine.menuImageStart()),
				0x1ac615 ^ toInt(Engine.menuImageLength()), 0x1aca45 ^ key);
		table = getEncodedStrings();
		key = toInt(Engine.menuDataKey());
		fontMenu = new Font(characters, imagePath,
				decodeViaSearch(table, 0x1ab50f ^ toInt(GuardedAccessors.hintDataLength()),
				0x1ab317 ^ toInt(GuardedAccessors.menuCharsKey()), 0x1aaece ^ key), 0);
		table = getEncodedStrings();
		key = toInt(StringPool.largeDataLength());
		characters = decodeViaSearch(table, 0x1abdf0 ^ toInt(LayoutHelper.dialogCharsStart()),
				0x1aa72e ^ toInt(GuardedAccessors.dialogCharsLength()), 0x1aa873 ^ key);
		table = getEncodedStrings();
		key = toInt(LayoutHelper.dialogImageKey());
		imagePath = decodeViaSearch(table, 0x1ac1c3 ^ toInt(MenuModel.dialogImageStart()),
				0x1ab6cb ^ toInt(LayoutHelper.dialogImageLength()), 0x1ac9b4 ^ key);
		table = getEncodedStrings();
		key = toInt(GuardedAccessors.dialogDataKey());
		fontDialog = new Font(characters, imagePath,
				decodeViaStream(table, 0x1abddc ^ toInt(MenuModel.dialogDataStart()),
				0x1ac90b ^ toInt(LayoutHelper.dialogDataLength()), 0x1ac97d ^ key), 0);
		table = getEncodedStrings();
		key = toInt(StringPool.buttonCharsKey());
		characters = decodeViaText(table, 0x1ab921 ^ toInt(GuardedAccessors.buttonCharsStart()),
				0x1ab2e9 ^ toInt(LayoutHelper.buttonCharsLength()), 0x1abc05 ^ key);
		table = getEncodedStrings();
		key = toInt(StringPool.buttonImageKey());
		imagePath = decodeViaClass(table, 0x1abe3d ^ toInt(LayoutHelper.buttonImageStart()),
				0x1aaeb5 ^ toInt(GuardedAccessors.buttonImageLength()), 0x1acd02 ^ key);
		table = getEncodedStrings();
		key = toInt(Engine.buttonDataKey());
		fontButton = new Font(characters, imagePath,
				decodeViaGuard(table, 0x1ac26d ^ toInt(LayoutHelper.buttonDataStart()),
				0xdbee ^ toInt(LayoutHelper.buttonDataLength()), 0x1ac628 ^ key), 0);
		table = getEncodedStrings();
		key = toInt(GuardedAccessors.footerCharsKey());
		characters = decodeViaStrings(table, 0x1aa86b ^ toInt(StringPool.largeDataLength()),
				0x1ac544 ^ toInt(Engine.footerCharsLength()), 0x1ab3f7 ^ key);
		table = getEncodedStrings();
		key = toInt(MenuModel.largeImageLength());
		imagePath = decodeViaGuard(table, 0x1aa462 ^ toInt(GuardedAccessors.monoDataLength()),
				0x1ab2b1 ^ toInt(Engine.footerImageLength()), 0x1ac684 ^ key);
		table = getEncodedStrings();
		key = toInt(GuardedAccessors.footerDataKey());
		fontFooter = new Font(characters, imagePath,
				decodeViaStrings(table, 0x1aabe0 ^ toInt(GuardedAccessors.footerDataStart()),
				0x1ab605 ^ toInt(LayoutHelper.footerDataLength()), 0x1aa50a ^ key), 0);
	}
	/**
	 * The data resource holds one unsigned byte N, then N rows of four unsigned bytes (x, y,
	 * width, height). Every glyph coordinate and size therefore lies in 0..255, and a font has at
	 * most 255 glyphs.
	 */
	private Font(String characters, String imagePath, String dataFile, int spacing) 
	{
		try 
		{
			this.characters = characters;
			this.spacing = spacing;
			this.imagePath = imagePath;
			GuardedAccessors.track(this);
			DataInputStream inputStream = null;
			try 
			{
				// The resource is located through openResource with this font's class and the
				// decoded data name.
				inputStream = new DataInputStream(LayoutHelper.openResource(Engine.classOf(this), dataFile));
				// The array is sized from the first byte. With N = 0 the table is empty and height
				// stays 0, and then stringWidth and drawString have no row 0 to fall back on.
				glyphs = new int[GuardedAccessors.readUnsignedByte(inputStream)][];
				for (int index = 0; index < glyphsOf(this).length; index++) 
				{
					glyphsOf(this)[index] = new int[4];
					glyphsOf(this)[index][0] = GuardedAccessors.readUnsignedByte(inputStream);
					glyphsOf(this)[index][1] = GuardedAccessors.readUnsignedByte(inputStream);
					glyphsOf(this)[index][2] = GuardedAccessors.readUnsignedByte(inputStream);
					glyphsOf(this)[index][3] = GuardedAccessors.readUnsignedByte(inputStream);
					// Each row overwrites height, so the font's height is the last glyph's height.
					// Rows with heights 9, 9 and 10 give 10.
					height = glyphsOf(this)[index][3];
				}
				// On a successful read the stream is closed and the constructor returns here; the
				// close below is only reached when reading throws.
				StringPool.close(inputStream);
				return;
			} 
			catch (Exception exception) 
			{
			} 
			// Reached only after the inner catch. inputStream is still null if openResource itself
			// threw, and any glyph rows not yet read stay null.
			try 
			{
				StringPool.close(inputStream);
			} 
			catch (IOException e) 
			{
				GuardedAccessors.report(e);
			}
		} 
		catch (Exception exception2) 
		{
			// Reports anything thrown outside the reading block, including exceptions from the
			// close path that are not an IOException.
			GuardedAccessors.report(exception2);
		}
	}
	/**
	 * Returns the shared default set only when GuardedAccessors.state() is positive; otherwise null.
	 */
	public static String getDefaultCharacters() 
	{
		String result;
		if (GuardedAccessors.state() > 0)
		{
			result = defaultCharacters;
		}
		else
		{
			result = null;
		}
		return result;
	}
	/**
	 * Returns the glyph table only when Checks.state() is non-negative; otherwise null, and
	 * callers then fail on indexing.
	 */
	public static int[][] glyphsOf(Object obj) 
	{
		int[][] result;
		if (Checks.state() >= 0)
		{
			result = ((Font) obj).glyphs;
		}
		else
		{
			result = null;
		}
		return result;
	}
	/**
	 * This is one of six decode helpers. Each passes the same (table, start, length, key) to a
	 * different class's decode method and returns null when its own state check fails. In
	 * cinitclone, that null becomes the font's character set, its image path or its data name.
	 * Here the check is Layout.state() < 0 and the work goes to Layout.decode.
	 */
	public static String decodeViaSearch(Object table, int start, int length, int key) 
	{
		String result;
		if (Layout.state() < 0)
		{
			result = Layout.decode((short[]) table, start, length, key);
		}
		else result = null;
		return result;
	}
	/**
	 * Returns the shared encoded table only when GuardedAccessors.state() is positive; otherwise null.
	 */
	public static short[] getEncodedStrings() 
	{
		short[] result;
		if (GuardedAccessors.state() > 0)
		{
			result = encodedStrings;
		}
		else
		{
			result = null;
		}
		return result;
	}
	/**
	 * Draws only when Layout.state() is at most zero; otherwise nothing is drawn.
	 */
	public static void drawGlyph(Object graphics, Object glyphImage, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) 
	{
		// MIDP drawRegion needs the source rectangle to lie inside the image, so every glyph row
		// must fit within the loaded image.
		if (Layout.state() <= 0) 
		{
			((Graphics) graphics).drawRegion((Image) glyphImage, srcX, srcY, width, height, transform, x, y, anchor);
		}
	}
	/**
	 * Returns the loaded image only when StringPool.state() is negative; otherwise null.
	 */
	public static Image imageOf(Object obj1) 
	{
		Image result;
		if (StringPool.state() < 0)
		{
			result = ((Font) obj1).image;
		}
		else
		{
			result = null;
		}
		return result;
	}
	/**
	 * loadImage depends on this. When GuardedAccessors.state() is not positive, createImage
	 * receives null.
	 */
	public static String imagePathOf(Object obj0) 
	{
		String result;
		if (GuardedAccessors.state() > 0)
		{
			result = ((Font) obj0).imagePath;
		}
		else
		{
			result = null;
		}
		return result;
	}
	/**
	 * Uses Engine.state() < 0 as its check and forwards to LayoutHelper.decode.
	 */
	public static String decodeViaText(Object table, int start, int length, int key) 
	{
		String result;
		if (Engine.state() < 0)
		{
			result = LayoutHelper.decode((short[]) table, start, length, key);
		}
		else
		{
			result = null;
		}
		return result;
	}
	/**
	 * Returns 0 instead of the height when GuardedAccessors.state() is not positive.
	 */
	public static int heightOf(Object obj0) 
	{
		int result;
		if (GuardedAccessors.state() > 0)
		{
			result = ((Font) obj0).height;
		}
		else
		{
			result = 0;
		}
		return result;
	}
	/**
	 * Uses MenuModel.state() >= 0 as its check and forwards to GuardedAccessors.decode.
	 */
	public static String decodeViaStream(Object table, int start, int length, int key) {
		String result;
		if (MenuModel.state() >= 0)
			result = GuardedAccessors.decode((short[]) table, start, length, key);
		else
			result = null;
		return result;
	}
	/**
	 * Uses Layout.state() <= 0 as its check and forwards to StringPool.decode.
	 */
	public static String decodeViaStrings(Object table, int start, int length, int key) 
	{
		String result;
		if (Layout.state() <= 0)
			result = StringPool.decode((short[]) table, start, length, key);
		else
			result = null;
		return result;
	}
	/**
	 * Uses StringPool.state() <= 0 as its check and forwards to Checks.decode.
	 */
	public static String decodeViaGuard(Object table, int start, int length, int key) 
	{
		String result;
		if (StringPool.state() <= 0)
			result = Checks.decode((short[]) table, start, length, key);
		else
			result = null;
		return result;
	}
	/**
	 * Yields 0 when Layout.state() is positive, which changes every XORed start, length and
	 * key above.
	 */
	public static int toInt(Object obj) 
	{
		int result;
		if (Layout.state() <= 0)
			result = GuardedAccessors.intValue(obj);
		else
			result = 0;
		return result;
	}
	/**
	 * Casts the argument to String and passes it to GameCanvas.loadImage only when
	 * StringPool.state() is at most zero; otherwise it returns null.
	 */
	public static Image createImage(Object obj) 
	{
		Image result;
		if (StringPool.state() <= 0)
			result = GameCanvas.loadImage((String) obj);
		else
			result = null;
		return result;
	}
	/**
	 * Returns 0 instead of the stored spacing when StringPool.state() is not negative.
	 */
	public static int spacingOf(Object obj) 
	{
		int result;
		if (StringPool.state() < 0)
			result = ((Font) obj).spacing;
		else
			result = 0;
		return result;
	}
	/**
	 * Uses Checks.state() >= 0 as its check and forwards to Engine.decode.
	 */
	public static String decodeViaClass(Object table, int start, int length, int key) 
	{
		String result;
		if (Checks.state() >= 0)
			result = Engine.decode((short[]) table, start, length, key);
		else
			result = null;
		return result;
	}
	/**
	 * Returns null when StringPool.state() is not negative, and the glyph lookups then receive no
	 * character set.
	 */
	public static String charactersOf(Object data1) 
	{
		String result;
		if (StringPool.state() < 0)
			result = ((Font) data1).characters;
		else
			result = null;
		return result;
	}
	/**
	 * Gives the last glyph's height as read by the constructor, or 0 when heightOf's check fails.
	 */
	public final int getHeight() 
	{
		return heightOf(this);
	}
	/**
	 * Adds each character's glyph width plus spacing, so the spacing after the last glyph is
	 * counted too. For "ab" with widths 4 and 6, the result is 10 at spacing 0 and 8 at spacing
	 * -1. Empty text gives 0.
	 */
	public final int stringWidth(String text) 
	{
		int j = 0;
		for (int i = 0; i < StringPool.length(text); i++) 
		{
			// The character set comes through charactersOf's check. An index of -1 selects row 0,
			// so unknown characters take row 0's width.
			int glyph = Layout.indexOf(charactersOf(this), LayoutHelper.charAt(text, i));
			int k = glyph;
			if (glyph == -1) 
				k = 0;
			j += glyphsOf(this)[k][2] + spacingOf(this);
		}
		return j;
	}
	/**
	 * Splits text into lines no wider than maxWidth pixels, breaking at newlines and at the last
	 * space that fits.
	 */
	public final Vector wrapLines(String text, int maxWidth) 
	{
		Vector itemList = new Vector();
		// Collects the line being built. It is pushed on a newline, at a width break, or at the
		// end of the text.
		String str = StringPool.emptyString();
		int j = 0;
		while (j < StringPool.length(text)) 
		{
			// A newline pushes the current line even when it is empty, so two newlines in a row
			// give an empty entry. The newline itself is never stored.
			if (LayoutHelper.charAt(text, j) == '\n') 
			{
				MenuModel.addElement(itemList, str);
				str = StringPool.emptyString();
			} 
			else 
			{
				// The current line with the next source character appended, measured before it is
				// accepted.
				String candidate = Engine.bufferToString(GuardedAccessors.append(new StringBuffer(LayoutHelper.valueOf(str)), LayoutHelper.charAt(text, j)));
				// Measure the line with the new character added; only once it exceeds the width
				// limit (maxWidth) is a break made.
				if (LayoutHelper.measure(this, candidate) > maxWidth) 
				{
					// break at the last space, or before the last character if there is none
					int m = StringPool.length(candidate) - 1;
					while (m >= 0 && LayoutHelper.charAt(candidate, m) != ' ') 
						m--;
					int cut = m;
					if (m < 0) 
						cut = StringPool.length(candidate) - 1;
					// Without a space, cut is the index of the last character, so the stored line
					// leaves out the character that overflowed.
					MenuModel.addElement(itemList, GuardedAccessors.substring(candidate, 0, cut));
					// Rewind so scanning resumes just after the break point; the loop's j++ adds
					// one more. Example: the candidate "ab cd" ends at source index j, with its
					// space at 2 and cut = 2. The line "ab" is stored, j becomes j - 3 + 1, and
					// after j++ the scan restarts at "c", so the space itself is dropped. Without
					// a space the scan restarts at the cut character, unless it was the only one.
					j = j - (StringPool.length(candidate) - cut) + (m < 0 && cut > 0 ? 0 : 1);
					candidate = StringPool.emptyString();
				}
				// After a break, candidate is empty, so the next line starts fresh from the
				// rewound position.
				str = candidate;
				// The final line is added only when the scan stands on the last index and the line
				// is not blank after trimming. A text ending in spaces alone therefore adds no
				// line, and empty text returns an empty Vector.
				if (j == StringPool.length(text) - 1)
					if (!Layout.sameString(MenuModel.trim(candidate), StringPool.emptyString())) 
					{
						MenuModel.addElement(itemList, candidate);
					}
			}
			j++;
		}
		return itemList;
	}
	/**
	 * Must run before drawing, because the image field stays null until then. Each call creates
	 * the image again from the stored path.
	 */
	public final void loadImage() 
	{
		image = createImage(imagePathOf(this));
	}
	/**
	 * Align 0 puts the left edge at x, align 1 puts the right edge at x, and any other value
	 * centres on x. Text 41 pixels wide with align 2 shifts x by 41 >> 1 = 20.
	 */
	public final void drawString(Graphics g, String text, int x, int y, int align) 
	{
		int length = StringPool.length(text);
		if (align != 0)
			if (align == 1) 
				x -= LayoutHelper.measure(this, text);
			else 
				x -= LayoutHelper.measure(this, text) >> 1;
		// The pen position, which moves right by each glyph's width plus spacing.
		int j = x;
		for (int index = 0; index < length; index++) 
		{
			int glyph = Layout.indexOf(charactersOf(this), LayoutHelper.charAt(text, index));
			if (glyph == -1) 
				glyph = 0;
			// Anchor 20 is TOP | LEFT in MIDP Graphics and transform 0 draws the region unrotated,
			// so (j, y) is the glyph's top-left corner.
			if (glyph >= 0) drawGlyph(g, imageOf(this), glyphsOf(this)[glyph][0], glyphsOf(this)[glyph][1], glyphsOf(this)[glyph][2], glyphsOf(this)[glyph][3], 0, j, y, 20);
			// A negative spacing makes each glyph start one pixel inside the previous glyph's
			// width.
			j += glyphsOf(this)[glyph][2] + spacingOf(this);
		}
	}
	/**
	 * Uses the same alignment rule as drawString. Every glyph is drawn three times: at (x+1, y)
	 * and (x, y+1) from shadowFont's image, then at (x, y) from this font's image.
	 */
	public final void drawShadowedString(Graphics g, String text, int x, int y, int align, Font shadowFont) 
	{
		int n = StringPool.length(text);
		if (align != 0)
			if (align == 1) 
				x -= LayoutHelper.measure(this, text);
			else 
				x -= LayoutHelper.measure(this, text) >> 1;
		for (int index = 0; index < n; index++) 
		{
			int glyph = Layout.indexOf(charactersOf(this), LayoutHelper.charAt(text, index));
			if (glyph == -1) 
				glyph = 0;
			if (glyph >= 0) 
			{
				// shadow from the other font's image, then the glyph itself on top
				drawGlyph(g, imageOf(shadowFont), glyphsOf(this)[glyph][0], glyphsOf(this)[glyph][1], glyphsOf(this)[glyph][2], glyphsOf(this)[glyph][3], 0, x + 1, y, 20);
				drawGlyph(g, imageOf(shadowFont), glyphsOf(this)[glyph][0], glyphsOf(this)[glyph][1], glyphsOf(this)[glyph][2], glyphsOf(this)[glyph][3], 0, x, y + 1, 20);
				drawGlyph(g, imageOf(this), glyphsOf(this)[glyph][0], glyphsOf(this)[glyph][1], glyphsOf(this)[glyph][2], glyphsOf(this)[glyph][3], 0, x, y, 20);
			}
			x += glyphsOf(this)[glyph][2] + spacingOf(this);
		}
	}
	/**
	 * The lines come from MenuModel.wrapLines with this font. Each element is converted through
	 * LayoutHelper.asString into a new array of the same size.
	 */
	public final String[] splitLines(String text, int maxWidth) 
	{
		Vector lines = MenuModel.wrapLines(this, text, maxWidth);
		String[] result = new String[Layout.size(lines)];
		for (int j = 0; j < Layout.size(lines); j++) result[j] = LayoutHelper.asString(GuardedAccessors.elementAt(lines, j));
		return result;
	}
	/**
	 * Keeps the glyph table, character set and path, so calling loadImage again restores drawing.
	 */
	public final void releaseImage() 
	{
		image = null;
	}

	/**
	 * Releases the shared fonts, the default character set and the encoded table. Until cinitclone
	 * runs again, every shared font reads as null.
	 */
	public static void clears() 
	{
		fontSmall = null;
		fontMedium = null;
		defaultCharacters = null;
		fontCaption = null;
		fontTitle = null;
		fontSubtitle = null;
		fontBold = null;
		fontItalic = null;
		fontMono = null;
		fontLarge = null;
		fontLabel = null;
		fontHint = null;
		fontBanner = null;
		fontTiny = null;
		fontCondensed = null;
		fontNarrow = null;
		fontStatus = null;
		fontMenu = null;
		fontDialog = null;
		fontButton = null;
		encodedStrings = null;
		fontFooter = null;
	}
}
