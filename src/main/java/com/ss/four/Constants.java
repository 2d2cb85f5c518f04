/*
 * Holds five hundred small int constants, each between 0 and 123, and twenty-four int arrays of
 * large id values, with no methods. The class does no work of its own, and other code reads its
 * fields directly. Every array lists its values in strictly ascending order. Several arrays share
 * long runs of the same entries, so a given position picks the same value in two arrays only up to
 * the first place where they differ. The largest scalar, 123, is exactly the last position of the
 * longest array, ARRAY_1, which has 124 entries.
 */
package com.ss.four;

/**
 * Attribute indices and attribute id arrays for the app's styleables.
 */
public final class Constants {
    /**
     * VALUE_500 down to VALUE_400 are declared in descending name order, ahead of the VALUE_1 to
     * VALUE_399 block. Declaration order has no effect, since each field is an independent
     * constant. Every field here is static final and set from a literal, so Java copies its value
     * into each class that reads it when that class is compiled. A changed value therefore reaches
     * other classes only once they are recompiled as well.
     */
    public static final int VALUE_500 = 3;
    public static final int VALUE_499 = 105;
     public  static final int VALUE_498 = 24;
     public  static final int VALUE_497 = 54;
     public  static final int VALUE_496 = 7;
     public  static final int VALUE_495 = 30;
     public  static final int VALUE_494 = 8;
     public  static final int VALUE_493 = 68;
     public  static final int VALUE_492 = 4;
     public  static final int VALUE_491 = 82;
    public static final int VALUE_490 = 33;
    public static final int VALUE_489 = 4;
    public static final int VALUE_488 = 15;
    public static final int VALUE_487 = 81;
    /**
     * 16 is where ARRAY_7 and ARRAY_9 first differ. They share their first 16 entries, and then
     * ARRAY_7 holds 2130969953 at position 16 while ARRAY_9 holds 2130969952. Both have 21
     * entries, so 20 is the last valid position in each.
     */
    public static final int VALUE_486 = 16;
    public static final int VALUE_485 = 7;
    /**
     * Position 1 already picks different values among the arrays that all begin with 16842948.
     * ARRAY_1, ARRAY_3 and ARRAY_4 hold 16842960 there, ARRAY_2 holds 16842965 and ARRAY_11 holds
     * 16842996.
     */
    public static final int VALUE_484 = 1;
    public static final int VALUE_483 = 59;
    public static final int VALUE_482 = 12;
    /**
     * Zero is the first position of any array, and several fields hold it, such as VALUE_421,
     * VALUE_35 and VALUE_59. Each static final int here is given an explicit literal, so a zero is
     * a set value and not a default.
     */
    public static final int VALUE_481 = 0;
    public static final int VALUE_480 = 6;
    public static final int VALUE_479 = 13;
    public static final int VALUE_478 = 28;
    /**
     * A value of 116 is in range only for ARRAY_1 (124 entries) and ARRAY_4 (122 entries). ARRAY_2
     * ends at position 114 and ARRAY_3 ends at position 107, so reading either of them at 116
     * throws ArrayIndexOutOfBoundsException.
     */
    public static final int VALUE_477 = 116;
    public static final int VALUE_476 = 1;
    public static final int VALUE_475 = 56;
    public static final int VALUE_474 = 8;
    public static final int VALUE_473 = 2;
    public static final int VALUE_472 = 109;
    public static final int VALUE_471 = 4;
    public static final int VALUE_470 = 2;
    public static final int VALUE_469 = 98;
    public static final int VALUE_468 = 56;
    /**
     * This has the same value, 109, as VALUE_472. Nothing at run time tells two equal fields
     * apart, and using both as case labels in one switch is rejected by the compiler as a
     * duplicate label.
     */
    public static final int VALUE_467 = 109;
    public static final int VALUE_466 = 31;
    public static final int VALUE_465 = 10;
    public static final int VALUE_464 = 12;
    public static final int VALUE_463 = 22;
    public static final int VALUE_462 = 100;
    public static final int VALUE_461 = 8;
    public static final int VALUE_460 = 15;
    public static final int VALUE_459 = 12;
    public static final int VALUE_458 = 29;
    public static final int VALUE_457 = 66;
    public static final int VALUE_456 = 38;
    public static final int VALUE_455 = 106;
    public static final int VALUE_454 = 104;
    public static final int VALUE_453 = 15;
    public static final int VALUE_452 = 65;
    public static final int VALUE_451 = 19;
    public static final int VALUE_450 = 3;
    public static final int VALUE_449 = 56;
    public static final int VALUE_448 = 17;
    public static final int VALUE_447 = 48;
    public static final int VALUE_446 = 69;
    public static final int VALUE_445 = 18;
    public static final int VALUE_444 = 18;
    public static final int VALUE_443 = 55;
    public static final int VALUE_442 = 6;
    public static final int VALUE_441 = 94;
    public static final int VALUE_440 = 86;
    public static final int VALUE_439 = 93;
    public static final int VALUE_438 = 5;
    public static final int VALUE_437 = 72;
    public static final int VALUE_436 = 84;
    public static final int VALUE_435 = 9;
    public static final int VALUE_434 = 7;
    public static final int VALUE_433 = 60;
    public static final int VALUE_432 = 83;
    public static final int VALUE_431 = 32;
    public static final int VALUE_430 = 13;
    public static final int VALUE_429 = 11;
    public static final int VALUE_428 = 6;
    public static final int VALUE_427 = 33;
    public static final int VALUE_426 = 18;
    public static final int VALUE_425 = 76;
    public static final int VALUE_424 = 3;
    public static final int VALUE_423 = 3;
    public static final int VALUE_422 = 4;
    public static final int VALUE_421 = 0;
    public static final int VALUE_420 = 110;
    public static final int VALUE_419 = 16;
    public static final int VALUE_418 = 35;
    public static final int VALUE_417 = 6;
    public static final int VALUE_416 = 2;
    public static final int VALUE_415 = 6;
    public static final int VALUE_414 = 49;
    public static final int VALUE_413 = 22;
    public static final int VALUE_412 = 97;
    public static final int VALUE_411 = 10;
    public static final int VALUE_410 = 96;
    public static final int VALUE_409 = 70;
    public static final int VALUE_408 = 2;
    public static final int VALUE_407 = 5;
    public static final int VALUE_406 = 87;
    public static final int VALUE_405 = 27;
    public static final int VALUE_404 = 1;
    public static final int VALUE_403 = 50;
    public static final int VALUE_402 = 19;
    public static final int VALUE_401 = 18;
    /**
     * 13 is the first position where ARRAY_1 and ARRAY_4 part. ARRAY_1 holds 16843551 there, while
     * ARRAY_4 holds 16843189, followed by 16843190. As a result, ARRAY_1's 16843551 moves to
     * position 15 in ARRAY_4.
     */
    public static final int VALUE_400 = 13;

