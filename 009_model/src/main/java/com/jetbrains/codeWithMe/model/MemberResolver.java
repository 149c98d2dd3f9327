package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Holds a table of values filled by initialize(), read by slot number. Most slots hold the result
 * of decodeString; slots 2, 6, 7, 14, 15, 16, 833 and 1236 hold primitive class objects instead.
 */
public class MemberResolver {
    /**
     * Shared by slot number with decodedStrings. It must have at least 2262 entries, since
     * initialize() writes slots 0 through 2261, and each slot is written exactly once.
     */
    private static final Object[] cache;
    /**
     * Parallel to cache. initialize() fills only the slots whose cache entry is a primitive class
     * (2, 6, 7, 14, 15, 16, 833, 1236), so it needs at least 1237 entries. Every other slot keeps
     * whatever value it had before initialize() ran.
     */
    private static final String[] decodedStrings;
    /**
     * The encoded entries that decodeString reads. The table is empty here.
     */
    private static final String[] encodedStrings;
    /**
     * What decodeString has decoded so far, by its own index.
     */
    private static final String[] decodedStrings2;

    static {
        cache = new Object[5840];
        decodedStrings = new String[5840];
        encodedStrings = new String[0];
        decodedStrings2 = new String[encodedStrings.length];
        initialize();
        initializeTable();
        fillEntries();
    }

    // Fills the lookup table with decoded strings; primitive type slots also keep their decoded name.
    private static void initialize() {
        cache[0] = decodeString(13075, 31941);
        cache[1] = decodeString(13074, -28353);
        // A primitive class has no decoded string in cache, so its string is stored separately in
        // decodedStrings under the same slot.
        cache[2] = boolean.class;
        // Must use the same slot as the boolean.class entry above, so a reader can pair the class
        // with its string by slot number.
        decodedStrings[2] = decodeString(13073, 27822);
        cache[3] = decodeString(13072, 31211);
        cache[4] = decodeString(13079, 5250);
        cache[5] = decodeString(13078, -13866);
        // void.class goes into the same table as the primitive types and is handled the same way,
        // with its string in decodedStrings[6].
        cache[6] = void.class;
        decodedStrings[6] = decodeString(13077, -17060);
        // Slots 7 and 14 through 16 follow the same pairing rule: the class goes in cache and the
        // decoded string goes in decodedStrings at the same slot.
        cache[7] = long.class;
        decodedStrings[7] = decodeString(13076, -9191);
        // From here up to slot 832, every cache slot is a decoded string and no decodedStrings
        // entry is written.
        cache[8] = decodeString(13083, 18891);
        cache[9] = decodeString(13082, 29263);
        cache[10] = decodeString(13081, 23894);
        cache[11] = decodeString(13080, -32519);
        cache[12] = decodeString(13087, 13505);
        cache[13] = decodeString(13086, -9560);
        cache[14] = int.class;
        decodedStrings[14] = decodeString(13085, 32611);
        cache[15] = char.class;
        decodedStrings[15] = decodeString(13084, 3987);
        cache[16] = short.class;
        decodedStrings[16] = decodeString(13059, 31090);
        cache[17] = decodeString(13058, 26971);
        cache[18] = decodeString(13057, -10232);
        cache[19] = decodeString(13056, -29023);
        cache[20] = decodeString(13063, -27063);
        cache[21] = decodeString(13062, 28709);
        cache[22] = decodeString(13061, 31495);
        cache[23] = decodeString(13060, 27199);
        cache[24] = decodeString(13067, 17758);
        cache[25] = decodeString(13066, 21746);
        cache[26] = decodeString(13065, 18224);
        cache[27] = decodeString(13064, -29079);
        cache[28] = decodeString(13071, 15290);
        cache[29] = decodeString(13070, -28950);
        cache[30] = decodeString(13069, 21449);
        cache[31] = decodeString(13068, -975);
        cache[32] = decodeString(13107, 11192);
        cache[33] = decodeString(13106, -15081);
        cache[34] = decodeString(13105, -15363);
        cache[35] = decodeString(13104, -19870);
        cache[36] = decodeString(13111, 4523);
        cache[37] = decodeString(13110, 17830);
        cache[38] = decodeString(13109, -31663);
        cache[39] = decodeString(13108, -23047);
        cache[40] = decodeString(13115, 4599);
        cache[41] = decodeString(13114, -2427);
        cache[42] = decodeString(13113, 28492);
        cache[43] = decodeString(13112, -21803);
        cache[44] = decodeString(13119, 12045);
        cache[45] = decodeString(13118, 1516);
        cache[46] = decodeString(13117, -7963);
        cache[47] = decodeString(13116, -7477);
        cache[48] = decodeString(13091, -18726);
        cache[49] = decodeString(13090, -18417);
        cache[50] = decodeString(13089, -18518);
        cache[51] = decodeString(13088, -29861);
        cache[52] = decodeString(13095, 16233);
        cache[53] = decodeString(13094, 10523);
        cache[54] = decodeString(13093, -27039);
        cache[55] = decodeString(13092, 26955);
        cache[56] = decodeString(13099, 25614);
        cache[57] = decodeString(13098, 4561);
        cache[58] = decodeString(13097, -27331);
        cache[59] = decodeString(13096, -17392);
        cache[60] = decodeString(13103, 20443);
        cache[61] = decodeString(13102, 3448);
        cache[62] = decodeString(13101, 24676);
        cache[63] = decodeString(13100, -10782);
        cache[64] = decodeString(13139, 21556);
        cache[65] = decodeString(13138, -15241);
        cache[66] = decodeString(13137, -18426);
        cache[67] = decodeString(13136, -28985);
        cache[68] = decodeString(13143, -3934);
        cache[69] = decodeString(13142, -27194);
        cache[70] = decodeString(13141, 17711);
        cache[71] = decodeString(13140, -21543);
        cache[72] = decodeString(13147, 26990);
        cache[73] = decodeString(13146, 12564);
        cache[74] = decodeString(13145, -24262);
        cache[75] = decodeString(13144, 21849);
        cache[76] = decodeString(13151, -13706);
        cache[77] = decodeString(13150, -9600);
        cache[78] = decodeString(13149, -17836);
        cache[79] = decodeString(13148, 13405);
        cache[80] = decodeString(13123, 29927);
        cache[81] = decodeString(13122, 19003);
        cache[82] = decodeString(13121, 9685);
        cache[83] = decodeString(13120, -1209);
        cache[84] = decodeString(13127, 18154);
        cache[85] = decodeString(13126, -31509);
        cache[86] = decodeString(13125, 10281);
        cache[87] = decodeString(13124, 32400);
        cache[88] = decodeString(13131, 8457);
        cache[89] = decodeString(13130, -3142);
        cache[90] = decodeString(13129, 12227);
        cache[91] = decodeString(13128, 8454);
        cache[92] = decodeString(13135, -12423);
        cache[93] = decodeString(13134, -30172);
        cache[94] = decodeString(13133, 3457);
        cache[95] = decodeString(13132, -25504);
        cache[96] = decodeString(13171, 17981);
        cache[97] = decodeString(13170, 11354);
        cache[98] = decodeString(13169, -31455);
        cache[99] = decodeString(13168, 27377);
        cache[100] = decodeString(13175, 28610);
        cache[101] = decodeString(13174, -16376);
        cache[102] = decodeString(13173, 26468);
        cache[103] = decodeString(13172, 17484);
        cache[104] = decodeString(13179, 27833);
        cache[105] = decodeString(13178, 8908);
        cache[106] = decodeString(13177, 8143);
        cache[107] = decodeString(13176, 7958);
        cache[108] = decodeString(13183, 9275);
        cache[109] = decodeString(13182, -25582);
        cache[110] = decodeString(13181, 408);
        cache[111] = decodeString(13180, 31032);
        cache[112] = decodeString(13155, 2563);
        cache[113] = decodeString(13154, -32748);
        cache[114] = decodeString(13153, -27044);
        cache[115] = decodeString(13152, -4304);
        cache[116] = decodeString(13159, 22203);
        cache[117] = decodeString(13158, 14976);
        cache[118] = decodeString(13157, 6018);
        cache[119] = decodeString(13156, -16931);
        cache[120] = decodeString(13163, -15122);
        cache[121] = decodeString(13162, 26336);
        cache[122] = decodeString(13161, -24058);
        cache[123] = decodeString(13160, 782);
        cache[124] = decodeString(13167, -1742);
        cache[125] = decodeString(13166, 6637);
        cache[126] = decodeString(13165, 25498);
        cache[127] = decodeString(13164, -16323);
        cache[128] = decodeString(13203, 12042);
        cache[129] = decodeString(13202, 23855);
        cache[130] = decodeString(13201, -14198);
        cache[131] = decodeString(13200, -12232);
        cache[132] = decodeString(13207, -17454);
        cache[133] = decodeString(13206, -25120);
        cache[134] = decodeString(13205, -26201);
        cache[135] = decodeString(13204, -16275);
        cache[136] = decodeString(13211, -3683);
        cache[137] = decodeString(13210, 8470);
        cache[138] = decodeString(13209, 3636);
        cache[139] = decodeString(13208, 4981);
        cache[140] = decodeString(13215, 12703);
        cache[141] = decodeString(13214, -29196);
        cache[142] = decodeString(13213, 1160);
        cache[143] = decodeString(13212, -370);
        cache[144] = decodeString(13187, -24304);
        cache[145] = decodeString(13186, 16815);
        cache[146] = decodeString(13185, -27713);
        cache[147] = decodeString(13184, 21714);
        cache[148] = decodeString(13191, -5358);
        cache[149] = decodeString(13190, 28199);
        cache[150] = decodeString(13189, -25063);
        cache[151] = decodeString(13188, 3235);
        cache[152] = decodeString(13195, 27939);
        cache[153] = decodeString(13194, 16618);
        cache[154] = decodeString(13193, -19122);
        cache[155] = decodeString(13192, -31491);
        cache[156] = decodeString(13199, 19605);
        cache[157] = decodeString(13198, -1799);
        cache[158] = decodeString(13197, -11671);
        cache[159] = decodeString(13196, 4399);
        cache[160] = decodeString(13235, 11005);
        cache[161] = decodeString(13234, 22860);
        cache[162] = decodeString(13233, -20221);
        cache[163] = decodeString(13232, 6078);
        cache[164] = decodeString(13239, 25613);
        cache[165] = decodeString(13238, 9043);
        cache[166] = decodeString(13237, 20229);
        cache[167] = decodeString(13236, -8420);
        cache[168] = decodeString(13243, -29386);
        cache[169] = decodeString(13242, -32671);
        cache[170] = decodeString(13241, -25385);
        cache[171] = decodeString(13240, -22378);
        cache[172] = decodeString(13247, -11702);
        cache[173] = decodeString(13246, 11579);
        cache[174] = decodeString(13245, 5724);
        cache[175] = decodeString(13244, -19562);
        cache[176] = decodeString(13219, 25608);
        cache[177] = decodeString(13218, -15140);
        cache[178] = decodeString(13217, -11712);
        cache[179] = decodeString(13216, -5669);
        cache[180] = decodeString(13223, -3204);
        cache[181] = decodeString(13222, -23867);
        cache[182] = decodeString(13221, -2352);
        cache[183] = decodeString(13220, -14374);
        cache[184] = decodeString(13227, 31968);
        cache[185] = decodeString(13226, -31235);
        cache[186] = decodeString(13225, 32029);
        cache[187] = decodeString(13224, 25835);
        cache[188] = decodeString(13231, -29712);
        cache[189] = decodeString(13230, 6270);
        cache[190] = decodeString(13229, 14919);
        cache[191] = decodeString(13228, -15464);
        cache[192] = decodeString(13267, -17396);
        cache[193] = decodeString(13266, -31171);
        cache[194] = decodeString(13265, -32049);
        cache[195] = decodeString(13264, -6769);
        cache[196] = decodeString(13271, -10335);
        cache[197] = decodeString(13270, 10096);
        cache[198] = decodeString(13269, -28851);
        cache[199] = decodeString(13268, -23937);
        cache[200] = decodeString(13275, -19897);
        cache[201] = decodeString(13274, -22499);
        cache[202] = decodeString(13273, -738);
        cache[203] = decodeString(13272, -27135);
        cache[204] = decodeString(13279, -2391);
        cache[205] = decodeString(13278, -12204);
        cache[206] = decodeString(13277, -22106);
        cache[207] = decodeString(13276, -2972);
        cache[208] = decodeString(13251, 20784);
        cache[209] = decodeString(13250, -15760);
        cache[210] = decodeString(13249, -5243);
        cache[211] = decodeString(13248, 993);
        cache[212] = decodeString(13255, -29388);
        cache[213] = decodeString(13254, 28079);
        cache[214] = decodeString(13253, 14033);
        cache[215] = decodeString(13252, 21461);
        cache[216] = decodeString(13259, -27172);
        cache[217] = decodeString(13258, 16632);
        cache[218] = decodeString(13257, -11534);
        cache[219] = decodeString(13256, 18882);
        cache[220] = decodeString(13263, 15768);
        cache[221] = decodeString(13262, -24895);
        cache[222] = decodeString(13261, 28943);
        cache[223] = decodeString(13260, -1384);
        cache[224] = decodeString(13299, 10998);
        cache[225] = decodeString(13298, -7795);
        cache[226] = decodeString(13297, 12484);
        cache[227] = decodeString(13296, 31111);
        cache[228] = decodeString(13303, 15250);
        cache[229] = decodeString(13302, 17637);
        cache[230] = decodeString(13301, 29743);
        cache[231] = decodeString(13300, -15278);
        cache[232] = decodeString(13307, 26653);
        cache[233] = decodeString(13306, 26312);
        cache[234] = decodeString(13305, -19087);
        cache[235] = decodeString(13304, 16119);
        cache[236] = decodeString(13311, -29892);
        cache[237] = decodeString(13310, 15235);
        cache[238] = decodeString(13309, 30044);
        cache[239] = decodeString(13308, -9425);
        cache[240] = decodeString(13283, -7892);
        cache[241] = decodeString(13282, -1071);
        cache[242] = decodeString(13281, 3415);
        cache[243] = decodeString(13280, -27007);
        cache[244] = decodeString(13287, -14225);
        cache[245] = decodeString(13286, 4986);
        cache[246] = decodeString(13285, -6370);
        cache[247] = decodeString(13284, 27595);
        cache[248] = decodeString(13291, -1448);
        cache[249] = decodeString(13290, 12132);
        cache[250] = decodeString(13289, 10570);
        cache[251] = decodeString(13288, -18253);
        cache[252] = decodeString(13295, 9263);
        cache[253] = decodeString(13294, -10637);
        cache[254] = decodeString(13293, -18459);
        cache[255] = decodeString(13292, 25888);
        cache[256] = decodeString(12819, -25769);
        cache[257] = decodeString(12818, -31782);
        cache[258] = decodeString(12817, -21221);
        cache[259] = decodeString(12816, -14569);
        cache[260] = decodeString(12823, 27069);
        cache[261] = decodeString(12822, 7924);
        cache[262] = decodeString(12821, 9922);
        cache[263] = decodeString(12820, 16416);
        cache[264] = decodeString(12827, -15320);
        cache[265] = decodeString(12826, -25223);
        cache[266] = decodeString(12825, -26138);
        cache[267] = decodeString(12824, -16289);
        cache[268] = decodeString(12831, -10201);
        cache[269] = decodeString(12830, 4690);
        cache[270] = decodeString(12829, 22915);
        cache[271] = decodeString(12828, -9489);
        cache[272] = decodeString(12803, 1900);
        cache[273] = decodeString(12802, -15206);
        cache[274] = decodeString(12801, 4258);
        cache[275] = decodeString(12800, 19610);
        cache[276] = decodeString(12807, -18970);
        cache[277] = decodeString(12806, -8308);
        cache[278] = decodeString(12805, 9695);
        cache[279] = decodeString(12804, 769);
        cache[280] = decodeString(12811, -21543);
        cache[281] = decodeString(12810, -23382);
        cache[282] = decodeString(12809, -8908);
        cache[283] = decodeString(12808, -16592);
        cache[284] = decodeString(12815, -19237);
        cache[285] = decodeString(12814, -6186);
        cache[286] = decodeString(12813, -5174);
        cache[287] = decodeString(12812, 312);
        cache[288] = decodeString(12851, -27635);
        cache[289] = decodeString(12850, -10341);
        cache[290] = decodeString(12849, -13372);
        cache[291] = decodeString(12848, -30991);
        cache[292] = decodeString(12855, 25953);
        cache[293] = decodeString(12854, -2889);
        cache[294] = decodeString(12853, 21667);
        cache[295] = decodeString(12852, -6500);
        cache[296] = decodeString(12859, 27315);
        cache[297] = decodeString(12858, -10679);
        cache[298] = decodeString(12857, 26530);
        cache[299] = decodeString(12856, 21258);
        cache[300] = decodeString(12863, 6947);
        cache[301] = decodeString(12862, -25799);
        cache[302] = decodeString(12861, 18942);
        cache[303] = decodeString(12860, 26899);
        cache[304] = decodeString(12835, 15254);
        cache[305] = decodeString(12834, 26378);
        cache[306] = decodeString(12833, -5409);
        cache[307] = decodeString(12832, 29023);
        cache[308] = decodeString(12839, -9241);
        cache[309] = decodeString(12838, 32150);
        cache[310] = decodeString(12837, 3815);
        cache[311] = decodeString(12836, -1346);
        cache[312] = decodeString(12843, -25056);
        cache[313] = decodeString(12842, -24706);
        cache[314] = decodeString(12841, 16000);
        cache[315] = decodeString(12840, -14812);
        cache[316] = decodeString(12847, -20818);
        cache[317] = decodeString(12846, 14746);
        cache[318] = decodeString(12845, 30429);
        cache[319] = decodeString(12844, -30985);
        cache[320] = decodeString(12883, -17955);
        cache[321] = decodeString(12882, -3315);
        cache[322] = decodeString(12881, 5564);
        cache[323] = decodeString(12880, 19136);
        cache[324] = decodeString(12887, 30255);
        cache[325] = decodeString(12886, -26682);
        cache[326] = decodeString(12885, 31694);
        cache[327] = decodeString(12884, 10029);
        cache[328] = decodeString(12891, 21952);
        cache[329] = decodeString(12890, 2269);
        cache[330] = decodeString(12889, -21651);
        cache[331] = decodeString(12888, 28343);
        cache[332] = decodeString(12895, -21530);
        cache[333] = decodeString(12894, -2358);
        cache[334] = decodeString(12893, -4598);
        cache[335] = decodeString(12892, -396);
        cache[336] = decodeString(12867, 18882);
        cache[337] = decodeString(12866, 17983);
        cache[338] = decodeString(12865, 30688);
        cache[339] = decodeString(12864, 8607);
        cache[340] = decodeString(12871, 2205);
        cache[341] = decodeString(12870, -3889);
        cache[342] = decodeString(12869, -10533);
        cache[343] = decodeString(12868, 7305);
        cache[344] = decodeString(12875, -3605);
        cache[345] = decodeString(12874, -32030);
        cache[346] = decodeString(12873, 19411);
        cache[347] = decodeString(12872, 2255);
        cache[348] = decodeString(12879, -21504);
        cache[349] = decodeString(12878, 25138);
        cache[350] = decodeString(12877, -26879);
        cache[351] = decodeString(12876, 29445);
        cache[352] = decodeString(12915, -3967);
        cache[353] = decodeString(12914, 24195);
        cache[354] = decodeString(12913, 11737);
        cache[355] = decodeString(12912, 13179);
        cache[356] = decodeString(12919, -26402);
        cache[357] = decodeString(12918, -21202);
        cache[358] = decodeString(12917, -6087);
        cache[359] = decodeString(12916, 25863);
        cache[360] = decodeString(12923, 32758);
        cache[361] = decodeString(12922, -15765);
        cache[362] = decodeString(12921, 18167);
        cache[363] = decodeString(12920, -28228);
        cache[364] = decodeString(12927, 13992);
        cache[365] = decodeString(12926, 32268);
        cache[366] = decodeString(12925, 17581);
        cache[367] = decodeString(12924, -29230);
        cache[368] = decodeString(12899, -12444);
        cache[369] = decodeString(12898, 21939);
        cache[370] = decodeString(12897, -2235);
        cache[371] = decodeString(12896, -14998);
        cache[372] = decodeString(12903, -9170);
        cache[373] = decodeString(12902, 134);
        cache[374] = decodeString(12901, -21968);
        cache[375] = decodeString(12900, 14463);
        cache[376] = decodeString(12907, -3916);
        cache[377] = decodeString(12906, -409);
        cache[378] = decodeString(12905, 26230);
        cache[379] = decodeString(12904, 17874);
        cache[380] = decodeString(12911, -23117);
        cache[381] = decodeString(12910, -32085);
        cache[382] = decodeString(12909, 4060);
        cache[383] = decodeString(12908, 20829);
        cache[384] = decodeString(12947, -463);
        cache[385] = decodeString(12946, -23659);
        cache[386] = decodeString(12945, 3479);
        cache[387] = decodeString(12944, 8250);
        cache[388] = decodeString(12951, 8890);
        cache[389] = decodeString(12950, -9917);
        cache[390] = decodeString(12949, 7380);
        cache[391] = decodeString(12948, 17196);
        cache[392] = decodeString(12955, -20614);
        cache[393] = decodeString(12954, -20212);
        cache[394] = decodeString(12953, -7426);
        cache[395] = decodeString(12952, 18926);
        cache[396] = decodeString(12959, -1373);
        cache[397] = decodeString(12958, -10135);
        cache[398] = decodeString(12957, -27505);
        cache[399] = decodeString(12956, -21759);
        cache[400] = decodeString(12931, 24796);
        cache[401] = decodeString(12930, -17663);
        cache[402] = decodeString(12929, -27150);
        cache[403] = decodeString(12928, 25201);
        cache[404] = decodeString(12935, -27372);
        cache[405] = decodeString(12934, -4086);
        cache[406] = decodeString(12933, 11460);
        cache[407] = decodeString(12932, 6037);
        cache[408] = decodeString(12939, 24226);
        cache[409] = decodeString(12938, 32233);
        cache[410] = decodeString(12937, -12514);
        cache[411] = decodeString(12936, -1842);
        cache[412] = decodeString(12943, 16213);
        cache[413] = decodeString(12942, -24206);
        cache[414] = decodeString(12941, 31385);
        cache[415] = decodeString(12940, -19750);
        cache[416] = decodeString(12979, 13624);
        cache[417] = decodeString(12978, -18419);
        cache[418] = decodeString(12977, -23269);
        cache[419] = decodeString(12976, 10576);
        cache[420] = decodeString(12983, 264);
        cache[421] = decodeString(12982, 11986);
        cache[422] = decodeString(12981, -11737);
        cache[423] = decodeString(12980, 27914);
        cache[424] = decodeString(12987, -15242);
        cache[425] = decodeString(12986, -4383);
        cache[426] = decodeString(12985, 17765);
        cache[427] = decodeString(12984, -29218);
        cache[428] = decodeString(12991, -28617);
        cache[429] = decodeString(12990, 30773);
        cache[430] = decodeString(12989, -22269);
        cache[431] = decodeString(12988, -14047);
        cache[432] = decodeString(12963, 21661);
        cache[433] = decodeString(12962, 2327);
        cache[434] = decodeString(12961, 14051);
        cache[435] = decodeString(12960, -9337);
        cache[436] = decodeString(12967, -8088);
        cache[437] = decodeString(12966, -23544);
        cache[438] = decodeString(12965, -11695);
        cache[439] = decodeString(12964, 14985);
        cache[440] = decodeString(12971, -23720);
        cache[441] = decodeString(12970, 2751);
        cache[442] = decodeString(12969, -21731);
        cache[443] = decodeString(12968, -12748);
        cache[444] = decodeString(12975, -30305);
        cache[445] = decodeString(12974, -25934);
        cache[446] = decodeString(12973, 8189);
        cache[447] = decodeString(12972, 26080);
        cache[448] = decodeString(13011, -8899);
        cache[449] = decodeString(13010, -24026);
        cache[450] = decodeString(13009, -9279);
        cache[451] = decodeString(13008, 10610);
        cache[452] = decodeString(13015, 29108);
        cache[453] = decodeString(13014, 19931);
        cache[454] = decodeString(13013, 26707);
        cache[455] = decodeString(13012, 1425);
        cache[456] = decodeString(13019, -5002);
        cache[457] = decodeString(13018, 24123);
        cache[458] = decodeString(13017, -23756);
        cache[459] = decodeString(13016, -3865);
        cache[460] = decodeString(13023, 3901);
        cache[461] = decodeString(13022, -16200);
        cache[462] = decodeString(13021, 1307);
        cache[463] = decodeString(13020, 21951);
        cache[464] = decodeString(12995, -11339);
        cache[465] = decodeString(12994, 26245);
        cache[466] = decodeString(12993, -28622);
        cache[467] = decodeString(12992, -31948);
        cache[468] = decodeString(12999, 13528);
        cache[469] = decodeString(12998, 27777);
        cache[470] = decodeString(12997, 10186);
        cache[471] = decodeString(12996, 3167);
        cache[472] = decodeString(13003, 17957);
        cache[473] = decodeString(13002, -29352);
        cache[474] = decodeString(13001, -24507);
        cache[475] = decodeString(13000, 19282);
        cache[476] = decodeString(13007, 3409);
        cache[477] = decodeString(13006, 10456);
        cache[478] = decodeString(13005, 3048);
        cache[479] = decodeString(13004, 13732);
        cache[480] = decodeString(13043, -23888);
        cache[481] = decodeString(13042, 13778);
        cache[482] = decodeString(13041, 32626);
        cache[483] = decodeString(13040, 19177);
        cache[484] = decodeString(13047, 6008);
        cache[485] = decodeString(13046, -24684);
        cache[486] = decodeString(13045, -27807);
        cache[487] = decodeString(13044, -23796);
        cache[488] = decodeString(13051, 4342);
        cache[489] = decodeString(13050, 31297);
        cache[490] = decodeString(13049, 17405);
        cache[491] = decodeString(13048, 31990);
        cache[492] = decodeString(13055, -20212);
        cache[493] = decodeString(13054, -8202);
        cache[494] = decodeString(13053, -19630);
        cache[495] = decodeString(13052, 30610);
        cache[496] = decodeString(13027, -23300);
        cache[497] = decodeString(13026, -1291);
        cache[498] = decodeString(13025, 7443);
        cache[499] = decodeString(13024, -28834);
        cache[500] = decodeString(13031, -11745);
        cache[501] = decodeString(13030, 6158);
        cache[502] = decodeString(13029, -30671);
        cache[503] = decodeString(13028, -19855);
        cache[504] = decodeString(13035, 19194);
        cache[505] = decodeString(13034, -28869);
        cache[506] = decodeString(13033, -7389);
        cache[507] = decodeString(13032, -281);
        cache[508] = decodeString(13039, 32683);
        cache[509] = decodeString(13038, 18789);
        cache[510] = decodeString(13037, -2417);
        cache[511] = decodeString(13036, 7637);
        cache[512] = decodeString(12563, 6689);
        cache[513] = decodeString(12562, -18953);
        cache[514] = decodeString(12561, -28812);
        cache[515] = decodeString(12560, -9718);
        cache[516] = decodeString(12567, 9747);
        cache[517] = decodeString(12566, -2649);
        cache[518] = decodeString(12565, 8090);
        cache[519] = decodeString(12564, -4502);
        cache[520] = decodeString(12571, 25122);
        cache[521] = decodeString(12570, 15259);
        cache[522] = decodeString(12569, -14889);
        cache[523] = decodeString(12568, -2140);
        cache[524] = decodeString(12575, 12299);
        cache[525] = decodeString(12574, -19568);
        cache[526] = decodeString(12573, 19038);
        cache[527] = decodeString(12572, 7820);
        cache[528] = decodeString(12547, -31790);
        cache[529] = decodeString(12546, 21141);
        cache[530] = decodeString(12545, -19122);
        cache[531] = decodeString(12544, -9184);
        cache[532] = decodeString(12551, -19058);
        cache[533] = decodeString(12550, -6139);
        cache[534] = decodeString(12549, -18108);
        cache[535] = decodeString(12548, 24834);
        cache[536] = decodeString(12555, -15179);
        cache[537] = decodeString(12554, -4316);
        cache[538] = decodeString(12553, 3092);
        cache[539] = decodeString(12552, 6679);
        cache[540] = decodeString(12559, 7316);
        cache[541] = decodeString(12558, 28549);
        cache[542] = decodeString(12557, -12444);
        cache[543] = decodeString(12556, -7729);
        cache[544] = decodeString(12595, 12710);
        cache[545] = decodeString(12594, 19307);
        cache[546] = decodeString(12593, -28881);
        cache[547] = decodeString(12592, -25053);
        cache[548] = decodeString(12599, -31130);
        cache[549] = decodeString(12598, -29716);
        cache[550] = decodeString(12597, 558);
        cache[551] = decodeString(12596, 873);
        cache[552] = decodeString(12603, -22720);
        cache[553] = decodeString(12602, -26926);
        cache[554] = decodeString(12601, 23382);
        cache[555] = decodeString(12600, -30012);
        cache[556] = decodeString(12607, -29743);
        cache[557] = decodeString(12606, 7684);
        cache[558] = decodeString(12605, -13323);
        cache[559] = decodeString(12604, 17956);
        cache[560] = decodeString(12579, 25036);
        cache[561] = decodeString(12578, -24457);
        cache[562] = decodeString(12577, -2374);
        cache[563] = decodeString(12576, -3587);
        cache[564] = decodeString(12583, 18748);
        cache[565] = decodeString(12582, 7743);
        cache[566] = decodeString(12581, -20640);
        cache[567] = decodeString(12580, 23937);
        cache[568] = decodeString(12587, -12612);
        cache[569] = decodeString(12586, -3500);
        cache[570] = decodeString(12585, -20459);
        cache[571] = decodeString(12584, -19181);
        cache[572] = decodeString(12591, 27946);
        cache[573] = decodeString(12590, 15435);
        cache[574] = decodeString(12589, 17647);
        cache[575] = decodeString(12588, 29788);
        cache[576] = decodeString(12627, -7567);
        cache[577] = decodeString(12626, -29931);
        cache[578] = decodeString(12625, 19057);
        cache[579] = decodeString(12624, 16781);
        cache[580] = decodeString(12631, 1991);
        cache[581] = decodeString(12630, 14161);
        cache[582] = decodeString(12629, -8871);
        cache[583] = decodeString(12628, -17498);
        cache[584] = decodeString(12635, 23563);
        cache[585] = decodeString(12634, -2421);
        cache[586] = decodeString(12633, -14278);
        cache[587] = decodeString(12632, -3979);
        cache[588] = decodeString(12639, 3176);
        cache[589] = decodeString(12638, 10426);
        cache[590] = decodeString(12637, -2056);
        cache[591] = decodeString(12636, -30501);
        cache[592] = decodeString(12611, -30399);
        cache[593] = decodeString(12610, 31063);
        cache[594] = decodeString(12609, 16157);
        cache[595] = decodeString(12608, -29823);
        cache[596] = decodeString(12615, 22153);
        cache[597] = decodeString(12614, 2118);
        cache[598] = decodeString(12613, -30574);
        cache[599] = decodeString(12612, 24364);
        cache[600] = decodeString(12619, -25421);
        cache[601] = decodeString(12618, -22194);
        cache[602] = decodeString(12617, 8125);
        cache[603] = decodeString(12616, -10367);
        cache[604] = decodeString(12623, -8937);
        cache[605] = decodeString(12622, -12694);
        cache[606] = decodeString(12621, 32752);
        cache[607] = decodeString(12620, 27081);
        cache[608] = decodeString(12659, 23268);
        cache[609] = decodeString(12658, 31100);
        cache[610] = decodeString(12657, 4893);
        cache[611] = decodeString(12656, -30329);
        cache[612] = decodeString(12663, 25851);
        cache[613] = decodeString(12662, -24396);
        cache[614] = decodeString(12661, -4893);
        cache[615] = decodeString(12660, -31184);
        cache[616] = decodeString(12667, -4865);
        cache[617] = decodeString(12666, -28230);
        cache[618] = decodeString(12665, -11356);
        cache[619] = decodeString(12664, -7324);
        cache[620] = decodeString(12671, 9078);
        cache[621] = decodeString(12670, -14397);
        cache[622] = decodeString(12669, -2070);
        cache[623] = decodeString(12668, 9302);
        cache[624] = decodeString(12643, 15176);
        cache[625] = decodeString(12642, 1760);
        cache[626] = decodeString(12641, -10922);
        cache[627] = decodeString(12640, -29868);
        cache[628] = decodeString(12647, 32282);
        cache[629] = decodeString(12646, -24522);
        cache[630] = decodeString(12645, 26763);
        cache[631] = decodeString(12644, 9189);
        cache[632] = decodeString(12651, 23565);
        cache[633] = decodeString(12650, -30015);
        cache[634] = decodeString(12649, -20037);
        cache[635] = decodeString(12648, 11416);
        cache[636] = decodeString(12655, 24842);
        cache[637] = decodeString(12654, -8261);
        cache[638] = decodeString(12653, -27623);
        cache[639] = decodeString(12652, -1955);
        cache[640] = decodeString(12691, -22230);
        cache[641] = decodeString(12690, 25652);
        cache[642] = decodeString(12689, 31330);
        cache[643] = decodeString(12688, 28392);
        cache[644] = decodeString(12695, -252);
        cache[645] = decodeString(12694, -30230);
        cache[646] = decodeString(12693, 10204);
        cache[647] = decodeString(12692, 1763);
        cache[648] = decodeString(12699, -27);
        cache[649] = decodeString(12698, 19536);
        cache[650] = decodeString(12697, -3728);
        cache[651] = decodeString(12696, 16352);
        cache[652] = decodeString(12703, -16162);
        cache[653] = decodeString(12702, -13896);
        cache[654] = decodeString(12701, -7842);
        cache[655] = decodeString(12700, 1880);
        cache[656] = decodeString(12675, -15035);
        cache[657] = decodeString(12674, -26286);
        cache[658] = decodeString(12673, 5760);
        cache[659] = decodeString(12672, -3497);
        cache[660] = decodeString(12679, 3383);
        cache[661] = decodeString(12678, 17306);
        cache[662] = decodeString(12677, 325);
        cache[663] = decodeString(12676, 6179);
        cache[664] = decodeString(12683, -8869);
        cache[665] = decodeString(12682, 13982);
        cache[666] = decodeString(12681, -9429);
        cache[667] = decodeString(12680, -15816);
        cache[668] = decodeString(12687, 4382);
        cache[669] = decodeString(12686, 32121);
        cache[670] = decodeString(12685, -10294);
        cache[671] = decodeString(12684, 3561);
        cache[672] = decodeString(12723, 32473);
        cache[673] = decodeString(12722, -19396);
        cache[674] = decodeString(12721, 29525);
        cache[675] = decodeString(12720, 28439);
        cache[676] = decodeString(12727, 19342);
        cache[677] = decodeString(12726, 22256);
        cache[678] = decodeString(12725, 21060);
        cache[679] = decodeString(12724, -22582);
        cache[680] = decodeString(12731, -10166);
        cache[681] = decodeString(12730, -23565);
        cache[682] = decodeString(12729, -14728);
        cache[683] = decodeString(12728, -13184);
        cache[684] = decodeString(12735, 18433);
        cache[685] = decodeString(12734, 9460);
        cache[686] = decodeString(12733, -11295);
        cache[687] = decodeString(12732, -15930);
        cache[688] = decodeString(12707, -20365);
        cache[689] = decodeString(12706, 4855);
        cache[690] = decodeString(12705, 19919);
        cache[691] = decodeString(12704, 32614);
        cache[692] = decodeString(12711, 27335);
        cache[693] = decodeString(12710, -28544);
        cache[694] = decodeString(12709, -32243);
        cache[695] = decodeString(12708, -28838);
        cache[696] = decodeString(12715, 20398);
        cache[697] = decodeString(12714, -16203);
        cache[698] = decodeString(12713, -4463);
        cache[699] = decodeString(12712, 29105);
        cache[700] = decodeString(12719, 5506);
        cache[701] = decodeString(12718, -15013);
        cache[702] = decodeString(12717, 640);
        cache[703] = decodeString(12716, 259);
        cache[704] = decodeString(12755, 16886);
        cache[705] = decodeString(12754, 17134);
        cache[706] = decodeString(12753, -27474);
        cache[707] = decodeString(12752, 10312);
        cache[708] = decodeString(12759, -18964);
        cache[709] = decodeString(12758, -21703);
        cache[710] = decodeString(12757, 31529);
        cache[711] = decodeString(12756, 1597);
        cache[712] = decodeString(12763, -10186);
        cache[713] = decodeString(12762, -1759);
        cache[714] = decodeString(12761, 21623);
        cache[715] = decodeString(12760, -22173);
        cache[716] = decodeString(12767, 23495);
        cache[717] = decodeString(12766, -29926);
        cache[718] = decodeString(12765, 5361);
        cache[719] = decodeString(12764, 2075);
        cache[720] = decodeString(12739, 27399);
        cache[721] = decodeString(12738, -24332);
        cache[722] = decodeString(12737, 21525);
        cache[723] = decodeString(12736, -2891);
        cache[724] = decodeString(12743, -27824);
        cache[725] = decodeString(12742, 2893);
        cache[726] = decodeString(12741, -32389);
        cache[727] = decodeString(12740, -14771);
        cache[728] = decodeString(12747, -28777);
        cache[729] = decodeString(12746, -15599);
        cache[730] = decodeString(12745, -31115);
        cache[731] = decodeString(12744, -13791);
        cache[732] = decodeString(12751, 7104);
        cache[733] = decodeString(12750, 19578);
        cache[734] = decodeString(12749, -31082);
        cache[735] = decodeString(12748, -32405);
        cache[736] = decodeString(12787, -10847);
        cache[737] = decodeString(12786, -18201);
        cache[738] = decodeString(12785, 293);
        cache[739] = decodeString(12784, 16896);
        cache[740] = decodeString(12791, -20707);
        cache[741] = decodeString(12790, 10792);
        cache[742] = decodeString(12789, -5080);
        cache[743] = decodeString(12788, -1356);
        cache[744] = decodeString(12795, -15468);
        cache[745] = decodeString(12794, -5293);
        cache[746] = decodeString(12793, -5715);
        cache[747] = decodeString(12792, 27203);
        cache[748] = decodeString(12799, 11596);
        cache[749] = decodeString(12798, -4468);
        cache[750] = decodeString(12797, 3801);
        cache[751] = decodeString(12796, -13686);
        cache[752] = decodeString(12771, -25387);
        cache[753] = decodeString(12770, 5295);
        cache[754] = decodeString(12769, -15367);
        cache[755] = decodeString(12768, 23876);
        cache[756] = decodeString(12775, -7354);
        cache[757] = decodeString(12774, 30536);
        cache[758] = decodeString(12773, 19177);
        cache[759] = decodeString(12772, 28887);
        cache[760] = decodeString(12779, 27660);
        cache[761] = decodeString(12778, 4353);
        cache[762] = decodeString(12777, 28816);
        cache[763] = decodeString(12776, -29383);
        cache[764] = decodeString(12783, 25751);
        cache[765] = decodeString(12782, 12494);
        cache[766] = decodeString(12781, -32389);
        cache[767] = decodeString(12780, -1276);
        cache[768] = decodeString(12307, 22462);
        cache[769] = decodeString(12306, -24661);
        cache[770] = decodeString(12305, -21452);
        cache[771] = decodeString(12304, -21509);
        cache[772] = decodeString(12311, 25233);
        cache[773] = decodeString(12310, -22558);
        cache[774] = decodeString(12309, 32352);
        cache[775] = decodeString(12308, -4129);
        cache[776] = decodeString(12315, 29714);
        cache[777] = decodeString(12314, -15797);
        cache[778] = decodeString(12313, -21969);
        cache[779] = decodeString(12312, 3129);
        cache[780] = decodeString(12319, 21219);
        cache[781] = decodeString(12318, -22399);
        cache[782] = decodeString(12317, -9710);
        cache[783] = decodeString(12316, -568);
        cache[784] = decodeString(12291, 8914);
        cache[785] = decodeString(12290, 13364);
        cache[786] = decodeString(12289, -774);
        cache[787] = decodeString(12288, -2338);
        cache[788] = decodeString(12295, 13752);
        cache[789] = decodeString(12294, 9238);
        cache[790] = decodeString(12293, -15521);
        cache[791] = decodeString(12292, -21468);
        cache[792] = decodeString(12299, -1950);
        cache[793] = decodeString(12298, -18835);
        cache[794] = decodeString(12297, 592);
        cache[795] = decodeString(12296, -11822);
        cache[796] = decodeString(12303, 13610);
        cache[797] = decodeString(12302, -18626);
        cache[798] = decodeString(12301, -6078);
        cache[799] = decodeString(12300, -20392);
        cache[800] = decodeString(12339, -2125);
        cache[801] = decodeString(12338, -27028);
        cache[802] = decodeString(12337, -10999);
        cache[803] = decodeString(12336, -16147);
        cache[804] = decodeString(12343, 9644);
        cache[805] = decodeString(12342, -18523);
        cache[806] = decodeString(12341, -14282);
        cache[807] = decodeString(12340, -9390);
        cache[808] = decodeString(12347, -3492);
        cache[809] = decodeString(12346, 13198);
        cache[810] = decodeString(12345, 1280);
        cache[811] = decodeString(12344, 7115);
        cache[812] = decodeString(12351, 6092);
        cache[813] = decodeString(12350, 23261);
        cache[814] = decodeString(12349, -14171);
        cache[815] = decodeString(12348, -27900);
        cache[816] = decodeString(12323, -23304);
        cache[817] = decodeString(12322, -26847);
        cache[818] = decodeString(12321, 19334);
        cache[819] = decodeString(12320, 3868);
        cache[820] = decodeString(12327, -16191);
        cache[821] = decodeString(12326, -32640);
        cache[822] = decodeString(12325, 2394);
        cache[823] = decodeString(12324, -31378);
        cache[824] = decodeString(12331, 8348);
        cache[825] = decodeString(12330, -28747);
        cache[826] = decodeString(12329, -24158);
        cache[827] = decodeString(12328, -28203);
        cache[828] = decodeString(12335, 28271);
        cache[829] = decodeString(12334, -31931);
        cache[830] = decodeString(12333, -22240);
        cache[831] = decodeString(12332, 21958);
        cache[832] = decodeString(12371, 29648);
        // byte.class sits far from the other primitive slots. Its string goes in
        // decodedStrings[833], which is why decodedStrings must have more than 833 entries.
        cache[833] = byte.class;
        decodedStrings[833] = decodeString(12370, 26805);
        // From here to slot 1235, every cache slot is again a plain decoded string.
        cache[834] = decodeString(12369, 31604);
        cache[835] = decodeString(12368, 11532);
        cache[836] = decodeString(12375, 31937);
        cache[837] = decodeString(12374, 17911);
        cache[838] = decodeString(12373, -20861);
        cache[839] = decodeString(12372, -24899);
        cache[840] = decodeString(12379, -23940);
        cache[841] = decodeString(12378, -20326);
        cache[842] = decodeString(12377, 32166);
        cache[843] = decodeString(12376, -8707);
        cache[844] = decodeString(12383, 15661);
        cache[845] = decodeString(12382, 2099);
        cache[846] = decodeString(12381, -16546);
        cache[847] = decodeString(12380, 18088);
        cache[848] = decodeString(12355, -22570);
        cache[849] = decodeString(12354, 14661);
        cache[850] = decodeString(12353, 32131);
        cache[851] = decodeString(12352, -14002);
        cache[852] = decodeString(12359, 15389);
        cache[853] = decodeString(12358, 26614);
        cache[854] = decodeString(12357, -17880);
        cache[855] = decodeString(12356, -29223);
        cache[856] = decodeString(12363, -19964);
        cache[857] = decodeString(12362, 31810);
        cache[858] = decodeString(12361, 10896);
        cache[859] = decodeString(12360, -30083);
        cache[860] = decodeString(12367, 2661);
        cache[861] = decodeString(12366, 28228);
        cache[862] = decodeString(12365, 9272);
        cache[863] = decodeString(12364, -28551);
        cache[864] = decodeString(12403, 27273);
        cache[865] = decodeString(12402, -2861);
        cache[866] = decodeString(12401, -31868);
        cache[867] = decodeString(12400, 15608);
        cache[868] = decodeString(12407, 8495);
        cache[869] = decodeString(12406, 18978);
        cache[870] = decodeString(12405, 18698);
        cache[871] = decodeString(12404, -8847);
        cache[872] = decodeString(12411, 30763);
        cache[873] = decodeString(12410, 13178);
        cache[874] = decodeString(12409, -31562);
        cache[875] = decodeString(12408, -26774);
        cache[876] = decodeString(12415, 10377);
        cache[877] = decodeString(12414, -28103);
        cache[878] = decodeString(12413, -30725);
        cache[879] = decodeString(12412, 31055);
        cache[880] = decodeString(12387, 25793);
        cache[881] = decodeString(12386, 7520);
        cache[882] = decodeString(12385, 27106);
        cache[883] = decodeString(12384, 19911);
        cache[884] = decodeString(12391, 3571);
        cache[885] = decodeString(12390, 12225);
        cache[886] = decodeString(12389, 24414);
        cache[887] = decodeString(12388, 8958);
        cache[888] = decodeString(12395, 3477);
        cache[889] = decodeString(12394, 31968);
        cache[890] = decodeString(12393, 1155);
        cache[891] = decodeString(12392, -20949);
        cache[892] = decodeString(12399, -1077);
        cache[893] = decodeString(12398, -12757);
        cache[894] = decodeString(12397, -14192);
        cache[895] = decodeString(12396, 20550);
        cache[896] = decodeString(12435, 24677);
        cache[897] = decodeString(12434, -18679);
        cache[898] = decodeString(12433, 588);
        cache[899] = decodeString(12432, 6052);
        cache[900] = decodeString(12439, 9094);
        cache[901] = decodeString(12438, 268);
        cache[902] = decodeString(12437, -6115);
        cache[903] = decodeString(12436, -28484);
        cache[904] = decodeString(12443, 3355);
        cache[905] = decodeString(12442, 19622);
        cache[906] = decodeString(12441, -13861);
        cache[907] = decodeString(12440, 7623);
        cache[908] = decodeString(12447, -21026);
        cache[909] = decodeString(12446, -16456);
        cache[910] = decodeString(12445, -26683);
        cache[911] = decodeString(12444, -8348);
        cache[912] = decodeString(12419, 10406);
        cache[913] = decodeString(12418, 4071);
        cache[914] = decodeString(12417, -8845);
        cache[915] = decodeString(12416, -9453);
        cache[916] = decodeString(12423, 19551);
        cache[917] = decodeString(12422, 16348);
        cache[918] = decodeString(12421, -9089);
        cache[919] = decodeString(12420, 26404);
        cache[920] = decodeString(12427, -15811);
        cache[921] = decodeString(12426, 7923);
        cache[922] = decodeString(12425, 2162);
        cache[923] = decodeString(12424, 4987);
        cache[924] = decodeString(12431, 30554);
        cache[925] = decodeString(12430, 22955);
        cache[926] = decodeString(12429, -1136);
        cache[927] = decodeString(12428, 25361);
        cache[928] = decodeString(12467, 29767);
        cache[929] = decodeString(12466, -9672);
        cache[930] = decodeString(12465, 2779);
        cache[931] = decodeString(12464, -740);
        cache[932] = decodeString(12471, 21038);
        cache[933] = decodeString(12470, 25937);
        cache[934] = decodeString(12469, 21411);
        cache[935] = decodeString(12468, -7343);
        cache[936] = decodeString(12475, 29071);
        cache[937] = decodeString(12474, 19158);
        cache[938] = decodeString(12473, 20019);
        cache[939] = decodeString(12472, 31437);
        cache[940] = decodeString(12479, -22584);
        cache[941] = decodeString(12478, 10780);
        cache[942] = decodeString(12477, -18911);
        cache[943] = decodeString(12476, -2698);
        cache[944] = decodeString(12451, 17528);
        cache[945] = decodeString(12450, -29478);
        cache[946] = decodeString(12449, -30888);
        cache[947] = decodeString(12448, 7914);
        cache[948] = decodeString(12455, 31624);
        cache[949] = decodeString(12454, 23715);
        cache[950] = decodeString(12453, -27548);
        cache[951] = decodeString(12452, 18890);
        cache[952] = decodeString(12459, -3198);
        cache[953] = decodeString(12458, -22060);
        cache[954] = decodeString(12457, -12442);
        cache[955] = decodeString(12456, -5479);
        cache[956] = decodeString(12463, 18594);
        cache[957] = decodeString(12462, -8990);
        cache[958] = decodeString(12461, -29326);
        cache[959] = decodeString(12460, 19484);
        cache[960] = decodeString(12499, 5944);
        cache[961] = decodeString(12498, -25863);
        cache[962] = decodeString(12497, -19909);
        cache[963] = decodeString(12496, -25136);
        cache[964] = decodeString(12503, -31145);
        cache[965] = decodeString(12502, -29171);
        cache[966] = decodeString(12501, -26855);
        cache[967] = decodeString(12500, 27163);
        cache[968] = decodeString(12507, -30867);
        cache[969] = decodeString(12506, -2133);
        cache[970] = decodeString(12505, -21836);
        cache[971] = decodeString(12504, 2368);
        cache[972] = decodeString(12511, -17241);
        cache[973] = decodeString(12510, 2901);
        cache[974] = decodeString(12509, 4177);
        cache[975] = decodeString(12508, 32417);
        cache[976] = decodeString(12483, -5788);
        cache[977] = decodeString(12482, 12788);
        cache[978] = decodeString(12481, 13410);
        cache[979] = decodeString(12480, 18451);
        cache[980] = decodeString(12487, -11850);
        cache[981] = decodeString(12486, -22246);
        cache[982] = decodeString(12485, 5614);
        cache[983] = decodeString(12484, -29278);
        cache[984] = decodeString(12491, 1442);
        cache[985] = decodeString(12490, -27124);
        cache[986] = decodeString(12489, 19654);
        cache[987] = decodeString(12488, 30511);
        cache[988] = decodeString(12495, 14700);
        cache[989] = decodeString(12494, 10609);
        cache[990] = decodeString(12493, 6852);
        cache[991] = decodeString(12492, 30467);
        cache[992] = decodeString(12531, -26468);
        cache[993] = decodeString(12530, 5841);
        cache[994] = decodeString(12529, 17852);
        cache[995] = decodeString(12528, -8439);
        cache[996] = decodeString(12535, 24355);
        cache[997] = decodeString(12534, 12884);
        cache[998] = decodeString(12533, -8196);
        cache[999] = decodeString(12532, 8307);
        cache[1000] = decodeString(12539, 27885);
        cache[1001] = decodeString(12538, 9274);
        cache[1002] = decodeString(12537, -7893);
        cache[1003] = decodeString(12536, -27368);
        cache[1004] = decodeString(12543, 1831);
        cache[1005] = decodeString(12542, -31029);
        cache[1006] = decodeString(12541, 11914);
        cache[1007] = decodeString(12540, -6756);
        cache[1008] = decodeString(12515, 10784);
        cache[1009] = decodeString(12514, -16442);
        cache[1010] = decodeString(12513, 14395);
        cache[1011] = decodeString(12512, -11967);
        cache[1012] = decodeString(12519, -8043);
        cache[1013] = decodeString(12518, -28430);
        cache[1014] = decodeString(12517, -22719);
        cache[1015] = decodeString(12516, -8740);
        cache[1016] = decodeString(12523, -10803);
        cache[1017] = decodeString(12522, -28032);
        cache[1018] = decodeString(12521, 5355);
        cache[1019] = decodeString(12520, 24504);
        cache[1020] = decodeString(12527, -19435);
        cache[1021] = decodeString(12526, 20298);
        cache[1022] = decodeString(12525, 13004);
        cache[1023] = decodeString(12524, -6673);
        cache[1024] = decodeString(14099, -30681);
        cache[1025] = decodeString(14098, 19412);
        cache[1026] = decodeString(14097, 18257);
        cache[1027] = decodeString(14096, -24886);
        cache[1028] = decodeString(14103, -2935);
        cache[1029] = decodeString(14102, -519);
        cache[1030] = decodeString(14101, 10222);
        cache[1031] = decodeString(14100, 18220);
        cache[1032] = decodeString(14107, 20684);
        cache[1033] = decodeString(14106, 18117);
        cache[1034] = decodeString(14105, 32272);
        cache[1035] = decodeString(14104, 15866);
        cache[1036] = decodeString(14111, -5617);
        cache[1037] = decodeString(14110, 7939);
        cache[1038] = decodeString(14109, -26365);
        cache[1039] = decodeString(14108, -25792);
        cache[1040] = decodeString(14083, 14676);
        cache[1041] = decodeString(14082, -24375);
        cache[1042] = decodeString(14081, -23022);
        cache[1043] = decodeString(14080, -17824);
        cache[1044] = decodeString(14087, 11840);
        cache[1045] = decodeString(14086, 23317);
        cache[1046] = decodeString(14085, -22038);
        cache[1047] = decodeString(14084, -12257);
        cache[1048] = decodeString(14091, 17234);
        cache[1049] = decodeString(14090, -13581);
        cache[1050] = decodeString(14089, -1163);
        cache[1051] = decodeString(14088, -28579);
        cache[1052] = decodeString(14095, -20970);
        cache[1053] = decodeString(14094, -32555);
        cache[1054] = decodeString(14093, -3286);
        cache[1055] = decodeString(14092, 7798);
        cache[1056] = decodeString(14131, -5643);
        cache[1057] = decodeString(14130, -30370);
        cache[1058] = decodeString(14129, -9497);
        cache[1059] = decodeString(14128, 32048);
        cache[1060] = decodeString(14135, -29932);
        cache[1061] = decodeString(14134, 521);
        cache[1062] = decodeString(14133, -21989);
        cache[1063] = decodeString(14132, -22052);
        cache[1064] = decodeString(14139, -21896);
        cache[1065] = decodeString(14138, -6402);
        cache[1066] = decodeString(14137, -7232);
        cache[1067] = decodeString(14136, -13754);
        cache[1068] = decodeString(14143, 31836);
        cache[1069] = decodeString(14142, 29878);
        cache[1070] = decodeString(14141, 32182);
        cache[1071] = decodeString(14140, -26561);
        cache[1072] = decodeString(14115, 4248);
        cache[1073] = decodeString(14114, -6732);
        cache[1074] = decodeString(14113, -11945);
        cache[1075] = decodeString(14112, 28505);
        cache[1076] = decodeString(14119, -11699);
        cache[1077] = decodeString(14118, -6597);
        cache[1078] = decodeString(14117, 4947);
        cache[1079] = decodeString(14116, -18145);
        cache[1080] = decodeString(14123, 28164);
        cache[1081] = decodeString(14122, 23474);
        cache[1082] = decodeString(14121, -10931);
        cache[1083] = decodeString(14120, -13546);
        cache[1084] = decodeString(14127, 30184);
        cache[1085] = decodeString(14126, -20119);
        cache[1086] = decodeString(14125, -2390);
        cache[1087] = decodeString(14124, -6790);
        cache[1088] = decodeString(14163, -11307);
        cache[1089] = decodeString(14162, 1317);
        cache[1090] = decodeString(14161, 1334);
        cache[1091] = decodeString(14160, 11143);
        cache[1092] = decodeString(14167, -23495);
        cache[1093] = decodeString(14166, 5698);
        cache[1094] = decodeString(14165, -22500);
        cache[1095] = decodeString(14164, 23311);
        cache[1096] = decodeString(14171, -3915);
        cache[1097] = decodeString(14170, -18203);
        cache[1098] = decodeString(14169, -21351);
        cache[1099] = decodeString(14168, -28924);
        cache[1100] = decodeString(14175, 21924);
        cache[1101] = decodeString(14174, 15940);
        cache[1102] = decodeString(14173, -2805);
        cache[1103] = decodeString(14172, 15309);
        cache[1104] = decodeString(14147, -22030);
        cache[1105] = decodeString(14146, 1860);
        cache[1106] = decodeString(14145, -25575);
        cache[1107] = decodeString(14144, -32459);
        cache[1108] = decodeString(14151, 15225);
        cache[1109] = decodeString(14150, -23398);
        cache[1110] = decodeString(14149, -27258);
        cache[1111] = decodeString(14148, 12319);
        cache[1112] = decodeString(14155, -518);
        cache[1113] = decodeString(14154, -8594);
        cache[1114] = decodeString(14153, 30195);
        cache[1115] = decodeString(14152, -624);
        cache[1116] = decodeString(14159, 14514);
        cache[1117] = decodeString(14158, -4721);
        cache[1118] = decodeString(14157, 23349);
        cache[1119] = decodeString(14156, -12799);
        cache[1120] = decodeString(14195, 3507);
        cache[1121] = decodeString(14194, -9272);
        cache[1122] = decodeString(14193, 8640);
        cache[1123] = decodeString(14192, -18045);
        cache[1124] = decodeString(14199, 21540);
        cache[1125] = decodeString(14198, 2683);
        cache[1126] = decodeString(14197, 5863);
        cache[1127] = decodeString(14196, -4116);
        cache[1128] = decodeString(14203, 27259);
        cache[1129] = decodeString(14202, -8241);
        cache[1130] = decodeString(14201, -22317);
        cache[1131] = decodeString(14200, 25089);
        cache[1132] = decodeString(14207, -10501);
        cache[1133] = decodeString(14206, -27310);
        cache[1134] = decodeString(14205, -27687);
        cache[1135] = decodeString(14204, 255);
        cache[1136] = decodeString(14179, -16956);
        cache[1137] = decodeString(14178, 13961);
        cache[1138] = decodeString(14177, -27350);
        cache[1139] = decodeString(14176, 30772);
        cache[1140] = decodeString(14183, -1980);
        cache[1141] = decodeString(14182, 11029);
        cache[1142] = decodeString(14181, -4044);
        cache[1143] = decodeString(14180, 2260);
        cache[1144] = decodeString(14187, 27487);
        cache[1145] = decodeString(14186, -14375);
        cache[1146] = decodeString(14185, -31581);
        cache[1147] = decodeString(14184, -32495);
        cache[1148] = decodeString(14191, -27669);
        cache[1149] = decodeString(14190, -32756);
        cache[1150] = decodeString(14189, 21073);
        cache[1151] = decodeString(14188, -7680);
        cache[1152] = decodeString(14227, 6485);
        cache[1153] = decodeString(14226, 21650);
        cache[1154] = decodeString(14225, 29167);
        cache[1155] = decodeString(14224, 19379);
        cache[1156] = decodeString(14231, 446);
        cache[1157] = decodeString(14230, 27777);
        cache[1158] = decodeString(14229, 32720);
        cache[1159] = decodeString(14228, -28722);
        cache[1160] = decodeString(14235, 1477);
        cache[1161] = decodeString(14234, -23067);
        cache[1162] = decodeString(14233, -16853);
        cache[1163] = decodeString(14232, 21395);
        cache[1164] = decodeString(14239, -30474);
        cache[1165] = decodeString(14238, -8671);
        cache[1166] = decodeString(14237, 24267);
        cache[1167] = decodeString(14236, -14905);
        cache[1168] = decodeString(14211, 10875);
        cache[1169] = decodeString(14210, -28376);
        cache[1170] = decodeString(14209, -19987);
        cache[1171] = decodeString(14208, -420);
        cache[1172] = decodeString(14215, -15397);
        cache[1173] = decodeString(14214, 29474);
        cache[1174] = decodeString(14213, -30224);
        cache[1175] = decodeString(14212, -6922);
        cache[1176] = decodeString(14219, -28561);
        cache[1177] = decodeString(14218, -10651);
        cache[1178] = decodeString(14217, -5874);
        cache[1179] = decodeString(14216, 15134);
        cache[1180] = decodeString(14223, 30047);
        cache[1181] = decodeString(14222, -9306);
        cache[1182] = decodeString(14221, -18004);
        cache[1183] = decodeString(14220, -9512);
        cache[1184] = decodeString(14259, 4863);
        cache[1185] = decodeString(14258, -10510);
        cache[1186] = decodeString(14257, -15547);
        cache[1187] = decodeString(14256, 10099);
        cache[1188] = decodeString(14263, 1985);
        cache[1189] = decodeString(14262, 25887);
        cache[1190] = decodeString(14261, 21008);
        cache[1191] = decodeString(14260, 691);
        cache[1192] = decodeString(14267, 26519);
        cache[1193] = decodeString(14266, 2168);
        cache[1194] = decodeString(14265, -10602);
        cache[1195] = decodeString(14264, -3866);
        cache[1196] = decodeString(14271, -10507);
        cache[1197] = decodeString(14270, 4664);
        cache[1198] = decodeString(14269, -5915);
        cache[1199] = decodeString(14268, 25665);
        cache[1200] = decodeString(14243, -5696);
        cache[1201] = decodeString(14242, 2628);
        cache[1202] = decodeString(14241, 10046);
        cache[1203] = decodeString(14240, -29590);
        cache[1204] = decodeString(14247, 4748);
        cache[1205] = decodeString(14246, -19384);
        cache[1206] = decodeString(14245, 8614);
        cache[1207] = decodeString(14244, -21849);
        cache[1208] = decodeString(14251, -11474);
        cache[1209] = decodeString(14250, -18144);
        cache[1210] = decodeString(14249, -3124);
        cache[1211] = decodeString(14248, 1413);
        cache[1212] = decodeString(14255, -17944);
        cache[1213] = decodeString(14254, -1153);
        cache[1214] = decodeString(14253, -7995);
        cache[1215] = decodeString(14252, -28686);
        cache[1216] = decodeString(14291, -23777);
        cache[1217] = decodeString(14290, 18796);
        cache[1218] = decodeString(14289, -901);
        cache[1219] = decodeString(14288, 17227);
        cache[1220] = decodeString(14295, -16113);
        cache[1221] = decodeString(14294, -32753);
        cache[1222] = decodeString(14293, -3855);
        cache[1223] = decodeString(14292, 23656);
        cache[1224] = decodeString(14299, -21822);
        cache[1225] = decodeString(14298, 17736);
        cache[1226] = decodeString(14297, 8795);
        cache[1227] = decodeString(14296, 30044);
        cache[1228] = decodeString(14303, 7651);
        cache[1229] = decodeString(14302, 8755);
        cache[1230] = decodeString(14301, -19370);
        cache[1231] = decodeString(14300, 6612);
        cache[1232] = decodeString(14275, -32482);
        cache[1233] = decodeString(14274, -16420);
        cache[1234] = decodeString(14273, 11826);
        cache[1235] = decodeString(14272, -20098);
        // The last primitive slot. decodedStrings[1236] is the highest index this method writes in
        // that array.
        cache[1236] = float.class;
        decodedStrings[1236] = decodeString(14279, 1670);
        // The remaining slots, up to 2261, hold only decoded strings. 2261 is the highest cache
        // index written.
        cache[1237] = decodeString(14278, -21995);
        cache[1238] = decodeString(14277, -20982);
        cache[1239] = decodeString(14276, 21040);
        cache[1240] = decodeString(14283, -16266);
        cache[1241] = decodeString(14282, 17981);
        cache[1242] = decodeString(14281, -22798);
        cache[1243] = decodeString(14280, 2879);
        cache[1244] = decodeString(14287, 18342);
        cache[1245] = decodeString(14286, -25062);
        cache[1246] = decodeString(14285, 25017);
        cache[1247] = decodeString(14284, -26479);
        cache[1248] = decodeString(14323, 7971);
        cache[1249] = decodeString(14322, 19785);
        cache[1250] = decodeString(14321, 14377);
        cache[1251] = decodeString(14320, 32249);
        cache[1252] = decodeString(14327, 22752);
        cache[1253] = decodeString(14326, 6272);
        cache[1254] = decodeString(14325, 12689);
        cache[1255] = decodeString(14324, -30070);
        cache[1256] = decodeString(14331, -23771);
        cache[1257] = decodeString(14330, 25308);
        cache[1258] = decodeString(14329, -27048);
        cache[1259] = decodeString(14328, 21008);
        cache[1260] = decodeString(14335, 12613);
        cache[1261] = decodeString(14334, -13840);
        cache[1262] = decodeString(14333, -7792);
        cache[1263] = decodeString(14332, -21750);
        cache[1264] = decodeString(14307, 74);
        cache[1265] = decodeString(14306, 10235);
        cache[1266] = decodeString(14305, 575);
        cache[1267] = decodeString(14304, -13536);
        cache[1268] = decodeString(14311, 23219);
        cache[1269] = decodeString(14310, -22074);
        cache[1270] = decodeString(14309, 5647);
        cache[1271] = decodeString(14308, 20849);
        cache[1272] = decodeString(14315, 13221);
        cache[1273] = decodeString(14314, -17521);
        cache[1274] = decodeString(14313, -3679);
        cache[1275] = decodeString(14312, -17139);
        cache[1276] = decodeString(14319, -30313);
        cache[1277] = decodeString(14318, 532);
        cache[1278] = decodeString(14317, 19029);
        cache[1279] = decodeString(14316, -23187);
        cache[1280] = decodeString(13843, -28083);
        cache[1281] = decodeString(13842, -5424);
        cache[1282] = decodeString(13841, 27120);
        cache[1283] = decodeString(13840, -7020);
        cache[1284] = decodeString(13847, -1694);
        cache[1285] = decodeString(13846, 23369);
        cache[1286] = decodeString(13845, -17321);
        cache[1287] = decodeString(13844, -25535);
        cache[1288] = decodeString(13851, 27950);
        cache[1289] = decodeString(13850, 6191);
        cache[1290] = decodeString(13849, 7422);
        cache[1291] = decodeString(13848, 24104);
        cache[1292] = decodeString(13855, 24548);
        cache[1293] = decodeString(13854, 26071);
        cache[1294] = decodeString(13853, 4511);
        cache[1295] = decodeString(13852, -17253);
        cache[1296] = decodeString(13827, 29122);
        cache[1297] = decodeString(13826, 24332);
        cache[1298] = decodeString(13825, -26391);
        cache[1299] = decodeString(13824, 15564);
        cache[1300] = decodeString(13831, -27200);
        cache[1301] = decodeString(13830, -27157);
        cache[1302] = decodeString(13829, -7101);
        cache[1303] = decodeString(13828, -14610);
        cache[1304] = decodeString(13835, 11749);
        cache[1305] = decodeString(13834, 27782);
        cache[1306] = decodeString(13833, -5499);
        cache[1307] = decodeString(13832, -729);
        cache[1308] = decodeString(13839, 2643);
        cache[1309] = decodeString(13838, 9784);
        cache[1310] = decodeString(13837, -10559);
        cache[1311] = decodeString(13836, 29652);
        cache[1312] = decodeString(13875, 943);
        cache[1313] = decodeString(13874, 30129);
        cache[1314] = decodeString(13873, 25107);
        cache[1315] = decodeString(13872, -32472);
        cache[1316] = decodeString(13879, -5858);
        cache[1317] = decodeString(13878, 26407);
        cache[1318] = decodeString(13877, 25217);
        cache[1319] = decodeString(13876, -10038);
        cache[1320] = decodeString(13883, 28903);
        cache[1321] = decodeString(13882, 29459);
        cache[1322] = decodeString(13881, -14501);
        cache[1323] = decodeString(13880, -14375);
        cache[1324] = decodeString(13887, 12328);
        cache[1325] = decodeString(13886, 28338);
        cache[1326] = decodeString(13885, -4078);
        cache[1327] = decodeString(13884, -19967);
        cache[1328] = decodeString(13859, 1859);
        cache[1329] = decodeString(13858, -14726);
        cache[1330] = decodeString(13857, 27811);
        cache[1331] = decodeString(13856, 28490);
        cache[1332] = decodeString(13863, 1521);
        cache[1333] = decodeString(13862, -12543);
        cache[1334] = decodeString(13861, 27297);
        cache[1335] = decodeString(13860, 9600);
        cache[1336] = decodeString(13867, 8449);
        cache[1337] = decodeString(13866, -20129);
        cache[1338] = decodeString(13865, -25096);
        cache[1339] = decodeString(13864, 26406);
        cache[1340] = decodeString(13871, -28353);
        cache[1341] = decodeString(13870, 11991);
        cache[1342] = decodeString(13869, 31602);
        cache[1343] = decodeString(13868, 22375);
        cache[1344] = decodeString(13907, -6829);
        cache[1345] = decodeString(13906, -30843);
        cache[1346] = decodeString(13905, -27961);
        cache[1347] = decodeString(13904, -14602);
        cache[1348] = decodeString(13911, 7659);
        cache[1349] = decodeString(13910, 9404);
        cache[1350] = decodeString(13909, 19851);
        cache[1351] = decodeString(13908, 12900);
        cache[1352] = decodeString(13915, -8336);
        cache[1353] = decodeString(13914, -7418);
        cache[1354] = decodeString(13913, -22097);
        cache[1355] = decodeString(13912, 14760);
        cache[1356] = decodeString(13919, -18421);
        cache[1357] = decodeString(13918, -27090);
        cache[1358] = decodeString(13917, -5582);
        cache[1359] = decodeString(13916, 22234);
        cache[1360] = decodeString(13891, 20023);
        cache[1361] = decodeString(13890, -1617);
        cache[1362] = decodeString(13889, -27663);
        cache[1363] = decodeString(13888, 32432);
        cache[1364] = decodeString(13895, 8808);
        cache[1365] = decodeString(13894, -20091);
        cache[1366] = decodeString(13893, -28660);
        cache[1367] = decodeString(13892, 5664);
        cache[1368] = decodeString(13899, 24649);
        cache[1369] = decodeString(13898, 29421);
        cache[1370] = decodeString(13897, 21387);
        cache[1371] = decodeString(13896, -19211);
        cache[1372] = decodeString(13903, 21981);
        cache[1373] = decodeString(13902, -31292);
        cache[1374] = decodeString(13901, -1483);
        cache[1375] = decodeString(13900, -5891);
        cache[1376] = decodeString(13939, 11802);
        cache[1377] = decodeString(13938, -9946);
        cache[1378] = decodeString(13937, 5832);
        cache[1379] = decodeString(13936, -575);
        cache[1380] = decodeString(13943, 27268);
        cache[1381] = decodeString(13942, 22471);
        cache[1382] = decodeString(13941, 12667);
        cache[1383] = decodeString(13940, 20171);
        cache[1384] = decodeString(13947, -15363);
        cache[1385] = decodeString(13946, -26534);
        cache[1386] = decodeString(13945, 27359);
        cache[1387] = decodeString(13944, -25813);
        cache[1388] = decodeString(13951, 8758);
        cache[1389] = decodeString(13950, -11955);
        cache[1390] = decodeString(13949, 3135);
        cache[1391] = decodeString(13948, 21261);
        cache[1392] = decodeString(13923, -18832);
        cache[1393] = decodeString(13922, -24850);
        cache[1394] = decodeString(13921, 2499);
        cache[1395] = decodeString(13920, 19912);
        cache[1396] = decodeString(13927, -3742);
        cache[1397] = decodeString(13926, -6664);
        cache[1398] = decodeString(13925, -28747);
        cache[1399] = decodeString(13924, -5290);
        cache[1400] = decodeString(13931, 8979);
        cache[1401] = decodeString(13930, -18821);
        cache[1402] = decodeString(13929, 30020);
        cache[1403] = decodeString(13928, -82);
        cache[1404] = decodeString(13935, -18003);
        cache[1405] = decodeString(13934, 32477);
        cache[1406] = decodeString(13933, 22534);
        cache[1407] = decodeString(13932, -27020);
        cache[1408] = decodeString(13971, -2033);
        cache[1409] = decodeString(13970, -8234);
        cache[1410] = decodeString(13969, -23859);
        cache[1411] = decodeString(13968, 19354);
        cache[1412] = decodeString(13975, 27591);
        cache[1413] = decodeString(13974, -1374);
        cache[1414] = decodeString(13973, -2112);
        cache[1415] = decodeString(13972, 16484);
        cache[1416] = decodeString(13979, 23361);
        cache[1417] = decodeString(13978, 27866);
        cache[1418] = decodeString(13977, -4903);
        cache[1419] = decodeString(13976, 7494);
        cache[1420] = decodeString(13983, -3862);
        cache[1421] = decodeString(13982, -17619);
        cache[1422] = decodeString(13981, -23425);
        cache[1423] = decodeString(13980, -22019);
        cache[1424] = decodeString(13955, 18215);
        cache[1425] = decodeString(13954, -21622);
        cache[1426] = decodeString(13953, 32328);
        cache[1427] = decodeString(13952, 32607);
        cache[1428] = decodeString(13959, 28284);
        cache[1429] = decodeString(13958, 9290);
        cache[1430] = decodeString(13957, 12042);
        cache[1431] = decodeString(13956, -23246);
        cache[1432] = decodeString(13963, -13176);
        cache[1433] = decodeString(13962, -14812);
        cache[1434] = decodeString(13961, 2399);
        cache[1435] = decodeString(13960, -14029);
        cache[1436] = decodeString(13967, 24668);
        cache[1437] = decodeString(13966, -30935);
        cache[1438] = decodeString(13965, 11861);
        cache[1439] = decodeString(13964, 21124);
        cache[1440] = decodeString(14003, -13189);
        cache[1441] = decodeString(14002, -21597);
        cache[1442] = decodeString(14001, 13271);
        cache[1443] = decodeString(14000, 5412);
        cache[1444] = decodeString(14007, -370);
        cache[1445] = decodeString(14006, 31396);
        cache[1446] = decodeString(14005, -27074);
        cache[1447] = decodeString(14004, -32337);
        cache[1448] = decodeString(14011, -23315);
        cache[1449] = decodeString(14010, -18327);
        cache[1450] = decodeString(14009, -19757);
        cache[1451] = decodeString(14008, -18265);
        cache[1452] = decodeString(14015, -358);
        cache[1453] = decodeString(14014, -24962);
        cache[1454] = decodeString(14013, 19134);
        cache[1455] = decodeString(14012, 19936);
        cache[1456] = decodeString(13987, -19643);
        cache[1457] = decodeString(13986, 5813);
        cache[1458] = decodeString(13985, 14307);
        cache[1459] = decodeString(13984, 28567);
        cache[1460] = decodeString(13991, 30083);
        cache[1461] = decodeString(13990, 4677);
        cache[1462] = decodeString(13989, -30948);
        cache[1463] = decodeString(13988, -15089);
        cache[1464] = decodeString(13995, 3895);
        cache[1465] = decodeString(13994, -19279);
        cache[1466] = decodeString(13993, 492);
        cache[1467] = decodeString(13992, 4826);
        cache[1468] = decodeString(13999, -2914);
        cache[1469] = decodeString(13998, -17338);
        cache[1470] = decodeString(13997, 9072);
        cache[1471] = decodeString(13996, 31461);
        cache[1472] = decodeString(14035, 7179);
        cache[1473] = decodeString(14034, 21848);
        cache[1474] = decodeString(14033, 32282);
        cache[1475] = decodeString(14032, -23540);
        cache[1476] = decodeString(14039, 24614);
        cache[1477] = decodeString(14038, 24559);
        cache[1478] = decodeString(14037, -25343);
        cache[1479] = decodeString(14036, 25647);
        cache[1480] = decodeString(14043, -8147);
        cache[1481] = decodeString(14042, 30191);
        cache[1482] = decodeString(14041, 8269);
        cache[1483] = decodeString(14040, 12265);
        cache[1484] = decodeString(14047, 5663);
        cache[1485] = decodeString(14046, -7608);
        cache[1486] = decodeString(14045, 2779);
        cache[1487] = decodeString(14044, -13562);
        cache[1488] = decodeString(14019, -24596);
        cache[1489] = decodeString(14018, 15322);
        cache[1490] = decodeString(14017, 13924);
        cache[1491] = decodeString(14016, 3605);
        cache[1492] = decodeString(14023, -32513);
        cache[1493] = decodeString(14022, -22091);
        cache[1494] = decodeString(14021, -7877);
        cache[1495] = decodeString(14020, -16640);
        cache[1496] = decodeString(14027, 19711);
        cache[1497] = decodeString(14026, 21958);
        cache[1498] = decodeString(14025, -25734);
        cache[1499] = decodeString(14024, 29728);
        cache[1500] = decodeString(14031, -18452);
        cache[1501] = decodeString(14030, -22247);
        cache[1502] = decodeString(14029, 3722);
        cache[1503] = decodeString(14028, -27322);
        cache[1504] = decodeString(14067, 11663);
        cache[1505] = decodeString(14066, 24675);
        cache[1506] = decodeString(14065, -8570);
        cache[1507] = decodeString(14064, 29735);
        cache[1508] = decodeString(14071, -2948);
        cache[1509] = decodeString(14070, -17147);
        cache[1510] = decodeString(14069, -27965);
        cache[1511] = decodeString(14068, 26666);
        cache[1512] = decodeString(14075, -24646);
        cache[1513] = decodeString(14074, -30890);
        cache[1514] = decodeString(14073, -17365);
        cache[1515] = decodeString(14072, 1442);
        cache[1516] = decodeString(14079, 20654);
        cache[1517] = decodeString(14078, 13179);
        cache[1518] = decodeString(14077, 24882);
        cache[1519] = decodeString(14076, -22017);
        cache[1520] = decodeString(14051, -29803);
        cache[1521] = decodeString(14050, 22815);
        cache[1522] = decodeString(14049, 2514);
        cache[1523] = decodeString(14048, -9909);
        cache[1524] = decodeString(14055, 10137);
        cache[1525] = decodeString(14054, 32070);
        cache[1526] = decodeString(14053, -25223);
        cache[1527] = decodeString(14052, 30785);
        cache[1528] = decodeString(14059, 21052);
        cache[1529] = decodeString(14058, 29799);
        cache[1530] = decodeString(14057, -31087);
        cache[1531] = decodeString(14056, 14157);
        cache[1532] = decodeString(14063, 3869);
        cache[1533] = decodeString(14062, -9669);
        cache[1534] = decodeString(14061, 22546);
        cache[1535] = decodeString(14060, -6394);
        cache[1536] = decodeString(13587, 130);
        cache[1537] = decodeString(13586, 933);
        cache[1538] = decodeString(13585, 12327);
        cache[1539] = decodeString(13584, -2551);
        cache[1540] = decodeString(13591, 6983);
        cache[1541] = decodeString(13590, -8810);
        cache[1542] = decodeString(13589, 8783);
        cache[1543] = decodeString(13588, -9262);
        cache[1544] = decodeString(13595, 32397);
        cache[1545] = decodeString(13594, 25356);
        cache[1546] = decodeString(13593, 5983);
        cache[1547] = decodeString(13592, -8754);
        cache[1548] = decodeString(13599, 15528);
        cache[1549] = decodeString(13598, 30288);
        cache[1550] = decodeString(13597, -11864);
        cache[1551] = decodeString(13596, 6919);
        cache[1552] = decodeString(13571, 13751);
        cache[1553] = decodeString(13570, 20270);
        cache[1554] = decodeString(13569, -28070);
        cache[1555] = decodeString(13568, -16200);
        cache[1556] = decodeString(13575, -8516);
        cache[1557] = decodeString(13574, 25805);
        cache[1558] = decodeString(13573, -3289);
        cache[1559] = decodeString(13572, 19761);
        cache[1560] = decodeString(13579, 23898);
        cache[1561] = decodeString(13578, -9147);
        cache[1562] = decodeString(13577, -4609);
        cache[1563] = decodeString(13576, 14580);
        cache[1564] = decodeString(13583, 16971);
        cache[1565] = decodeString(13582, 29311);
        cache[1566] = decodeString(13581, -19636);
        cache[1567] = decodeString(13580, -8471);
        cache[1568] = decodeString(13619, -5507);
        cache[1569] = decodeString(13618, 12546);
        cache[1570] = decodeString(13617, 25673);
        cache[1571] = decodeString(13616, -18156);
        cache[1572] = decodeString(13623, -13825);
        cache[1573] = decodeString(13622, -7860);
        cache[1574] = decodeString(13621, -20674);
        cache[1575] = decodeString(13620, -14445);
        cache[1576] = decodeString(13627, -7520);
        cache[1577] = decodeString(13626, -13449);
        cache[1578] = decodeString(13625, -7981);
        cache[1579] = decodeString(13624, -20448);
        cache[1580] = decodeString(13631, 595);
        cache[1581] = decodeString(13630, 11016);
        cache[1582] = decodeString(13629, 25740);
        cache[1583] = decodeString(13628, 8391);
        cache[1584] = decodeString(13603, -23284);
        cache[1585] = decodeString(13602, 7869);
        cache[1586] = decodeString(13601, 1086);
        cache[1587] = decodeString(13600, 30859);
        cache[1588] = decodeString(13607, 31979);
        cache[1589] = decodeString(13606, -31485);
        cache[1590] = decodeString(13605, -24029);
        cache[1591] = decodeString(13604, 12136);
        cache[1592] = decodeString(13611, 31129);
        cache[1593] = decodeString(13610, 5299);
        cache[1594] = decodeString(13609, 25624);
        cache[1595] = decodeString(13608, 26380);
        cache[1596] = decodeString(13615, -14789);
        cache[1597] = decodeString(13614, 4273);
        cache[1598] = decodeString(13613, -28995);
        cache[1599] = decodeString(13612, -32338);
        cache[1600] = decodeString(13651, -1981);
        cache[1601] = decodeString(13650, -2505);
        cache[1602] = decodeString(13649, -30197);
        cache[1603] = decodeString(13648, -10341);
        cache[1604] = decodeString(13655, -841);
        cache[1605] = decodeString(13654, 4659);
        cache[1606] = decodeString(13653, -2103);
        cache[1607] = decodeString(13652, -1122);
        cache[1608] = decodeString(13659, 22591);
        cache[1609] = decodeString(13658, 15396);
        cache[1610] = decodeString(13657, 8558);
        cache[1611] = decodeString(13656, -3269);
        cache[1612] = decodeString(13663, 23661);
        cache[1613] = decodeString(13662, -1829);
        cache[1614] = decodeString(13661, -1442);
        cache[1615] = decodeString(13660, -27086);
        cache[1616] = decodeString(13635, 9163);
        cache[1617] = decodeString(13634, -6521);
        cache[1618] = decodeString(13633, 22123);
        cache[1619] = decodeString(13632, -16577);
        cache[1620] = decodeString(13639, -21990);
        cache[1621] = decodeString(13638, -22661);
        cache[1622] = decodeString(13637, 32542);
        cache[1623] = decodeString(13636, -7967);
        cache[1624] = decodeString(13643, 10054);
        cache[1625] = decodeString(13642, 8386);
        cache[1626] = decodeString(13641, 10055);
        cache[1627] = decodeString(13640, 1203);
        cache[1628] = decodeString(13647, 8797);
        cache[1629] = decodeString(13646, -17041);
        cache[1630] = decodeString(13645, 24416);
        cache[1631] = decodeString(13644, 22579);
        cache[1632] = decodeString(13683, 21741);
        cache[1633] = decodeString(13682, -11313);
        cache[1634] = decodeString(13681, -14356);
        cache[1635] = decodeString(13680, 27984);
        cache[1636] = decodeString(13687, 23560);
        cache[1637] = decodeString(13686, -13347);
        cache[1638] = decodeString(13685, 5876);
        cache[1639] = decodeString(13684, -18941);
        cache[1640] = decodeString(13691, -7075);
        cache[1641] = decodeString(13690, -9085);
        cache[1642] = decodeString(13689, 11210);
        cache[1643] = decodeString(13688, -11770);
        cache[1644] = decodeString(13695, -19212);
        cache[1645] = decodeString(13694, -26536);
        cache[1646] = decodeString(13693, 14375);
        cache[1647] = decodeString(13692, -4129);
        cache[1648] = decodeString(13667, -3695);
        cache[1649] = decodeString(13666, 13481);
        cache[1650] = decodeString(13665, -14596);
        cache[1651] = decodeString(13664, -3191);
        cache[1652] = decodeString(13671, 29967);
        cache[1653] = decodeString(13670, -4616);
        cache[1654] = decodeString(13669, -21636);
        cache[1655] = decodeString(13668, -3082);
        cache[1656] = decodeString(13675, -15988);
        cache[1657] = decodeString(13674, 1780);
        cache[1658] = decodeString(13673, 10073);
        cache[1659] = decodeString(13672, 26519);
        cache[1660] = decodeString(13679, -13633);
        cache[1661] = decodeString(13678, -5618);
        cache[1662] = decodeString(13677, 22337);
        cache[1663] = decodeString(13676, -13821);
        cache[1664] = decodeString(13715, -30490);
        cache[1665] = decodeString(13714, 23861);
        cache[1666] = decodeString(13713, -10546);
        cache[1667] = decodeString(13712, -26119);
        cache[1668] = decodeString(13719, 7782);
        cache[1669] = decodeString(13718, 11817);
        cache[1670] = decodeString(13717, 25498);
        cache[1671] = decodeString(13716, 13754);
        cache[1672] = decodeString(13723, -19388);
        cache[1673] = decodeString(13722, 17784);
        cache[1674] = decodeString(13721, -3481);
        cache[1675] = decodeString(13720, 9130);
        cache[1676] = decodeString(13727, -19647);
        cache[1677] = decodeString(13726, -25990);
        cache[1678] = decodeString(13725, -14818);
        cache[1679] = decodeString(13724, 14540);
        cache[1680] = decodeString(13699, -24571);
        cache[1681] = decodeString(13698, -4986);
        cache[1682] = decodeString(13697, -9908);
        cache[1683] = decodeString(13696, 24047);
        cache[1684] = decodeString(13703, 4633);
        cache[1685] = decodeString(13702, -22286);
        cache[1686] = decodeString(13701, 17839);
        cache[1687] = decodeString(13700, 7074);
        cache[1688] = decodeString(13707, 2960);
        cache[1689] = decodeString(13706, 3538);
        cache[1690] = decodeString(13705, 13317);
        cache[1691] = decodeString(13704, 133);
        cache[1692] = decodeString(13711, -25940);
        cache[1693] = decodeString(13710, -14384);
        cache[1694] = decodeString(13709, -14634);
        cache[1695] = decodeString(13708, 18108);
        cache[1696] = decodeString(13747, -17948);
        cache[1697] = decodeString(13746, -7965);
        cache[1698] = decodeString(13745, -30196);
        cache[1699] = decodeString(13744, 2033);
        cache[1700] = decodeString(13751, 18358);
        cache[1701] = decodeString(13750, -1464);
        cache[1702] = decodeString(13749, 26520);
        cache[1703] = decodeString(13748, -28435);
        cache[1704] = decodeString(13755, -24313);
        cache[1705] = decodeString(13754, 24561);
        cache[1706] = decodeString(13753, 4207);
        cache[1707] = decodeString(13752, -6346);
        cache[1708] = decodeString(13759, 32746);
        cache[1709] = decodeString(13758, 19454);
        cache[1710] = decodeString(13757, 27968);
        cache[1711] = decodeString(13756, 11564);
        cache[1712] = decodeString(13731, 13612);
        cache[1713] = decodeString(13730, -25557);
        cache[1714] = decodeString(13729, 13725);
        cache[1715] = decodeString(13728, -28737);
        cache[1716] = decodeString(13735, -28404);
        cache[1717] = decodeString(13734, 15186);
        cache[1718] = decodeString(13733, 13194);
        cache[1719] = decodeString(13732, -12267);
        cache[1720] = decodeString(13739, -23999);
        cache[1721] = decodeString(13738, -2077);
        cache[1722] = decodeString(13737, 14530);
        cache[1723] = decodeString(13736, 19993);
        cache[1724] = decodeString(13743, -161);
        cache[1725] = decodeString(13742, 19793);
        cache[1726] = decodeString(13741, -30572);
        cache[1727] = decodeString(13740, 16326);
        cache[1728] = decodeString(13779, -19963);
        cache[1729] = decodeString(13778, -23754);
        cache[1730] = decodeString(13777, 22336);
        cache[1731] = decodeString(13776, 8424);
        cache[1732] = decodeString(13783, 20282);
        cache[1733] = decodeString(13782, 19552);
        cache[1734] = decodeString(13781, -24775);
        cache[1735] = decodeString(13780, 14734);
        cache[1736] = decodeString(13787, -28894);
        cache[1737] = decodeString(13786, 3127);
        cache[1738] = decodeString(13785, -7708);
        cache[1739] = decodeString(13784, -19005);
        cache[1740] = decodeString(13791, 28023);
        cache[1741] = decodeString(13790, -26185);
        cache[1742] = decodeString(13789, 20334);
        cache[1743] = decodeString(13788, 12587);
        cache[1744] = decodeString(13763, -7112);
        cache[1745] = decodeString(13762, -20931);
        cache[1746] = decodeString(13761, -8663);
        cache[1747] = decodeString(13760, -17879);
        cache[1748] = decodeString(13767, 4174);
        cache[1749] = decodeString(13766, 10317);
        cache[1750] = decodeString(13765, -4996);
        cache[1751] = decodeString(13764, 694);
        cache[1752] = decodeString(13771, -5098);
        cache[1753] = decodeString(13770, 29496);
        cache[1754] = decodeString(13769, -4146);
        cache[1755] = decodeString(13768, 7364);
        cache[1756] = decodeString(13775, 29300);
        cache[1757] = decodeString(13774, -18480);
        cache[1758] = decodeString(13773, 31950);
        cache[1759] = decodeString(13772, -3001);
        cache[1760] = decodeString(13811, -29761);
        cache[1761] = decodeString(13810, -17867);
        cache[1762] = decodeString(13809, -2414);
        cache[1763] = decodeString(13808, -21507);
        cache[1764] = decodeString(13815, 3024);
        cache[1765] = decodeString(13814, -6281);
        cache[1766] = decodeString(13813, -26639);
        cache[1767] = decodeString(13812, -8311);
        cache[1768] = decodeString(13819, -24683);
        cache[1769] = decodeString(13818, -1655);
        cache[1770] = decodeString(13817, 32117);
        cache[1771] = decodeString(13816, -4342);
        cache[1772] = decodeString(13823, 5760);
        cache[1773] = decodeString(13822, -22420);
        cache[1774] = decodeString(13821, 23338);
        cache[1775] = decodeString(13820, 19707);
        cache[1776] = decodeString(13795, 28866);
        cache[1777] = decodeString(13794, -25590);
        cache[1778] = decodeString(13793, -31761);
        cache[1779] = decodeString(13792, 7232);
        cache[1780] = decodeString(13799, -16999);
        cache[1781] = decodeString(13798, -5561);
        cache[1782] = decodeString(13797, -15378);
        cache[1783] = decodeString(13796, -9581);
        cache[1784] = decodeString(13803, 25696);
        cache[1785] = decodeString(13802, -11233);
        cache[1786] = decodeString(13801, -22971);
        cache[1787] = decodeString(13800, -18283);
        cache[1788] = decodeString(13807, -18338);
        cache[1789] = decodeString(13806, -23307);
        cache[1790] = decodeString(13805, -20055);
        cache[1791] = decodeString(13804, -7783);
        cache[1792] = decodeString(13331, -4727);
        cache[1793] = decodeString(13330, -12073);
        cache[1794] = decodeString(13329, 25215);
        cache[1795] = decodeString(13328, -24050);
        cache[1796] = decodeString(13335, 19331);
        cache[1797] = decodeString(13334, -29500);
        cache[1798] = decodeString(13333, 31109);
        cache[1799] = decodeString(13332, 5872);
        cache[1800] = decodeString(13339, 19255);
        cache[1801] = decodeString(13338, -26829);
        cache[1802] = decodeString(13337, -25977);
        cache[1803] = decodeString(13336, -30127);
        cache[1804] = decodeString(13343, -31436);
        cache[1805] = decodeString(13342, 30484);
        cache[1806] = decodeString(13341, 20656);
        cache[1807] = decodeString(13340, 8321);
        cache[1808] = decodeString(13315, 28551);
        cache[1809] = decodeString(13314, 3100);
        cache[1810] = decodeString(13313, -608);
        cache[1811] = decodeString(13312, 30755);
        cache[1812] = decodeString(13319, 26937);
        cache[1813] = decodeString(13318, 9125);
        cache[1814] = decodeString(13317, 14266);
        cache[1815] = decodeString(13316, 27830);
        cache[1816] = decodeString(13323, 2454);
        cache[1817] = decodeString(13322, 2506);
        cache[1818] = decodeString(13321, -14279);
        cache[1819] = decodeString(13320, -6283);
        cache[1820] = decodeString(13327, 14156);
        cache[1821] = decodeString(13326, -31190);
        cache[1822] = decodeString(13325, 24572);
        cache[1823] = decodeString(13324, -31027);
        cache[1824] = decodeString(13363, -31962);
        cache[1825] = decodeString(13362, 3310);
        cache[1826] = decodeString(13361, -26564);
        cache[1827] = decodeString(13360, -27841);
        cache[1828] = decodeString(13367, -19422);
        cache[1829] = decodeString(13366, -23712);
        cache[1830] = decodeString(13365, 20329);
        cache[1831] = decodeString(13364, -6195);
        cache[1832] = decodeString(13371, 23707);
        cache[1833] = decodeString(13370, -8696);
        cache[1834] = decodeString(13369, 15992);
        cache[1835] = decodeString(13368, -11994);
        cache[1836] = decodeString(13375, 14036);
        cache[1837] = decodeString(13374, 31175);
        cache[1838] = decodeString(13373, -12342);
        cache[1839] = decodeString(13372, -20456);
        cache[1840] = decodeString(13347, -8542);
        cache[1841] = decodeString(13346, -11432);
        cache[1842] = decodeString(13345, 1526);
        cache[1843] = decodeString(13344, 3781);
        cache[1844] = decodeString(13351, 23612);
        cache[1845] = decodeString(13350, 28323);
        cache[1846] = decodeString(13349, 31039);
        cache[1847] = decodeString(13348, -24180);
        cache[1848] = decodeString(13355, -30931);
        cache[1849] = decodeString(13354, -24751);
        cache[1850] = decodeString(13353, -6594);
        cache[1851] = decodeString(13352, -21560);
        cache[1852] = decodeString(13359, -881);
        cache[1853] = decodeString(13358, 11436);
        cache[1854] = decodeString(13357, -18979);
        cache[1855] = decodeString(13356, 28415);
        cache[1856] = decodeString(13395, -32720);
        cache[1857] = decodeString(13394, 24065);
        cache[1858] = decodeString(13393, 31223);
        cache[1859] = decodeString(13392, -32151);
        cache[1860] = decodeString(13399, -16494);
        cache[1861] = decodeString(13398, -20071);
        cache[1862] = decodeString(13397, 10347);
        cache[1863] = decodeString(13396, 7802);
        cache[1864] = decodeString(13403, -9115);
        cache[1865] = decodeString(13402, -10107);
        cache[1866] = decodeString(13401, 7109);
        cache[1867] = decodeString(13400, 6260);
        cache[1868] = decodeString(13407, 24313);
        cache[1869] = decodeString(13406, 3424);
        cache[1870] = decodeString(13405, -28607);
        cache[1871] = decodeString(13404, -28480);
        cache[1872] = decodeString(13379, 30180);
        cache[1873] = decodeString(13378, 4927);
        cache[1874] = decodeString(13377, -20140);
        cache[1875] = decodeString(13376, 12185);
        cache[1876] = decodeString(13383, 26808);
        cache[1877] = decodeString(13382, -20124);
        cache[1878] = decodeString(13381, -3537);
        cache[1879] = decodeString(13380, 11786);
        cache[1880] = decodeString(13387, -330);
        cache[1881] = decodeString(13386, -20367);
        cache[1882] = decodeString(13385, 21622);
        cache[1883] = decodeString(13384, -10402);
        cache[1884] = decodeString(13391, -1447);
        cache[1885] = decodeString(13390, 27431);
        cache[1886] = decodeString(13389, -18152);
        cache[1887] = decodeString(13388, -32215);
        cache[1888] = decodeString(13427, -1514);
        cache[1889] = decodeString(13426, -7756);
        cache[1890] = decodeString(13425, 721);
        cache[1891] = decodeString(13424, 4581);
        cache[1892] = decodeString(13431, -30622);
        cache[1893] = decodeString(13430, 22562);
        cache[1894] = decodeString(13429, -10427);
        cache[1895] = decodeString(13428, -12842);
        cache[1896] = decodeString(13435, 17524);
        cache[1897] = decodeString(13434, -20448);
        cache[1898] = decodeString(13433, -22254);
        cache[1899] = decodeString(13432, -25541);
        cache[1900] = decodeString(13439, 27667);
        cache[1901] = decodeString(13438, 1627);
        cache[1902] = decodeString(13437, -18867);
        cache[1903] = decodeString(13436, -24353);
        cache[1904] = decodeString(13411, -7369);
        cache[1905] = decodeString(13410, 6484);
        cache[1906] = decodeString(13409, 28935);
        cache[1907] = decodeString(13408, 26068);
        cache[1908] = decodeString(13415, -8432);
        cache[1909] = decodeString(13414, -27390);
        cache[1910] = decodeString(13413, -10123);
        cache[1911] = decodeString(13412, -20205);
        cache[1912] = decodeString(13419, 30917);
        cache[1913] = decodeString(13418, 24532);
        cache[1914] = decodeString(13417, 22319);
        cache[1915] = decodeString(13416, 26157);
        cache[1916] = decodeString(13423, 2885);
        cache[1917] = decodeString(13422, 1409);
        cache[1918] = decodeString(13421, -12482);
        cache[1919] = decodeString(13420, 7329);
        cache[1920] = decodeString(13459, -21643);
        cache[1921] = decodeString(13458, -2067);
        cache[1922] = decodeString(13457, -18713);
        cache[1923] = decodeString(13456, 25340);
        cache[1924] = decodeString(13463, 16892);
        cache[1925] = decodeString(13462, 21044);
        cache[1926] = decodeString(13461, 31989);
        cache[1927] = decodeString(13460, -32719);
        cache[1928] = decodeString(13467, -16396);
        cache[1929] = decodeString(13466, 22075);
        cache[1930] = decodeString(13465, 24403);
        cache[1931] = decodeString(13464, 2278);
        cache[1932] = decodeString(13471, -15843);
        cache[1933] = decodeString(13470, 20985);
        cache[1934] = decodeString(13469, 18464);
        cache[1935] = decodeString(13468, 14442);
        cache[1936] = decodeString(13443, 24397);
        cache[1937] = decodeString(13442, -31543);
        cache[1938] = decodeString(13441, 26299);
        cache[1939] = decodeString(13440, -26965);
        cache[1940] = decodeString(13447, 9142);
        cache[1941] = decodeString(13446, 20489);
        cache[1942] = decodeString(13445, -22776);
        cache[1943] = decodeString(13444, 19522);
        cache[1944] = decodeString(13451, 9853);
        cache[1945] = decodeString(13450, -6680);
        cache[1946] = decodeString(13449, -13320);
        cache[1947] = decodeString(13448, 13909);
        cache[1948] = decodeString(13455, -16221);
        cache[1949] = decodeString(13454, 6189);
        cache[1950] = decodeString(13453, 5012);
        cache[1951] = decodeString(13452, -12951);
        cache[1952] = decodeString(13491, 726);
        cache[1953] = decodeString(13490, 9915);
        cache[1954] = decodeString(13489, -25839);
        cache[1955] = decodeString(13488, 20414);
        cache[1956] = decodeString(13495, -23334);
        cache[1957] = decodeString(13494, -23060);
        cache[1958] = decodeString(13493, 31620);
        cache[1959] = decodeString(13492, -15469);
        cache[1960] = decodeString(13499, -7684);
        cache[1961] = decodeString(13498, 12320);
        cache[1962] = decodeString(13497, 18009);
        cache[1963] = decodeString(13496, -9323);
        cache[1964] = decodeString(13503, -6172);
        cache[1965] = decodeString(13502, 2987);
        cache[1966] = decodeString(13501, 10730);
        cache[1967] = decodeString(13500, -15511);
        cache[1968] = decodeString(13475, 9023);
        cache[1969] = decodeString(13474, 31816);
        cache[1970] = decodeString(13473, -25608);
        cache[1971] = decodeString(13472, 5492);
        cache[1972] = decodeString(13479, 20520);
        cache[1973] = decodeString(13478, -19412);
        cache[1974] = decodeString(13477, 15433);
        cache[1975] = decodeString(13476, 31994);
        cache[1976] = decodeString(13483, -19110);
        cache[1977] = decodeString(13482, -11810);
        cache[1978] = decodeString(13481, 28511);
        cache[1979] = decodeString(13480, 30968);
        cache[1980] = decodeString(13487, -27347);
        cache[1981] = decodeString(13486, 24668);
        cache[1982] = decodeString(13485, -16885);
        cache[1983] = decodeString(13484, -9707);
        cache[1984] = decodeString(13523, -12814);
        cache[1985] = decodeString(13522, 3413);
        cache[1986] = decodeString(13521, 14465);
        cache[1987] = decodeString(13520, 5442);
        cache[1988] = decodeString(13527, 24502);
        cache[1989] = decodeString(13526, -2101);
        cache[1990] = decodeString(13525, -30493);
        cache[1991] = decodeString(13524, -8150);
        cache[1992] = decodeString(13531, -19328);
        cache[1993] = decodeString(13530, -17179);
        cache[1994] = decodeString(13529, -12661);
        cache[1995] = decodeString(13528, 26606);
        cache[1996] = decodeString(13535, -16602);
        cache[1997] = decodeString(13534, -22088);
        cache[1998] = decodeString(13533, -554);
        cache[1999] = decodeString(13532, 28334);
        cache[2000] = decodeString(13507, 3402);
        cache[2001] = decodeString(13506, -16000);
        cache[2002] = decodeString(13505, 24992);
        cache[2003] = decodeString(13504, -16413);
        cache[2004] = decodeString(13511, -9798);
        cache[2005] = decodeString(13510, 6623);
        cache[2006] = decodeString(13509, 23528);
        cache[2007] = decodeString(13508, -30957);
        cache[2008] = decodeString(13515, -15373);
        cache[2009] = decodeString(13514, 31470);
        cache[2010] = decodeString(13513, -28399);
        cache[2011] = decodeString(13512, 20263);
        cache[2012] = decodeString(13519, -29404);
        cache[2013] = decodeString(13518, -22439);
        cache[2014] = decodeString(13517, 12503);
        cache[2015] = decodeString(13516, 19296);
        cache[2016] = decodeString(13555, 5936);
        cache[2017] = decodeString(13554, -25511);
        cache[2018] = decodeString(13553, 10004);
        cache[2019] = decodeString(13552, -3097);
        cache[2020] = decodeString(13559, 31400);
        cache[2021] = decodeString(13558, -18951);
        cache[2022] = decodeString(13557, 9022);
        cache[2023] = decodeString(13556, -10499);
        cache[2024] = decodeString(13563, -27134);
        cache[2025] = decodeString(13562, -17434);
        cache[2026] = decodeString(13561, -2553);
        cache[2027] = decodeString(13560, -20779);
        cache[2028] = decodeString(13567, -25416);
        cache[2029] = decodeString(13566, -1388);
        cache[2030] = decodeString(13565, -5936);
        cache[2031] = decodeString(13564, 12233);
        cache[2032] = decodeString(13539, -24844);
        cache[2033] = decodeString(13538, -9502);
        cache[2034] = decodeString(13537, 6896);
        cache[2035] = decodeString(13536, -27453);
        cache[2036] = decodeString(13543, -8898);
        cache[2037] = decodeString(13542, -21439);
        cache[2038] = decodeString(13541, 6291);
        cache[2039] = decodeString(13540, 27131);
        cache[2040] = decodeString(13547, 32260);
        cache[2041] = decodeString(13546, -26957);
        cache[2042] = decodeString(13545, -9451);
        cache[2043] = decodeString(13544, 2174);
        cache[2044] = decodeString(13551, -28360);
        cache[2045] = decodeString(13550, 31258);
        cache[2046] = decodeString(13549, -28511);
        cache[2047] = decodeString(13548, -6504);
        cache[2048] = decodeString(15123, -24892);
        cache[2049] = decodeString(15122, -29881);
        cache[2050] = decodeString(15121, 27475);
        cache[2051] = decodeString(15120, 32054);
        cache[2052] = decodeString(15127, 7092);
        cache[2053] = decodeString(15126, 3455);
        cache[2054] = decodeString(15125, -1759);
        cache[2055] = decodeString(15124, 18843);
        cache[2056] = decodeString(15131, -690);
        cache[2057] = decodeString(15130, -21627);
        cache[2058] = decodeString(15129, -8666);
        cache[2059] = decodeString(15128, -9283);
        cache[2060] = decodeString(15135, 32190);
        cache[2061] = decodeString(15134, 30889);
        cache[2062] = decodeString(15133, -14380);
        cache[2063] = decodeString(15132, -13546);
        cache[2064] = decodeString(15107, 5187);
        cache[2065] = decodeString(15106, 15705);
        cache[2066] = decodeString(15105, -4760);
        cache[2067] = decodeString(15104, -25629);
        cache[2068] = decodeString(15111, -5636);
        cache[2069] = decodeString(15110, 16290);
        cache[2070] = decodeString(15109, 21710);
        cache[2071] = decodeString(15108, -6143);
        cache[2072] = decodeString(15115, 5444);
        cache[2073] = decodeString(15114, 25891);
        cache[2074] = decodeString(15113, -32661);
        cache[2075] = decodeString(15112, 8052);
        cache[2076] = decodeString(15119, 26609);
        cache[2077] = decodeString(15118, 15695);
        cache[2078] = decodeString(15117, 20383);
        cache[2079] = decodeString(15116, 3321);
        cache[2080] = decodeString(15155, -10935);
        cache[2081] = decodeString(15154, 27050);
        cache[2082] = decodeString(15153, 28963);
        cache[2083] = decodeString(15152, 10762);
        cache[2084] = decodeString(15159, 3342);
        cache[2085] = decodeString(15158, -13515);
        cache[2086] = decodeString(15157, 5002);
        cache[2087] = decodeString(15156, 7008);
        cache[2088] = decodeString(15163, -9820);
        cache[2089] = decodeString(15162, 23563);
        cache[2090] = decodeString(15161, 25860);
        cache[2091] = decodeString(15160, -24092);
        cache[2092] = decodeString(15167, -25543);
        cache[2093] = decodeString(15166, -12228);
        cache[2094] = decodeString(15165, 27970);
        cache[2095] = decodeString(15164, -27551);
        cache[2096] = decodeString(15139, -25579);
        cache[2097] = decodeString(15138, -27894);
        cache[2098] = decodeString(15137, -3546);
        cache[2099] = decodeString(15136, 345);
        cache[2100] = decodeString(15143, 22357);
        cache[2101] = decodeString(15142, 2536);
        cache[2102] = decodeString(15141, 17086);
        cache[2103] = decodeString(15140, 774);
        cache[2104] = decodeString(15147, -28776);
        cache[2105] = decodeString(15146, -29391);
        cache[2106] = decodeString(15145, -25378);
        cache[2107] = decodeString(15144, 28396);
        cache[2108] = decodeString(15151, -20676);
        cache[2109] = decodeString(15150, 25457);
        cache[2110] = decodeString(15149, -264);
        cache[2111] = decodeString(15148, -5807);
        cache[2112] = decodeString(15187, -1672);
        cache[2113] = decodeString(15186, -13510);
        cache[2114] = decodeString(15185, 20919);
        cache[2115] = decodeString(15184, -21626);
        cache[2116] = decodeString(15191, -14106);
        cache[2117] = decodeString(15190, -28879);
        cache[2118] = decodeString(15189, -27545);
        cache[2119] = decodeString(15188, -16493);
        cache[2120] = decodeString(15195, -2289);
        cache[2121] = decodeString(15194, 1793);
        cache[2122] = decodeString(15193, 14726);
        cache[2123] = decodeString(15192, -15184);
        cache[2124] = decodeString(15199, -14235);
        cache[2125] = decodeString(15198, -16193);
        cache[2126] = decodeString(15197, 23197);
        cache[2127] = decodeString(15196, 27125);
        cache[2128] = decodeString(15171, -12873);
        cache[2129] = decodeString(15170, 11864);
        cache[2130] = decodeString(15169, 7938);
        cache[2131] = decodeString(15168, -17092);
        cache[2132] = decodeString(15175, -590);
        cache[2133] = decodeString(15174, -3971);
        cache[2134] = decodeString(15173, 8767);
        cache[2135] = decodeString(15172, -29883);
        cache[2136] = decodeString(15179, 6078);
        cache[2137] = decodeString(15178, 31477);
        cache[2138] = decodeString(15177, -23586);
        cache[2139] = decodeString(15176, 12691);
        cache[2140] = decodeString(15183, -22360);
        cache[2141] = decodeString(15182, -30251);
        cache[2142] = decodeString(15181, -17219);
        cache[2143] = decodeString(15180, -10530);
        cache[2144] = decodeString(15219, -2893);
        cache[2145] = decodeString(15218, -6768);
        cache[2146] = decodeString(15217, 29678);
        cache[2147] = decodeString(15216, 27694);
        cache[2148] = decodeString(15223, 16366);
        cache[2149] = decodeString(15222, 15708);
        cache[2150] = decodeString(15221, 2239);
        cache[2151] = decodeString(15220, -21636);
        cache[2152] = decodeString(15227, -16134);
        cache[2153] = decodeString(15226, 20098);
        cache[2154] = decodeString(15225, 15540);
        cache[2155] = decodeString(15224, -17623);
        cache[2156] = decodeString(15231, 6767);
        cache[2157] = decodeString(15230, -17190);
        cache[2158] = decodeString(15229, 19758);
        cache[2159] = decodeString(15228, 13562);
        cache[2160] = decodeString(15203, -29460);
        cache[2161] = decodeString(15202, 21180);
        cache[2162] = decodeString(15201, -15041);
        cache[2163] = decodeString(15200, 6468);
        cache[2164] = decodeString(15207, 21744);
        cache[2165] = decodeString(15206, -32520);
        cache[2166] = decodeString(15205, 31850);
        cache[2167] = decodeString(15204, -25588);
        cache[2168] = decodeString(15211, 3261);
        cache[2169] = decodeString(15210, -6147);
        cache[2170] = decodeString(15209, 6323);
        cache[2171] = decodeString(15208, -29765);
        cache[2172] = decodeString(15215, 30768);
        cache[2173] = decodeString(15214, 28033);
        cache[2174] = decodeString(15213, -5316);
        cache[2175] = decodeString(15212, 20412);
        cache[2176] = decodeString(15251, 23456);
        cache[2177] = decodeString(15250, -6531);
        cache[2178] = decodeString(15249, 9613);
        cache[2179] = decodeString(15248, 22843);
        cache[2180] = decodeString(15255, -1983);
        cache[2181] = decodeString(15254, 28934);
        cache[2182] = decodeString(15253, 10053);
        cache[2183] = decodeString(15252, 22575);
        cache[2184] = decodeString(15259, 26436);
        cache[2185] = decodeString(15258, -16894);
        cache[2186] = decodeString(15257, -28243);
        cache[2187] = decodeString(15256, 11608);
        cache[2188] = decodeString(15263, 4494);
        cache[2189] = decodeString(15262, 31067);
        cache[2190] = decodeString(15261, 12814);
        cache[2191] = decodeString(15260, 28937);
        cache[2192] = decodeString(15235, -17990);
        cache[2193] = decodeString(15234, 9526);
        cache[2194] = decodeString(15233, -32089);
        cache[2195] = decodeString(15232, -3795);
        cache[2196] = decodeString(15239, -9971);
        cache[2197] = decodeString(15238, 7084);
        cache[2198] = decodeString(15237, -11194);
        cache[2199] = decodeString(15236, -6545);
        cache[2200] = decodeString(15243, 13530);
        cache[2201] = decodeString(15242, -14698);
        cache[2202] = decodeString(15241, 28132);
        cache[2203] = decodeString(15240, -23402);
        cache[2204] = decodeString(15247, 514);
        cache[2205] = decodeString(15246, 27560);
        cache[2206] = decodeString(15245, -9259);
        cache[2207] = decodeString(15244, -21041);
        cache[2208] = decodeString(15283, 1517);
        cache[2209] = decodeString(15282, -12790);
        cache[2210] = decodeString(15281, 26747);
        cache[2211] = decodeString(15280, 4909);
        cache[2212] = decodeString(15287, -28344);
        cache[2213] = decodeString(15286, -30001);
        cache[2214] = decodeString(15285, 28327);
        cache[2215] = decodeString(15284, -14270);
        cache[2216] = decodeString(15291, -9587);
        cache[2217] = decodeString(15290, -8533);
        cache[2218] = decodeString(15289, -19017);
        cache[2219] = decodeString(15288, -18293);
        cache[2220] = decodeString(15295, -27636);
        cache[2221] = decodeString(15294, -8119);
        cache[2222] = decodeString(15293, -11487);
        cache[2223] = decodeString(15292, 3738);
        cache[2224] = decodeString(15267, -6586);
        cache[2225] = decodeString(15266, -6438);
        cache[2226] = decodeString(15265, 15155);
        cache[2227] = decodeString(15264, -29666);
        cache[2228] = decodeString(15271, -19526);
        cache[2229] = decodeString(15270, -30513);
        cache[2230] = decodeString(15269, -22691);
        cache[2231] = decodeString(15268, -8902);
        cache[2232] = decodeString(15275, -23160);
        cache[2233] = decodeString(15274, -17716);
        cache[2234] = decodeString(15273, 30396);
        cache[2235] = decodeString(15272, -21062);
        cache[2236] = decodeString(15279, -8536);
        cache[2237] = decodeString(15278, 18624);
        cache[2238] = decodeString(15277, 23066);
        cache[2239] = decodeString(15276, 24844);
        cache[2240] = decodeString(15315, 8436);
        cache[2241] = decodeString(15314, 29100);
        cache[2242] = decodeString(15313, -16871);
        cache[2243] = decodeString(15312, -15306);
        cache[2244] = decodeString(15319, -27368);
        cache[2245] = decodeString(15318, -22721);
        cache[2246] = decodeString(15317, 16481);
        cache[2247] = decodeString(15316, 7741);
        cache[2248] = decodeString(15323, -4643);
        cache[2249] = decodeString(15322, 18656);
        cache[2250] = decodeString(15321, 14344);
        cache[2251] = decodeString(15320, -28363);
        cache[2252] = decodeString(15327, -12009);
        cache[2253] = decodeString(15326, -28320);
        cache[2254] = decodeString(15325, -8371);
        cache[2255] = decodeString(15324, -7179);
        cache[2256] = decodeString(15299, 5916);
        cache[2257] = decodeString(15298, 4791);
        cache[2258] = decodeString(15297, 27270);
        cache[2259] = decodeString(15296, 21782);
        cache[2260] = decodeString(15303, -13786);
        cache[2261] = decodeString(15302, -10090);
    }

    // Stores decoded entries 2262 to 4516 in the cache.
    private static void initializeTable() {
        // The first argument does not follow the slot number. Within each group of consecutive
        // slots it steps in a shuffled order, for example 15301, 15300, 15307, 15306 for slots
        // 2262 to 2265. Slot n therefore cannot be computed from n alone, so each pair of
        // arguments must stay on its own line. Reordering lines or sorting them by argument would
        // place values in the wrong slots.
        cache[2262] = decodeString(15301, -25078);
        cache[2263] = decodeString(15300, -9806);
        cache[2264] = decodeString(15307, -8394);
        cache[2265] = decodeString(15306, -7106);
        cache[2266] = decodeString(15305, 19644);
        cache[2267] = decodeString(15304, -29910);
        cache[2268] = decodeString(15311, 29942);
        cache[2269] = decodeString(15310, -5575);
        cache[2270] = decodeString(15309, 2061);
        cache[2271] = decodeString(15308, 4480);
        cache[2272] = decodeString(15347, -16531);
        cache[2273] = decodeString(15346, -2147);
        cache[2274] = decodeString(15345, 19251);
        cache[2275] = decodeString(15344, -7846);
        cache[2276] = decodeString(15351, -24097);
        cache[2277] = decodeString(15350, 25251);
        cache[2278] = decodeString(15349, -30435);
        cache[2279] = decodeString(15348, -19387);
        cache[2280] = decodeString(15355, 2582);
        cache[2281] = decodeString(15354, 1336);
        cache[2282] = decodeString(15353, 8603);
        cache[2283] = decodeString(15352, -18657);
        cache[2284] = decodeString(15359, -13434);
        cache[2285] = decodeString(15358, -12559);
        cache[2286] = decodeString(15357, -24790);
        cache[2287] = decodeString(15356, 23184);
        cache[2288] = decodeString(15331, -32348);
        cache[2289] = decodeString(15330, 24655);
        cache[2290] = decodeString(15329, -18241);
        cache[2291] = decodeString(15328, -21569);
        cache[2292] = decodeString(15335, 995);
        cache[2293] = decodeString(15334, 32452);
        cache[2294] = decodeString(15333, -23601);
        cache[2295] = decodeString(15332, 10346);
        cache[2296] = decodeString(15339, 22527);
        cache[2297] = decodeString(15338, 13172);
        cache[2298] = decodeString(15337, -10371);
        cache[2299] = decodeString(15336, -9515);
        cache[2300] = decodeString(15343, -27725);
        cache[2301] = decodeString(15342, 25611);
        cache[2302] = decodeString(15341, -209);
        cache[2303] = decodeString(15340, -14753);
        // At slot 2304 the first argument drops from the 15300s to 14867 while the slot number
        // keeps rising by one. The slot and its arguments are tied only by each line, not by any
        // running counter.
        cache[2304] = decodeString(14867, 12463);
        cache[2305] = decodeString(14866, -15062);
        cache[2306] = decodeString(14865, -10830);
        cache[2307] = decodeString(14864, -23158);
        cache[2308] = decodeString(14871, -28630);
        cache[2309] = decodeString(14870, 18559);
        cache[2310] = decodeString(14869, 10058);
        cache[2311] = decodeString(14868, 4177);
        cache[2312] = decodeString(14875, 23126);
        cache[2313] = decodeString(14874, 13086);
        cache[2314] = decodeString(14873, 23820);
        cache[2315] = decodeString(14872, 13596);
        cache[2316] = decodeString(14879, -28491);
        cache[2317] = decodeString(14878, -2734);
        cache[2318] = decodeString(14877, 112);
        cache[2319] = decodeString(14876, -8528);
        cache[2320] = decodeString(14851, -31571);
        cache[2321] = decodeString(14850, -29125);
        cache[2322] = decodeString(14849, -31052);
        cache[2323] = decodeString(14848, -31531);
        cache[2324] = decodeString(14855, -18280);
        cache[2325] = decodeString(14854, -14013);
        cache[2326] = decodeString(14853, 2749);
        cache[2327] = decodeString(14852, 3832);
        cache[2328] = decodeString(14859, -11012);
        cache[2329] = decodeString(14858, 625);
        cache[2330] = decodeString(14857, -8569);
        cache[2331] = decodeString(14856, 4934);
        cache[2332] = decodeString(14863, 31799);
        cache[2333] = decodeString(14862, -1053);
        cache[2334] = decodeString(14861, 12176);
        cache[2335] = decodeString(14860, 23322);
        cache[2336] = decodeString(14899, -3878);
        cache[2337] = decodeString(14898, -24603);
        cache[2338] = decodeString(14897, 5387);
        cache[2339] = decodeString(14896, -13942);
        cache[2340] = decodeString(14903, -25765);
        cache[2341] = decodeString(14902, -29213);
        cache[2342] = decodeString(14901, -15286);
        cache[2343] = decodeString(14900, -16530);
        cache[2344] = decodeString(14907, 3875);
        cache[2345] = decodeString(14906, -32364);
        cache[2346] = decodeString(14905, -6168);
        cache[2347] = decodeString(14904, 25447);
        cache[2348] = decodeString(14911, 20942);
        cache[2349] = decodeString(14910, 3391);
        cache[2350] = decodeString(14909, -9705);
        cache[2351] = decodeString(14908, 17947);
        cache[2352] = decodeString(14883, 21174);
        cache[2353] = decodeString(14882, 31151);
        cache[2354] = decodeString(14881, 32405);
        cache[2355] = decodeString(14880, -8348);
        cache[2356] = decodeString(14887, 30138);
        cache[2357] = decodeString(14886, 27435);
        cache[2358] = decodeString(14885, 31124);
        cache[2359] = decodeString(14884, 10397);
        cache[2360] = decodeString(14891, -13766);
        cache[2361] = decodeString(14890, 27702);
        cache[2362] = decodeString(14889, 55);
        cache[2363] = decodeString(14888, 22644);
        cache[2364] = decodeString(14895, 31565);
        cache[2365] = decodeString(14894, -15008);
        cache[2366] = decodeString(14893, -29296);
        cache[2367] = decodeString(14892, 19119);
        cache[2368] = decodeString(14931, 14394);
        cache[2369] = decodeString(14930, -28181);
        cache[2370] = decodeString(14929, 2481);
        cache[2371] = decodeString(14928, -3979);
        cache[2372] = decodeString(14935, 4839);
        cache[2373] = decodeString(14934, 16811);
        cache[2374] = decodeString(14933, -6594);
        cache[2375] = decodeString(14932, 17790);
        cache[2376] = decodeString(14939, 28546);
        cache[2377] = decodeString(14938, 20718);
        cache[2378] = decodeString(14937, 22181);
        cache[2379] = decodeString(14936, -20767);
        cache[2380] = decodeString(14943, -11552);
        cache[2381] = decodeString(14942, -16641);
        cache[2382] = decodeString(14941, 27106);
        cache[2383] = decodeString(14940, -7137);
        cache[2384] = decodeString(14915, -20466);
        cache[2385] = decodeString(14914, 12380);
        cache[2386] = decodeString(14913, 10785);
        cache[2387] = decodeString(14912, 21765);
        cache[2388] = decodeString(14919, -27365);
        cache[2389] = decodeString(14918, 21011);
        cache[2390] = decodeString(14917, 29101);
        cache[2391] = decodeString(14916, -12814);
        cache[2392] = decodeString(14923, 29272);
        cache[2393] = decodeString(14922, -3216);
        cache[2394] = decodeString(14921, -28034);
        cache[2395] = decodeString(14920, -15898);
        cache[2396] = decodeString(14927, 22475);
        cache[2397] = decodeString(14926, -2757);
        cache[2398] = decodeString(14925, 9568);
        cache[2399] = decodeString(14924, -5003);
        cache[2400] = decodeString(14963, 15193);
        cache[2401] = decodeString(14962, -7634);
        cache[2402] = decodeString(14961, -15090);
        cache[2403] = decodeString(14960, 7805);
        cache[2404] = decodeString(14967, -9668);
        cache[2405] = decodeString(14966, -31837);
        cache[2406] = decodeString(14965, 13599);
        cache[2407] = decodeString(14964, 17443);
        cache[2408] = decodeString(14971, 26779);
        cache[2409] = decodeString(14970, 19984);
        cache[2410] = decodeString(14969, -13320);
        cache[2411] = decodeString(14968, -25472);
        cache[2412] = decodeString(14975, 3911);
        cache[2413] = decodeString(14974, 15249);
        cache[2414] = decodeString(14973, -26709);
        cache[2415] = decodeString(14972, -11268);
        cache[2416] = decodeString(14947, 28067);
        cache[2417] = decodeString(14946, 9352);
        cache[2418] = decodeString(14945, -19456);
        cache[2419] = decodeString(14944, -30473);
        cache[2420] = decodeString(14951, -27853);
        cache[2421] = decodeString(14950, -5416);
        cache[2422] = decodeString(14949, 21540);
        cache[2423] = decodeString(14948, 18038);
        cache[2424] = decodeString(14955, -25082);
        cache[2425] = decodeString(14954, -26685);
        cache[2426] = decodeString(14953, -14865);
        cache[2427] = decodeString(14952, -26129);
        cache[2428] = decodeString(14959, -3735);
        cache[2429] = decodeString(14958, -10522);
        cache[2430] = decodeString(14957, -28912);
        cache[2431] = decodeString(14956, 7505);
        cache[2432] = decodeString(14995, 176);
        cache[2433] = decodeString(14994, 29249);
        cache[2434] = decodeString(14993, -13824);
        cache[2435] = decodeString(14992, -25113);
        cache[2436] = decodeString(14999, -5447);
        cache[2437] = decodeString(14998, 17996);
        cache[2438] = decodeString(14997, 7967);
        cache[2439] = decodeString(14996, 6962);
        cache[2440] = decodeString(15003, -26134);
        cache[2441] = decodeString(15002, -30696);
        cache[2442] = decodeString(15001, -1475);
        cache[2443] = decodeString(15000, -17492);
        cache[2444] = decodeString(15007, -21564);
        cache[2445] = decodeString(15006, 11478);
        cache[2446] = decodeString(15005, 15271);
        cache[2447] = decodeString(15004, 8208);
        cache[2448] = decodeString(14979, 28241);
        cache[2449] = decodeString(14978, 2241);
        cache[2450] = decodeString(14977, -3962);
        cache[2451] = decodeString(14976, 14050);
        cache[2452] = decodeString(14983, 15166);
        cache[2453] = decodeString(14982, 1793);
        cache[2454] = decodeString(14981, 6630);
        cache[2455] = decodeString(14980, -6165);
        cache[2456] = decodeString(14987, 2260);
        cache[2457] = decodeString(14986, -26474);
        cache[2458] = decodeString(14985, -22624);
        cache[2459] = decodeString(14984, -22563);
        cache[2460] = decodeString(14991, 29991);
        cache[2461] = decodeString(14990, -8599);
        cache[2462] = decodeString(14989, 10819);
        cache[2463] = decodeString(14988, -8475);
        cache[2464] = decodeString(15027, -1777);
        cache[2465] = decodeString(15026, -25985);
        cache[2466] = decodeString(15025, 5125);
        cache[2467] = decodeString(15024, -12006);
        cache[2468] = decodeString(15031, 733);
        cache[2469] = decodeString(15030, 30214);
        cache[2470] = decodeString(15029, -15788);
        cache[2471] = decodeString(15028, 24827);
        cache[2472] = decodeString(15035, 19254);
        cache[2473] = decodeString(15034, 4001);
        cache[2474] = decodeString(15033, -79);
        cache[2475] = decodeString(15032, 4372);
        cache[2476] = decodeString(15039, 7273);
        cache[2477] = decodeString(15038, 19297);
        cache[2478] = decodeString(15037, 1103);
        cache[2479] = decodeString(15036, -17959);
        cache[2480] = decodeString(15011, -9864);
        cache[2481] = decodeString(15010, -27769);
        cache[2482] = decodeString(15009, 4349);
        cache[2483] = decodeString(15008, 1615);
        cache[2484] = decodeString(15015, -28891);
        cache[2485] = decodeString(15014, -26907);
        cache[2486] = decodeString(15013, 12761);
        cache[2487] = decodeString(15012, -23493);
        cache[2488] = decodeString(15019, 2704);
        cache[2489] = decodeString(15018, 9961);
        cache[2490] = decodeString(15017, 23631);
        cache[2491] = decodeString(15016, 25365);
        cache[2492] = decodeString(15023, -18713);
        cache[2493] = decodeString(15022, -17365);
        cache[2494] = decodeString(15021, 18916);
        cache[2495] = decodeString(15020, 28978);
        cache[2496] = decodeString(15059, 10654);
        cache[2497] = decodeString(15058, -24852);
        cache[2498] = decodeString(15057, -21763);
        cache[2499] = decodeString(15056, -27619);
        cache[2500] = decodeString(15063, -12330);
        cache[2501] = decodeString(15062, 8491);
        cache[2502] = decodeString(15061, 21487);
        cache[2503] = decodeString(15060, -29505);
        cache[2504] = decodeString(15067, -13807);
        cache[2505] = decodeString(15066, 30683);
        cache[2506] = decodeString(15065, -23000);
        cache[2507] = decodeString(15064, 22629);
        cache[2508] = decodeString(15071, 11204);
        cache[2509] = decodeString(15070, 7036);
        cache[2510] = decodeString(15069, -2832);
        cache[2511] = decodeString(15068, -13219);
        cache[2512] = decodeString(15043, 11613);
        cache[2513] = decodeString(15042, -24257);
        cache[2514] = decodeString(15041, -20903);
        cache[2515] = decodeString(15040, 2771);
        cache[2516] = decodeString(15047, -17583);
        cache[2517] = decodeString(15046, 7092);
        cache[2518] = decodeString(15045, -22728);
        cache[2519] = decodeString(15044, -32712);
        cache[2520] = decodeString(15051, 16237);
        cache[2521] = decodeString(15050, -31335);
        cache[2522] = decodeString(15049, -29780);
        cache[2523] = decodeString(15048, -7172);
        cache[2524] = decodeString(15055, -31771);
        cache[2525] = decodeString(15054, -5311);
        cache[2526] = decodeString(15053, -133);
        cache[2527] = decodeString(15052, -811);
        cache[2528] = decodeString(15091, 26092);
        cache[2529] = decodeString(15090, -3123);
        cache[2530] = decodeString(15089, 15584);
        cache[2531] = decodeString(15088, -15529);
        cache[2532] = decodeString(15095, -16168);
        cache[2533] = decodeString(15094, -2676);
        cache[2534] = decodeString(15093, 14868);
        cache[2535] = decodeString(15092, 15294);
        cache[2536] = decodeString(15099, -31744);
        cache[2537] = decodeString(15098, 19883);
        cache[2538] = decodeString(15097, 22359);
        cache[2539] = decodeString(15096, 27931);
        cache[2540] = decodeString(15103, -25275);
        cache[2541] = decodeString(15102, 6528);
        cache[2542] = decodeString(15101, -8421);
        cache[2543] = decodeString(15100, -10421);
        cache[2544] = decodeString(15075, -10993);
        cache[2545] = decodeString(15074, -7222);
        cache[2546] = decodeString(15073, 18010);
        cache[2547] = decodeString(15072, 22370);
        cache[2548] = decodeString(15079, -19881);
        cache[2549] = decodeString(15078, -1484);
        cache[2550] = decodeString(15077, -19339);
        cache[2551] = decodeString(15076, -3776);
        cache[2552] = decodeString(15083, 23677);
        cache[2553] = decodeString(15082, 13722);
        cache[2554] = decodeString(15081, 232);
        cache[2555] = decodeString(15080, -26996);
        cache[2556] = decodeString(15087, -22532);
        cache[2557] = decodeString(15086, 5006);
        cache[2558] = decodeString(15085, 26098);
        cache[2559] = decodeString(15084, -32127);
        // Slot 2560 starts another group whose first argument falls back, this time to 14611. Any
        // edit must keep each slot paired with the exact two arguments on its own line.
        cache[2560] = decodeString(14611, 4229);
        cache[2561] = decodeString(14610, -569);
        cache[2562] = decodeString(14609, -5967);
        cache[2563] = decodeString(14608, 2698);
        cache[2564] = decodeString(14615, 25055);
        cache[2565] = decodeString(14614, -23334);
        cache[2566] = decodeString(14613, -18360);
        cache[2567] = decodeString(14612, 28998);
        cache[2568] = decodeString(14619, -28384);
        cache[2569] = decodeString(14618, 14680);
        cache[2570] = decodeString(14617, -13339);
        cache[2571] = decodeString(14616, -24255);
        cache[2572] = decodeString(14623, 32051);
        cache[2573] = decodeString(14622, -13768);
        cache[2574] = decodeString(14621, 27838);
        cache[2575] = decodeString(14620, -11470);
        cache[2576] = decodeString(14595, -14490);
        cache[2577] = decodeString(14594, 4748);
        cache[2578] = decodeString(14593, -13891);
        cache[2579] = decodeString(14592, 31329);
        cache[2580] = decodeString(14599, -17819);
        cache[2581] = decodeString(14598, -3399);
        cache[2582] = decodeString(14597, -16005);
        cache[2583] = decodeString(14596, 22037);
        cache[2584] = decodeString(14603, 30342);
        cache[2585] = decodeString(14602, 5698);
        cache[2586] = decodeString(14601, -1055);
        cache[2587] = decodeString(14600, -15407);
        cache[2588] = decodeString(14607, 31845);
        cache[2589] = decodeString(14606, -26618);
        cache[2590] = decodeString(14605, -32506);
        cache[2591] = decodeString(14604, 8139);
        cache[2592] = decodeString(14643, -20645);
        cache[2593] = decodeString(14642, -18457);
        cache[2594] = decodeString(14641, -15840);
        cache[2595] = decodeString(14640, 4649);
        cache[2596] = decodeString(14647, -17778);
        cache[2597] = decodeString(14646, -26802);
        cache[2598] = decodeString(14645, -2233);
        cache[2599] = decodeString(14644, -1817);
        cache[2600] = decodeString(14651, -17858);
        cache[2601] = decodeString(14650, -2258);
        cache[2602] = decodeString(14649, -23937);
        cache[2603] = decodeString(14648, -214);
        cache[2604] = decodeString(14655, -22789);
        cache[2605] = decodeString(14654, -6093);
        cache[2606] = decodeString(14653, -12332);
        cache[2607] = decodeString(14652, -5312);
        cache[2608] = decodeString(14627, -25753);
        cache[2609] = decodeString(14626, -28428);
        cache[2610] = decodeString(14625, 9067);
        cache[2611] = decodeString(14624, 1255);
        cache[2612] = decodeString(14631, 11516);
        cache[2613] = decodeString(14630, -3973);
        cache[2614] = decodeString(14629, -9881);
        cache[2615] = decodeString(14628, -2795);
        cache[2616] = decodeString(14635, -22206);
        cache[2617] = decodeString(14634, 13872);
        cache[2618] = decodeString(14633, -30619);
        cache[2619] = decodeString(14632, -10728);
        cache[2620] = decodeString(14639, 31360);
        cache[2621] = decodeString(14638, -29586);
        cache[2622] = decodeString(14637, 24801);
        cache[2623] = decodeString(14636, 10975);
        cache[2624] = decodeString(14675, 1973);
        cache[2625] = decodeString(14674, -18691);
        cache[2626] = decodeString(14673, -16980);
        cache[2627] = decodeString(14672, 32131);
        cache[2628] = decodeString(14679, -1716);
        cache[2629] = decodeString(14678, -22174);
        cache[2630] = decodeString(14677, 32569);
        cache[2631] = decodeString(14676, -32685);
        cache[2632] = decodeString(14683, 32241);
        cache[2633] = decodeString(14682, 7905);
        cache[2634] = decodeString(14681, -29367);
        cache[2635] = decodeString(14680, -24279);
        cache[2636] = decodeString(14687, 21347);
        cache[2637] = decodeString(14686, 27934);
        cache[2638] = decodeString(14685, -23475);
        cache[2639] = decodeString(14684, -30875);
        cache[2640] = decodeString(14659, 31113);
        cache[2641] = decodeString(14658, 9995);
        cache[2642] = decodeString(14657, 2798);
        cache[2643] = decodeString(14656, 14614);
        cache[2644] = decodeString(14663, 11426);
        cache[2645] = decodeString(14662, 20553);
        cache[2646] = decodeString(14661, -11788);
        cache[2647] = decodeString(14660, -24011);
        cache[2648] = decodeString(14667, 32335);
        cache[2649] = decodeString(14666, 15061);
        cache[2650] = decodeString(14665, 22258);
        cache[2651] = decodeString(14664, -21970);
        cache[2652] = decodeString(14671, -10846);
        cache[2653] = decodeString(14670, -24840);
        cache[2654] = decodeString(14669, -27358);
        cache[2655] = decodeString(14668, -8527);
        cache[2656] = decodeString(14707, 235);
        cache[2657] = decodeString(14706, 27191);
        cache[2658] = decodeString(14705, -15676);
        cache[2659] = decodeString(14704, 17743);
        cache[2660] = decodeString(14711, -2503);
        cache[2661] = decodeString(14710, -23474);
        cache[2662] = decodeString(14709, -3262);
        cache[2663] = decodeString(14708, 28420);
        cache[2664] = decodeString(14715, 26630);
        cache[2665] = decodeString(14714, 18760);
        cache[2666] = decodeString(14713, 13890);
        cache[2667] = decodeString(14712, 23729);
        cache[2668] = decodeString(14719, 8524);
        cache[2669] = decodeString(14718, -21485);
        cache[2670] = decodeString(14717, 10063);
        cache[2671] = decodeString(14716, -32379);
        cache[2672] = decodeString(14691, -29314);
        cache[2673] = decodeString(14690, 30927);
        cache[2674] = decodeString(14689, -18737);
        cache[2675] = decodeString(14688, 9959);
        cache[2676] = decodeString(14695, -20006);
        cache[2677] = decodeString(14694, 26530);
        cache[2678] = decodeString(14693, -29692);
        cache[2679] = decodeString(14692, -18870);
        cache[2680] = decodeString(14699, -4645);
        cache[2681] = decodeString(14698, 9811);
        cache[2682] = decodeString(14697, 28222);
        cache[2683] = decodeString(14696, 13550);
        cache[2684] = decodeString(14703, -12124);
        cache[2685] = decodeString(14702, -29315);
        cache[2686] = decodeString(14701, -32598);
        cache[2687] = decodeString(14700, -22039);
        cache[2688] = decodeString(14739, -5096);
        cache[2689] = decodeString(14738, -8425);
        cache[2690] = decodeString(14737, -23163);
        cache[2691] = decodeString(14736, 3784);
        cache[2692] = decodeString(14743, -16818);
        cache[2693] = decodeString(14742, -23986);
        cache[2694] = decodeString(14741, 10244);
        cache[2695] = decodeString(14740, 19473);
        cache[2696] = decodeString(14747, -12934);
        cache[2697] = decodeString(14746, 25179);
        cache[2698] = decodeString(14745, 12299);
        cache[2699] = decodeString(14744, -28430);
        cache[2700] = decodeString(14751, 25065);
        cache[2701] = decodeString(14750, 267);
        cache[2702] = decodeString(14749, -27791);
        cache[2703] = decodeString(14748, 8380);
        cache[2704] = decodeString(14723, -28609);
        cache[2705] = decodeString(14722, 3727);
        cache[2706] = decodeString(14721, 2849);
        cache[2707] = decodeString(14720, -21645);
        cache[2708] = decodeString(14727, 23787);
        cache[2709] = decodeString(14726, 9697);
        cache[2710] = decodeString(14725, -10479);
        cache[2711] = decodeString(14724, 9325);
        cache[2712] = decodeString(14731, -1772);
        cache[2713] = decodeString(14730, -9075);
        cache[2714] = decodeString(14729, 1567);
        cache[2715] = decodeString(14728, -12173);
        cache[2716] = decodeString(14735, 19639);
        cache[2717] = decodeString(14734, 12826);
        cache[2718] = decodeString(14733, 4750);
        cache[2719] = decodeString(14732, -1977);
        cache[2720] = decodeString(14771, 1669);
        cache[2721] = decodeString(14770, 25477);
        cache[2722] = decodeString(14769, 19167);
        cache[2723] = decodeString(14768, 21431);
        cache[2724] = decodeString(14775, -20969);
        cache[2725] = decodeString(14774, 13248);
        cache[2726] = decodeString(14773, -6701);
        cache[2727] = decodeString(14772, -11990);
        cache[2728] = decodeString(14779, -32128);
        cache[2729] = decodeString(14778, 21839);
        cache[2730] = decodeString(14777, 14967);
        cache[2731] = decodeString(14776, -2076);
        cache[2732] = decodeString(14783, 12786);
        cache[2733] = decodeString(14782, -4160);
        cache[2734] = decodeString(14781, 2644);
        cache[2735] = decodeString(14780, -24788);
        cache[2736] = decodeString(14755, -17869);
        cache[2737] = decodeString(14754, -3650);
        cache[2738] = decodeString(14753, 8021);
        cache[2739] = decodeString(14752, 22805);
        cache[2740] = decodeString(14759, -29287);
        cache[2741] = decodeString(14758, -1383);
        cache[2742] = decodeString(14757, 20298);
        cache[2743] = decodeString(14756, -11130);
        cache[2744] = decodeString(14763, -26987);
        cache[2745] = decodeString(14762, -6081);
        cache[2746] = decodeString(14761, -29672);
        cache[2747] = decodeString(14760, 4226);
        cache[2748] = decodeString(14767, -26609);
        cache[2749] = decodeString(14766, 24904);
        cache[2750] = decodeString(14765, 21857);
        cache[2751] = decodeString(14764, -7781);
        cache[2752] = decodeString(14803, -32211);
        cache[2753] = decodeString(14802, 19217);
        cache[2754] = decodeString(14801, -1812);
        cache[2755] = decodeString(14800, 28995);
        cache[2756] = decodeString(14807, 16274);
        cache[2757] = decodeString(14806, 9942);
        cache[2758] = decodeString(14805, -6559);
        cache[2759] = decodeString(14804, 14116);
        cache[2760] = decodeString(14811, 28035);
        cache[2761] = decodeString(14810, -8132);
        cache[2762] = decodeString(14809, -13518);
        cache[2763] = decodeString(14808, 32439);
        cache[2764] = decodeString(14815, -32458);
        cache[2765] = decodeString(14814, 11622);
        cache[2766] = decodeString(14813, 20784);
        cache[2767] = decodeString(14812, -14749);
        cache[2768] = decodeString(14787, 26349);
        cache[2769] = decodeString(14786, 14196);
        cache[2770] = decodeString(14785, 3830);
        cache[2771] = decodeString(14784, 30459);
        cache[2772] = decodeString(14791, 30513);
        cache[2773] = decodeString(14790, 24053);
        cache[2774] = decodeString(14789, 13964);
        cache[2775] = decodeString(14788, 26617);
        cache[2776] = decodeString(14795, 23377);
        cache[2777] = decodeString(14794, -29798);
        cache[2778] = decodeString(14793, 14838);
        cache[2779] = decodeString(14792, 15534);
        cache[2780] = decodeString(14799, -10775);
        cache[2781] = decodeString(14798, 6134);
        cache[2782] = decodeString(14797, 28153);
        cache[2783] = decodeString(14796, -10313);
        cache[2784] = decodeString(14835, 21090);
        cache[2785] = decodeString(14834, 27318);
        cache[2786] = decodeString(14833, 31021);
        cache[2787] = decodeString(14832, 11451);
        cache[2788] = decodeString(14839, -20920);
        cache[2789] = decodeString(14838, -8931);
        cache[2790] = decodeString(14837, 29227);
        cache[2791] = decodeString(14836, -28619);
        cache[2792] = decodeString(14843, -24556);
        cache[2793] = decodeString(14842, 12334);
        cache[2794] = decodeString(14841, -10101);
        cache[2795] = decodeString(14840, 3236);
        cache[2796] = decodeString(14847, -7361);
        cache[2797] = decodeString(14846, -25877);
        cache[2798] = decodeString(14845, -10378);
        cache[2799] = decodeString(14844, 4906);
        cache[2800] = decodeString(14819, -23372);
        cache[2801] = decodeString(14818, 16608);
        cache[2802] = decodeString(14817, 13369);
        cache[2803] = decodeString(14816, -28424);
        cache[2804] = decodeString(14823, 22093);
        cache[2805] = decodeString(14822, -3145);
        cache[2806] = decodeString(14821, -23578);
        cache[2807] = decodeString(14820, -631);
        cache[2808] = decodeString(14827, 27256);
        cache[2809] = decodeString(14826, -25706);
        cache[2810] = decodeString(14825, -27063);
        cache[2811] = decodeString(14824, 23767);
        cache[2812] = decodeString(14831, -23180);
        cache[2813] = decodeString(14830, 4581);
        cache[2814] = decodeString(14829, 31941);
        cache[2815] = decodeString(14828, -4373);
        // Slot 2816 again resets the first argument downward, to 14355. The second argument varies
        // freely over the full signed short range, from about -32700 to 32764.
        cache[2816] = decodeString(14355, -23063);
        cache[2817] = decodeString(14354, 31540);
        cache[2818] = decodeString(14353, -28662);
        cache[2819] = decodeString(14352, -4123);
        cache[2820] = decodeString(14359, -11118);
        cache[2821] = decodeString(14358, -19359);
        cache[2822] = decodeString(14357, -21582);
        cache[2823] = decodeString(14356, 30922);
        cache[2824] = decodeString(14363, -29217);
        cache[2825] = decodeString(14362, 27097);
        cache[2826] = decodeString(14361, 12997);
        cache[2827] = decodeString(14360, -3017);
        cache[2828] = decodeString(14367, -32141);
        cache[2829] = decodeString(14366, -25693);
        cache[2830] = decodeString(14365, 23112);
        cache[2831] = decodeString(14364, 25007);
        cache[2832] = decodeString(14339, 20210);
        cache[2833] = decodeString(14338, 2285);
        cache[2834] = decodeString(14337, 15615);
        cache[2835] = decodeString(14336, -15607);
        cache[2836] = decodeString(14343, 15567);
        cache[2837] = decodeString(14342, -27415);
        cache[2838] = decodeString(14341, 18588);
        cache[2839] = decodeString(14340, 17822);
        cache[2840] = decodeString(14347, -18658);
        cache[2841] = decodeString(14346, 11404);
        cache[2842] = decodeString(14345, -4075);
        cache[2843] = decodeString(14344, -25132);
        cache[2844] = decodeString(14351, 18978);
        cache[2845] = decodeString(14350, -13204);
        cache[2846] = decodeString(14349, -20154);
        cache[2847] = decodeString(14348, 30793);
        cache[2848] = decodeString(14387, 24829);
        cache[2849] = decodeString(14386, -7265);
        cache[2850] = decodeString(14385, 22099);
        cache[2851] = decodeString(14384, -28008);
        cache[2852] = decodeString(14391, -16152);
        cache[2853] = decodeString(14390, -3218);
        cache[2854] = decodeString(14389, 24205);
        cache[2855] = decodeString(14388, -7093);
        cache[2856] = decodeString(14395, 29944);
        cache[2857] = decodeString(14394, -15673);
        cache[2858] = decodeString(14393, 28778);
        cache[2859] = decodeString(14392, -14523);
        cache[2860] = decodeString(14399, -14912);
        cache[2861] = decodeString(14398, 18316);
        cache[2862] = decodeString(14397, 9520);
        cache[2863] = decodeString(14396, 9225);
        cache[2864] = decodeString(14371, -11228);
        cache[2865] = decodeString(14370, -24316);
        cache[2866] = decodeString(14369, -19692);
        cache[2867] = decodeString(14368, 7184);
        cache[2868] = decodeString(14375, -10271);
        cache[2869] = decodeString(14374, 22334);
        cache[2870] = decodeString(14373, 27654);
        cache[2871] = decodeString(14372, -26952);
        cache[2872] = decodeString(14379, -23003);
        cache[2873] = decodeString(14378, -14623);
        cache[2874] = decodeString(14377, 25803);
        cache[2875] = decodeString(14376, -1611);
        cache[2876] = decodeString(14383, 6302);
        cache[2877] = decodeString(14382, -32501);
        cache[2878] = decodeString(14381, -31408);
        cache[2879] = decodeString(14380, 30939);
        cache[2880] = decodeString(14419, 16155);
        cache[2881] = decodeString(14418, 4465);
        cache[2882] = decodeString(14417, 8528);
        cache[2883] = decodeString(14416, -22049);
        cache[2884] = decodeString(14423, 29543);
        cache[2885] = decodeString(14422, -13306);
        cache[2886] = decodeString(14421, 32556);
        cache[2887] = decodeString(14420, -26499);
        cache[2888] = decodeString(14427, -28964);
        cache[2889] = decodeString(14426, -24472);
        cache[2890] = decodeString(14425, 17944);
        cache[2891] = decodeString(14424, -28115);
        cache[2892] = decodeString(14431, 17793);
        cache[2893] = decodeString(14430, 5673);
        cache[2894] = decodeString(14429, -21928);
        cache[2895] = decodeString(14428, 14887);
        cache[2896] = decodeString(14403, -19877);
        cache[2897] = decodeString(14402, -14114);
        cache[2898] = decodeString(14401, -4673);
        cache[2899] = decodeString(14400, 25828);
        cache[2900] = decodeString(14407, 8921);
        cache[2901] = decodeString(14406, -22641);
        cache[2902] = decodeString(14405, -30757);
        cache[2903] = decodeString(14404, -11311);
        cache[2904] = decodeString(14411, 5291);
        cache[2905] = decodeString(14410, 6210);
        cache[2906] = decodeString(14409, -15600);
        cache[2907] = decodeString(14408, 10309);
        cache[2908] = decodeString(14415, 31812);
        cache[2909] = decodeString(14414, 31068);
        cache[2910] = decodeString(14413, -19444);
        cache[2911] = decodeString(14412, -11662);
        cache[2912] = decodeString(14451, 28200);
        cache[2913] = decodeString(14450, 2280);
        cache[2914] = decodeString(14449, 14238);
        cache[2915] = decodeString(14448, -28723);
        cache[2916] = decodeString(14455, 4003);
        cache[2917] = decodeString(14454, 1106);
        cache[2918] = decodeString(14453, -524);
        cache[2919] = decodeString(14452, 19356);
        cache[2920] = decodeString(14459, -22811);
        cache[2921] = decodeString(14458, 5276);
        cache[2922] = decodeString(14457, -21242);
        cache[2923] = decodeString(14456, 19027);
        cache[2924] = decodeString(14463, 6598);
        cache[2925] = decodeString(14462, -18315);
        cache[2926] = decodeString(14461, -14012);
        cache[2927] = decodeString(14460, 9284);
        cache[2928] = decodeString(14435, 22861);
        cache[2929] = decodeString(14434, -19311);
        cache[2930] = decodeString(14433, -19177);
        cache[2931] = decodeString(14432, -27623);
        cache[2932] = decodeString(14439, 25470);
        cache[2933] = decodeString(14438, -785);
        cache[2934] = decodeString(14437, -15482);
        cache[2935] = decodeString(14436, -15583);
        cache[2936] = decodeString(14443, -12077);
        cache[2937] = decodeString(14442, -3559);
        cache[2938] = decodeString(14441, -23365);
        cache[2939] = decodeString(14440, 6927);
        cache[2940] = decodeString(14447, -3181);
        cache[2941] = decodeString(14446, 19201);
        cache[2942] = decodeString(14445, 20756);
        cache[2943] = decodeString(14444, 18271);
        cache[2944] = decodeString(14483, -28394);
        cache[2945] = decodeString(14482, -6855);
        cache[2946] = decodeString(14481, 9139);
        cache[2947] = decodeString(14480, -31111);
        cache[2948] = decodeString(14487, -30428);
        cache[2949] = decodeString(14486, 23099);
        cache[2950] = decodeString(14485, 25136);
        cache[2951] = decodeString(14484, 18927);
        cache[2952] = decodeString(14491, 3093);
        cache[2953] = decodeString(14490, 15110);
        cache[2954] = decodeString(14489, -9365);
        cache[2955] = decodeString(14488, -12995);
        cache[2956] = decodeString(14495, 22735);
        cache[2957] = decodeString(14494, 14887);
        cache[2958] = decodeString(14493, 6327);
        cache[2959] = decodeString(14492, -12065);
        cache[2960] = decodeString(14467, -14601);
        cache[2961] = decodeString(14466, 16125);
        cache[2962] = decodeString(14465, 30415);
        cache[2963] = decodeString(14464, 29938);
        cache[2964] = decodeString(14471, 8745);
        cache[2965] = decodeString(14470, -5856);
        cache[2966] = decodeString(14469, 2046);
        cache[2967] = decodeString(14468, 11180);
        cache[2968] = decodeString(14475, -7832);
        cache[2969] = decodeString(14474, 9454);
        cache[2970] = decodeString(14473, 25025);
        cache[2971] = decodeString(14472, -4379);
        cache[2972] = decodeString(14479, -25802);
        cache[2973] = decodeString(14478, -10191);
        cache[2974] = decodeString(14477, 14580);
        cache[2975] = decodeString(14476, 21246);
        cache[2976] = decodeString(14515, 19977);
        cache[2977] = decodeString(14514, -19916);
        cache[2978] = decodeString(14513, 8293);
        cache[2979] = decodeString(14512, -22858);
        cache[2980] = decodeString(14519, -16855);
        cache[2981] = decodeString(14518, 18183);
        cache[2982] = decodeString(14517, -8865);
        cache[2983] = decodeString(14516, -10729);
        cache[2984] = decodeString(14523, -22271);
        cache[2985] = decodeString(14522, 476);
        cache[2986] = decodeString(14521, -5755);
        cache[2987] = decodeString(14520, -3149);
        cache[2988] = decodeString(14527, -28800);
        cache[2989] = decodeString(14526, -14443);
        cache[2990] = decodeString(14525, 32459);
        cache[2991] = decodeString(14524, 28096);
        cache[2992] = decodeString(14499, 18306);
        cache[2993] = decodeString(14498, 10326);
        cache[2994] = decodeString(14497, -11382);
        cache[2995] = decodeString(14496, 15189);
        cache[2996] = decodeString(14503, 25151);
        cache[2997] = decodeString(14502, -19063);
        cache[2998] = decodeString(14501, -31727);
        cache[2999] = decodeString(14500, 7674);
        cache[3000] = decodeString(14507, -14472);
        cache[3001] = decodeString(14506, -17878);
        cache[3002] = decodeString(14505, -6688);
        cache[3003] = decodeString(14504, -16569);
        cache[3004] = decodeString(14511, -21251);
        cache[3005] = decodeString(14510, -5377);
        cache[3006] = decodeString(14509, -15652);
        cache[3007] = decodeString(14508, -17677);
        cache[3008] = decodeString(14547, 26113);
        cache[3009] = decodeString(14546, 15310);
        cache[3010] = decodeString(14545, -22609);
        cache[3011] = decodeString(14544, 27505);
        cache[3012] = decodeString(14551, -269);
        cache[3013] = decodeString(14550, -31300);
        cache[3014] = decodeString(14549, -10998);
        cache[3015] = decodeString(14548, 14605);
        cache[3016] = decodeString(14555, 22023);
        cache[3017] = decodeString(14554, -25761);
        cache[3018] = decodeString(14553, -26411);
        cache[3019] = decodeString(14552, 11618);
        cache[3020] = decodeString(14559, 27638);
        cache[3021] = decodeString(14558, -17941);
        cache[3022] = decodeString(14557, -25884);
        cache[3023] = decodeString(14556, 5845);
        cache[3024] = decodeString(14531, -19046);
        cache[3025] = decodeString(14530, -16638);
        cache[3026] = decodeString(14529, -17532);
        cache[3027] = decodeString(14528, -3976);
        cache[3028] = decodeString(14535, 6880);
        cache[3029] = decodeString(14534, -23585);
        cache[3030] = decodeString(14533, -25055);
        cache[3031] = decodeString(14532, 25598);
        cache[3032] = decodeString(14539, 29341);
        cache[3033] = decodeString(14538, -31980);
        cache[3034] = decodeString(14537, -17759);
        cache[3035] = decodeString(14536, -23824);
        cache[3036] = decodeString(14543, 21801);
        cache[3037] = decodeString(14542, 28985);
        cache[3038] = decodeString(14541, 5382);
        cache[3039] = decodeString(14540, 2912);
        cache[3040] = decodeString(14579, 11252);
        cache[3041] = decodeString(14578, 29522);
        cache[3042] = decodeString(14577, 22460);
        cache[3043] = decodeString(14576, -15206);
        cache[3044] = decodeString(14583, -28682);
        cache[3045] = decodeString(14582, 12840);
        cache[3046] = decodeString(14581, -19743);
        cache[3047] = decodeString(14580, -31011);
        cache[3048] = decodeString(14587, 29621);
        cache[3049] = decodeString(14586, -11739);
        cache[3050] = decodeString(14585, 28827);
        cache[3051] = decodeString(14584, -25581);
        cache[3052] = decodeString(14591, -12377);
        cache[3053] = decodeString(14590, -13194);
        cache[3054] = decodeString(14589, 12453);
        cache[3055] = decodeString(14588, -13215);
        cache[3056] = decodeString(14563, 7203);
        cache[3057] = decodeString(14562, 2312);
        cache[3058] = decodeString(14561, -29588);
        cache[3059] = decodeString(14560, -14449);
        cache[3060] = decodeString(14567, 4352);
        cache[3061] = decodeString(14566, -16039);
        cache[3062] = decodeString(14565, 1284);
        cache[3063] = decodeString(14564, 32126);
        cache[3064] = decodeString(14571, 6204);
        cache[3065] = decodeString(14570, -25110);
        cache[3066] = decodeString(14569, 18553);
        cache[3067] = decodeString(14568, 29224);
        cache[3068] = decodeString(14575, -17943);
        cache[3069] = decodeString(14574, 2960);
        cache[3070] = decodeString(14573, 8372);
        cache[3071] = decodeString(14572, 16692);
        // At slot 3072 the first argument jumps up to 16147. It is not monotonic across the
        // method, so no bound on it can be inferred from a neighboring line.
        cache[3072] = decodeString(16147, 20017);
        cache[3073] = decodeString(16146, -22191);
        cache[3074] = decodeString(16145, 3361);
        cache[3075] = decodeString(16144, -13666);
        cache[3076] = decodeString(16151, 20297);
        cache[3077] = decodeString(16150, 28004);
        cache[3078] = decodeString(16149, -8450);
        cache[3079] = decodeString(16148, 10530);
        cache[3080] = decodeString(16155, 13813);
        cache[3081] = decodeString(16154, 31377);
        cache[3082] = decodeString(16153, -22999);
        cache[3083] = decodeString(16152, -16540);
        cache[3084] = decodeString(16159, 22224);
        cache[3085] = decodeString(16158, 3775);
        cache[3086] = decodeString(16157, -6084);
        cache[3087] = decodeString(16156, 19702);
        cache[3088] = decodeString(16131, 24837);
        cache[3089] = decodeString(16130, -29153);
        cache[3090] = decodeString(16129, -4900);
        cache[3091] = decodeString(16128, -18507);
        cache[3092] = decodeString(16135, 23580);
        cache[3093] = decodeString(16134, -22578);
        cache[3094] = decodeString(16133, 14407);
        cache[3095] = decodeString(16132, 3828);
        cache[3096] = decodeString(16139, -23757);
        cache[3097] = decodeString(16138, 22074);
        cache[3098] = decodeString(16137, -28560);
        cache[3099] = decodeString(16136, -884);
        cache[3100] = decodeString(16143, 4336);
        cache[3101] = decodeString(16142, -29508);
        cache[3102] = decodeString(16141, -1131);
        cache[3103] = decodeString(16140, 8254);
        cache[3104] = decodeString(16179, -16945);
        cache[3105] = decodeString(16178, 22321);
        cache[3106] = decodeString(16177, -16402);
        cache[3107] = decodeString(16176, -13994);
        cache[3108] = decodeString(16183, -14757);
        cache[3109] = decodeString(16182, -30503);
        cache[3110] = decodeString(16181, 31463);
        cache[3111] = decodeString(16180, 7730);
        cache[3112] = decodeString(16187, -6353);
        cache[3113] = decodeString(16186, 15776);
        cache[3114] = decodeString(16185, -18969);
        cache[3115] = decodeString(16184, 6527);
        cache[3116] = decodeString(16191, -27977);
        cache[3117] = decodeString(16190, 6878);
        cache[3118] = decodeString(16189, -5504);
        cache[3119] = decodeString(16188, 5302);
        cache[3120] = decodeString(16163, 28007);
        cache[3121] = decodeString(16162, -20670);
        cache[3122] = decodeString(16161, -1995);
        cache[3123] = decodeString(16160, 25386);
        cache[3124] = decodeString(16167, -29542);
        cache[3125] = decodeString(16166, 31250);
        cache[3126] = decodeString(16165, -11442);
        cache[3127] = decodeString(16164, -16675);
        cache[3128] = decodeString(16171, 2474);
        cache[3129] = decodeString(16170, -20501);
        cache[3130] = decodeString(16169, -12369);
        cache[3131] = decodeString(16168, 6586);
        cache[3132] = decodeString(16175, 11122);
        cache[3133] = decodeString(16174, -19747);
        cache[3134] = decodeString(16173, 3579);
        cache[3135] = decodeString(16172, -32218);
        cache[3136] = decodeString(16211, -5737);
        cache[3137] = decodeString(16210, 23078);
        cache[3138] = decodeString(16209, 15762);
        cache[3139] = decodeString(16208, 32764);
        cache[3140] = decodeString(16215, 31240);
        cache[3141] = decodeString(16214, -6126);
        cache[3142] = decodeString(16213, -29954);
        cache[3143] = decodeString(16212, 18784);
        cache[3144] = decodeString(16219, 7233);
        cache[3145] = decodeString(16218, 7529);
        cache[3146] = decodeString(16217, -17644);
        cache[3147] = decodeString(16216, -7973);
        cache[3148] = decodeString(16223, -3199);
        cache[3149] = decodeString(16222, -1664);
        cache[3150] = decodeString(16221, -32217);
        cache[3151] = decodeString(16220, -30544);
        cache[3152] = decodeString(16195, 8126);
        cache[3153] = decodeString(16194, 13441);
        cache[3154] = decodeString(16193, -29293);
        cache[3155] = decodeString(16192, -17349);
        cache[3156] = decodeString(16199, -6326);
        cache[3157] = decodeString(16198, -2964);
        cache[3158] = decodeString(16197, -12452);
        cache[3159] = decodeString(16196, -14404);
        cache[3160] = decodeString(16203, 3339);
        cache[3161] = decodeString(16202, 9605);
        cache[3162] = decodeString(16201, 22333);
        cache[3163] = decodeString(16200, 26509);
        cache[3164] = decodeString(16207, -3551);
        cache[3165] = decodeString(16206, 2544);
        cache[3166] = decodeString(16205, -19832);
        cache[3167] = decodeString(16204, -28582);
        cache[3168] = decodeString(16243, 22574);
        cache[3169] = decodeString(16242, -24157);
        cache[3170] = decodeString(16241, -2878);
        cache[3171] = decodeString(16240, 23121);
        cache[3172] = decodeString(16247, 27089);
        cache[3173] = decodeString(16246, 16331);
        cache[3174] = decodeString(16245, -10322);
        cache[3175] = decodeString(16244, -7325);
        cache[3176] = decodeString(16251, 7384);
        cache[3177] = decodeString(16250, -4189);
        cache[3178] = decodeString(16249, 17407);
        cache[3179] = decodeString(16248, 9586);
        cache[3180] = decodeString(16255, -22250);
        cache[3181] = decodeString(16254, 20025);
        cache[3182] = decodeString(16253, -9985);
        cache[3183] = decodeString(16252, -16956);
        cache[3184] = decodeString(16227, 10949);
        cache[3185] = decodeString(16226, -24170);
        cache[3186] = decodeString(16225, 20089);
        cache[3187] = decodeString(16224, -20400);
        cache[3188] = decodeString(16231, -7671);
        cache[3189] = decodeString(16230, -18110);
        cache[3190] = decodeString(16229, -20349);
        cache[3191] = decodeString(16228, -25039);
        cache[3192] = decodeString(16235, -19993);
        cache[3193] = decodeString(16234, -258);
        cache[3194] = decodeString(16233, -14301);
        cache[3195] = decodeString(16232, -32001);
        cache[3196] = decodeString(16239, 14965);
        cache[3197] = decodeString(16238, -9618);
        cache[3198] = decodeString(16237, -18249);
        cache[3199] = decodeString(16236, 6933);
        cache[3200] = decodeString(16275, -31615);
        cache[3201] = decodeString(16274, 5901);
        cache[3202] = decodeString(16273, -16515);
        cache[3203] = decodeString(16272, 3060);
        cache[3204] = decodeString(16279, 23775);
        cache[3205] = decodeString(16278, 30401);
        cache[3206] = decodeString(16277, -20871);
        cache[3207] = decodeString(16276, -11625);
        cache[3208] = decodeString(16283, -25355);
        cache[3209] = decodeString(16282, -18187);
        cache[3210] = decodeString(16281, 13658);
        cache[3211] = decodeString(16280, -6682);
        cache[3212] = decodeString(16287, 9876);
        cache[3213] = decodeString(16286, -11755);
        cache[3214] = decodeString(16285, 32263);
        cache[3215] = decodeString(16284, -9393);
        cache[3216] = decodeString(16259, -16324);
        cache[3217] = decodeString(16258, 6733);
        cache[3218] = decodeString(16257, 5180);
        cache[3219] = decodeString(16256, 14793);
        cache[3220] = decodeString(16263, 30816);
        cache[3221] = decodeString(16262, 21160);
        cache[3222] = decodeString(16261, -3214);
        cache[3223] = decodeString(16260, 28441);
        cache[3224] = decodeString(16267, 8344);
        cache[3225] = decodeString(16266, 290);
        cache[3226] = decodeString(16265, 21708);
        cache[3227] = decodeString(16264, -20231);
        cache[3228] = decodeString(16271, -19190);
        cache[3229] = decodeString(16270, -13943);
        cache[3230] = decodeString(16269, 9476);
        cache[3231] = decodeString(16268, 21290);
        cache[3232] = decodeString(16307, 29054);
        cache[3233] = decodeString(16306, -17456);
        cache[3234] = decodeString(16305, 12809);
        cache[3235] = decodeString(16304, 31381);
        cache[3236] = decodeString(16311, 27368);
        cache[3237] = decodeString(16310, 24703);
        cache[3238] = decodeString(16309, -13138);
        cache[3239] = decodeString(16308, 579);
        cache[3240] = decodeString(16315, -3516);
        cache[3241] = decodeString(16314, -2332);
        cache[3242] = decodeString(16313, 10131);
        cache[3243] = decodeString(16312, -20597);
        cache[3244] = decodeString(16319, 28000);
        cache[3245] = decodeString(16318, 5523);
        cache[3246] = decodeString(16317, -12619);
        cache[3247] = decodeString(16316, -17958);
        cache[3248] = decodeString(16291, -1743);
        cache[3249] = decodeString(16290, -28002);
        cache[3250] = decodeString(16289, -2631);
        cache[3251] = decodeString(16288, 2554);
        cache[3252] = decodeString(16295, -10728);
        cache[3253] = decodeString(16294, 12476);
        cache[3254] = decodeString(16293, -24397);
        cache[3255] = decodeString(16292, 8455);
        cache[3256] = decodeString(16299, -15572);
        cache[3257] = decodeString(16298, 31667);
        cache[3258] = decodeString(16297, 13656);
        cache[3259] = decodeString(16296, -30812);
        cache[3260] = decodeString(16303, 11360);
        cache[3261] = decodeString(16302, -17314);
        cache[3262] = decodeString(16301, 850);
        cache[3263] = decodeString(16300, -18726);
        cache[3264] = decodeString(16339, 1843);
        cache[3265] = decodeString(16338, 11376);
        cache[3266] = decodeString(16337, 23819);
        cache[3267] = decodeString(16336, 22488);
        cache[3268] = decodeString(16343, 24093);
        cache[3269] = decodeString(16342, -13333);
        cache[3270] = decodeString(16341, -20608);
        cache[3271] = decodeString(16340, 22105);
        cache[3272] = decodeString(16347, -13290);
        cache[3273] = decodeString(16346, 32107);
        cache[3274] = decodeString(16345, -8963);
        cache[3275] = decodeString(16344, -1675);
        cache[3276] = decodeString(16351, -16599);
        cache[3277] = decodeString(16350, 28067);
        cache[3278] = decodeString(16349, -32012);
        cache[3279] = decodeString(16348, -21234);
        cache[3280] = decodeString(16323, -26406);
        cache[3281] = decodeString(16322, -27336);
        cache[3282] = decodeString(16321, -17259);
        cache[3283] = decodeString(16320, 11938);
        cache[3284] = decodeString(16327, 3919);
        cache[3285] = decodeString(16326, -22799);
        cache[3286] = decodeString(16325, -8971);
        cache[3287] = decodeString(16324, -22860);
        cache[3288] = decodeString(16331, -12238);
        cache[3289] = decodeString(16330, 14054);
        cache[3290] = decodeString(16329, -6204);
        cache[3291] = decodeString(16328, -14376);
        cache[3292] = decodeString(16335, -6644);
        cache[3293] = decodeString(16334, -11600);
        cache[3294] = decodeString(16333, -3017);
        cache[3295] = decodeString(16332, 2677);
        cache[3296] = decodeString(16371, -11015);
        cache[3297] = decodeString(16370, 28897);
        cache[3298] = decodeString(16369, 7842);
        cache[3299] = decodeString(16368, 5410);
        cache[3300] = decodeString(16375, -13978);
        cache[3301] = decodeString(16374, -29003);
        cache[3302] = decodeString(16373, 11314);
        cache[3303] = decodeString(16372, -20618);
        cache[3304] = decodeString(16379, -29983);
        cache[3305] = decodeString(16378, -11013);
        cache[3306] = decodeString(16377, -27856);
        cache[3307] = decodeString(16376, -30777);
        cache[3308] = decodeString(16383, 4848);
        cache[3309] = decodeString(16382, 2700);
        cache[3310] = decodeString(16381, 31016);
        cache[3311] = decodeString(16380, 9961);
        cache[3312] = decodeString(16355, -24580);
        cache[3313] = decodeString(16354, 5377);
        cache[3314] = decodeString(16353, 18125);
        cache[3315] = decodeString(16352, -24240);
        cache[3316] = decodeString(16359, -16132);
        cache[3317] = decodeString(16358, -23497);
        cache[3318] = decodeString(16357, 14438);
        cache[3319] = decodeString(16356, -3308);
        cache[3320] = decodeString(16363, -28468);
        cache[3321] = decodeString(16362, -1183);
        cache[3322] = decodeString(16361, 2899);
        cache[3323] = decodeString(16360, -6508);
        cache[3324] = decodeString(16367, -24455);
        cache[3325] = decodeString(16366, 6801);
        cache[3326] = decodeString(16365, 143);
        cache[3327] = decodeString(16364, 4444);
        // Slot 3328 drops the first argument to 15891, and the descending-by-256 pattern between
        // groups resumes.
        cache[3328] = decodeString(15891, -19625);
        cache[3329] = decodeString(15890, -549);
        cache[3330] = decodeString(15889, 9493);
        cache[3331] = decodeString(15888, -30166);
        cache[3332] = decodeString(15895, -12218);
        cache[3333] = decodeString(15894, -29339);
        cache[3334] = decodeString(15893, -20136);
        cache[3335] = decodeString(15892, -30876);
        cache[3336] = decodeString(15899, 26368);
        cache[3337] = decodeString(15898, -18207);
        cache[3338] = decodeString(15897, -29972);
        cache[3339] = decodeString(15896, -25351);
        cache[3340] = decodeString(15903, -24027);
        cache[3341] = decodeString(15902, -21053);
        cache[3342] = decodeString(15901, 18042);
        cache[3343] = decodeString(15900, -27359);
        cache[3344] = decodeString(15875, 2595);
        cache[3345] = decodeString(15874, 25726);
        cache[3346] = decodeString(15873, 25399);
        cache[3347] = decodeString(15872, 22613);
        cache[3348] = decodeString(15879, -3018);
        cache[3349] = decodeString(15878, -7535);
        cache[3350] = decodeString(15877, 7868);
        cache[3351] = decodeString(15876, 5099);
        cache[3352] = decodeString(15883, 832);
        cache[3353] = decodeString(15882, 2066);
        cache[3354] = decodeString(15881, 27006);
        cache[3355] = decodeString(15880, 17707);
        cache[3356] = decodeString(15887, 10796);
        cache[3357] = decodeString(15886, -27572);
        cache[3358] = decodeString(15885, -4490);
        cache[3359] = decodeString(15884, 23284);
        cache[3360] = decodeString(15923, -29491);
        cache[3361] = decodeString(15922, 16690);
        cache[3362] = decodeString(15921, 3870);
        cache[3363] = decodeString(15920, -33);
        cache[3364] = decodeString(15927, -30505);
        cache[3365] = decodeString(15926, -19327);
        cache[3366] = decodeString(15925, 1919);
        cache[3367] = decodeString(15924, 31381);
        cache[3368] = decodeString(15931, 6925);
        cache[3369] = decodeString(15930, -18052);
        cache[3370] = decodeString(15929, -21516);
        cache[3371] = decodeString(15928, -2808);
        cache[3372] = decodeString(15935, 9044);
        cache[3373] = decodeString(15934, -18443);
        cache[3374] = decodeString(15933, 22024);
        cache[3375] = decodeString(15932, -9590);
        cache[3376] = decodeString(15907, 13080);
        cache[3377] = decodeString(15906, 16088);
        cache[3378] = decodeString(15905, -22565);
        cache[3379] = decodeString(15904, 25121);
        cache[3380] = decodeString(15911, 14985);
        cache[3381] = decodeString(15910, -32431);
        cache[3382] = decodeString(15909, -2687);
        cache[3383] = decodeString(15908, 15294);
        cache[3384] = decodeString(15915, 6936);
        cache[3385] = decodeString(15914, -13042);
        cache[3386] = decodeString(15913, 8434);
        cache[3387] = decodeString(15912, 32000);
        cache[3388] = decodeString(15919, -28041);
        cache[3389] = decodeString(15918, -32393);
        cache[3390] = decodeString(15917, -25337);
        cache[3391] = decodeString(15916, 23783);
        cache[3392] = decodeString(15955, 16370);
        cache[3393] = decodeString(15954, 11207);
        cache[3394] = decodeString(15953, -19141);
        cache[3395] = decodeString(15952, -25962);
        cache[3396] = decodeString(15959, 31531);
        cache[3397] = decodeString(15958, 29473);
        cache[3398] = decodeString(15957, -20433);
        cache[3399] = decodeString(15956, -18437);
        cache[3400] = decodeString(15963, 32241);
        cache[3401] = decodeString(15962, 24354);
        cache[3402] = decodeString(15961, -24746);
        cache[3403] = decodeString(15960, -7036);
        cache[3404] = decodeString(15967, -15552);
        cache[3405] = decodeString(15966, -13606);
        cache[3406] = decodeString(15965, 30011);
        cache[3407] = decodeString(15964, -27651);
        cache[3408] = decodeString(15939, 22044);
        cache[3409] = decodeString(15938, -2043);
        cache[3410] = decodeString(15937, 14651);
        cache[3411] = decodeString(15936, 4276);
        cache[3412] = decodeString(15943, -27086);
        cache[3413] = decodeString(15942, 26109);
        cache[3414] = decodeString(15941, -14376);
        cache[3415] = decodeString(15940, -26998);
        cache[3416] = decodeString(15947, -27915);
        cache[3417] = decodeString(15946, 10513);
        cache[3418] = decodeString(15945, -15277);
        cache[3419] = decodeString(15944, 7892);
        cache[3420] = decodeString(15951, -12883);
        cache[3421] = decodeString(15950, 12438);
        cache[3422] = decodeString(15949, -16015);
        cache[3423] = decodeString(15948, -29094);
        cache[3424] = decodeString(15987, -11);
        cache[3425] = decodeString(15986, -14163);
        cache[3426] = decodeString(15985, -7321);
        cache[3427] = decodeString(15984, 20671);
        cache[3428] = decodeString(15991, 6775);
        cache[3429] = decodeString(15990, -15093);
        cache[3430] = decodeString(15989, 1453);
        cache[3431] = decodeString(15988, 19900);
        cache[3432] = decodeString(15995, 23333);
        cache[3433] = decodeString(15994, -30159);
        cache[3434] = decodeString(15993, -13650);
        cache[3435] = decodeString(15992, -5323);
        cache[3436] = decodeString(15999, 28968);
        cache[3437] = decodeString(15998, -19059);
        cache[3438] = decodeString(15997, 28492);
        cache[3439] = decodeString(15996, 13338);
        cache[3440] = decodeString(15971, 7193);
        cache[3441] = decodeString(15970, 23437);
        cache[3442] = decodeString(15969, 20040);
        cache[3443] = decodeString(15968, 12572);
        cache[3444] = decodeString(15975, -22109);
        cache[3445] = decodeString(15974, 6872);
        cache[3446] = decodeString(15973, 331);
        cache[3447] = decodeString(15972, -11729);
        cache[3448] = decodeString(15979, 380);
        cache[3449] = decodeString(15978, 22686);
        cache[3450] = decodeString(15977, -18838);
        cache[3451] = decodeString(15976, 23288);
        cache[3452] = decodeString(15983, 6425);
        cache[3453] = decodeString(15982, -18765);
        cache[3454] = decodeString(15981, -12223);
        cache[3455] = decodeString(15980, -18578);
        cache[3456] = decodeString(16019, -14268);
        cache[3457] = decodeString(16018, 29625);
        cache[3458] = decodeString(16017, 954);
        cache[3459] = decodeString(16016, 13831);
        cache[3460] = decodeString(16023, 27816);
        cache[3461] = decodeString(16022, -29665);
        cache[3462] = decodeString(16021, -20222);
        cache[3463] = decodeString(16020, -23796);
        cache[3464] = decodeString(16027, -17561);
        cache[3465] = decodeString(16026, -2500);
        cache[3466] = decodeString(16025, 19283);
        cache[3467] = decodeString(16024, 2414);
        cache[3468] = decodeString(16031, 13878);
        cache[3469] = decodeString(16030, -30482);
        cache[3470] = decodeString(16029, -496);
        cache[3471] = decodeString(16028, -5415);
        cache[3472] = decodeString(16003, -16005);
        cache[3473] = decodeString(16002, 16928);
        cache[3474] = decodeString(16001, -18570);
        cache[3475] = decodeString(16000, 25097);
        cache[3476] = decodeString(16007, 1041);
        cache[3477] = decodeString(16006, -20155);
        cache[3478] = decodeString(16005, 12213);
        cache[3479] = decodeString(16004, 14194);
        cache[3480] = decodeString(16011, -31745);
        cache[3481] = decodeString(16010, -15100);
        cache[3482] = decodeString(16009, -31449);
        cache[3483] = decodeString(16008, 5591);
        cache[3484] = decodeString(16015, 28657);
        cache[3485] = decodeString(16014, 7255);
        cache[3486] = decodeString(16013, 30771);
        cache[3487] = decodeString(16012, -23021);
        cache[3488] = decodeString(16051, -1197);
        cache[3489] = decodeString(16050, -19226);
        cache[3490] = decodeString(16049, 3419);
        cache[3491] = decodeString(16048, 22752);
        cache[3492] = decodeString(16055, -31855);
        cache[3493] = decodeString(16054, -18277);
        cache[3494] = decodeString(16053, 31860);
        cache[3495] = decodeString(16052, -8199);
        cache[3496] = decodeString(16059, -22551);
        cache[3497] = decodeString(16058, -1382);
        cache[3498] = decodeString(16057, 24329);
        cache[3499] = decodeString(16056, -18929);
        cache[3500] = decodeString(16063, -28692);
        cache[3501] = decodeString(16062, -23546);
        cache[3502] = decodeString(16061, -18501);
        cache[3503] = decodeString(16060, 23524);
        cache[3504] = decodeString(16035, 12787);
        cache[3505] = decodeString(16034, -10025);
        cache[3506] = decodeString(16033, -28965);
        cache[3507] = decodeString(16032, 4385);
        cache[3508] = decodeString(16039, 10188);
        cache[3509] = decodeString(16038, 27658);
        cache[3510] = decodeString(16037, 854);
        cache[3511] = decodeString(16036, -16388);
        cache[3512] = decodeString(16043, -1123);
        cache[3513] = decodeString(16042, 18640);
        cache[3514] = decodeString(16041, 16845);
        cache[3515] = decodeString(16040, -4456);
        cache[3516] = decodeString(16047, -22253);
        cache[3517] = decodeString(16046, 9771);
        cache[3518] = decodeString(16045, -4373);
        cache[3519] = decodeString(16044, -23647);
        cache[3520] = decodeString(16083, 29669);
        cache[3521] = decodeString(16082, 391);
        cache[3522] = decodeString(16081, -6180);
        cache[3523] = decodeString(16080, 16605);
        cache[3524] = decodeString(16087, -27433);
        cache[3525] = decodeString(16086, -1832);
        cache[3526] = decodeString(16085, -12901);
        cache[3527] = decodeString(16084, 8456);
        cache[3528] = decodeString(16091, 11457);
        cache[3529] = decodeString(16090, 30184);
        cache[3530] = decodeString(16089, 15888);
        cache[3531] = decodeString(16088, -26311);
        cache[3532] = decodeString(16095, -6246);
        cache[3533] = decodeString(16094, 30489);
        cache[3534] = decodeString(16093, -15750);
        cache[3535] = decodeString(16092, 11462);
        cache[3536] = decodeString(16067, -13847);
        cache[3537] = decodeString(16066, 18113);
        cache[3538] = decodeString(16065, 20940);
        cache[3539] = decodeString(16064, 10200);
        cache[3540] = decodeString(16071, -11301);
        cache[3541] = decodeString(16070, 30899);
        cache[3542] = decodeString(16069, 28703);
        cache[3543] = decodeString(16068, 27015);
        cache[3544] = decodeString(16075, -13074);
        cache[3545] = decodeString(16074, -23932);
        cache[3546] = decodeString(16073, 12884);
        cache[3547] = decodeString(16072, -19712);
        cache[3548] = decodeString(16079, -21320);
        cache[3549] = decodeString(16078, -4762);
        cache[3550] = decodeString(16077, 28860);
        cache[3551] = decodeString(16076, 17362);
        cache[3552] = decodeString(16115, -10112);
        cache[3553] = decodeString(16114, 5127);
        cache[3554] = decodeString(16113, -23437);
        cache[3555] = decodeString(16112, -23513);
        cache[3556] = decodeString(16119, -23706);
        cache[3557] = decodeString(16118, 21507);
        cache[3558] = decodeString(16117, -19441);
        cache[3559] = decodeString(16116, 20592);
        cache[3560] = decodeString(16123, 3858);
        cache[3561] = decodeString(16122, -15158);
        cache[3562] = decodeString(16121, 3410);
        cache[3563] = decodeString(16120, -19317);
        cache[3564] = decodeString(16127, 5886);
        cache[3565] = decodeString(16126, 16064);
        cache[3566] = decodeString(16125, 24277);
        cache[3567] = decodeString(16124, -16048);
        cache[3568] = decodeString(16099, -24975);
        cache[3569] = decodeString(16098, -26163);
        cache[3570] = decodeString(16097, 5775);
        cache[3571] = decodeString(16096, -22930);
        cache[3572] = decodeString(16103, 17791);
        cache[3573] = decodeString(16102, -14368);
        cache[3574] = decodeString(16101, -18748);
        cache[3575] = decodeString(16100, -22982);
        cache[3576] = decodeString(16107, 18528);
        cache[3577] = decodeString(16106, 8296);
        cache[3578] = decodeString(16105, 8562);
        cache[3579] = decodeString(16104, -10117);
        cache[3580] = decodeString(16111, -24261);
        cache[3581] = decodeString(16110, 1221);
        cache[3582] = decodeString(16109, 6385);
        cache[3583] = decodeString(16108, 15291);
        // Slot 3584 continues the pattern with a first argument of 15635.
        cache[3584] = decodeString(15635, 1284);
        cache[3585] = decodeString(15634, -32247);
        cache[3586] = decodeString(15633, -1677);
        cache[3587] = decodeString(15632, -8542);
        cache[3588] = decodeString(15639, -29613);
        cache[3589] = decodeString(15638, -8227);
        cache[3590] = decodeString(15637, 16981);
        cache[3591] = decodeString(15636, 29652);
        cache[3592] = decodeString(15643, -23991);
        cache[3593] = decodeString(15642, 17952);
        cache[3594] = decodeString(15641, 9459);
        cache[3595] = decodeString(15640, 29480);
        cache[3596] = decodeString(15647, -16998);
        cache[3597] = decodeString(15646, -12290);
        cache[3598] = decodeString(15645, -31952);
        cache[3599] = decodeString(15644, -31095);
        cache[3600] = decodeString(15619, 27110);
        cache[3601] = decodeString(15618, -22624);
        cache[3602] = decodeString(15617, 8557);
        cache[3603] = decodeString(15616, 17074);
        cache[3604] = decodeString(15623, -25873);
        cache[3605] = decodeString(15622, 19248);
        cache[3606] = decodeString(15621, 32527);
        cache[3607] = decodeString(15620, 28068);
        cache[3608] = decodeString(15627, -17100);
        cache[3609] = decodeString(15626, 22913);
        cache[3610] = decodeString(15625, 22882);
        cache[3611] = decodeString(15624, -23083);
        cache[3612] = decodeString(15631, -32463);
        cache[3613] = decodeString(15630, 14885);
        cache[3614] = decodeString(15629, 30898);
        cache[3615] = decodeString(15628, -15020);
        cache[3616] = decodeString(15667, 15383);
        cache[3617] = decodeString(15666, -14377);
        cache[3618] = decodeString(15665, -7710);
        cache[3619] = decodeString(15664, 6915);
        cache[3620] = decodeString(15671, 3753);
        cache[3621] = decodeString(15670, 29579);
        cache[3622] = decodeString(15669, 17468);
        cache[3623] = decodeString(15668, 20027);
        cache[3624] = decodeString(15675, 18440);
        cache[3625] = decodeString(15674, -15591);
        cache[3626] = decodeString(15673, -31247);
        cache[3627] = decodeString(15672, 22133);
        cache[3628] = decodeString(15679, 7334);
        cache[3629] = decodeString(15678, -3588);
        cache[3630] = decodeString(15677, 20490);
        cache[3631] = decodeString(15676, 863);
        cache[3632] = decodeString(15651, -512);
        cache[3633] = decodeString(15650, -27890);
        cache[3634] = decodeString(15649, -14314);
        cache[3635] = decodeString(15648, 30840);
        cache[3636] = decodeString(15655, -18561);
        cache[3637] = decodeString(15654, 11523);
        cache[3638] = decodeString(15653, 24416);
        cache[3639] = decodeString(15652, 8316);
        cache[3640] = decodeString(15659, 3061);
        cache[3641] = decodeString(15658, 10945);
        cache[3642] = decodeString(15657, 7691);
        cache[3643] = decodeString(15656, -19932);
        cache[3644] = decodeString(15663, -2602);
        cache[3645] = decodeString(15662, -12662);
        cache[3646] = decodeString(15661, -10063);
        cache[3647] = decodeString(15660, 20552);
        cache[3648] = decodeString(15699, 18273);
        cache[3649] = decodeString(15698, -32482);
        cache[3650] = decodeString(15697, -1829);
        cache[3651] = decodeString(15696, 19049);
        cache[3652] = decodeString(15703, -20199);
        cache[3653] = decodeString(15702, -30584);
        cache[3654] = decodeString(15701, 10334);
        cache[3655] = decodeString(15700, -10760);
        cache[3656] = decodeString(15707, -12299);
        cache[3657] = decodeString(15706, -29932);
        cache[3658] = decodeString(15705, 22766);
        cache[3659] = decodeString(15704, -15905);
        cache[3660] = decodeString(15711, -11050);
        cache[3661] = decodeString(15710, 11039);
        cache[3662] = decodeString(15709, 26693);
        cache[3663] = decodeString(15708, -21975);
        cache[3664] = decodeString(15683, -12003);
        cache[3665] = decodeString(15682, 23702);
        cache[3666] = decodeString(15681, 31774);
        cache[3667] = decodeString(15680, -2255);
        cache[3668] = decodeString(15687, -338);
        cache[3669] = decodeString(15686, 20620);
        cache[3670] = decodeString(15685, 2588);
        cache[3671] = decodeString(15684, -24675);
        cache[3672] = decodeString(15691, 10744);
        cache[3673] = decodeString(15690, 29172);
        cache[3674] = decodeString(15689, -5889);
        cache[3675] = decodeString(15688, 29427);
        cache[3676] = decodeString(15695, 6238);
        cache[3677] = decodeString(15694, -17088);
        cache[3678] = decodeString(15693, -28204);
        cache[3679] = decodeString(15692, 5563);
        cache[3680] = decodeString(15731, -7115);
        cache[3681] = decodeString(15730, -19557);
        cache[3682] = decodeString(15729, 2842);
        cache[3683] = decodeString(15728, -28251);
        cache[3684] = decodeString(15735, -7438);
        cache[3685] = decodeString(15734, -10149);
        cache[3686] = decodeString(15733, 14328);
        cache[3687] = decodeString(15732, 11013);
        cache[3688] = decodeString(15739, 14573);
        cache[3689] = decodeString(15738, -16750);
        cache[3690] = decodeString(15737, -26091);
        cache[3691] = decodeString(15736, 14377);
        cache[3692] = decodeString(15743, 25321);
        cache[3693] = decodeString(15742, -18857);
        cache[3694] = decodeString(15741, -11558);
        cache[3695] = decodeString(15740, -6584);
        cache[3696] = decodeString(15715, 8710);
        cache[3697] = decodeString(15714, 12739);
        cache[3698] = decodeString(15713, 22548);
        cache[3699] = decodeString(15712, -29908);
        cache[3700] = decodeString(15719, -28239);
        cache[3701] = decodeString(15718, -21295);
        cache[3702] = decodeString(15717, -6838);
        cache[3703] = decodeString(15716, 14560);
        cache[3704] = decodeString(15723, 8510);
        cache[3705] = decodeString(15722, -27002);
        cache[3706] = decodeString(15721, -16489);
        cache[3707] = decodeString(15720, 24805);
        cache[3708] = decodeString(15727, -24409);
        cache[3709] = decodeString(15726, -24684);
        cache[3710] = decodeString(15725, 21206);
        cache[3711] = decodeString(15724, 31178);
        cache[3712] = decodeString(15763, 14119);
        cache[3713] = decodeString(15762, -17259);
        cache[3714] = decodeString(15761, -31135);
        cache[3715] = decodeString(15760, -26813);
        cache[3716] = decodeString(15767, 29788);
        cache[3717] = decodeString(15766, -16375);
        cache[3718] = decodeString(15765, -23916);
        cache[3719] = decodeString(15764, 20761);
        cache[3720] = decodeString(15771, 3266);
        cache[3721] = decodeString(15770, -4463);
        cache[3722] = decodeString(15769, 10336);
        cache[3723] = decodeString(15768, -2305);
        cache[3724] = decodeString(15775, 30469);
        cache[3725] = decodeString(15774, -29817);
        cache[3726] = decodeString(15773, -18564);
        cache[3727] = decodeString(15772, -23448);
        cache[3728] = decodeString(15747, 3511);
        cache[3729] = decodeString(15746, 26098);
        cache[3730] = decodeString(15745, -9552);
        cache[3731] = decodeString(15744, 12513);
        cache[3732] = decodeString(15751, -19168);
        cache[3733] = decodeString(15750, -3890);
        cache[3734] = decodeString(15749, 31528);
        cache[3735] = decodeString(15748, -17652);
        cache[3736] = decodeString(15755, 10357);
        cache[3737] = decodeString(15754, -18468);
        cache[3738] = decodeString(15753, -32528);
        cache[3739] = decodeString(15752, -5342);
        cache[3740] = decodeString(15759, -28803);
        cache[3741] = decodeString(15758, 4880);
        cache[3742] = decodeString(15757, -10387);
        cache[3743] = decodeString(15756, -22716);
        cache[3744] = decodeString(15795, -147);
        cache[3745] = decodeString(15794, -3875);
        cache[3746] = decodeString(15793, 28788);
        cache[3747] = decodeString(15792, -25748);
        cache[3748] = decodeString(15799, 21996);
        cache[3749] = decodeString(15798, -16718);
        cache[3750] = decodeString(15797, 24962);
        cache[3751] = decodeString(15796, 26957);
        cache[3752] = decodeString(15803, -31783);
        cache[3753] = decodeString(15802, 21627);
        cache[3754] = decodeString(15801, 20590);
        cache[3755] = decodeString(15800, -5381);
        cache[3756] = decodeString(15807, 11264);
        cache[3757] = decodeString(15806, 18602);
        cache[3758] = decodeString(15805, 24426);
        cache[3759] = decodeString(15804, 31805);
        cache[3760] = decodeString(15779, -6556);
        cache[3761] = decodeString(15778, 19782);
        cache[3762] = decodeString(15777, -20704);
        cache[3763] = decodeString(15776, -2785);
        cache[3764] = decodeString(15783, -17355);
        cache[3765] = decodeString(15782, -14495);
        cache[3766] = decodeString(15781, 23079);
        cache[3767] = decodeString(15780, -9946);
        cache[3768] = decodeString(15787, -31528);
        cache[3769] = decodeString(15786, 996);
        cache[3770] = decodeString(15785, 29279);
        cache[3771] = decodeString(15784, 30095);
        cache[3772] = decodeString(15791, 12611);
        cache[3773] = decodeString(15790, 7483);
        cache[3774] = decodeString(15789, -13781);
        cache[3775] = decodeString(15788, 3215);
        cache[3776] = decodeString(15827, 17074);
        cache[3777] = decodeString(15826, -275);
        cache[3778] = decodeString(15825, 9565);
        cache[3779] = decodeString(15824, 22604);
        cache[3780] = decodeString(15831, -17863);
        cache[3781] = decodeString(15830, 25406);
        cache[3782] = decodeString(15829, -26276);
        cache[3783] = decodeString(15828, -26950);
        cache[3784] = decodeString(15835, -12753);
        cache[3785] = decodeString(15834, 15142);
        cache[3786] = decodeString(15833, 32565);
        cache[3787] = decodeString(15832, -13519);
        cache[3788] = decodeString(15839, 3738);
        cache[3789] = decodeString(15838, -18436);
        cache[3790] = decodeString(15837, -31265);
        cache[3791] = decodeString(15836, 24958);
        cache[3792] = decodeString(15811, -14641);
        cache[3793] = decodeString(15810, 10559);
        cache[3794] = decodeString(15809, -1274);
        cache[3795] = decodeString(15808, 9564);
        cache[3796] = decodeString(15815, 9433);
        cache[3797] = decodeString(15814, 30100);
        cache[3798] = decodeString(15813, 9776);
        cache[3799] = decodeString(15812, -28624);
        cache[3800] = decodeString(15819, -9879);
        cache[3801] = decodeString(15818, -18601);
        cache[3802] = decodeString(15817, -17917);
        cache[3803] = decodeString(15816, -6274);
        cache[3804] = decodeString(15823, -29460);
        cache[3805] = decodeString(15822, 18953);
        cache[3806] = decodeString(15821, 13726);
        cache[3807] = decodeString(15820, 11380);
        cache[3808] = decodeString(15859, 2354);
        cache[3809] = decodeString(15858, 20280);
        cache[3810] = decodeString(15857, 19375);
        cache[3811] = decodeString(15856, 23568);
        cache[3812] = decodeString(15863, -6594);
        cache[3813] = decodeString(15862, 14194);
        cache[3814] = decodeString(15861, 13030);
        cache[3815] = decodeString(15860, 7765);
        cache[3816] = decodeString(15867, 25238);
        cache[3817] = decodeString(15866, -17554);
        cache[3818] = decodeString(15865, -1881);
        cache[3819] = decodeString(15864, 8531);
        cache[3820] = decodeString(15871, 161);
        cache[3821] = decodeString(15870, -14938);
        cache[3822] = decodeString(15869, 4379);
        cache[3823] = decodeString(15868, 29006);
        cache[3824] = decodeString(15843, 31358);
        cache[3825] = decodeString(15842, 4223);
        cache[3826] = decodeString(15841, 23113);
        cache[3827] = decodeString(15840, 30950);
        cache[3828] = decodeString(15847, -5308);
        cache[3829] = decodeString(15846, 9039);
        cache[3830] = decodeString(15845, -7067);
        cache[3831] = decodeString(15844, -6435);
        cache[3832] = decodeString(15851, -6148);
        cache[3833] = decodeString(15850, -3468);
        cache[3834] = decodeString(15849, -28783);
        cache[3835] = decodeString(15848, 22727);
        cache[3836] = decodeString(15855, -20323);
        cache[3837] = decodeString(15854, -10748);
        cache[3838] = decodeString(15853, -6927);
        cache[3839] = decodeString(15852, -2844);
        // Slot 3840 uses a first argument of 15379, the last group in the 15000s.
        cache[3840] = decodeString(15379, 232);
        cache[3841] = decodeString(15378, -16444);
        cache[3842] = decodeString(15377, -27355);
        cache[3843] = decodeString(15376, -16848);
        cache[3844] = decodeString(15383, 11111);
        cache[3845] = decodeString(15382, 25379);
        cache[3846] = decodeString(15381, -26527);
        cache[3847] = decodeString(15380, 11627);
        cache[3848] = decodeString(15387, -29710);
        cache[3849] = decodeString(15386, -21172);
        cache[3850] = decodeString(15385, 12588);
        cache[3851] = decodeString(15384, 472);
        cache[3852] = decodeString(15391, 16514);
        cache[3853] = decodeString(15390, 5795);
        cache[3854] = decodeString(15389, -30442);
        cache[3855] = decodeString(15388, 6418);
        cache[3856] = decodeString(15363, 9220);
        cache[3857] = decodeString(15362, 22933);
        cache[3858] = decodeString(15361, -7003);
        cache[3859] = decodeString(15360, -24530);
        cache[3860] = decodeString(15367, -17556);
        cache[3861] = decodeString(15366, -17987);
        cache[3862] = decodeString(15365, -11436);
        cache[3863] = decodeString(15364, 820);
        cache[3864] = decodeString(15371, -25534);
        cache[3865] = decodeString(15370, 2087);
        cache[3866] = decodeString(15369, 26644);
        cache[3867] = decodeString(15368, 20461);
        cache[3868] = decodeString(15375, -32373);
        cache[3869] = decodeString(15374, -27874);
        cache[3870] = decodeString(15373, 28392);
        cache[3871] = decodeString(15372, 31154);
        cache[3872] = decodeString(15411, 2893);
        cache[3873] = decodeString(15410, -16938);
        cache[3874] = decodeString(15409, 26749);
        cache[3875] = decodeString(15408, 25154);
        cache[3876] = decodeString(15415, -26028);
        cache[3877] = decodeString(15414, 31562);
        cache[3878] = decodeString(15413, 20779);
        cache[3879] = decodeString(15412, -18372);
        cache[3880] = decodeString(15419, -8140);
        cache[3881] = decodeString(15418, -22000);
        cache[3882] = decodeString(15417, -5309);
        cache[3883] = decodeString(15416, -8275);
        cache[3884] = decodeString(15423, -21156);
        cache[3885] = decodeString(15422, -29138);
        cache[3886] = decodeString(15421, -30892);
        cache[3887] = decodeString(15420, -8146);
        cache[3888] = decodeString(15395, 24435);
        cache[3889] = decodeString(15394, -26228);
        cache[3890] = decodeString(15393, 32111);
        cache[3891] = decodeString(15392, -22333);
        cache[3892] = decodeString(15399, -21829);
        cache[3893] = decodeString(15398, 1609);
        cache[3894] = decodeString(15397, 29175);
        cache[3895] = decodeString(15396, -31225);
        cache[3896] = decodeString(15403, -26591);
        cache[3897] = decodeString(15402, -1402);
        cache[3898] = decodeString(15401, -28676);
        cache[3899] = decodeString(15400, 25243);
        cache[3900] = decodeString(15407, 21956);
        cache[3901] = decodeString(15406, -2193);
        cache[3902] = decodeString(15405, -5555);
        cache[3903] = decodeString(15404, -12792);
        cache[3904] = decodeString(15443, -21491);
        cache[3905] = decodeString(15442, -13681);
        cache[3906] = decodeString(15441, -4276);
        cache[3907] = decodeString(15440, 8620);
        cache[3908] = decodeString(15447, -22603);
        cache[3909] = decodeString(15446, 8056);
        cache[3910] = decodeString(15445, -1639);
        cache[3911] = decodeString(15444, 31959);
        cache[3912] = decodeString(15451, -23765);
        cache[3913] = decodeString(15450, -17189);
        cache[3914] = decodeString(15449, 2755);
        cache[3915] = decodeString(15448, -31324);
        cache[3916] = decodeString(15455, -9835);
        cache[3917] = decodeString(15454, 24720);
        cache[3918] = decodeString(15453, -10419);
        cache[3919] = decodeString(15452, -20177);
        cache[3920] = decodeString(15427, -29187);
        cache[3921] = decodeString(15426, -19263);
        cache[3922] = decodeString(15425, -13131);
        cache[3923] = decodeString(15424, -29827);
        cache[3924] = decodeString(15431, -3895);
        cache[3925] = decodeString(15430, -29194);
        cache[3926] = decodeString(15429, -15095);
        cache[3927] = decodeString(15428, -30140);
        cache[3928] = decodeString(15435, 27010);
        cache[3929] = decodeString(15434, 30479);
        cache[3930] = decodeString(15433, 18659);
        cache[3931] = decodeString(15432, 16344);
        cache[3932] = decodeString(15439, -27279);
        cache[3933] = decodeString(15438, 16116);
        cache[3934] = decodeString(15437, 11758);
        cache[3935] = decodeString(15436, -13984);
        cache[3936] = decodeString(15475, 25916);
        cache[3937] = decodeString(15474, -29771);
        cache[3938] = decodeString(15473, -20342);
        cache[3939] = decodeString(15472, -3576);
        cache[3940] = decodeString(15479, -13600);
        cache[3941] = decodeString(15478, -29111);
        cache[3942] = decodeString(15477, -26807);
        cache[3943] = decodeString(15476, 14029);
        cache[3944] = decodeString(15483, -9806);
        cache[3945] = decodeString(15482, -20254);
        cache[3946] = decodeString(15481, 3722);
        cache[3947] = decodeString(15480, 3568);
        cache[3948] = decodeString(15487, -31865);
        cache[3949] = decodeString(15486, -19772);
        cache[3950] = decodeString(15485, -11248);
        cache[3951] = decodeString(15484, 6088);
        cache[3952] = decodeString(15459, 23765);
        cache[3953] = decodeString(15458, 14712);
        cache[3954] = decodeString(15457, 8826);
        cache[3955] = decodeString(15456, -21055);
        cache[3956] = decodeString(15463, 4852);
        cache[3957] = decodeString(15462, 2863);
        cache[3958] = decodeString(15461, -25392);
        cache[3959] = decodeString(15460, 21142);
        cache[3960] = decodeString(15467, -8897);
        cache[3961] = decodeString(15466, 18065);
        cache[3962] = decodeString(15465, 15252);
        cache[3963] = decodeString(15464, 9323);
        cache[3964] = decodeString(15471, -32430);
        cache[3965] = decodeString(15470, 24861);
        cache[3966] = decodeString(15469, -19644);
        cache[3967] = decodeString(15468, -21684);
        cache[3968] = decodeString(15507, 29148);
        cache[3969] = decodeString(15506, 27148);
        cache[3970] = decodeString(15505, 1247);
        cache[3971] = decodeString(15504, -14513);
        cache[3972] = decodeString(15511, 26538);
        cache[3973] = decodeString(15510, -2935);
        cache[3974] = decodeString(15509, 8616);
        cache[3975] = decodeString(15508, 2539);
        cache[3976] = decodeString(15515, -23542);
        cache[3977] = decodeString(15514, 8059);
        cache[3978] = decodeString(15513, 32760);
        cache[3979] = decodeString(15512, -20852);
        cache[3980] = decodeString(15519, 11334);
        cache[3981] = decodeString(15518, -15168);
        cache[3982] = decodeString(15517, 26241);
        cache[3983] = decodeString(15516, -5097);
        cache[3984] = decodeString(15491, 30245);
        cache[3985] = decodeString(15490, -19602);
        cache[3986] = decodeString(15489, 19441);
        cache[3987] = decodeString(15488, -14030);
        cache[3988] = decodeString(15495, -1300);
        cache[3989] = decodeString(15494, -17803);
        cache[3990] = decodeString(15493, 25195);
        cache[3991] = decodeString(15492, 14119);
        cache[3992] = decodeString(15499, -14745);
        cache[3993] = decodeString(15498, -22275);
        cache[3994] = decodeString(15497, 8544);
        cache[3995] = decodeString(15496, -15657);
        cache[3996] = decodeString(15503, 17795);
        cache[3997] = decodeString(15502, 31427);
        cache[3998] = decodeString(15501, 29456);
        cache[3999] = decodeString(15500, 17600);
        cache[4000] = decodeString(15539, 9744);
        cache[4001] = decodeString(15538, 12460);
        cache[4002] = decodeString(15537, 31983);
        cache[4003] = decodeString(15536, -7291);
        cache[4004] = decodeString(15543, -13736);
        cache[4005] = decodeString(15542, 19951);
        cache[4006] = decodeString(15541, -16079);
        cache[4007] = decodeString(15540, -12536);
        cache[4008] = decodeString(15547, -30141);
        cache[4009] = decodeString(15546, -28879);
        cache[4010] = decodeString(15545, -21290);
        cache[4011] = decodeString(15544, -15947);
        cache[4012] = decodeString(15551, -13179);
        cache[4013] = decodeString(15550, -11146);
        cache[4014] = decodeString(15549, 19682);
        cache[4015] = decodeString(15548, -21590);
        cache[4016] = decodeString(15523, -4399);
        cache[4017] = decodeString(15522, -24328);
        cache[4018] = decodeString(15521, -15863);
        cache[4019] = decodeString(15520, 10164);
        cache[4020] = decodeString(15527, -17944);
        cache[4021] = decodeString(15526, 4712);
        cache[4022] = decodeString(15525, -20247);
        cache[4023] = decodeString(15524, 24151);
        cache[4024] = decodeString(15531, 22085);
        cache[4025] = decodeString(15530, -1399);
        cache[4026] = decodeString(15529, -31880);
        cache[4027] = decodeString(15528, -13844);
        cache[4028] = decodeString(15535, 12388);
        cache[4029] = decodeString(15534, 24423);
        cache[4030] = decodeString(15533, 7506);
        cache[4031] = decodeString(15532, -17648);
        cache[4032] = decodeString(15571, 30325);
        cache[4033] = decodeString(15570, -3677);
        cache[4034] = decodeString(15569, 27844);
        cache[4035] = decodeString(15568, -10006);
        cache[4036] = decodeString(15575, 15259);
        cache[4037] = decodeString(15574, 10939);
        cache[4038] = decodeString(15573, 26894);
        cache[4039] = decodeString(15572, 24745);
        cache[4040] = decodeString(15579, 19998);
        cache[4041] = decodeString(15578, 19864);
        cache[4042] = decodeString(15577, 28736);
        cache[4043] = decodeString(15576, 25634);
        cache[4044] = decodeString(15583, 10266);
        cache[4045] = decodeString(15582, 31560);
        cache[4046] = decodeString(15581, 20040);
        cache[4047] = decodeString(15580, 4294);
        cache[4048] = decodeString(15555, -11940);
        cache[4049] = decodeString(15554, 25150);
        cache[4050] = decodeString(15553, 10577);
        cache[4051] = decodeString(15552, 17376);
        cache[4052] = decodeString(15559, 17865);
        cache[4053] = decodeString(15558, -4785);
        cache[4054] = decodeString(15557, -21982);
        cache[4055] = decodeString(15556, -19059);
        cache[4056] = decodeString(15563, 19713);
        cache[4057] = decodeString(15562, 5504);
        cache[4058] = decodeString(15561, -19317);
        cache[4059] = decodeString(15560, 10253);
        cache[4060] = decodeString(15567, -17323);
        cache[4061] = decodeString(15566, 2085);
        cache[4062] = decodeString(15565, -32399);
        cache[4063] = decodeString(15564, 32503);
        cache[4064] = decodeString(15603, 19787);
        cache[4065] = decodeString(15602, 26115);
        cache[4066] = decodeString(15601, 28978);
        cache[4067] = decodeString(15600, 24105);
        cache[4068] = decodeString(15607, 12476);
        cache[4069] = decodeString(15606, -13910);
        cache[4070] = decodeString(15605, 13683);
        cache[4071] = decodeString(15604, -17773);
        cache[4072] = decodeString(15611, 29086);
        cache[4073] = decodeString(15610, 1247);
        cache[4074] = decodeString(15609, 7854);
        cache[4075] = decodeString(15608, -9235);
        cache[4076] = decodeString(15615, 14753);
        cache[4077] = decodeString(15614, -1437);
        cache[4078] = decodeString(15613, 18656);
        cache[4079] = decodeString(15612, 24144);
        cache[4080] = decodeString(15587, -27488);
        cache[4081] = decodeString(15586, 15721);
        cache[4082] = decodeString(15585, 17999);
        cache[4083] = decodeString(15584, 4869);
        cache[4084] = decodeString(15591, 12371);
        cache[4085] = decodeString(15590, 22079);
        cache[4086] = decodeString(15589, -26663);
        cache[4087] = decodeString(15588, -8419);
        cache[4088] = decodeString(15595, 20643);
        cache[4089] = decodeString(15594, -32264);
        cache[4090] = decodeString(15593, 13773);
        cache[4091] = decodeString(15592, -8174);
        cache[4092] = decodeString(15599, 31820);
        cache[4093] = decodeString(15598, 13831);
        cache[4094] = decodeString(15597, -15050);
        cache[4095] = decodeString(15596, 20958);
        // From slot 4096 the first argument falls sharply, to 8979. The slot-to-argument pairing
        // is still one to one, and nothing in this method ties the two numbers together
        // arithmetically.
        cache[4096] = decodeString(8979, -6503);
        cache[4097] = decodeString(8978, -3407);
        cache[4098] = decodeString(8977, -29996);
        cache[4099] = decodeString(8976, 12154);
        cache[4100] = decodeString(8983, -11507);
        cache[4101] = decodeString(8982, -7265);
        cache[4102] = decodeString(8981, -22310);
        cache[4103] = decodeString(8980, 23701);
        cache[4104] = decodeString(8987, 6153);
        cache[4105] = decodeString(8986, -507);
        cache[4106] = decodeString(8985, -7059);
        cache[4107] = decodeString(8984, 15811);
        cache[4108] = decodeString(8991, -18131);
        cache[4109] = decodeString(8990, 29475);
        cache[4110] = decodeString(8989, -29276);
        cache[4111] = decodeString(8988, 9804);
        cache[4112] = decodeString(8963, -26455);
        cache[4113] = decodeString(8962, -12711);
        cache[4114] = decodeString(8961, 31830);
        cache[4115] = decodeString(8960, -11314);
        cache[4116] = decodeString(8967, -6189);
        cache[4117] = decodeString(8966, -21880);
        cache[4118] = decodeString(8965, -20734);
        cache[4119] = decodeString(8964, 22090);
        cache[4120] = decodeString(8971, 12245);
        cache[4121] = decodeString(8970, -24718);
        cache[4122] = decodeString(8969, 8189);
        cache[4123] = decodeString(8968, 23198);
        cache[4124] = decodeString(8975, 22478);
        cache[4125] = decodeString(8974, -24399);
        cache[4126] = decodeString(8973, -20008);
        cache[4127] = decodeString(8972, 20484);
        cache[4128] = decodeString(9011, -31297);
        cache[4129] = decodeString(9010, -18402);
        cache[4130] = decodeString(9009, -30365);
        cache[4131] = decodeString(9008, -29334);
        cache[4132] = decodeString(9015, -18284);
        cache[4133] = decodeString(9014, 30264);
        cache[4134] = decodeString(9013, -23545);
        cache[4135] = decodeString(9012, 19437);
        cache[4136] = decodeString(9019, 15382);
        cache[4137] = decodeString(9018, -31434);
        cache[4138] = decodeString(9017, 30343);
        cache[4139] = decodeString(9016, 32640);
        cache[4140] = decodeString(9023, 29903);
        cache[4141] = decodeString(9022, 2881);
        cache[4142] = decodeString(9021, 27920);
        cache[4143] = decodeString(9020, 7240);
        cache[4144] = decodeString(8995, -17003);
        cache[4145] = decodeString(8994, -28839);
        cache[4146] = decodeString(8993, 20088);
        cache[4147] = decodeString(8992, 27755);
        cache[4148] = decodeString(8999, -28049);
        cache[4149] = decodeString(8998, -24528);
        cache[4150] = decodeString(8997, -2530);
        cache[4151] = decodeString(8996, 25636);
        cache[4152] = decodeString(9003, 24832);
        cache[4153] = decodeString(9002, 11215);
        cache[4154] = decodeString(9001, 2799);
        cache[4155] = decodeString(9000, 31565);
        cache[4156] = decodeString(9007, -27486);
        cache[4157] = decodeString(9006, 1057);
        cache[4158] = decodeString(9005, -498);
        cache[4159] = decodeString(9004, 690);
        cache[4160] = decodeString(9043, 26929);
        cache[4161] = decodeString(9042, -5535);
        cache[4162] = decodeString(9041, -18898);
        cache[4163] = decodeString(9040, 26714);
        cache[4164] = decodeString(9047, -9740);
        cache[4165] = decodeString(9046, 1784);
        cache[4166] = decodeString(9045, -20927);
        cache[4167] = decodeString(9044, 23299);
        cache[4168] = decodeString(9051, 7560);
        cache[4169] = decodeString(9050, -4910);
        cache[4170] = decodeString(9049, 25115);
        cache[4171] = decodeString(9048, -23067);
        cache[4172] = decodeString(9055, 11442);
        cache[4173] = decodeString(9054, 4634);
        cache[4174] = decodeString(9053, 22412);
        cache[4175] = decodeString(9052, -21079);
        cache[4176] = decodeString(9027, -27109);
        cache[4177] = decodeString(9026, -6288);
        cache[4178] = decodeString(9025, -20956);
        cache[4179] = decodeString(9024, -22392);
        cache[4180] = decodeString(9031, -20679);
        cache[4181] = decodeString(9030, 17191);
        cache[4182] = decodeString(9029, -14765);
        cache[4183] = decodeString(9028, -11474);
        cache[4184] = decodeString(9035, -11620);
        cache[4185] = decodeString(9034, 14797);
        cache[4186] = decodeString(9033, 23419);
        cache[4187] = decodeString(9032, 28012);
        cache[4188] = decodeString(9039, 23812);
        cache[4189] = decodeString(9038, 25462);
        cache[4190] = decodeString(9037, -25068);
        cache[4191] = decodeString(9036, -15398);
        cache[4192] = decodeString(9075, -10917);
        cache[4193] = decodeString(9074, 13392);
        cache[4194] = decodeString(9073, 32435);
        cache[4195] = decodeString(9072, 5483);
        cache[4196] = decodeString(9079, -6734);
        cache[4197] = decodeString(9078, -18379);
        cache[4198] = decodeString(9077, 24265);
        cache[4199] = decodeString(9076, -29398);
        cache[4200] = decodeString(9083, -6195);
        cache[4201] = decodeString(9082, -11619);
        cache[4202] = decodeString(9081, -30711);
        cache[4203] = decodeString(9080, -21240);
        cache[4204] = decodeString(9087, 25606);
        cache[4205] = decodeString(9086, 15871);
        cache[4206] = decodeString(9085, 11781);
        cache[4207] = decodeString(9084, -10716);
        cache[4208] = decodeString(9059, -32007);
        cache[4209] = decodeString(9058, 23755);
        cache[4210] = decodeString(9057, -9097);
        cache[4211] = decodeString(9056, 16171);
        cache[4212] = decodeString(9063, -3467);
        cache[4213] = decodeString(9062, -4681);
        cache[4214] = decodeString(9061, 1807);
        cache[4215] = decodeString(9060, 26290);
        cache[4216] = decodeString(9067, 4866);
        cache[4217] = decodeString(9066, 7525);
        cache[4218] = decodeString(9065, -27275);
        cache[4219] = decodeString(9064, 27879);
        cache[4220] = decodeString(9071, 16867);
        cache[4221] = decodeString(9070, -25806);
        cache[4222] = decodeString(9069, 24073);
        cache[4223] = decodeString(9068, -401);
        cache[4224] = decodeString(9107, 11395);
        cache[4225] = decodeString(9106, 131);
        cache[4226] = decodeString(9105, -10783);
        cache[4227] = decodeString(9104, 26097);
        cache[4228] = decodeString(9111, -32669);
        cache[4229] = decodeString(9110, -16032);
        cache[4230] = decodeString(9109, -7073);
        cache[4231] = decodeString(9108, -10541);
        cache[4232] = decodeString(9115, -31496);
        cache[4233] = decodeString(9114, -24256);
        cache[4234] = decodeString(9113, -29325);
        cache[4235] = decodeString(9112, -10192);
        cache[4236] = decodeString(9119, 9742);
        cache[4237] = decodeString(9118, 19702);
        cache[4238] = decodeString(9117, -2090);
        cache[4239] = decodeString(9116, -15604);
        cache[4240] = decodeString(9091, 5278);
        cache[4241] = decodeString(9090, 27846);
        cache[4242] = decodeString(9089, 13148);
        cache[4243] = decodeString(9088, 28434);
        cache[4244] = decodeString(9095, 28739);
        cache[4245] = decodeString(9094, 27112);
        cache[4246] = decodeString(9093, 14504);
        cache[4247] = decodeString(9092, -25992);
        cache[4248] = decodeString(9099, 17110);
        cache[4249] = decodeString(9098, -11090);
        cache[4250] = decodeString(9097, -32150);
        cache[4251] = decodeString(9096, -21201);
        cache[4252] = decodeString(9103, -32302);
        cache[4253] = decodeString(9102, -17131);
        cache[4254] = decodeString(9101, -291);
        cache[4255] = decodeString(9100, 20920);
        cache[4256] = decodeString(9139, -23210);
        cache[4257] = decodeString(9138, -26066);
        cache[4258] = decodeString(9137, -29105);
        cache[4259] = decodeString(9136, 2829);
        cache[4260] = decodeString(9143, -30753);
        cache[4261] = decodeString(9142, -2454);
        cache[4262] = decodeString(9141, 14706);
        cache[4263] = decodeString(9140, -28313);
        cache[4264] = decodeString(9147, -6651);
        cache[4265] = decodeString(9146, -20375);
        cache[4266] = decodeString(9145, -25925);
        cache[4267] = decodeString(9144, 22529);
        cache[4268] = decodeString(9151, -26160);
        cache[4269] = decodeString(9150, -23699);
        cache[4270] = decodeString(9149, -26161);
        cache[4271] = decodeString(9148, 4404);
        cache[4272] = decodeString(9123, -20434);
        cache[4273] = decodeString(9122, 26643);
        cache[4274] = decodeString(9121, 28222);
        cache[4275] = decodeString(9120, 9640);
        cache[4276] = decodeString(9127, 18094);
        cache[4277] = decodeString(9126, -16713);
        cache[4278] = decodeString(9125, 25028);
        cache[4279] = decodeString(9124, 5137);
        cache[4280] = decodeString(9131, -28124);
        cache[4281] = decodeString(9130, 28098);
        cache[4282] = decodeString(9129, 22640);
        cache[4283] = decodeString(9128, 18216);
        cache[4284] = decodeString(9135, 13803);
        cache[4285] = decodeString(9134, 5068);
        cache[4286] = decodeString(9133, 26411);
        cache[4287] = decodeString(9132, 25680);
        cache[4288] = decodeString(9171, -21484);
        cache[4289] = decodeString(9170, -16277);
        cache[4290] = decodeString(9169, 29492);
        cache[4291] = decodeString(9168, 25558);
        cache[4292] = decodeString(9175, 17771);
        cache[4293] = decodeString(9174, -18797);
        cache[4294] = decodeString(9173, -3079);
        cache[4295] = decodeString(9172, 13157);
        cache[4296] = decodeString(9179, -23652);
        cache[4297] = decodeString(9178, -5544);
        cache[4298] = decodeString(9177, -25919);
        cache[4299] = decodeString(9176, 6868);
        cache[4300] = decodeString(9183, -28186);
        cache[4301] = decodeString(9182, -30580);
        cache[4302] = decodeString(9181, -19124);
        cache[4303] = decodeString(9180, 24369);
        cache[4304] = decodeString(9155, 21274);
        cache[4305] = decodeString(9154, 15932);
        cache[4306] = decodeString(9153, -5665);
        cache[4307] = decodeString(9152, 25569);
        cache[4308] = decodeString(9159, -12373);
        cache[4309] = decodeString(9158, 5250);
        cache[4310] = decodeString(9157, 2102);
        cache[4311] = decodeString(9156, 11286);
        cache[4312] = decodeString(9163, -6823);
        cache[4313] = decodeString(9162, 13417);
        cache[4314] = decodeString(9161, 7080);
        cache[4315] = decodeString(9160, 5885);
        cache[4316] = decodeString(9167, -6909);
        cache[4317] = decodeString(9166, 3553);
        cache[4318] = decodeString(9165, -31892);
        cache[4319] = decodeString(9164, -27718);
        cache[4320] = decodeString(9203, -31131);
        cache[4321] = decodeString(9202, 15071);
        cache[4322] = decodeString(9201, 20865);
        cache[4323] = decodeString(9200, 10715);
        cache[4324] = decodeString(9207, -25485);
        cache[4325] = decodeString(9206, -2434);
        cache[4326] = decodeString(9205, 18401);
        cache[4327] = decodeString(9204, 13668);
        cache[4328] = decodeString(9211, -2432);
        cache[4329] = decodeString(9210, -16814);
        cache[4330] = decodeString(9209, 25490);
        cache[4331] = decodeString(9208, 20657);
        cache[4332] = decodeString(9215, -323);
        cache[4333] = decodeString(9214, 13496);
        cache[4334] = decodeString(9213, 6897);
        cache[4335] = decodeString(9212, 14466);
        cache[4336] = decodeString(9187, 1178);
        cache[4337] = decodeString(9186, -25031);
        cache[4338] = decodeString(9185, 7313);
        cache[4339] = decodeString(9184, -30525);
        cache[4340] = decodeString(9191, 11963);
        cache[4341] = decodeString(9190, -24127);
        cache[4342] = decodeString(9189, 2009);
        cache[4343] = decodeString(9188, -19969);
        cache[4344] = decodeString(9195, 12655);
        cache[4345] = decodeString(9194, 15649);
        cache[4346] = decodeString(9193, 24833);
        cache[4347] = decodeString(9192, -21352);
        cache[4348] = decodeString(9199, -29069);
        cache[4349] = decodeString(9198, -18568);
        cache[4350] = decodeString(9197, 9065);
        cache[4351] = decodeString(9196, -23058);
        // Slot 4352 drops the first argument again, to 8723.
        cache[4352] = decodeString(8723, -31860);
        cache[4353] = decodeString(8722, -28082);
        cache[4354] = decodeString(8721, 3080);
        cache[4355] = decodeString(8720, -2987);
        cache[4356] = decodeString(8727, 6750);
        cache[4357] = decodeString(8726, -29765);
        cache[4358] = decodeString(8725, -19700);
        cache[4359] = decodeString(8724, 13964);
        cache[4360] = decodeString(8731, 29700);
        cache[4361] = decodeString(8730, 10857);
        cache[4362] = decodeString(8729, 11725);
        cache[4363] = decodeString(8728, -6421);
        cache[4364] = decodeString(8735, -20978);
        cache[4365] = decodeString(8734, 6911);
        cache[4366] = decodeString(8733, -1566);
        cache[4367] = decodeString(8732, -10962);
        cache[4368] = decodeString(8707, 24600);
        cache[4369] = decodeString(8706, 14425);
        cache[4370] = decodeString(8705, 4274);
        cache[4371] = decodeString(8704, 30770);
        cache[4372] = decodeString(8711, 8780);
        cache[4373] = decodeString(8710, 26940);
        cache[4374] = decodeString(8709, 19017);
        cache[4375] = decodeString(8708, -21221);
        cache[4376] = decodeString(8715, 8773);
        cache[4377] = decodeString(8714, 27908);
        cache[4378] = decodeString(8713, 11721);
        cache[4379] = decodeString(8712, 16576);
        cache[4380] = decodeString(8719, 30802);
        cache[4381] = decodeString(8718, -11803);
        cache[4382] = decodeString(8717, 18460);
        cache[4383] = decodeString(8716, 1405);
        cache[4384] = decodeString(8755, -9850);
        cache[4385] = decodeString(8754, -26683);
        cache[4386] = decodeString(8753, -19951);
        cache[4387] = decodeString(8752, -6858);
        cache[4388] = decodeString(8759, -30236);
        cache[4389] = decodeString(8758, -17224);
        cache[4390] = decodeString(8757, 3618);
        cache[4391] = decodeString(8756, -10546);
        cache[4392] = decodeString(8763, -4930);
        cache[4393] = decodeString(8762, -30153);
        cache[4394] = decodeString(8761, 24459);
        cache[4395] = decodeString(8760, 14173);
        cache[4396] = decodeString(8767, -12492);
        cache[4397] = decodeString(8766, 10799);
        cache[4398] = decodeString(8765, -25973);
        cache[4399] = decodeString(8764, -10452);
        cache[4400] = decodeString(8739, -17523);
        cache[4401] = decodeString(8738, -21102);
        cache[4402] = decodeString(8737, -11239);
        cache[4403] = decodeString(8736, -27915);
        cache[4404] = decodeString(8743, -3444);
        cache[4405] = decodeString(8742, -18264);
        cache[4406] = decodeString(8741, -20934);
        cache[4407] = decodeString(8740, -23706);
        cache[4408] = decodeString(8747, 19363);
        cache[4409] = decodeString(8746, -27420);
        cache[4410] = decodeString(8745, 17494);
        cache[4411] = decodeString(8744, -30577);
        cache[4412] = decodeString(8751, -1050);
        cache[4413] = decodeString(8750, 6607);
        cache[4414] = decodeString(8749, 22708);
        cache[4415] = decodeString(8748, -25641);
        cache[4416] = decodeString(8787, -5001);
        cache[4417] = decodeString(8786, -6520);
        cache[4418] = decodeString(8785, -26495);
        cache[4419] = decodeString(8784, -5236);
        cache[4420] = decodeString(8791, 18442);
        cache[4421] = decodeString(8790, -30683);
        cache[4422] = decodeString(8789, 14928);
        cache[4423] = decodeString(8788, 9321);
        cache[4424] = decodeString(8795, -6870);
        cache[4425] = decodeString(8794, 6170);
        cache[4426] = decodeString(8793, -15801);
        cache[4427] = decodeString(8792, -5823);
        cache[4428] = decodeString(8799, -1263);
        cache[4429] = decodeString(8798, 15912);
        cache[4430] = decodeString(8797, 26650);
        cache[4431] = decodeString(8796, -16126);
        cache[4432] = decodeString(8771, -27645);
        cache[4433] = decodeString(8770, 13648);
        cache[4434] = decodeString(8769, -18958);
        cache[4435] = decodeString(8768, 29084);
        cache[4436] = decodeString(8775, 10247);
        cache[4437] = decodeString(8774, 9962);
        cache[4438] = decodeString(8773, -22323);
        cache[4439] = decodeString(8772, 8992);
        cache[4440] = decodeString(8779, -5631);
        cache[4441] = decodeString(8778, 22829);
        cache[4442] = decodeString(8777, 6456);
        cache[4443] = decodeString(8776, -4938);
        cache[4444] = decodeString(8783, -28750);
        cache[4445] = decodeString(8782, -19666);
        cache[4446] = decodeString(8781, -27155);
        cache[4447] = decodeString(8780, -18442);
        cache[4448] = decodeString(8819, -23310);
        cache[4449] = decodeString(8818, -1366);
        cache[4450] = decodeString(8817, 8206);
        cache[4451] = decodeString(8816, 27736);
        cache[4452] = decodeString(8823, -20289);
        cache[4453] = decodeString(8822, 11814);
        cache[4454] = decodeString(8821, -24168);
        cache[4455] = decodeString(8820, 27716);
        cache[4456] = decodeString(8827, -4487);
        cache[4457] = decodeString(8826, 16898);
        cache[4458] = decodeString(8825, 20596);
        cache[4459] = decodeString(8824, 27407);
        cache[4460] = decodeString(8831, 25517);
        cache[4461] = decodeString(8830, -30712);
        cache[4462] = decodeString(8829, -5989);
        cache[4463] = decodeString(8828, -21803);
        cache[4464] = decodeString(8803, 12931);
        cache[4465] = decodeString(8802, -11527);
        cache[4466] = decodeString(8801, 25981);
        cache[4467] = decodeString(8800, -1102);
        cache[4468] = decodeString(8807, -20046);
        cache[4469] = decodeString(8806, 19640);
        cache[4470] = decodeString(8805, 10920);
        cache[4471] = decodeString(8804, 29223);
        cache[4472] = decodeString(8811, -25152);
        cache[4473] = decodeString(8810, -9210);
        cache[4474] = decodeString(8809, 27299);
        cache[4475] = decodeString(8808, 13434);
        cache[4476] = decodeString(8815, 32087);
        cache[4477] = decodeString(8814, 330);
        cache[4478] = decodeString(8813, -15587);
        cache[4479] = decodeString(8812, -17654);
        cache[4480] = decodeString(8851, -23294);
        cache[4481] = decodeString(8850, 5557);
        cache[4482] = decodeString(8849, 16598);
        cache[4483] = decodeString(8848, 5880);
        cache[4484] = decodeString(8855, 31408);
        cache[4485] = decodeString(8854, 30744);
        cache[4486] = decodeString(8853, 11648);
        cache[4487] = decodeString(8852, -6694);
        cache[4488] = decodeString(8859, 12828);
        cache[4489] = decodeString(8858, 4332);
        cache[4490] = decodeString(8857, -8054);
        cache[4491] = decodeString(8856, -8387);
        cache[4492] = decodeString(8863, 20326);
        cache[4493] = decodeString(8862, -15885);
        cache[4494] = decodeString(8861, -25396);
        cache[4495] = decodeString(8860, 680);
        cache[4496] = decodeString(8835, 16620);
        cache[4497] = decodeString(8834, -23408);
        cache[4498] = decodeString(8833, 30487);
        cache[4499] = decodeString(8832, -28665);
        cache[4500] = decodeString(8839, 13864);
        cache[4501] = decodeString(8838, 25647);
        cache[4502] = decodeString(8837, 26090);
        cache[4503] = decodeString(8836, 3894);
        cache[4504] = decodeString(8843, 29636);
        cache[4505] = decodeString(8842, 15214);
        cache[4506] = decodeString(8841, 258);
        cache[4507] = decodeString(8840, -27345);
        cache[4508] = decodeString(8847, 21789);
        cache[4509] = decodeString(8846, -25373);
        cache[4510] = decodeString(8845, -32246);
        cache[4511] = decodeString(8844, -8137);
        cache[4512] = decodeString(8883, -16050);
        cache[4513] = decodeString(8882, -3797);
        cache[4514] = decodeString(8881, 23893);
        cache[4515] = decodeString(8880, 14897);
        // This is the last slot written here, 4516. Extending the table means adding lines after
        // this one and keeping cache long enough for the new highest slot.
        cache[4516] = decodeString(8887, -7486);
    }

    // Stores the decoded strings for entries 4517 to 5839 of the cache.
    private static void fillEntries() {
        // The first block runs from 4517 to 4607, which is 91 entries. Each block after it covers
        // 256 cache indices.
        cache[4517] = decodeString(8886, -14590);
        cache[4518] = decodeString(8885, 16829);
        cache[4519] = decodeString(8884, 6108);
        cache[4520] = decodeString(8891, -8126);
        cache[4521] = decodeString(8890, -4687);
        cache[4522] = decodeString(8889, -14601);
        cache[4523] = decodeString(8888, -19530);
        cache[4524] = decodeString(8895, 16815);
        cache[4525] = decodeString(8894, -593);
        cache[4526] = decodeString(8893, -31841);
        cache[4527] = decodeString(8892, 22159);
        cache[4528] = decodeString(8867, -9657);
        cache[4529] = decodeString(8866, -24144);
        cache[4530] = decodeString(8865, -21723);
        cache[4531] = decodeString(8864, 30262);
        cache[4532] = decodeString(8871, 7051);
        cache[4533] = decodeString(8870, -26109);
        cache[4534] = decodeString(8869, 677);
        cache[4535] = decodeString(8868, 22354);
        cache[4536] = decodeString(8875, -8472);
        cache[4537] = decodeString(8874, -18968);
        cache[4538] = decodeString(8873, 19561);
        cache[4539] = decodeString(8872, -31138);
        cache[4540] = decodeString(8879, 19078);
        cache[4541] = decodeString(8878, -30824);
        cache[4542] = decodeString(8877, 23151);
        cache[4543] = decodeString(8876, 29913);
        cache[4544] = decodeString(8915, 7961);
        cache[4545] = decodeString(8914, -9357);
        cache[4546] = decodeString(8913, 3127);
        cache[4547] = decodeString(8912, -29575);
        cache[4548] = decodeString(8919, 21293);
        cache[4549] = decodeString(8918, -5411);
        cache[4550] = decodeString(8917, 23956);
        cache[4551] = decodeString(8916, -23750);
        cache[4552] = decodeString(8923, -26559);
        cache[4553] = decodeString(8922, -23010);
        cache[4554] = decodeString(8921, 16611);
        cache[4555] = decodeString(8920, -23371);
        cache[4556] = decodeString(8927, 10212);
        cache[4557] = decodeString(8926, -30957);
        cache[4558] = decodeString(8925, -4371);
        cache[4559] = decodeString(8924, 14373);
        cache[4560] = decodeString(8899, -31726);
        cache[4561] = decodeString(8898, 2134);
        cache[4562] = decodeString(8897, 30764);
        cache[4563] = decodeString(8896, -9533);
        cache[4564] = decodeString(8903, 23113);
        cache[4565] = decodeString(8902, -25598);
        cache[4566] = decodeString(8901, -24189);
        cache[4567] = decodeString(8900, -19800);
        cache[4568] = decodeString(8907, 18712);
        cache[4569] = decodeString(8906, -1960);
        cache[4570] = decodeString(8905, 10293);
        cache[4571] = decodeString(8904, 29914);
        cache[4572] = decodeString(8911, 20870);
        cache[4573] = decodeString(8910, 8181);
        cache[4574] = decodeString(8909, -13707);
        cache[4575] = decodeString(8908, 16086);
        cache[4576] = decodeString(8947, 26664);
        cache[4577] = decodeString(8946, 18745);
        cache[4578] = decodeString(8945, 6002);
        cache[4579] = decodeString(8944, 6806);
        cache[4580] = decodeString(8951, -20183);
        cache[4581] = decodeString(8950, 8962);
        cache[4582] = decodeString(8949, 2159);
        cache[4583] = decodeString(8948, -28501);
        cache[4584] = decodeString(8955, 8014);
        cache[4585] = decodeString(8954, -19658);
        cache[4586] = decodeString(8953, -10528);
        cache[4587] = decodeString(8952, 7436);
        cache[4588] = decodeString(8959, -25280);
        cache[4589] = decodeString(8958, -6709);
        cache[4590] = decodeString(8957, 4888);
        cache[4591] = decodeString(8956, 14071);
        cache[4592] = decodeString(8931, -32577);
        cache[4593] = decodeString(8930, -824);
        cache[4594] = decodeString(8929, -22262);
        cache[4595] = decodeString(8928, 30956);
        cache[4596] = decodeString(8935, -18128);
        cache[4597] = decodeString(8934, 6025);
        cache[4598] = decodeString(8933, -2783);
        cache[4599] = decodeString(8932, 2761);
        cache[4600] = decodeString(8939, -31674);
        cache[4601] = decodeString(8938, 16295);
        cache[4602] = decodeString(8937, 5138);
        cache[4603] = decodeString(8936, 18082);
        cache[4604] = decodeString(8943, -18618);
        cache[4605] = decodeString(8942, 19683);
        cache[4606] = decodeString(8941, -17243);
        cache[4607] = decodeString(8940, -6635);
        // From index 4608 the first argument drops into a lower range, starting at 8467, while the
        // cache index keeps rising by one.
        cache[4608] = decodeString(8467, 15614);
        cache[4609] = decodeString(8466, 13200);
        cache[4610] = decodeString(8465, -28561);
        cache[4611] = decodeString(8464, 4863);
        cache[4612] = decodeString(8471, 6412);
        cache[4613] = decodeString(8470, -29179);
        cache[4614] = decodeString(8469, 15620);
        cache[4615] = decodeString(8468, -31970);
        cache[4616] = decodeString(8475, -24378);
        cache[4617] = decodeString(8474, -7678);
        cache[4618] = decodeString(8473, -19815);
        cache[4619] = decodeString(8472, -13432);
        cache[4620] = decodeString(8479, -29169);
        cache[4621] = decodeString(8478, -28495);
        cache[4622] = decodeString(8477, -32158);
        cache[4623] = decodeString(8476, 26252);
        cache[4624] = decodeString(8451, -23578);
        cache[4625] = decodeString(8450, -13539);
        cache[4626] = decodeString(8449, 1058);
        cache[4627] = decodeString(8448, 8508);
        cache[4628] = decodeString(8455, -27612);
        cache[4629] = decodeString(8454, 26377);
        cache[4630] = decodeString(8453, -22494);
        cache[4631] = decodeString(8452, -28371);
        cache[4632] = decodeString(8459, 9035);
        cache[4633] = decodeString(8458, -19004);
        cache[4634] = decodeString(8457, -9609);
        cache[4635] = decodeString(8456, 21039);
        cache[4636] = decodeString(8463, 23935);
        cache[4637] = decodeString(8462, 2643);
        cache[4638] = decodeString(8461, -11094);
        cache[4639] = decodeString(8460, -10168);
        cache[4640] = decodeString(8499, -16080);
        cache[4641] = decodeString(8498, -9069);
        cache[4642] = decodeString(8497, -25881);
        cache[4643] = decodeString(8496, -29631);
        cache[4644] = decodeString(8503, -18032);
        cache[4645] = decodeString(8502, -7466);
        cache[4646] = decodeString(8501, 3502);
        cache[4647] = decodeString(8500, 12917);
        cache[4648] = decodeString(8507, 22751);
        cache[4649] = decodeString(8506, 5705);
        cache[4650] = decodeString(8505, -24017);
        cache[4651] = decodeString(8504, -22303);
        cache[4652] = decodeString(8511, 26257);
        cache[4653] = decodeString(8510, 29698);
        cache[4654] = decodeString(8509, -29357);
        cache[4655] = decodeString(8508, 20949);
        cache[4656] = decodeString(8483, 27802);
        cache[4657] = decodeString(8482, -25784);
        cache[4658] = decodeString(8481, 23579);
        cache[4659] = decodeString(8480, 4355);
        cache[4660] = decodeString(8487, 19314);
        cache[4661] = decodeString(8486, -3739);
        cache[4662] = decodeString(8485, -3837);
        cache[4663] = decodeString(8484, 12370);
        cache[4664] = decodeString(8491, 16944);
        cache[4665] = decodeString(8490, -23738);
        cache[4666] = decodeString(8489, 26970);
        cache[4667] = decodeString(8488, -28146);
        cache[4668] = decodeString(8495, -27779);
        cache[4669] = decodeString(8494, 1029);
        cache[4670] = decodeString(8493, -15079);
        cache[4671] = decodeString(8492, -32449);
        cache[4672] = decodeString(8531, -12197);
        cache[4673] = decodeString(8530, -14571);
        cache[4674] = decodeString(8529, -32751);
        cache[4675] = decodeString(8528, 2589);
        cache[4676] = decodeString(8535, -7351);
        cache[4677] = decodeString(8534, 6115);
        cache[4678] = decodeString(8533, -32002);
        cache[4679] = decodeString(8532, 23208);
        cache[4680] = decodeString(8539, -5887);
        cache[4681] = decodeString(8538, 2412);
        cache[4682] = decodeString(8537, 17328);
        cache[4683] = decodeString(8536, 20718);
        cache[4684] = decodeString(8543, -23757);
        cache[4685] = decodeString(8542, 28032);
        cache[4686] = decodeString(8541, 21428);
        cache[4687] = decodeString(8540, 25364);
        cache[4688] = decodeString(8515, 165);
        cache[4689] = decodeString(8514, 3329);
        cache[4690] = decodeString(8513, -24207);
        cache[4691] = decodeString(8512, -22994);
        cache[4692] = decodeString(8519, 24262);
        cache[4693] = decodeString(8518, -20383);
        cache[4694] = decodeString(8517, 20479);
        cache[4695] = decodeString(8516, 26992);
        cache[4696] = decodeString(8523, -13572);
        cache[4697] = decodeString(8522, -25029);
        cache[4698] = decodeString(8521, 12124);
        cache[4699] = decodeString(8520, -26072);
        cache[4700] = decodeString(8527, 6724);
        cache[4701] = decodeString(8526, -20782);
        cache[4702] = decodeString(8525, -20667);
        cache[4703] = decodeString(8524, 28657);
        cache[4704] = decodeString(8563, 13862);
        cache[4705] = decodeString(8562, -29094);
        cache[4706] = decodeString(8561, -21842);
        cache[4707] = decodeString(8560, -27327);
        cache[4708] = decodeString(8567, 16184);
        cache[4709] = decodeString(8566, -25931);
        cache[4710] = decodeString(8565, -25738);
        cache[4711] = decodeString(8564, -28959);
        cache[4712] = decodeString(8571, -18139);
        cache[4713] = decodeString(8570, 12109);
        cache[4714] = decodeString(8569, 22728);
        cache[4715] = decodeString(8568, -26609);
        cache[4716] = decodeString(8575, -21246);
        cache[4717] = decodeString(8574, -23927);
        cache[4718] = decodeString(8573, -4162);
        cache[4719] = decodeString(8572, 20409);
        cache[4720] = decodeString(8547, 22007);
        cache[4721] = decodeString(8546, -12129);
        cache[4722] = decodeString(8545, -3287);
        cache[4723] = decodeString(8544, 17224);
        cache[4724] = decodeString(8551, -28864);
        cache[4725] = decodeString(8550, 9859);
        cache[4726] = decodeString(8549, 29751);
        cache[4727] = decodeString(8548, -11871);
        cache[4728] = decodeString(8555, 21781);
        cache[4729] = decodeString(8554, 16747);
        cache[4730] = decodeString(8553, 17097);
        cache[4731] = decodeString(8552, 8369);
        cache[4732] = decodeString(8559, 15569);
        cache[4733] = decodeString(8558, -29657);
        cache[4734] = decodeString(8557, 23793);
        cache[4735] = decodeString(8556, 21896);
        cache[4736] = decodeString(8595, 7793);
        cache[4737] = decodeString(8594, 3842);
        cache[4738] = decodeString(8593, 17077);
        cache[4739] = decodeString(8592, -19232);
        cache[4740] = decodeString(8599, 4731);
        cache[4741] = decodeString(8598, 3091);
        cache[4742] = decodeString(8597, -23929);
        cache[4743] = decodeString(8596, 15539);
        cache[4744] = decodeString(8603, 20795);
        cache[4745] = decodeString(8602, 8140);
        cache[4746] = decodeString(8601, -10976);
        cache[4747] = decodeString(8600, 7848);
        cache[4748] = decodeString(8607, 5779);
        cache[4749] = decodeString(8606, 6975);
        cache[4750] = decodeString(8605, -1412);
        cache[4751] = decodeString(8604, 27206);
        cache[4752] = decodeString(8579, 9710);
        cache[4753] = decodeString(8578, -21384);
        cache[4754] = decodeString(8577, 31798);
        cache[4755] = decodeString(8576, -28467);
        cache[4756] = decodeString(8583, -30727);
        cache[4757] = decodeString(8582, 32543);
        cache[4758] = decodeString(8581, -9864);
        cache[4759] = decodeString(8580, -29667);
        cache[4760] = decodeString(8587, 10694);
        cache[4761] = decodeString(8586, 10458);
        cache[4762] = decodeString(8585, 26478);
        cache[4763] = decodeString(8584, -25054);
        cache[4764] = decodeString(8591, -27905);
        cache[4765] = decodeString(8590, 753);
        cache[4766] = decodeString(8589, -31219);
        cache[4767] = decodeString(8588, 14211);
        cache[4768] = decodeString(8627, 16459);
        cache[4769] = decodeString(8626, -19935);
        cache[4770] = decodeString(8625, -31791);
        cache[4771] = decodeString(8624, -12114);
        cache[4772] = decodeString(8631, 29156);
        cache[4773] = decodeString(8630, -10743);
        cache[4774] = decodeString(8629, 7496);
        cache[4775] = decodeString(8628, 8140);
        cache[4776] = decodeString(8635, 21293);
        cache[4777] = decodeString(8634, -25385);
        cache[4778] = decodeString(8633, -3129);
        cache[4779] = decodeString(8632, 5819);
        cache[4780] = decodeString(8639, -22079);
        cache[4781] = decodeString(8638, 5548);
        cache[4782] = decodeString(8637, -25114);
        cache[4783] = decodeString(8636, 6445);
        cache[4784] = decodeString(8611, -21951);
        cache[4785] = decodeString(8610, -27842);
        cache[4786] = decodeString(8609, -12943);
        cache[4787] = decodeString(8608, 24118);
        cache[4788] = decodeString(8615, 23401);
        cache[4789] = decodeString(8614, 28711);
        cache[4790] = decodeString(8613, 29994);
        cache[4791] = decodeString(8612, -1112);
        cache[4792] = decodeString(8619, 31496);
        cache[4793] = decodeString(8618, -22256);
        cache[4794] = decodeString(8617, 32228);
        cache[4795] = decodeString(8616, 2892);
        cache[4796] = decodeString(8623, -4191);
        cache[4797] = decodeString(8622, -13743);
        cache[4798] = decodeString(8621, -9943);
        cache[4799] = decodeString(8620, 30918);
        cache[4800] = decodeString(8659, -29343);
        cache[4801] = decodeString(8658, 16609);
        cache[4802] = decodeString(8657, -10634);
        cache[4803] = decodeString(8656, 12410);
        cache[4804] = decodeString(8663, -9481);
        cache[4805] = decodeString(8662, -11514);
        cache[4806] = decodeString(8661, -6351);
        cache[4807] = decodeString(8660, 8212);
        cache[4808] = decodeString(8667, -18157);
        cache[4809] = decodeString(8666, 32101);
        cache[4810] = decodeString(8665, 9084);
        cache[4811] = decodeString(8664, -7828);
        cache[4812] = decodeString(8671, -2095);
        cache[4813] = decodeString(8670, 19864);
        cache[4814] = decodeString(8669, 21909);
        cache[4815] = decodeString(8668, -28650);
        cache[4816] = decodeString(8643, -19862);
        cache[4817] = decodeString(8642, 26635);
        cache[4818] = decodeString(8641, -27416);
        cache[4819] = decodeString(8640, -8376);
        cache[4820] = decodeString(8647, 26667);
        cache[4821] = decodeString(8646, 32092);
        cache[4822] = decodeString(8645, 8934);
        cache[4823] = decodeString(8644, 20708);
        cache[4824] = decodeString(8651, 17110);
        cache[4825] = decodeString(8650, 23350);
        cache[4826] = decodeString(8649, -35);
        cache[4827] = decodeString(8648, 21818);
        cache[4828] = decodeString(8655, -28730);
        cache[4829] = decodeString(8654, 13570);
        cache[4830] = decodeString(8653, -4633);
        cache[4831] = decodeString(8652, 18696);
        cache[4832] = decodeString(8691, 30993);
        cache[4833] = decodeString(8690, -913);
        cache[4834] = decodeString(8689, 12394);
        cache[4835] = decodeString(8688, -30625);
        cache[4836] = decodeString(8695, -9488);
        cache[4837] = decodeString(8694, 14630);
        cache[4838] = decodeString(8693, -25009);
        cache[4839] = decodeString(8692, -18867);
        cache[4840] = decodeString(8699, 13997);
        cache[4841] = decodeString(8698, -24459);
        cache[4842] = decodeString(8697, 13141);
        cache[4843] = decodeString(8696, 3969);
        cache[4844] = decodeString(8703, 30637);
        cache[4845] = decodeString(8702, -13263);
        cache[4846] = decodeString(8701, 31020);
        cache[4847] = decodeString(8700, 25030);
        cache[4848] = decodeString(8675, -32334);
        cache[4849] = decodeString(8674, -27768);
        cache[4850] = decodeString(8673, 20785);
        cache[4851] = decodeString(8672, 28962);
        cache[4852] = decodeString(8679, 7079);
        cache[4853] = decodeString(8678, -28199);
        cache[4854] = decodeString(8677, 1677);
        cache[4855] = decodeString(8676, -11262);
        cache[4856] = decodeString(8683, -14396);
        cache[4857] = decodeString(8682, -11570);
        cache[4858] = decodeString(8681, 17974);
        cache[4859] = decodeString(8680, -10593);
        cache[4860] = decodeString(8687, -32085);
        cache[4861] = decodeString(8686, -641);
        cache[4862] = decodeString(8685, 4245);
        cache[4863] = decodeString(8684, -31929);
        // A new 256-entry block starts at 4864, and the first argument moves down again, here to
        // 8211.
        cache[4864] = decodeString(8211, -9392);
        cache[4865] = decodeString(8210, 3043);
        cache[4866] = decodeString(8209, 16694);
        cache[4867] = decodeString(8208, 15534);
        cache[4868] = decodeString(8215, -23569);
        cache[4869] = decodeString(8214, 25072);
        cache[4870] = decodeString(8213, -25345);
        cache[4871] = decodeString(8212, -1223);
        cache[4872] = decodeString(8219, 6051);
        cache[4873] = decodeString(8218, 3031);
        cache[4874] = decodeString(8217, 25545);
        cache[4875] = decodeString(8216, 12498);
        cache[4876] = decodeString(8223, 13870);
        cache[4877] = decodeString(8222, -24365);
        cache[4878] = decodeString(8221, 23989);
        cache[4879] = decodeString(8220, 1596);
        cache[4880] = decodeString(8195, -18432);
        cache[4881] = decodeString(8194, 20538);
        cache[4882] = decodeString(8193, 23784);
        cache[4883] = decodeString(8192, -21216);
        cache[4884] = decodeString(8199, -26551);
        cache[4885] = decodeString(8198, 10262);
        cache[4886] = decodeString(8197, -11231);
        cache[4887] = decodeString(8196, -20481);
        cache[4888] = decodeString(8203, 28260);
        cache[4889] = decodeString(8202, 21812);
        cache[4890] = decodeString(8201, 28968);
        cache[4891] = decodeString(8200, 27692);
        cache[4892] = decodeString(8207, -7073);
        cache[4893] = decodeString(8206, -6445);
        cache[4894] = decodeString(8205, 19799);
        cache[4895] = decodeString(8204, 26391);
        cache[4896] = decodeString(8243, -12501);
        cache[4897] = decodeString(8242, 18734);
        cache[4898] = decodeString(8241, -17065);
        cache[4899] = decodeString(8240, 26301);
        cache[4900] = decodeString(8247, 7732);
        cache[4901] = decodeString(8246, 18434);
        cache[4902] = decodeString(8245, 1062);
        cache[4903] = decodeString(8244, 10476);
        cache[4904] = decodeString(8251, 6436);
        cache[4905] = decodeString(8250, -741);
        cache[4906] = decodeString(8249, -19486);
        cache[4907] = decodeString(8248, 13735);
        cache[4908] = decodeString(8255, -32057);
        cache[4909] = decodeString(8254, -13233);
        cache[4910] = decodeString(8253, -5595);
        cache[4911] = decodeString(8252, 30758);
        cache[4912] = decodeString(8227, 25071);
        cache[4913] = decodeString(8226, -11286);
        cache[4914] = decodeString(8225, 20574);
        cache[4915] = decodeString(8224, -9181);
        cache[4916] = decodeString(8231, 30126);
        cache[4917] = decodeString(8230, 4897);
        cache[4918] = decodeString(8229, -9426);
        cache[4919] = decodeString(8228, -5035);
        cache[4920] = decodeString(8235, -21736);
        cache[4921] = decodeString(8234, 17144);
        cache[4922] = decodeString(8233, -6041);
        cache[4923] = decodeString(8232, -21221);
        cache[4924] = decodeString(8239, -3446);
        cache[4925] = decodeString(8238, 30173);
        cache[4926] = decodeString(8237, -19369);
        cache[4927] = decodeString(8236, 25);
        cache[4928] = decodeString(8275, -18788);
        cache[4929] = decodeString(8274, 5224);
        cache[4930] = decodeString(8273, -23805);
        cache[4931] = decodeString(8272, 8959);
        cache[4932] = decodeString(8279, -17837);
        cache[4933] = decodeString(8278, 63);
        cache[4934] = decodeString(8277, 22307);
        cache[4935] = decodeString(8276, 30498);
        cache[4936] = decodeString(8283, -13561);
        cache[4937] = decodeString(8282, -9669);
        cache[4938] = decodeString(8281, 27758);
        cache[4939] = decodeString(8280, -24858);
        cache[4940] = decodeString(8287, -8348);
        cache[4941] = decodeString(8286, 17715);
        cache[4942] = decodeString(8285, -22377);
        cache[4943] = decodeString(8284, 27793);
        cache[4944] = decodeString(8259, 10401);
        cache[4945] = decodeString(8258, 27020);
        cache[4946] = decodeString(8257, -7423);
        cache[4947] = decodeString(8256, -31960);
        cache[4948] = decodeString(8263, 7187);
        cache[4949] = decodeString(8262, -31784);
        cache[4950] = decodeString(8261, -26653);
        cache[4951] = decodeString(8260, 30787);
        cache[4952] = decodeString(8267, -4478);
        cache[4953] = decodeString(8266, -20797);
        cache[4954] = decodeString(8265, 10553);
        cache[4955] = decodeString(8264, 5542);
        cache[4956] = decodeString(8271, 6016);
        cache[4957] = decodeString(8270, -5822);
        cache[4958] = decodeString(8269, -17705);
        cache[4959] = decodeString(8268, -13499);
        cache[4960] = decodeString(8307, -28298);
        cache[4961] = decodeString(8306, -4527);
        cache[4962] = decodeString(8305, 10654);
        cache[4963] = decodeString(8304, 24771);
        cache[4964] = decodeString(8311, 14189);
        cache[4965] = decodeString(8310, 32196);
        cache[4966] = decodeString(8309, 2894);
        cache[4967] = decodeString(8308, -167);
        cache[4968] = decodeString(8315, -23979);
        cache[4969] = decodeString(8314, 16210);
        cache[4970] = decodeString(8313, -18428);
        cache[4971] = decodeString(8312, -9086);
        cache[4972] = decodeString(8319, 17389);
        cache[4973] = decodeString(8318, 14871);
        cache[4974] = decodeString(8317, -28940);
        cache[4975] = decodeString(8316, 14493);
        cache[4976] = decodeString(8291, 8678);
        cache[4977] = decodeString(8290, -8141);
        cache[4978] = decodeString(8289, 15370);
        cache[4979] = decodeString(8288, 20006);
        cache[4980] = decodeString(8295, 30178);
        cache[4981] = decodeString(8294, -15624);
        cache[4982] = decodeString(8293, 2118);
        cache[4983] = decodeString(8292, -26799);
        cache[4984] = decodeString(8299, 3339);
        cache[4985] = decodeString(8298, -13257);
        cache[4986] = decodeString(8297, 24161);
        cache[4987] = decodeString(8296, -10012);
        cache[4988] = decodeString(8303, 23812);
        cache[4989] = decodeString(8302, -10155);
        cache[4990] = decodeString(8301, 13778);
        cache[4991] = decodeString(8300, 25771);
        cache[4992] = decodeString(8339, -24495);
        cache[4993] = decodeString(8338, 10788);
        cache[4994] = decodeString(8337, -25861);
        cache[4995] = decodeString(8336, -31280);
        cache[4996] = decodeString(8343, -24853);
        cache[4997] = decodeString(8342, 15022);
        cache[4998] = decodeString(8341, 20000);
        cache[4999] = decodeString(8340, 20267);
        cache[5000] = decodeString(8347, 30517);
        cache[5001] = decodeString(8346, -20102);
        cache[5002] = decodeString(8345, 30449);
        cache[5003] = decodeString(8344, 28397);
        cache[5004] = decodeString(8351, -2320);
        cache[5005] = decodeString(8350, -31143);
        cache[5006] = decodeString(8349, -9730);
        cache[5007] = decodeString(8348, -18236);
        cache[5008] = decodeString(8323, 13164);
        cache[5009] = decodeString(8322, 27745);
        cache[5010] = decodeString(8321, -32675);
        cache[5011] = decodeString(8320, -5247);
        cache[5012] = decodeString(8327, 6606);
        cache[5013] = decodeString(8326, -21456);
        cache[5014] = decodeString(8325, 20045);
        cache[5015] = decodeString(8324, 9780);
        cache[5016] = decodeString(8331, 13009);
        cache[5017] = decodeString(8330, 15609);
        cache[5018] = decodeString(8329, 5235);
        cache[5019] = decodeString(8328, -3174);
        cache[5020] = decodeString(8335, 24672);
        cache[5021] = decodeString(8334, 27424);
        cache[5022] = decodeString(8333, 5229);
        cache[5023] = decodeString(8332, 27208);
        cache[5024] = decodeString(8371, 25814);
        cache[5025] = decodeString(8370, -20137);
        cache[5026] = decodeString(8369, -19544);
        cache[5027] = decodeString(8368, -7979);
        cache[5028] = decodeString(8375, -25277);
        cache[5029] = decodeString(8374, 16685);
        cache[5030] = decodeString(8373, -12804);
        cache[5031] = decodeString(8372, -13369);
        cache[5032] = decodeString(8379, -17481);
        cache[5033] = decodeString(8378, 29390);
        cache[5034] = decodeString(8377, 8248);
        cache[5035] = decodeString(8376, 15780);
        cache[5036] = decodeString(8383, 24827);
        cache[5037] = decodeString(8382, 14080);
        cache[5038] = decodeString(8381, 27117);
        cache[5039] = decodeString(8380, 16939);
        cache[5040] = decodeString(8355, 24009);
        cache[5041] = decodeString(8354, 4838);
        cache[5042] = decodeString(8353, -3061);
        cache[5043] = decodeString(8352, 17067);
        cache[5044] = decodeString(8359, -10954);
        cache[5045] = decodeString(8358, -31103);
        cache[5046] = decodeString(8357, -32472);
        cache[5047] = decodeString(8356, -12131);
        cache[5048] = decodeString(8363, 2534);
        cache[5049] = decodeString(8362, 75);
        cache[5050] = decodeString(8361, 30382);
        cache[5051] = decodeString(8360, 5352);
        cache[5052] = decodeString(8367, -15865);
        cache[5053] = decodeString(8366, 16422);
        cache[5054] = decodeString(8365, -30241);
        cache[5055] = decodeString(8364, 27073);
        cache[5056] = decodeString(8403, -16351);
        cache[5057] = decodeString(8402, -21957);
        cache[5058] = decodeString(8401, -25434);
        cache[5059] = decodeString(8400, 4819);
        cache[5060] = decodeString(8407, 23354);
        cache[5061] = decodeString(8406, -10176);
        cache[5062] = decodeString(8405, -5793);
        cache[5063] = decodeString(8404, 27600);
        cache[5064] = decodeString(8411, -11865);
        cache[5065] = decodeString(8410, 5433);
        cache[5066] = decodeString(8409, 23354);
        cache[5067] = decodeString(8408, -19826);
        cache[5068] = decodeString(8415, -18681);
        cache[5069] = decodeString(8414, 22480);
        cache[5070] = decodeString(8413, -1060);
        cache[5071] = decodeString(8412, 7290);
        cache[5072] = decodeString(8387, -29405);
        cache[5073] = decodeString(8386, 24072);
        cache[5074] = decodeString(8385, 8902);
        cache[5075] = decodeString(8384, -16123);
        cache[5076] = decodeString(8391, 14765);
        cache[5077] = decodeString(8390, -28567);
        cache[5078] = decodeString(8389, -22606);
        cache[5079] = decodeString(8388, -1075);
        cache[5080] = decodeString(8395, 18134);
        cache[5081] = decodeString(8394, -29739);
        cache[5082] = decodeString(8393, 22671);
        cache[5083] = decodeString(8392, -23015);
        cache[5084] = decodeString(8399, 11192);
        cache[5085] = decodeString(8398, 28707);
        cache[5086] = decodeString(8397, -13853);
        cache[5087] = decodeString(8396, -17873);
        cache[5088] = decodeString(8435, -18474);
        cache[5089] = decodeString(8434, 354);
        cache[5090] = decodeString(8433, -26874);
        cache[5091] = decodeString(8432, -6924);
        cache[5092] = decodeString(8439, -30888);
        cache[5093] = decodeString(8438, -12003);
        cache[5094] = decodeString(8437, -19763);
        cache[5095] = decodeString(8436, -6736);
        cache[5096] = decodeString(8443, -7685);
        cache[5097] = decodeString(8442, -9222);
        cache[5098] = decodeString(8441, 23347);
        cache[5099] = decodeString(8440, 24295);
        cache[5100] = decodeString(8447, 17498);
        cache[5101] = decodeString(8446, 11224);
        cache[5102] = decodeString(8445, 23608);
        cache[5103] = decodeString(8444, 22806);
        cache[5104] = decodeString(8419, -5576);
        cache[5105] = decodeString(8418, -30695);
        cache[5106] = decodeString(8417, 1904);
        cache[5107] = decodeString(8416, -16450);
        cache[5108] = decodeString(8423, 24729);
        cache[5109] = decodeString(8422, 360);
        cache[5110] = decodeString(8421, 13424);
        cache[5111] = decodeString(8420, -26105);
        cache[5112] = decodeString(8427, 22890);
        cache[5113] = decodeString(8426, -13217);
        cache[5114] = decodeString(8425, -3013);
        cache[5115] = decodeString(8424, 4504);
        cache[5116] = decodeString(8431, -408);
        cache[5117] = decodeString(8430, -15836);
        cache[5118] = decodeString(8429, 23498);
        cache[5119] = decodeString(8428, -136);
        // From 5120 the first argument jumps up to the 10003 range. Cache order and first-argument
        // order do not move together across blocks.
        cache[5120] = decodeString(10003, 10269);
        cache[5121] = decodeString(10002, 15993);
        cache[5122] = decodeString(10001, 16887);
        cache[5123] = decodeString(10000, 10099);
        cache[5124] = decodeString(10007, -4633);
        cache[5125] = decodeString(10006, -19871);
        cache[5126] = decodeString(10005, 31070);
        cache[5127] = decodeString(10004, -7193);
        cache[5128] = decodeString(10011, -12479);
        cache[5129] = decodeString(10010, 8008);
        cache[5130] = decodeString(10009, 21698);
        cache[5131] = decodeString(10008, -25056);
        cache[5132] = decodeString(10015, -20865);
        cache[5133] = decodeString(10014, 2718);
        cache[5134] = decodeString(10013, -32752);
        cache[5135] = decodeString(10012, 14572);
        cache[5136] = decodeString(9987, -25348);
        cache[5137] = decodeString(9986, 18872);
        cache[5138] = decodeString(9985, -6330);
        cache[5139] = decodeString(9984, 10227);
        cache[5140] = decodeString(9991, 16504);
        cache[5141] = decodeString(9990, -13474);
        cache[5142] = decodeString(9989, 11047);
        cache[5143] = decodeString(9988, -20813);
        cache[5144] = decodeString(9995, -19724);
        cache[5145] = decodeString(9994, -22279);
        cache[5146] = decodeString(9993, 32156);
        cache[5147] = decodeString(9992, -11819);
        cache[5148] = decodeString(9999, -257);
        cache[5149] = decodeString(9998, -3184);
        cache[5150] = decodeString(9997, 4124);
        cache[5151] = decodeString(9996, -5896);
        cache[5152] = decodeString(10035, -11021);
        cache[5153] = decodeString(10034, -29904);
        cache[5154] = decodeString(10033, 9272);
        cache[5155] = decodeString(10032, 5616);
        cache[5156] = decodeString(10039, 31327);
        cache[5157] = decodeString(10038, -20704);
        cache[5158] = decodeString(10037, -15443);
        cache[5159] = decodeString(10036, -19488);
        cache[5160] = decodeString(10043, 14639);
        cache[5161] = decodeString(10042, 13151);
        cache[5162] = decodeString(10041, -5766);
        cache[5163] = decodeString(10040, 3989);
        cache[5164] = decodeString(10047, 3078);
        cache[5165] = decodeString(10046, -752);
        cache[5166] = decodeString(10045, 22047);
        cache[5167] = decodeString(10044, 23812);
        cache[5168] = decodeString(10019, -17851);
        cache[5169] = decodeString(10018, -30217);
        cache[5170] = decodeString(10017, -10300);
        cache[5171] = decodeString(10016, -27037);
        cache[5172] = decodeString(10023, -22079);
        cache[5173] = decodeString(10022, -22243);
        cache[5174] = decodeString(10021, -8174);
        cache[5175] = decodeString(10020, -30144);
        cache[5176] = decodeString(10027, 29451);
        cache[5177] = decodeString(10026, 9947);
        cache[5178] = decodeString(10025, -4140);
        cache[5179] = decodeString(10024, 21723);
        cache[5180] = decodeString(10031, -24352);
        cache[5181] = decodeString(10030, 12937);
        cache[5182] = decodeString(10029, -8384);
        cache[5183] = decodeString(10028, 27024);
        cache[5184] = decodeString(10067, -3833);
        cache[5185] = decodeString(10066, -29674);
        cache[5186] = decodeString(10065, -23593);
        cache[5187] = decodeString(10064, 28571);
        cache[5188] = decodeString(10071, -29407);
        cache[5189] = decodeString(10070, -19708);
        cache[5190] = decodeString(10069, 27889);
        cache[5191] = decodeString(10068, -23957);
        cache[5192] = decodeString(10075, 25370);
        cache[5193] = decodeString(10074, 16781);
        cache[5194] = decodeString(10073, -14203);
        cache[5195] = decodeString(10072, -2500);
        cache[5196] = decodeString(10079, -31807);
        cache[5197] = decodeString(10078, 8500);
        cache[5198] = decodeString(10077, 23195);
        cache[5199] = decodeString(10076, 20569);
        cache[5200] = decodeString(10051, 25781);
        cache[5201] = decodeString(10050, 2161);
        cache[5202] = decodeString(10049, 19331);
        cache[5203] = decodeString(10048, -1674);
        cache[5204] = decodeString(10055, 22251);
        cache[5205] = decodeString(10054, -18010);
        cache[5206] = decodeString(10053, 25806);
        cache[5207] = decodeString(10052, -18260);
        cache[5208] = decodeString(10059, -15648);
        cache[5209] = decodeString(10058, -27078);
        cache[5210] = decodeString(10057, 7387);
        cache[5211] = decodeString(10056, -2282);
        cache[5212] = decodeString(10063, 11824);
        cache[5213] = decodeString(10062, 31234);
        cache[5214] = decodeString(10061, 12404);
        cache[5215] = decodeString(10060, 3047);
        cache[5216] = decodeString(10099, -6471);
        cache[5217] = decodeString(10098, -30053);
        cache[5218] = decodeString(10097, 1564);
        cache[5219] = decodeString(10096, -19866);
        cache[5220] = decodeString(10103, -26234);
        cache[5221] = decodeString(10102, 6922);
        cache[5222] = decodeString(10101, -11227);
        cache[5223] = decodeString(10100, 14365);
        cache[5224] = decodeString(10107, -10981);
        cache[5225] = decodeString(10106, -29784);
        cache[5226] = decodeString(10105, -7669);
        cache[5227] = decodeString(10104, 28168);
        cache[5228] = decodeString(10111, 13668);
        cache[5229] = decodeString(10110, 7664);
        cache[5230] = decodeString(10109, 7414);
        cache[5231] = decodeString(10108, -24978);
        cache[5232] = decodeString(10083, -23200);
        cache[5233] = decodeString(10082, -15841);
        cache[5234] = decodeString(10081, -11165);
        cache[5235] = decodeString(10080, 327);
        cache[5236] = decodeString(10087, -2998);
        cache[5237] = decodeString(10086, -14350);
        cache[5238] = decodeString(10085, 25518);
        cache[5239] = decodeString(10084, 26513);
        cache[5240] = decodeString(10091, -24790);
        cache[5241] = decodeString(10090, 20928);
        cache[5242] = decodeString(10089, -10168);
        cache[5243] = decodeString(10088, -16957);
        cache[5244] = decodeString(10095, 3911);
        cache[5245] = decodeString(10094, 1039);
        cache[5246] = decodeString(10093, -24756);
        cache[5247] = decodeString(10092, 14209);
        cache[5248] = decodeString(10131, -24128);
        cache[5249] = decodeString(10130, -9599);
        cache[5250] = decodeString(10129, -4658);
        cache[5251] = decodeString(10128, -21);
        cache[5252] = decodeString(10135, -25162);
        cache[5253] = decodeString(10134, -30344);
        cache[5254] = decodeString(10133, -6135);
        cache[5255] = decodeString(10132, -22565);
        cache[5256] = decodeString(10139, 14446);
        cache[5257] = decodeString(10138, -19834);
        cache[5258] = decodeString(10137, -3904);
        cache[5259] = decodeString(10136, 15115);
        cache[5260] = decodeString(10143, -11077);
        cache[5261] = decodeString(10142, 23708);
        cache[5262] = decodeString(10141, -21124);
        cache[5263] = decodeString(10140, 193);
        cache[5264] = decodeString(10115, -8701);
        cache[5265] = decodeString(10114, 23605);
        cache[5266] = decodeString(10113, -27842);
        cache[5267] = decodeString(10112, 24921);
        cache[5268] = decodeString(10119, 21816);
        cache[5269] = decodeString(10118, 10089);
        cache[5270] = decodeString(10117, 12353);
        cache[5271] = decodeString(10116, -8387);
        cache[5272] = decodeString(10123, -7138);
        cache[5273] = decodeString(10122, 5519);
        cache[5274] = decodeString(10121, -25972);
        cache[5275] = decodeString(10120, 7555);
        cache[5276] = decodeString(10127, -236);
        cache[5277] = decodeString(10126, -29966);
        cache[5278] = decodeString(10125, -16084);
        cache[5279] = decodeString(10124, -32765);
        cache[5280] = decodeString(10163, 26954);
        cache[5281] = decodeString(10162, 23356);
        cache[5282] = decodeString(10161, -29103);
        cache[5283] = decodeString(10160, 2402);
        cache[5284] = decodeString(10167, -27253);
        cache[5285] = decodeString(10166, -19024);
        cache[5286] = decodeString(10165, 3075);
        cache[5287] = decodeString(10164, 10332);
        cache[5288] = decodeString(10171, 27163);
        cache[5289] = decodeString(10170, 27615);
        cache[5290] = decodeString(10169, 144);
        cache[5291] = decodeString(10168, 22069);
        cache[5292] = decodeString(10175, 30511);
        cache[5293] = decodeString(10174, 14700);
        cache[5294] = decodeString(10173, 7697);
        cache[5295] = decodeString(10172, -1828);
        cache[5296] = decodeString(10147, -16699);
        cache[5297] = decodeString(10146, -8361);
        cache[5298] = decodeString(10145, -3563);
        cache[5299] = decodeString(10144, -22289);
        cache[5300] = decodeString(10151, -22993);
        cache[5301] = decodeString(10150, 17409);
        cache[5302] = decodeString(10149, 11572);
        cache[5303] = decodeString(10148, 15886);
        cache[5304] = decodeString(10155, -26667);
        cache[5305] = decodeString(10154, 6671);
        cache[5306] = decodeString(10153, 6699);
        cache[5307] = decodeString(10152, -7938);
        cache[5308] = decodeString(10159, 16497);
        cache[5309] = decodeString(10158, 10710);
        cache[5310] = decodeString(10157, -15193);
        cache[5311] = decodeString(10156, -8135);
        cache[5312] = decodeString(10195, 4711);
        cache[5313] = decodeString(10194, 22471);
        cache[5314] = decodeString(10193, -23187);
        cache[5315] = decodeString(10192, 14011);
        cache[5316] = decodeString(10199, -27373);
        cache[5317] = decodeString(10198, 24896);
        cache[5318] = decodeString(10197, 10283);
        cache[5319] = decodeString(10196, 14218);
        cache[5320] = decodeString(10203, -29045);
        cache[5321] = decodeString(10202, 1802);
        cache[5322] = decodeString(10201, -25635);
        cache[5323] = decodeString(10200, -29630);
        cache[5324] = decodeString(10207, -6471);
        cache[5325] = decodeString(10206, 26948);
        cache[5326] = decodeString(10205, -16464);
        cache[5327] = decodeString(10204, 24886);
        cache[5328] = decodeString(10179, -25252);
        cache[5329] = decodeString(10178, -11499);
        cache[5330] = decodeString(10177, -25528);
        cache[5331] = decodeString(10176, -27929);
        cache[5332] = decodeString(10183, -3525);
        cache[5333] = decodeString(10182, 18034);
        cache[5334] = decodeString(10181, 1025);
        cache[5335] = decodeString(10180, 19942);
        cache[5336] = decodeString(10187, -27135);
        cache[5337] = decodeString(10186, 13755);
        cache[5338] = decodeString(10185, 3849);
        cache[5339] = decodeString(10184, -10421);
        cache[5340] = decodeString(10191, -584);
        cache[5341] = decodeString(10190, 28322);
        cache[5342] = decodeString(10189, -18298);
        cache[5343] = decodeString(10188, -27683);
        cache[5344] = decodeString(10227, 7814);
        cache[5345] = decodeString(10226, 24439);
        cache[5346] = decodeString(10225, -29126);
        cache[5347] = decodeString(10224, 24165);
        cache[5348] = decodeString(10231, 8013);
        cache[5349] = decodeString(10230, -23240);
        cache[5350] = decodeString(10229, 17367);
        cache[5351] = decodeString(10228, -10022);
        cache[5352] = decodeString(10235, -31362);
        cache[5353] = decodeString(10234, 16121);
        cache[5354] = decodeString(10233, -4931);
        cache[5355] = decodeString(10232, -13248);
        cache[5356] = decodeString(10239, -20843);
        cache[5357] = decodeString(10238, 2823);
        cache[5358] = decodeString(10237, -4512);
        cache[5359] = decodeString(10236, 23183);
        cache[5360] = decodeString(10211, 7796);
        cache[5361] = decodeString(10210, 815);
        cache[5362] = decodeString(10209, -8863);
        cache[5363] = decodeString(10208, 26517);
        cache[5364] = decodeString(10215, 10719);
        cache[5365] = decodeString(10214, 13543);
        cache[5366] = decodeString(10213, 13814);
        cache[5367] = decodeString(10212, -11223);
        cache[5368] = decodeString(10219, 11402);
        cache[5369] = decodeString(10218, -509);
        cache[5370] = decodeString(10217, -23935);
        cache[5371] = decodeString(10216, 19772);
        cache[5372] = decodeString(10223, 23281);
        cache[5373] = decodeString(10222, -23771);
        cache[5374] = decodeString(10221, -15198);
        cache[5375] = decodeString(10220, -1950);
        // The block starting at 5376 takes its first arguments from the 9747 range.
        cache[5376] = decodeString(9747, 3327);
        cache[5377] = decodeString(9746, 27909);
        cache[5378] = decodeString(9745, -7260);
        cache[5379] = decodeString(9744, -26089);
        cache[5380] = decodeString(9751, 6793);
        cache[5381] = decodeString(9750, 13185);
        cache[5382] = decodeString(9749, -23365);
        cache[5383] = decodeString(9748, 15135);
        cache[5384] = decodeString(9755, -1356);
        cache[5385] = decodeString(9754, -3287);
        cache[5386] = decodeString(9753, 25281);
        cache[5387] = decodeString(9752, 25098);
        cache[5388] = decodeString(9759, 24124);
        cache[5389] = decodeString(9758, -3528);
        cache[5390] = decodeString(9757, 14239);
        cache[5391] = decodeString(9756, 29804);
        cache[5392] = decodeString(9731, 13952);
        cache[5393] = decodeString(9730, -29430);
        cache[5394] = decodeString(9729, 9706);
        cache[5395] = decodeString(9728, -28972);
        cache[5396] = decodeString(9735, 23621);
        cache[5397] = decodeString(9734, -27339);
        cache[5398] = decodeString(9733, 12493);
        cache[5399] = decodeString(9732, -16008);
        cache[5400] = decodeString(9739, -32254);
        cache[5401] = decodeString(9738, 8256);
        cache[5402] = decodeString(9737, 17612);
        cache[5403] = decodeString(9736, 22357);
        cache[5404] = decodeString(9743, 11453);
        cache[5405] = decodeString(9742, -11559);
        cache[5406] = decodeString(9741, 19673);
        cache[5407] = decodeString(9740, 1592);
        cache[5408] = decodeString(9779, -7953);
        cache[5409] = decodeString(9778, 31258);
        cache[5410] = decodeString(9777, 11755);
        cache[5411] = decodeString(9776, -11159);
        cache[5412] = decodeString(9783, 6682);
        cache[5413] = decodeString(9782, 669);
        cache[5414] = decodeString(9781, -16433);
        cache[5415] = decodeString(9780, -21096);
        cache[5416] = decodeString(9787, -12842);
        cache[5417] = decodeString(9786, -12684);
        cache[5418] = decodeString(9785, -9181);
        cache[5419] = decodeString(9784, 2978);
        cache[5420] = decodeString(9791, 15016);
        cache[5421] = decodeString(9790, -10627);
        cache[5422] = decodeString(9789, 29877);
        cache[5423] = decodeString(9788, 12553);
        cache[5424] = decodeString(9763, 5569);
        cache[5425] = decodeString(9762, -10405);
        cache[5426] = decodeString(9761, -22554);
        cache[5427] = decodeString(9760, 11285);
        cache[5428] = decodeString(9767, -9985);
        cache[5429] = decodeString(9766, -20980);
        cache[5430] = decodeString(9765, 27829);
        cache[5431] = decodeString(9764, -22016);
        cache[5432] = decodeString(9771, 19074);
        cache[5433] = decodeString(9770, -11708);
        cache[5434] = decodeString(9769, 1926);
        cache[5435] = decodeString(9768, 28759);
        cache[5436] = decodeString(9775, -2341);
        cache[5437] = decodeString(9774, -21462);
        cache[5438] = decodeString(9773, 21159);
        cache[5439] = decodeString(9772, -14809);
        cache[5440] = decodeString(9811, -30926);
        cache[5441] = decodeString(9810, 2073);
        cache[5442] = decodeString(9809, 28071);
        cache[5443] = decodeString(9808, -19154);
        cache[5444] = decodeString(9815, 23611);
        cache[5445] = decodeString(9814, -31475);
        cache[5446] = decodeString(9813, 682);
        cache[5447] = decodeString(9812, -20559);
        cache[5448] = decodeString(9819, 2350);
        cache[5449] = decodeString(9818, -31379);
        cache[5450] = decodeString(9817, -9686);
        cache[5451] = decodeString(9816, 20438);
        cache[5452] = decodeString(9823, 3103);
        cache[5453] = decodeString(9822, 1888);
        cache[5454] = decodeString(9821, -15648);
        cache[5455] = decodeString(9820, -30401);
        cache[5456] = decodeString(9795, -11648);
        cache[5457] = decodeString(9794, 21901);
        cache[5458] = decodeString(9793, -13343);
        cache[5459] = decodeString(9792, 7420);
        cache[5460] = decodeString(9799, -5199);
        cache[5461] = decodeString(9798, 18176);
        cache[5462] = decodeString(9797, 31744);
        cache[5463] = decodeString(9796, 26677);
        cache[5464] = decodeString(9803, -23870);
        cache[5465] = decodeString(9802, 20169);
        cache[5466] = decodeString(9801, -12755);
        cache[5467] = decodeString(9800, 18518);
        cache[5468] = decodeString(9807, 26768);
        cache[5469] = decodeString(9806, -29426);
        cache[5470] = decodeString(9805, 29448);
        cache[5471] = decodeString(9804, -10978);
        cache[5472] = decodeString(9843, 27423);
        cache[5473] = decodeString(9842, 20775);
        cache[5474] = decodeString(9841, -24552);
        cache[5475] = decodeString(9840, -1770);
        cache[5476] = decodeString(9847, 17389);
        cache[5477] = decodeString(9846, 7820);
        cache[5478] = decodeString(9845, -10375);
        cache[5479] = decodeString(9844, 989);
        cache[5480] = decodeString(9851, -7844);
        cache[5481] = decodeString(9850, 4341);
        cache[5482] = decodeString(9849, 6589);
        cache[5483] = decodeString(9848, -6755);
        cache[5484] = decodeString(9855, -9613);
        cache[5485] = decodeString(9854, 1089);
        cache[5486] = decodeString(9853, -13693);
        cache[5487] = decodeString(9852, -558);
        cache[5488] = decodeString(9827, 24632);
        cache[5489] = decodeString(9826, -9220);
        cache[5490] = decodeString(9825, 30960);
        cache[5491] = decodeString(9824, -13796);
        cache[5492] = decodeString(9831, 25133);
        cache[5493] = decodeString(9830, -12867);
        cache[5494] = decodeString(9829, 4452);
        cache[5495] = decodeString(9828, -16346);
        cache[5496] = decodeString(9835, -29725);
        cache[5497] = decodeString(9834, -701);
        cache[5498] = decodeString(9833, 19951);
        cache[5499] = decodeString(9832, -31904);
        cache[5500] = decodeString(9839, -8958);
        cache[5501] = decodeString(9838, -24130);
        cache[5502] = decodeString(9837, -5273);
        cache[5503] = decodeString(9836, -5921);
        cache[5504] = decodeString(9875, 28251);
        cache[5505] = decodeString(9874, -25972);
        cache[5506] = decodeString(9873, 11396);
        cache[5507] = decodeString(9872, -10108);
        cache[5508] = decodeString(9879, -5040);
        cache[5509] = decodeString(9878, -29282);
        cache[5510] = decodeString(9877, -6590);
        cache[5511] = decodeString(9876, 32367);
        cache[5512] = decodeString(9883, 5882);
        cache[5513] = decodeString(9882, 28780);
        cache[5514] = decodeString(9881, -20748);
        cache[5515] = decodeString(9880, 270);
        cache[5516] = decodeString(9887, -12528);
        cache[5517] = decodeString(9886, -27099);
        cache[5518] = decodeString(9885, -8965);
        cache[5519] = decodeString(9884, 1501);
        cache[5520] = decodeString(9859, -27058);
        cache[5521] = decodeString(9858, 26381);
        cache[5522] = decodeString(9857, -28286);
        cache[5523] = decodeString(9856, 28332);
        cache[5524] = decodeString(9863, -15079);
        cache[5525] = decodeString(9862, 20076);
        cache[5526] = decodeString(9861, -14076);
        cache[5527] = decodeString(9860, 20795);
        cache[5528] = decodeString(9867, 6689);
        cache[5529] = decodeString(9866, -8179);
        cache[5530] = decodeString(9865, 19405);
        cache[5531] = decodeString(9864, -25912);
        cache[5532] = decodeString(9871, -28908);
        cache[5533] = decodeString(9870, -6522);
        cache[5534] = decodeString(9869, 19752);
        cache[5535] = decodeString(9868, 25006);
        cache[5536] = decodeString(9907, 28967);
        cache[5537] = decodeString(9906, -18036);
        cache[5538] = decodeString(9905, 26216);
        cache[5539] = decodeString(9904, -32683);
        cache[5540] = decodeString(9911, 9730);
        cache[5541] = decodeString(9910, 18763);
        cache[5542] = decodeString(9909, -28347);
        cache[5543] = decodeString(9908, 2522);
        cache[5544] = decodeString(9915, -11894);
        cache[5545] = decodeString(9914, 20053);
        cache[5546] = decodeString(9913, -7512);
        cache[5547] = decodeString(9912, -26861);
        cache[5548] = decodeString(9919, 22916);
        cache[5549] = decodeString(9918, -13110);
        cache[5550] = decodeString(9917, 17690);
        cache[5551] = decodeString(9916, -5535);
        cache[5552] = decodeString(9891, -17111);
        cache[5553] = decodeString(9890, -11668);
        cache[5554] = decodeString(9889, 1886);
        cache[5555] = decodeString(9888, 12005);
        cache[5556] = decodeString(9895, 24018);
        cache[5557] = decodeString(9894, 19680);
        cache[5558] = decodeString(9893, 30517);
        cache[5559] = decodeString(9892, -18056);
        cache[5560] = decodeString(9899, 14882);
        cache[5561] = decodeString(9898, -3160);
        cache[5562] = decodeString(9897, 19868);
        cache[5563] = decodeString(9896, -11427);
        cache[5564] = decodeString(9903, -79);
        cache[5565] = decodeString(9902, 24459);
        cache[5566] = decodeString(9901, 13995);
        cache[5567] = decodeString(9900, 23589);
        cache[5568] = decodeString(9939, -30738);
        cache[5569] = decodeString(9938, 29215);
        cache[5570] = decodeString(9937, 18173);
        cache[5571] = decodeString(9936, 20393);
        cache[5572] = decodeString(9943, 4280);
        cache[5573] = decodeString(9942, -21801);
        cache[5574] = decodeString(9941, 30251);
        cache[5575] = decodeString(9940, 3457);
        cache[5576] = decodeString(9947, -31883);
        cache[5577] = decodeString(9946, 4888);
        cache[5578] = decodeString(9945, 14967);
        cache[5579] = decodeString(9944, -973);
        cache[5580] = decodeString(9951, 31748);
        cache[5581] = decodeString(9950, -24964);
        cache[5582] = decodeString(9949, -19263);
        cache[5583] = decodeString(9948, 8350);
        cache[5584] = decodeString(9923, -11649);
        cache[5585] = decodeString(9922, 15194);
        cache[5586] = decodeString(9921, 957);
        cache[5587] = decodeString(9920, 3876);
        cache[5588] = decodeString(9927, -20290);
        cache[5589] = decodeString(9926, 10629);
        cache[5590] = decodeString(9925, 31084);
        cache[5591] = decodeString(9924, 18959);
        cache[5592] = decodeString(9931, -19357);
        cache[5593] = decodeString(9930, 8415);
        cache[5594] = decodeString(9929, 14023);
        cache[5595] = decodeString(9928, 21217);
        cache[5596] = decodeString(9935, -7506);
        cache[5597] = decodeString(9934, 20449);
        cache[5598] = decodeString(9933, 19988);
        cache[5599] = decodeString(9932, 21233);
        cache[5600] = decodeString(9971, 1001);
        cache[5601] = decodeString(9970, 1751);
        cache[5602] = decodeString(9969, 12159);
        cache[5603] = decodeString(9968, -15491);
        cache[5604] = decodeString(9975, -18927);
        cache[5605] = decodeString(9974, 5105);
        cache[5606] = decodeString(9973, -32219);
        cache[5607] = decodeString(9972, 13000);
        cache[5608] = decodeString(9979, -22343);
        cache[5609] = decodeString(9978, -21146);
        cache[5610] = decodeString(9977, -24175);
        cache[5611] = decodeString(9976, -6511);
        cache[5612] = decodeString(9983, -26948);
        cache[5613] = decodeString(9982, -9922);
        cache[5614] = decodeString(9981, 14905);
        cache[5615] = decodeString(9980, 1628);
        cache[5616] = decodeString(9955, -30333);
        cache[5617] = decodeString(9954, -27863);
        cache[5618] = decodeString(9953, -14316);
        cache[5619] = decodeString(9952, -7662);
        cache[5620] = decodeString(9959, -18893);
        cache[5621] = decodeString(9958, 16127);
        cache[5622] = decodeString(9957, 29825);
        cache[5623] = decodeString(9956, 24458);
        cache[5624] = decodeString(9963, -21496);
        cache[5625] = decodeString(9962, 18662);
        cache[5626] = decodeString(9961, -15618);
        cache[5627] = decodeString(9960, -13504);
        cache[5628] = decodeString(9967, -13191);
        cache[5629] = decodeString(9966, 10284);
        cache[5630] = decodeString(9965, 4327);
        cache[5631] = decodeString(9964, 8952);
        // The last block starts at 5632 with first arguments near 9491. It ends at 5839, so this
        // block holds 208 entries rather than 256.
        cache[5632] = decodeString(9491, 18074);
        cache[5633] = decodeString(9490, 3885);
        cache[5634] = decodeString(9489, -26573);
        cache[5635] = decodeString(9488, 20805);
        cache[5636] = decodeString(9495, -27296);
        cache[5637] = decodeString(9494, 17924);
        cache[5638] = decodeString(9493, 6688);
        cache[5639] = decodeString(9492, -21063);
        cache[5640] = decodeString(9499, -6958);
        cache[5641] = decodeString(9498, 19104);
        cache[5642] = decodeString(9497, -11046);
        cache[5643] = decodeString(9496, -12221);
        cache[5644] = decodeString(9503, -22641);
        cache[5645] = decodeString(9502, -14151);
        cache[5646] = decodeString(9501, -14342);
        cache[5647] = decodeString(9500, -8838);
        cache[5648] = decodeString(9475, -28090);
        cache[5649] = decodeString(9474, -11700);
        cache[5650] = decodeString(9473, 30675);
        cache[5651] = decodeString(9472, 26875);
        cache[5652] = decodeString(9479, -7106);
        cache[5653] = decodeString(9478, 7399);
        cache[5654] = decodeString(9477, 32614);
        cache[5655] = decodeString(9476, 4691);
        cache[5656] = decodeString(9483, 25090);
        cache[5657] = decodeString(9482, 21913);
        cache[5658] = decodeString(9481, 24114);
        cache[5659] = decodeString(9480, 10397);
        cache[5660] = decodeString(9487, 12560);
        cache[5661] = decodeString(9486, 14103);
        cache[5662] = decodeString(9485, 15163);
        cache[5663] = decodeString(9484, -8666);
        cache[5664] = decodeString(9523, -1391);
        cache[5665] = decodeString(9522, -22000);
        cache[5666] = decodeString(9521, -27800);
        cache[5667] = decodeString(9520, 18028);
        cache[5668] = decodeString(9527, 29370);
        cache[5669] = decodeString(9526, 21551);
        cache[5670] = decodeString(9525, 18936);
        cache[5671] = decodeString(9524, 18785);
        cache[5672] = decodeString(9531, 17645);
        cache[5673] = decodeString(9530, -16936);
        cache[5674] = decodeString(9529, -19996);
        cache[5675] = decodeString(9528, 29372);
        cache[5676] = decodeString(9535, 20884);
        cache[5677] = decodeString(9534, -31525);
        cache[5678] = decodeString(9533, -23181);
        cache[5679] = decodeString(9532, -1100);
        cache[5680] = decodeString(9507, -9459);
        cache[5681] = decodeString(9506, -29742);
        cache[5682] = decodeString(9505, -1496);
        cache[5683] = decodeString(9504, 6339);
        cache[5684] = decodeString(9511, -25390);
        cache[5685] = decodeString(9510, 17430);
        cache[5686] = decodeString(9509, 16342);
        cache[5687] = decodeString(9508, -4804);
        cache[5688] = decodeString(9515, -26422);
        cache[5689] = decodeString(9514, -7858);
        cache[5690] = decodeString(9513, -31701);
        cache[5691] = decodeString(9512, 24232);
        cache[5692] = decodeString(9519, -97);
        cache[5693] = decodeString(9518, -26347);
        cache[5694] = decodeString(9517, 17414);
        cache[5695] = decodeString(9516, 26676);
        cache[5696] = decodeString(9555, -5142);
        cache[5697] = decodeString(9554, -14700);
        cache[5698] = decodeString(9553, -29543);
        cache[5699] = decodeString(9552, 30162);
        cache[5700] = decodeString(9559, 29508);
        cache[5701] = decodeString(9558, 7376);
        cache[5702] = decodeString(9557, 25407);
        cache[5703] = decodeString(9556, 27689);
        cache[5704] = decodeString(9563, -2716);
        cache[5705] = decodeString(9562, -16193);
        cache[5706] = decodeString(9561, -1953);
        cache[5707] = decodeString(9560, 25442);
        cache[5708] = decodeString(9567, 7124);
        cache[5709] = decodeString(9566, -13597);
        cache[5710] = decodeString(9565, -6204);
        cache[5711] = decodeString(9564, -24302);
        cache[5712] = decodeString(9539, 16934);
        cache[5713] = decodeString(9538, 2412);
        cache[5714] = decodeString(9537, -29050);
        cache[5715] = decodeString(9536, -3851);
        cache[5716] = decodeString(9543, 5490);
        cache[5717] = decodeString(9542, -4376);
        cache[5718] = decodeString(9541, -32646);
        cache[5719] = decodeString(9540, 24777);
        cache[5720] = decodeString(9547, -16905);
        cache[5721] = decodeString(9546, 17402);
        cache[5722] = decodeString(9545, 12579);
        cache[5723] = decodeString(9544, 19687);
        cache[5724] = decodeString(9551, -19572);
        cache[5725] = decodeString(9550, -3377);
        cache[5726] = decodeString(9549, 16846);
        cache[5727] = decodeString(9548, -704);
        cache[5728] = decodeString(9587, 2028);
        cache[5729] = decodeString(9586, 22664);
        cache[5730] = decodeString(9585, 28424);
        cache[5731] = decodeString(9584, -4574);
        cache[5732] = decodeString(9591, -26109);
        cache[5733] = decodeString(9590, 10843);
        cache[5734] = decodeString(9589, -17181);
        cache[5735] = decodeString(9588, -16683);
        cache[5736] = decodeString(9595, 28376);
        cache[5737] = decodeString(9594, -7110);
        cache[5738] = decodeString(9593, -18131);
        cache[5739] = decodeString(9592, -914);
        cache[5740] = decodeString(9599, 8571);
        cache[5741] = decodeString(9598, 27171);
        cache[5742] = decodeString(9597, 29460);
        cache[5743] = decodeString(9596, 1931);
        cache[5744] = decodeString(9571, 27099);
        cache[5745] = decodeString(9570, -18252);
        cache[5746] = decodeString(9569, 13309);
        cache[5747] = decodeString(9568, -19665);
        cache[5748] = decodeString(9575, -28133);
        cache[5749] = decodeString(9574, 19716);
        cache[5750] = decodeString(9573, 14958);
        cache[5751] = decodeString(9572, 12152);
        cache[5752] = decodeString(9579, 6580);
        cache[5753] = decodeString(9578, 16398);
        cache[5754] = decodeString(9577, -31602);
        cache[5755] = decodeString(9576, 27359);
        cache[5756] = decodeString(9583, 15193);
        cache[5757] = decodeString(9582, 9649);
        cache[5758] = decodeString(9581, 26607);
        cache[5759] = decodeString(9580, 31781);
        cache[5760] = decodeString(9619, -9696);
        cache[5761] = decodeString(9618, -4228);
        cache[5762] = decodeString(9617, -11437);
        cache[5763] = decodeString(9616, 20194);
        cache[5764] = decodeString(9623, 13418);
        cache[5765] = decodeString(9622, -28087);
        cache[5766] = decodeString(9621, -3684);
        cache[5767] = decodeString(9620, -17818);
        cache[5768] = decodeString(9627, -30687);
        cache[5769] = decodeString(9626, -11199);
        cache[5770] = decodeString(9625, 31553);
        cache[5771] = decodeString(9624, 14521);
        cache[5772] = decodeString(9631, -1480);
        cache[5773] = decodeString(9630, -15691);
        cache[5774] = decodeString(9629, -21104);
        cache[5775] = decodeString(9628, -16395);
        cache[5776] = decodeString(9603, 5099);
        cache[5777] = decodeString(9602, 4358);
        cache[5778] = decodeString(9601, -25063);
        cache[5779] = decodeString(9600, 28902);
        cache[5780] = decodeString(9607, -31703);
        cache[5781] = decodeString(9606, -28697);
        cache[5782] = decodeString(9605, 10620);
        cache[5783] = decodeString(9604, 17497);
        cache[5784] = decodeString(9611, 31194);
        cache[5785] = decodeString(9610, -16301);
        cache[5786] = decodeString(9609, 18654);
        cache[5787] = decodeString(9608, -17020);
        cache[5788] = decodeString(9615, -18847);
        cache[5789] = decodeString(9614, -9946);
        cache[5790] = decodeString(9613, 23237);
        cache[5791] = decodeString(9612, 2105);
        cache[5792] = decodeString(9651, 30938);
        cache[5793] = decodeString(9650, 4466);
        cache[5794] = decodeString(9649, -9028);
        cache[5795] = decodeString(9648, -6320);
        cache[5796] = decodeString(9655, 32597);
        cache[5797] = decodeString(9654, -27469);
        cache[5798] = decodeString(9653, 3859);
        cache[5799] = decodeString(9652, 28212);
        cache[5800] = decodeString(9659, 6850);
        cache[5801] = decodeString(9658, 6488);
        cache[5802] = decodeString(9657, 11823);
        cache[5803] = decodeString(9656, 12337);
        cache[5804] = decodeString(9663, 32641);
        cache[5805] = decodeString(9662, -28266);
        cache[5806] = decodeString(9661, 10335);
        cache[5807] = decodeString(9660, -16728);
        cache[5808] = decodeString(9635, 24283);
        cache[5809] = decodeString(9634, 710);
        cache[5810] = decodeString(9633, 31244);
        cache[5811] = decodeString(9632, -17207);
        cache[5812] = decodeString(9639, 30982);
        cache[5813] = decodeString(9638, 9385);
        cache[5814] = decodeString(9637, -21128);
        cache[5815] = decodeString(9636, -23055);
        cache[5816] = decodeString(9643, 7211);
        cache[5817] = decodeString(9642, 14454);
        cache[5818] = decodeString(9641, 7625);
        cache[5819] = decodeString(9640, 5596);
        cache[5820] = decodeString(9647, -32033);
        cache[5821] = decodeString(9646, -24947);
        cache[5822] = decodeString(9645, 28078);
        cache[5823] = decodeString(9644, -13024);
        cache[5824] = decodeString(9683, -21247);
        cache[5825] = decodeString(9682, 16986);
        cache[5826] = decodeString(9681, 24262);
        cache[5827] = decodeString(9680, -30506);
        cache[5828] = decodeString(9687, -27872);
        cache[5829] = decodeString(9686, -6229);
        cache[5830] = decodeString(9685, -12235);
        cache[5831] = decodeString(9684, -27306);
        cache[5832] = decodeString(9691, 12030);
        cache[5833] = decodeString(9690, -22860);
        cache[5834] = decodeString(9689, 28719);
        cache[5835] = decodeString(9688, -17560);
        cache[5836] = decodeString(9695, 7269);
        cache[5837] = decodeString(9694, 250);
        cache[5838] = decodeString(9693, 29381);
        // This is the highest index written here; the cache length must be greater than 5839.
        cache[5839] = decodeString(9692, -5470);
    }

	/**
	 * Returns the class for an entry, loading it by name on first use. Any loading failure is
	 * rethrown as an unchecked RuntimeException carrying only the original exception's text.
	 */
	private static Class resolveClass(final long l, final long l1)
	{
		Class _Cls2 = null;
		final int i = decodeEntry(l, l1);
		final Object olCls = cache[i];
		try
		{
			// A slot that is no longer a String is assumed to hold a Class; if the entry was
			// resolved as a field or method the cast below throws ClassCastException.
			if(olCls instanceof String)
			{
				_Cls2 = Class.forName(decodedStrings[i]);
				cache[i] = _Cls2;
				return _Cls2;
			}
		}
		catch(Exception e) { throw new RuntimeException(e.toString()); }
		_Cls2 = (Class) olCls;
		return _Cls2;
	}


	/**
	 * Matches on both name and exact declared type, so a field with the right name but a different
	 * type is skipped. Returns null when nothing matches.
	 */
	private static Field findDeclaredField(final Class _Cls, final String str, final Class _Cls2)
	{
		final Field[] flds = _Cls.getDeclaredFields();
		final Field fl = null;
		for(int i = 0; i < flds.length; i++)
		{
			if(flds[i].getName().equals(str) && (flds[i].getType() == _Cls2))
			{
				return flds[i];
			}
		}
		return fl;
	}

	/**
	 * Searches the class itself first, then each superinterface depth-first in declaration order;
	 * the first match wins.
	 */
	private static Field findFieldWithInterfaces(final Class _Cls, final String str, final Class _Cls2)
	{
		Field fld = findDeclaredField(_Cls, str, _Cls2); if(fld != null) { return fld; }
		final Class[] clss = _Cls.getInterfaces();
		if(clss != null)
		{
			for(int i = 0; i < clss.length; i++)
			{
				fld = findFieldWithInterfaces(clss[i], str, _Cls2);
				if(fld != null)
				{
					return fld;
				}
			}
		}
		return null;
	}

	// The entry holds owner class id, field name and field type id separated by '\b'; class ids are base 36.
	public static Field resolveField(final long l, final long l1)
	{
		// Parsing only happens while the slot still holds a String; later calls return the cached
		// Field directly.
		final int i = decodeEntry(l, l1);
		final String str;
		final Object ol = cache[i];
		if(ol instanceof String)
		{
			str = decodedStrings[i];
			final int i1 = str.indexOf('\b'), i2 = i1 + 1;
			// The owner class id is the text before the first '\b', read in base 36. A missing
			// separator makes indexOf return -1 and substring throw.
			final Class _Cls1 = resolveClass(Long.parseLong(str.substring(0, i1), 36), 0L), _Cls2 = _Cls1;
			final int i3 = str.indexOf('\b', i2);
			final String fname = str.substring(i2, i3);
			final int i4 = i3 + 1;
			// The type id runs from just after the second '\b' to the end of the string, so no
			// trailing separator is expected here.
			final Class _Cls3 = resolveClass(Long.parseLong(str.substring(i4), 36), 0L);
			Class _Cls = _Cls2;
			// Walks from the owner class up through its superclasses; at each level the declared
			// fields are checked before that level's interfaces.
			for(;;)
			{
				final Field fl = findDeclaredField(_Cls, fname, _Cls3);
				if(fl != null)
				{
					cache[i] = fl;
					return fl;
				}
				else // search interfaces
				{
					final Class[] cls = _Cls.getInterfaces(); // interfaces
					if(cls != null)
					{
						for(int j = 0; j < cls.length; j++)
						{
							final Field iFld = findFieldWithInterfaces(cls[j], fname, _Cls3);
							if(iFld != null)
							{
								cache[i] = iFld;
								return iFld;
							}
						}
					}
				}
				// The walk stops only after java.lang.Object has been searched, so fields found
				// nowhere in the hierarchy end in a RuntimeException, not a null return.
				if(_Cls.getName().equals("java.lang.Object"))
				{
					final StringBuffer sb = new StringBuffer();
					sb.append("NoSuchFieldException in ").append(_Cls1.getName()).append(' ').append(_Cls3.getName()).append(' ').append(fname);
					throw new RuntimeException(sb.toString());
				}
				_Cls = _Cls.getSuperclass();
				// getSuperclass returns null for interfaces and primitives; the walk then
				// continues from the class resolved for this fixed entry, so it can still reach
				// the stopping check.
				if(_Cls == null)
				{
					_Cls = resolveClass(133633484560445L, 0L);
				}
			}
		}
		else
		{
			return (Field) ol;
		}
	}

	/**
	 * A method matches only if name, exact return type and every parameter type are identical; n
	 * must not exceed argTypes.length.
	 */
	private static Method findDeclaredMethod(final Class _Cls, final String str, final Class _Cls2, final int n, final Class[] argTypes)
	{
		final Method[] mtds = _Cls.getDeclaredMethods();
		final Method mth = null;
meths:		for(int i = 0; i < mtds.length; i++)
		{
			if(mtds[i].getName().equals(str) && (mtds[i].getReturnType() == _Cls2))
			{
				final Class[] cpp = mtds[i].getParameterTypes();
				if(cpp.length == n)
				{
					for(int j = 0; j < n; j++)
					{
						if(cpp[j] != argTypes[j])
						{
							// Skips to the next candidate method as soon as one parameter type
							// differs.
							continue meths;
						}
					}
					return mtds[i];
				}
			}
		}
		return mth;
	}
	private static Method findMethodWithInterfaces(final Class _Cls, final String str, final Class _Cls2, final int n, final Class[] argTypes)
	{
		Method mth = findDeclaredMethod(_Cls, str, _Cls2, n, argTypes); if(mth != null) { return mth; }
		final Class[] clss = _Cls.getInterfaces();
		if(clss != null)
		{
			for(int i = 0; i < clss.length; i++)
			{
				mth = findMethodWithInterfaces(clss[i], str, _Cls2, n, argTypes);
				if(mth != null)
				{
					return mth;
				}
			}
		}
		return null;
	}
	// The entry holds owner class id, method name, parameter type ids and the return type id, each followed by '\b'.
	public static Method resolveMethod(final long l, final long l1)
	{
		// As with fields, a resolved Method replaces the String in the cache so the parsing below
		// runs once per entry.
		final int i = decodeEntry(l, l1);
		final Object ol = cache[i];
		if(ol instanceof String)
		{
			final String str = decodedStrings[i];
			final int i0 = str.indexOf('\b'), i1 = i0 + 1;
			final Class _Cls0 = resolveClass(Long.parseLong(str.substring(0, i0), 36), 0L);
			final int i2 = str.indexOf('\b', i1);
			final String mname = str.substring(i1, i2);
			final int i4 = i2 + 1;
			int i5 = -1;
			// Counts the '\b' separators after the method name; each marks the end of one type id.
			// For "a\bfoo\b1\b2\b3\b" the count is 3: two parameters and one return type.
			int i6 = i2;
			do
			{
				i5++;
				i6++;
			}
			while((i6 = str.indexOf('\b', i6)) > -1);
			// The last type id is the return type, so the parameter array is one shorter than the
			// count. An entry with no type ids gives a negative size and throws
			// NegativeArraySizeException.
			final Class[] argTypes = new Class[i5 - 1];
			Class retType = null;
			int i8 = i4;
			for(int i9 = 0; i9 < i5; i9++)
			{
				final int i10 = str.indexOf('\b', i8);
				final Class _Cls2 = resolveClass(Long.parseLong(str.substring(i8, i10), 36), 0L);
				// The final iteration fills retType instead of a parameter slot.
				if(i9 < argTypes.length) { argTypes[i9] = _Cls2; }
				else
				{
					retType = _Cls2;
				}
				i8 = i10 + 1;
			}
			Class _Cls = _Cls0;
			// The first pass checks only methods declared on the owner class and its superclasses,
			// so a class method is preferred over an interface method with the same signature.
			for(;;)
			{
				Method mth = findDeclaredMethod(_Cls, mname, retType, argTypes.length, argTypes);
				if(mth != null)
				{
					cache[i] = mth;
					return mth;
				}
				if(_Cls.getName().equals("java.lang.Object"))
				{
					break;
				}
				_Cls = _Cls.getSuperclass();
				if(_Cls == null)
				{
					// The class resolved here is not used; this pass ends and the interface pass
					// begins.
					resolveClass(133633484560445L, 0L);
					break;
				}
			}
			// The second pass restarts at the owner class and searches the interfaces of each
			// class in the superclass chain.
			_Cls = _Cls0;
			for(;;)
			{
				final Class[] cls = _Cls.getInterfaces();
				if(cls != null)
				{
					for(int j = 0; j < cls.length; j++)
					{
						Method iMth = findMethodWithInterfaces(cls[j], mname, retType, argTypes.length, argTypes);
						if(iMth != null)
						{
							cache[i] = iMth;
							return iMth;
						}
					}
				}
				if(_Cls.getName().equals("java.lang.Object"))
				{
					break;
				}
				_Cls = _Cls.getSuperclass();
				if(_Cls == null)
				{
					_Cls = resolveClass(133633484560445L, 0L);
				}
			}
			final StringBuffer sb = new StringBuffer();
			// Reached only when both passes fail; the message lists owner, return type, name and
			// parameter types in order.
			sb.append("NoSuchMethodException in ").append(_Cls0.getName()).append(' ').append(retType.getName()).append(' ').append(mname).append('(');
			for(int i12 = 0; i12 < argTypes.length; i12++)
			{
				sb.append(argTypes[i12].getName());
				if(i12 + 1 < argTypes.length) { sb.append(", "); }
			}
			sb.append(')');
			throw new RuntimeException(sb.toString());
		}
		else
		{
			return (Method) ol;
		}
	}

	/**
	 * Each overload boxes its primitive arguments and returns them in call order as a fresh array,
	 * suitable for Method.invoke. The overloads differ only in parameter types and order.
	 */
	public static Object[] packArguments(Object o1)
	{return new Object[]{o1};}

	public static Object[] packArguments(long l1)
	{return new Object[]{l1};}

	public static Object[] packArguments(long l1,Object o2)
	{return new Object[]{l1,o2};}

	public static Object[] packArguments()
	{return new Object[]{};}

	public static Object[] packArguments(Object... arguments)
	{return arguments.clone();}

	public static Object[] packArguments(Object o1,Object o2,int i3,char c4,short s5,Object o6)
	{return new Object[]{o1,o2,i3,c4,s5,o6};}

	public static Object[] packArguments(int i1)
	{return new Object[]{i1};}

	public static Object[] packArguments(int i1,char c2,short s3)
	{return new Object[]{i1,c2,s3};}

	public static Object[] packArguments(Object o1,long l2,Object o3,Object o4)
	{return new Object[]{o1,l2,o3,o4};}

	public static Object[] packArguments(Object o1,long l2,Object o3)
	{return new Object[]{o1,l2,o3};}

	public static Object[] packArguments(Object o1,Object o2,long l3,boolean b4)
	{return new Object[]{o1,o2,l3,b4};}

	public static Object[] packArguments(long l1,Object o2,Object o3)
	{return new Object[]{l1,o2,o3};}

	public static Object[] packArguments(Object o1,long l2)
	{return new Object[]{o1,l2};}

	public static Object[] packArguments(Object o1,int i2,char c3,short s4)
	{return new Object[]{o1,i2,c3,s4};}

	public static Object[] packArguments(int i1,char c2,Object o3,short s4)
	{return new Object[]{i1,c2,o3,s4};}

	public static Object[] packArguments(Object o1,int i2,char c3,Object o4,Object o5,short s6)
	{return new Object[]{o1,i2,c3,o4,o5,s6};}

	public static Object[] packArguments(Object o1,Object o2,long l3)
	{return new Object[]{o1,o2,l3};}

	public static Object[] packArguments(boolean b1,boolean b2)
	{return new Object[]{b1,b2};}

	public static Object[] packArguments(boolean b1,long l2)
	{return new Object[]{b1,l2};}

	public static Object[] packArguments(int i1,char c2,short s3,Object o4,boolean b5)
	{return new Object[]{i1,c2,s3,o4,b5};}

	public static Object[] packArguments(int i1,char c2,short s3,Object o4)
	{return new Object[]{i1,c2,s3,o4};}

	public static Object[] packArguments(int i1,Object o2,char c3,short s4)
	{return new Object[]{i1,o2,c3,s4};}

	public static Object[] packArguments(long l1,boolean b2)
	{return new Object[]{l1,b2};}

	public static Object[] packArguments(Object o1,Object o2,long l3,Object o4,Object o5)
	{return new Object[]{o1,o2,l3,o4,o5};}

	public static Object[] packArguments(Object o1,Object o2)
	{return new Object[]{o1,o2};}

	public static Object[] packArguments(int i1,char c2,Object o3,short s4,Object o5)
	{return new Object[]{i1,c2,o3,s4,o5};}

	public static Object[] packArguments(Object o1,Object o2,Object o3,Object o4,long l5)
	{return new Object[]{o1,o2,o3,o4,l5};}

	public static Object[] packArguments(int i1,char c2,short s3,Object o4,Object o5)
	{return new Object[]{i1,c2,s3,o4,o5};}

	public static Object[] packArguments(Object o1,Object o2,Object o3,int i4,long l5,boolean b6,char c7,short s8)
	{return new Object[]{o1,o2,o3,i4,l5,b6,c7,s8};}

	public static Object[] packArguments(Object o1,int i2,char c3,short s4,Object o5)
	{return new Object[]{o1,i2,c3,s4,o5};}

	public static Object[] packArguments(int i1,int i2)
	{return new Object[]{i1,i2};}

	public static Object[] packArguments(boolean b1)
	{return new Object[]{b1};}

	public static Object[] packArguments(long l1,Object o2,Object o3,Object o4)
	{return new Object[]{l1,o2,o3,o4};}

	public static Object[] packArguments(int i1,Object o2,char c3,Object o4,Object o5,short s6)
	{return new Object[]{i1,o2,c3,o4,o5,s6};}

	public static Object[] packArguments(boolean b1,int i2,char c3,boolean b4,short s5)
	{return new Object[]{b1,i2,c3,b4,s5};}

	public static Object[] packArguments(long l1,boolean b2,boolean b3)
	{return new Object[]{l1,b2,b3};}

	public static Object[] packArguments(Object o1,boolean b2,int i3,char c4,Object o5,short s6)
	{return new Object[]{o1,b2,i3,c4,o5,s6};}

	public static Object[] packArguments(Object o1,boolean b2,long l3)
	{return new Object[]{o1,b2,l3};}

	public static Object[] packArguments(Object o1,Object o2,int i3,char c4,Object o5,short s6)
	{return new Object[]{o1,o2,i3,c4,o5,s6};}

	public static Object[] packArguments(int i1,char c2,Object o3,Object o4,short s5,Object o6,Object o7,Object o8)
	{return new Object[]{i1,c2,o3,o4,s5,o6,o7,o8};}

	public static Object[] packArguments(Object o1,Object o2,Object o3,long l4)
	{return new Object[]{o1,o2,o3,l4};}

	public static Object[] packArguments(Object o1,Object o2,int i3,char c4,short s5)
	{return new Object[]{o1,o2,i3,c4,s5};}

	public static Object[] packArguments(Object o1,int i2,Object o3,Object o4,char c5,short s6)
	{return new Object[]{o1,i2,o3,o4,c5,s6};}

	public static Object[] packArguments(long l1,long l2)
	{return new Object[]{l1,l2};}

	public static Object[] packArguments(Object o1,int i2,Object o3,char c4,short s5)
	{return new Object[]{o1,i2,o3,c4,s5};}

	public static Object[] packArguments(boolean b1,int i2,char c3,short s4)
	{return new Object[]{b1,i2,c3,s4};}

	public static Object[] packArguments(Object o1,boolean b2)
	{return new Object[]{o1,b2};}

	public static Object[] packArguments(int i1,char c2,Object o3,Object o4,short s5,Object o6)
	{return new Object[]{i1,c2,o3,o4,s5,o6};}

	public static Object[] packArguments(Object o1,int i2,Object o3)
	{return new Object[]{o1,i2,o3};}

	public static Object[] packArguments(int i1,Object o2,char c3,short s4,Object o5)
	{return new Object[]{i1,o2,c3,s4,o5};}

	public static Object[] packArguments(long l1,Object o2,Object o3,Object o4,Object o5)
	{return new Object[]{l1,o2,o3,o4,o5};}

	public static Object[] packArguments(long l1,int i2,char c3,short s4,Object o5)
	{return new Object[]{l1,i2,c3,s4,o5};}

	public static Object[] packArguments(int i1,char c2,short s3,Object o4,boolean b5,boolean b6)
	{return new Object[]{i1,c2,s3,o4,b5,b6};}

	public static Object[] packArguments(long l1,Object o2,boolean b3,boolean b4)
	{return new Object[]{l1,o2,b3,b4};}

	public static Object[] packArguments(int i1,char c2,boolean b3,short s4)
	{return new Object[]{i1,c2,b3,s4};}

	public static Object[] packArguments(Object o1,int i2,char c3,short s4,boolean b5)
	{return new Object[]{o1,i2,c3,s4,b5};}

	public static Object[] packArguments(Object o1,int i2,char c3,Object o4,short s5)
	{return new Object[]{o1,i2,c3,o4,s5};}

	public static Object[] packArguments(Object o1,Object o2,Object o3,long l4,Object o5,Object o6)
	{return new Object[]{o1,o2,o3,l4,o5,o6};}

	public static Object[] packArguments(int i1,boolean b2,char c3,short s4,Object o5)
	{return new Object[]{i1,b2,c3,s4,o5};}

	public static Object[] packArguments(Object o1,boolean b2,boolean b3,long l4)
	{return new Object[]{o1,b2,b3,l4};}

	public static Object[] packArguments(long l1,Object o2,boolean b3)
	{return new Object[]{l1,o2,b3};}

	public static Object[] packArguments(Object o1,int i2,Object o3,long l4,long l5)
	{return new Object[]{o1,i2,o3,l4,l5};}

	public static Object[] packArguments(Object o1,Object o2,long l3,Object o4)
	{return new Object[]{o1,o2,l3,o4};}

	public static Object[] packArguments(Object o1,Object o2,Object o3,Object o4,long l5,Object o6,Object o7,long l8,boolean b9)
	{return new Object[]{o1,o2,o3,o4,l5,o6,o7,l8,b9};}

	public static Object[] packArguments(Object o1,Object o2,int i3,Object o4,long l5,long l6,Object o7)
	{return new Object[]{o1,o2,i3,o4,l5,l6,o7};}

	public static Object[] packArguments(Object o1,Object o2,int i3,long l4,Object o5,long l6,Object o7,Object o8)
	{return new Object[]{o1,o2,i3,l4,o5,l6,o7,o8};}

	public static Object[] packArguments(int i1,Object o2,Object o3,char c4,short s5,Object o6,int i7)
	{return new Object[]{i1,o2,o3,c4,s5,o6,i7};}

	public static Object[] packArguments(Object o1,Object o2,boolean b3,Object o4,long l5)
	{return new Object[]{o1,o2,b3,o4,l5};}

	public static Object[] packArguments(int i1,Object o2,Object o3,Object o4,Object o5,Object o6,Object o7,char c8,short s9)
	{return new Object[]{i1,o2,o3,o4,o5,o6,o7,c8,s9};}

	public static Object[] packArguments(Object o1,Object o2,int i3,Object o4,char c5,short s6)
	{return new Object[]{o1,o2,i3,o4,c5,s6};}

	public static Object[] packArguments(int i1,char c2,Object o3,short s4,Object o5,int i6)
	{return new Object[]{i1,c2,o3,s4,o5,i6};}

	public static Object[] packArguments(long l1,Object o2,Object o3,Object o4,Object o5,int i6)
	{return new Object[]{l1,o2,o3,o4,o5,i6};}

	public static Object[] packArguments(int i1,Object o2,int i3,char c4,short s5)
	{return new Object[]{i1,o2,i3,c4,s5};}

	public static Object[] packArguments(int i1,Object o2,char c3,short s4,Object o5,Object o6)
	{return new Object[]{i1,o2,c3,s4,o5,o6};}

	public static Object[] packArguments(Object o1,long l2,Object o3,int i4,Object o5,long l6,int i7)
	{return new Object[]{o1,l2,o3,i4,o5,l6,i7};}

	public static Object[] packArguments(Object o1,Object o2,long l3,int i4,Object o5,long l6,Object o7)
	{return new Object[]{o1,o2,l3,i4,o5,l6,o7};}

	public static Object[] packArguments(Object o1,long l2,Object o3,Object o4,Object o5,Object o6)
	{return new Object[]{o1,l2,o3,o4,o5,o6};}

	public static Object[] packArguments(Object o1,Object o2,Object o3,Object o4,Object o5,Object o6,long l7)
	{return new Object[]{o1,o2,o3,o4,o5,o6,l7};}

	public static Object[] packArguments(int i1,boolean b2,char c3,short s4)
	{return new Object[]{i1,b2,c3,s4};}

	// Maps an entry's id and key to its slot in cache.
	private static int decodeEntry(final long l, final long l1)
	{
		return (int) Long.remainderUnsigned(l ^ l1, cache.length);
	}

    /**
     * Every overload returns a fresh array whose length equals its parameter count and whose slots
     * keep the parameter order. A caller may keep or change the array without affecting any other
     * call. Primitive arguments are autoboxed on the way in, so a boolean becomes a Boolean, an
     * int an Integer, a char a Character, a short a Short, a long a Long and a byte a Byte. Null
     * Object arguments are stored as null. Primitive slots are never null.
     */
    public static Object[] pack(boolean arg0, boolean arg1, boolean arg2, int arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    /**
     * The overload used is chosen at compile time from the static argument types, not from the
     * runtime values. An int passed where no int overload fits may widen to a long parameter
     * before boxing. It then lands in the array as a Long rather than an Integer, and
     * Long.valueOf(5).equals(Integer.valueOf(5)) is false. Readers of these arrays should
     * therefore match on the boxed type the overload declares, not on the type the caller happened
     * to hold.
     */
    public static Object[] pack(Object arg0, Object arg1, Object arg2, Object arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    /**
     * Boxing goes through the standard valueOf caches. Small values such as an Integer between
     * -128 and 127 may come back as shared instances, while larger ones need not. Elements should
     * be compared with equals, never with ==.
     */
    public static Object[] pack(Object arg0, long arg1, boolean arg2) { return new Object[] { arg0, arg1, arg2 }; }
    public static Object[] pack(Object arg0, int arg1, boolean arg2, char arg3, short arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }
    public static Object[] pack(int arg0, char arg1, Object arg2, Object arg3, short arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }
    public static Object[] pack(Object arg0, Object arg1, long arg2, Object arg3, long arg4, Object arg5) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 }; }
    public static Object[] pack(Object arg0, Object arg1, long arg2, long arg3, Object arg4, long arg5, Object arg6, Object arg7) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7 }; }
    public static Object[] pack(long arg0, Object arg1, long arg2, Object arg3, Object arg4, int arg5, Object arg6, Object arg7, Object arg8) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8 }; }
    /**
     * This overload and the one taking (int, Object) differ only in slot order. A call with one
     * int and one reference argument picks between them by which position holds the int.
     */
    public static Object[] pack(Object arg0, int arg1) { return new Object[] { arg0, arg1 }; }
    public static Object[] pack(Object arg0, long arg1, long arg2, Object arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    public static Object[] pack(int arg0, char arg1, short arg2, Object arg3, long arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }
    public static Object[] pack(Object arg0, long arg1, Object arg2, boolean arg3, Object arg4, Object arg5, Object arg6) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6 }; }
    public static Object[] pack(boolean arg0, int arg1, char arg2, short arg3, Object arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }
    public static Object[] pack(Object arg0, boolean arg1, Object arg2, long arg3, Object arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }
    public static Object[] pack(int arg0, char arg1, int arg2, short arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    public static Object[] pack(Object arg0, Object arg1, int arg2, char arg3, int arg4, short arg5, boolean arg6, boolean arg7) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7 }; }
    public static Object[] pack(Object arg0, long arg1, Object arg2, Object arg3, Object arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }
    public static Object[] pack(long arg0, int arg1, Object arg2, char arg3, short arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }
    /**
     * A call such as pack(1, 2) is ambiguous and does not compile. Both (long, int) and (int,
     * long) accept it by widening alone, and neither is more specific than the other. Adding an
     * (int, int) overload would resolve that call. Any new overload of an existing arity can
     * instead create a similar ambiguity, or silently redirect calls that compiled before.
     */
    public static Object[] pack(int arg0, Object arg1) { return new Object[] { arg0, arg1 }; }
    public static Object[] pack(int arg0, int arg1, char arg2, short arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    public static Object[] pack(Object arg0, Object arg1, Object arg2, long arg3, boolean arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }
    public static Object[] pack(Object arg0, Object arg1, Object arg2) { return new Object[] { arg0, arg1, arg2 }; }
    public static Object[] pack(Object arg0, Object arg1, int arg2, Object arg3, char arg4, short arg5, Object arg6) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6 }; }
    public static Object[] pack(Object arg0, int arg1, Object arg2, char arg3, short arg4, Object arg5) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 }; }
    public static Object[] pack(int arg0, Object arg1, Object arg2, char arg3, short arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }
    public static Object[] pack(int arg0, Object arg1, char arg2, Object arg3, short arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }
    public static Object[] pack(int arg0, Object arg1, Object arg2, Object arg3, boolean arg4, char arg5, Object arg6, short arg7, boolean arg8, Object arg9, boolean arg10) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10 }; }
    public static Object[] pack(Object arg0, long arg1, long arg2) { return new Object[] { arg0, arg1, arg2 }; }
    public static Object[] pack(Object arg0, int arg1, char arg2, short arg3, Object arg4, Object arg5) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 }; }
    /**
     * With three long parameters, any mix of int and long arguments that no narrower overload
     * takes widens to this one. For example, pack(1L, 2, 3) yields three Long elements: 1L, 2L and
     * 3L.
     */
    public static Object[] pack(long arg0, long arg1, long arg2) { return new Object[] { arg0, arg1, arg2 }; }
    public static Object[] pack(long arg0, int arg1, char arg2, short arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    public static Object[] pack(Object arg0, Object arg1, Object arg2, Object arg3, long arg4, Object arg5, Object arg6) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6 }; }
    public static Object[] pack(Object arg0, Object arg1, int arg2, char arg3, Object arg4, Object arg5, int arg6, Object arg7, short arg8, long arg9) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9 }; }
    public static Object[] pack(Object arg0, boolean arg1, long arg2, boolean arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    public static Object[] pack(Object arg0, Object arg1, boolean arg2) { return new Object[] { arg0, arg1, arg2 }; }
    public static Object[] pack(Object arg0, long arg1, Object arg2, boolean arg3, Object arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }
    public static Object[] pack(Object arg0, Object arg1, Object arg2, boolean arg3, long arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }
    public static Object[] pack(Object arg0, Object arg1, Object arg2, long arg3, Object arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }
    public static Object[] pack(Object arg0, Object arg1, boolean arg2, Object arg3, Object arg4, long arg5) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 }; }
    public static Object[] pack(int arg0, Object arg1, char arg2, short arg3, boolean arg4, Object arg5, boolean arg6, Object arg7) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7 }; }
    public static Object[] pack(long arg0, Object arg1, boolean arg2, Object arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    public static Object[] pack(Object arg0, boolean arg1, Object arg2, Object arg3, long arg4, boolean arg5, Object arg6) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6 }; }
    public static Object[] pack(long arg0, boolean arg1, boolean arg2, Object arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    public static Object[] pack(int arg0, boolean arg1, boolean arg2, boolean arg3, char arg4, short arg5) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 }; }
    public static Object[] pack(boolean arg0, long arg1, Object arg2) { return new Object[] { arg0, arg1, arg2 }; }
    public static Object[] pack(long arg0, boolean arg1, Object arg2, Object arg3, Object arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }
    public static Object[] pack(boolean arg0, Object arg1, long arg2) { return new Object[] { arg0, arg1, arg2 }; }
    public static Object[] pack(Object arg0, Object arg1, long arg2, Object arg3, Object arg4, boolean arg5) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 }; }
    public static Object[] pack(Object arg0, Object arg1, Object arg2, int arg3, Object arg4, int arg5, char arg6, long arg7, short arg8) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8 }; }
    public static Object[] pack(Object arg0, boolean arg1, Object arg2) { return new Object[] { arg0, arg1, arg2 }; }
    /**
     * A call pack(1L, 2L, "x") resolves here. A call pack(1, 2L, "x") resolves to the (int, long,
     * Object) overload further down, because an exact int match is more specific than widening to
     * long. The first slot then holds an Integer instead of a Long.
     */
    public static Object[] pack(long arg0, long arg1, Object arg2) { return new Object[] { arg0, arg1, arg2 }; }
    public static Object[] pack(Object arg0, Object arg1, Object arg2, Object arg3, long arg4, boolean arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10 }; }
    public static Object[] pack(int arg0, char arg1, Object arg2, Object arg3, Object arg4, short arg5) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 }; }
    public static Object[] pack(Object arg0, Object arg1, Object arg2, int arg3, char arg4, short arg5) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 }; }
    public static Object[] pack(Object arg0, long arg1, Object arg2, boolean arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    public static Object[] pack(Object arg0, Object arg1, boolean arg2, long arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    public static Object[] pack(Object arg0, int arg1, long arg2) { return new Object[] { arg0, arg1, arg2 }; }
    public static Object[] pack(Object arg0, long arg1, int arg2) { return new Object[] { arg0, arg1, arg2 }; }
    public static Object[] pack(Object arg0, int arg1, int arg2) { return new Object[] { arg0, arg1, arg2 }; }
    public static Object[] pack(Object arg0, Object arg1, Object arg2, boolean arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    public static Object[] pack(int arg0, Object arg1, Object arg2, char arg3, Object arg4, short arg5) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 }; }
    public static Object[] pack(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 }; }
    public static Object[] pack(long arg0, boolean arg1, Object arg2, Object arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    public static Object[] pack(Object arg0, Object arg1, boolean arg2, long arg3, Object arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }
    public static Object[] pack(Object arg0, Object arg1, long arg2, Object arg3, Object arg4, Object arg5, Object arg6, boolean arg7) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7 }; }
    public static Object[] pack(Object arg0, int arg1, char arg2, Object arg3, Object arg4, Object arg5, short arg6) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6 }; }
    public static Object[] pack(long arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 }; }
    public static Object[] pack(int arg0, Object arg1, char arg2, Object arg3, Object arg4, Object arg5, Object arg6, short arg7) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7 }; }
    public static Object[] pack(Object arg0, Object arg1, Object arg2, Object arg3, boolean arg4, long arg5) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 }; }
    public static Object[] pack(Object arg0, Object arg1, int arg2, int arg3, boolean arg4, Object arg5, long arg6) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6 }; }
    public static Object[] pack(int arg0, Object arg1, Object arg2, char arg3, short arg4, Object arg5) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 }; }
    public static Object[] pack(Object arg0, Object arg1, Object arg2, Object arg3, int arg4, boolean arg5, Object arg6) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6 }; }
    public static Object[] pack(Object arg0, Object arg1, Object arg2, int arg3, Object arg4, Object arg5, char arg6, short arg7) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7 }; }
    public static Object[] pack(long arg0, Object arg1, char arg2) { return new Object[] { arg0, arg1, arg2 }; }
    public static Object[] pack(Object arg0, Object arg1, Object arg2, Object arg3, long arg4, Object arg5) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 }; }
    public static Object[] pack(Object arg0, int arg1, int arg2, int arg3, char arg4, short arg5) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 }; }
    public static Object[] pack(Object arg0, long arg1, int arg2, int arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    /**
     * A char argument with a long binds here, so the first slot holds a Character. The same call
     * made with an int variable instead of a char would go to the (int, long) overload and store
     * an Integer. pack('a', 5L) yields { 'a', 5L }.
     */
    public static Object[] pack(char arg0, long arg1) { return new Object[] { arg0, arg1 }; }
    public static Object[] pack(Object arg0, Object arg1, int arg2, int arg3, int arg4, int arg5) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 }; }
    public static Object[] pack(Object arg0, int arg1, Object arg2, int arg3, int arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }
    public static Object[] pack(long arg0, Object arg1, int arg2) { return new Object[] { arg0, arg1, arg2 }; }
    /**
     * A byte argument is boxed as a Byte. A byte literal or variable passed where only int
     * parameters fit would widen and be stored as an Integer instead, so this overload decides the
     * element type.
     */
    public static Object[] pack(Object arg0, byte arg1) { return new Object[] { arg0, arg1 }; }
    public static Object[] pack(Object arg0, int arg1, int arg2, byte arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    public static Object[] pack(Object arg0, int arg1, long arg2, int arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    public static Object[] pack(int arg0, Object arg1, char arg2, int arg3, int arg4, short arg5) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 }; }
    public static Object[] pack(Object arg0, int arg1, char arg2, short arg3, int arg4, int arg5) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 }; }
    public static Object[] pack(int arg0, Object arg1, long arg2) { return new Object[] { arg0, arg1, arg2 }; }
    public static Object[] pack(int arg0, Object arg1, Object arg2) { return new Object[] { arg0, arg1, arg2 }; }
    /**
     * This is the reverse of (int, long). A call with one int and one long picks whichever
     * overload matches the argument order exactly. Two int arguments match neither order more
     * specifically.
     */
    public static Object[] pack(long arg0, int arg1) { return new Object[] { arg0, arg1 }; }
    public static Object[] pack(Object arg0, boolean arg1, int arg2, char arg3, short arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }
    public static Object[] pack(Object arg0, int arg1, int arg2, char arg3, short arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }
    public static Object[] pack(Object arg0, int arg1, int arg2, long arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    public static Object[] pack(long arg0, Object arg1, int arg2, int arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    public static Object[] pack(int arg0, Object arg1, char arg2, int arg3, short arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }
    public static Object[] pack(int arg0, char arg1, short arg2, int arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    /**
     * pack(3, 4L) yields { Integer 3, Long 4L }. Swapping the arguments to pack(4L, 3) selects the
     * (long, int) overload and yields { Long 4L, Integer 3 }.
     */
    public static Object[] pack(int arg0, long arg1) { return new Object[] { arg0, arg1 }; }
    public static Object[] pack(int arg0, Object arg1, Object arg2, long arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    public static Object[] pack(int arg0, int arg1, int arg2, long arg3, Object arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }
    public static Object[] pack(int arg0, Object arg1, Object arg2, long arg3, Object arg4, int arg5, Object arg6) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6 }; }
    public static Object[] pack(int arg0, long arg1, Object arg2, Object arg3, Object arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }
    public static Object[] pack(int arg0, int arg1, Object arg2, long arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    public static Object[] pack(long arg0, int arg1, int arg2, Object arg3, Object arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }
    public static Object[] pack(int arg0, Object arg1, long arg2, Object arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    public static Object[] pack(int arg0, char arg1, int arg2, short arg3, Object arg4, int arg5) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 }; }
    public static Object[] pack(int arg0, int arg1, Object arg2, char arg3, short arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }
    public static Object[] pack(int arg0, Object arg1, int arg2, long arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    public static Object[] pack(int arg0, int arg1, int arg2, Object arg3, long arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }
    public static Object[] pack(int arg0, char arg1, int arg2, short arg3, Object arg4, Object arg5) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 }; }
    public static Object[] pack(int arg0, long arg1, Object arg2) { return new Object[] { arg0, arg1, arg2 }; }
    public static Object[] pack(int arg0, int arg1, int arg2, long arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    public static Object[] pack(int arg0, int arg1, int arg2, Object arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    /**
     * The second slot holds a Character. A call passing an int literal there would not bind here,
     * because int does not narrow to char implicitly. Such a call goes to the (long, int) overload
     * and stores an Integer.
     */
    public static Object[] pack(long arg0, char arg1) { return new Object[] { arg0, arg1 }; }
    public static Object[] pack(long arg0, boolean arg1, int arg2) { return new Object[] { arg0, arg1, arg2 }; }
    public static Object[] pack(boolean arg0, int arg1, long arg2, Object arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    public static Object[] pack(long arg0, boolean arg1, Object arg2) { return new Object[] { arg0, arg1, arg2 }; }
    public static Object[] pack(int arg0, Object arg1, char arg2, int arg3, short arg4, int arg5) { return new Object[] { arg0, arg1, arg2, arg3, arg4, arg5 }; }
    /**
     * A call pack(1, 2, 3) resolves here, since int widens to long in the last slot. That slot
     * then holds a Long. No overload with three int parameters exists, so three int arguments
     * always produce an Integer, an Integer and a Long.
     */
    public static Object[] pack(int arg0, int arg1, long arg2) { return new Object[] { arg0, arg1, arg2 }; }
    public static Object[] pack(int arg0, Object arg1, int arg2) { return new Object[] { arg0, arg1, arg2 }; }
    public static Object[] pack(Object arg0, Object arg1, int arg2, long arg3) { return new Object[] { arg0, arg1, arg2, arg3 }; }
    public static Object[] pack(int arg0, char arg1, Object arg2, short arg3, boolean arg4) { return new Object[] { arg0, arg1, arg2, arg3, arg4 }; }

    // The pack overloads box their arguments, in order, into a new array.
    public static Object[] pack(Object first, int second, char third, byte fourth, short fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    /**
     * The elements keep their declared order: the boolean first, the byte last.
     */
    public static Object[] pack(boolean first, int second, Object third, long fourth, int fifth, int sixth, byte seventh) {
        return new Object[]{first, second, third, fourth, fifth, sixth, seventh};
    }

    public static Object[] pack(int first, Object second, char third, short fourth, boolean fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    public static Object[] pack(int first, Object second, char third, short fourth, int fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    public static Object[] pack(long first, byte second) {
        return new Object[]{first, second};
    }

    public static Object[] pack(int first, long second, char third, short fourth) {
        return new Object[]{first, second, third, fourth};
    }

    public static Object[] pack(int first, int second, int third) {
        return new Object[]{first, second, third};
    }

    public static Object[] pack(long first, Object second, int third, Object fourth) {
        return new Object[]{first, second, third, fourth};
    }

    public static Object[] pack(long first, long second, Object third, int fourth) {
        return new Object[]{first, second, third, fourth};
    }

    public static Object[] pack(Object first, int second, int third, Object fourth, long fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    /**
     * This is the only overload with eight slots. Index 6 holds the Object argument, and every
     * other slot holds a boxed primitive.
     */
    public static Object[] pack(int first, Object second, int third, char fourth, short fifth, int sixth, Object seventh, int eighth) {
        return new Object[]{first, second, third, fourth, fifth, sixth, seventh, eighth};
    }

    public static Object[] pack(Object first, char second, long third) {
        return new Object[]{first, second, third};
    }

    public static Object[] pack(int first, Object second, Object third, Object fourth) {
        return new Object[]{first, second, third, fourth};
    }

    // Decodes the encoded string at the given index once and caches the interned result.
    private static String decodeString(int nameCode, int typeCode) {
        // The caller's code is XORed with a fixed mask and cut to 16 bits to give the array index.
        // For example, a nameCode of 0x3314 gives (0x3314 ^ 0x3313) & 0xffff = 7. The result must
        // be a valid index into both encodedStrings and decodedStrings2.
        nameCode = (nameCode ^ 0x3313) & 0xffff;
        // Each slot is decoded at most once; later calls with the same index return the cached
        // string. A null slot means the string has not been decoded yet.
        if (decodedStrings2[nameCode] == null) {
            // The encoded entry at this index must be non-null and non-empty, since its first char
            // is read right away.
            char[] chars = encodedStrings[nameCode].toCharArray();
            int preKeyXor;
            // Only the low byte of the first encoded char chooses the table entry, so chars that
            // differ only above bit 7 give the same preKeyXor.
            switch (chars[0] & 0xff) {
                case  0: preKeyXor = 176;break;
                case  1: preKeyXor = 229;break;
                case  2: preKeyXor =  28;break;
                case  3: preKeyXor = 224;break;
                case  4: preKeyXor = 160;break;
                case  5: preKeyXor = 223;break;
                case  6: preKeyXor = 191;break;
                case  7: preKeyXor = 211;break;
                case  8: preKeyXor = 171;break;
                case  9: preKeyXor = 129;break;
                case 10: preKeyXor =  34;break;
                case 11: preKeyXor =  44;break;
                case 12: preKeyXor =  41;break;
                case 13: preKeyXor =   6;break;
                case 14: preKeyXor = 246;break;
                case 15: preKeyXor = 254;break;
                case 16: preKeyXor = 233;break;
                case 17: preKeyXor = 236;break;
                case 18: preKeyXor = 250;break;
                case 19: preKeyXor =  78;break;
                case 20: preKeyXor =  96;break;
                case 21: preKeyXor = 161;break;
                case 22: preKeyXor = 131;break;
                case 23: preKeyXor = 188;break;
                case 24: preKeyXor =  18;break;
                case 25: preKeyXor =  43;break;
                case 26: preKeyXor =  17;break;
                case 27: preKeyXor = 184;break;
                case 28: preKeyXor = 212;break;
                case 29: preKeyXor =  79;break;
                case 30: preKeyXor = 200;break;
                case 31: preKeyXor =  98;break;
                case 32: preKeyXor =  91;break;
                case 33: preKeyXor = 203;break;
                case 34: preKeyXor = 214;break;
                case 35: preKeyXor = 128;break;
                case 36: preKeyXor = 109;break;
                case 37: preKeyXor = 114;break;
                case 38: preKeyXor =   9;break;
                case 39: preKeyXor = 116;break;
                case 40: preKeyXor =  69;break;
                case 41: preKeyXor =  70;break;
                case 42: preKeyXor = 157;break;
                case 43: preKeyXor = 230;break;
                case 44: preKeyXor = 134;break;
                case 45: preKeyXor =  64;break;
                case 46: preKeyXor =  86;break;
                case 47: preKeyXor = 216;break;
                case 48: preKeyXor = 226;break;
                case 49: preKeyXor = 217;break;
                case 50: preKeyXor =  37;break;
                case 51: preKeyXor =   3;break;
                case 52: preKeyXor =  47;break;
                case 53: preKeyXor = 137;break;
                case 54: preKeyXor = 165;break;
                case 55: preKeyXor = 207;break;
                case 56: preKeyXor = 117;break;
                case 57: preKeyXor =  45;break;
                case 58: preKeyXor = 192;break;
                case 59: preKeyXor =  36;break;
                case 60: preKeyXor = 183;break;
                case 61: preKeyXor = 198;break;
                case 62: preKeyXor =  67;break;
                case 63: preKeyXor =  12;break;
                case 64: preKeyXor = 175;break;
                case 65: preKeyXor = 153;break;
                case 66: preKeyXor =  60;break;
                case 67: preKeyXor =   5;break;
                case 68: preKeyXor = 144;break;
                case 69: preKeyXor =  31;break;
                case 70: preKeyXor = 231;break;
                case 71: preKeyXor = 135;break;
                case 72: preKeyXor =  65;break;
                case 73: preKeyXor = 162;break;
                case 74: preKeyXor =  97;break;
                case 75: preKeyXor =  42;break;
                case 76: preKeyXor = 170;break;
                case 77: preKeyXor = 145;break;
                case 78: preKeyXor =   0;break;
                case 79: preKeyXor = 213;break;
                case 80: preKeyXor =  89;break;
                case 81: preKeyXor = 125;break;
                case 82: preKeyXor =  50;break;
                case 83: preKeyXor = 253;break;
                case 84: preKeyXor = 227;break;
                case 85: preKeyXor =  38;break;
                case 86: preKeyXor = 228;break;
                case 87: preKeyXor = 120;break;
                case 88: preKeyXor = 181;break;
                case 89: preKeyXor = 178;break;
                case 90: preKeyXor = 218;break;
                case 91: preKeyXor = 248;break;
                case 92: preKeyXor = 189;break;
                case 93: preKeyXor = 190;break;
                case 94: preKeyXor = 139;break;
                case 95: preKeyXor =  33;break;
                case 96: preKeyXor = 163;break;
                case 97: preKeyXor =   2;break;
                case 98: preKeyXor =  25;break;
                case 99: preKeyXor =  15;break;
                case 100: preKeyXor = 136;break;
                case 101: preKeyXor = 143;break;
                case 102: preKeyXor = 219;break;
                case 103: preKeyXor = 167;break;
                case 104: preKeyXor = 243;break;
                case 105: preKeyXor =  30;break;
                case 106: preKeyXor =  95;break;
                case 107: preKeyXor =  59;break;
                case 108: preKeyXor = 204;break;
                case 109: preKeyXor = 115;break;
                case 110: preKeyXor = 210;break;
                case 111: preKeyXor =   8;break;
                case 112: preKeyXor =  11;break;
                case 113: preKeyXor = 110;break;
                case 114: preKeyXor = 252;break;
                case 115: preKeyXor = 225;break;
                case 116: preKeyXor =  92;break;
                case 117: preKeyXor = 173;break;
                case 118: preKeyXor =  10;break;
                case 119: preKeyXor = 101;break;
                case 120: preKeyXor =  32;break;
                case 121: preKeyXor = 155;break;
                case 122: preKeyXor = 169;break;
                case 123: preKeyXor = 251;break;
                case 124: preKeyXor =  27;break;
                case 125: preKeyXor = 147;break;
                case 126: preKeyXor = 180;break;
                case 127: preKeyXor =  23;break;
                case 128: preKeyXor =  76;break;
                case 129: preKeyXor =  73;break;
                case 130: preKeyXor = 209;break;
                case 131: preKeyXor =   4;break;
                case 132: preKeyXor =  88;break;
                case 133: preKeyXor = 106;break;
                case 134: preKeyXor =  61;break;
                case 135: preKeyXor = 150;break;
                case 136: preKeyXor = 158;break;
                case 137: preKeyXor =  49;break;
                case 138: preKeyXor = 164;break;
                case 139: preKeyXor =  66;break;
                case 140: preKeyXor = 100;break;
                case 141: preKeyXor = 185;break;
                case 142: preKeyXor = 133;break;
                case 143: preKeyXor = 208;break;
                case 144: preKeyXor =  40;break;
                case 145: preKeyXor =  56;break;
                case 146: preKeyXor =  29;break;
                case 147: preKeyXor =   7;break;
                case 148: preKeyXor =  13;break;
                case 149: preKeyXor = 126;break;
                case 150: preKeyXor = 112;break;
                case 151: preKeyXor =  55;break;
                case 152: preKeyXor = 154;break;
                case 153: preKeyXor =  72;break;
                case 154: preKeyXor = 186;break;
                case 155: preKeyXor = 151;break;
                case 156: preKeyXor = 220;break;
                case 157: preKeyXor = 239;break;
                case 158: preKeyXor =  71;break;
                case 159: preKeyXor = 168;break;
                case 160: preKeyXor = 127;break;
                case 161: preKeyXor =  62;break;
                case 162: preKeyXor = 121;break;
                case 163: preKeyXor = 255;break;
                case 164: preKeyXor =  26;break;
                case 165: preKeyXor = 103;break;
                case 166: preKeyXor =  77;break;
                case 167: preKeyXor =  74;break;
                case 168: preKeyXor =  46;break;
                case 169: preKeyXor = 235;break;
                case 170: preKeyXor =  75;break;
                case 171: preKeyXor = 197;break;
                case 172: preKeyXor = 196;break;
                case 173: preKeyXor = 172;break;
                case 174: preKeyXor =  22;break;
                case 175: preKeyXor =  57;break;
                case 176: preKeyXor =  99;break;
                case 177: preKeyXor =  83;break;
                case 178: preKeyXor = 107;break;
                case 179: preKeyXor = 206;break;
                case 180: preKeyXor =  24;break;
                case 181: preKeyXor = 113;break;
                case 182: preKeyXor = 141;break;
                case 183: preKeyXor =  20;break;
                case 184: preKeyXor = 118;break;
                case 185: preKeyXor = 179;break;
                case 186: preKeyXor =  94;break;
                case 187: preKeyXor = 159;break;
                case 188: preKeyXor =  85;break;
                case 189: preKeyXor =  58;break;
                case 190: preKeyXor = 247;break;
                case 191: preKeyXor = 232;break;
                case 192: preKeyXor = 142;break;
                case 193: preKeyXor = 105;break;
                case 194: preKeyXor =  82;break;
                case 195: preKeyXor = 201;break;
                case 196: preKeyXor = 202;break;
                case 197: preKeyXor = 249;break;
                case 198: preKeyXor = 240;break;
                case 199: preKeyXor = 148;break;
                case 200: preKeyXor =  80;break;
                case 201: preKeyXor = 140;break;
                case 202: preKeyXor =  63;break;
                case 203: preKeyXor =  93;break;
                case 204: preKeyXor = 102;break;
                case 205: preKeyXor =  87;break;
                case 206: preKeyXor = 132;break;
                case 207: preKeyXor = 187;break;
                case 208: preKeyXor =   1;break;
                case 209: preKeyXor = 108;break;
                case 210: preKeyXor =  16;break;
                case 211: preKeyXor = 222;break;
                case 212: preKeyXor = 221;break;
                case 213: preKeyXor = 152;break;
                case 214: preKeyXor = 122;break;
                case 215: preKeyXor = 182;break;
                case 216: preKeyXor =  51;break;
                case 217: preKeyXor =  90;break;
                case 218: preKeyXor =  52;break;
                case 219: preKeyXor = 130;break;
                case 220: preKeyXor = 215;break;
                case 221: preKeyXor = 166;break;
                case 222: preKeyXor = 205;break;
                case 223: preKeyXor = 111;break;
                case 224: preKeyXor = 174;break;
                case 225: preKeyXor =  19;break;
                case 226: preKeyXor = 146;break;
                case 227: preKeyXor =  84;break;
                case 228: preKeyXor = 156;break;
                case 229: preKeyXor = 123;break;
                case 230: preKeyXor = 194;break;
                case 231: preKeyXor =  81;break;
                case 232: preKeyXor = 238;break;
                case 233: preKeyXor =  68;break;
                case 234: preKeyXor = 149;break;
                case 235: preKeyXor = 124;break;
                case 236: preKeyXor = 241;break;
                case 237: preKeyXor = 119;break;
                case 238: preKeyXor = 244;break;
                case 239: preKeyXor =  21;break;
                case 240: preKeyXor = 104;break;
                case 241: preKeyXor =  53;break;
                case 242: preKeyXor = 245;break;
                case 243: preKeyXor = 199;break;
                case 244: preKeyXor =  14;break;
                case 245: preKeyXor = 237;break;
                case 246: preKeyXor =  35;break;
                case 247: preKeyXor = 234;break;
                case 248: preKeyXor = 193;break;
                case 249: preKeyXor = 242;break;
                case 250: preKeyXor =  54;break;
                case 251: preKeyXor = 177;break;
                case 252: preKeyXor = 138;break;
                case 253: preKeyXor = 195;break;
                case 254: preKeyXor =  48;break;
                // The default branch covers the one remaining low-byte value, 255, so preKeyXor is
                // always set.
                default : preKeyXor =  39;break;
            }
            
            // The low byte of typeCode, minus preKeyXor modulo 256, seeds the key for even
            // positions. For example, a low byte of 52 with a preKeyXor of 60 gives -8, which
            // wraps to 248.
            int keyBytes1 = (typeCode & 0xff) - preKeyXor;
            if (keyBytes1 < 0) keyBytes1 += 256;
            // The high byte of the low 16 bits of typeCode seeds the key for odd positions in the
            // same way. Bits of typeCode above 16 are ignored.
            int keyBytes2 = ((typeCode & 0xffff) >>> 8) - preKeyXor;
            if (keyBytes2 < 0) keyBytes2 += 256;
            // Even and odd positions use two separate running keys. Each key is advanced only by
            // the chars in its own positions, so the order in which chars are processed matters.
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    // The whole char is XORed with an 8-bit key, so only its low byte changes.
                    chars[i] = (char) (chars[i] ^ keyBytes1);
                    // Within 8 bits this is a left rotation by 5. For example, a key of 0x81 gives
                    // 0x1020 | 0x10 = 0x1030, and its low byte after masking is 0x30.
                    int nextKeyBytes = (keyBytes1 << 5) | (keyBytes1 >>> 3);
                    // The next key mixes in the char just decoded, not the encoded one. Each
                    // output char therefore depends on every earlier char at the same parity, and
                    // a change to one encoded char alters all later chars at that parity.
                    keyBytes1 = (nextKeyBytes ^ chars[i]) & 0xff;
                } else {
                    // The odd-position step mirrors the even one, using keyBytes2.
                    chars[i] = (char) (chars[i] ^ keyBytes2);
                    int nextKeyBytes = (keyBytes2 << 5) | (keyBytes2 >>> 3);
                    // As on the even side, the rotated key is XORed with the decoded char and
                    // masked back to a single byte.
                    keyBytes2 = (nextKeyBytes ^ chars[i]) & 0xff;
                }
            }
            
            // The decoded string is interned, so equal decoded strings from different indices
            // share one instance.
            decodedStrings2[nameCode] = new String(chars).intern();
        }
        // On a repeat call this returns the cached value. In that case typeCode is ignored, so the
        // first call for an index decides its result.
        return decodedStrings2[nameCode];
    }
}
