/*
 * Integer sound status codes, kept as interface constants so that implementers and callers share
 * them.
 */
package com.meituan.qcs.r.android.sound;

public interface SoundStatus {
    int CODE_306 = 306;
    int CODE_403 = 403;
    int CODE_405 = 405;
    int CODE_407 = 407;
    int CODE_100 = 100;
    int CODE_1 = 1;
    int CODE_2 = 2;
    int CODE_3 = 3;
    int CODE_4 = 4;
    int CODE_101 = 101;
    int CODE_103 = 103;
    int CODE_105 = 105;
    int CODE_106 = 106;
    int CODE_107 = 107;
    int CODE_104 = 104;
    int CODE_201 = 201;
    int CODE_202 = 202;
    int CODE_203 = 203;
    int CODE_204 = 204;
    int CODE_206 = 206;
    int CODE_207 = 207;
    /**
     * Each CODE_301 constant, R through X, holds 301, so they all compare equal and only one of
     * them may label a switch case.
     */
    int CODE_301_R = 301;
    int CODE_301_S = 301;
    int CODE_301_T = 301;
    int CODE_301_U = 301;
    int CODE_301_V = 301;
    int CODE_301_W = 301;
    int CODE_301_X = 301;
    int CODE_303 = 303;
    int CODE_304 = 304;
}