    /**
     * VALUE_1 to VALUE_399 follow in ascending name order, but the numbers in the names say
     * nothing about the values. For example, VALUE_1 is 5, VALUE_2 is 17 and VALUE_3 is 57, and
     * values repeat freely across both blocks.
     */
    public static final int VALUE_1 = 5;
    public static final int VALUE_2 = 17;
    public static final int VALUE_3 = 57;
    public static final int VALUE_4 = 66;
    public static final int VALUE_5 = 75;
    public static final int VALUE_6 = 8;
    /**
     * 123 is the largest value in either block and the last valid position of ARRAY_1, whose 124
     * entries run from 0 to 123 and end on 2130969949. Every other array is shorter, so 123 reads
     * past the end of each of them; ARRAY_4, for example, stops at position 121.
     */
    public static final int VALUE_7 = 123;
    public static final int VALUE_8 = 9;
    public static final int VALUE_9 = 7;
    public static final int VALUE_10 = 2;
    public static final int VALUE_11 = 14;
    public static final int VALUE_12 = 3;
    public static final int VALUE_13 = 111;
    public static final int VALUE_14 = 112;
    public static final int VALUE_15 = 1;
    public static final int VALUE_16 = 114;
    public static final int VALUE_17 = 4;
    public static final int VALUE_18 = 78;
    public static final int VALUE_19 = 11;
    public static final int VALUE_20 = 59;
    public static final int VALUE_21 = 103;
    public static final int VALUE_22 = 63;
    public static final int VALUE_23 = 69;
    public static final int VALUE_24 = 28;
    public static final int VALUE_25 = 19;
    public static final int VALUE_26 = 65;
    public static final int VALUE_27 = 18;
    public static final int VALUE_28 = 29;
    public static final int VALUE_29 = 16;
    public static final int VALUE_30 = 11;
    public static final int VALUE_31 = 11;
    public static final int VALUE_32 = 26;
    public static final int VALUE_33 = 4;
    public static final int VALUE_34 = 91;
    public static final int VALUE_35 = 0;
    public static final int VALUE_36 = 119;
    public static final int VALUE_37 = 79;
    public static final int VALUE_38 = 94;
    public static final int VALUE_39 = 12;
    public static final int VALUE_40 = 74;
    public static final int VALUE_41 = 89;
    public static final int VALUE_42 = 102;
    public static final int VALUE_43 = 28;
    /**
     * 114 is the last valid position of ARRAY_2, whose 115 entries end on 2130969290. VALUE_16
     * holds the same value, 114.
     */
    public static final int VALUE_44 = 114;
    public static final int VALUE_45 = 5;
    public static final int VALUE_46 = 22;
    public static final int VALUE_47 = 7;
    public static final int VALUE_48 = 5;
    public static final int VALUE_49 = 30;
    public static final int VALUE_50 = 8;
    public static final int VALUE_51 = 2;
    public static final int VALUE_52 = 59;
    public static final int VALUE_53 = 107;
    public static final int VALUE_54 = 18;
    public static final int VALUE_55 = 60;
    public static final int VALUE_56 = 3;
    public static final int VALUE_57 = 26;
    public static final int VALUE_58 = 1;
    public static final int VALUE_59 = 0;
    public static final int VALUE_60 = 95;
    public static final int VALUE_61 = 0;
    public static final int VALUE_62 = 104;
    public static final int VALUE_63 = 80;
    public static final int VALUE_64 = 7;
    public static final int VALUE_65 = 13;
    public static final int VALUE_66 = 4;
    public static final int VALUE_67 = 0;
    public static final int VALUE_68 = 96;
    public static final int VALUE_69 = 118;
    public static final int VALUE_70 = 101;
    public static final int VALUE_71 = 17;
    public static final int VALUE_72 = 25;
    public static final int VALUE_73 = 74;
    public static final int VALUE_74 = 16;
    public static final int VALUE_75 = 88;
    public static final int VALUE_76 = 74;
    public static final int VALUE_77 = 67;
    public static final int VALUE_78 = 90;
    public static final int VALUE_79 = 108;
    public static final int VALUE_80 = 45;
    public static final int VALUE_81 = 1;
    public static final int VALUE_82 = 0;
    public static final int VALUE_83 = 108;
    public static final int VALUE_84 = 13;
    public static final int VALUE_85 = 42;
    public static final int VALUE_86 = 1;
    public static final int VALUE_87 = 8;
    public static final int VALUE_88 = 7;
    public static final int VALUE_89 = 3;
    public static final int VALUE_90 = 7;
    public static final int VALUE_91 = 30;
    public static final int VALUE_92 = 60;
    public static final int VALUE_93 = 120;
    public static final int VALUE_94 = 7;
    public static final int VALUE_95 = 89;
    public static final int VALUE_96 = 5;
    public static final int VALUE_97 = 53;
    public static final int VALUE_98 = 10;
    public static final int VALUE_99 = 11;
    public static final int VALUE_100 = 64;
    public static final int VALUE_101 = 77;
    public static final int VALUE_102 = 6;
    public static final int VALUE_103 = 18;
    public static final int VALUE_104 = 3;
    public static final int VALUE_105 = 1;
    public static final int VALUE_106 = 17;
    public static final int VALUE_107 = 101;
    public static final int VALUE_108 = 73;
    public static final int VALUE_109 = 58;
    public static final int VALUE_110 = 9;
    public static final int VALUE_111 = 10;
    public static final int VALUE_112 = 92;
    public static final int VALUE_113 = 16;
    public static final int VALUE_114 = 55;
    public static final int VALUE_115 = 3;
    public static final int VALUE_116 = 31;
    public static final int VALUE_117 = 20;
    public static final int VALUE_118 = 81;
    public static final int VALUE_119 = 5;
    public static final int VALUE_120 = 70;
    public static final int VALUE_121 = 8;
    public static final int VALUE_122 = 1;
    public static final int VALUE_123 = 24;
    public static final int VALUE_124 = 7;
    public static final int VALUE_125 = 65;
    public static final int VALUE_126 = 0;
    public static final int VALUE_127 = 9;
    public static final int VALUE_128 = 67;
    public static final int VALUE_129 = 27;
    public static final int VALUE_130 = 4;
    public static final int VALUE_131 = 86;
    /**
     * 122 is one past the last position of ARRAY_4, whose 122 entries run from 0 to 121. It is
     * therefore in range only for ARRAY_1, where position 122 holds 2130969928.
     */
    public static final int VALUE_132 = 122;
    public static final int VALUE_133 = 67;
    public static final int VALUE_134 = 8;
    public static final int VALUE_135 = 8;
    public static final int VALUE_136 = 10;
    public static final int VALUE_137 = 8;
    public static final int VALUE_138 = 26;
    public static final int VALUE_139 = 58;
    public static final int VALUE_140 = 11;
    public static final int VALUE_141 = 3;
    public static final int VALUE_142 = 71;
    public static final int VALUE_143 = 94;
    public static final int VALUE_144 = 54;
    public static final int VALUE_145 = 0;
    public static final int VALUE_146 = 0;
    public static final int VALUE_147 = 62;
    public static final int VALUE_148 = 106;
    public static final int VALUE_149 = 39;
    public static final int VALUE_150 = 3;
    public static final int VALUE_151 = 88;
    public static final int VALUE_152 = 92;
    public static final int VALUE_153 = 29;
    public static final int VALUE_154 = 31;
    public static final int VALUE_155 = 9;
    public static final int VALUE_156 = 8;
    public static final int VALUE_157 = 90;
    public static final int VALUE_158 = 112;
    public static final int VALUE_159 = 6;
    public static final int VALUE_160 = 12;
    public static final int VALUE_161 = 82;
    public static final int VALUE_162 = 68;
    public static final int VALUE_163 = 1;
    public static final int VALUE_164 = 6;
    public static final int VALUE_165 = 25;
    public static final int VALUE_166 = 93;
    public static final int VALUE_167 = 77;
    public static final int VALUE_168 = 70;
    public static final int VALUE_169 = 83;
    public static final int VALUE_170 = 13;
    public static final int VALUE_171 = 20;
    public static final int VALUE_172 = 8;
    public static final int VALUE_173 = 1;
    public static final int VALUE_174 = 14;
    public static final int VALUE_175 = 4;
    public static final int VALUE_176 = 41;
    public static final int VALUE_177 = 15;
    public static final int VALUE_178 = 0;
    public static final int VALUE_179 = 9;
    public static final int VALUE_180 = 102;
    public static final int VALUE_181 = 71;
    public static final int VALUE_182 = 90;
    public static final int VALUE_183 = 0;
    public static final int VALUE_184 = 4;
    public static final int VALUE_185 = 97;
    public static final int VALUE_186 = 1;
    public static final int VALUE_187 = 20;
    public static final int VALUE_188 = 52;
    public static final int VALUE_189 = 8;
    public static final int VALUE_190 = 44;
    public static final int VALUE_191 = 0;
    public static final int VALUE_192 = 105;
    public static final int VALUE_193 = 89;
    public static final int VALUE_194 = 2;
    public static final int VALUE_195 = 4;
    public static final int VALUE_196 = 1;
    public static final int VALUE_197 = 66;
    public static final int VALUE_198 = 111;
    public static final int VALUE_199 = 1;
    public static final int VALUE_200 = 35;
    public static final int VALUE_201 = 0;
    public static final int VALUE_202 = 14;
    public static final int VALUE_203 = 11;
    public static final int VALUE_204 = 62;
    public static final int VALUE_205 = 24;
    public static final int VALUE_206 = 67;
    public static final int VALUE_207 = 16;
    public static final int VALUE_208 = 55;
    public static final int VALUE_209 = 28;
    public static final int VALUE_210 = 91;
    public static final int VALUE_211 = 66;
    public static final int VALUE_212 = 92;
    public static final int VALUE_213 = 7;
    public static final int VALUE_214 = 5;
    public static final int VALUE_215 = 55;
    public static final int VALUE_216 = 64;
    public static final int VALUE_217 = 21;
    public static final int VALUE_218 = 0;
    public static final int VALUE_219 = 23;
    public static final int VALUE_220 = 63;
    public static final int VALUE_221 = 104;
    public static final int VALUE_222 = 107;
    public static final int VALUE_223 = 0;
    public static final int VALUE_224 = 15;
    public static final int VALUE_225 = 6;
    public static final int VALUE_226 = 14;
    public static final int VALUE_227 = 15;
    public static final int VALUE_228 = 2;
    public static final int VALUE_229 = 68;
    public static final int VALUE_230 = 26;
    public static final int VALUE_231 = 11;
    public static final int VALUE_232 = 14;
    public static final int VALUE_233 = 23;
    public static final int VALUE_234 = 11;
    public static final int VALUE_235 = 4;
    public static final int VALUE_236 = 98;
    public static final int VALUE_237 = 10;
    public static final int VALUE_238 = 102;
    public static final int VALUE_239 = 10;
    public static final int VALUE_240 = 87;
    public static final int VALUE_241 = 9;
    public static final int VALUE_242 = 84;
    public static final int VALUE_243 = 22;
    public static final int VALUE_244 = 113;
    public static final int VALUE_245 = 80;
    public static final int VALUE_246 = 14;
    public static final int VALUE_247 = 83;
    public static final int VALUE_248 = 61;
    public static final int VALUE_249 = 13;
    public static final int VALUE_250 = 25;
    public static final int VALUE_251 = 75;
    public static final int VALUE_252 = 17;
    /**
     * 34 is the first position where ARRAY_1 and ARRAY_3 disagree. ARRAY_1 holds 2130968877 there,
     * a value ARRAY_3 omits, so ARRAY_3 already holds 2130968959 at 34. Positions 0 to 33 hold
     * identical values in both arrays.
     */
    public static final int VALUE_253 = 34;
    public static final int VALUE_254 = 3;
    public static final int VALUE_255 = 78;
    public static final int VALUE_256 = 21;
    public static final int VALUE_257 = 1;
    public static final int VALUE_258 = 1;
    public static final int VALUE_259 = 56;
    public static final int VALUE_260 = 40;
    public static final int VALUE_261 = 96;
    public static final int VALUE_262 = 19;
    public static final int VALUE_263 = 23;
    public static final int VALUE_264 = 6;
    public static final int VALUE_265 = 72;
    public static final int VALUE_266 = 82;
    public static final int VALUE_267 = 18;
    public static final int VALUE_268 = 51;
    public static final int VALUE_269 = 1;
    public static final int VALUE_270 = 2;
    public static final int VALUE_271 = 71;
    public static final int VALUE_272 = 9;
    public static final int VALUE_273 = 9;
    public static final int VALUE_274 = 107;
    public static final int VALUE_275 = 4;
    public static final int VALUE_276 = 95;
    public static final int VALUE_277 = 9;
    public static final int VALUE_278 = 98;
    public static final int VALUE_279 = 9;
    public static final int VALUE_280 = 36;
    public static final int VALUE_281 = 3;
    public static final int VALUE_282 = 95;
    public static final int VALUE_283 = 10;
    public static final int VALUE_284 = 69;
    public static final int VALUE_285 = 6;
    public static final int VALUE_286 = 5;
    public static final int VALUE_287 = 43;
    public static final int VALUE_288 = 22;
    public static final int VALUE_289 = 5;
    public static final int VALUE_290 = 5;
    public static final int VALUE_291 = 25;
    public static final int VALUE_292 = 27;
    public static final int VALUE_293 = 97;
    public static final int VALUE_294 = 4;
    public static final int VALUE_295 = 81;
    public static final int VALUE_296 = 9;
    public static final int VALUE_297 = 76;
    public static final int VALUE_298 = 65;
    public static final int VALUE_299 = 60;
    public static final int VALUE_300 = 0;
    public static final int VALUE_301 = 64;
    public static final int VALUE_302 = 103;
    public static final int VALUE_303 = 21;
    public static final int VALUE_304 = 99;
    public static final int VALUE_305 = 80;
    public static final int VALUE_306 = 17;
    public static final int VALUE_307 = 33;
    public static final int VALUE_308 = 68;
    public static final int VALUE_309 = 85;
    public static final int VALUE_310 = 5;
    public static final int VALUE_311 = 15;
    public static final int VALUE_312 = 20;
    public static final int VALUE_313 = 2;
    public static final int VALUE_314 = 99;
    public static final int VALUE_315 = 2;
    public static final int VALUE_316 = 17;
    public static final int VALUE_317 = 71;
    public static final int VALUE_318 = 47;
    public static final int VALUE_319 = 5;
    public static final int VALUE_320 = 1;
    public static final int VALUE_321 = 0;
    public static final int VALUE_322 = 85;
    public static final int VALUE_323 = 6;
    public static final int VALUE_324 = 8;
    public static final int VALUE_325 = 7;
    public static final int VALUE_326 = 62;
    public static final int VALUE_327 = 100;
    public static final int VALUE_328 = 4;
    public static final int VALUE_329 = 69;
    /**
     * At position 117, ARRAY_1 holds 2130969506 while ARRAY_4 holds 2130969486. This shows how the
     * inserted and omitted entries shift shared values to different positions near the ends of the
     * two arrays.
     */
    public static final int VALUE_330 = 117;
    public static final int VALUE_331 = 87;
    public static final int VALUE_332 = 0;
    public static final int VALUE_333 = 58;
    public static final int VALUE_334 = 15;
    public static final int VALUE_335 = 34;
    public static final int VALUE_336 = 24;
    public static final int VALUE_337 = 113;
    public static final int VALUE_338 = 76;
    public static final int VALUE_339 = 3;
    public static final int VALUE_340 = 34;
    public static final int VALUE_341 = 121;
    public static final int VALUE_342 = 0;
    public static final int VALUE_343 = 3;
    public static final int VALUE_344 = 2;
    public static final int VALUE_345 = 2;
    public static final int VALUE_346 = 23;
    public static final int VALUE_347 = 1;
    public static final int VALUE_348 = 105;
    public static final int VALUE_349 = 57;
    public static final int VALUE_350 = 61;
    public static final int VALUE_351 = 88;
    public static final int VALUE_352 = 2;
    public static final int VALUE_353 = 3;
    public static final int VALUE_354 = 61;
    public static final int VALUE_355 = 10;
    public static final int VALUE_356 = 14;
    public static final int VALUE_357 = 17;
    public static final int VALUE_358 = 2;
    public static final int VALUE_359 = 77;
    public static final int VALUE_360 = 64;
    public static final int VALUE_361 = 101;
    public static final int VALUE_362 = 17;
    public static final int VALUE_363 = 4;
    public static final int VALUE_364 = 12;
    public static final int VALUE_365 = 0;
    public static final int VALUE_366 = 79;
    public static final int VALUE_367 = 32;
    public static final int VALUE_368 = 16;
    public static final int VALUE_369 = 19;
    public static final int VALUE_370 = 54;
    public static final int VALUE_371 = 6;
    public static final int VALUE_372 = 57;
    public static final int VALUE_373 = 75;
    public static final int VALUE_374 = 79;
    public static final int VALUE_375 = 20;
    public static final int VALUE_376 = 10;
    public static final int VALUE_377 = 0;
    public static final int VALUE_378 = 73;
    public static final int VALUE_379 = 0;
    public static final int VALUE_380 = 6;
    public static final int VALUE_381 = 7;
    public static final int VALUE_382 = 14;
    public static final int VALUE_383 = 13;
    public static final int VALUE_384 = 12;
    public static final int VALUE_385 = 72;
    public static final int VALUE_386 = 78;
    /**
     * At position 100 the three longest similar arrays all differ. ARRAY_1 holds 2130969261,
     * ARRAY_4 holds 2130969259 and ARRAY_3 holds 2130969494.
     */
    public static final int VALUE_387 = 100;
    public static final int VALUE_388 = 46;
    public static final int VALUE_389 = 5;
    public static final int VALUE_390 = 106;
    public static final int VALUE_391 = 91;
    public static final int VALUE_392 = 73;
    public static final int VALUE_393 = 15;
    public static final int VALUE_394 = 7;
    public static final int VALUE_395 = 32;
    public static final int VALUE_396 = 1;
    public static final int VALUE_397 = 85;
    public static final int VALUE_398 = 6;
    /**
     * 10 lies inside every array with more than ten entries, but it is one past the end of
     * ARRAY_12, whose ten entries stop at position 9.
     */
    public static final int VALUE_399 = 10;
    /**
     * The int NAME[] form declares the same int[] type as int[] NAME. ARRAY_1 has 124 entries: 27
     * values below 16844000, followed by 97 values from 2130968632 up. Being the longest array, it
     * bounds every scalar here. final fixes only the reference, and one shared array backs every
     * reader, so writing an element changes it for all of them.
     */
    public static final int ARRAY_1[] = {
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968632, 2130968633,
            2130968689, 2130968690, 2130968691, 2130968760, 2130968876, 2130968877, 2130968959, 2130969050,
            2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058,
            2130969059, 2130969060, 2130969061, 2130969062, 2130969064, 2130969065, 2130969066, 2130969067,
            2130969068, 2130969088, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221,
            2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229,
            2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237,
            2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245,
            2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253,
            2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261,
            2130969263, 2130969264, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273,
            2130969274, 2130969277, 2130969290, 2130969425, 2130969426, 2130969479, 2130969486, 2130969494,
            2130969506, 2130969507, 2130969508, 2130969924, 2130969926, 2130969928, 2130969949
    };
    /**
     * This array has 115 entries at positions 0 to 114, so VALUE_477's 116 falls outside it. It
     * adds 16842965 to 16842969 at positions 1 to 5, plus 16844091 and 16844092, none of which
     * ARRAY_1 holds. Its 2130969216 to 2130969261 run matches ARRAY_1's, but 2130969216 sits at
     * position 57 here against 55 in ARRAY_1.
     */
    public static final int ARRAY_2[] = {
            16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
            16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
            16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968689, 2130968690, 2130968691,
            2130968760, 2130968798, 2130968799, 2130968800, 2130968801, 2130968802, 2130968873, 2130968876,
            2130968877, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056,
            2130969057, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969064, 2130969065,
            2130969066, 2130969067, 2130969068, 2130969088, 2130969207, 2130969216, 2130969217, 2130969218,
            2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226,
            2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234,
            2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242,
            2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250,
            2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258,
            2130969259, 2130969260, 2130969261, 2130969263, 2130969264, 2130969268, 2130969269, 2130969270,
            2130969271, 2130969272, 2130969273, 2130969274, 2130969277, 2130969282, 2130969290
    };
    /**
     * This array has 108 entries. It matches ARRAY_1 through position 33 and then drops 2130968877
     * and sixteen values of the 2130969216 to 2130969261 run, among them 2130969219 to 2130969221.
     * It adds 2130969427, so 124 minus 17 plus 1 gives its 108 entries.
     */
    public static final int ARRAY_3[] = {
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
            16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555,
            16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968632,
            2130968633, 2130968689, 2130968690, 2130968691, 2130968760, 2130968876, 2130968959, 2130969050,
            2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058,
            2130969059, 2130969060, 2130969061, 2130969062, 2130969064, 2130969065, 2130969066, 2130969067,
            2130969068, 2130969088, 2130969216, 2130969217, 2130969218, 2130969222, 2130969226, 2130969227,
            2130969228, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237,
            2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969245, 2130969250, 2130969251,
            2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261,
            2130969263, 2130969264, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273,
            2130969274, 2130969277, 2130969290, 2130969425, 2130969426, 2130969427, 2130969479, 2130969486,
            2130969494, 2130969506, 2130969507, 2130969508, 2130969924, 2130969926, 2130969928, 2130969949
    };
    /**
     * This array has 122 entries. Compared with ARRAY_1, it inserts 16843189 and 16843190 at
     * positions 13 and 14 and also adds 2130968872 and 2130968940. It leaves out six of ARRAY_1's
     * values: 2130969234, 2130969257, 2130969506, 2130969507, 2130969924 and 2130969949. The
     * result is 124 plus 4 minus 6, ending on 2130969928.
     */
    public static final int ARRAY_4[] = {
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968632, 2130968633, 2130968689, 2130968690, 2130968691, 2130968760, 2130968872, 2130968876,
            2130968877, 2130968940, 2130968959, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054,
            2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062,
            2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969088, 2130969216, 2130969217,
            2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225,
            2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233,
            2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242,
            2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250,
            2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969258, 2130969259,
            2130969260, 2130969261, 2130969263, 2130969264, 2130969268, 2130969269, 2130969270, 2130969271,
            2130969272, 2130969273, 2130969274, 2130969277, 2130969290, 2130969425, 2130969426, 2130969479,
            2130969486, 2130969494, 2130969508, 2130969926, 2130969928
    };
    /**
     * This array has 11 entries, none below 2130968641. The run from 2130968919 to 2130968928
     * skips 2130968925, so position 7 holds 2130968926. The run ends at position 9, and 2130969385
     * sits last at position 10.
     */
    public static final int ARRAY_5[] = {
            2130968641, 2130968919, 2130968920, 2130968921, 2130968922, 2130968923, 2130968924,
            2130968926, 2130968927, 2130968928, 2130969385
    };
    /**
     * This array has 19 entries. The ten consecutive values 16843551 to 16843560 fill positions 0
     * to 9, followed by 16843770 and 16843840 and then seven larger values ending on 2130969928.
     */
    public static final int ARRAY_6[] = {
            16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968918, 2130969084, 2130969425, 2130969427, 2130969924, 2130969926,
            2130969928
    };
    /**
     * This array has 21 entries. It holds 16843551 but skips 16843552 and 16843553, so 16843554
     * sits at position 1 here against position 3 in ARRAY_6. Positions 16 to 20 hold the run
     * 2130969953 to 2130969957.
     */
    public static final int ARRAY_7[] = {
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130968918, 2130969084, 2130969425, 2130969427, 2130969926, 2130969928, 2130969953,
            2130969954, 2130969955, 2130969956, 2130969957
    };
    /**
     * This array has 12 entries, none below 2130968918. Positions 6 to 9 hold the consecutive run
     * 2130969481 to 2130969484, and 2130969926 closes the array at position 11.
     */
    public static final int ARRAY_8[] = {
            2130968918, 2130968959, 2130969084, 2130969175, 2130969427, 2130969479, 2130969481,
            2130969482, 2130969483, 2130969484, 2130969617, 2130969926
    };
    /**
     * This array has 21 entries, and the first 16 match ARRAY_7. Its closing run, 2130969952 to
     * 2130969956, is one lower at each end than ARRAY_7's. The two arrays therefore agree on no
     * position from 16 onward, even though four of those values appear in both.
     */
    public static final int ARRAY_9[] = {
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968918, 2130969084, 2130969425, 2130969427, 2130969926, 2130969928, 2130969952,
            2130969953, 2130969954, 2130969955, 2130969956
    };
    /**
     * This array has 13 entries, including three runs of three consecutive values. These are
     * 2130969427 to 2130969429 at positions 1 to 3, 2130969930 to 2130969932 at positions 7 to 9,
     * and 2130969946 to 2130969948 at positions 10 to 12.
     */
    public static final int ARRAY_10[] = {
            2130969084, 2130969427, 2130969428, 2130969429, 2130969452, 2130969454, 2130969455,
            2130969930, 2130969931, 2130969932, 2130969946, 2130969947, 2130969948
    };
    /**
     * This array has 76 entries, so only scalars up to 75 index it. VALUE_5's 75, for example, is
     * its last position and holds 2130969395. Only nine of its values lie below 16844000, and it
     * ends on four values that ARRAY_1 lacks: 2130969375, 2130969380, 2130969391 and 2130969395.
     */
    public static final int ARRAY_11[] = {
            16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968689, 2130968690, 2130968691, 2130968760, 2130968876, 2130968877, 2130969088, 2130969216,
            2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224,
            2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232,
            2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240,
            2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248,
            2130969249, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257,
            2130969258, 2130969259, 2130969260, 2130969261, 2130969263, 2130969264, 2130969268, 2130969269,
            2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969277, 2130969290, 2130969375,
            2130969380, 2130969391, 2130969395
    };
    /**
     * This array has ten entries. It holds 2130969424, which none of ARRAY_1 to ARRAY_4 contains,
     * and its last four values (2130969506, 2130969507, 2130969508 and 2130969926) also appear in
     * ARRAY_1 and ARRAY_3.
     */
    public static final int ARRAY_12[] = {
            2130968632, 2130968633, 2130968959, 2130969424, 2130969426, 2130969479, 2130969506,
            2130969507, 2130969508, 2130969926
    };
    /**
     * With two entries, only positions 0 and 1 are valid.
     */
    public static final int ARRAY_13[] = {
            2130969453, 2130969456
    };
    /**
     * With two entries, only positions 0 and 1 are valid. Its second value, 2130969208, also sits
     * at position 5 of ARRAY_21.
     */
    public static final int ARRAY_14[] = {
            2130968933, 2130969208
    };
    /**
     * With two entries, only positions 0 and 1 are valid. 2130968804 lies one above ARRAY_23's
     * 2130968803, but the two arrays share no value.
     */
    public static final int ARRAY_15[] = {
            2130968804, 2130969762
    };
    /**
     * This array has 19 entries, all from 2130968642 up. Its runs are 2130968956 to 2130968958 at
     * positions 1 to 3, 2130969627 to 2130969631 at positions 11 to 15, and 2130969911 to
     * 2130969913 at positions 16 to 18.
     */
    public static final int ARRAY_16[] = {
            2130968642, 2130968956, 2130968957, 2130968958, 2130969293, 2130969371, 2130969379,
            2130969430, 2130969447, 2130969458, 2130969542, 2130969627, 2130969628, 2130969629, 2130969630,
            2130969631, 2130969911, 2130969912, 2130969913
    };
    /**
     * Each of these five entries also appears in ARRAY_1, in the same order, but at ARRAY_1
     * positions 2, 13, 89, 112 and 123 rather than 0 to 4, so positions do not carry over between
     * the two arrays.
     */
    public static final int ARRAY_17[] = {
            16842972, 16843551, 2130969250, 2130969425, 2130969949
    };
    /**
     * With two entries, only positions 0 and 1 are valid. Its second value, 2130968878, opens
     * ARRAY_22, and its first value, 16842960, opens ARRAY_21 and ARRAY_23.
     */
    public static final int ARRAY_18[] = {
            16842960, 2130968878
    };
    /**
     * With a single entry, position 0 is the only valid one, so any scalar above zero reads past
     * its end.
     */
    public static final int ARRAY_19[] = {
            2130968935
    };
    /**
     * This array has twelve entries. Unlike ARRAY_6 it lacks 16843551, so a position taken from
     * ARRAY_6 lands one value further on here; position 3, for example, gives 16843555 here but
     * 16843554 in ARRAY_6.
     */
    public static final int ARRAY_20[] = {
            16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130969924
    };
    /**
     * This array has 11 entries. 16842960 at position 0 is its only value below 2130968000, and
     * 2130969925 and 2130969927 close it at positions 9 and 10.
     */
    public static final int ARRAY_21[] = {
            16842960, 2130968650, 2130968874, 2130968875, 2130968974, 2130969208, 2130969422,
            2130969479, 2130969696, 2130969925, 2130969927
    };
    /**
     * This array has five entries: 2130968878 at position 0, then the consecutive run 2130969522
     * to 2130969525 at positions 1 to 4.
     */
    public static final int ARRAY_22[] = {
            2130968878, 2130969522, 2130969523, 2130969524, 2130969525
    };
    /**
     * This array has 15 entries. Its 2130968576 and 2130968577 at positions 1 and 2 are the lowest
     * large values in any array here. Its 2130969427 at position 8 is also held by ARRAY_3,
     * ARRAY_6, ARRAY_7, ARRAY_8, ARRAY_9 and ARRAY_10.
     */
    public static final int ARRAY_23[] = {
            16842960, 2130968576, 2130968577, 2130968803, 2130968974, 2130969122, 2130969123,
            2130969422, 2130969427, 2130969457, 2130969479, 2130969582, 2130969925, 2130969935, 2130969945
    };
    /**
     * This array has a single entry, 2130968873, which ARRAY_2 holds at position 34, so only
     * position 0 is in range.
     */
    public static final int ARRAY_24[] = {
            2130968873
    };
}
